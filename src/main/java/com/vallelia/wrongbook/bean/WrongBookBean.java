/*
 * Serializable record of one picture: paths for the original, current and cropped image, plus a
 * list of RectF regions. getImagePath picks which path to show, and toString prints all four
 * fields.
 */
package com.vallelia.wrongbook.bean;

import android.graphics.RectF;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WrongBookBean implements Serializable {

    private String originalPic;
    private String currentPic;
    private String cropPic;
    /**
     * Starts as an empty list, but setRectFList stores the given reference, so a null passed there
     * makes getRectFList return null.
     */
    private List<RectF>rectFList = new ArrayList<>();

    public String getCropPic() {
        return cropPic;
    }

    public String getCurrentPic() {
        return currentPic;
    }

    /**
     * Prefers the cropped picture, then the original; currentPic is never consulted. Null and
     * empty both count as missing, so the result is never null. Example: cropPic "" and
     * originalPic "a.jpg" give "a.jpg".
     */
    public String getImagePath() {
        if (!TextUtils.isEmpty(cropPic)){
            return cropPic;
        }
        if (!TextUtils.isEmpty(originalPic)){
            return originalPic;
        }
        return "";
    }

    public String getOriginalPic() {
        return originalPic;
    }

    public List<RectF> getRectFList() {
        return rectFList;
    }

    public void setCropPic(String cropPic) {
        this.cropPic = cropPic;
    }

    /**
     * currentPic is only stored and read back here; none of the selection logic in getImagePath
     * uses it.
     */
    public void setCurrentPic(String currentPic) {
        this.currentPic = currentPic;
    }

    public void setOriginalPic(String originalPic) {
        this.originalPic = originalPic;
    }

    public void setRectFList(List<RectF> rectFList) {
        this.rectFList = rectFList;
    }

    @Override
    public String toString() {
        return "WrongBookBean{" +
                "originalPic='" + originalPic + '\'' +
                ", currentPic='" + currentPic + '\'' +
                ", cropPic='" + cropPic + '\'' +
                ", rectFList=" + rectFList +
                '}';
    }
}

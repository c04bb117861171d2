package com.vallelia.wrongbook.bean;

import android.graphics.RectF;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WrongBookBean implements Serializable {

    private String originalPic;
    private String currentPic;
    private String corpPic;
    /**
     * Starts empty, but setRectFList may replace it with null.
     */
    private List<RectF>rectFList = new ArrayList<>();

    public String getCorpPic() {
        return corpPic;
    }

    public String getCurrentPic() {
        return currentPic;
    }

    /**
     * Prefers the cropped picture, then the original; currentPic is never consulted. Null and
     * empty both count as missing, so the result is never null. Example: corpPic "" and
     * originalPic "a.jpg" give "a.jpg".
     */
    public String getImagePath() {
        if (!TextUtils.isEmpty(corpPic)){
            return corpPic;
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

    public void setCorpPic(String corpPic) {
        this.corpPic = corpPic;
    }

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
                ", corpPic='" + corpPic + '\'' +
                ", rectFList=" + rectFList +
                '}';
    }
}

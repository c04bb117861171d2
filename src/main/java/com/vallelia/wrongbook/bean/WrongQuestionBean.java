/*
 * Mutable record pairing two ints, formIndex and tag, with an optional RectF region and a current
 * flag. rectF stays null until setRectF is called, and isCurrent starts false.
 */
package com.vallelia.wrongbook.bean;

import android.graphics.RectF;

public class WrongQuestionBean {
    private int formIndex;
    private int tag;
    private RectF rectF = null;
    private boolean isCurrent = false;

    public int getFormIndex() {
        return formIndex;
    }

    public RectF getRectF() {
        return rectF;
    }

    public int getTag() {
        return tag;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setFormIndex(int formIndex) {
        this.formIndex = formIndex;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * isCurrent is left out, and tag is printed inside quotes even though it is an int, so tag 3
     * appears as tag='3'.
     */
    @Override
    public String toString() {
        return "WrongQuestionBean{" +
                "formIndex=" + formIndex +
                ", tag='" + tag + '\'' +
                ", rectF=" + rectF +
                '}';
    }
}

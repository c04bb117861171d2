/*
 * Mutable holder of one page item: a number, an image string and that image's width and height.
 * Until set, the ints are 0 and the image is null, and no setter checks its value.
 */
package com.vallelia.wrongbook.bean;

public class PageItemBean {
    private int num;
    private String image;
    private int imageWidth;
    private int imageHeight;

    public int getNum() {
        return num;
    }

    public String getImage() {
        return image;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}

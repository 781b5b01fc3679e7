/*
 * Plain holder for one page image: its own id, the id of the chapter it belongs to, and the image
 * URL. All three are strings, null until set.
 */
package com.dalrevio.isekai.model;

/** A page image of a manga chapter. */
public class ModelImage {

    private String imgId;
    private String chapId;
    private String imgBig;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getChapId() {
        return chapId;
    }

    public void setChapId(String chapId) {
        this.chapId = chapId;
    }

    public String getImgBig() {
        return imgBig;
    }

    public void setImgBig(String imgBig) {
        this.imgBig = imgBig;
    }
}

package com.dalrevio.isekai.model;

/** A chapter shown on the manga detail screen. */
public class ModelKomikDetail {

    private String mangId;
    private String chapterName;
    private String chapterImage;

    public String getMangId() {
        return mangId;
    }

    public void setMangId(String mangId) {
        this.mangId = mangId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterImage() {
        return chapterImage;
    }

    public void setChapterImage(String chapterImage) {
        this.chapterImage = chapterImage;
    }
}

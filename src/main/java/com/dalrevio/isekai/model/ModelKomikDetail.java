/*
 * Plain holder for a chapter on a manga's detail screen: the manga id, the chapter name and its
 * image URL, all strings null until set. No chapter id is kept, only the id of the manga.
 */
package com.dalrevio.isekai.model;

/** A chapter shown on the manga detail screen. */
public class ModelKomikDetail {

    private String mangaId;
    private String chapterName;
    private String chapterImage;

    public String getMangaId() {
        return mangaId;
    }

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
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

/*
 * Plain holder for a manga in a list: id, name, cover URL, rating and view count, all strings null
 * until set, with rating and views kept as text. The daftar, best-rated, popular and latest list
 * types extend it without adding fields, so every such row carries the same five values.
 */
package com.dalrevio.isekai.model;

/** A manga in a list of manga. */
public class ModelKomikList {

    private String mangaId;
    private String mangaName;
    private String mangaImage;
    private String mangaRate;
    private String mangaView;

    public String getMangaId() {
        return mangaId;
    }

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaImage() {
        return mangaImage;
    }

    public void setMangaImage(String mangaImage) {
        this.mangaImage = mangaImage;
    }

    public String getMangaRate() {
        return mangaRate;
    }

    public void setMangaRate(String mangaRate) {
        this.mangaRate = mangaRate;
    }

    public String getMangaView() {
        return mangaView;
    }

    public void setMangaView(String mangaView) {
        this.mangaView = mangaView;
    }
}

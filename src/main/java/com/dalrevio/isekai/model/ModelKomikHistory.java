/*
 * Plain holder for a read manga: id, name, cover URL and genre, all strings null until set.
 * FragmentKomikHistory lists these and deletes one by passing its mangaId to the history database,
 * and ModelKomikFav extends it with a description.
 */
package com.dalrevio.isekai.model;

/** A read manga, as KomikHistoryDatabaseHelper stores it. */
public class ModelKomikHistory {

    private String mangaId;
    private String mangaName;
    private String mangaImage;
    private String mangaGenre;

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

    public String getMangaGenre() {
        return mangaGenre;
    }

    public void setMangaGenre(String mangaGenre) {
        this.mangaGenre = mangaGenre;
    }
}

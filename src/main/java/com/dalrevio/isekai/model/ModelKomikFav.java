package com.dalrevio.isekai.model;

/** A favourite manga, as KomikDatabaseHelper stores it. */
public class ModelKomikFav extends ModelKomikHistory {

    /**
     * Extends the history fields, so a favourite can be passed wherever a ModelKomikHistory is
     * expected.
     */
    private String mangaDesc;

    public String getMangaDesc() {
        return mangaDesc;
    }

    public void setMangaDesc(String mangaDesc) {
        this.mangaDesc = mangaDesc;
    }
}

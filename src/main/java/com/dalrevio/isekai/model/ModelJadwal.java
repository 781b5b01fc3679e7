/*
 * Plain holder for one schedule row with day, date and anime name as free text. The class never
 * parses the date, so its format is whatever was stored.
 */
package com.dalrevio.isekai.model;

/** A schedule entry: day, date and anime. */
public class ModelJadwal {

    private String hari;
    private String tanggal;
    private String animeName;

    public String getHari() {
        return hari;
    }

    public void setHari(String hari) {
        this.hari = hari;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getAnimeName() {
        return animeName;
    }

    public void setAnimeName(String animeName) {
        this.animeName = animeName;
    }
}

/*
 * Plain holder for one favourite wallpaper: an int id and two strings for category and image URL.
 * The class runs no checks, so unset strings stay null and the id stays 0.
 */
package com.dalrevio.isekai.model;

/** A favourite wallpaper, as WallpaperDatabaseHelper stores it. */
public class ItemWallpaperFavourite {

    private int id;
    private String imageCat;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageCat() {
        return imageCat;
    }

    public void setImageCat(String imageCat) {
        this.imageCat = imageCat;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

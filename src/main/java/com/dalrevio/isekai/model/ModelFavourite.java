/*
 * Plain holder for a saved favourite category: id, name, cover URL, genre, status and description,
 * all strings null until set. It has genre and description on top of ModelAction's kind of data
 * but shares no type with it, so values moving between the two must be copied field by field.
 */
package com.dalrevio.isekai.model;

/** A favourite category, as FavouriteDatabaseHelper stores it. */
public class ModelFavourite {

    /**
     * Compare it as text: the favourite test expects the string 3 back for category 3, not an int.
     */
    private String categoryId;
    private String categoryName;
    private String categoryImageUrl;
    private String genreName;
    private String animeStatus;
    private String description;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getAnimeStatus() {
        return animeStatus;
    }

    public void setAnimeStatus(String animeStatus) {
        this.animeStatus = animeStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

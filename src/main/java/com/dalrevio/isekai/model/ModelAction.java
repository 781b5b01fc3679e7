/*
 * Plain bean for one category in a home list: id, name, cover URL, status, view count and rating.
 * Every field is a String, even the numeric-looking views and rating, and stays null until set, so
 * callers parse or show them as text. ModelBest inherits all of it unchanged.
 */
package com.dalrevio.isekai.model;

/** A category of the home's Action list. */
public class ModelAction {

    private String categoryId;
    private String categoryName;
    private String categoryImageUrl;
    private String animeStatus;
    private String totalViews;
    private String rating;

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

    public String getAnimeStatus() {
        return animeStatus;
    }

    public void setAnimeStatus(String animeStatus) {
        this.animeStatus = animeStatus;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}

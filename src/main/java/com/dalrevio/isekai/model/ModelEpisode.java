/*
 * One row of an episode list, pairing an episode's title and video URL with fields of the category
 * it belongs to: id, name, image, status and description. Fields use underscore names and are all
 * strings, null until set. Nothing ties cat_id to the other category fields, so whoever fills a
 * row must set them together and consistently.
 */
package com.dalrevio.isekai.model;

/** A row of the episode list: the episode with its category. */
public class ModelEpisode {

    /**
     * The category id as text, unlike Constant.catId, which is an int.
     */
    private String cat_id;
    private String video_title;
    private String video_url;
    private String category_image;
    private String category_name;
    private String anime_status;
    private String category_description;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getAnime_status() {
        return anime_status;
    }

    public void setAnime_status(String anime_status) {
        this.anime_status = anime_status;
    }

    public String getCategory_description() {
        return category_description;
    }

    public void setCategory_description(String category_description) {
        this.category_description = category_description;
    }
}

/*
 * A ModelVideo plus a cover image and a description, both strings null until set. The id, title
 * and URL come from the parent class.
 */
package com.dalrevio.isekai.model;

/** A watched episode, as RecentDatabaseHelper stores it. */
public class ModelHistory extends ModelVideo {

    private String videoImage;
    private String videoDesc;

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }
}

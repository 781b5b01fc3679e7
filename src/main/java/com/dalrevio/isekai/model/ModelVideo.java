/*
 * Plain holder for one episode: id, title and video URL, all strings null until set. ModelHistory
 * builds on it, so a history row carries these three values plus its own.
 */
package com.dalrevio.isekai.model;

/** An episode of a category, as ActivityDetail lists it. */
public class ModelVideo {

    private String videoID;
    private String videoTitle;
    private String videoUrl;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Holds an announcement's title and body text as two plain strings, both null until set, with no
 * other state or logic.
 */
package com.dalrevio.isekai.model;

/** An announcement on the home screen. */
public class ModelAnnouncement {

    private String announcementTitle;
    private String announcementDesc;

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
    }

    public String getAnnouncementDesc() {
        return announcementDesc;
    }

    public void setAnnouncementDesc(String announcementDesc) {
        this.announcementDesc = announcementDesc;
    }
}

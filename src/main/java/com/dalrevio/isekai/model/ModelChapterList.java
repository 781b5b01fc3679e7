/*
 * Plain holder for one chapter: its id, display name and image URL. All are strings that stay null
 * until set, with no validation or derived values.
 */
package com.dalrevio.isekai.model;

/** A chapter in the chapter list. */
public class ModelChapterList {

    private String chapId;
    private String chapName;
    private String chapImage;

    public String getChapId() {
        return chapId;
    }

    public void setChapId(String chapId) {
        this.chapId = chapId;
    }

    public String getChapName() {
        return chapName;
    }

    public void setChapName(String chapName) {
        this.chapName = chapName;
    }

    public String getChapImage() {
        return chapImage;
    }

    public void setChapImage(String chapImage) {
        this.chapImage = chapImage;
    }
}

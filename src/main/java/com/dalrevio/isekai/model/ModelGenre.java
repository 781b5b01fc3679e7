/*
 * Holds a single genre name as a string, null until set.
 */
package com.dalrevio.isekai.model;

/** A genre name. */
public class ModelGenre {

    private String genName;

    public String getGenName() {
        return genName;
    }

    public void setGenName(String genName) {
        this.genName = genName;
    }
}

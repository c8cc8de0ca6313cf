/*
 * Holds one chatbot entry: a title, a description and a rating as strings, plus an image resource
 * id. All are fixed in the constructor and only read back through the getters.
 */
package com.example.easychatgpt;

/**
 * One topic chatbot of the selection list.
 */
public class Chatbot {
    private final String title;
    private final String description;
    private final String rating;
    private final int imageResource;

    public Chatbot(String title, String description, String rating, int imageResource) {
        this.title = title;
        this.description = description;
        this.rating = rating;
        this.imageResource = imageResource;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRating() {
        return rating;
    }

    public int getImageResource() {
        return imageResource;
    }
}

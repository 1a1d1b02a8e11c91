/*
 * Serializable data holder for one GIF entry: a URL, a category string, a type string and an int
 * named ctg_img, each set and read through plain getters and setters with no checks.
 */
package com.evlalor.fur.whatsapp.deutsch.model;

import java.io.Serializable;

public class GifInfo implements Serializable {

    /**
     * These fields are package-private, so classes in this package can bypass the setters; strings
     * left unset stay null.
     */
    String gif_url, gif_categories, gifType;
    int ctg_img;

    public String getGifType() {
        return gifType;
    }

    public void setGifType(String gifType) {
        this.gifType = gifType;
    }

    public String getGif_categories() {
        return gif_categories;
    }

    public void setGif_categories(String gif_categories) {
        this.gif_categories = gif_categories;
    }

    public String getGif_url() {
        return gif_url;
    }

    public void setGif_url(String gif_url) {
        this.gif_url = gif_url;
    }

    public int getCtg_img() {
        return ctg_img;
    }

    public void setCtg_img(int ctg_img) {
        this.ctg_img = ctg_img;
    }
}

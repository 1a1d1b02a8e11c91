/*
 * Serializable data holder pairing a category string and an image string with an int resource
 * value, exposed through unchecked getters and setters.
 */
package com.evlalor.fur.whatsapp.deutsch.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    String category, dressImage;
    /**
     * This stays 0 until setImageRes is called.
     */
    int imageRes;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDressImage() {
        return dressImage;
    }

    public void setDressImage(String dressImage) {
        this.dressImage = dressImage;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}

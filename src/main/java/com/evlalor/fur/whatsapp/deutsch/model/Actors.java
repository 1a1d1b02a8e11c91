package com.evlalor.fur.whatsapp.deutsch.model;

import java.io.Serializable;

/**
 * One category of the main grid: its title, thumbnail and the ids its contents are asked by.
 */
public class Actors implements Serializable {

    String title, image;
    private String cat_id;
    private String app_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String catId) {
        this.cat_id = catId;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String appId) {
        this.app_id = appId;
    }
}

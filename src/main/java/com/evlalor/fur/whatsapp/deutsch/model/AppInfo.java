package com.evlalor.fur.whatsapp.deutsch.model;

import java.io.Serializable;

/**
 * One row of the app list: its icon resource, name and store link.
 */
public class AppInfo implements Serializable {

    int app_image;
    String app_name, app_link;

    public int getApp_image() {
        return app_image;
    }

    public void setApp_image(int app_image) {
        this.app_image = app_image;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }
}

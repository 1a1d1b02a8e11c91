/*
 * Serializable data holder for one wallpaper-style entry: image URL, category, app and category
 * ids, a con_id and a count. Every field is set and read through plain accessors that do no
 * validation; unset strings stay null and ints 0.
 */
package com.evlalor.fur.whatsapp.deutsch.model;

import java.io.Serializable;

public class WallModel implements Serializable {

    /**
     * These fields start with a capital letter, so the setters' lowercase parameters do not shadow
     * them and need no this.
     */
    String ImageUrl, ImageCategory;
    private String app_id;
    private String cat_id;
    private int con_id;
    int count;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageCategory() {
        return ImageCategory;
    }

    public void setImageCategory(String imageCategory) {
        ImageCategory = imageCategory;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String appId) {
        this.app_id = appId;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String catId) {
        this.cat_id = catId;
    }

    /**
     * These accessors use a lowercase con_id in their names, unlike the others, so callers must
     * spell them exactly as getcon_id and setcon_id.
     */
    public int getcon_id() {
        return con_id;
    }

    public void setcon_id(int con_id) {
        this.con_id = con_id;
    }
}

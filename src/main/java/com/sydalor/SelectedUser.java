package com.sydalor;

import android.graphics.Bitmap;

/**
 * One phone contact for the contact picker. The list is stored in preferences with Gson, so the
 * photo is transient and not stored.
 */
public class SelectedUser {
    private String name;
    private String phone;
    private String email;
    /**
     * transient keeps the bitmap out of the Gson copy, so contacts read back from preferences have
     * a null thumb.
     */
    private transient Bitmap thumb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }
}

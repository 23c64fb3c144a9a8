/*
 * Holds one profile row: an item id, a title and a drawable that the constructor resolves once
 * from a resource id.
 */
package com.zaltalio.student.models.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ProfileBodyModel {

    public int itemId;
    public Drawable resourceDrawable;
    public String title;

    /**
     * The trailing int is a drawable resource id, not itemId; after construction only
     * setResourceDrawable changes the image.
     */
    public ProfileBodyModel(Context context, int itemId, String title, int id) {
        this.title = title;
        this.itemId = itemId;
        this.resourceDrawable = ContextCompat.getDrawable(context, id);
    }

    public int getItemId() {
        return itemId;
    }

    public Drawable getResourceDrawable() {
        return resourceDrawable;
    }

    public String getTitle() {
        return title;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setResourceDrawable(Drawable resourceDrawable) {
        this.resourceDrawable = resourceDrawable;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Describes one tutor asset as Gson parses it: id, type, text, URL, visibility, a tag string and a
 * username, with plain getters and setters. Identity rests only on asset_id, so equals and
 * hashCode let collections match two instances with the same id even when their other fields
 * differ.
 */
package com.zaltalio.tutor.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class TutorAssetModel extends BaseModel {
    @SerializedName("asset_id")
    public String asset_id;
    @SerializedName("asset_type")
    public String assetType;
    @SerializedName("text")
    public String text;
    @SerializedName("asset_url")
    public String asset_url;
    @SerializedName("visibility")
    public String visibility;
    @SerializedName("tag_str")
    public String tags;
    @SerializedName("username")
    public String username;

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAsset_url() {
        return asset_url;
    }

    public void setAsset_url(String asset_url) {
        this.asset_url = asset_url;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** The same asset: the list finds the server's copy of a deleted asset by its id. */
    @Override
    public boolean equals(Object o) {
        // Any TutorAssetModel, subclasses included, with the same non-null asset_id is equal; a
        // model whose asset_id is null equals nothing, not even itself, so list methods such as
        // indexOf or remove never find it.
        return o instanceof TutorAssetModel && asset_id != null && asset_id.equals(((TutorAssetModel) o).asset_id);
    }

    @Override
    public int hashCode() {
        // Hashes only asset_id, in step with equals; every null id hashes to 0.
        return asset_id == null ? 0 : asset_id.hashCode();
    }
}

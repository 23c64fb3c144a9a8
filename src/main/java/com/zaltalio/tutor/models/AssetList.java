/*
 * Wraps a list of TutorAssetModel objects in a BaseModel; the list is set by the constructor or
 * setter and read back by getAssetArrayList.
 */
package com.zaltalio.tutor.models;

import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class AssetList extends BaseModel {

    public ArrayList<TutorAssetModel> AssetArrayList;

    public AssetList(ArrayList<TutorAssetModel> assetMap) {
        this.AssetArrayList = new ArrayList<>();
        // The caller's list object itself is stored, so later changes to it show through the
        // getter.
        this.AssetArrayList = assetMap;
    }

    public ArrayList<TutorAssetModel> getAssetArrayList() {
        return AssetArrayList;
    }

    public void setAssetArrayList(ArrayList<TutorAssetModel> assetArrayList) {
        AssetArrayList = assetArrayList;
    }
}

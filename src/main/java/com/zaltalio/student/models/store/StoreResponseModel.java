/*
 * Top-level store response parsed by Gson, which builds the filter data, passport, plans tab and
 * publisher tab as their own nested model objects. Each nested model comes from its own JSON
 * object, and any of them can be null on its own if its key is missing.
 */
package com.zaltalio.student.models.store;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.ExamsFilterModel;
import com.zaltalio.student.models.passport.PassportModel;

public class StoreResponseModel extends BaseModel {

    /**
     * The JSON key is title, but the field and its accessors use the name storeTitle, so renaming
     * the field is safe only while the annotation stays.
     */
    @SerializedName("title")
    public String storeTitle;

    @SerializedName("filter_data")
    public ExamsFilterModel examsFilterModel;

    @SerializedName("passport")
    public PassportModel passportModel;

    @SerializedName("store_plans")
    public StorePlansModel storePlansModel;

    /**
     * The key publisher_plans feeds StorePublisherModel, while StorePlansModel takes store_plans.
     */
    @SerializedName("publisher_plans")
    public StorePublisherModel storePublisherModel;

    public ExamsFilterModel getExamsFilterModel() {
        return examsFilterModel;
    }

    public PassportModel getPassportModel() {
        return passportModel;
    }

    public StorePlansModel getStorePlansModel() {
        return storePlansModel;
    }

    public StorePublisherModel getStorePublisherModel() {
        return storePublisherModel;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public void setExamsFilterModel(ExamsFilterModel examsFilterModel) {
        this.examsFilterModel = examsFilterModel;
    }

    public void setPassportModel(PassportModel passportModel) {
        this.passportModel = passportModel;
    }

    public void setStorePlansModel(StorePlansModel storePlansModel) {
        this.storePlansModel = storePlansModel;
    }

    public void setStorePublisherModel(StorePublisherModel storePublisherModel) {
        this.storePublisherModel = storePublisherModel;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }
}

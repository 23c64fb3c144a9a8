/*
 * Response wrapper whose passport key Gson turns into a full PassportModel, reached through a
 * plain getter and setter.
 */
package com.zaltalio.student.models.passport;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class PassportProductUnlockResponseModel
    extends BaseModel
{

    @SerializedName("passport")
    public PassportModel passport;

    public PassportModel getPassport()
    {
        return passport;
    }

    public void setPassport(PassportModel passport)
    {
        this.passport = passport;
    }
}

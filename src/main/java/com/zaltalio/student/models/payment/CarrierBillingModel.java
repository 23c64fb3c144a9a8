/*
 * Carries the carrier billing settings sent by the server: an enabled flag, a service id, an
 * in-app secret and a supported-carriers string. Gson fills the fields from JSON. The same values
 * can also be flattened into an Android Parcel as one flag byte followed by three strings. The
 * Parcel constructor reads them back in that order.
 */
package com.zaltalio.student.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class CarrierBillingModel
    extends BaseModel
    implements Parcelable
{

    @SerializedName("fortumo_in_app_secret")
    public String inAppSecret;

    @SerializedName("fortumo_service_id")
    public String serviceId;

    /**
     * Kept as the single string received; nothing in this class splits it into separate carriers.
     */
    @SerializedName("supported_carriers")
    public String supportedCarriers;

    @SerializedName("enabled")
    public boolean enabled;

    /**
     * Reads the flag byte first, then the service id, the secret and the carriers string; a
     * non-zero byte means enabled.
     */
    public CarrierBillingModel(Parcel parcel){
        enabled = parcel.readByte() != 0;
        serviceId = parcel.readString();
        inAppSecret = parcel.readString();
        supportedCarriers = parcel.readString();
    }

    public String getInAppSecret()
    {
        return inAppSecret;
    }

    public String getServiceId()
    {
        return serviceId;
    }

    public String getSupportedCarriers()
    {
        return supportedCarriers;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setInAppSecret(String inAppSecret)
    {
        this.inAppSecret = inAppSecret;
    }

    public void setServiceId(String serviceId)
    {
        this.serviceId = serviceId;
    }

    public void setSupportedCarriers(String supportedCarriers)
    {
        this.supportedCarriers = supportedCarriers;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the boolean as 1 or 0 and then the three strings; keep this order in step with
        // the Parcel constructor.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(serviceId);
        dest.writeString(inAppSecret);
        dest.writeString(supportedCarriers);
    }

    public static final Creator<CarrierBillingModel> CREATOR = new Creator<CarrierBillingModel>() {
        @Override
        public CarrierBillingModel createFromParcel(Parcel in)
        {
            return new CarrierBillingModel(in);
        }

        @Override
        public CarrierBillingModel[] newArray(int size)
        {
            return new CarrierBillingModel[size];
        }
    };
}

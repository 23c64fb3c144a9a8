/*
 * Gson-mapped holder for referral data: a code, text to share, a highlight string and a display
 * text, each a plain string with a getter and a setter.
 */
package com.zaltalio.student.models.profile;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class ReferralDataModel extends BaseModel {
    @SerializedName("referral_text_highlight")
    public String referralTextHighlight;
    @SerializedName("referral_share_text")
    public String referralShareText;
    @SerializedName("referral_code")
    public String referralCode;
    /**
     * The JSON key is the generic "text", unlike the referral_-prefixed keys above, so renaming
     * this Java field keeps the mapping as long as the annotation stays.
     */
    @SerializedName("text")
    public String displayText;

    public String getDisplayText() {
        return displayText;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralShareText() {
        return referralShareText;
    }

    public String getReferralTextHighlight() {
        return referralTextHighlight;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferralShareText(String referralShareText) {
        this.referralShareText = referralShareText;
    }

    public void setReferralTextHighlight(String referralTextHighlight) {
        this.referralTextHighlight = referralTextHighlight;
    }
}

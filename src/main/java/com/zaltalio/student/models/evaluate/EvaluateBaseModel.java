/*
 * Describes one evaluation item as decoded by Gson: an active flag, ids, display headers, counts,
 * state and type strings, a start time, and two nested Parcelable objects, CompletionStatus and
 * Expiry. writeToParcel flattens the same fields into a Parcel in one fixed order, the Parcel
 * constructor rebuilds them in that order, and each nested class does the same for its own fields.
 * getStartAt and Expiry.getExpiryTimeStamp return the stored long divided by 1000, while the
 * matching setters store their argument unscaled.
 */
package com.zaltalio.student.models.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class EvaluateBaseModel extends BaseModel implements Parcelable {

    @SerializedName("is_active")
    public boolean isActive;

    @SerializedName("assignment_id")
    public String assignmentId;

    /**
     * The JSON key id is bound to the int field itemId, which is separate from the string
     * assignmentId.
     */
    @SerializedName("id")
    public int itemId;

    @SerializedName("logo_url")
    public String logoUrl;

    public String header;

    @SerializedName("sub_header_one")
    public String subHeaderOne;

    @SerializedName("sub_header_two")
    public String subHeaderTwo;

    @SerializedName("total_users_count")
    public String totalUsersCount;

    /**
     * expiry is likewise matched by its field name and decoded as an Expiry object.
     */
    public Expiry expiry;

    @SerializedName("completion_status")
    public CompletionStatus completionStatus;

    @SerializedName("topic_info_text")
    public String topicInfoText;

    /**
     * The JSON keys state and type map to evaluateState and evaluateType.
     */
    @SerializedName("state")
    public String evaluateState;

    @SerializedName("type")
    public String evaluateType;

    /**
     * Without an annotation this field binds to a JSON key of the same name if one is present; it
     * is also written to and read from the Parcel.
     */
    public String evaluateDueStatus;

    /**
     * Stored as received; getStartAt returns it divided by 1000.
     */
    @SerializedName("start_at")
    public long startAt;

    @SerializedName("mark_distribution")
    public String markDistribution;

    @SerializedName("state_color")
    public String stateColor;

    @SerializedName("assignment_type")
    public String assignmentType;

    public String getAssignmentId() {
        return assignmentId;
    }

    public String getAssignmentType() {
        return assignmentType;
    }

    public CompletionStatus getCompletionStatus() {
        return completionStatus;
    }

    public String getEvaluateDueStatus() {
        return evaluateDueStatus;
    }

    public String getEvaluateState() {
        return evaluateState;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public Expiry getExpiry() {
        return expiry;
    }

    public String getHeader() {
        return header;
    }

    public int getItemId() {
        return itemId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMarkDistribution() {
        return markDistribution;
    }

    public long getStartAt() {
        // Integer division truncates: a stored 1699999 returns 1699, and a negative value rounds
        // toward zero.
        return (startAt / 1000);
    }

    public String getStateColor() {
        return stateColor;
    }

    public String getSubHeaderOne() {
        return subHeaderOne;
    }

    public String getSubHeaderTwo() {
        return subHeaderTwo;
    }

    public String getTopicInfoText() {
        return topicInfoText;
    }

    public String getTotalUsersCount() {
        return totalUsersCount;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setAssignmentType(String assignmentType) {
        this.assignmentType = assignmentType;
    }

    public void setCompletionStatus(CompletionStatus completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setEvaluateDueStatus(String evaluateDueStatus) {
        this.evaluateDueStatus = evaluateDueStatus;
    }

    public void setEvaluateState(String evaluateState) {
        this.evaluateState = evaluateState;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public void setExpiry(Expiry expiry) {
        this.expiry = expiry;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMarkDistribution(String markDistribution) {
        this.markDistribution = markDistribution;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setStateColor(String stateColor) {
        this.stateColor = stateColor;
    }

    public void setSubHeaderOne(String subHeaderOne) {
        this.subHeaderOne = subHeaderOne;
    }

    public void setSubHeaderTwo(String subHeaderTwo) {
        this.subHeaderTwo = subHeaderTwo;
    }

    public void setTopicInfoText(String topicInfoText) {
        this.topicInfoText = topicInfoText;
    }

    public void setTotalUsersCount(String totalUsersCount) {
        this.totalUsersCount = totalUsersCount;
    }

    /**
     * createFromParcel rebuilds an instance through the Parcel constructor, and newArray lets
     * Android allocate typed arrays.
     */
    public static final Creator<EvaluateBaseModel> CREATOR = new Creator<EvaluateBaseModel>() {
        @Override
        public EvaluateBaseModel createFromParcel(Parcel in) {
            return new EvaluateBaseModel(in);
        }

        @Override
        public EvaluateBaseModel[] newArray(int size) {
            return new EvaluateBaseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0; the constructor reads any non-zero byte back
        // as true.
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(assignmentId);
        dest.writeInt(itemId);
        dest.writeString(logoUrl);
        dest.writeString(header);
        dest.writeString(subHeaderOne);
        dest.writeString(subHeaderTwo);
        dest.writeString(totalUsersCount);
        // writeParcelable records the class of each nested object so that readParcelable can
        // recreate it; a null nested object round-trips as null.
        dest.writeParcelable(expiry, flags);
        dest.writeParcelable(completionStatus, flags);
        dest.writeString(evaluateState);
        dest.writeString(evaluateType);
        dest.writeString(evaluateDueStatus);
        // markDistribution is written before startAt, and the constructor reads them in the same
        // order. The reads must mirror these writes field for field, or each later value comes
        // from the wrong slot.
        dest.writeString(markDistribution);
        dest.writeLong(startAt);
        dest.writeString(topicInfoText);
        dest.writeString(stateColor);
        dest.writeString(assignmentType);
    }

    /**
     * Reads exactly the sequence that writeToParcel produced, from isActive through
     * assignmentType.
     */
    public EvaluateBaseModel(Parcel in) {
        isActive = in.readByte() != 0;
        assignmentId = in.readString();
        itemId = in.readInt();
        logoUrl = in.readString();
        header = in.readString();
        subHeaderOne = in.readString();
        subHeaderTwo = in.readString();
        totalUsersCount = in.readString();
        // Each nested class's own loader is passed so that its CREATOR can be found while
        // unmarshalling.
        expiry = in.readParcelable(Expiry.class.getClassLoader());
        completionStatus = in.readParcelable(CompletionStatus.class.getClassLoader());
        evaluateState = in.readString();
        evaluateType = in.readString();
        evaluateDueStatus = in.readString();
        markDistribution = in.readString();
        startAt = in.readLong();
        topicInfoText = in.readString();
        stateColor = in.readString();
        assignmentType = in.readString();
    }

    /**
     * Completion progress for the item: a display text plus total and completed question counts,
     * decoded from text, total_question_count and completed_question_count.
     */
    public static class CompletionStatus implements Parcelable {

        @SerializedName("text")
        public String completionText;

        @SerializedName("total_question_count")
        public int totalQuestionCount;

        @SerializedName("completed_question_count")
        public int completedQuestionCount;

        public int getCompletedQuestionCount() {
            return completedQuestionCount;
        }

        public String getCompletionText() {
            return completionText;
        }

        public int getTotalQuestionCount() {
            return totalQuestionCount;
        }

        public void setCompletedQuestionCount(int completedQuestionCount) {
            this.completedQuestionCount = completedQuestionCount;
        }

        public void setCompletionText(String completionText) {
            this.completionText = completionText;
        }

        public void setTotalQuestionCount(int totalQuestionCount) {
            this.totalQuestionCount = totalQuestionCount;
        }

        public static final Creator<CompletionStatus> CREATOR = new Creator<CompletionStatus>() {
            @Override
            public CompletionStatus createFromParcel(Parcel in) {
                return new CompletionStatus(in);
            }

            @Override
            public CompletionStatus[] newArray(int size) {
                return new CompletionStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Text, then total, then completed is the order the CompletionStatus Parcel
            // constructor reads.
            dest.writeString(completionText);
            dest.writeInt(totalQuestionCount);
            dest.writeInt(completedQuestionCount);
        }

        public CompletionStatus(Parcel in) {
            completionText = in.readString();
            totalQuestionCount = in.readInt();
            completedQuestionCount = in.readInt();
        }
    }

    /**
     * Expiry display text plus a timestamp, decoded from the JSON keys text and timestamp.
     */
    public static class Expiry implements Parcelable {

        @SerializedName("text")
        public String expiryText;

        @SerializedName("timestamp")
        public long expiryTimeStamp;

        public String getExpiryText() {
            return expiryText;
        }

        /**
         * Returns the stored timestamp divided by 1000 with truncation, so 1700000999 gives
         * 1700000; the setter and the Parcel both keep the raw value.
         */
        public long getExpiryTimeStamp() {
            return (expiryTimeStamp / 1000);
        }

        public void setExpiryText(String expiryText) {
            this.expiryText = expiryText;
        }

        public void setExpiryTimeStamp(long expiryTimeStamp) {
            this.expiryTimeStamp = expiryTimeStamp;
        }

        public static final Creator<Expiry> CREATOR = new Creator<Expiry>() {
            @Override
            public Expiry createFromParcel(Parcel in) {
                return new Expiry(in);
            }

            @Override
            public Expiry[] newArray(int size) {
                return new Expiry[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Text comes before the timestamp, and the Expiry Parcel constructor reads them back
            // in that order.
            dest.writeString(expiryText);
            dest.writeLong(expiryTimeStamp);
        }

        public Expiry(Parcel in) {
            expiryText = in.readString();
            expiryTimeStamp = in.readLong();
        }
    }
}

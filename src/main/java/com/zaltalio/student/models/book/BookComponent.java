/*
 * Gson and Parcelable model for one component of a book. It holds a list of name/value detail
 * rows, identifiers, up to three nested BookComponentProduct packs, a SavedCheckInModel, and flags
 * saying which pack groups exist. Gson fills it from JSON, and writeToParcel with the Parcel
 * constructor carries it between Android components. The two parcel methods must stay in lockstep:
 * base class data first, then each field in one fixed order. A field added on one side must be
 * added at the same position on the other.
 */
package com.zaltalio.student.models.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.ereader.BookComponentProduct;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

import java.util.ArrayList;

public class BookComponent extends ZaltaLioProductModel implements Parcelable {

    @SerializedName("content_details")
    public ArrayList<BookComponentInfo> bookComponentInfoList;

    /**
     * Gson fills this from either "product_uuid" or "uuid", so both response shapes set the same
     * field.
     */
    @SerializedName(value = "product_uuid", alternate = "uuid")
    public String uuid;

    @SerializedName(value = "topic_id")
    public String topicId;

    @SerializedName(value = "read_pack")
    public BookComponentProduct readPackProduct;

    @SerializedName(value = "question_pack_group")
    public BookComponentProduct questionPackProduct;

    @SerializedName(value = "est_details")
    public SavedCheckInModel estDetails;

    @SerializedName(value = "assessment_test_group")
    public BookComponentProduct testPackProduct;

    /**
     * These initializers take effect because the class has a no-arg constructor, so a JSON object
     * lacking the key leaves the flag false. The flags come from their own keys and are not
     * checked against the matching product fields, which may be null while a flag is true.
     */
    @SerializedName("has_question_pack_group")
    public boolean hasQuestionPackGroup = false;

    @SerializedName("has_assessment_test_group")
    public boolean hasAssessmentTestGroup = false;

    @SerializedName("has_read_pack")
    public boolean hasReadPack = false;

    public ArrayList<BookComponentInfo> getBookComponentInfoList() {
        return bookComponentInfoList;
    }

    public SavedCheckInModel getEstDetails() {
        return estDetails;
    }

    public BookComponentProduct getQuestionPackProduct() {
        return questionPackProduct;
    }

    public BookComponentProduct getReadPackProduct() {
        return readPackProduct;
    }

    public BookComponentProduct getTestPackProduct() {
        return testPackProduct;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isHasAssessmentTestGroup() {
        return hasAssessmentTestGroup;
    }

    public boolean isHasQuestionPackGroup() {
        return hasQuestionPackGroup;
    }

    public boolean isHasReadPack() {
        return hasReadPack;
    }

    public void setBookComponentInfoList(ArrayList<BookComponentInfo> bookComponentInfoList) {
        this.bookComponentInfoList = bookComponentInfoList;
    }

    public void setEstDetails(SavedCheckInModel estDetails) {
        this.estDetails = estDetails;
    }

    public void setHasAssessmentTestGroup(boolean hasAssessmentTestGroup) {
        this.hasAssessmentTestGroup = hasAssessmentTestGroup;
    }

    public void setHasQuestionPackGroup(boolean hasQuestionPackGroup) {
        this.hasQuestionPackGroup = hasQuestionPackGroup;
    }

    public void setHasReadPack(boolean hasReadPack) {
        this.hasReadPack = hasReadPack;
    }

    public void setQuestionPackProduct(BookComponentProduct questionPackProduct) {
        this.questionPackProduct = questionPackProduct;
    }

    public void setReadPackProduct(BookComponentProduct readPackProduct) {
        this.readPackProduct = readPackProduct;
    }

    public void setTestPackProduct(BookComponentProduct testPackProduct) {
        this.testPackProduct = testPackProduct;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ZaltaLioProductModel part first; the Parcel constructor calls super(in) first
        // so it reads that part back from the same position.
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 length marker, and createTypedArrayList then returns
        // null, so a missing list stays null after the round trip.
        dest.writeTypedList(this.bookComponentInfoList);
        dest.writeString(this.uuid);
        dest.writeString(this.topicId);
        // writeParcelable records the concrete class name before the data, which is why the
        // reading side passes a class loader that can find it. A null value writes a marker that
        // reads back as null.
        dest.writeParcelable(this.readPackProduct, flags);
        dest.writeParcelable(this.questionPackProduct, flags);
        dest.writeParcelable(this.estDetails, flags);
        dest.writeParcelable(this.testPackProduct, flags);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.hasQuestionPackGroup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAssessmentTestGroup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasReadPack ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets instances be created empty, by Gson or by code, apart from parcel reading.
     */
    public BookComponent() {
    }

    public BookComponent(Parcel in) {
        super(in);
        this.bookComponentInfoList = in.createTypedArrayList(BookComponentInfo.CREATOR);
        this.uuid = in.readString();
        this.topicId = in.readString();
        this.readPackProduct = in.readParcelable(BookComponentProduct.class.getClassLoader());
        this.questionPackProduct = in.readParcelable(BookComponentProduct.class.getClassLoader());
        this.estDetails = in.readParcelable(SavedCheckInModel.class.getClassLoader());
        this.testPackProduct = in.readParcelable(BookComponentProduct.class.getClassLoader());
        this.hasQuestionPackGroup = in.readByte() != 0;
        this.hasAssessmentTestGroup = in.readByte() != 0;
        this.hasReadPack = in.readByte() != 0;
    }

    /**
     * The Android framework looks up this static field to rebuild BookComponent objects. BookModel
     * and BookModelV2 pass it to createTypedArrayList for their component lists.
     */
    public static final Parcelable.Creator<BookComponent> CREATOR = new Parcelable.Creator<BookComponent>() {
        @Override
        public BookComponent createFromParcel(Parcel source) {
            return new BookComponent(source);
        }

        @Override
        public BookComponent[] newArray(int size) {
            return new BookComponent[size];
        }
    };
}

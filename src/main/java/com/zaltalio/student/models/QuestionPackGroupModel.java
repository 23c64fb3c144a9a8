/*
 * Gson and Parcelable model of a question pack group, extending ZaltaLioProductModel with an
 * image, a free flag, book name and id, author description, publisher logo, content type and a
 * passport requirement. The Parcel constructor and writeToParcel must stay in step: the parent's
 * data goes first, then these eight fields in the same order, with each boolean carried as one
 * byte. CREATOR lets Android rebuild an instance from a Parcel through that constructor.
 */
package com.zaltalio.student.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

public class QuestionPackGroupModel extends ZaltaLioProductModel implements Parcelable {
    @SerializedName("image_url")
    public String questionPackImageUrl;

    @SerializedName("free")
    public boolean isFree;

    @SerializedName("book_name")
    public String bookName;

    @SerializedName("author_description")
    public String authorDescription;

    @SerializedName("publisher_logo_url")
    public String publisherLogoUrl;

    @SerializedName("book_id")
    public String bookId;

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("requires_passport")
    public boolean requiresPassport;

    /**
     * Reads in exactly the order writeToParcel writes: the parent's fields through super(in), then
     * image url, free, book name, author description, publisher logo, book id, content type and
     * passport. Adding or moving a field on only one side shifts every later read onto the wrong
     * value.
     */
    public QuestionPackGroupModel(Parcel in) {
        super(in);
        questionPackImageUrl = in.readString();
        // Any non-zero byte reads back as true, so the 1 written for true and the 0 written for
        // false round-trip.
        isFree = in.readByte() != 0;
        bookName = in.readString();
        authorDescription = in.readString();
        publisherLogoUrl = in.readString();
        bookId = in.readString();
        contentType = in.readString();
        requiresPassport = in.readByte() != 0;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPublisherLogoUrl() {
        return publisherLogoUrl;
    }

    public String getQuestionPackImageUrl() {
        return questionPackImageUrl;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isRequiresPassport() {
        return requiresPassport;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setRequiresPassport(boolean requiresPassport) {
        this.requiresPassport = requiresPassport;
    }

    public static final Creator<QuestionPackGroupModel> CREATOR = new Creator<QuestionPackGroupModel>() {
        @Override
        public QuestionPackGroupModel createFromParcel(Parcel in) {
            return new QuestionPackGroupModel(in);
        }

        @Override
        public QuestionPackGroupModel[] newArray(int size) {
            // Returns an array of size nulls for the framework to fill.
            return new QuestionPackGroupModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent's data must go first, matching the super(in) call that starts the Parcel
        // constructor.
        super.writeToParcel(parcel, i);
        parcel.writeString(questionPackImageUrl);
        parcel.writeByte((byte) (isFree ? 1 : 0));
        parcel.writeString(bookName);
        parcel.writeString(authorDescription);
        parcel.writeString(publisherLogoUrl);
        parcel.writeString(bookId);
        parcel.writeString(contentType);
        parcel.writeByte((byte) (requiresPassport ? 1 : 0));
    }
}

/*
 * A book model with the same fields and JSON keys as BookModel, except that the continue-reading
 * entry is replaced by a nested PassportModel and a has_passport flag. Gson fills it, and it is
 * copied through a Parcel. Its parcel layout follows BookModel's up to the content flags, then
 * writes the passport object and the passport flag. Because the tails differ, the two classes'
 * parcel layouts are not interchangeable.
 */
package com.zaltalio.student.models.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

import java.util.ArrayList;

public class BookModelV2 extends ZaltaLioProductModel implements Parcelable {

    @SerializedName("publisher_name")
    public String publisherName;

    @SerializedName("author_name")
    public String authorName;

    /**
     * A string, so page counts are carried as text exactly as the response gives them.
     */
    @SerializedName("total_page")
    public String totalPage;

    @SerializedName("book_url")
    public String bookImageUrl;

    @SerializedName("banner_url")
    public String bannerImageUrl;

    @SerializedName("long_description")
    public String longDescription;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("components_header")
    public String componentsHeader;

    /**
     * Uses the same BookComponent type as BookModel, so each component parcels its own detail
     * rows, packs and check-in data inside this book.
     */
    @SerializedName("components")
    public ArrayList<BookComponent> bookComponents;

    @SerializedName("uuid")
    public String uuid;

    /**
     * Taken from their own keys, not computed from bookComponents, so they can disagree with the
     * list contents.
     */
    @SerializedName("contains_practice_packs")
    public boolean containsPracticePacks;

    @SerializedName("contains_tests")
    public boolean containsTests;

    /**
     * Null when the response omits it; writeParcelable and readParcelable carry that null through.
     */
    @SerializedName("passport")
    public PassportModel passport;

    /**
     * Set only from its own key; nothing here ties it to whether passport is null, so a check on
     * one says nothing about the other.
     */
    @SerializedName("has_passport")
    public boolean hasPassport;

    public String getAuthorName() {
        return authorName;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public ArrayList<BookComponent> getBookComponents() {
        return bookComponents;
    }

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public String getComponentsHeader() {
        return componentsHeader;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public PassportModel getPassport() {
        return passport;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isContainsPracticePacks() {
        return containsPracticePacks;
    }

    public boolean isContainsTests() {
        return containsTests;
    }

    public boolean isHasPassport() {
        return hasPassport;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setBookComponents(ArrayList<BookComponent> bookComponents) {
        this.bookComponents = bookComponents;
    }

    public void setBookImageUrl(String bookImageUrl) {
        this.bookImageUrl = bookImageUrl;
    }

    public void setComponentsHeader(String componentsHeader) {
        this.componentsHeader = componentsHeader;
    }

    public void setContainsPracticePacks(boolean containsPracticePacks) {
        this.containsPracticePacks = containsPracticePacks;
    }

    public void setContainsTests(boolean containsTests) {
        this.containsTests = containsTests;
    }

    public void setHasPassport(boolean hasPassport) {
        this.hasPassport = hasPassport;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setPassport(PassportModel passport) {
        this.passport = passport;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ZaltaLioProductModel part goes first and super(in) reads it first; the fields after
        // it must follow the constructor's order exactly.
        super.writeToParcel(dest, flags);
        dest.writeString(this.publisherName);
        dest.writeString(this.authorName);
        dest.writeString(this.totalPage);
        dest.writeString(this.bookImageUrl);
        dest.writeString(this.bannerImageUrl);
        dest.writeString(this.longDescription);
        dest.writeString(this.shortDescription);
        dest.writeString(this.componentsHeader);
        // Writes the list length then each component in turn; a null list becomes a -1 marker and
        // reads back as null.
        dest.writeTypedList(this.bookComponents);
        dest.writeString(this.uuid);
        // Produces the same bytes as BookModel's ternary form: 1 for true, 0 for false, with any
        // non-zero byte read back as true.
        dest.writeByte((byte) (this.containsPracticePacks ? 1 : 0));
        dest.writeByte((byte) (this.containsTests ? 1 : 0));
        // The passport object precedes its flag, and the constructor reads them in this order.
        // readParcelable needs PassportModel's class loader to resolve the class name written
        // here.
        dest.writeParcelable(this.passport, flags);
        dest.writeByte((byte) (this.hasPassport ? 1 : 0));
    }

    /**
     * Empty constructor for Gson and callers; reference fields start null and flags false.
     */
    public BookModelV2() {
    }

    public BookModelV2(Parcel in) {
        super(in);
        this.publisherName = in.readString();
        this.authorName = in.readString();
        this.totalPage = in.readString();
        this.bookImageUrl = in.readString();
        this.bannerImageUrl = in.readString();
        this.longDescription = in.readString();
        this.shortDescription = in.readString();
        this.componentsHeader = in.readString();
        this.bookComponents = in.createTypedArrayList(BookComponent.CREATOR);
        this.uuid = in.readString();
        this.containsPracticePacks = in.readByte() != 0;
        this.containsTests = in.readByte() != 0;
        this.passport = in.readParcelable(PassportModel.class.getClassLoader());
        this.hasPassport = in.readByte() != 0;
    }

    /**
     * Static field the Android framework looks up to rebuild instances; newArray gives typed
     * arrays of the requested size.
     */
    public static final Parcelable.Creator<BookModelV2> CREATOR = new Parcelable.Creator<BookModelV2>() {
        @Override
        public BookModelV2 createFromParcel(Parcel source) {
            return new BookModelV2(source);
        }

        @Override
        public BookModelV2[] newArray(int size) {
            return new BookModelV2[size];
        }
    };
}

/*
 * A book as returned by the server and passed between screens. It holds publisher, author, page
 * count, image links, descriptions, a list of BookComponent entries under a header, an id, two
 * content flags and a continue-reading entry. Gson fills it through the annotated JSON keys.
 * writeToParcel and the Parcel constructor copy it, including every nested component, which in
 * turn writes its own detail rows and packs. After the ZaltaLioProductModel part, which each
 * handles first, the write and read sequences must match field for field.
 */
package com.zaltalio.student.models.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.store.ZaltaLioProductModel;

import java.util.ArrayList;

public class BookModel extends ZaltaLioProductModel implements Parcelable {

    @SerializedName("publisher_name")
    public String publisherName;

    @SerializedName("author_name")
    public String authorName;

    /**
     * Kept as a string, so the page count is shown as sent and is never parsed or summed here.
     */
    @SerializedName("total_page")
    public String totalPage;

    /**
     * The JSON key "book_url" holds the image link stored here, while "banner_url" fills the
     * separate banner image.
     */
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
     * Each entry is a full BookComponent, so parceling this book also writes every component's
     * products and check-in details.
     */
    @SerializedName("components")
    public ArrayList<BookComponent> bookComponents;

    @SerializedName("uuid")
    public String uuid;

    /**
     * Read from their own keys rather than computed from bookComponents, so they may not match
     * what the list actually holds.
     */
    @SerializedName("contains_practice_packs")
    public boolean containsPracticePacks;

    @SerializedName("contains_tests")
    public boolean containsTests;

    /**
     * A single nested object; it is null when the key is missing, and the parcel code carries that
     * null through.
     */
    @SerializedName("continue_reading")
    public ContinueReadItem continueReading;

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

    public ContinueReadItem getContinueReading() {
        return continueReading;
    }

    public String getLongDescription() {
        return longDescription;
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

    public void setContinueReading(ContinueReadItem continueReading) {
        this.continueReading = continueReading;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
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
        // Base class data first, matching super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.publisherName);
        dest.writeString(this.authorName);
        dest.writeString(this.totalPage);
        dest.writeString(this.bookImageUrl);
        dest.writeString(this.bannerImageUrl);
        dest.writeString(this.longDescription);
        dest.writeString(this.shortDescription);
        dest.writeString(this.componentsHeader);
        // Writes a length followed by each component's own writeToParcel output; a null list
        // writes -1 and reads back as null.
        dest.writeTypedList(this.bookComponents);
        dest.writeString(this.uuid);
        // One byte per flag, 1 or 0, read back as true for any non-zero byte.
        dest.writeByte(this.containsPracticePacks ? (byte) 1 : (byte) 0);
        dest.writeByte(this.containsTests ? (byte) 1 : (byte) 0);
        // Written last, so the matching readParcelable is the constructor's last step. That read
        // needs the ContinueReadItem class loader to resolve the class name stored in the parcel.
        dest.writeParcelable(this.continueReading, flags);
    }

    /**
     * Empty constructor for Gson and code-built instances; reference fields start null and flags
     * false.
     */
    public BookModel() {
    }

    public BookModel(Parcel in) {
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
        this.continueReading = in.readParcelable(ContinueReadItem.class.getClassLoader());
    }

    /**
     * BookListModel passes this to createTypedArrayList to rebuild its book list.
     */
    public static final Parcelable.Creator<BookModel> CREATOR = new Parcelable.Creator<BookModel>() {
        @Override
        public BookModel createFromParcel(Parcel source) {
            return new BookModel(source);
        }

        @Override
        public BookModel[] newArray(int size) {
            return new BookModel[size];
        }
    };
}

/*
 * Holds the continue-reading entry of a bookshelf response, which Gson decodes and which is passed
 * between Android components as a Parcelable. A Parcel carries no field names, so writeToParcel
 * and the Parcel constructor must handle the six fields in the same order. CREATOR rebuilds items
 * through that constructor.
 */
package com.zaltalio.student.models.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContinueReadItem implements Parcelable {
    /**
     * Boxed rather than a primitive, so a key missing from the JSON, or a null written through
     * writeValue, stays null instead of becoming false.
     */
    @SerializedName("has_continue_reading")
    public Boolean hasContinueRreading;
    @SerializedName("book")
    public BookModel bookModel;
    @SerializedName("book_component")
    public BookComponent bookComponent;
    @SerializedName("num_pages")
    public String numPages;
    /**
     * Stays 0 when the JSON has no current_page key, because Gson creates the object through the
     * public no-arg constructor and so keeps field initialisers.
     */
    @SerializedName("current_page")
    public int current_page = 0;

    /**
     * Not mapped to any JSON key, so a decoded item keeps this default text. Unlike the other
     * unmapped state, it is still written to the Parcel and read back, replacing the default on
     * the receiving side.
     */
    public String headerText = "Continue Reading...";

    public ContinueReadItem() {
    }

    public ContinueReadItem(Parcel in) {
        // writeValue stores a type tag along with the value, and readValue uses that tag, which
        // lets a null Boolean survive the round trip.
        hasContinueRreading = (Boolean) in.readValue(Boolean.class.getClassLoader());
        bookModel = in.readParcelable(BookModel.class.getClassLoader());
        bookComponent = in.readParcelable(BookComponent.class.getClassLoader());
        numPages = in.readString();
        current_page = in.readInt();
        headerText = in.readString();
    }

    public static final Creator<ContinueReadItem> CREATOR = new Creator<ContinueReadItem>() {
        @Override
        public ContinueReadItem createFromParcel(Parcel in) {
            return new ContinueReadItem(in);
        }

        @Override
        public ContinueReadItem[] newArray(int size) {
            return new ContinueReadItem[size];
        }
    };

    public BookComponent getBookComponent() {
        return bookComponent;
    }

    public BookModel getBookModel() {
        return bookModel;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public Boolean getHasContinueRreading() {
        return hasContinueRreading;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getNumPages() {
        return numPages;
    }

    public void setBookComponent(BookComponent bookComponent) {
        this.bookComponent = bookComponent;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setHasContinueRreading(Boolean hasContinueRreading) {
        this.hasContinueRreading = hasContinueRreading;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setNumPages(String numPages) {
        this.numPages = numPages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(hasContinueRreading);
        dest.writeParcelable(bookModel, flags);
        dest.writeParcelable(bookComponent, flags);
        dest.writeString(numPages);
        dest.writeInt(current_page);
        dest.writeString(headerText);
    }
}

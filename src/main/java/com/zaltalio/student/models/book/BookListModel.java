/*
 * Groups the books of one publisher. Gson fills the publisher name and a list of BookModel
 * entries. When the class is parceled, the list's items are written through BookModel's own parcel
 * code.
 */
package com.zaltalio.student.models.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookListModel implements Parcelable {

    @SerializedName("book_list")
    public ArrayList<BookModel> bookModelList;

    /**
     * The JSON key is "publisher_name" even though the field is just name.
     */
    @SerializedName("publisher_name")
    public String name;

    public BookListModel() {
    }

    public ArrayList<BookModel> getBookModelList() {
        return bookModelList;
    }

    public String getName() {
        return name;
    }

    public void setBookModelList(ArrayList<BookModel> bookModelList) {
        this.bookModelList = bookModelList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name goes before the list, unlike the field declaration order; the Parcel
        // constructor reads in this same order, and a null list comes back as null.
        dest.writeString(this.name);
        dest.writeTypedList(this.bookModelList);
    }

    public BookListModel(Parcel in) {
        this.name = in.readString();
        this.bookModelList = in.createTypedArrayList(BookModel.CREATOR);
    }

    public static final Parcelable.Creator<BookListModel> CREATOR = new Parcelable.Creator<BookListModel>() {
        @Override
        public BookListModel createFromParcel(Parcel source) {
            return new BookListModel(source);
        }

        @Override
        public BookListModel[] newArray(int size) {
            return new BookListModel[size];
        }
    };
}

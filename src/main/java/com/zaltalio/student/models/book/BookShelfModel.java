/*
 * Gson target for a bookshelf response. The keys partner_books, filter_list, my_books and
 * continue_reading each fill one public field, and any key missing from the JSON leaves its field
 * null. The accessors only read and write those same fields. myBooksList has a getter but no
 * setter, so outside a decoder it can only be set through the public field.
 */
package com.zaltalio.student.models.book;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookShelfModel {
    @SerializedName("partner_books")
    public ArrayList<BookListModel> bookList;
    @SerializedName("filter_list")
    public ArrayList<FilterListModel> filterList;

    @SerializedName("my_books")
    public ArrayList<BookModel> myBooksList;

    public ArrayList<BookListModel> getBookList() {
        return bookList;
    }

    @SerializedName("continue_reading")
    public ContinueReadItem continueReading;

    public ContinueReadItem getContinueReading() {
        return continueReading;
    }

    public void setContinueReading(ContinueReadItem continueReading) {
        this.continueReading = continueReading;
    }

    public ArrayList<FilterListModel> getFilterList() {
        return filterList;
    }

    public ArrayList<BookModel> getMyBooksList() {
        return myBooksList;
    }

    public void setBookList(ArrayList<BookListModel> bookList) {
        this.bookList = bookList;
    }

    public void setFilterList(ArrayList<FilterListModel> filterList) {
        this.filterList = filterList;
    }

    /**
     * One filter option with an integer id and a display name. BookShelfPublisherFilterModel wraps
     * a list of these.
     */
    public static class FilterListModel {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}

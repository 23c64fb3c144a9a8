/*
 * Maps the publisher tab of the store response as Gson parses it: a tab title, a text for the
 * no-content case and the list of books.
 */
package com.zaltalio.student.models.store;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.book.BookModel;

import java.util.ArrayList;

public class StorePublisherModel extends BaseModel {
    @SerializedName("tab_title")
    public String tabTitle;

    /**
     * Sent alongside the books list; nothing in this class checks whether that list is empty.
     */
    @SerializedName("no_content_text")
    public String noContentText;

    @SerializedName("books")
    public ArrayList<BookModel> bookModelArrayList;

    /**
     * Returns the stored list, which may be null.
     */
    public ArrayList<BookModel> getBookModelArrayList() {
        return bookModelArrayList;
    }

    public String getNoContentText() {
        return noContentText;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setBookModelArrayList(ArrayList<BookModel> bookModelArrayList) {
        this.bookModelArrayList = bookModelArrayList;
    }

    public void setNoContentText(String noContentText) {
        this.noContentText = noContentText;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}

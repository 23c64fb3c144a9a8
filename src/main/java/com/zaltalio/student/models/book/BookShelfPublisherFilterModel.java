/*
 * Wraps a list of bookshelf filter options so it can be passed as one object. The constructor
 * stores the given list itself, not a copy, in place of the initial empty list.
 */
package com.zaltalio.student.models.book;

import java.util.ArrayList;

public class BookShelfPublisherFilterModel {
    public ArrayList<BookShelfModel.FilterListModel> filterListModels = new ArrayList<>();
    public BookShelfPublisherFilterModel(ArrayList<BookShelfModel.FilterListModel> filterListModels){
        this.filterListModels = filterListModels;
    }

    public ArrayList<BookShelfModel.FilterListModel> getFilterListModels() {
        return filterListModels;
    }
}

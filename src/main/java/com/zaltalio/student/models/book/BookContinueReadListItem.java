package com.zaltalio.student.models.book;

/**
 * One entry of the continue-reading list: the same book, component and page as a shelf's
 * continue-reading item.
 */
public class BookContinueReadListItem extends ContinueReadItem {
}

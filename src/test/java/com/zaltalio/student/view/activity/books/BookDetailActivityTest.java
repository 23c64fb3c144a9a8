/*
 * Walks the books path from the dashboard's menu: the shelf, a book's chapter list, choosing
 * chapter packs and paying at checkout. A second test opens a publisher's list from a model with
 * no books and expects the screen to show the publisher's book under the publisher's name.
 */
package com.zaltalio.student.view.activity.books;

import static com.zaltalio.start.ScreenFlow.follow;
import static com.zaltalio.start.ScreenFlow.tap;
import static com.zaltalio.start.ScreenFlow.toast;
import static com.zaltalio.start.ScreenFlow.waitFor;
import static com.zaltalio.start.ScreenFlow.waitUntil;
import static com.zaltalio.start.SignedIn.dashboard;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zaltalio.R;
import com.zaltalio.start.InstalledApp;
import com.zaltalio.start.ServerRule;
import com.zaltalio.student.models.book.BookListModel;
import com.zaltalio.student.view.activity.PaymentCheckoutActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

/** Books from the dashboard's menu: the shelf, a book's chapters, and checkout; a publisher's list of books. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class BookDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void shelfBookChapterAndCheckout() {
        Activity dashboard = dashboard("9876540101");
        // Selecting the books menu item on the dashboard opens the shelf, and tapping a title
        // opens that book's detail.
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_books));
        Activity shelf = follow();
        tap(shelf, "Physics Practice Book");
        BookDetailActivity book = follow();
        waitFor(book, "Chapter 2: Work and Energy");

        // Checkout with nothing chosen is refused with the app's own message.
        book.handleCheckout();
        assertEquals(book.getString(R.string.error_no_question_pack_groups_selected), toast());

        // Each Add to cart tap adds one chapter pack to the choice, so the count reads 1 after the
        // first tap and 2 after the second.
        waitFor(book, "Add to cart").performClick();
        waitFor(book, "1 pack selected");
        waitFor(book, "Add to cart").performClick();
        waitFor(book, "2 packs selected");
        // The bottom bar opens checkout, which lists both chapter names joined by a comma and
        // shows the total and the saving.
        book.findViewById(R.id.purchaseBottomBar).performClick();
        PaymentCheckoutActivity checkout = follow();
        waitFor(checkout, "Chapter 1: Laws of Motion, Chapter 2: Work and Energy");
        assertEquals("₹98", checkout.totalAmountAppTextView.getText().toString());
        waitFor(checkout, "Save up to ₹20");

        // Paying creates the server's order for both chapters at their price.
        checkout.findViewById(R.id.non_carrier_billing).performClick();
        // checkoutAmount stays null until the order comes back, so the wait comes before comparing
        // it with 98, the same total without the rupee sign.
        waitUntil(() -> checkout.checkoutAmount != null);
        assertEquals("98", checkout.checkoutAmount);
    }

    @Test
    public void aPublisherListOpenedEmptyShowsThePublishersBooks() {
        Activity dashboard = dashboard("9876540102");
        // The book the list shows is not in the model that was passed, since that model's list is
        // empty; the screen's title is taken from the publisher's name.
        BookListModel publisher = new BookListModel();
        publisher.setName("Open Shelf Press");
        publisher.setBookModelList(new ArrayList<>());
        BooksShelfListActivity.startActivity(dashboard, publisher, false);
        Activity list = follow();
        waitFor(list, "Physics Practice Book");
        assertEquals("Open Shelf Press", list.getTitle().toString());
    }
}

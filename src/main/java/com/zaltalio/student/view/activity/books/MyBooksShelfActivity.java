/*
 * Shows the user's book shelf as a vertical list of rows. onCreate needs a stored user id. It then
 * builds the list and its adapter and posts a shelf request for selectedFilterId on the event bus.
 * When the reply arrives, a "my books" row is placed first if the user owns any books, followed by
 * the server's book lists. If both are empty, an empty view appears whose text depends on the
 * filter. Tapping a book or a row's view-all opens the detail or the full list and records an
 * analytics event.
 */
package com.zaltalio.student.view.activity.books;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.StringManipulationUtils;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.books.GetBookShelfEvent;
import com.zaltalio.student.models.book.BookListModel;
import com.zaltalio.student.models.book.BookModel;
import com.zaltalio.student.models.book.BookShelfModel;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.adapter.books.MyBookShelfListAdapter;
import com.zaltalio.student.view.customview.emptycontentviews.EmptyContentViewForMyBookShelf;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MyBooksShelfActivity extends BaseNetworkActivity {
    @BindView(R.id.book_shelf_list)
    public RecyclerView bookShelfList;
    @BindView(R.id.empty_view)
    public EmptyContentViewForMyBookShelf emptyView;
    public MyBookShelfListAdapter bookShelfRowAdapter;
    public String userId;
    /**
     * The value -1 means no filter. showEmptyContentView uses it to pick the message and decide
     * whether the action button is shown. Nothing in this class assigns another value.
     */
    public int selectedFilterId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(this, "user_id", null);

        if (userId == null) {
            finish();
            return;
        }

        enableHomeButtonIcon();
        setupBookShelf();
        fetchData();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_my_books_shelf;
    }

    @Override
    public View getContentView() {
        return bookShelfList;
    }

    @Override
    public View getEmptyLayout() {
        return emptyView;
    }

    private void fetchData() {
        // Every fetch, including a retry, shows the loading state first.
        onDataloadingStarted();
        BusProvider.getInstance().post(new GetBookShelfEvent.OnLoadingStart(StudentAPIRequestUtil.getBookShelf(userId, selectedFilterId)));
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData();
    }

    @Override
    public void onEmptyContentLayoutTap() {
        // The empty view's action opens the dashboard with the "store_plan" tab extra and closes
        // the shelf, so going back does not return to the empty screen.
        Intent intent = new Intent(this, StudentDashboardActivity.class);
        intent.putExtra("select_tab_extra", "store_plan");
        startActivity(intent);
        finish();
    }

    private void setupBookShelf() {
        setTitle(getString(R.string.profile_books));

        bookShelfRowAdapter = new MyBookShelfListAdapter(this, new MyBookShelfListAdapter.BookTapListener() {
            @Override
            public void onTap(boolean isMyBooks, BookModel bookModel, BookListModel bookListModel) {
                // The click is tracked before navigating, using the same product id that the
                // detail screen receives.
                AnalyticsUtils.trackUserClickedOnBookListItemClick(bookModel.getProductId());
                BookDetailActivity.startActivity(MyBooksShelfActivity.this, bookModel.getProductId(), isMyBooks);
            }

            @Override
            public void onViewAll(boolean isMyBooks, int position, BookListModel bookListModel) {
                // The full list is opened first, and then the matching view-all event is logged,
                // depending on whether the row was the user's own books.
                BooksShelfListActivity.Companion.startActivity(MyBooksShelfActivity.this, bookListModel, isMyBooks);
                if (isMyBooks) {
                    AnalyticsUtils.trackUserClickedOnBooksViewAllMyBooks();
                } else {
                    AnalyticsUtils.trackUserClickedOnBooksViewAllOtherBooks();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyBooksShelfActivity.this);
        bookShelfList.setHasFixedSize(true);
        bookShelfList.setLayoutManager(layoutManager);
        bookShelfList.setAdapter(bookShelfRowAdapter);
    }

    @Subscribe
    public void onDataLoaded(GetBookShelfEvent.OnLoadingFinished event) {
        dismissProgressDialog();

        onDataLoadingFinished();
        // Because && binds tighter than ||, this reads as "book lists not empty OR my-books list
        // not empty". For example, two owned books and a null book list still produce one row.
        if (((BookShelfModel) event.getResponse()).getBookList() != null && !((BookShelfModel) event.getResponse()).getBookList().isEmpty() || (((BookShelfModel) event.getResponse()).getMyBooksList() != null && !((BookShelfModel) event.getResponse()).getMyBooksList().isEmpty())) {
            ArrayList<BookListModel> dataset = new ArrayList<>();

            // Owned books are wrapped in a BookListModel named with the my_books string, so they
            // appear as the first row.
            if (((BookShelfModel) event.getResponse()).getMyBooksList() != null && ((BookShelfModel) event.getResponse()).getMyBooksList().size() > 0) {
                BookListModel myBooksModel = new BookListModel();

                myBooksModel.setName(getString(R.string.my_books));
                myBooksModel.setBookModelList(((BookShelfModel) event.getResponse()).getMyBooksList());
                dataset.add(myBooksModel);
            }

            if (((BookShelfModel) event.getResponse()).getBookList() != null) {
                dataset.addAll(((BookShelfModel) event.getResponse()).getBookList());
            }
            bookShelfRowAdapter.setDataset(dataset);
        } else {
            showEmptyContentView();
        }

        // add filter list
        setupFilterList(((BookShelfModel) event.getResponse()).getFilterList());
    }


    // setup filter list
    private void setupFilterList(ArrayList<BookShelfModel.FilterListModel> filterList) {
        // Prepends an "All" entry with id -1 to the response's own filter list, changing that list
        // in place. The id matches selectedFilterId's no-filter value.
        BookShelfModel.FilterListModel model = new BookShelfModel.FilterListModel();
        model.setId(-1);
        model.setName(StringManipulationUtils.capitalizeFirstLetter("all"));
        filterList.add(0, model);
    }

    @Override
    public void showEmptyContentView() {
        // With no filter, the general empty message and the action button that leads to the store
        // are shown. With a filter, only a filter-specific message is shown and the button is
        // hidden.
        if (selectedFilterId == -1) {
            emptyView.setText(getString(R.string.textview_empty_book_shelf));
            emptyView.setActionButtonVisibility(View.VISIBLE);
        } else {
            emptyView.setText(getString(R.string.textview_empty_book_shelf_for_filter));
            emptyView.setActionButtonVisibility(View.GONE);
        }

        // The text and button are set before the base method shows the empty layout, which
        // getEmptyLayout points at emptyView.
        super.showEmptyContentView();
    }

    @Subscribe
    public void onDataLoadingFailed(GetBookShelfEvent.OnLoadingError event) {
        // After switching to the error state, the server's error message is also shown as a toast.
        onDataLoadingError(event.getErrorCode());
        MsgUtils.displayToast(MyBooksShelfActivity.this, event.getErrorMessage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets callers open the shelf from any context without building the intent themselves.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyBooksShelfActivity.class);
        context.startActivity(intent);
    }
}

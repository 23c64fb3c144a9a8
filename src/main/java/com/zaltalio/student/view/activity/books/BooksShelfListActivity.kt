/*
 * Shows a three-column grid of books, either from a list passed in the intent or from the user's
 * book shelf loaded over the event bus. onCreate reads the extras and builds the grid, then either
 * shows the passed list at once or posts a load request. The reply arrives in onDataLoaded, which
 * builds a new BookListModel and hands it to setupBookData. mBookListModel is the state both paths
 * fill before setupBookData reads it. mIsMyBooks picks which list from the reply is used and is
 * passed on when a book is tapped.
 */
package com.zaltalio.student.view.activity.books

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.zaltalio.R
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.view.GridSpacingItemDecoration
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.books.GetBookListEvent
import com.zaltalio.student.models.book.BookListModel
import com.zaltalio.student.models.book.BookModel
import com.zaltalio.student.view.adapter.books.BookShelfListAdapter

import kotlinx.android.synthetic.main.activity_books_shelf_list.*

import org.greenrobot.eventbus.Subscribe

class BooksShelfListActivity : BaseNetworkActivity() {

    private var mBookListModel: BookListModel? = null

    private lateinit var mBookShelfListAdapter: BookShelfListAdapter

    private var mIsMyBooks: Boolean = false

    /**
     * Read from preferences on first use, which is the first fetchBooks call.
     */
    private val mUserId: String by lazy {
        PreferencesUtils.getString(this, "user_id", "")
    }

    companion object {
        private var EXTRA_DATA_BOOK_LIST_MODEL: String = "EXTRA_DATA_BOOK_LIST_MODEL"
        private var EXTRA_DATA_BOOK_OWNER: String = "EXTRA_DATA_BOOK_OWNER"

        @JvmStatic
        fun startActivity(context: Context, bookListModel: BookListModel, isMyBook:Boolean) {
            val intent = Intent(context, BooksShelfListActivity::class.java)
            intent.putExtra(EXTRA_DATA_BOOK_LIST_MODEL, bookListModel)
            intent.putExtra(EXTRA_DATA_BOOK_OWNER, isMyBook)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityAsMyBook(context: Context) {
            val intent = Intent(context, BooksShelfListActivity::class.java)
            intent.putExtra(EXTRA_DATA_BOOK_OWNER, true)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View? {
        return rcvBookList
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_books_shelf_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the branch below, which reads mBookListModel. setupBookShelfList must
        // run before setupBookData, which uses the lateinit adapter.
        setProperties()
        enableHomeButtonIcon()
        setupBookShelfList()

        // Show the passed-in list directly; otherwise load the user's book shelf
        if (null != mBookListModel?.bookModelList && mBookListModel?.bookModelList?.isNotEmpty() == true) {
            onDataLoadingFinished()
            setupBookData()
        } else {
            // Kept only until setupBookData sets the list's name as the title after a load.
            setTitle("My Books")
            fetchBooks()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun fetchBooks() {
        // The result comes back through onDataLoaded or onDataLoadingFailed on this activity.
        onDataloadingStarted()
        BusProvider.getInstance()
            .post(GetBookListEvent.OnLoadingStart(StudentAPIRequestUtil.getBookShelf(mUserId, -1)))
    }

    private fun setProperties() {
        // Null when the extra is missing, as with startActivityAsMyBook. The owner flag defaults
        // to false.
        mBookListModel = intent.getParcelableExtra(EXTRA_DATA_BOOK_LIST_MODEL)
        mIsMyBooks = intent.getBooleanExtra(EXTRA_DATA_BOOK_OWNER, false)
    }

    private fun setupBookData() {
        setTitle(mBookListModel?.name ?: "")
        if (null == mBookListModel?.bookModelList || mBookListModel?.bookModelList?.isEmpty() == true) {
            showEmptyContentView()
        } else {
            // Reached only when the check above found the list non-null.
            mBookShelfListAdapter.setDataset(mBookListModel!!.bookModelList)
        }
    }

    private fun setupBookShelfList() {
        rcvBookList.setHasFixedSize(true)
        // Three columns, the same span count given to the item decoration below.
        rcvBookList.layoutManager = GridLayoutManager(this, 3)
        mBookShelfListAdapter = BookShelfListAdapter(this)
        rcvBookList.adapter = mBookShelfListAdapter
        mBookShelfListAdapter.setBookShelfBookTapListener(object : BookShelfListAdapter.BookShelfBookTapListener {
            override fun onBookTap(position: Int, isSelected: Boolean, model: BookModel) {
                // Only the productId and the owner flag go to the detail screen. position and
                // isSelected are not used.
                val productId = model.productId
                BookDetailActivity.startActivity(this@BooksShelfListActivity, productId, mIsMyBooks)
            }
        })
        rcvBookList.addItemDecoration(GridSpacingItemDecoration(3, DisplayUtils.convertDpToPixel(12F, this), true))
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: GetBookListEvent.OnLoadingFinished) {
        dismissProgressDialog()
        onDataLoadingFinished()
        val response = onLoadingFinished.response
        // Either list being non-empty counts as data. With mIsMyBooks set, myBooksList is copied;
        // otherwise the returned list with the opened list's name is, and setupBookData shows the
        // empty view only when that list is missing or empty.
        if ((null != response.bookList && response.bookList.isNotEmpty()) || (null != response.myBooksList && response.myBooksList.isNotEmpty())) {
            val bookListModel = BookListModel()
            if (mIsMyBooks) {
                bookListModel.name = getString(R.string.my_books)
                // If myBooksList is empty but bookList is not, no list is set, so setupBookData
                // shows the empty view.
                if (null != response.myBooksList && response.myBooksList.size>0) {
                    bookListModel.bookModelList = response.myBooksList
                }
            } else {
                bookListModel.name = mBookListModel?.name
                // Example: the opened list is named "Science" and the reply holds lists "Art" and
                // "Science", so the books of "Science" are used. With no name match the model
                // holds null.
                bookListModel.bookModelList = response.bookList?.firstOrNull { it.name == bookListModel.name }?.bookModelList
            }
            mBookListModel = bookListModel
            setupBookData()
        } else {
            // Neither list in the reply has any entries.
            showEmptyContentView()
        }
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: GetBookListEvent.OnLoadingError) {
        // The error code goes to the base class, and the message is also shown as a toast.
        onDataLoadingError(onLoadingError.errorCode)
        MsgUtils.displayToast(this, onLoadingError.errorMessage)
    }

    /**
     * Retrying always fetches the shelf from the server, even if the screen first showed a list
     * passed in the intent.
     */
    override fun onNoInternetLayoutTap() {
        fetchBooks()
    }

    override fun onEmptyContentLayoutTap() {
        fetchBooks()
    }
}

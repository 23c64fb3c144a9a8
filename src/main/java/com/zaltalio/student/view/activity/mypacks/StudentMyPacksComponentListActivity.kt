/*
 * Shows the components of one book for the signed-in user in a vertical list and opens a detail
 * screen when an active component is tapped. Loading runs over the event bus: fetchBookContent
 * posts a loading-start event, and the matching finished or error event comes back to the
 * @Subscribe handlers, which fill the adapter or pass the error code to the base activity. The
 * list-type extra is sent with the request and also decides which screen a tap opens. Fetching an
 * assessment assignment id follows the same post-and-subscribe pattern, with a progress dialog
 * shown until its result or error arrives.
 */
package com.zaltalio.student.view.activity.mypacks

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.zaltalio.R
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.assess.AssessTestAssignmentIdEvent
import com.zaltalio.student.events.networkevents.mypack.MyPackComponentListEvent
import com.zaltalio.student.models.book.BookModel
import com.zaltalio.student.models.book.BookComponent
import com.zaltalio.student.utils.ChallengeUtils
import com.zaltalio.student.view.activity.assess.AssessTestGroupActivity
import com.zaltalio.student.view.adapter.mypacks.MyPacksBookComponentListAdapter
import org.greenrobot.eventbus.Subscribe

class StudentMyPacksComponentListActivity : BaseNetworkActivity() {

    /**
     * Session values and intent extras are read lazily on first use, when the activity already has
     * its context and intent.
     */
    private val userId: String by lazy { UserSessionUtil.getUserId(this) }
    private val userName: String by lazy { UserSessionUtil.getUsername(this) }
    /**
     * A missing extra becomes an empty string, which onCreate treats as a reason to close the
     * screen.
     */
    private val bookId: String by lazy { intent.getStringExtra(EXTRA_BOOK_ID) ?: "" }
    private val bookName: String by lazy { intent.getStringExtra(EXTRA_BOOK_NAME) ?: "" }
    /**
     * Defaults to "read_pack", which matches neither branch in handleComponentTap, so taps open
     * nothing for that list type.
     */
    private val mListingType: String by lazy { intent.getStringExtra(EXTRA_LIST_TYPE) ?: "read_pack" }

    internal var myPacksBookComponentListAdapter: MyPacksBookComponentListAdapter? = null
    var mBookModel: BookModel? = null
    private var title: AppTextView? = null

    override fun getLayoutResource() = R.layout.activity_student_my_packs_book_component_list

    /**
     * Both retry layouts rerun the same request that onStart makes.
     */
    override fun onEmptyContentLayoutTap() {
        fetchBookContent()
    }

    override fun getContentView(): View? {
        return findViewById<RecyclerView>(R.id.content)
    }

    override fun onNoInternetLayoutTap() {
        fetchBookContent()
    }

    /**
     * Loading state is shown before posting; the reply arrives in onDataLoaded or
     * onDataLoadingFailed.
     */
    private fun fetchBookContent() {
        onDataloadingStarted()
        BusProvider.getInstance().post(MyPackComponentListEvent.OnLoadingStart(StudentAPIRequestUtil.getMyPackBookComponentListParams(userName, userId, bookId, mListingType)))
    }

    /**
     * Fetching here rather than in onCreate reloads the list each time the screen becomes visible
     * again, such as after returning from a detail screen.
     */
    override fun onStart() {
        super.onStart()
        fetchBookContent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = findViewById<AppTextView>(R.id.title)

        // finish() only schedules the close, so setupViews still runs afterwards.
        if (userId.isEmpty() || bookId.isEmpty()) {
            finish()
        }

        setupViews()
    }

    private fun setupViews() {
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener { finish() }
        // The title is filled only when a book name was passed in.
        if (bookName.isNotEmpty()) {
            title?.text = bookName
            disableTitle()
        }
        // Taps reach handleComponentTap through onBookComponentTap; onComponentTap has an empty
        // body.
        myPacksBookComponentListAdapter = MyPacksBookComponentListAdapter(object : MyPacksBookComponentListAdapter.BookComponentTapListener {
            override fun onComponentTap(isActive: Boolean, pos: Int, productId: String?) {
            }

            override fun onBookComponentTap(pos: Int, isActive: Boolean, productId: String?, component: BookComponent?) {
                handleComponentTap(pos, isActive, productId, component)
            }

        })
        val layoutManager = LinearLayoutManager(this)
        val itemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        val recyclerView = findViewById<RecyclerView>(R.id.content)
        recyclerView?.run {
            this.layoutManager = layoutManager
            this.addItemDecoration(itemDecoration)
            // Fixed size lets the list skip re-measuring itself when items change.
            this.setHasFixedSize(true)
            this.adapter = myPacksBookComponentListAdapter
        }
    }

    @Subscribe
    fun onDataLoaded(event: MyPackComponentListEvent.OnLoadingFinished) {
        onDataLoadingFinished()
        val book = event.response.book
        // A book with no components shows a toast and closes instead of showing an empty list.
        if (book.bookComponents.isEmpty()) {
            MsgUtils.displayToast(this, getString(R.string.message_error_empty_book_component))
            finish()
        } else {
            mBookModel = event.response.book
            val bookComponents = event.response.book.bookComponents
            setData(bookComponents)
        }
    }

    @Subscribe
    fun onDataLoadingFailed(event: MyPackComponentListEvent.OnLoadingError) {
        onDataLoadingError(event.errorCode)
    }

    /**
     * The !! relies on setupViews having built the adapter in onCreate, which runs before onStart
     * triggers any fetch.
     */
    private fun setData(bookComponents: ArrayList<BookComponent>) {
        myPacksBookComponentListAdapter!!.setData(bookComponents)
    }

    @OnClick(R.id.closeButton)
    fun onCloseButtonClicked() {
        finish()
    }

    @Deprecated("use handeComponentTap(pos: Int, isActive: Boolean, productId: String?, component: BookComponent?) instead")
    private fun handleComponentTap(isActive: Boolean, position: Int, productId: String) {
        if (isActive) {
            when (mListingType) {
                "question_pack_group" -> {
                    ChallengeUtils.goToQPGDetail(this, productId)
                }
                "assessment_test_group" -> {
                    AssessTestGroupActivity.startActivity(this, productId)
                }
            }
        }
    }

    /**
     * The progress dialog stays up until either AssessTestAssignmentIdEvent handler below
     * dismisses it.
     */
    private fun getAssignmentId(productId: String) {
        showProgressDialog(null)
        BusProvider.getInstance().post(AssessTestAssignmentIdEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestAssignment(userId, productId)))
    }

    /**
     * The productId argument is ignored; the id comes from the component, becoming an empty string
     * when the component is null.
     */
    private fun handleComponentTap(pos: Int, isActive: Boolean, productId: String?, component: BookComponent?) {
        if (isActive) {
            when (mListingType) {
                "question_pack_group" -> {
                    val productId = component?.productId ?: ""
                    ChallengeUtils.goToQPGDetail(this, productId)
                }
                "assessment_test_group" -> {
                    val productId = component?.productId ?: ""
                    AssessTestGroupActivity.startActivity(this, productId)
                }
            }
        }
    }

    /**
     * Opens the mock test with the assignment id from the response once the progress dialog is
     * closed.
     */
    @Subscribe
    fun onDataLoaded(event: AssessTestAssignmentIdEvent.OnLoadingFinished) {
        dismissProgressDialog()
        val response = event.response
        ChallengeUtils.loadMockTest(this, response.assignmentId)
    }

    @Subscribe
    fun onDataLoadingFailed(event: AssessTestAssignmentIdEvent.OnLoadingError) {
        dismissProgressDialog()
        // A 410 response shows its message in a dialog the user must dismiss; every other error
        // code only shows a toast.
        if (event.responseCode == 410) {
            MsgUtils.displayMessageDialog(this@StudentMyPacksComponentListActivity, null, event.errorMessage,
                    object : MsgUtils.AlertDialogCallback {
                        override fun onButtonClick(di: DialogInterface, btnType: Int, input: String?) {
                            di.dismiss()
                        }
                    })
        } else {
            MsgUtils.displayToast(this, event.errorMessage)
        }
    }

    companion object {

        /**
         * Intent keys read by the lazy fields; the list-type key uses a different naming style
         * from the other two.
         */
        const val EXTRA_BOOK_ID = "book_id"
        const val EXTRA_BOOK_NAME = "book_name"
        const val EXTRA_LIST_TYPE = "EXTRA_LIST_TYPE"
    }

}

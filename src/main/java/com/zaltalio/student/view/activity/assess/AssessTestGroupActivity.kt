/*
 * Shows one assessment test group, identified by a product id from the intent: its header details,
 * a passport action area and a two-column grid of its tests. onCreate closes the screen if the
 * product id or the session user id is missing, then sets up views and posts a detail request on
 * the event bus. The @Subscribe handlers receive the finished or failed events, either filling the
 * views through initData or reporting the error code. Taps on a test card lead to the test detail
 * screen, passport purchase or book checkout, depending on whether the test is unlocked and
 * whether it needs a passport. Retry taps repeat the same fetch.
 */
package com.zaltalio.student.view.activity.assess

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.GridSpacingItemDecoration
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.assess.AssessTestAssignmentIdEvent
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupDetailEvent
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel
import com.zaltalio.student.models.assess.AssessTestModel
import com.zaltalio.student.models.book.BookComponent
import com.zaltalio.student.models.ereader.BookComponentProduct
import com.zaltalio.student.models.passport.PassportCategory
import com.zaltalio.student.utils.ChallengeUtils
import com.zaltalio.student.utils.IntentUtils
import com.zaltalio.student.view.activity.books.BookDetailActivity
import com.zaltalio.student.view.adapter.assess.AssessTestGroupPackListAdapter
import com.zaltalio.student.view.customview.PassportActionView
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity
import kotlinx.android.synthetic.main.activity_assess_test_group.*
import org.greenrobot.eventbus.Subscribe

class AssessTestGroupActivity : BaseNetworkActivity() {
    private var mProductId: String? = null

    private var assessTestAdapter: AssessTestGroupPackListAdapter? = null


    companion object {
        const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"

        @JvmStatic
        fun startActivity(context: Context, bookComponent: BookComponent, assesmentTestGroupComponent: BookComponentProduct) {
            val intent = Intent(context, AssessTestGroupActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ID, assesmentTestGroupComponent.productId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, productId: String) {
            val intent = Intent(context, AssessTestGroupActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ID, productId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_assess_test_group
    }

    override fun getContentView(): View {
        return coordinatorLayout
    }

    /**
     * The lookup is lazy, so it first runs in the check in onCreate; an empty id closes the screen
     * there.
     */
    private val userId: String by lazy { UserSessionUtil.getUserId(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mProductId = intent.getStringExtra(EXTRA_PRODUCT_ID)
        // Returning early skips setupView and the fetch, which is what lets the later mProductId!!
        // uses rely on a non-null id.
        if (mProductId.isNullOrEmpty() || userId.isEmpty()) {
            finish()
            return
        }
        setupView()
        fetchAssessmentTestGroupDetails(mProductId!!)
    }

    private fun fetchAssessmentTestGroupDetails(productId: String) {
        // The progress dialog opened here is dismissed by both detail handlers, whether the load
        // succeeds or fails.
        onDataloadingStarted()
        showProgressDialog(getString(R.string.progress_dialog_loading_text))
        // The request goes out over the bus, and the reply comes back as
        // AssessTestGroupDetailEvent.OnLoadingFinished or OnLoadingError to the subscribers below.
        BusProvider.getInstance().post(AssessTestGroupDetailEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestGroupDetailParams(userId, productId)))
    }

    private fun getAssignmentId(testId: String) {
        onDataloadingStarted()
        BusProvider.getInstance().post(AssessTestAssignmentIdEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestAssignment(userId, testId)))
    }

    @Subscribe
    fun questionPackLoaded(onLaodingFinished: AssessTestGroupDetailEvent.OnLoadingFinished) {
        dismissProgressDialog()
        // A finished event with a null response is reported as error code 101, and the apply below
        // is skipped, so the views stay unfilled.
        if (onLaodingFinished.response == null) {
            onDataLoadingError(101)
        } else {
            onDataLoadingFinished()
        }
        onLaodingFinished.response?.apply {
            initData(this)
        }
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: AssessTestAssignmentIdEvent.OnLoadingError) {
        onDataLoadingError(onLoadingError.responseCode)
        // Code 410 shows a message dialog that the user must dismiss, while every other code only
        // shows a toast.
        if (onLoadingError.responseCode == 410) {
            MsgUtils.displayMessageDialog(this, null, onLoadingError.errorMessage, MsgUtils.AlertDialogCallback { dialog, _, _ -> dialog.dismiss() })
        } else {
            MsgUtils.displayToast(this, onLoadingError.errorMessage)
        }
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: AssessTestAssignmentIdEvent.OnLoadingFinished) {
        onDataLoadingFinished()
        val response = onLoadingFinished.response
        // The assignment id from the response is handed to ChallengeUtils.loadMockTest to open the
        // test.
        ChallengeUtils.loadMockTest(this, response.assignmentId)
    }

    @Subscribe
    fun questionPackLoadingFailed(onLoadingError: AssessTestGroupDetailEvent.OnLoadingError) {
        dismissProgressDialog()
        onDataLoadingError(onLoadingError.errorCode)
    }


    private fun setupView() {
        // The title changes only when the caller supplied this extra; otherwise the default title
        // stays.
        if (intent.hasExtra("section_heading")) {
            title = intent.getStringExtra("section_heading")
        }

        enableHomeButtonIcon()

        aibBackButton.setOnClickListener { finish() }

        assessTestAdapter = AssessTestGroupPackListAdapter()
        // The span count 2 must match the one passed to GridSpacingItemDecoration below, or the
        // spacing won't line up with the columns.
        rcvPackList.layoutManager = GridLayoutManager(this, 2)
        rcvPackList.adapter = assessTestAdapter

        assessTestAdapter?.setAssessTestPackViewActionButtonTap(object : AssessTestGroupPackListAdapter.OnAssessTestPackActionButtonClicked {
            override fun onAssessPackActionButtonTap(model: AssessTestModel) {
                // Unlocked tests open their detail screen. A locked test that needs a passport
                // opens passport purchase, and any other locked test goes to checkout for its
                // book.
                if (model.isUnlocked) {
                    AnalyticsUtils.trackUserClickedOnAssessTestCard(model.productId,
                            model.productName,
                            model.publisherName)
                    this@AssessTestGroupActivity.apply {
                        startActivity(IntentUtils.getAssessTestDetailIntent(this, model.testUUID, model.assessmentTestGroupName))
                    }
                } else {
                    if (model.isRequiresPassport) {
                        Intent(this@AssessTestGroupActivity, PurchasePassportActivity::class.java).apply {
                            startActivity(this)
                        }
                    } else {
                        AnalyticsUtils.trackUserClickedOnBuyOnlineFromAssessDetails(model.productId, model.productName, model.publisherName)
                        startActivity(IntentUtils.getBookCheckoutIntent(this@AssessTestGroupActivity, model.bookId))
                        // Only the checkout branch closes this screen, so returning from checkout
                        // does not land back on this pack.
                        finish()
                    }
                }
            }
        })

        // A spacing of 16dp is converted to pixels for the current display density.
        rcvPackList.addItemDecoration(GridSpacingItemDecoration(2, DisplayUtils.convertDpToPixel(16f, this), true))
    }

    private fun initData(assssTestGroupDetail: AssessTestGroupDetailModel) {
        // Black stays as the backdrop when there is no banner URL, or until the banner image
        // loads.
        ivBgImage.setBackgroundColor(Color.BLACK)
        // Null model fields are shown as empty text rather than the string "null".
        tvPackName.text = assssTestGroupDetail.getProductName() ?: ""
        tvAuthorName.text = assssTestGroupDetail.getAuthorName() ?: ""
        tvPublisherName.text = assssTestGroupDetail.getPublisherName() ?: ""
        tvLongDescription.text = assssTestGroupDetail.getDetailedDescription() ?: ""
        passportActionView.setPassportData(assssTestGroupDetail.getPassportCategory(), assssTestGroupDetail.isBuyPassportPrompt)
        passportActionView.setPassportActionListener(object : PassportActionView.PassportActionListener {
            // Left empty, so the action button does nothing on this screen.
            override fun onActionBtnClick() {
            }

            override fun onPassportBtnClick() {
                AnalyticsUtils.trackStudentClickedBuyPassportFrom(getString(R.string.passport_button_entry_test_group))
                // A null passport category shows a toast instead of opening the purchase screen.
                openPassportScreen(assssTestGroupDetail.getPassportCategory())
            }

            override fun onExploreActionClick() {
                BookDetailActivity.startActivity(this@AssessTestGroupActivity, assssTestGroupDetail.bookId, false)
            }
        })
        if (!assssTestGroupDetail.getPublisherLogoUrl().isNullOrEmpty()) {
            HLImageLoader.getPicassoInstance(this).load(assssTestGroupDetail.getPublisherLogoUrl()).into(ivPublisherLogo)
        }
        if (!assssTestGroupDetail.getBannerImageUrl().isNullOrEmpty()) {
            HLImageLoader.getPicassoInstance(this).load(assssTestGroupDetail.getBannerImageUrl()).into(ivBgImage)
        }

        assessTestAdapter?.setData(assssTestGroupDetail.getAssessmentTests(), 0)


    }

    /**
     * The product id is non-null here because onCreate returns before setup when it is missing.
     */
    override fun onEmptyContentLayoutTap() {
        fetchAssessmentTestGroupDetails(mProductId!!)
    }

    override fun onNoInternetLayoutTap() {
        fetchAssessmentTestGroupDetails(mProductId!!)
    }

    private fun openPassportScreen(passportCategory: PassportCategory?) {
        if (passportCategory == null) {
            Toast.makeText(this, "No passport details received", Toast.LENGTH_SHORT).show()
        } else {
            PurchasePassportActivity.startActivity(this, passportCategory)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the home tap as handled here, which AssessTakeTestActivity does not
        // do.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows a store tab of publisher books, with an optional passport banner and an optional ad
 * banner. The view setup wires the book adapter and then calls loadBookList. That method copies
 * the exam and study-level filters from the parent StoreBottomNavBarFragment and posts a
 * GetStoreBookListEvent.OnLoadingStart request on the event bus. Replies come back through the
 * subscribed OnLoadingFinished and OnLoadingError handlers, which end the base-class loading state
 * and either bind the result or report the error code. Tapping a book opens checkout only when the
 * connectivity check passes, and retry taps reload the list.
 */
package com.zaltalio.student.ui.bottombar.store.publisher

import android.os.Bundle
import android.view.View
import com.zaltalio.R
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.NetworkUtil
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.view.GridSpacingItemDecoration
import com.zaltalio.common.view.fragment.BaseNetworkFragmentV2
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.store.GetStoreBookListEvent
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.ui.bottombar.store.StoreBottomNavBarFragment
import com.zaltalio.student.ui.bottombar.store.data.StoreBookListModel
import com.zaltalio.student.utils.IntentUtils
import com.zaltalio.student.view.adapter.books.BookShelfListAdapter
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_publisher_plans.*
import org.greenrobot.eventbus.Subscribe

class StorePublisherFragment : BaseNetworkFragmentV2() {

    /**
     * Read from preferences on first access and kept for the fragment's life, defaulting to an
     * empty string; the first access happens in loadBookList, so context must already be attached.
     */
    val mUserId: String by lazy {
        PreferencesUtils.getString(context, "user_id", "")
    }

    val mUserName: String by lazy {
        PreferencesUtils.getString(context, "username", "")
    }

    /**
     * Overwritten by readFilters before every request; a null value is sent as an empty id.
     */
    var exam: ExamModel? = null
    var studyLevel: StudyLevel? = null

    /**
     * Assigned in onViewCreated; bindData running before then would throw.
     */
    lateinit var mAdapter: BookShelfListAdapter
    fun openBookCheckout(productId: String) {
        // Without a connection the user gets a toast instead of the checkout screen.
        if (NetworkUtil.getConnectivityStatusString(activity)) {
            startActivity(IntentUtils.getBookCheckoutIntent(activity, productId))
        } else {
            MsgUtils.displayToast(activity, R.string.error_internet_unavailable)
        }
    }

    override fun getContentView(): View {
        return container
    }

    override fun getLayoutResource(): Int  = R.layout.fragment_publisher_plans

    fun loadBookList() {
        onDataloadingStarted()
        // Filters are read here, not cached, so each reload uses the parent's current selection;
        // outside that parent the previous values stay.
        readFilters()

        BusProvider.getInstance().post(
            GetStoreBookListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getStoreBookListParams(
                    mUserName,
                    mUserId,
                    studyLevel?.studyLevelId ?: "",
                    exam?.id ?: ""
                )
            )
        )
    }

    fun loadPassportBanner(bannerUrl: String?) {
        if (bannerUrl.isNullOrEmpty()) {
            ivPassportBanner.visibility = View.GONE
            // A null or empty URL hides both the banner and the view next to it together.
            llBannerOrView.visibility = View.GONE
        } else {
            ivPassportBanner.visibility = View.VISIBLE
            llBannerOrView.visibility = View.VISIBLE
            HLImageLoader.loadImage(context!!, bannerUrl, ivPassportBanner)
        }
    }

    fun loadAdBannerImage(adBannerUrl: String?) {
        if (adBannerUrl.isNullOrEmpty()) {
            // Only the image is hidden here; this banner has no companion view.
            ivThemeBanner.visibility = View.GONE

        } else {
            ivThemeBanner.visibility = View.VISIBLE
            HLImageLoader.loadImage(context!!, adBannerUrl, ivThemeBanner)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivPassportBanner.setOnClickListener {
            onPassportBannerClick()
        }

        mAdapter = BookShelfListAdapter(context!!)
        rcvPublisherBooks.adapter = mAdapter
        // Turned off so the list scrolls with its enclosing layout rather than on its own.
        rcvPublisherBooks.isNestedScrollingEnabled = false
        rcvPublisherBooks.setHasFixedSize(true)
        // Spacing assumes two columns with 12dp gaps converted to pixels, including outer edges.
        rcvPublisherBooks.addItemDecoration(GridSpacingItemDecoration(2, DisplayUtils.convertDpToPixel(12f, context), true))

      mAdapter.setBookShelfBookTapListener { _, _, bookModel ->
          openBookCheckout(bookModel.productId)
      }

        // Runs after the adapter is set so a reply can be bound straight away.
        loadBookList()

    }

    fun onPassportBannerClick() {
        if(parentFragment is StoreBottomNavBarFragment) {
            (parentFragment as StoreBottomNavBarFragment).scrollPassportScreen()
        }
    }

    fun readFilters() {
        if(parentFragment is StoreBottomNavBarFragment) {
            val examType   = (parentFragment as StoreBottomNavBarFragment).filterExam
            val studyLevel   = (parentFragment as StoreBottomNavBarFragment).filterStudyLevel
            exam = examType
            this.studyLevel = studyLevel
        }
    }

    fun bindData(model: StoreBookListModel) {
        loadAdBannerImage(model.adBanner)
        loadPassportBanner(model.passportBanner)

        // The empty state shows when publisherPlans is null, its list is null, or the list is
        // empty, with fallback text if none is supplied.
        if(model.publisherPlans?.bookModelArrayList.isNullOrEmpty()) {
            noContentLayout.visibility = View.VISIBLE
            tvNoContent.text = model.publisherPlans?.noContentText ?: "No Books Available"
        } else {
            noContentLayout.visibility = View.GONE
        }

        // A null list leaves the adapter's previous items; an empty list is passed on and clears
        // them.
        model.publisherPlans?.bookModelArrayList?.let { mAdapter.setDataset(it) }
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: GetStoreBookListEvent.OnLoadingFinished) {
        onDataLoadingFinished()
        // A null response ends loading without touching the views.
        onLoadingFinished.response?.let { bindData(it) }
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: GetStoreBookListEvent.OnLoadingError) {
        onDataLoadingError(onLoadingError.errorCode)
    }

    /**
     * Both retry layouts repeat the full filter read and request.
     */
    override fun onNoInternetLayoutTap() {
        loadBookList()
    }

    override fun onEmptyContentLayoutTap() {
        loadBookList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): StorePublisherFragment {
            return StorePublisherFragment()
        }
    }
}

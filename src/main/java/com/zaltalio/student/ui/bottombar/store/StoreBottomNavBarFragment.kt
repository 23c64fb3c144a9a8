/*
 * Drives the store tab through the event bus. Once the view exists, it posts a layout request
 * built from the stored user name and id plus the current filter. The answer fills the pager,
 * takes the study level and exam the server marked selected, and tells the host activity whether
 * to show the filter. A filter confirmed in the bottom sheet replaces those values, drops any
 * requested tab and posts a new request. The host activity is reached through the listener set in
 * onAttach and cleared in onDetach.
 */
package com.zaltalio.student.ui.bottombar.store

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.NetworkUtil
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.genericevents.BottomNavBarEvent
import com.zaltalio.student.events.networkevents.store.GetStoreLayoutEvent
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.ExamsFilterModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.models.store.ResponseStoreLayout
import com.zaltalio.student.ui.bottombar.store.adapter.StudentStorePagerAdapter
import com.zaltalio.student.view.fragment.bottomnavbar.BaseBottomNavBarItemFragment
import com.zaltalio.student.view.fragment.bottomsheetfilters.ExamFilterFragment
import org.greenrobot.eventbus.Subscribe

/**
 * The dashboard's store tab. It loads the store layout for the filtered study level and exam and
 * shows one page per store tab (plans, publisher books, passport). The pages read the filter from
 * here; a new filter reloads the layout, which rebuilds every page.
 */
class StoreBottomNavBarFragment : BaseBottomNavBarItemFragment() {

    /**
     * Null when the host activity does not implement the listener; every call made through it is
     * then skipped.
     */
    private var mListener: BaseBottomNavBarItemFragment.OnFilterInteractionListener? = null
    private lateinit var mPagerAdapter: StudentStorePagerAdapter
    private lateinit var mViewPager: ViewPager
    /**
     * Replaced by each layout response and possibly null. A null value hides the toolbar filter
     * and makes filter clicks end without opening the sheet.
     */
    private var mExamsFilterModel: ExamsFilterModel? = null

    /**
     * The tab asked for by newInstance(String); each layout response shows it until a filter is
     * picked, as the default store fragment that the dashboard shows first is answered here too.
     */
    private var mSelectTab: String? = null

    /**
     * Set by refreshFilters from each response and by the filter sheet. A response whose selected
     * ids match nothing keeps the previous value.
     */
    var filterExam: ExamModel? = null
        private set
    var filterStudyLevel: StudyLevel? = null
        private set

    /**
     * The lazy read needs context, so its first use must come after onAttach. The value is then
     * kept for the fragment's life even if the preference changes.
     */
    private val mUserId: String by lazy { PreferencesUtils.getString(context, "user_id", "") }
    private val mUserName: String by lazy { PreferencesUtils.getString(context, "username", "") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = activity as? BaseBottomNavBarItemFragment.OnFilterInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelectTab = arguments?.getString(ARG_SELECT_TAB)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_student_store_bottom_nav, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewPager = view.findViewById(R.id.storeViewPager)
        // Using childFragmentManager ties the pages to this fragment rather than to the activity.
        mPagerAdapter = StudentStorePagerAdapter(childFragmentManager)
        mViewPager.adapter = mPagerAdapter
        view.findViewById<TabLayout>(R.id.storeTabLayout).setupWithViewPager(mViewPager)
        // Both filters are still null on the first request, so the study level and exam ids go out
        // as empty strings.
        loadStoreLayout()
    }

    private fun loadStoreLayout() {
        BusProvider.getInstance().post(GetStoreLayoutEvent.OnLoadingStart(StudentAPIRequestUtil.getStoreLayoutParams(
                mUserName, mUserId, filterStudyLevel?.studyLevelId ?: "", filterExam?.id ?: "")))
    }

    @Subscribe
    fun onStoreLayoutLoaded(onLoadingFinished: GetStoreLayoutEvent.OnLoadingFinished) {
        // A finished event without a response is ignored, leaving the pager and filters as they
        // were.
        val layout: ResponseStoreLayout = onLoadingFinished.response ?: return
        mExamsFilterModel = layout.examsFilterModel
        mListener?.showToolbarFilter(mExamsFilterModel != null)
        // The filters are resolved before setData, so they are already current when the adapter
        // gets the new tabs.
        refreshFilters()

        // A missing tab list is passed as an empty list rather than null.
        val tabs = layout.storeTabDetails ?: ArrayList()
        mPagerAdapter.setData(tabs)
        val selectTab = mSelectTab
        if (selectTab != null) {
            mViewPager.currentItem = mPagerAdapter.getTabPos(selectTab)
        } else {
            // Without a requested tab, the tab the server marks active is shown.
            val activeIndex = tabs.indexOfFirst { it.active }
            // indexOfFirst returns -1 when no tab is active, and the pager then stays on its
            // current page. When several tabs are active, the first is shown.
            if (activeIndex >= 0) mViewPager.currentItem = activeIndex
        }
    }

    @Subscribe
    fun onStoreLayoutLoadingFailed(onLoadingError: GetStoreLayoutEvent.OnLoadingError) {
        MsgUtils.displayToast(activity, onLoadingError.errorMessage)
    }

    /**
     * Takes the study level and exam the server selected for this layout.
     */
    private fun refreshFilters() {
        // Every study level is scanned, so if several match, the last match wins. Exams are
        // checked only inside a matching level, so an exam id from another level is never picked.
        mExamsFilterModel?.studyLevelArrayList?.forEach { sl ->
            if (sl.studyLevelId == mExamsFilterModel?.selectedStudyLevelId) {
                filterStudyLevel = sl
                sl.examList?.forEach { exam ->
                    if (exam.id == mExamsFilterModel?.selectedPlanCategoryId) {
                        filterExam = exam
                    }
                }
            }
        }
        // The text is set even when no level or exam matched, with each missing name shown as
        // empty text.
        mListener?.setFilterText(filterStudyLevel?.studyLevelName ?: "", filterExam?.name ?: "")
    }

    @Subscribe
    fun onBottomNavBarEvent(bottomNavBarEvent: BottomNavBarEvent) {
        if (bottomNavBarEvent.action == BottomNavBarEvent.ACTION_FILTER_CLICKED) {
            filterButtonClicked()
        }
    }

    private fun filterButtonClicked() {
        AnalyticsUtils.trackUserClickedChangeExamFilter()
        // The click is tracked before the connectivity check, so an offline click is still
        // counted, though no sheet opens.
        if (!NetworkUtil.getConnectivityStatusString(activity)) {
            MsgUtils.displayToast(activity, getString(R.string.error_internet_unavailable))
            return
        }
        // Without a filter model from the last response there is nothing to offer, so the click
        // ends with no message.
        val examsFilterModel = mExamsFilterModel ?: return
        val filterSheet = ExamFilterFragment.newInstance(examsFilterModel)
        filterSheet.setFilterActionListener(object : ExamFilterFragment.FilterActionListener {
            // Taps inside the sheet change nothing here; only a confirmed selection is applied.
            override fun onFilterTapped(studyLevelId: String, planCategoryId: String) {
            }

            override fun onFilterSelected(studyLevel: StudyLevel?, examModel: ExamModel?) {
                // Either value may be null and is stored as it is; the next response can still
                // replace it through refreshFilters.
                filterStudyLevel = studyLevel
                filterExam = examModel
                mListener?.setFilterText(studyLevel?.studyLevelName ?: "", examModel?.name ?: "")
                // Clearing the requested tab lets the new layout open on its server-active tab
                // instead of the one asked for at creation.
                mSelectTab = null
                // The reload is posted before the sheet is dismissed; its answer arrives later
                // through onStoreLayoutLoaded.
                loadStoreLayout()
                filterSheet.dismiss()
                AnalyticsUtils.trackUserClickedApplyForFilter()
            }
        })
        filterSheet.show(childFragmentManager, ExamFilterFragment.TAG)
    }

    /**
     * Shows the passport page, as the plans and publisher pages' passport banners ask.
     */
    fun scrollPassportScreen() {
        // Must be called after onViewCreated, since mViewPager is lateinit and is set only there.
        mViewPager.currentItem = mPagerAdapter.getPassportTabPos()
    }

    companion object {
        private const val ARG_SELECT_TAB = "select_tab"

        @JvmStatic
        fun newInstance(): StoreBottomNavBarFragment = StoreBottomNavBarFragment()

        /**
         * @param selectTab the attr of the store tab to open: "doubts" (plans), "books" or "passport"
         */
        @JvmStatic
        fun newInstance(selectTab: String): StoreBottomNavBarFragment = StoreBottomNavBarFragment().apply {
            // Kept in the arguments bundle so the requested tab survives the system recreating the
            // fragment; onCreate reads it back.
            arguments = Bundle().apply { putString(ARG_SELECT_TAB, selectTab) }
        }
    }
}

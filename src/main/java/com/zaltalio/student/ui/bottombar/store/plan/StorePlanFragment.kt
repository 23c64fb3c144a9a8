/*
 * Shows the store's plan groups along with an ad banner and a passport banner. When the view is
 * created, it sets up the list adapter and starts loading the plans. Loading posts a request event
 * on the bus, built from the user name and id stored in preferences and from the exam and
 * study-level filters held by the parent fragment. The @Subscribe handlers take the reply: a
 * response fills the banners, the empty-state layout and the list, and an error code goes to the
 * base class. Tapping a plan opens its detail screen with the category and study-level ids from
 * the most recent response.
 */
package com.zaltalio.student.ui.bottombar.store.plan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.view.SpacesItemDecoration
import com.zaltalio.common.view.fragment.BaseNetworkFragmentV2
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.store.GetStorePlanListEvent
import com.zaltalio.student.interfaces.StoreInterface
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.models.store.PlanTypeModel
import com.zaltalio.student.ui.bottombar.store.StoreBottomNavBarFragment
import com.zaltalio.student.ui.bottombar.store.data.StorePlanListModel
import com.zaltalio.student.view.activity.StorePlanTypeDetailActivity
import com.zaltalio.student.view.adapter.store.StorePlanTypeGroupListAdapter
import org.greenrobot.eventbus.Subscribe

class StorePlanFragment : BaseNetworkFragmentV2() {

    private lateinit var adapter: StorePlanTypeGroupListAdapter
    private var exam: ExamModel? = null
    private var studyLevel: StudyLevel? = null
    /**
     * Starts as an empty string and is replaced by each response's selected category; it is passed
     * unchanged to the detail screen.
     */
    private var planCategoryId: String? = ""
    /**
     * Stays null until a response arrives; while it is null, the detail screen gets the study
     * level from the filters instead.
     */
    private var selectedStudyLevelId: String? = null

    override fun getLayoutResource(): Int = R.layout.fragment_store_plans
    override fun getContentView(): View = requireView().findViewById<NestedScrollView>(R.id.container)


    companion object {
        @JvmStatic
        fun newInstance(): StorePlanFragment = StorePlanFragment()
    }


    /**
     * Read from preferences only on the first access, defaulting to "" when nothing is stored; the
     * value is then cached for the life of this instance, so the fragment must have a context by
     * that first access.
     */
    private val userIdLazy: Lazy<String?> = lazy { PreferencesUtils.getString(context, "user_id", "") }
    private val userNameLazy = lazy { PreferencesUtils.getString(context, "username", "") }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null or empty URL hides the banner; any other URL shows it and loads the image into it.
     */
    fun loadAdBannerImage(adBannerUrl: String?) {
        if (adBannerUrl.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.ivThemeBanner).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.ivThemeBanner).visibility = View.VISIBLE
            HLImageLoader.loadImage(context!!, adBannerUrl, requireView().findViewById(R.id.ivThemeBanner))
        }
    }

    /**
     * The passport image and the llBannerOrView layout are shown and hidden together, based on the
     * same URL.
     */
    private fun loadPassportBanner(bannerUrl: String?) {
        if (bannerUrl.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.ivPassportBanner).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llBannerOrView).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.ivPassportBanner).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llBannerOrView).visibility = View.VISIBLE
            HLImageLoader.loadImage(context!!, bannerUrl, requireView().findViewById(R.id.ivPassportBanner))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks the parent to scroll to the passport screen; nothing happens if the parent is not a
        // StoreBottomNavBarFragment.
        requireView().findViewById<ImageView>(R.id.ivPassportBanner).setOnClickListener { onPassportBannerClick() }
        adapter = StorePlanTypeGroupListAdapter(context!!, object : StoreInterface.PlanTypeTapListener {
            override fun onItemTap(model: PlanTypeModel) {
                openPlanTypeDetail(model)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rcvStorePlans).adapter = adapter

        //disabling scroll so that scroll wont be intercepted and only the parent scroll gets the scroll
        requireView().findViewById<RecyclerView>(R.id.rcvStorePlans).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rcvStorePlans).setHasFixedSize(true)


        requireView().findViewById<RecyclerView>(R.id.rcvStorePlans).addItemDecoration(
                SpacesItemDecoration(context!!,
                        R.dimen.margin_top_bottom_home_section_card,
                        true, false))

        // Runs each time the view is recreated, so returning to this fragment always fetches fresh
        // plans.
        loadStorePlans()
    }

    /**
     * If the parent is not a StoreBottomNavBarFragment, the previous filters are kept, and those
     * start out null.
     */
    private fun syncFilters() {
        val storeBottomNavBarFragment: StoreBottomNavBarFragment? = parentFragment as? StoreBottomNavBarFragment
        storeBottomNavBarFragment?.let {
            this.exam = it.filterExam
            this.studyLevel = it.filterStudyLevel
        }
    }

    fun onPassportBannerClick() {
        val fragment = parentFragment as? StoreBottomNavBarFragment
        fragment?.scrollPassportScreen()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * Both retry taps repeat the same request with the current filters.
     */
    override fun onNoInternetLayoutTap() {
        loadStorePlans()
    }

    override fun onEmptyContentLayoutTap() {
        loadStorePlans()
    }

    /**
     * The loading state is entered first and the filters are synced next, so the request reflects
     * the parent's current selection. A missing study level or exam is sent as "".
     */
    private fun loadStorePlans() {
        onDataloadingStarted()
        syncFilters()
        BusProvider.getInstance().post(
                GetStorePlanListEvent.OnLoadingStart(StudentAPIRequestUtil.getStorePlanListParams(
                        mUserName, mUserId, studyLevel?.studyLevelId ?: "", exam?.id
                                ?: "")))
    }

    val mUserName: String by userNameLazy
    val mUserId: String? by userIdLazy

    private fun openPlanTypeDetail(selectedPlanTypeModel: PlanTypeModel) {

        AnalyticsUtils.trackStudentClickedPlanType(selectedPlanTypeModel.productId, selectedPlanTypeModel.productName)
        val intent = Intent(activity, StorePlanTypeDetailActivity::class.java)
        intent.putExtra("selected_plan_type", selectedPlanTypeModel)
        intent.putExtra("plan_type_id", selectedPlanTypeModel.productId)
        // The study level chosen by the server wins; for example, if the response had no selection
        // and the filter level is "7", then "7" is sent.
        intent.putExtra("selected_study_level_id", selectedStudyLevelId ?: studyLevel?.studyLevelId)
        intent.putExtra("plan_category_id", planCategoryId)
        startActivity(intent)
    }

    /**
     * A null response ends the loading state but leaves the banners, the empty-state layout and
     * the list as they were.
     */
    @Subscribe
    fun onDataLoaded(onLoadingFinished: GetStorePlanListEvent.OnLoadingFinished) {
        onDataLoadingFinished()
        onLoadingFinished.response?.let { showStorePlans(it) }
    }

    private fun showStorePlans(model: StorePlanListModel) {
        planCategoryId = model.selectedPlanCategoryId
        selectedStudyLevelId = model.selectedStudyLevelId

        loadAdBannerImage(model.adBanner)
        loadPassportBanner(model.passportBanner)
        // The empty-state layout shows when storePlansModel is null or its group list is null or
        // empty.
        if (model.storePlansModel?.planTypeGroupModels.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.noContentLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.noContentLayout).visibility = View.GONE
        }

        // When the list is null, the adapter keeps its previous rows; an empty list is passed
        // through.
        model.storePlansModel?.planTypeGroupModels?.let {
            adapter.setDataset(it)
        }
    }


    /**
     * The error code decides which failure layout the base class shows; its retry taps come back
     * to loadStorePlans.
     */
    @Subscribe
    fun onDataLoadingFailed(error: GetStorePlanListEvent.OnLoadingError) {
        onDataLoadingError(error.errorCode)
    }


}

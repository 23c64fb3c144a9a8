/*
 * Shows the store's passport purchase screen, made of a row of selectable options, a compact
 * benefit grid, expandable benefit groups and a buy button. After the view is built, it posts a
 * details request on the event bus, filtered by the parent screen's exam and study level. The
 * answer comes back through the subscribed success and error handlers. These fill the banners and
 * all three adapters, then preselect the option that matches the category from the arguments.
 * Tapping an option stores it and highlights its benefits in both benefit lists, and buying opens
 * checkout for that stored option.
 */
package com.zaltalio.student.ui.bottombar.store.passport

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.HorizontalSpacesItemDecoration
import com.zaltalio.common.view.fragment.BaseNetworkFragmentV2
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.passport.GetStorePassportDetailsEvent
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.models.passport.PassportBenefitGroup
import com.zaltalio.student.models.passport.PassportCategory
import com.zaltalio.student.models.passport.PassportModelV2
import com.zaltalio.student.models.passport.PassportOptions
import com.zaltalio.student.models.store.ZaltaLioProductModel
import com.zaltalio.student.ui.bottombar.store.StoreBottomNavBarFragment
import com.zaltalio.student.ui.bottombar.store.passport.adapter.PassportBenefitGroupListAdapter
import com.zaltalio.student.ui.bottombar.store.passport.adapter.PassportHeaderListAdapter
import com.zaltalio.student.view.activity.PaymentCheckoutActivity
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PassportBenefitBottomListFragment
import com.zaltalio.student.view.fragment.bottomnavbar.passport.adapter.PassportBenefitMiniListAdapter
import org.greenrobot.eventbus.Subscribe

/**
 * The three adapters are lateinit and are only assigned in onViewCreated, so the data handler and
 * the option callbacks depend on the view having been created first.
 */
class StorePassportFragment : BaseNetworkFragmentV2() {

    /**
     * Stays null until the header listener reports a tap; while it is null, onBuyClicked does
     * nothing.
     */
    private var selectedOption: PassportOptions? = null
    private lateinit var headerAdapter: PassportHeaderListAdapter
    private lateinit var benefitMiniAdapter: PassportBenefitMiniListAdapter
    private lateinit var benefitGroupAdapter: PassportBenefitGroupListAdapter

    /**
     * Taken from the arguments in onCreate and handed to headerAdapter.setDefaultSelected after
     * each load.
     */
    var mPassportCategory: PassportCategory? = null

    // Filter used for the last passport details request
    private var studyLevel: StudyLevel? = null
    /**
     * Copied from the parent by syncFilterSelection just before each request;
     * refreshIfFilterChanged compares the parent's current filter against these copies.
     */
    private var exam: ExamModel? = null
    /**
     * Both lazy values are read from preferences once, on first access, and reused for every later
     * request.
     */
    val mUserId by lazy { PreferencesUtils.getString(context, "user_id", "") }
    val mUserName by lazy { PreferencesUtils.getString(context, "username", "") }
    /**
     * Set from the user session in onViewCreated; onStart replaces it only when it and the stored
     * exam id are both non-empty and differ.
     */
    private var currentExamId = ""

    override fun getContentView(): View {
        return requireView().findViewById<NestedScrollView>(R.id.content)
    }

    /**
     * Works only when hosted inside StoreBottomNavBarFragment; under any other parent, exam and
     * studyLevel keep their old values, starting as null, and the request sends empty ids.
     */
    private fun syncFilterSelection() {
        val parent = parentFragment
        if (parent is StoreBottomNavBarFragment) {
            exam = parent.filterExam
            studyLevel = parent.filterStudyLevel
        }
    }

    private fun refreshIfFilterChanged() {
        val parent = parentFragment
        if (parent is StoreBottomNavBarFragment) {
            val examVal = parent.filterExam
            val levelVal = parent.filterStudyLevel
            // A null filter on the parent always reloads. Otherwise it reloads only when an id
            // differs: if the last request used exam A and level L1 and the parent now holds A and
            // L2, it reloads; if it holds A and L1, no request is sent.
            if (examVal == null || levelVal == null || examVal.id != exam?.id || levelVal.studyLevelId != studyLevel?.studyLevelId) {
                getPassportDetails()
            }
        }
    }

    fun getPassportDetails() {
        onDataloadingStarted()
        // The filter is synced before the params are built, so the request carries the parent's
        // current exam and level.
        syncFilterSelection()
        BusProvider.getInstance().post(
            GetStorePassportDetailsEvent.OnLoadingStart(
                StudentAPIRequestUtil.getStorePassportDetailParams(
                    mUserName,
                    mUserId,
                    studyLevel?.studyLevelId ?: "",
                    exam?.id ?: "",
                )
            )
        )
    }

    /**
     * A null or empty banner hides the image view, and otherwise it is shown and loaded; the ?.
     * calls tolerate a missing view, but requireView still needs the fragment's view to exist.
     */
    fun loadAdBannerImage(adBanner: String?) {
        if (adBanner.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.ivThemeBanner)?.visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.ivThemeBanner)?.visibility = View.VISIBLE
            HLImageLoader.loadImage(
                requireContext(),
                adBanner,
                requireView().findViewById(R.id.ivThemeBanner)
            )
        }
    }

    fun onBuyClicked() {
        if (selectedOption != null) {
            val selectedProductList = java.util.ArrayList<ZaltaLioProductModel>()
            // Checkout receives the option twice, once as a one-item product list and once on its
            // own; the cast relies on PassportOptions being a ZaltaLioProductModel.
            selectedProductList.add(selectedOption as ZaltaLioProductModel)

            // Tracking buy click
            AnalyticsUtils.trackStudentClickedBuyPassportBtn(selectedOption?.id ?: "-1")

            PaymentCheckoutActivity.startActivity(
                requireActivity(),
                selectedProductList,
                selectedOption,
                true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fragment built with a category has this argument; newInstance() leaves
        // mPassportCategory null.
        if (arguments != null && arguments!!.containsKey(ARG_PASSPORT_CATEGORY)) {
            mPassportCategory = arguments!!.getParcelable(ARG_PASSPORT_CATEGORY)
        }
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: GetStorePassportDetailsEvent.OnLoadingFinished) {
        // The loading state is ended before the response is checked, so the loader also clears on
        // a null response, which leaves the current content as it is.
        onDataLoadingFinished()
        if (onLoadingFinished?.response != null) {
            onPassportDataReceived(onLoadingFinished.response)
        }
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: GetStorePassportDetailsEvent.OnLoadingError) {
        // The error code goes to the base fragment, which picks the error layout to show.
        onDataLoadingError(onLoadingError.errorCode)
    }

    /**
     * Both retry taps repeat the whole request, including a fresh filter sync.
     */
    override fun onEmptyContentLayoutTap() {
        getPassportDetails()
    }

    override fun onNoInternetLayoutTap() {
        getPassportDetails()
    }

    fun onPassportDataReceived(response: PassportModelV2?) {
        if (response == null) {
            // This hide only happens when a caller passes null directly, because onDataLoaded
            // filters out null responses.
            requireView().findViewById<NestedScrollView?>(R.id.content)?.visibility = View.GONE
        } else {
            // An empty description leaves the text already in the layout untouched.
            if (response.bannerDescription.isNotEmpty()) {
                requireView().findViewById<TextView?>(R.id.tvBannerDescription)?.text =
                    response.bannerDescription
            }
            if (!response.detailBannerImage.isNullOrEmpty()) {
                HLImageLoader.loadImage(
                    context,
                    response?.detailBannerImage,
                    requireView().findViewById<ImageView?>(R.id.ivPassportBannerImage)
                )
            }
            loadAdBannerImage(response?.adBanner)
            // The options are set before setDefaultSelected, so the default selection is matched
            // against the freshly loaded options.
            headerAdapter.setData(response.passportOptions)
            // Both benefit adapters receive the same group list; later option taps mark the
            // selected benefits in each.
            benefitMiniAdapter.setData(response.benefitsGroups)

            benefitGroupAdapter.setData(response.benefitsGroups)

            headerAdapter.setDefaultSelected(mPassportCategory)
        }
    }

    /**
     * Reloading is driven by the tab becoming visible, not by onResume, and only when the filter
     * changed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When tab becomes visible, check if the exam or study level filter changed
        if (isVisibleToUser) {
            refreshIfFilterChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val studentLevel = UserSessionUtil.getCurrentStudyLevelId(requireContext())
        // Stored as the baseline that onStart compares the stored exam id against.
        currentExamId = UserSessionUtil.getCurrentExamId(requireContext())

        /**
         * "Select Option Section (With checked unchecked) Starts here"
         */
        // Select Option Header Adapter
        headerAdapter = PassportHeaderListAdapter(requireContext())

        // Here define the orientation of the LayoutManager as HORIZONTAL
        requireView().findViewById<RecyclerView?>(R.id.rcvBenefitHeaders)?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // To add little space between each of the items in the list
        requireView().findViewById<RecyclerView?>(R.id.rcvBenefitHeaders)?.addItemDecoration(
            HorizontalSpacesItemDecoration(
                requireContext(),
                4,
                true,
                false
            )
        )

        // Setting the adapter
        requireView().findViewById<RecyclerView?>(R.id.rcvBenefitHeaders)?.adapter = headerAdapter

        // Benefit mini
        requireView().findViewById<RecyclerView?>(R.id.rcvPassportBenefitsMini)?.layoutManager =
            FlexboxLayoutManager(requireContext()).apply {
                justifyContent = JustifyContent.SPACE_AROUND
                flexDirection = FlexDirection.ROW
            }
        benefitMiniAdapter = PassportBenefitMiniListAdapter(requireContext())
        requireView().findViewById<RecyclerView?>(R.id.rcvPassportBenefitsMini)?.adapter =
            benefitMiniAdapter

        // Benefit Groups
        benefitGroupAdapter = PassportBenefitGroupListAdapter(requireContext())
        requireView().findViewById<RecyclerView?>(R.id.rcvPassportBenefitsGroups)?.adapter =
            benefitGroupAdapter

        requireView().findViewById<MaterialButton?>(R.id.btnBuy)?.setOnClickListener {
            onBuyClicked()
        }
        headerAdapter.setOnHeaderOptionActionListener(object :
                PassportHeaderListAdapter.OnHeaderOptionActionListener {
                // The tapped option becomes the one onBuyClicked sells, and both benefit lists are
                // re-highlighted from its benefits.
                override fun onClick(pos: Int, passportOptions: PassportOptions) {
                    selectedOption = passportOptions
                    refreshPassportBenefits(passportOptions)
                }
            })

        benefitGroupAdapter.setOnPassportBenefitGroupActionListener(
            object : PassportBenefitGroupListAdapter.OnPassPortBenefitGroupActionListener {
                override fun onKnowMoreSelectExam(
                    pos: Int,
                    passportBenefits: PassportBenefitGroup,
                    isChecked: Boolean,
                ) {
                    // Opens a bottom sheet for the tapped group, passing its checked state
                    // through.
                    showPassportAllBenefits(passportBenefits, isChecked)
                }
            }
        )

        // The request is posted last, so the adapters and listeners already exist when the
        // response handler runs.
        getPassportDetails()
    }

    fun refreshPassportBenefits(passportOptions: PassportOptions) {
        // The same benefits list drives the selection in both the group list and the mini grid.
        benefitGroupAdapter.setSelectedBenefitGroups(passportOptions.benefits)
        benefitMiniAdapter.setSelectedBenefitGroups(passportOptions.benefits)
    }

    fun showPassportAllBenefits(
        passportBenefits: PassportBenefitGroup,
        isChecked: Boolean,
    ) {
        val dialogFragment = PassportBenefitBottomListFragment.newInstance(
            isChecked,
            passportBenefits
        )
        // Shown on the activity's fragment manager under the tag "BenefitBottomList", so it is not
        // tied to this fragment's child manager.
        dialogFragment.show(requireActivity().supportFragmentManager, "BenefitBottomList")
    }

    override fun getLayoutResource(): Int = R.layout.fragment_passport

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        val newStudyLevelId = PreferencesUtils.getString(activity, "current_study_level_id", null)
        val newExamId = PreferencesUtils.getString(activity, "current_exam_id", null)

        // For example, a baseline of "e1" with a stored id of "e2" becomes "e2". An empty baseline
        // is never updated here, and a null or empty stored id is ignored.
        if (currentExamId.isNotEmpty() && newExamId != null && newExamId.isNotEmpty() && newExamId != currentExamId) {
            currentExamId = newExamId
        }
    }

    companion object {
        /**
         * Bundle key used by newInstance to write the category and by onCreate to read it back.
         */
        const val ARG_PASSPORT_CATEGORY = "ARG_PASSPORT_CATEGORY"

        @JvmStatic
        fun newInstance(): StorePassportFragment {
            return StorePassportFragment()
        }

        @JvmStatic
        fun newInstance(passportCategory: PassportCategory?): StorePassportFragment {
            val fragment = StorePassportFragment()
            // A null category creates no arguments bundle, so the fragment behaves exactly like
            // one from newInstance().
            if (passportCategory != null) {
                val args = Bundle().apply {
                    putParcelable(ARG_PASSPORT_CATEGORY, passportCategory)
                }
                fragment.arguments = args
            }
            return fragment
        }
    }
}

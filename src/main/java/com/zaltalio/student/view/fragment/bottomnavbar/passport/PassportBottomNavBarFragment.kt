/*
 * A bottom-navigation screen that loads passport purchase details for the user's current study
 * level and exam, then shows the passport options, their benefits and the banners. onViewCreated
 * builds three lists and posts a load-start event on the bus, and the @Subscribe handlers receive
 * the finished or failed result. A finished result fills the lists and works out the exam filter
 * shown in the host toolbar. Tapping a header option fixes which option the Buy button sends to
 * checkout. A new filter chosen in the sheet, or a changed exam id found in preferences in
 * onStart, triggers another load.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.passport

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatCallbackStatus
import com.freshchat.consumer.sdk.UnreadCountCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.zaltalio.ZaltaLioApp
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.NetworkUtil
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.utils.kotlin.AppUtils
import com.zaltalio.common.view.HorizontalSpacesItemDecoration
import com.zaltalio.common.view.fragment.BaseNetworkFragmentV2
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.genericevents.BottomNavBarEvent
import com.zaltalio.student.events.networkevents.passport.GetStorePassportDetailsEvent
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.ExamsFilterModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.models.passport.PassportBenefitGroup
import com.zaltalio.student.models.passport.PassportCategory
import com.zaltalio.student.models.passport.PassportModelV2
import com.zaltalio.student.models.passport.PassportOptions
import com.zaltalio.student.models.store.ZaltaLioProductModel
import com.zaltalio.student.ui.bottombar.store.passport.adapter.PassportBenefitGroupListAdapter
import com.zaltalio.student.ui.bottombar.store.passport.adapter.PassportHeaderListAdapter
import com.zaltalio.student.view.activity.PaymentCheckoutActivity
import com.zaltalio.student.view.fragment.bottomnavbar.BaseBottomNavBarItemFragment
import com.zaltalio.student.view.fragment.bottomnavbar.passport.adapter.PassportBenefitMiniListAdapter
import com.zaltalio.student.view.fragment.bottomsheetfilters.ExamFilterFragment
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmStatic

open class PassportBottomNavBarFragment : BaseNetworkFragmentV2() {
    private var mListener: BaseBottomNavBarItemFragment.OnFilterInteractionListener? = null
    /**
     * Read from preferences on first use, which is the first request in onViewCreated, so context
     * is already attached; an empty string is used when nothing is stored.
     */
    private val mUserId: String by lazy { PreferencesUtils.getString(context, "user_id", "") }
    private val mUserName: String by lazy { PreferencesUtils.getString(context, "username", "") }
    /**
     * Filled from arguments in onCreate and passed to the header adapter as its default selection
     * after each load; it stays null when the fragment is built without a category.
     */
    var mPassportCategory: PassportCategory? = null
    private var mPassportModel: PassportModelV2? = null

    /**
     * The user's session study level and exam, seeded in onViewCreated and replaced in onStart
     * when the stored exam changes; resetFilters matches against them.
     */
    private var mUserStudyLevelId: String = ""
    private var mUserExamId: String = ""

    /**
     * Comes from the latest response; a non-null value shows the toolbar filter and is required
     * before the filter sheet can open.
     */
    internal var mExamsFilterModel: ExamsFilterModel? = null

    /**
     * The applied study level and exam; their ids go into every request, and an empty string is
     * sent while either is null.
     */
    internal var mFilterStudyLevel: StudyLevel? = null

    internal var mFilterExam: ExamModel? = null

    /**
     * Set only when a header option is tapped; onBuyClicked does nothing while this is null.
     */
    private var mSelectedPassportOption: PassportOptions? = null
    private lateinit var mHeaderListAdapter: PassportHeaderListAdapter
    private lateinit var mBenefitMiniAdapter: PassportBenefitMiniListAdapter
    private lateinit var mPassportBenefitGroupAdapter: PassportBenefitGroupListAdapter

    override fun getLayoutResource(): Int {
        return R.layout.fragment_passport_bottom_nav;
    }

    override fun getContentView(): View {
        return requireView().findViewById<NestedScrollView>(R.id.content)
    }

    /**
     * Hiding the banner when the URL is null or empty keeps an image from an earlier load from
     * staying on screen.
     */
    private fun loadAdBannerImage(adBannerUrl: String?) {
        if (adBannerUrl.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.ivThemeBanner).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.ivThemeBanner).visibility = View.VISIBLE
            HLImageLoader.loadImage(requireContext(), adBannerUrl, requireView().findViewById(R.id.ivThemeBanner))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast runs only for an Activity context; a host that does not implement the listener
        // surfaces as a ClassCastException with a descriptive message.
        if (context is Activity) {
            try {
                mListener = activity as BaseBottomNavBarItemFragment.OnFilterInteractionListener?
            } catch (e: ClassCastException) {
                throw ClassCastException(activity!!.toString() + " must implement DashboardFragmentListener")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Session ids are read before the first request so that onStart has a baseline to compare
        // the stored exam against.
        mUserStudyLevelId = UserSessionUtil.getCurrentStudyLevelId(context)
        mUserExamId = UserSessionUtil.getCurrentExamId(context)

        // All adapters are created before any listener is wired and before the request is posted,
        // because the result handler writes to these lateinit fields.
        mHeaderListAdapter = PassportHeaderListAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcvBenefitHeaders).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcvBenefitHeaders).addItemDecoration(HorizontalSpacesItemDecoration(requireContext(), 4, true, false))
        requireView().findViewById<RecyclerView>(R.id.rcvBenefitHeaders).adapter = mHeaderListAdapter

        // Flexbox lays the mini benefits out in rows and spreads the space around each item.
        requireView().findViewById<RecyclerView>(R.id.rcvPassportBenefitsMini).layoutManager = FlexboxLayoutManager(requireContext()).apply {
            justifyContent = JustifyContent.SPACE_AROUND
            flexDirection = FlexDirection.ROW
        }
        mBenefitMiniAdapter = PassportBenefitMiniListAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcvPassportBenefitsMini).adapter = mBenefitMiniAdapter

        mPassportBenefitGroupAdapter = PassportBenefitGroupListAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcvPassportBenefitsGroups).adapter = mPassportBenefitGroupAdapter

        requireView().findViewById<MaterialButton>(R.id.btnBuy).setOnClickListener { onBuyClicked() }
        setupFreshChatBtn()

        // A header tap records the option for checkout and sends that option's benefits to both
        // benefit lists, keeping them in step.
        mHeaderListAdapter.setOnHeaderOptionActionListener(object : PassportHeaderListAdapter.OnHeaderOptionActionListener {
            override fun onClick(pos: Int, passportOptions: PassportOptions) {
                mSelectedPassportOption = passportOptions
                refreshPassportBenefits(passportOptions)
            }
        })

        mPassportBenefitGroupAdapter.setOnPassportBenefitGroupActionListener(object : PassportBenefitGroupListAdapter.OnPassPortBenefitGroupActionListener {

            override fun onKnowMoreSelectExam(pos: Int, passportBenefits: PassportBenefitGroup, isChecked: Boolean) {
                showPassportAllBenefits(passportBenefits, isChecked)
            }
        })

        getPassportDetails()
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: GetStorePassportDetailsEvent.OnLoadingFinished) {
        // Loading state is ended before the response is checked, so a null response leaves the
        // previous model and UI as they were.
        onDataLoadingFinished()
        if (onLoadingFinished.response != null) {
            mPassportModel = onLoadingFinished.response
            onPassportDataReceived(onLoadingFinished.response)
        }
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: GetStorePassportDetailsEvent.OnLoadingError) {
        // The error code is passed to the base class's error handling.
        onDataLoadingError(onLoadingError.errorCode)
    }

    private fun refreshPassportBenefits(passportOptions: PassportOptions) {
        mPassportBenefitGroupAdapter.setSelectedBenefitGroups(passportOptions.benefits)
        mBenefitMiniAdapter.setSelectedBenefitGroups(passportOptions.benefits)
    }

    private fun onPassportDataReceived(passportModel: PassportModelV2?) {
        if (passportModel == null) {
            requireView().findViewById<FrameLayout>(R.id.content).visibility = View.GONE
            return
        }

        // Whether the toolbar filter appears depends only on whether this response carries a
        // filter model.
        mExamsFilterModel = passportModel.examsFilterModel
        if (mExamsFilterModel !== null) {
            mListener?.showToolbarFilter(true)
        } else {
            mListener?.showToolbarFilter(false)
        }

        refreshFilters()

        // An empty description keeps whatever text the view already has.
        if (passportModel.bannerDescription.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvBannerDescription).text = passportModel.bannerDescription
        }

        if (!passportModel.detailBannerImage.isNullOrEmpty()) {
            HLImageLoader.loadImage(context, passportModel.detailBannerImage, requireView().findViewById(R.id.ivPassportBannerImage))
        }
        loadAdBannerImage(passportModel.adBanner)
        // Options and benefit groups are set first, and the default header selection is applied
        // after them.
        mHeaderListAdapter.setData(passportModel.passportOptions)
        mBenefitMiniAdapter.setData(passportModel.benefitsGroups)
        mPassportBenefitGroupAdapter.setData(passportModel.benefitsGroups)
        mHeaderListAdapter.setDefaultSelected(mPassportCategory)
    }

    /**
     * This picks the study level whose id equals selectedStudyLevelId and, inside it, the exam
     * whose id equals selectedPlanCategoryId. For example, with selected ids "L2"/"E5" and levels
     * L1 and L2, L2 and its exam E5 become the filter. If nothing matches, the earlier values
     * stay, and when several match the last one wins.
     */
    private fun refreshFilters() {
        mExamsFilterModel?.studyLevelArrayList?.forEach { sl ->
            if (sl.studyLevelId == mExamsFilterModel?.selectedStudyLevelId) {
                mFilterStudyLevel = sl
                sl.examList.forEach { exam ->
                    if (exam.id == mExamsFilterModel?.selectedPlanCategoryId) {
                        mFilterExam = exam
                    }
                }
            }
        }
        // Missing names are shown as empty strings in the toolbar.
        mListener?.setFilterText(mFilterStudyLevel?.studyLevelName ?: "", mFilterExam?.name
                ?: "")
    }

    private fun getPassportDetails() {
        // On the first load no filter has been chosen yet, so both filter ids go out as empty
        // strings.
        onDataloadingStarted()
        BusProvider.getInstance().post(GetStorePassportDetailsEvent.OnLoadingStart(StudentAPIRequestUtil.getStorePassportDetailParams(mUserName, mUserId, mFilterStudyLevel?.studyLevelId ?: "", mFilterExam?.id
                ?: "")))
    }

    /**
     * Both the no-internet and empty-content layouts retry by re-sending the same request.
     */
    override fun onNoInternetLayoutTap() {
        getPassportDetails()
    }

    override fun onEmptyContentLayoutTap() {
        getPassportDetails()
    }

    @Subscribe
    fun onBottomNavBarEvent(bottomNavBarEvent: BottomNavBarEvent) {
        // Only action 1 is handled; any other action value is ignored.
        when (bottomNavBarEvent.action) {
            // action 1 opens the exam filter
            1 -> filterButtonClicked()
        }
    }

    fun filterButtonClicked() {
        AnalyticsUtils.trackUserClickedChangeExamFilter()
        // With no connection a toast is shown; when online but no filter model has loaded yet, the
        // tap does nothing.
        if (NetworkUtil.getConnectivityStatusString(activity)) {
            if (mExamsFilterModel !== null) {
                val filterSheet = ExamFilterFragment.newInstance(mExamsFilterModel!!)
                filterSheet.setFilterActionListener(object : ExamFilterFragment.FilterActionListener {
                    override fun onFilterTapped(studyLevelId: String, examId: String) {
                    }

                    // The chosen level and exam update the toolbar at once and are sent with the
                    // reload; refreshFilters then re-derives them from the ids the new response
                    // marks as selected.
                    override fun onFilterSelected(studyLevel: StudyLevel?, examModel: ExamModel?) {
                        mFilterStudyLevel = studyLevel
                        mFilterExam = examModel
                        mListener?.setFilterText(mFilterStudyLevel?.studyLevelName ?: "", mFilterExam?.name
                                ?: "")
                        getPassportDetails()
                        filterSheet.dismiss()
                        AnalyticsUtils.trackUserClickedApplyForFilter()
                    }
                })
                filterSheet.show(childFragmentManager, filterSheet.getTag())
            }
        } else {
            MsgUtils.displayToast(activity, getString(R.string.error_internet_unavailable))
        }
    }

    /**
     * Works like refreshFilters but matches the user's session ids and leaves the toolbar text
     * unchanged; levels or exams that don't match leave the previous filter in place.
     */
    private fun resetFilters() {
        mExamsFilterModel?.studyLevelArrayList?.forEach { sl ->
            if (sl.studyLevelId == mUserStudyLevelId) {
                this.mFilterStudyLevel = sl
                sl.examList.forEach { exam ->
                    if (exam.id == mUserExamId) {
                        this.mFilterExam = exam
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The stored ids are compared with the session ids captured earlier to spot an exam change
        // made elsewhere while this fragment was stopped.
        val recentStudyLevelId = PreferencesUtils.getString(activity, "current_study_level_id", null)
        val recentExamId = PreferencesUtils.getString(activity, "current_exam_id", null)
        // Reloads only when both the session exam id and the stored one are non-empty and they
        // differ. For example, session "E1" with stored "E3" adopts E3, resets the filters and
        // requests again, while stored "E1" or empty does nothing.
        if (mUserExamId.isNotEmpty() && !recentExamId.isNullOrEmpty() && recentExamId != mUserExamId) {
            mUserStudyLevelId = recentStudyLevelId
            mUserExamId = recentExamId
            resetFilters()
            getPassportDetails()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference stops later callbacks from reaching a detached activity.
        mListener = null
    }

    fun onBuyClicked() {

        if (mSelectedPassportOption != null) {
            // The selected option is sent to checkout as a one-item product list; analytics
            // receives "-1" when the option has no id.
            val products = ArrayList<ZaltaLioProductModel>()
            products.add(mSelectedPassportOption!!)
            AnalyticsUtils.trackStudentClickedBuyPassportBtn(mSelectedPassportOption!!.id ?: "-1")
            PaymentCheckoutActivity.startActivity(requireActivity(), products, mSelectedPassportOption, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category is read only when the arguments actually contain the key.
        if (arguments != null && requireArguments().containsKey(ARG_PASSPORT_CATEGORY)) {
            mPassportCategory = arguments?.getParcelable(ARG_PASSPORT_CATEGORY)
        }
    }

    override fun onResume() {
        super.onResume()
        // The unread chat count is refreshed on every resume.
        refreshUnreadCount()
    }

    private fun refreshUnreadCount() {
        Freshchat.getInstance(ZaltaLioApp.get()).getUnreadCountAsync(object : UnreadCountCallback {
            override fun onResult(status: FreshchatCallbackStatus?, unreadCount: Int) {
                // The callback can arrive after the view is destroyed, so the badge is updated
                // only while the view still exists; a count of zero hides it, and the callback
                // status is not checked.
                if (view?.findViewById<AppCompatTextView>(R.id.tvChatUnread) !== null) {
                    requireView().findViewById<AppCompatTextView>(R.id.tvChatUnread).text = String.format("%d", unreadCount)
                    requireView().findViewById<AppCompatTextView>(R.id.tvChatUnread).visibility = if (unreadCount == 0) View.GONE else View.VISIBLE
                }
            }
        })
    }

    private fun setupFreshChatBtn() {
        requireView().findViewById<AppCompatImageView>(R.id.ivChatBtn).setOnClickListener {
            // Chat opens only while the fragment is attached to an activity.
            activity?.let { AppUtils.Utility.launchFreshChat(it) }
        }
    }

    private fun showPassportAllBenefits(passportBenefits: PassportBenefitGroup, isForAllExams: Boolean) {
        val bottomSheetCalls = PassportBenefitBottomListFragment.newInstance(isForAllExams, passportBenefits)
        // The sheet is shown on the activity's fragment manager rather than this fragment's child
        // manager, tagged "BenefitBottomList".
        val manager = requireActivity().supportFragmentManager
        bottomSheetCalls.show(manager, "BenefitBottomList")
    }

    companion object {
        const val ARG_PASSPORT_CATEGORY = "ARG_PASSPORT_CATEGORY"

        @JvmStatic
        fun newInstance(): PassportBottomNavBarFragment {
            val fragment = PassportBottomNavBarFragment()
            return fragment
        }

        @JvmStatic
        fun newInstance(passportCategory: PassportCategory?): PassportBottomNavBarFragment {
            val fragment = PassportBottomNavBarFragment()
            // A null category leaves arguments unset, which gives the same result as the
            // no-argument factory.
            passportCategory?.let {
                val args = Bundle()
                args.putParcelable(ARG_PASSPORT_CATEGORY, passportCategory)
                fragment.arguments = args
            }

            return fragment
        }
    }

}

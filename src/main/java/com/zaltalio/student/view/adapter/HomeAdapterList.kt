/*
 * Drives the home feed's list screen by turning each HomeListModel into a section row, with one
 * loading footer after the last item. Callers change the data only through setData, clearData or
 * updateData. Each of these edits mDataSet and then submits a copy, so the ListAdapter diffs the
 * old and new lists. On screen, getItemViewType maps homeDataType to a VIEWTYPE key,
 * onCreateViewHolder builds the holder for that key, and onBindViewHolder casts the holder back
 * and calls its bind method. Most holders build click listeners around themselves, and several
 * pass the optional homeTapListener on to their views.
 */
package com.zaltalio.student.view.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.test.TestDataProvider
import com.zaltalio.common.utils.DateAndTimeUtils
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.common.view.customview.AppButton
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.interfaces.HomeTapListener
import com.zaltalio.student.models.course.CourseLectureListModel
import com.zaltalio.student.models.course.CourseModel
import com.zaltalio.student.models.home.HomeListModel
import com.zaltalio.student.models.home.HomeMarketingData
import com.zaltalio.student.models.home.HomeQPSpecialTypeData
import com.zaltalio.student.models.home.HomeTestSpecialTypeData
import com.zaltalio.student.utils.IntentUtils
import com.zaltalio.student.view.adapter.course.CourseHomeListAdapter
import com.zaltalio.student.view.adapter.course.LectureHomeListAdapter
import com.zaltalio.student.view.adapter.video.VideoListAdapter
import com.zaltalio.student.view.customview.HomeActionCardView
import com.zaltalio.student.view.customview.QuestionPackGroupSectionView
import com.zaltalio.student.view.customview.QuestionPackView
import com.zaltalio.student.view.customview.StreakCustomView
import com.zaltalio.student.view.customview.assess.AssessTestCustomView
import com.zaltalio.student.view.customview.assess.AssessTestSectionCustomView
import com.zaltalio.student.view.customview.course.LiveTestView
import com.zaltalio.student.view.customview.course.LiveVideoView
import com.zaltalio.student.view.customview.course.UpcomingTestView
import com.zaltalio.student.view.customview.course.UpcomingVideoView
import com.zaltalio.student.view.customview.home.HomeBigActionItemsView
import com.zaltalio.student.view.customview.home.HomeSmallActionItemsView
import com.zaltalio.student.view.customview.section.BookShelfSectionView
import com.zaltalio.student.view.customview.section.CommonSectionView

import java.util.ArrayList

/**
 * Home feed adapter with one row per HomeListModel, its section chosen from homeDataType. It owns
 * its backing list, mDataSet, and submits a copy of it after every change. homeTapListener may be null.
 */
class HomeAdapterList internal constructor(
    private val mContext: Context,
    private val homeTapListener: HomeTapListener?
) :
    ListAdapter<HomeListModel, RecyclerView.ViewHolder>(TaskDiffCallbackHomeListModel()) {

    /**
     * Master list that setData, clearData and updateData edit in place; the adapter only ever
     * submits copies of it. It changes at once, but currentList catches up only after the
     * ListAdapter's diff finishes, so for a short time the two can differ. It is public and
     * mutable, so an edit made from outside reaches the screen only when one of those methods
     * submits again.
     */
    val mDataSet = ArrayList<HomeListModel>()
    /**
     * Read by FooterViewHolder.bindView each time the footer row is bound; showLoading is the
     * method that writes it.
     */
    var showFooter = false

    /**
     * Example: 3 submitted items give 4 rows, with positions 0 to 2 as items and position 3 as the
     * footer. The count comes from currentList rather than mDataSet, so it always matches the list
     * RecyclerView has been told about.
     */
    override fun getItemCount(): Int {
        // One row more than the submitted list holds, because the footer sits after the last
        // item. An empty list gives 0 rows, so no footer is shown when there is no data.
        return if (currentList.size == 0) 0 else currentList.size + 1
    }

    /**
     * Example: when a first page of 5 items lands on an empty list, the diff announces inserts at
     * 0 to 4, and this call adds the footer insert at 5. When the list is cleared, the diff
     * removes every item row first, which leaves the footer at position 0, and this call removes
     * it. The order holds because ListAdapter calls this method after it has dispatched the item
     * changes.
     */
    override fun onCurrentListChanged(previousList: MutableList<HomeListModel>, currentList: MutableList<HomeListModel>) {
        // submitList reports only the items, so the footer row is announced here when the first
        // item arrives and when the last one goes.
        if (previousList.isEmpty() && currentList.isNotEmpty()) notifyItemInserted(currentList.size)
        else if (previousList.isNotEmpty() && currentList.isEmpty()) notifyItemRemoved(0)
    }

    /**
     * Every position except the footer must map to a submitted item, because getItem is called for
     * it. The returned value is also the key onCreateViewHolder and onBindViewHolder switch on, so
     * all three methods must agree.
     */
    override fun getItemViewType(position: Int): Int {
        // The last row, unless it is also the first, is the footer that getItemCount adds after
        // the final HomeListModel.
        return if (position != 0 && position == itemCount - 1) {
            // Example: 2 items give itemCount 3, so position 2 takes this branch and positions 0
            // and 1 go to the lookup below.
            VIEWTYPE.FOOTER
        } else {
            // Keys are matched as exact, case-sensitive strings. Several holders pass the same
            // literal again to their views as a section name, such as "streak" or "purchase_qpg".
            // A renamed key therefore has to be changed in both places.
            when (getItem(position).homeDataType) {
                "profile_completion" -> VIEWTYPE.SECTION_INCOMPLETE_PROFILE
                "recommended_test" -> VIEWTYPE.SECTION_RECOMM_TEST
                "purchase_test"->VIEWTYPE.SECTION_PURCHASE_TEST
                "streak" -> VIEWTYPE.SECTION_STREAK
                "clear_doubt" -> VIEWTYPE.SECTION_CLEAR_DOUBT
                "recent_activity" -> VIEWTYPE.SECTION_RECENT_ACTIVITY
                "popular_videos" -> VIEWTYPE.SECTION_VIDEO_POPULAR
                "popular_books" -> VIEWTYPE.SECTION_BOOK_POPULAR
                "b2b_summary" -> VIEWTYPE.SECTION_B2B_SUMMARY
                "purchase_qpg" -> VIEWTYPE.SECTION_PURCHASE_QPG
                "video_live" -> VIEWTYPE.SECTION_LIVE_VIDEO_LECTURE
                "test_live" -> VIEWTYPE.SECTION_LIVE_TEST
                "course_list" -> VIEWTYPE.SECTION_COURSES_LIST
                "live_course_intro" -> VIEWTYPE.SECTION_INTRO_TO_COURSES
                "video_upcoming" -> VIEWTYPE.SECTION_UPCOMING_VIDEO_LECTURE
                "web_link_opener" -> VIEWTYPE.SECTION_WEB_LINK_OPENER
                "hl_blog" -> VIEWTYPE.SECTION_HL_BLOG
                "lecture_list" -> VIEWTYPE.SECTION_LECTURE_LIST
                "test_upcoming" -> VIEWTYPE.SECTION_UPCOMING_TEST
                "recommended_qpg" -> VIEWTYPE.SECTION_RECOMM_QPG
                "qp_special_type" -> VIEWTYPE.SECTION_QP_SPECIAL_TYPE
                "test_special_type"-> VIEWTYPE.SECTION_TEST_SPECIAL_TYPE
                "dashboard_action_items" -> VIEWTYPE.SECTION_ACTION
                "big_action_items" ->VIEWTYPE.SECTION_ACTION_BIG
                "small_action_items" ->VIEWTYPE.SECTION_ACTION_SMALL
                "passport_card" ->VIEWTYPE.SECTION_PASSPORT
                "marketing"->VIEWTYPE.SECTION_MARKETING
                "welcome" -> VIEWTYPE.SECTION_WELCOME
                else -> {
                    // Unknown homeDataType values, and a null one, land here. onCreateViewHolder
                    // gives them the fallback layout, and onBindViewHolder binds nothing to it, so
                    // a new server section shows as a fallback row until it is added here.
                    VIEWTYPE.SECTION_FALLBACK
                }
            }
        }
    }

    /**
     * An offset of 0 starts a fresh list. Any other offset appends the page to what is already
     * held. A new copy of mDataSet is handed to submitList every time, so the change is seen.
     */
    fun setData(list: ArrayList<HomeListModel>, offset: Int) {
        // Example: setData(page of 10, 0) leaves 10 items, and a following setData(page of 10, 10)
        // keeps them and appends to 20. The offset is only tested against 0 and is never used as
        // an index, so any non-zero offset simply appends.
        if (offset == 0) mDataSet.clear()
        mDataSet.addAll(list)
        submitList(ArrayList(mDataSet))
    }
    /**
     * Empties the backing list and submits an empty copy.
     */
    fun clearData(){
        // Submitting an empty copy lets the diff remove every item row; onCurrentListChanged then
        // removes the footer as well.
        mDataSet.clear()
        submitList(ArrayList(mDataSet))
    }

    /**
     * Only stores the flag and notifies no row, so the footer's progress bar changes the next time
     * RecyclerView binds the footer row.
     */
    fun showLoading(status: Boolean) {
        showFooter = status
    }

    /**
     * Reads mDataSet rather than currentList, so it reflects data already handed to setData even
     * while the ListAdapter is still diffing.
     */
    fun isEmpty(): Boolean {
        return mDataSet.isEmpty()
    }

    /**
     * Dispatch uses holder.itemViewType, which is the value onCreateViewHolder received. Each cast
     * here holds only if that method built the matching holder class for the same key. Most
     * branches pass getItem(position) in. The fallback key and any key not listed reach the empty
     * else and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEWTYPE.SECTION_WELCOME -> (holder as HomeWelcomeViewHolder).bindView(position, getItem(position))
            // The holder is passed to its own method, and the literal "streak" is the section name
            // handed on to StreakCustomView.
            VIEWTYPE.SECTION_STREAK -> (holder as StreakViewHolder).configureStreakViewHolder(
                holder,
                position,
                "streak",
                getItem(position)
            )
            VIEWTYPE.SECTION_CLEAR_DOUBT -> (holder as HomeClearDoubtViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_PASSPORT -> (holder as HomePassportVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_WEB_LINK_OPENER -> (holder as HomeWebLinkVH).bindView(
                position,
                "web_link_opener",
                getItem(position)
            )
            VIEWTYPE.SECTION_MARKETING-> (holder as HomeMarketingViewHolder).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_HL_BLOG -> (holder as HomeHLBlogVH).bindView(
                position,
                "hl_blog",
                getItem(position)
            )
            VIEWTYPE.SECTION_QP_SPECIAL_TYPE->(holder as HomeQPSpecialTypeViewHolder).bindView(
                position,
                "qp_special_type",
                getItem(position)
            )
            VIEWTYPE.SECTION_TEST_SPECIAL_TYPE->(holder as HomeTestSpecialTypeViewHolder).bindView(
                position,
                "test_special_type",
                getItem(position)
            )
            VIEWTYPE.SECTION_BOOK_POPULAR-> (holder as BookPopularSectionViewHolder).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_VIDEO_POPULAR-> (holder as VideoPopularSectionViewHolder).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_INTRO_TO_COURSES -> (holder as HomeIntroToCourseVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_COURSES_LIST -> (holder as CoursesListSectionViewHolder).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_LECTURE_LIST -> (holder as LectureListSectionViewHolder).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_INCOMPLETE_PROFILE -> (holder as HomeIncompleteProfileViewHolder).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_RECOMM_QPG -> (holder as RecommQpgSectionViewHolder).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_RECENT_ACTIVITY-> (holder as RecentActivitySectionViewHolder).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_B2B_SUMMARY-> (holder as HomeB2BSummaryVH).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_LIVE_VIDEO_LECTURE -> (holder as HomeLiveVideoLectureVH).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_UPCOMING_VIDEO_LECTURE -> (holder as HomeUpcomingVideoLectureVH).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_LIVE_TEST -> (holder as HomeLiveTestLectureVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_UPCOMING_TEST -> (holder as HomeUpcomingTestLectureVH).bindView(
                position,
                getItem(position)
            )
            VIEWTYPE.SECTION_RECOMM_TEST -> (holder as RecommTestSectionViewHolder).bindView(
                position,
                getItem(position)
            )
            // These two holders take only the position and call getItem themselves inside
            // bindView.
            VIEWTYPE.SECTION_PURCHASE_QPG->(holder as PurchaseQpgViewHolder).bindView(position)
            VIEWTYPE.SECTION_PURCHASE_TEST->(holder as PurchaseTestViewHolder).bindView(position)
            VIEWTYPE.SECTION_ACTION -> (holder as HomeActionItemViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_ACTION_BIG -> (holder as HomeActionBigItemViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_ACTION_SMALL -> (holder as HomeActionSmallItemViewHolder).bindView(
                position,
                getItem(position)
            )
            // The footer has no item behind it; it only reads showFooter.
            VIEWTYPE.FOOTER -> (holder as FooterViewHolder).bindView()
            else -> {
            }
        }
    }


    /**
     * Keys that are layout resources are inflated straight from viewType, with parent supplying
     * layout params but attachToRoot false, as RecyclerView requires. Keys that are R.id values or
     * plain numbers wrap custom views created in code. Most of those are given MATCH_PARENT width
     * and WRAP_CONTENT height here, because nothing inflates them against the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEWTYPE.SECTION_WELCOME -> HomeWelcomeViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(viewType, parent, false)
            )
            VIEWTYPE.SECTION_CLEAR_DOUBT -> HomeClearDoubtViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(viewType, parent, false)
            )
            VIEWTYPE.SECTION_STREAK -> StreakViewHolder(StreakCustomView(mContext))
            VIEWTYPE.SECTION_PASSPORT -> HomePassportVH(
                LayoutInflater.from(
                    parent.context
                ).inflate(viewType, parent, false)
            )
            VIEWTYPE.SECTION_INCOMPLETE_PROFILE -> HomeIncompleteProfileViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(viewType, parent, false)
            )
            VIEWTYPE.SECTION_WEB_LINK_OPENER -> HomeWebLinkVH(
                LayoutInflater.from(
                    parent.context
                ).inflate(viewType, parent, false)
            )
            VIEWTYPE.SECTION_MARKETING -> HomeMarketingViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(viewType, parent, false)
            )
            VIEWTYPE.SECTION_HL_BLOG -> HomeHLBlogVH(
                LayoutInflater.from(
                    parent.context
                ).inflate(viewType, parent, false)
            )
            VIEWTYPE.SECTION_QP_SPECIAL_TYPE -> HomeQPSpecialTypeViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            VIEWTYPE.SECTION_TEST_SPECIAL_TYPE -> HomeTestSpecialTypeViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            // SECTION_BOOK_POPULAR is a plain number, not a layout, so its view is built in code
            // instead of inflated.
            VIEWTYPE.SECTION_BOOK_POPULAR -> {
                val summaryCardView =
                    BookShelfSectionView(mContext)
                summaryCardView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return BookPopularSectionViewHolder(summaryCardView)
            }
            VIEWTYPE.SECTION_VIDEO_POPULAR -> {
                val summaryCardView = CommonSectionView(mContext)
                summaryCardView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return VideoPopularSectionViewHolder(summaryCardView)
            }
            VIEWTYPE.SECTION_INTRO_TO_COURSES -> HomeIntroToCourseVH(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
            VIEWTYPE.SECTION_COURSES_LIST -> {
                val summaryCardView = CommonSectionView(mContext)
                summaryCardView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return CoursesListSectionViewHolder(summaryCardView)
            }
            VIEWTYPE.SECTION_LECTURE_LIST -> {
                val summaryCardView = CommonSectionView(mContext)
                summaryCardView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return LectureListSectionViewHolder(
                    summaryCardView
                )
            }
            VIEWTYPE.SECTION_B2B_SUMMARY-> HomeB2BSummaryVH(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            VIEWTYPE.SECTION_LIVE_VIDEO_LECTURE -> HomeLiveVideoLectureVH(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            VIEWTYPE.SECTION_UPCOMING_VIDEO_LECTURE -> HomeUpcomingVideoLectureVH(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            VIEWTYPE.SECTION_LIVE_TEST-> HomeLiveTestLectureVH(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            VIEWTYPE.SECTION_UPCOMING_TEST-> HomeUpcomingTestLectureVH(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            VIEWTYPE.SECTION_RECOMM_QPG -> {
                val recommendedPackSection = QuestionPackGroupSectionView(mContext)
                recommendedPackSection.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return RecommQpgSectionViewHolder(recommendedPackSection)
            }
            // The purchase sections use the same view classes as the recommended sections below.
            // What differs is the section name and the listener that their holders pass to
            // populateViews.
            VIEWTYPE.SECTION_PURCHASE_QPG -> {
                val purchaseQPGSectionView = QuestionPackGroupSectionView(mContext)
                return PurchaseQpgViewHolder(purchaseQPGSectionView)
            }
            VIEWTYPE.SECTION_PURCHASE_TEST -> {
                val purchaseTestSectionView = AssessTestSectionCustomView(mContext)
                return PurchaseTestViewHolder(purchaseTestSectionView)
            }
            VIEWTYPE.SECTION_RECOMM_TEST -> {
                val recommendedTestSection = AssessTestSectionCustomView(mContext)
                recommendedTestSection.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return RecommTestSectionViewHolder(recommendedTestSection)
            }
            VIEWTYPE.SECTION_ACTION -> {
                val homeActionView = HomeActionCardView(mContext)
                homeActionView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return HomeActionItemViewHolder(homeActionView)
            }
            VIEWTYPE.SECTION_ACTION_BIG -> {
                val homeBigActionView = HomeBigActionItemsView(mContext)
                homeBigActionView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return HomeActionBigItemViewHolder(homeBigActionView)
            }
            VIEWTYPE.SECTION_ACTION_SMALL -> {
                val homeSmallActionView = HomeSmallActionItemsView(mContext)
                homeSmallActionView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return HomeActionSmallItemViewHolder(homeSmallActionView)
            }
            VIEWTYPE.SECTION_RECENT_ACTIVITY -> {
                val recentActivityView = CommonSectionView(mContext)
                recentActivityView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return RecentActivitySectionViewHolder(
                    recentActivityView
                )
            }
            VIEWTYPE.FOOTER -> {
                // FOOTER is not a layout resource, so the footer names its loader layout
                // explicitly.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_footer_loader, parent, false)
                return FooterViewHolder(view)
            }
            VIEWTYPE.SECTION_FALLBACK-> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_fallback, parent, false)
                return FallbackVH(view)
            }
            else -> {
                // Any key without a case above gets the fallback layout rather than failing. This
                // includes a key added to getItemViewType but not to this method.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_fallback, parent, false)
                return FallbackVH(view)
            }
        }
    }
    /**
     * Holder for rows with no matching section. It holds no views, and onBindViewHolder never
     * binds it.
     */
    internal inner class FallbackVH(view : View) : RecyclerView.ViewHolder(view)

    /**
     * Binds a purchase question pack group row into the QuestionPackGroupSectionView that
     * onCreateViewHolder made for SECTION_PURCHASE_QPG.
     */
    internal inner class PurchaseQpgViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {

        fun bindView(position: Int) {
            val item = getItem(position)
            // With null homePurchaseQPGData the method returns before touching the view, so a
            // recycled view keeps what it last showed.
            val homeQPGData = item.homePurchaseQPGData ?: return
            val questionPackGroupSectionView = itemView as QuestionPackGroupSectionView

            // "purchase_qpg" is the same literal that selects this row in getItemViewType, and a
            // new listener around this holder is built on each bind.
            questionPackGroupSectionView.populateViews(
                homeQPGData,
                "purchase_qpg",
                PurchaseQpgActionListener(this)
            )
        }
    }
    /**
     * Same flow as PurchaseQpgViewHolder, using an AssessTestSectionCustomView,
     * homePurchaseTestData and the section name "purchase_test".
     */
    internal inner class PurchaseTestViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {

        fun bindView(position: Int) {
            val item = getItem(position)
            // A null homePurchaseTestData returns early and leaves the recycled view unchanged.
            val homeTestData = item.homePurchaseTestData ?: return
            val assessTestSectionCustomView = itemView as AssessTestSectionCustomView

            assessTestSectionCustomView.populateViews(
                homeTestData,
                "purchase_test",
                PurchaseTestActionListener(this)
            )
        }
    }

    /**
     * Welcome card with a time-of-day greeting and image, the user name and subscription text.
     * When a passport purchase is prompted, it also shows a row of feature chips built at bind
     * time.
     */
    internal inner class HomeWelcomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTimeImage: ImageView? = null
        var atvGreetingText: AppTextView? = null
        var atvUserName: AppTextView? = null
        var atvSubscriptionText: TextView? = null
        var flexSubscriptionDetail: FlexboxLayout? = null
        var groupNonPassport: Group? = null
        var atvPassportActiveText: TextView? = null
        var mbtnSucscribe: MaterialButton? = null

        /**
         * Views are looked up once per holder. The subscribe button's listener is attached here
         * rather than on each bind, so it stays with the holder through recycling.
         */
        init {
            ivTimeImage = itemView.findViewById(R.id.ivTimeImage)
            atvGreetingText = itemView.findViewById(R.id.atvGreetingText)
            atvUserName = itemView.findViewById(R.id.atvUserName)
            atvSubscriptionText = itemView.findViewById(R.id.atvSubscriptionText)
            flexSubscriptionDetail = itemView.findViewById(R.id.flexSubscriptionDetail)
            groupNonPassport = itemView.findViewById(R.id.groupNonPassport)
            atvPassportActiveText = itemView.findViewById(R.id.atvPassportActiveText)
            mbtnSucscribe = itemView.findViewById(R.id.mbtnSucscribe)
            mbtnSucscribe?.setOnClickListener(HomeWelcomeButtonListener(this))
        }

        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeWelcomeData = homeListModel.homeWelcomeData
            // greetingList is looked up with the key from DateAndTimeUtils.getTimeOfDayTypeString.
            // A missing key gives null, which leaves the heading empty and passes a null URL to
            // HLImageLoader.
            val greeting = homeWelcomeData.greetingList.get(DateAndTimeUtils.getTimeOfDayTypeString())
            atvGreetingText?.text = greeting?.headingText ?: ""
            HLImageLoader.loadImage(mContext, greeting?.timeImgUrl, ivTimeImage)
            atvUserName?.text = homeWelcomeData.userDisplayName ?: ""
            // FROM_HTML_OPTION_USE_CSS_COLORS lets CSS colour values in the HTML set text colours.
            // A null subscriptionText is shown as empty text.
            atvSubscriptionText?.text =
                HtmlCompat.fromHtml(homeWelcomeData.subscriptionText ?: "", HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
            // The flex row is emptied on every bind because the label and chips below are added
            // again each time. Without this step, a recycled card would also show the chips from
            // its earlier bindings.
            flexSubscriptionDetail?.removeAllViews()
            // buyPassportPrompt chooses between the non-passport group, which has the chips, and
            // the passport-active text. Each branch sets the visibility of both views, so a
            // recycled card never shows both at once.
            if (homeWelcomeData.buyPassportPrompt) {
                groupNonPassport?.visibility = View.VISIBLE
                atvPassportActiveText?.visibility = View.GONE
                groupNonPassport?.visibility = if (homeWelcomeData.buyPassportPrompt) View.VISIBLE else View.GONE
                val detail = homeWelcomeData.subscriptionDetails
                // A prefix label is added only when prefixText is non-empty. A null detail skips
                // both the label and the feature loop, which leaves the row empty.
                if (!detail?.prefixText.isNullOrEmpty()) {
                    val atvFlexYouWillGet = AppTextView(mContext)
                    // The height is 28dp converted to pixels, the same as the checkboxes below, so
                    // the label lines up with them; the width wraps the text.
                    atvFlexYouWillGet.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.convertDpToPixel(28F, mContext)
                    )
                    atvFlexYouWillGet.text = detail?.prefixText ?: ""
                    atvFlexYouWillGet.gravity = Gravity.CENTER_VERTICAL
                    atvFlexYouWillGet.setPadding(0, 0, DisplayUtils.convertDpToPixel(8F, mContext), 0)
                    flexSubscriptionDetail?.addView(atvFlexYouWillGet)
                }
                // One checkbox is added per feature, in list order. Each is made non-clickable, so
                // it only shows state and is checked when features.active is true.
                detail?.featuresList?.forEach { features ->
                    val checkFeature = CheckBox(mContext)
                    checkFeature.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.convertDpToPixel(28F, mContext)
                    )
                    checkFeature.isClickable = false
                    checkFeature.typeface =
                        ResourcesCompat.getFont(mContext, R.font.museosans_regular)
                    checkFeature.setButtonDrawable(R.drawable.selector_checkuncheck)
                    // Padding is 6dp at the start and 12dp at the end, converted to pixels, with
                    // none above or below; spacing between chips comes only from this padding.
                    checkFeature.setPadding(DisplayUtils.convertDpToPixel(6F, mContext), 0, DisplayUtils.convertDpToPixel(12F, mContext), 0)
                    checkFeature.gravity = Gravity.CENTER_VERTICAL
                    checkFeature.text = features.text
                    checkFeature.isChecked = features.active
                    flexSubscriptionDetail?.addView(checkFeature)
                }
            }else{
                groupNonPassport?.visibility = View.GONE
                atvPassportActiveText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clear-doubt card. Its root has one click listener set in init, and its title and description
     * are bound from homeClearDoubtData.
     */
    internal inner class HomeClearDoubtViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var rootClearDoubt: ConstraintLayout
        lateinit var tvTitle: AppTextView
        lateinit var tvDescription: AppTextView

        init {
            rootClearDoubt = itemView.findViewById(R.id.rootClearDoubt)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvDescription = itemView.findViewById(R.id.tvDescription)
            rootClearDoubt.setOnClickListener(HomeListClearDoubtClickListener(this))
        }
        fun bindView(position: Int,homeListModel: HomeListModel){
            val homeClearDoubtData = homeListModel.homeClearDoubtData
            // Unlike most holders here, this one still rebinds when homeClearDoubtData is null,
            // setting both texts to empty.
            tvTitle.text = homeClearDoubtData?.title ?: ""
            tvDescription.text = homeClearDoubtData?.subTitle ?: ""
        }
    }

    /**
     * Card for a special question pack: heading, subheading, one QuestionPackView and two optional
     * background images.
     */
    internal inner class HomeQPSpecialTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardBgImageView: ImageView? = null
        var headingBgImageView: ImageView? = null
        var headingTextView: AppTextView? = null
        var subHeadingTextView: AppTextView? = null
        var questionPackView: QuestionPackView? = null
        init {
            cardBgImageView = itemView.findViewById(R.id.card_bg)
            headingBgImageView = itemView.findViewById(R.id.heading_bg)
            headingTextView = itemView.findViewById(R.id.heading)
            subHeadingTextView = itemView.findViewById(R.id.sub_heading)
            questionPackView = itemView.findViewById(R.id.qpack_view)

        }

        /**
         * Nothing is bound when homeQPSpecialTypeData is null. Otherwise the click listener is
         * rebuilt on every bind with the current data and this holder. sectionType arrives from
         * onBindViewHolder as "qp_special_type".
         */
        fun bindView(position: Int,sectionType:String,homeListModel: HomeListModel) {
            val homeQPSpecialTypeData = homeListModel.homeQPSpecialTypeData
            if(homeQPSpecialTypeData!=null){
                headingTextView?.text = homeQPSpecialTypeData.heading
                subHeadingTextView?.text = homeQPSpecialTypeData.subHeading
                questionPackView?.populateViews(homeQPSpecialTypeData.questionPackModel)
                questionPackView?.setOnClickListener(HomeListQPSpecialTypeClickListener(homeQPSpecialTypeData,this,sectionType))
                loadImages(this,homeQPSpecialTypeData)
            }
        }

        /**
         * Each URL is loaded through the Picasso instance from HLImageLoader only when it is
         * non-null and non-empty. Otherwise that ImageView is not touched and keeps any image from
         * an earlier bind.
         */
        private fun loadImages(homeQPSpecialTypeVH: HomeQPSpecialTypeViewHolder,homeQPSpecialTypeData: HomeQPSpecialTypeData) {
            homeQPSpecialTypeData.cardBgImgUrl.let {
                if (!it.isNullOrEmpty()) {
                    HLImageLoader.getPicassoInstance(mContext)
                        .load(it)
                        .into(homeQPSpecialTypeVH.cardBgImageView)
                }
            }
            homeQPSpecialTypeData.headingBgImgUrl.let {
                if (!it.isNullOrEmpty()) {
                    HLImageLoader.getPicassoInstance(mContext)
                        .load(it)
                        .into(homeQPSpecialTypeVH.headingBgImageView)
                }
            }
        }
    }
    /**
     * Same card pattern as HomeQPSpecialTypeViewHolder, with an AssessTestCustomView in place of
     * the question pack view.
     */
    internal inner class HomeTestSpecialTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardBgImageView: ImageView? = null
        var headingBgImageView: ImageView? = null
        var headingTextView: AppTextView? = null
        var subHeadingTextView: AppTextView? = null
        var assessTestCustomView: AssessTestCustomView? = null
        init {
            cardBgImageView = itemView.findViewById(R.id.card_bg)
            headingBgImageView = itemView.findViewById(R.id.heading_bg)
            headingTextView = itemView.findViewById(R.id.heading)
            subHeadingTextView = itemView.findViewById(R.id.sub_heading)
            assessTestCustomView = itemView.findViewById(R.id.assess_test_custom_view)

        }

        fun bindView(position: Int,sectionType:String,homeListModel: HomeListModel) {
            val homeTestSpecialTypeData = homeListModel.homeTestSpecialTypeData
            if(homeTestSpecialTypeData!=null){
                headingTextView?.text = homeTestSpecialTypeData.heading
                subHeadingTextView?.text = homeTestSpecialTypeData.subHeading
                // Unlike the question pack view, the test view also receives sectionType when it
                // is populated.
                assessTestCustomView?.populateViews(homeTestSpecialTypeData.assessTestModel, sectionType)
                assessTestCustomView?.setOnClickListener(
                    HomeListTestSpecialTypeClickListener(homeTestSpecialTypeData,this,sectionType)
                )
                loadImages(this, homeTestSpecialTypeData)
            }
        }

        /**
         * Same URL rule as in HomeQPSpecialTypeViewHolder: a null or empty URL skips loading for
         * that image.
         */
        private fun loadImages(
            homeTestCustomVH: HomeTestSpecialTypeViewHolder,
            homeTestSpecialTypeData: HomeTestSpecialTypeData) {
            homeTestSpecialTypeData.cardBgImgUrl.let {
                if (!it.isNullOrEmpty()) {
                    HLImageLoader.getPicassoInstance(mContext)
                        .load(it)
                        .into(homeTestCustomVH.cardBgImageView)
                }
            }
            homeTestSpecialTypeData.headingBgImgUrl.let {
                if (!it.isNullOrEmpty()) {
                    HLImageLoader.getPicassoInstance(mContext)
                        .load(it)
                        .into(homeTestCustomVH.headingBgImageView)
                }
            }
        }
    }

    /**
     * Marketing card with heading, body, button text and two background images. The whole
     * container is the click target.
     */
    internal inner class HomeMarketingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var headerBgImageView: ImageView? = null
        var bodyBgImageView: ImageView? = null
        var headingTextView: AppTextView? = null
        var bodyTextView: AppTextView? = null
        var buttonTextView: AppTextView? = null
        var containerLayout: LinearLayout? = null

        init {
            headerBgImageView = itemView.findViewById(R.id.heading_bg_img)
            bodyBgImageView = itemView.findViewById(R.id.body_bg_img)
            headingTextView = itemView.findViewById(R.id.heading)
            bodyTextView = itemView.findViewById(R.id.body)
            buttonTextView = itemView.findViewById(R.id.button)
            containerLayout = itemView.findViewById(R.id.container)
        }

        fun bindView(position: Int,homeListModel: HomeListModel) {
            val homeMarketingData = homeListModel.homeMarketingData
            if(homeMarketingData!=null){
                headingTextView?.text = homeMarketingData.heading
                bodyTextView?.text = homeMarketingData.body
                buttonTextView?.text = homeMarketingData.button.text
                // The listener is rebuilt on each bind with the current homeMarketingData and this
                // holder.
                containerLayout?.setOnClickListener(HomeListMarketingClickListener(homeMarketingData,this))
                loadImages(this,homeMarketingData)
            }
        }

        private fun loadImages(
            homeMarketingVH: HomeMarketingViewHolder,
            homeMarketingData: HomeMarketingData) {
            homeMarketingData.headingBgImgUrl.let {
                if (!it.isNullOrEmpty()) {
                    HLImageLoader.getPicassoInstance(mContext)
                        .load(it)
                        .into(homeMarketingVH.headerBgImageView)
                }
            }
            homeMarketingData.bodyBgImgUrl.let {
                if (!it.isNullOrEmpty()) {
                    HLImageLoader.getPicassoInstance(mContext)
                        .load(it)
                        .into(homeMarketingVH.bodyBgImageView)
                }
            }
        }
    }

    /**
     * Institute summary card with two sentences, one for homework and one for tests, where each
     * due value is coloured and underlined.
     */
    internal inner class HomeB2BSummaryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var instituteTitleTextView: AppTextView? = null
        var homeWorkSummaryTextView: AppTextView? = null
        var testSummaryTextView: AppTextView? = null

        init {
            instituteTitleTextView = itemView.findViewById(R.id.title)
            homeWorkSummaryTextView = itemView.findViewById(R.id.homework_summary)
            testSummaryTextView = itemView.findViewById(R.id.test_summary)
        }

        /**
         * Builds partOne, a space, summaryText, a space and partThree, with the colour and
         * underline spans over summaryText only. Example: an 8-character partOne and summaryText
         * "3" give 10 characters, and both spans cover index 9 to 10, which is the "3". partThree
         * is then appended after another space.
         */
        private fun getSummaryText(
            partOne: String,
            summaryText: String,
            partThree: String,
            colorSpanObj: ForegroundColorSpan,
            underlineSpan: UnderlineSpan
        ): SpannableStringBuilder {
            val summaryTextBuilder = SpannableStringBuilder(partOne)
            summaryTextBuilder.append(" ").append(summaryText)
            // The start is partOne.length + 1, which skips the separating space. The end is the
            // length taken before partThree is appended.
            summaryTextBuilder.setSpan(
                colorSpanObj,
                partOne.length + 1,
                summaryTextBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            summaryTextBuilder.setSpan(
                underlineSpan,
                partOne.length + 1,
                summaryTextBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing over text inserted at their
            // end, so this appended part stays plain.
            summaryTextBuilder.append(" ").append(partThree)
            return summaryTextBuilder
        }

        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeB2BSummaryData = homeListModel.homeB2BSummaryData
            if (homeB2BSummaryData != null) {
                // Both summaries use the same two string resources around different due values
                // from homeB2BSummaryData, and each null value is replaced with an empty string.
                val stringPartOne =
                    mContext.getString(R.string.textview_b2b_summary_part_one)
                val stringPartThree =
                    mContext.getString(R.string.textview_b2b_summary_part_three)
                val color = mContext.resources.getColor(R.color.colorAccent)
                val colorSpanObj = ForegroundColorSpan(color)
                val underlineSpan = UnderlineSpan()

                val summaryTextHomework = getSummaryText(
                    stringPartOne,
                    homeB2BSummaryData.homeworkDue ?: "",
                    stringPartThree,
                    colorSpanObj,
                    underlineSpan
                )

                val summaryTextTest = getSummaryText(
                    stringPartOne,
                    homeB2BSummaryData.testsDue ?: "",
                    stringPartThree,
                    colorSpanObj,
                    underlineSpan
                )

                homeWorkSummaryTextView?.setText(summaryTextHomework, TextView.BufferType.EDITABLE)
                // Homework and test summaries get separate listener classes, both rebuilt on each
                // bind with this holder.
                homeWorkSummaryTextView?.setOnClickListener(HomeListB2BHomeWorkClickListener(this))

                testSummaryTextView?.setText(summaryTextTest, TextView.BufferType.EDITABLE)
                testSummaryTextView?.setOnClickListener(HomeListB2BTestClickListener(this))

                instituteTitleTextView?.text = homeB2BSummaryData.instituteName
            }
        }

    }

    /**
     * Blog card with a title, an optional background image, an action button and a tappable
     * container. Both listeners are built with hlBlogData and this holder.
     */
    internal inner class HomeHLBlogVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: AppTextView? = null
        var actionButton: AppTextView? = null
        var bgImageView: ImageView? =null
        var containerLayout: RelativeLayout? =null
        init {
            titleTextView = itemView.findViewById(R.id.title)
            actionButton = itemView.findViewById(R.id.action_button)
            bgImageView = itemView.findViewById(R.id.bg_image)
            containerLayout = itemView.findViewById(R.id.container)
        }

        fun bindView(position: Int,section:String,homeListModel: HomeListModel) {
            val hlBlogData = homeListModel.hlBlogData
            if(hlBlogData!=null){
                titleTextView?.text = hlBlogData.title
                // The image loads only for a non-null, non-empty URL; otherwise bgImageView keeps
                // its previous content.
                hlBlogData.bgImageUrl.let {
                    if(!it.isNullOrEmpty()){
                        HLImageLoader.getPicassoInstance(mContext)
                            .load(it)
                            .into(bgImageView)
                    }
                }
                actionButton?.text = hlBlogData.buttonText
                actionButton?.setOnClickListener(HomeHLBlogButtonListener(hlBlogData,this))
                containerLayout?.setOnClickListener(HomeHLBlogContainerListener(hlBlogData,this))
            }
        }
    }

    /**
     * Web-link card with title, subtitle and button text, plus separate listeners for the button
     * and the container. Nothing is bound when homeWebLinkData is null.
     */
    internal inner class HomeWebLinkVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: AppTextView? = null
        var actionButton: AppTextView? = null
        var subTitleTextView: AppTextView? =null
        var containerLayout: LinearLayout? =null
        init {
            titleTextView = itemView.findViewById(R.id.title)
            actionButton = itemView.findViewById(R.id.action_button)
            subTitleTextView=itemView.findViewById(R.id.sub_title)
            containerLayout = itemView.findViewById(R.id.container)
        }
        fun bindView(position: Int,homeSectionWebLinkOpener:String,homeListModel: HomeListModel) {
            val homeWebLinkData = homeListModel.homeWebLinkData
            if(homeWebLinkData!=null){
                titleTextView?.text = homeWebLinkData.title
                subTitleTextView?.text= homeWebLinkData.subTitle
                actionButton?.text = homeWebLinkData.buttonText
                actionButton?.setOnClickListener(HomeWebLinkButtonListener(homeWebLinkData,this))
                containerLayout?.setOnClickListener(HomeWebLinkContainerListener(homeWebLinkData,this))
            }
        }
    }

    /**
     * Holds a StreakCustomView that onCreateViewHolder creates in code. The streak data and
     * homeTapListener are handed to that view.
     */
    internal inner class StreakViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun configureStreakViewHolder(
            streakViewHolder: StreakViewHolder,
            position: Int,
            homeSectionStreak:String,
            homeListModel: HomeListModel
        ) {
            val dataModel = homeListModel.streakDataModel

            // When streakDataModel is null, nothing is updated.
            if (dataModel != null) {
                val streakCustomView = streakViewHolder.itemView as StreakCustomView

                // homeTapListener may be null and is passed on as it is.
                streakCustomView.populateViews(dataModel,homeSectionStreak,
                    homeTapListener
                )
            }
        }
    }

    /**
     * Passport card with a description and one action button.
     */
    internal inner class HomePassportVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var passportDescriptionAppTextView: AppTextView? = null
        var actionButton: AppTextView? = null
        init {
            passportDescriptionAppTextView = itemView.findViewById(R.id.passport_text)
            actionButton=itemView.findViewById(R.id.passport_button)
        }
        fun bindView(position: Int,homeListModel: HomeListModel) {
            val homePassportData = homeListModel.homePassportData
            if(homePassportData!=null){
                passportDescriptionAppTextView?.text = homePassportData.passportDescription
                actionButton?.text = homePassportData.buttonText
                // homeTapListener is fixed for the adapter's lifetime, so if it is null this
                // holder never sets a button listener.
                homeTapListener?.let { actionButton?.setOnClickListener(HomePassportButtonListener(this)) }
            }
        }
    }

    /**
     * Upcoming video card with header text, an UpcomingVideoView and a full-schedule button. All
     * three are bound only when homeUpcomingVideoData is non-null.
     */
    internal inner class HomeUpcomingVideoLectureVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvHeaderText: AppTextView? =null
        var btnFullSchedule: MaterialButton? =null
        var upcomingVideoView: UpcomingVideoView?=null

        init {
            tvHeaderText = itemView.findViewById(R.id.tvHeaderText)
            btnFullSchedule = itemView.findViewById(R.id.btnFullSchedule)
            upcomingVideoView = itemView.findViewById(R.id.upcoming_video)
        }

        fun bindView(position: Int,homeListModel: HomeListModel) {
            val homeUpcomingVideoData = homeListModel.homeUpcomingVideoData
            if(homeUpcomingVideoData!=null){
                tvHeaderText?.text = homeUpcomingVideoData.header
                // stopTimer runs before setLecture on every bind, so a recycled view is told to
                // stop before it gets the new lecture.
                upcomingVideoView?.stopTimer()
                upcomingVideoView?.setLecture(homeUpcomingVideoData.videoLectureModel,homeTapListener)
                upcomingVideoView?.setOnClickListener(HomeUpcomingVideoClickListener(homeUpcomingVideoData,this))
                btnFullSchedule?.setOnClickListener(HomeUpcomingVideoScheduleListener(homeUpcomingVideoData,this))
            }
        }
    }
    /**
     * Live video card with the same parts as the upcoming card, but using a LiveVideoView.
     */
    internal inner class HomeLiveVideoLectureVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvHeaderText: AppTextView? =null
        var btnFullSchedule: MaterialButton? =null
        var liveVideoView: LiveVideoView?=null

        init {
            tvHeaderText = itemView.findViewById(R.id.tvHeaderText)
            btnFullSchedule = itemView.findViewById(R.id.btnFullSchedule)
            liveVideoView = itemView.findViewById(R.id.live_video)
        }

        fun bindView(position: Int,homeListModel: HomeListModel) {
            val homeLiveVideoData = homeListModel.homeLiveVideoData
            if(homeLiveVideoData!=null){
                tvHeaderText?.text = homeLiveVideoData.header
                liveVideoView?.setLecture(homeLiveVideoData.videoLectureModel,homeTapListener)
                liveVideoView?.setOnClickListener(HomeListLiveVideoClickListener(homeLiveVideoData,this))
                btnFullSchedule?.setOnClickListener(HomeLiveVideoScheduleListener(homeLiveVideoData,this))
            }
        }
    }

    /**
     * Upcoming test card that mirrors HomeUpcomingVideoLectureVH, using UpcomingTestView and
     * setTest, with the same stopTimer-then-set order.
     */
    internal inner class HomeUpcomingTestLectureVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvHeaderText: AppTextView? =null
        var btnFullSchedule: MaterialButton? =null
        var upcomingTestView: UpcomingTestView?=null

        init {
            tvHeaderText = itemView.findViewById(R.id.tvHeaderText)
            btnFullSchedule = itemView.findViewById(R.id.btnFullSchedule)
            upcomingTestView = itemView.findViewById(R.id.upcoming_test)
        }

        fun bindView(position: Int,homeListModel: HomeListModel) {
            val homeUpcomingTestData = homeListModel.homeUpcomingTestData
            if(homeUpcomingTestData!=null){
                tvHeaderText?.text = homeUpcomingTestData.header
                upcomingTestView?.stopTimer()
                upcomingTestView?.setTest(homeUpcomingTestData.testLectureModel,homeTapListener)
                upcomingTestView?.setOnClickListener(HomeListUpcomingTestClickListener(homeUpcomingTestData,this))
                btnFullSchedule?.setOnClickListener(HomeUpcomingTestScheduleListener(homeUpcomingTestData,this))
            }
        }
    }

    /**
     * Live test card that mirrors HomeLiveVideoLectureVH, using LiveTestView and setTest.
     */
    internal inner class HomeLiveTestLectureVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvHeaderText: AppTextView? =null
        var btnFullSchedule: MaterialButton? =null
        var liveTestView: LiveTestView?=null

        init {
            tvHeaderText = itemView.findViewById(R.id.tvHeaderText)
            btnFullSchedule = itemView.findViewById(R.id.btnFullSchedule)
            liveTestView = itemView.findViewById(R.id.live_test)
        }

        fun bindView(position: Int,homeListModel: HomeListModel) {
            val homeLiveTestData = homeListModel.homeLiveTestData
            if(homeLiveTestData!=null){
                tvHeaderText?.text = homeLiveTestData.header
                liveTestView?.setTest(homeLiveTestData.testLectureModel,homeTapListener)
                liveTestView?.setOnClickListener(HomeLiveTestClickListener(homeLiveTestData,this))
                btnFullSchedule?.setOnClickListener(HomeLiveTestScheduleListener(homeLiveTestData,this))
            }
        }
    }

    /**
     * Course intro card with a button and a vertical list of tick-marked points built at bind
     * time.
     */
    internal inner class HomeIntroToCourseVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var actionButton: AppButton? = null
        var pointsContainer:LinearLayout? =null
        var backgroundImageView: ImageView? =null

        init {
            actionButton = itemView.findViewById(R.id.action_button)
            pointsContainer = itemView.findViewById(R.id.container)
            backgroundImageView = itemView.findViewById(R.id.bg_image)
        }

        fun bindView(position: Int,homeListModel: HomeListModel) {
            val homeIntroToCoursesData = homeListModel.homeIntroToCoursesData
            if (homeIntroToCoursesData!=null){
                actionButton?.text = homeIntroToCoursesData.buttonText
                // Cleared first because one text view is added per point on each bind; otherwise a
                // recycled card would repeat its earlier points.
                pointsContainer?.removeAllViews()
                homeIntroToCoursesData.points.forEach {
                    val appTextView = AppTextView(mContext)
                    appTextView.text = it
                    // The tick drawable goes at the start position, and 0 for the other three
                    // sides means no drawable there.
                    appTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_tick_black_bg,0,0,0)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // These 10s are pixel values, not converted from dp the way the welcome card's
                    // sizes are.
                    params.setMargins(0,0,0,10)
                    appTextView.layoutParams = params
                    appTextView.compoundDrawablePadding = 10
                    pointsContainer?.addView(appTextView)
                }
                actionButton?.setOnClickListener(HomeIntroToCourseButtonListener(this))
            }
        }

    }

    /**
     * Horizontal course section. The subtitle is hidden, and spacing and the click listener are
     * set once in init.
     */
    internal inner class CoursesListSectionViewHolder(itemView: CommonSectionView) : RecyclerView.ViewHolder(itemView) {
        var commonSectionView: CommonSectionView = itemView

        init {
            commonSectionView.showSectionSubTitle(false)
            commonSectionView.setHorizontalItemSpacing(16, true, false)
            commonSectionView.setOnClickListener(CoursesListSectionClickListener)
        }

        /**
         * A new CourseHomeListAdapter is created and set on the section view on each bind.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val courseListModel = ArrayList<CourseModel>()
            courseListModel.addAll(TestDataProvider.getCourseListModel())
            commonSectionView.setSectionTitle("Course model list")
            val courseAdapter =
                CourseHomeListAdapter(
                    mContext
                )
            courseAdapter.setData(courseListModel)
            commonSectionView.setAdapter(courseAdapter)
        }
    }

    /**
     * Horizontal lecture section, set up the same way as CoursesListSectionViewHolder.
     */
    internal inner class LectureListSectionViewHolder(itemView: CommonSectionView) : RecyclerView.ViewHolder(itemView) {
        var commonSectionView: CommonSectionView = itemView

        init {
            commonSectionView.showSectionSubTitle(false)
            commonSectionView.setHorizontalItemSpacing(16, true, false)
            commonSectionView.setOnClickListener(LectureListSectionClickListener)
        }

        /**
         * A new LectureHomeListAdapter is created and set on the section view on each bind.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val lectureListModel = ArrayList<CourseLectureListModel>()
            lectureListModel.addAll(TestDataProvider.getLectureListModel())
            commonSectionView.setSectionTitle("Lecture list")
            val lectureAdapter =
                LectureHomeListAdapter(
                    mContext
                )
            lectureAdapter.setData(lectureListModel)
            commonSectionView.setAdapter(lectureAdapter)
        }
    }

    /**
     * Popular video section. The VideoListAdapter is created once per holder, using the horizontal
     * card size from HlAppUtils, and reused for every bind; its action listener is set once in
     * init.
     */
    internal inner class VideoPopularSectionViewHolder(itemView: CommonSectionView) : RecyclerView.ViewHolder(itemView){
        var commonSectionView: CommonSectionView = itemView
        val videoAdapter =
            VideoListAdapter(
                mContext,
                HlAppUtils.getHorizontalVideoCardSizeInPx()
            )
        init {
            commonSectionView.showSectionSubTitle(true)
            commonSectionView.setHorizontalItemSpacing(8, 16, true, false)
            commonSectionView.setOnClickListener(VideoPopularClickListener(this))
            videoAdapter.setOnVideoActionListener(HomeListVideoPopularActionListener(this))
        }

        /**
         * The shared adapter gets the new list and is then set on the view again. A null title or
         * subtitle becomes empty text.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            commonSectionView.showViewAll(true)
            val homePopularVideoCardData = homeListModel.homePopularVideoCardData
            commonSectionView.setSectionTitle(
                homePopularVideoCardData.title ?: ""
            )
            commonSectionView.setSectionSubTitle(
                homePopularVideoCardData.subtitle ?: ""
            )
            videoAdapter.setData(homePopularVideoCardData.videoLectureList)
            commonSectionView.setAdapter(videoAdapter)
        }

        /**
         * Builds the player intent through IntentUtils with the course and lecture ids and the
         * video-list source string, then starts it from mContext.
         */
        fun gotoPlayerScreen(courseId: Int, lectureId: Int) {
            mContext.startActivity(
                IntentUtils.getHLPlayerIntent(
                    mContext,
                    courseId,
                    lectureId,
                    mContext.getString(R.string.user_viewed_class_source_video_list)
                )
            )
        }

    }

    /**
     * Popular book section on a BookShelfSectionView, with its action listener set once in init.
     */
    internal inner class BookPopularSectionViewHolder(itemView: BookShelfSectionView) : RecyclerView.ViewHolder(itemView){
        var commonSectionView: BookShelfSectionView? = itemView
        init {
            commonSectionView?.showSectionSubTitle(true)
            commonSectionView?.setBookShelfSectionViewActionListener(BookPopularActionListener(this))
        }
        fun bindView(position: Int, data: HomeListModel) {
            commonSectionView?.showViewAll(true)
            val homePopularBookCardData = data.homePopularBookCardData
            // Only the title gets an empty default; the subtitle and the book list are passed as
            // they are.
            commonSectionView?.bindView(
                homePopularBookCardData.title ?: "",
                homePopularBookCardData.subtitle,
                homePopularBookCardData.booksDataList
            )
        }

    }


    /**
     * Recommended question pack groups. Each bind calls populateViews with the section name
     * "recommended_qpg" and a new listener built around this holder.
     */
    internal inner class RecommQpgSectionViewHolder(itemView: QuestionPackGroupSectionView) : RecyclerView.ViewHolder(itemView)
    {

        private var commonSectionView: QuestionPackGroupSectionView = itemView

        init {
            commonSectionView.showSectionSubTitle(true)
            commonSectionView.setOnClickListener(
                RecommQpgClickListener(this)
            )
        }

        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeRecommendedQPGData = homeListModel.homeRecommendedQPGData
            commonSectionView.populateViews(
                homeRecommendedQPGData,
                "recommended_qpg",
                RecommQpgPopulateListener(this)
            )
        }
    }
    /**
     * Recommended tests, following the same pattern with AssessTestSectionCustomView and
     * "recommended_test".
     */
    internal inner class RecommTestSectionViewHolder(itemView: AssessTestSectionCustomView) : RecyclerView.ViewHolder(itemView)
    {

        private var commonSectionView: AssessTestSectionCustomView = itemView

        init {
            commonSectionView.showSectionSubTitle(true)
            commonSectionView.setOnClickListener(
                RecommTestClickListener(this)
            )
        }

        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeRecommendedTestListData = homeListModel.homeRecommendedTestData
            commonSectionView.populateViews(
                homeRecommendedTestListData,
                "recommended_test",
                RecommTestPopulateListener(this)
            )
        }
    }
    /**
     * Recent activity section with spacing set once in init. It is bound only when
     * homeRecentActivityData is non-null, with an empty subtitle and homeTapListener passed
     * through.
     */
    internal inner class RecentActivitySectionViewHolder(itemView: CommonSectionView) : RecyclerView.ViewHolder(itemView){
        init {
            itemView.showSectionSubTitle(false)
            itemView.setHorizontalItemSpacing(8, 16, true, false)
        }

        fun bindView(position: Int, data: HomeListModel) {
            val recentActivityData = data.homeRecentActivityData
            if (recentActivityData != null) {
                // The cast holds because the constructor only accepts a CommonSectionView.
                val view = itemView as CommonSectionView
                view.bindAsRecentActivity(
                    recentActivityData.heading,
                    "",
                    recentActivityData.recentActivityListModels,
                    homeTapListener
                )
            }
        }
    }

    /**
     * Profile completion card with a progress bar, status text and a complete-now button whose
     * listener is set once in init.
     */
    internal inner class HomeIncompleteProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var progressBar: ProgressBar
        lateinit var tvDescription: TextView
        lateinit var btnCompleteNow: AppTextView

        init {
            progressBar = itemView.findViewById(R.id.progressBar)
            tvDescription = itemView.findViewById(R.id.tvDescription)
            btnCompleteNow = itemView.findViewById(R.id.btnCompleteNow)
            btnCompleteNow.setOnClickListener(IncompleteProfileClickListener(this))
        }

        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeIncompleteProfileData = homeListModel.homeIncompleteProfileData
            if(homeIncompleteProfileData!=null){
                btnCompleteNow.text = homeIncompleteProfileData.btnText
                tvDescription.text = homeIncompleteProfileData.statusText
                // status is multiplied by 100 and truncated toward zero: 0.75 gives 75, and 0.759
                // gives 75 as well.
                progressBar.progress = (homeIncompleteProfileData.status * 100).toInt()
            }
        }
    }

    /**
     * Footer row shown after the last item; it only shows or hides its progress bar.
     */
    internal inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mProgressBar: ProgressBar? = null

        init {
            mProgressBar = itemView.findViewById(R.id.footer_progress)
        }

        internal fun bindView() {
            // GONE rather than INVISIBLE, so the bar takes no space while loading is off.
            if (showFooter) mProgressBar?.visibility = View.VISIBLE
            else mProgressBar?.visibility = View.GONE
        }
    }

    /**
     * Generic action card. The cast in init matches the HomeActionCardView that onCreateViewHolder
     * makes for SECTION_ACTION.
     */
    internal inner class HomeActionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var homeActionCardView: HomeActionCardView
        init {
            homeActionCardView = itemView as HomeActionCardView
        }
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val itemList=homeListModel.homeActionItemModelList
            if(itemList !=null){
                homeActionCardView.populateActionView(itemList)
                // On every bind with a non-null list, the action listener is attached after the
                // items are populated.
                homeActionCardView.setOnHomeItemAction(HomeActionItemListener(this))
            }
        }
    }

    /**
     * Big action items, following the same flow through HomeBigActionItemsView.setDataSet and
     * setHomeActionListener.
     */
    internal inner class HomeActionBigItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var homeActionCardView: HomeBigActionItemsView
        init {
            homeActionCardView = itemView as HomeBigActionItemsView
        }
        fun bindView(position: Int, homeListModel: HomeListModel) {
            homeListModel.homeActionItemModelList = homeListModel.homeActionItemModelList
            val itemList=homeListModel.homeActionItemModelList
            if(itemList!=null){
                homeActionCardView.setDataSet(itemList)
                homeActionCardView.setHomeActionListener(HomeActionBigListener(this))
            }
        }
    }
    /**
     * Small action items, following the same flow through HomeSmallActionItemsView.
     */
    internal inner class HomeActionSmallItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var homeActionCardView: HomeSmallActionItemsView
        init {
            homeActionCardView = itemView as HomeSmallActionItemsView
        }
        fun bindView(position: Int, homeListModel: HomeListModel) {
            homeListModel.homeActionItemModelList = homeListModel.homeActionItemModelList
            val itemList = homeListModel.homeActionItemModelList
            if(itemList!=null){
                homeActionCardView.setDataSet(itemList)
                homeActionCardView.setHomeActionListener(HomeActionSmallListener(this))
            }
        }
    }
    /**
     * Swaps held items for equal ones from list, in place. Items not already held are ignored, so
     * this method never adds or removes rows. Example: held [A, B, C] and list [B2, D], where B2
     * equals B, give [A, B2, C] with notifyItemChanged(1), and D is dropped.
     */
    fun updateData(list: ArrayList<HomeListModel>) {
        for (item1 in list) {
            // contains and indexOf both scan with equals, so when mDataSet holds duplicates only
            // the first equal item is replaced.
            if (mDataSet.contains(item1)) {
                val pos = mDataSet.indexOf(item1)
                mDataSet[pos] = item1
                // This notifies RecyclerView directly, and then the submit below runs its own diff
                // over the same list.
                notifyItemChanged(pos)
            }
        }
        submitList(ArrayList(mDataSet))
    }

    /**
     * Diff rules for submitList: items are matched by equals. Because areContentsTheSame always
     * returns false, every matched item is reported as changed, so each submit rebinds every row
     * that stays in the list.
     */
    class TaskDiffCallbackHomeListModel : DiffUtil.ItemCallback<HomeListModel>() {
        override fun areItemsTheSame(
            oldItem: HomeListModel,
            newItem: HomeListModel
        ): Boolean {
            // Identity rests on HomeListModel.equals, which updateData also relies on through
            // contains and indexOf.
            return oldItem.equals(newItem)
        }

        override fun areContentsTheSame(
            oldItem: HomeListModel,
            newItem: HomeListModel
        ): Boolean {
            return false
        }
    }

    /**
     * Forwards the id to homeTapListener; with a null listener, the safe call does nothing.
     */
    private fun gotoLessonRequestDetail(lessonRequestId: Int) {
        homeTapListener?.onGotoLessonRequestDetail(lessonRequestId)
    }

    /**
     * View type keys. Keys set to R.layout values are also inflated by onCreateViewHolder, so they
     * must stay layout resources. The R.id and plain-number keys are only keys, used for views
     * built in code. All keys must differ from each other and from FOOTER, because RecyclerView
     * pools holders by these values.
     */
    interface VIEWTYPE {
        companion object {
            const val SECTION_FALLBACK  = R.layout.layout_fallback
            const val SECTION_ACTION = R.layout.widget_adapter_home_action_item
            const val SECTION_ACTION_SMALL = R.layout.widget_adapter_home_action_item_small
            const val SECTION_ACTION_BIG = R.layout.widget_adapter_home_action_item_big
            const val SECTION_PURCHASE_QPG = R.id.reserved_id_home_purchase_qpg
            const val SECTION_PURCHASE_TEST = R.id.reserved_id_purchase_test
            const val SECTION_RECOMM_QPG = R.id.reserved_id_recommended_qpg
            const val SECTION_RECOMM_TEST = R.id.reserved_id_recommended_test
            const val SECTION_INCOMPLETE_PROFILE = R.layout.layout_home_incomplete_profile
            const val SECTION_STREAK = R.id.reserved_id_streak
            const val SECTION_WELCOME = R.layout.layout_home_welcome_card
            const val SECTION_CLEAR_DOUBT = R.layout.layout_home_clear_doubt
            const val SECTION_RECENT_ACTIVITY = R.id.reserved_id_recent_activity
            const val SECTION_BOOK_POPULAR = 4544
            const val SECTION_VIDEO_POPULAR = 45454
            const val SECTION_B2B_SUMMARY = R.layout.layout_home_b2b_summary_card
            const val SECTION_MARKETING = R.layout.layout_home_marketing_card
            const val SECTION_PASSPORT = R.layout.layout_home_passport_card
            const val SECTION_QP_SPECIAL_TYPE=R.layout.layout_home_qp_special_type_card
            const val SECTION_TEST_SPECIAL_TYPE=R.layout.layout_home_test_special_type_card
            const val SECTION_LIVE_VIDEO_LECTURE = R.layout.layout_home_live_video_lecture
            const val SECTION_UPCOMING_VIDEO_LECTURE = R.layout.layout_home_upcoming_video_lecture
            const val SECTION_LIVE_TEST = R.layout.layout_home_live_test_lecture
            const val SECTION_UPCOMING_TEST = R.layout.layout_home_upcoming_test_lecture
            const val SECTION_COURSES_LIST = 4545
            const val SECTION_LECTURE_LIST= 444
            const val SECTION_INTRO_TO_COURSES = R.layout.layout_home_intro_to_courses
            const val SECTION_WEB_LINK_OPENER = R.layout.layout_home_web_link_view
            const val SECTION_HL_BLOG = R.layout.layout_home_hl_blog
            /**
             * FOOTER is not a layout resource; its row inflates layout_footer_loader explicitly.
             */
            const val FOOTER = 1

        }
    }

    /**
     * Implementers return the View that stands for a given homeAction string.
     */
    interface ItemProvider {
        fun getChild(homeAction: String): View
    }

    companion object {
        const val TAG = "HomeAdapter"
    }

}

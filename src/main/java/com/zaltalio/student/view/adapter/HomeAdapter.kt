/*
 * Feeds a RecyclerView home screen from a flat list of HomeListModel sections and appends one
 * loading footer row after the last section. getItemViewType maps each section's homeDataType
 * string to a VIEWTYPE constant. onCreateViewHolder builds the holder paired with that constant,
 * either from an inflated layout or a custom view, and onBindViewHolder casts the holder back and
 * gives it the section model. These three switches must stay in step. The holders are inner
 * classes, so they read the adapter's context, list and HomeTapListener directly; the list is
 * replaced or extended by the dataset methods and patched in place by the mark* and updateData
 * methods.
 */
package com.zaltalio.student.view.adapter

import android.content.Context
import android.os.Handler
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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.data.remote.RemoteConfig
import com.zaltalio.common.test.TestDataProvider
import com.zaltalio.common.utils.DateAndTimeUtils
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.common.view.customview.AppButton
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces
import com.zaltalio.student.hashliveplayer.player.PlayerCustomView
import com.zaltalio.student.interfaces.HomeTapListener
import com.zaltalio.student.models.course.CourseLectureListModel
import com.zaltalio.student.models.course.CourseModel
import com.zaltalio.student.models.home.HomeActionItemModel
import com.zaltalio.student.models.home.HomeListModel
import com.zaltalio.student.models.home.HomeMarketingData
import com.zaltalio.student.models.home.HomeQPSpecialTypeData
import com.zaltalio.student.models.home.HomeTestSpecialTypeData
import com.zaltalio.student.ui.common.HlFullScreenPlayerActivity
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
 * mContext is used to build the custom section views, load images and start activities.
 * homeTapListener may be null and receives the navigation taps. Because homeTapListener is a val,
 * a null listener stays null for the adapter's whole life, so each guard that returns on null
 * disables that tap for good, not just for one bind.
 */
class HomeAdapter(val mContext: Context, val homeTapListener: HomeTapListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only by FooterViewHolder.bindView to show or hide the footer's progress bar. Setting it
     * does not by itself redraw the footer row.
     */
    var showFooter = false

    /**
     * Each constant is returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so all values must differ from one another. If two were equal, two
     * sections would share a branch and the holder cast in onBindViewHolder would fail. Layout and
     * reserved id resources supply most values, and literal ints supply the rest.
     */
    interface VIEWTYPE {
        companion object {
            const val SECTION_STREAK = R.id.reserved_id_streak
            /**
             * The footer's type. Any new constant must not also equal 1, or footer rows and that
             * section would collide.
             */
            const val FOOTER = 1
            const val SECTION_WELCOME = R.layout.layout_home_welcome_card
            const val SECTION_BANNER = R.layout.layout_home_banner
            const val SECTION_INCOMPLETE_PROFILE = R.layout.layout_home_incomplete_profile
            const val SECTION_B2B_SUMMARY = R.layout.layout_home_b2b_summary_card
            const val SECTION_HL_BLOG = R.layout.layout_home_hl_blog
            const val SECTION_CLEAR_DOUBT = R.layout.layout_home_clear_doubt
            const val SECTION_PASSPORT = R.layout.layout_home_passport_card
            const val SECTION_UPCOMING_VIDEO_LECTURE = R.layout.layout_home_upcoming_video_lecture
            const val SECTION_LIVE_VIDEO_LECTURE = R.layout.layout_home_live_video_lecture
            const val SECTION_UPCOMING_TEST = R.layout.layout_home_upcoming_test_lecture
            const val SECTION_LIVE_TEST = R.layout.layout_home_live_test_lecture
            const val SECTION_ACTION = R.layout.widget_adapter_home_action_item
            const val SECTION_ACTION_BIG = R.layout.widget_adapter_home_action_item_big
            const val SECTION_ACTION_SMALL = R.layout.widget_adapter_home_action_item_small
            const val SECTION_WEB_LINK_OPENER = R.layout.layout_home_web_link_view
            const val SECTION_QP_SPECIAL_TYPE = R.layout.layout_home_qp_special_type_card
            const val SECTION_TEST_SPECIAL_TYPE = R.layout.layout_home_test_special_type_card
            const val SECTION_RECOMM_QPG = R.id.reserved_id_recommended_qpg
            const val SECTION_RECOMM_TEST = R.id.reserved_id_recommended_test
            const val SECTION_MARKETING = R.layout.layout_home_marketing_card
            const val SECTION_MARKETING_VIDEO = R.layout.layout_home_marketing_video
            /**
             * These four are plain literals rather than resource ids. Keep them distinct from each
             * other, from FOOTER and from the resource-backed values above.
             */
            const val SECTION_VIDEO_POPULAR = 45454
            const val SECTION_BOOK_POPULAR = 4544
            const val SECTION_COURSES_LIST = 4545
            const val SECTION_LECTURE_LIST = 444

            const val SECTION_RECENT_ACTIVITY = R.id.reserved_id_recent_activity

            const val SECTION_PURCHASE_QPG = R.id.reserved_id_home_purchase_qpg
            const val SECTION_PURCHASE_TEST = R.id.reserved_id_purchase_test

            const val SECTION_INTRO_TO_COURSES = R.layout.layout_home_intro_to_courses
            const val SECTION_FALLBACK = R.layout.layout_fallback
        }
    }

    /**
     * The backing list. Positions 0 until size map to sections, and when the list is non-empty,
     * position size is the footer row. setDataset swaps this reference for the caller's own list,
     * so after that call the adapter and the caller share one list object.
     */
    var homeListResponse: ArrayList<HomeListModel> = ArrayList()

    companion object {
        const val TAG = "HomeAdapter"
    }

    /**
     * Adds one slot for the footer only when there is at least one section, so an empty list shows
     * nothing rather than a lone footer. Example: 3 sections give 4 rows, with positions 0 to 2
     * for sections and position 3 for the footer.
     */
    override fun getItemCount(): Int {
        return if (homeListResponse.size == 0) 0 else homeListResponse.size + 1
    }

    /**
     * The footer is detected by position before the list is touched, so getItem is never called
     * with the footer's index, which equals size and would be out of range. A non-empty list has
     * at least 2 rows, so the last position is at least 1. The position != 0 test therefore only
     * rules out position 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position != 0 && position == itemCount - 1 -> VIEWTYPE.FOOTER
            else -> {
                // Maps the section's type string to a view type. A string missing from the table,
                // or a null one, falls back to SECTION_FALLBACK, which is created as a FallbackVH.
                // Example: "banner_card" gives SECTION_BANNER, whose value is the
                // layout_home_banner id, and onCreateViewHolder then inflates that same layout.
                val homeDataType = getItem(position).homeDataType
                if (homeDataType != null) {
                    when (homeDataType) {
                        "banner_card" -> VIEWTYPE.SECTION_BANNER
                        "marketing" -> VIEWTYPE.SECTION_MARKETING
                        "video_card" -> VIEWTYPE.SECTION_MARKETING_VIDEO
                        "profile_completion" -> VIEWTYPE.SECTION_INCOMPLETE_PROFILE
                        "passport_card" -> VIEWTYPE.SECTION_PASSPORT
                        "clear_doubt" -> VIEWTYPE.SECTION_CLEAR_DOUBT
                        "b2b_summary" -> VIEWTYPE.SECTION_B2B_SUMMARY
                        "video_upcoming" -> VIEWTYPE.SECTION_UPCOMING_VIDEO_LECTURE
                        "video_live" -> VIEWTYPE.SECTION_LIVE_VIDEO_LECTURE
                        "test_upcoming" -> VIEWTYPE.SECTION_UPCOMING_TEST
                        "test_live" -> VIEWTYPE.SECTION_LIVE_TEST
                        "dashboard_action_items" -> VIEWTYPE.SECTION_ACTION
                        "big_action_items" -> VIEWTYPE.SECTION_ACTION_BIG
                        "small_action_items" -> VIEWTYPE.SECTION_ACTION_SMALL
                        "hl_blog" -> VIEWTYPE.SECTION_HL_BLOG
                        "web_link_opener" -> VIEWTYPE.SECTION_WEB_LINK_OPENER
                        "qp_special_type" -> VIEWTYPE.SECTION_QP_SPECIAL_TYPE
                        "test_special_type" -> VIEWTYPE.SECTION_TEST_SPECIAL_TYPE
                        "recommended_qpg" -> VIEWTYPE.SECTION_RECOMM_QPG
                        "popular_videos" -> VIEWTYPE.SECTION_VIDEO_POPULAR
                        "popular_books" -> VIEWTYPE.SECTION_BOOK_POPULAR
                        "course_list" -> VIEWTYPE.SECTION_COURSES_LIST
                        "lecture_list" -> VIEWTYPE.SECTION_LECTURE_LIST

                        "welcome" -> VIEWTYPE.SECTION_WELCOME
                        "streak" -> VIEWTYPE.SECTION_STREAK
                        "recent_activity" -> VIEWTYPE.SECTION_RECENT_ACTIVITY
                        "recommended_test" -> VIEWTYPE.SECTION_RECOMM_TEST

                        "purchase_qpg" -> VIEWTYPE.SECTION_PURCHASE_QPG
                        "purchase_test" -> VIEWTYPE.SECTION_PURCHASE_TEST

                        "live_course_intro" -> VIEWTYPE.SECTION_INTRO_TO_COURSES

                        else -> VIEWTYPE.SECTION_FALLBACK
                    }
                } else {
                    // A section with no type still takes up a row. It gets the fallback layout,
                    // which this adapter never fills.
                    VIEWTYPE.SECTION_FALLBACK
                }
            }
        }
    }

    /**
     * Switches on holder.itemViewType, the type the holder was created with, and casts to the
     * holder class that onCreateViewHolder pairs with that type. If the two switches disagree, the
     * cast throws ClassCastException here. SECTION_FALLBACK has no branch, so fallback rows stay
     * exactly as inflated. Most holders receive their model from getItem(position). The footer
     * reads showFooter instead, and the two purchase holders look up their own model by position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            VIEWTYPE.SECTION_WELCOME -> (holder as HomeWelcomeViewHolder).bindView(position, getItem(position))
            // The streak holder is handed itself as well as the model, and the "streak" key string
            // is passed on to the custom view.
            VIEWTYPE.SECTION_STREAK -> {
                (holder as StreakViewHolder).configureStreakViewHolder(holder, position, "streak", getItem(position))
            }
            VIEWTYPE.SECTION_BANNER -> (holder as HomeHLBannerVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_INCOMPLETE_PROFILE -> (holder as HomeIncompleteProfileViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_MARKETING -> (holder as HomeMarketingViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_MARKETING_VIDEO -> (holder as HomeMarketingVideoViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_B2B_SUMMARY -> (holder as HomeB2BSummaryVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_CLEAR_DOUBT -> (holder as HomeClearDoubtViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_HL_BLOG -> (holder as HomeHLBlogVH).bindView(position, "hl_blog", getItem(position))
            VIEWTYPE.SECTION_PASSPORT -> (holder as HomePassportVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_UPCOMING_VIDEO_LECTURE -> (holder as HomeUpcomingVideoLectureVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_LIVE_VIDEO_LECTURE -> (holder as HomeLiveVideoLectureVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_UPCOMING_TEST -> (holder as HomeUpcomingTestLectureVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_LIVE_TEST -> (holder as HomeLiveTestLectureVH).bindView(position, getItem(position))
            VIEWTYPE.SECTION_ACTION -> (holder as HomeActionItemViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_ACTION_BIG -> (holder as HomeActionBigItemViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_ACTION_SMALL -> (holder as HomeActionSmallItemViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_WEB_LINK_OPENER -> (holder as HomeWebLinkVH).bindView(position, "web_link_opener", getItem(position))
            // The QP and test special-type holders pass their section key on to their click
            // listeners, and the test one also passes it to its card view.
            VIEWTYPE.SECTION_QP_SPECIAL_TYPE -> (holder as HomeQPSpecialTypeViewHolder).bindView(position, "qp_special_type", getItem(position))
            VIEWTYPE.SECTION_TEST_SPECIAL_TYPE -> (holder as HomeTestSpecialTypeViewHolder).bindView(position, "test_special_type", getItem(position))
            VIEWTYPE.SECTION_RECOMM_QPG -> (holder as RecommQpgSectionViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_RECOMM_TEST -> (holder as RecommTestSectionViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_RECENT_ACTIVITY -> (holder as RecentActivitySectionViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_VIDEO_POPULAR -> (holder as VideoPopularSectionViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_COURSES_LIST -> (holder as CoursesListSectionViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_BOOK_POPULAR -> (holder as BookPopularSectionViewHolder).bindView(position, getItem(position))
            VIEWTYPE.SECTION_LECTURE_LIST -> (holder as LectureListSectionViewHolder).bindView(position, getItem(position))
            // FOOTER is the only type bound without a model, because no section stands behind that
            // row.
            VIEWTYPE.FOOTER -> (holder as FooterViewHolder).bindView()
            VIEWTYPE.SECTION_PURCHASE_TEST -> (holder as PurchaseTestViewHolder).bindView(position)
            VIEWTYPE.SECTION_PURCHASE_QPG -> (holder as PurchaseQpgViewHolder).bindView(position)
            VIEWTYPE.SECTION_INTRO_TO_COURSES -> (holder as HomeIntroToCourseVH).bindView(position, getItem(position))
        }
    }

    /**
     * Builds the holder for a type returned by getItemViewType. Layout-backed sections are
     * inflated with the parent and attachToRoot false, so the parent's layout params apply without
     * the view being added. Most custom-view sections are built from mContext and given
     * MATCH_PARENT width and WRAP_CONTENT height. Any type not listed, including SECTION_FALLBACK
     * itself, falls through to the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEWTYPE.SECTION_WELCOME -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_welcome_card, parent, false)
                HomeWelcomeViewHolder(layoutView)
            }
            VIEWTYPE.SECTION_STREAK -> {
                // The streak view, like the two purchase views further down, gets no layout params
                // here. RecyclerView's layout manager therefore gives it default params when the
                // row is attached.
                val sectionView =  StreakCustomView(mContext)
                StreakViewHolder(sectionView)
            }
            VIEWTYPE.SECTION_BANNER -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_banner, parent, false)
                HomeHLBannerVH(layoutView)
            }
            VIEWTYPE.SECTION_INCOMPLETE_PROFILE -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_incomplete_profile, parent, false)
                HomeIncompleteProfileViewHolder(layoutView)
            }
            VIEWTYPE.SECTION_MARKETING -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_marketing_card, parent, false)
                HomeMarketingViewHolder(layoutView)
            }
            VIEWTYPE.SECTION_MARKETING_VIDEO -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_marketing_video, parent, false)
                HomeMarketingVideoViewHolder(layoutView)
            }
            VIEWTYPE.SECTION_B2B_SUMMARY -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_b2b_summary_card, parent, false)
                HomeB2BSummaryVH(layoutView)
            }
            VIEWTYPE.SECTION_CLEAR_DOUBT -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_clear_doubt, parent, false)
                HomeClearDoubtViewHolder(layoutView)
            }
            VIEWTYPE.SECTION_HL_BLOG -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_hl_blog, parent, false)
                HomeHLBlogVH(layoutView)
            }
            VIEWTYPE.SECTION_PASSPORT -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_passport_card, parent, false)
                HomePassportVH(layoutView)
            }
            VIEWTYPE.SECTION_UPCOMING_VIDEO_LECTURE -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_upcoming_video_lecture, parent, false)
                HomeUpcomingVideoLectureVH(layoutView)
            }
            VIEWTYPE.SECTION_LIVE_VIDEO_LECTURE -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_live_video_lecture, parent, false)
                HomeLiveVideoLectureVH(layoutView)
            }
            VIEWTYPE.SECTION_UPCOMING_TEST -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_upcoming_test_lecture, parent, false)
                HomeUpcomingTestLectureVH(layoutView)
            }
            VIEWTYPE.SECTION_LIVE_TEST -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_live_test_lecture, parent, false)
                HomeLiveTestLectureVH(layoutView)
            }
            VIEWTYPE.SECTION_ACTION -> {
                // The holders' init blocks cast itemView to these exact classes. The view built
                // here must stay HomeActionCardView, HomeBigActionItemsView or
                // HomeSmallActionItemsView to match its holder, or the cast throws.
                val view = HomeActionCardView(mContext)
                view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                HomeActionItemViewHolder(view)
            }
            VIEWTYPE.SECTION_ACTION_BIG -> {
                val view = HomeBigActionItemsView(mContext)
                view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                HomeActionBigItemViewHolder(view)
            }
            VIEWTYPE.SECTION_ACTION_SMALL -> {
                val view = HomeSmallActionItemsView(mContext)
                view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                HomeActionSmallItemViewHolder(view)
            }
            VIEWTYPE.SECTION_WEB_LINK_OPENER -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_web_link_view, parent, false)
                HomeWebLinkVH(layoutView)
            }
            VIEWTYPE.SECTION_QP_SPECIAL_TYPE -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_qp_special_type_card, parent, false)
                HomeQPSpecialTypeViewHolder(layoutView)
            }
            VIEWTYPE.SECTION_TEST_SPECIAL_TYPE -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_test_special_type_card, parent, false)
                HomeTestSpecialTypeViewHolder(layoutView)
            }
            VIEWTYPE.SECTION_RECOMM_QPG -> {
                // The recommended and purchase QPG rows share QuestionPackGroupSectionView, and
                // the recommended and purchase test rows share AssessTestSectionCustomView. Each
                // pair differs only in the section key and the listener that its holder passes to
                // populateViews.
                val commonViewCustomView = QuestionPackGroupSectionView(mContext)
                commonViewCustomView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                RecommQpgSectionViewHolder(commonViewCustomView)
            }
            VIEWTYPE.SECTION_RECOMM_TEST -> {
                val commonViewCustomView = AssessTestSectionCustomView(mContext)
                commonViewCustomView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                RecommTestSectionViewHolder(commonViewCustomView)
            }
            VIEWTYPE.SECTION_VIDEO_POPULAR -> {
                // Popular videos, course list, lecture list and recent activity all use
                // CommonSectionView. Each holder's init sets its own subtitle visibility, spacing
                // and listeners on its own instance, so an instance is never shared between those
                // types.
                val commonViewCustomView = CommonSectionView(mContext)
                commonViewCustomView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                VideoPopularSectionViewHolder(commonViewCustomView)
            }
            VIEWTYPE.SECTION_COURSES_LIST -> {
                val commonViewCustomView = CommonSectionView(mContext)
                commonViewCustomView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                CoursesListSectionViewHolder(commonViewCustomView)
            }
            VIEWTYPE.SECTION_LECTURE_LIST -> {
                val commonViewCustomView = CommonSectionView(mContext)
                commonViewCustomView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                LectureListSectionViewHolder(commonViewCustomView)
            }
            VIEWTYPE.SECTION_BOOK_POPULAR -> {
                val bookCustomView = BookShelfSectionView(mContext)
                bookCustomView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                BookPopularSectionViewHolder(bookCustomView)
            }
            VIEWTYPE.SECTION_RECENT_ACTIVITY -> {
                val commonViewCustomView = CommonSectionView(mContext)
                commonViewCustomView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                RecentActivitySectionViewHolder(commonViewCustomView)
            }
            VIEWTYPE.SECTION_PURCHASE_QPG -> {
                val qpgSectionView = QuestionPackGroupSectionView(mContext)
                PurchaseQpgViewHolder(qpgSectionView)
            }
            VIEWTYPE.SECTION_PURCHASE_TEST -> {
                val testCustomView = AssessTestSectionCustomView(mContext)
                PurchaseTestViewHolder(testCustomView)
            }
            VIEWTYPE.SECTION_INTRO_TO_COURSES -> {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_intro_to_courses, parent, false)
                HomeIntroToCourseVH(layoutView)
            }
            VIEWTYPE.FOOTER -> {
                // The footer inflates layout_footer_loader rather than a VIEWTYPE layout, because
                // FOOTER is a literal and not a resource id.
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_footer_loader, parent, false)
                FooterViewHolder(layoutView)
            }
            else -> {
                // Also reached for SECTION_FALLBACK, which has no branch of its own.
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_fallback, parent, false)
                FallbackVH(layoutView)
            }
        }
    }

    interface ItemProvider {

        fun getChild(homeAction: String): View
    }

    /**
     * No bounds check is done. Callers must pass a section index below homeListResponse.size,
     * never the footer's position, or ArrayList throws IndexOutOfBoundsException.
     */
    fun getItem(pos: Int): HomeListModel {
        return homeListResponse.get(pos)
    }

    /**
     * Only stores the flag. The footer shows the new state the next time it is bound, for example
     * after setData refreshes the footer row or after notifyDataSetChanged.
     */
    fun showLoading(status: Boolean) {
        showFooter = status
    }

    /**
     * Counts sections only, so it is true exactly when getItemCount returns 0.
     */
    fun isEmpty(): Boolean {
        return homeListResponse.isEmpty()
    }

    /**
     * Appends the given elements to the current backing list and redraws every row. The passed
     * list object itself is not kept.
     */
    fun addDataset(homeListResponse: ArrayList<HomeListModel>) {
        this.homeListResponse.addAll(homeListResponse)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list as the backing list without copying it. Later edits the caller makes
     * to that list change what the adapter shows. In turn, clearData, addDataset and setData edit
     * the caller's list. notifyDataSetChanged is used because no per-row change is known.
     */
    fun setDataset(homeListResponse: ArrayList<HomeListModel>) {
        this.homeListResponse = homeListResponse
        notifyDataSetChanged()
    }

    /**
     * Empties the list in place, so getItemCount becomes 0 and the footer row goes too.
     */
    fun clearData() {
        homeListResponse.clear()
        notifyDataSetChanged()
    }

    /**
     * An offset of 0 means a first page: the list is refilled in place and every row is redrawn.
     * Any other offset appends. Example: 5 sections plus a page of 3 gives an insert of rows 5 to
     * 7. Row 8, the footer's new position and equal to the new size, is then refreshed, so its
     * progress bar is rebound with the current showFooter.
     */
    fun setData(historyModels: ArrayList<HomeListModel>, offset: Int) {
        if (offset == 0) {
            this.homeListResponse.clear()
            this.homeListResponse.addAll(historyModels)
            notifyDataSetChanged()
        } else {
            // Recorded before addAll, because the inserted range starts here, at the old footer
            // position.
            val originalSize = this.homeListResponse.size
            this.homeListResponse.addAll(historyModels)
            notifyItemRangeInserted(originalSize, historyModels.size)
            notifyItemChanged(this.homeListResponse.size)
        }
    }

    /**
     * Scans every section and, for each upcoming-test section whose lecture id matches, changes
     * the lecture status on that shared model object, so the holder reads the new status when
     * rebound. The section's homeDataType is not changed, so the row keeps its upcoming-test
     * holder. With no match, nothing is changed or refreshed.
     */
    fun markTestLectureAsLive(id: Int) {
        for (i in 0 until homeListResponse.size) {
            val homeListModel = homeListResponse[i]
            if (homeListModel.homeDataType == "test_upcoming") {
                if (homeListModel.homeUpcomingTestData.testLectureModel.id == id) {
                    homeListModel.homeUpcomingTestData.testLectureModel.setLecture_status("video_live")
                    // Handler() binds to the calling thread's looper, so the row refresh runs as a
                    // later message rather than inside this call. The caller must therefore be on
                    // a thread with a looper, or Handler() throws. Each posted lambda captures its
                    // own value of i.
                    Handler().post { notifyItemChanged(i) }
                }
            }
        }
    }

    /**
     * Same search as markTestLectureAsLive. Here the lecture's notification subscription flag is
     * set and the row is notified at once instead of posted.
     */
    fun markTestLectureAsNotified(id: Int) {
        for (i in 0 until homeListResponse.size) {
            val homeListModel = homeListResponse[i]
            if (homeListModel.homeDataType == "test_upcoming") {
                if (homeListModel.homeUpcomingTestData.testLectureModel.id == id) {
                    homeListModel.homeUpcomingTestData.testLectureModel.setSubscribedForNotification(true)
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Video counterpart of markTestLectureAsLive. It matches upcoming-video sections by lecture
     * id, updates the status and posts the row refresh through a new Handler.
     */
    fun markVideoLectureAsLive(id: Int) {
        for (i in 0 until homeListResponse.size) {
            val homeListModel = homeListResponse[i]
            if (homeListModel.homeDataType == "video_upcoming") {
                if (homeListModel.homeUpcomingVideoData.videoLectureModel.id == id) {
                    homeListModel.homeUpcomingVideoData.videoLectureModel.setLecture_status("video_live")
                    Handler().post { notifyItemChanged(i) }
                }
            }
        }
    }

    /**
     * Video counterpart of markTestLectureAsNotified. It sets the subscription flag and notifies
     * the matching row immediately.
     */
    fun markVideoLectureAsNotified(id: Int) {
        for (i in 0 until homeListResponse.size) {
            val homeListModel = homeListResponse[i]
            if (homeListModel.homeDataType == "video_upcoming") {
                if (homeListModel.homeUpcomingVideoData.videoLectureModel.id == id) {
                    homeListModel.homeUpcomingVideoData.videoLectureModel.setSubscribedForNotification(true)
                    notifyItemChanged(i)
                }
            }
        }
    }

    /** Base of every home holder: the tap listener classes reach the adapter through `adapter`. */
    open inner class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: HomeAdapter get() = this@HomeAdapter
    }

    /**
     * Bound only at the last row. The progress bar is looked up once per holder and typed as
     * nullable, so a layout without footer_progress makes bindView do nothing rather than throw.
     */
    inner class FooterViewHolder(itemView: View) : HomeViewHolder(itemView) {
        var mProgressBar: ProgressBar? = itemView.findViewById(R.id.footer_progress)

        internal fun bindView() {
            if (showFooter) {
                mProgressBar?.visibility = View.VISIBLE
            } else {
                mProgressBar?.visibility = View.GONE
            }
        }

    }

    inner class StreakViewHolder(itemView: View) : HomeViewHolder(itemView) {
        /**
         * When streakDataModel is null the custom view is not touched, so a recycled holder keeps
         * showing whatever it last displayed.
         */
        fun configureStreakViewHolder(streakViewHolder: StreakViewHolder, position: Int, homeSectionStreak: String, homeListModel: HomeListModel) {
           val streakDataModel = homeListModel.streakDataModel
            streakDataModel?.let {
                (streakViewHolder.itemView as StreakCustomView).populateViews(it, homeSectionStreak, homeTapListener)
            }
        }
    }

    /**
     * The subtitle is hidden and the spacing fixed once per holder in init. Each bind only
     * supplies the heading, an empty subtitle, the activity list and the tap listener, and it
     * skips entirely when the recent-activity data is null.
     */
    inner class RecentActivitySectionViewHolder(itemView: CommonSectionView) : HomeViewHolder(itemView) {

        init {
            itemView.showSectionSubTitle(false)
            itemView.setHorizontalItemSpacing(8, 16, true, false)
        }
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeRecentActivityData = homeListModel.homeRecentActivityData
            homeRecentActivityData?.let {
                (itemView as CommonSectionView).bindAsRecentActivity(it.heading, "", it.recentActivityListModels, homeTapListener)
            }
        }
    }

    inner class VideoPopularSectionViewHolder(itemView: CommonSectionView) : HomeViewHolder(itemView) {
        var commonSectionView: CommonSectionView = itemView
        /**
         * One list adapter is created per holder and reused for every bind, sized from the
         * horizontal video card width. The section click listener and the video-action listener
         * are each built around this holder in init, so they are not replaced on rebinding.
         */
        val videoAdapter = VideoListAdapter(mContext, HlAppUtils.getHorizontalVideoCardSizeInPx())

        init {
            commonSectionView.showSectionSubTitle(true)
            commonSectionView.setHorizontalItemSpacing(8, 16, true, false)
            commonSectionView.setOnClickListener(VideoPopularClickListener(this))
            videoAdapter.setOnVideoActionListener(VideoPopularActionListener(this))
        }

        /**
         * Starts the player activity from mContext for one lecture of a course, tagging the launch
         * with the video-list source string resource.
         */
        fun gotoPlayerScreen(courseID: Int, lectureId: Int) {
            mContext.startActivity(IntentUtils.getHLPlayerIntent(
                mContext,
                courseID,
                lectureId,
                mContext.getString(R.string.user_viewed_class_source_video_list)))
        }
        /**
         * Reads homePopularVideoCardData without a null check. On each bind the reused adapter
         * gets the new lecture list and is attached to the section again. A null title or subtitle
         * is shown as empty text.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            commonSectionView.showViewAll(true)
            val homePopularVideoCardData = homeListModel.homePopularVideoCardData

            commonSectionView.setSectionTitle(homePopularVideoCardData.title ?: "")
            commonSectionView.setSectionSubTitle(homePopularVideoCardData.subtitle ?: "")
            videoAdapter.setData(homePopularVideoCardData.videoLectureList)
            commonSectionView.setAdapter(videoAdapter)
        }
    }

    inner class LectureListSectionViewHolder(itemView: CommonSectionView) : HomeViewHolder(itemView) {
        var commonSectionView: CommonSectionView = itemView

        init {
            commonSectionView.showSectionSubTitle(false)
            commonSectionView.setHorizontalItemSpacing(16, true, false)
            commonSectionView.setOnClickListener { }
        }
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val list: ArrayList<CourseLectureListModel> = ArrayList()
            list.addAll(TestDataProvider.getLectureListModel())
            commonSectionView.setSectionTitle("Lecture list")
            // A new LectureHomeListAdapter is created on every bind, unlike the popular-videos
            // holder, which reuses one adapter for its lifetime.
            val adapter = LectureHomeListAdapter(mContext)
            adapter.setData(list)
            commonSectionView.setAdapter(adapter)
        }
    }

    inner class CoursesListSectionViewHolder(itemView: CommonSectionView) : HomeViewHolder(itemView) {
        var commonSectionView: CommonSectionView = itemView

        init {
            commonSectionView.showSectionSubTitle(false)
            commonSectionView.setHorizontalItemSpacing(16, true, false)
            commonSectionView.setOnClickListener { }
        }
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val list: ArrayList<CourseModel> = ArrayList()
            list.addAll(TestDataProvider.getCourseListModel())
            commonSectionView.setSectionTitle("Course model list")
            // Like the lecture list holder, a fresh CourseHomeListAdapter is built and attached on
            // each bind.
            val adapter = CourseHomeListAdapter(mContext)
            adapter.setData(list)
            commonSectionView.setAdapter(adapter)
        }
    }

    inner class RecommQpgSectionViewHolder(itemView: QuestionPackGroupSectionView) : HomeViewHolder(itemView) {
        var commonSectionView: QuestionPackGroupSectionView = itemView

        init {
            commonSectionView.showSectionSubTitle(true)
            commonSectionView.setOnClickListener { }
        }
        /**
         * The listener object is rebuilt on each bind. Any section-level action from the QPG view
         * goes to the fees screen whatever its action string. Per-pack actions are received and
         * dropped. With no tap listener, the fees call is skipped.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeRecommendedQPGData = homeListModel.homeRecommendedQPGData
            commonSectionView.populateViews(homeRecommendedQPGData, "recommended_qpg", object : QuestionPackGroupSectionView.OnBindListener {
                override fun onBindAction(action: String) {
                    homeTapListener?.onGotoFees()
                }

                override fun onItemPackAction(cardAction: String, id: Int) {
                }
            })
        }
    }

    inner class RecommTestSectionViewHolder(itemView: AssessTestSectionCustomView) : HomeViewHolder(itemView) {
        var commonSectionView: AssessTestSectionCustomView = itemView

        init {
            commonSectionView.showSectionSubTitle(true)
            commonSectionView.setOnClickListener { }
        }
        /**
         * Same shape as the recommended QPG holder: any section action opens the fees screen, and
         * per-test actions are ignored.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeRecommendedTestData = homeListModel.homeRecommendedTestData
            commonSectionView.populateViews(homeRecommendedTestData, "recommended_test", object : AssessTestSectionCustomView.OnBindListener {
                override fun onBindAction(action: String) {
                    homeTapListener?.onGotoFees()
                }

                override fun onItemTestAction(cardAction: String, id: Int) {
                }
            })
        }
    }

    inner class BookPopularSectionViewHolder(itemView: BookShelfSectionView) : HomeViewHolder(itemView) {
        var commonSectionView: BookShelfSectionView? = itemView

        init {
            commonSectionView?.showSectionSubTitle(true)
            // The action listener is attached once here and holds this holder, so it survives
            // rebinding. Each bind only sets the view-all flag, the title (null becomes empty),
            // the subtitle and the book list.
            commonSectionView?.setBookShelfSectionViewActionListener(BookPopularSectionActionListener(this))
        }
        fun bindView(position: Int, data: HomeListModel) {
            commonSectionView?.showViewAll(true)
            val homePopularBookCardData = data.homePopularBookCardData
            commonSectionView?.bindView(homePopularBookCardData.title ?: "", homePopularBookCardData.subtitle, homePopularBookCardData.booksDataList)
        }
    }

    inner class HomeHLBlogVH(itemView: View) : HomeViewHolder(itemView) {
        var bgImageView: ImageView? = itemView.findViewById(R.id.bg_image)
        var ivArticleOfTheDay: ImageView? = itemView.findViewById(R.id.ivArticleOfTheDay)
        var titleTextView: AppTextView? = itemView.findViewById(R.id.title)
        var mBtnAction: MaterialButton? = itemView.findViewById(R.id.mBtnAction)
        var containerLayout: ConstraintLayout? = itemView.findViewById(R.id.container)

        /**
         * Fills the blog card only when hlBlogData is present; otherwise the recycled card keeps
         * its previous content and listeners. Both click listeners are replaced on every bind and
         * capture this bind's data.
         */
        fun bindView(position: Int, section: String, homeListModel: HomeListModel) {
            val hlBlogData = homeListModel.hlBlogData
            hlBlogData?.let {
                ivArticleOfTheDay?.isVisible = RemoteConfig.showHomeBlogArticleOfTheDay() // determines if article of the day should be shown or not
                titleTextView?.text = it.title
                // The background image is loaded only for a non-empty URL. Otherwise the ImageView
                // keeps whatever an earlier bind loaded into it.
                if (it.bgImageUrl != null && it.bgImageUrl.isNotEmpty()) {
                    HLImageLoader.getPicassoInstance(mContext).load(it.bgImageUrl)
                        .into(bgImageView)
                }
                mBtnAction?.text = it.buttonText
                mBtnAction?.setOnClickListener {
                    if (homeTapListener == null)
                        return@setOnClickListener

                    // NO_POSITION means the holder no longer maps to an adapter row, for example
                    // after it was removed, so the tap is ignored.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    // Only "youtube" and "open_blog" do anything. "youtube" opens webLinkData.url
                    // through a web intent, and because of the guard above it still needs a
                    // non-null tap listener even though it doesn't call one. Any other button type
                    // leaves the button inert.
                    when (hlBlogData.buttonType) {
                        "youtube" -> {
                            val webLinkData = hlBlogData.webLinkData
                            IntentUtils.startWebIntent(mContext, webLinkData.url)
                        }
                        "open_blog" -> {
                            homeTapListener.onGotoHLBlog()
                        }
                    }
                }
                // A tap anywhere else on the card always goes to the blog, whatever the button
                // type.
                containerLayout?.setOnClickListener {
                    if (homeTapListener == null)
                        return@setOnClickListener

                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    homeTapListener.onGotoHLBlog()
                }
            }
        }
    }

    inner class HomeB2BSummaryVH(itemView: View) : HomeViewHolder(itemView) {
        var instituteTitleTextView: AppTextView? = itemView.findViewById(R.id.title)
        var homeWorkSummaryTextView: AppTextView? = itemView.findViewById(R.id.homework_summary)
        var testSummaryTextView: AppTextView? = itemView.findViewById(R.id.test_summary)

        /**
         * Builds two sentences, one for homework and one for tests. They share the same leading
         * and trailing strings and differ only in the highlighted middle part. A null count shows
         * as an empty highlight. Both summary texts get click listeners that hold this holder, and
         * the whole bind is skipped when the B2B data is null.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeB2BSummaryData = homeListModel.homeB2BSummaryData
            homeB2BSummaryData?.let {
                val partOne = mContext.getString(R.string.textview_b2b_summary_part_one)
                val partThree = mContext.getString(R.string.textview_b2b_summary_part_three)
                val color = ForegroundColorSpan(mContext.resources.getColor(R.color.colorAccent))
                val styleText = UnderlineSpan()
                val homeworkSummarySpan = getSummaryText(partOne, it.homeworkDue ?: "", partThree, color, styleText)
                val testSummarySpan = getSummaryText(partOne, it.testsDue ?: "", partThree, color, styleText)

                homeWorkSummaryTextView?.setText(homeworkSummarySpan, TextView.BufferType.EDITABLE)
                homeWorkSummaryTextView?.setOnClickListener(HomeB2BHomeWorkClickListener(this))
                testSummaryTextView?.setText(testSummarySpan, TextView.BufferType.EDITABLE)
                testSummaryTextView?.setOnClickListener(HomeB2BTestClickListener(this))
                instituteTitleTextView?.text = it.instituteName
            }
        }

        /**
         * Produces partOne, a space, summary, a space and partThree, with the color and underline
         * spans covering only summary. Example: a partOne of 8 chars and a summary "3 pending" of
         * 9 chars give spans over indexes 9 to 18. The spaces on each side stay plain, and because
         * the spans are EXCLUSIVE_EXCLUSIVE, the text appended afterwards does not extend them.
         */
        private fun getSummaryText(partOne: String, summary: String, partThree: String, color: ForegroundColorSpan, styleText: UnderlineSpan): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder(partOne)
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(summary)
            spannableStringBuilder.setSpan(color, partOne.length + 1, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(styleText, partOne.length + 1, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(partThree)
            return spannableStringBuilder
        }

    }

    inner class HomeHLBannerVH(itemView: View) : HomeViewHolder(itemView) {
        var ivBannerImage: ImageView? = itemView.findViewById(R.id.ivBannerImage)
        var containerLayout: ConstraintLayout? = itemView.findViewById(R.id.container)

        /**
         * Loads the banner image when a URL is present, then sets the image's width-to-height
         * ratio through a ConstraintSet, so the card height follows the server's aspect ratio.
         * Example: aspectRatio 2.0 becomes the ratio string "2.0", a width twice the height.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeBannerData = homeListModel.homeBannerData
            homeBannerData?.let {
                if (!it.imageUrl.isNullOrEmpty()) {
                    HLImageLoader.getPicassoInstance(mContext).load(it.imageUrl).into(ivBannerImage)
                }
                val constraintSet = ConstraintSet()
                constraintSet.clone(containerLayout)
                // clone copies the container's current constraints, so applyTo changes only the
                // banner's ratio. The !! throws if the layout has no ivBannerImage.
                constraintSet.setDimensionRatio(ivBannerImage!!.id, it.aspectRatio.toString())
                constraintSet.applyTo(containerLayout)
                containerLayout?.setOnClickListener { }
            }
        }
    }

    inner class HomeMarketingViewHolder(itemView: View) : HomeViewHolder(itemView) {
        var headerBgImageView: ImageView? = itemView.findViewById(R.id.heading_bg_img)
        var bodyBgImageView: ImageView? = itemView.findViewById(R.id.body_bg_img)
        var headingTextView: AppTextView? = itemView.findViewById(R.id.heading)
        var bodyTextView: AppTextView? = itemView.findViewById(R.id.body)
        var buttonTextView: AppTextView? = itemView.findViewById(R.id.button)
        var containerLayout: LinearLayout? = itemView.findViewById(R.id.container)


        /**
         * Each background image is loaded only for a non-empty URL. A blank URL leaves in place
         * any image a recycled holder loaded before.
         */
        private fun loadImages(homeMarketingViewHolder: HomeMarketingViewHolder, homeMarketingData: HomeMarketingData) {
            if (homeMarketingData.headingBgImgUrl != null && homeMarketingData.headingBgImgUrl.isNotEmpty()) {
                HLImageLoader.getPicassoInstance(mContext).load(homeMarketingData.headingBgImgUrl).into(homeMarketingViewHolder.headerBgImageView)
            }

            if (homeMarketingData.bodyBgImgUrl != null && homeMarketingData.bodyBgImgUrl.isNotEmpty()) {
                HLImageLoader.getPicassoInstance(mContext).load(homeMarketingData.bodyBgImgUrl).into(homeMarketingViewHolder.bodyBgImageView)
            }
        }

        /**
         * A null homeMarketingData skips the whole bind. it.button is read without a null check.
         * The container's click listener is rebuilt on each bind with this section's data and
         * holder.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeMarketingData = homeListModel.homeMarketingData
            homeMarketingData?.let {
                headingTextView?.text = it.heading
                bodyTextView?.text = it.body
                buttonTextView?.text = it.button.text
                containerLayout?.setOnClickListener(HomeMarketingClickListener(it, this))
                loadImages(this, homeMarketingData)
            }
        }
    }

    inner class HomeMarketingVideoViewHolder(itemView: View) : HomeViewHolder(itemView) {

        var playerCustomView: PlayerCustomView = itemView.findViewById(R.id.playerCustomView)
        var tvSectionTitle: TextView = itemView.findViewById(R.id.tvSectionTitle)
        var tvSectionSubTitle: TextView = itemView.findViewById(R.id.tvSectionSubTitle)
        var ivThumbnail: ImageView = itemView.findViewById(R.id.ivThumbnail)
        var ivBtnPlay: ImageView = itemView.findViewById(R.id.ivBtnPlay)
        var videoIdSt: String = ""
        /**
         * One player interface object per holder, created with the holder and handed to the player
         * once in init.
         */
        var hlPlaInterface: HLPLayerInterfaces.PlayerViewInterface = HomeMarketingVideoPlayerInterface(this)

        /**
         * The player and its controls are configured once per holder, not per bind.
         */
        init {
            playerCustomView.setupPlayer(hlPlaInterface, 0.00f)
            // Fullscreen, YouTube and share buttons are hidden on the inline player, while current
            // time and duration are shown. A fullscreen click listener is still registered just
            // below.
            playerCustomView.playerView.playerUiController.showFullscreenButton(false)
            playerCustomView.playerView.playerUiController.showYouTubeButton(false)
            playerCustomView.playerView.playerUiController.showCurrentTime(true)
            playerCustomView.playerView.playerUiController.showDuration(true)
            playerCustomView.playerView.playerUiController.showShareButton(false)
            // The player's fullscreen callback and the play icon both open the fullscreen player,
            // but only when a tap listener exists, even though showFullScreenPlayer does not use
            // it.
            playerCustomView.playerView.playerUiController.setFullScreenButtonClickListener {
                if (homeTapListener != null) {
                    showFullScreenPlayer()
                }
            }
            ivBtnPlay.setOnClickListener {
                if (homeTapListener != null) {
                    showFullScreenPlayer()
                }
            }
        }

        /**
         * Starts the fullscreen activity with the bound video id and the inline player's current
         * second, so playback there can start where the inline player stopped.
         */
        fun showFullScreenPlayer() {
           HlFullScreenPlayerActivity.startActivity(mContext, videoIdSt, playerCustomView.currentVideoSecond)
        }

        /**
         * Resets a recycled holder for a new video. The id defaults to empty, the thumbnail and
         * play icon are made visible again, and the inline player is paused so a previous video
         * does not keep playing under the new card. The subtitle row collapses when the subtitle
         * is empty.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeMarketingVideoData = homeListModel.homeMarketingVideoData
            tvSectionTitle.text = homeMarketingVideoData.title
            tvSectionSubTitle.text = homeMarketingVideoData.subTitle
            tvSectionSubTitle.visibility = if (homeMarketingVideoData.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            videoIdSt = homeMarketingVideoData.video_id ?: ""
            HLImageLoader.loadImage(mContext, homeMarketingVideoData.thumbnail, ivThumbnail)
            ivBtnPlay.visibility = View.VISIBLE
            ivThumbnail.visibility = View.VISIBLE
            playerCustomView.onPause()
        }
    }

    inner class HomeWelcomeViewHolder(itemView: View) : HomeViewHolder(itemView) {
        var ivTimeImage: ImageView? = itemView.findViewById(R.id.ivTimeImage)
        var atvGreetingText: AppTextView? = itemView.findViewById(R.id.atvGreetingText)
        var atvUserName: AppTextView? = itemView.findViewById(R.id.atvUserName)
        var atvSubscriptionText: TextView? = itemView.findViewById(R.id.atvSubscriptionText)
        var flexSubscriptionDetail: FlexboxLayout? = itemView.findViewById(R.id.flexSubscriptionDetail)
        var groupNonPassport: Group? = itemView.findViewById(R.id.groupNonPassport)
        var atvPassportActiveText: TextView? = itemView.findViewById(R.id.atvPassportActiveText)
        var mbtnSucscribe: MaterialButton? = itemView.findViewById(R.id.mbtnSucscribe)

        init {
            // The subscribe listener is attached once per holder and holds this holder, so
            // rebinding does not replace it.
            mbtnSucscribe?.setOnClickListener(HomeWelcomePassportClickListener(this))
        }

        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeWelcomeData = homeListModel.homeWelcomeData
            // The time-of-day key picks the greeting. A key missing from the greeting list gives
            // null, which yields an empty heading and a null image URL passed to the image loader.
            val timeOfDayTypeString = DateAndTimeUtils.getTimeOfDayTypeString()
            val greeting = homeWelcomeData.getGreetingList()[timeOfDayTypeString]
            atvGreetingText?.text = greeting?.headingText ?: ""
            HLImageLoader.loadImage(mContext, greeting?.timeImgUrl, ivTimeImage)
            atvUserName?.text = homeWelcomeData.userDisplayName ?: ""
            // The subscription text is rendered as HTML with CSS colors honoured, and null becomes
            // empty.
            atvSubscriptionText?.text = HtmlCompat.fromHtml(homeWelcomeData.subscriptionText
                    ?: "", HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
            // Cleared before rebuilding, so a rebound holder does not stack chips left from an
            // earlier bind.
            flexSubscriptionDetail?.removeAllViews()
            // When a passport purchase is prompted, the non-passport group and the feature chips
            // are shown and the active-passport text is hidden. Otherwise the reverse applies, and
            // the flexbox stays empty.
            if (homeWelcomeData.buyPassportPrompt) {
                groupNonPassport?.visibility = View.VISIBLE
                atvPassportActiveText?.visibility = View.GONE
                groupNonPassport?.visibility = if (homeWelcomeData.buyPassportPrompt) View.VISIBLE else View.GONE
                // The prefix label is added first so it comes before the features. It is 28dp high
                // with 8dp right padding, both converted to pixels for the current screen.
                if (homeWelcomeData.subscriptionDetails?.prefixText?.isNotEmpty() == true) {
                    val passportText = AppTextView(mContext)
                    val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.convertDpToPixel(28f, mContext))
                    passportText.layoutParams = layoutParams
                    passportText.text = homeWelcomeData.subscriptionDetails?.prefixText ?: ""
                    passportText.gravity = Gravity.CENTER_VERTICAL
                    passportText.setPadding(0, 0, DisplayUtils.convertDpToPixel(8f, mContext), 0)
                    flexSubscriptionDetail?.addView(passportText)
                }

                // Each feature becomes a display-only checkbox: not clickable, ticked when the
                // feature is active, using the app's check selector and font. Null subscription
                // details or a null feature list add nothing.
                homeWelcomeData.subscriptionDetails?.featuresList?.forEach {
                    val checkBox = CheckBox(mContext)
                    val checkBoxLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.convertDpToPixel(28f, mContext))
                    checkBox.layoutParams = checkBoxLayoutParams
                    checkBox.isClickable = false
                    checkBox.typeface = ResourcesCompat.getFont(mContext, R.font.museosans_regular)
                    checkBox.setButtonDrawable(R.drawable.selector_checkuncheck)
                    checkBox.setPadding(DisplayUtils.convertDpToPixel(6f, mContext), 0, DisplayUtils.convertDpToPixel(12f, mContext), 0)
                    checkBox.gravity = Gravity.CENTER_VERTICAL
                    checkBox.text = it.text
                    checkBox.isChecked = it.active
                    flexSubscriptionDetail?.addView(checkBox)

                }
            } else {
                groupNonPassport?.visibility = View.GONE
                atvPassportActiveText?.visibility = View.VISIBLE
            }
        }
    }

    inner class HomeIncompleteProfileViewHolder(itemView: View) : HomeViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        var tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        var btnCompleteNow: AppTextView = itemView.findViewById(R.id.btnCompleteNow)

        /**
         * Set once per holder. The profile tap is ignored when no tap listener exists.
         */
        init {
            btnCompleteNow.setOnClickListener {
                homeTapListener?.onGotoProfile()
            }
        }

        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeIncompleteProfileData = homeListModel.homeIncompleteProfileData
            homeIncompleteProfileData?.let {
                btnCompleteNow.text = it.btnText
                tvDescription.text = it.statusText
                // The status is scaled by 100 and truncated toward zero, so a status of 0.456
                // gives progress 45.
                progressBar.progress = (it.status * 100).toInt()
            }
        }
    }

    inner class HomeClearDoubtViewHolder(itemView: View) : HomeViewHolder(itemView) {
        lateinit var rootClearDoubt: ConstraintLayout
        lateinit var tvTitle: AppTextView
        lateinit var tvDescription: AppTextView

        /**
         * The views and the click listener are set once here. Binding only sets the two texts,
         * showing missing data as empty strings.
         */
        init {
            rootClearDoubt = itemView.findViewById(R.id.rootClearDoubt)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvDescription = itemView.findViewById(R.id.tvDescription)
            rootClearDoubt.setOnClickListener(HomeClearDoubtClickListener(this))
        }

        fun bindView(position: Int, homeListModel: HomeListModel) {
            tvTitle.text = homeListModel.homeClearDoubtData?.title ?: ""
            tvDescription.text = homeListModel.homeClearDoubtData?.subTitle ?: ""
        }
    }


    inner class HomePassportVH(itemView: View) : HomeViewHolder(itemView) {
        var passportDescriptionAppTextView: AppTextView? = itemView.findViewById(R.id.passport_text)
        var actionButton: AppTextView? = itemView.findViewById(R.id.passport_button)


        /**
         * The texts are set whenever passport data exists, but the click listener is attached only
         * when homeTapListener is non-null. Since that listener never changes, when it is null the
         * button never gets a listener from this holder.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homePositionData = homeListModel.homePassportData
            if (homePositionData != null) {
                passportDescriptionAppTextView?.text = homePositionData.passportDescription
                actionButton?.text = homePositionData.buttonText

                if (homeTapListener == null) {
                    return
                }

                actionButton?.setOnClickListener {
                    homeTapListener.onGotoPassport()
                }
            }
        }
    }

    inner class HomeUpcomingVideoLectureVH(itemView: View) : HomeViewHolder(itemView) {
        var tvHeaderText: AppTextView? = itemView.findViewById(R.id.tvHeaderText)
        var btnFullSchedule: MaterialButton? = itemView.findViewById(R.id.btnFullSchedule)
        var upcomingVideoView: UpcomingVideoView? = itemView.findViewById(R.id.upcoming_video)


        /**
         * Skips everything when the section has no upcoming-video data. stopTimer runs before
         * setLecture, so the view is told to stop what it ran for its last lecture before it takes
         * the new one.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeUpcomingVideoData = homeListModel.homeUpcomingVideoData
            if (homeUpcomingVideoData != null) {
                tvHeaderText?.text = homeUpcomingVideoData.header
                upcomingVideoView?.stopTimer()
                upcomingVideoView?.setLecture(homeUpcomingVideoData.videoLectureModel, homeTapListener)
                // The card opens the upcoming-lecture player for this bind's lecture. The
                // full-schedule button gets a listener object that holds this section's data and
                // holder.
                upcomingVideoView?.setOnClickListener {
                    homeTapListener?.onGotoUpcomingVideoLecturePlayer(homeUpcomingVideoData.videoLectureModel)
                }
                btnFullSchedule?.setOnClickListener(HomeUpcomingVideoFullScheduleClickListener(homeUpcomingVideoData, this))
            }
        }
    }


    inner class HomeLiveVideoLectureVH(itemView: View) : HomeViewHolder(itemView) {
        var tvHeaderText: AppTextView? = itemView.findViewById(R.id.tvHeaderText)
        var btnFullSchedule: MaterialButton? = itemView.findViewById(R.id.btnFullSchedule)
        var liveVideoView: LiveVideoView? = itemView.findViewById(R.id.live_video)


        /**
         * Live counterpart of the upcoming holder, with the same header and full-schedule wiring.
         * No stopTimer call comes before setLecture, and card taps go to the live-lecture player.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeLiveVideoData = homeListModel.homeLiveVideoData
            if (homeLiveVideoData != null) {
                tvHeaderText?.text = homeLiveVideoData.header
                liveVideoView?.setLecture(homeLiveVideoData.videoLectureModel, homeTapListener)
                liveVideoView?.setOnClickListener {
                    homeTapListener?.onGotoLiveVideoLecturePlayer(homeLiveVideoData.videoLectureModel)
                }
                btnFullSchedule?.setOnClickListener(HomeLiveVideoFullScheduleClickListener(homeLiveVideoData, this))
            }
        }
    }


    inner class HomeUpcomingTestLectureVH(itemView: View) : HomeViewHolder(itemView) {
        var tvHeaderText: AppTextView? = itemView.findViewById(R.id.tvHeaderText)
        var btnFullSchedule: MaterialButton? = itemView.findViewById(R.id.btnFullSchedule)
        var upcomingTestView: UpcomingTestView? = itemView.findViewById(R.id.upcoming_test)


        /**
         * Test counterpart of HomeUpcomingVideoLectureVH. The timer is stopped before setTest, and
         * a card tap opens the upcoming test with its lecture model.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeUpcomingTestData = homeListModel.homeUpcomingTestData
            if (homeUpcomingTestData != null) {
                tvHeaderText?.text = homeUpcomingTestData.header
                upcomingTestView?.stopTimer()
                upcomingTestView?.setTest(homeUpcomingTestData.testLectureModel, homeTapListener)
                upcomingTestView?.setOnClickListener {
                    homeTapListener?.onGotoUpcomingTestLecturePlayer(homeUpcomingTestData.testLectureModel)
                }
                btnFullSchedule?.setOnClickListener(HomeUpcomingTestFullScheduleClickListener(homeUpcomingTestData, this))
            }
        }
    }

    inner class HomeLiveTestLectureVH(itemView: View) : HomeViewHolder(itemView) {
        var tvHeaderText: AppTextView? = itemView.findViewById(R.id.tvHeaderText)
        var btnFullSchedule: MaterialButton? = itemView.findViewById(R.id.btnFullSchedule)
        var liveTestView: LiveTestView? = itemView.findViewById(R.id.live_test)


        /**
         * Live-test row: sets the test and wires the card to the live-test player. As with the
         * live video holder, no timer is stopped first.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeLiveTestData = homeListModel.homeLiveTestData
            if (homeLiveTestData != null) {
                tvHeaderText?.text = homeLiveTestData.header
                liveTestView?.setTest(homeLiveTestData.testLectureModel, homeTapListener)
                liveTestView?.setOnClickListener {
                    homeTapListener?.onGotoLiveTestLecturePlayer(homeLiveTestData.testLectureModel)
                }
                btnFullSchedule?.setOnClickListener(HomeLiveTestFullScheduleClickListener(homeLiveTestData, this))
            }
        }
    }


    inner class HomeActionItemViewHolder(itemView: View) : HomeViewHolder(itemView) {
        lateinit var homeActionCardView: HomeActionCardView

        init {
            // The cast ties this holder to the HomeActionCardView built in onCreateViewHolder. Any
            // other view type here throws ClassCastException.
            homeActionCardView = itemView as HomeActionCardView
        }

        /**
         * Populates the card and installs a fresh listener on each bind; a null action list skips
         * both. Taps do nothing without a tap listener. Both doubt actions open the same doubt
         * list, and an action string with no branch is ignored.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            val homeActionItemModelList = homeListModel.homeActionItemModelList
            homeActionItemModelList?.let {
                homeActionCardView.populateActionView(it)
                homeActionCardView.setOnHomeItemAction(object : HomeActionCardView.OnHomeActionItemClickListener {
                    override fun onHomeActionItemClick(action: String) {
                        if (homeTapListener == null) {
                            return
                        }
                        when (action) {
                            HomeActionCardView.HOME_ACTION_MY_COURSE -> {
                                homeTapListener.onGotoMyCourses()
                            }
                            HomeActionCardView.HOME_ACTION_QPG -> {
                                homeTapListener.onGotoQuestionPack()
                            }
                            HomeActionCardView.HOME_ACTION_MY_TEST -> {
                                homeTapListener.onGotoTestList()
                            }
                            HomeActionCardView.HOME_ACTION_ALL_DOUBTS -> {
                                homeTapListener.onGotoDoubtList()
                            }
                            HomeActionCardView.HOME_ACTION_NEW_DOUBTS -> {
                                homeTapListener.onGotoDoubtList()
                            }
                            HomeActionCardView.HOME_ACTION_MY_TASK -> {
                                homeTapListener.onGotoHomeWorkList()
                            }
                            HomeActionCardView.HOME_ACTION_BLOG -> {
                                homeTapListener.onGotoHLBlog()
                            }
                            HomeActionCardView.HOME_ACTION_PROFILE -> {
                                homeTapListener.onGotoProfile()
                            }
                            HomeActionCardView.HOME_ACTION_PASSPORT -> {
                                homeTapListener.onGotoPassport()
                            }
                            HomeActionCardView.HOME_ACTION_ACCOUNT -> {
                                homeTapListener.onGotoMyAccount()
                            }
                            HomeActionCardView.HOME_ACTION_COLLECTION -> {
                                homeTapListener.onGotoCollection()
                            }

                            HomeActionCardView.HOME_ACTION_BOOK_SHOP -> {
                                homeTapListener.onGotoBookshelf()
                            }
                        }
                    }
                })
            }
        }
    }

    inner class HomeActionSmallItemViewHolder(itemView: View) : HomeViewHolder(itemView) {
        lateinit var homeActionCardView: HomeSmallActionItemsView
        init {
            // Matches the HomeSmallActionItemsView built in onCreateViewHolder, or the cast
            // throws.
            homeActionCardView = itemView as HomeSmallActionItemsView
        }

        /**
         * A null action list skips the bind, so the recycled view keeps its previous items and
         * listener.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            homeListModel.homeActionItemModelList = homeListModel.homeActionItemModelList
            val homeActionItemModelList = homeListModel.homeActionItemModelList
            homeActionItemModelList?.let {
                homeActionCardView.setDataSet(it)
                // Same routing as the dashboard card, except that the passport and book-shop
                // actions have no branch here: they, like any other action, open the item's deep link.
                homeActionCardView.setHomeActionListener(object : HomeSmallActionItemsView.OnHomeActionListener {
                    override fun onActionItemClicked(homeActionItemModel: HomeActionItemModel) {
                        // Without a tap listener, no action is handled, including the fallback to
                        // onHomeActionItemTap.
                        if (homeTapListener == null) {
                            return
                        }
                        when (homeActionItemModel.action) {
                            HomeActionCardView.HOME_ACTION_MY_COURSE -> {
                                homeTapListener.onGotoMyCourses()
                            }
                            HomeActionCardView.HOME_ACTION_QPG -> {
                                homeTapListener.onGotoQuestionPack()
                            }
                            HomeActionCardView.HOME_ACTION_MY_TEST -> {
                                homeTapListener.onGotoTestList()
                            }
                            HomeActionCardView.HOME_ACTION_ALL_DOUBTS -> {
                                homeTapListener.onGotoDoubtList()
                            }
                            HomeActionCardView.HOME_ACTION_NEW_DOUBTS -> {
                                homeTapListener.onGotoDoubtList()
                            }
                            HomeActionCardView.HOME_ACTION_MY_TASK -> {
                                homeTapListener.onGotoHomeWorkList()
                            }
                            HomeActionCardView.HOME_ACTION_BLOG -> {
                                homeTapListener.onGotoHLBlog()
                            }
                            HomeActionCardView.HOME_ACTION_PROFILE -> {
                                homeTapListener.onGotoProfile()
                            }
                            HomeActionCardView.HOME_ACTION_ACCOUNT -> {
                                homeTapListener.onGotoMyAccount()
                            }
                            HomeActionCardView.HOME_ACTION_COLLECTION -> {
                                homeTapListener.onGotoCollection()
                            }
                            else -> homeTapListener.onHomeActionItemTap(homeActionItemModel.action, homeActionItemModel)
                        }
                    }
                })
            }
        }

    }

    inner class HomeActionBigItemViewHolder(itemView: View) : HomeViewHolder(itemView) {
        lateinit var homeActionCardView: HomeBigActionItemsView

        init {
            // Matches the HomeBigActionItemsView built in onCreateViewHolder, or the cast throws.
            homeActionCardView = itemView as HomeBigActionItemsView
        }

        /**
         * As in the small holder, a null list skips the bind, and otherwise the data set and the
         * listener are both replaced on each bind.
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            homeListModel.homeActionItemModelList = homeListModel.homeActionItemModelList
            val homeActionItemModelList = homeListModel.homeActionItemModelList
            homeActionItemModelList?.let {
                homeActionCardView.setDataSet(it)
                // Routing matches the small action items, except that passport, book-shop and
                // other actions with no branch are ignored here.
                homeActionCardView.setHomeActionListener(object : HomeBigActionItemsView.OnHomeActionListener {
                    override fun onActionItemClicked(homeActionItemModel: HomeActionItemModel) {
                        if (homeTapListener == null) {
                            return
                        }
                        when (homeActionItemModel.action) {
                            HomeActionCardView.HOME_ACTION_MY_COURSE -> {
                                homeTapListener.onGotoMyCourses()
                            }
                            HomeActionCardView.HOME_ACTION_QPG -> {
                                homeTapListener.onGotoQuestionPack()
                            }
                            HomeActionCardView.HOME_ACTION_MY_TEST -> {
                                homeTapListener.onGotoTestList()
                            }
                            HomeActionCardView.HOME_ACTION_ALL_DOUBTS -> {
                                homeTapListener.onGotoDoubtList()
                            }
                            HomeActionCardView.HOME_ACTION_NEW_DOUBTS -> {
                                homeTapListener.onGotoDoubtList()
                            }
                            HomeActionCardView.HOME_ACTION_MY_TASK -> {
                                homeTapListener.onGotoHomeWorkList()
                            }
                            HomeActionCardView.HOME_ACTION_BLOG -> {
                                homeTapListener.onGotoHLBlog()
                            }
                            HomeActionCardView.HOME_ACTION_PROFILE -> {
                                homeTapListener.onGotoProfile()
                            }
                            HomeActionCardView.HOME_ACTION_ACCOUNT -> {
                                homeTapListener.onGotoMyAccount()
                            }
                            HomeActionCardView.HOME_ACTION_COLLECTION -> {
                                homeTapListener.onGotoCollection()
                            }
                        }
                    }
                })
            }
        }

    }

    inner class HomeWebLinkVH(itemView: View) : HomeViewHolder(itemView) {
        var titleTextView: AppTextView? = itemView.findViewById(R.id.title)
        var actionButton: AppTextView? = itemView.findViewById(R.id.action_button)
        var subTitleTextView: AppTextView? = itemView.findViewById(R.id.sub_title)
        var containerLayout: LinearLayout? = itemView.findViewById(R.id.container)

        /**
         * The button and the whole container use two different listener classes, each holding this
         * section's web link data and the holder. Both are replaced on every bind, and null data
         * skips the bind.
         */
        fun bindView(position: Int, homeSectionWebLinkOpener: String, homeListModel: HomeListModel) {
            val homeWebLinkData = homeListModel.homeWebLinkData
            homeWebLinkData?.let {
                titleTextView?.text = it.title
                subTitleTextView?.text = it.subTitle
                actionButton?.text = it.buttonText
                actionButton?.setOnClickListener(HomeWebLinkClickListener(it, this))
                containerLayout?.setOnClickListener(HomeWebLinkAltClickListener(it, this))
            }
        }
    }

    inner class HomeQPSpecialTypeViewHolder(itemView: View) : HomeViewHolder(itemView) {
        var cardBgImageView: ImageView? = itemView.findViewById(R.id.card_bg)
        var headingBgImageView: ImageView? = itemView.findViewById(R.id.heading_bg)
        var headingTextView: AppTextView? = itemView.findViewById(R.id.heading)
        var subHeadingTextView: AppTextView? = itemView.findViewById(R.id.sub_heading)
        var questionPackView: QuestionPackView? = itemView.findViewById(R.id.qpack_view)

        /**
         * Null special-type data skips the bind. The section key ("qp_special_type" from
         * onBindViewHolder) goes to the click listener together with the data and this holder.
         */
        fun bindView(position: Int, sectionType: String, homeListModel: HomeListModel) {
            val homeQPSpecialTypeData = homeListModel.homeQPSpecialTypeData
            homeQPSpecialTypeData?.let {
                headingTextView?.text = it.heading
                subHeadingTextView?.text = it.subHeading
                questionPackView?.populateViews(it.questionPackModel)
                questionPackView?.setOnClickListener(HomeQPSpecialTypeClickListener(it, this, sectionType))
                loadImages(this, it)
            }
        }

        /**
         * Same empty-URL rule as the marketing card: a blank URL skips loading and keeps any
         * earlier image.
         */
        private fun loadImages(homeQPSpecialTypeViewHolder: HomeQPSpecialTypeViewHolder, homeQPSpecialTypeData: HomeQPSpecialTypeData) {
            if (homeQPSpecialTypeData.cardBgImgUrl != null && homeQPSpecialTypeData.cardBgImgUrl.isNotEmpty()) {
                HLImageLoader.getPicassoInstance(mContext).load(homeQPSpecialTypeData.cardBgImgUrl).into(homeQPSpecialTypeViewHolder.cardBgImageView)
            }

            if (homeQPSpecialTypeData.headingBgImgUrl != null && homeQPSpecialTypeData.headingBgImgUrl.isNotEmpty()) {
                HLImageLoader.getPicassoInstance(mContext).load(homeQPSpecialTypeData.headingBgImgUrl).into(homeQPSpecialTypeViewHolder.headingBgImageView)
            }
        }
    }

    inner class HomeTestSpecialTypeViewHolder(itemView: View) : HomeViewHolder(itemView) {
        var cardBgImageView: ImageView? = itemView.findViewById(R.id.card_bg)
        var headingBgImageView: ImageView? = itemView.findViewById(R.id.heading_bg)
        var headingTextView: AppTextView? = itemView.findViewById(R.id.heading)
        var subHeadingTextView: AppTextView? = itemView.findViewById(R.id.sub_heading)
        var assessTestCustomView: AssessTestCustomView? = itemView.findViewById(R.id.assess_test_custom_view)

        /**
         * Test counterpart of the QP special-type card. Here the section key is also passed into
         * populateViews.
         */
        fun bindView(position: Int, sectionType: String, homeListModel: HomeListModel) {
            val homeTestSpecialTypeData = homeListModel.homeTestSpecialTypeData
            homeTestSpecialTypeData?.let {
                headingTextView?.text = it.heading
                subHeadingTextView?.text = it.subHeading
                assessTestCustomView?.populateViews(it.assessTestModel, sectionType)
                assessTestCustomView?.setOnClickListener(HomeTestSpecialTypeClickListener(it, this, sectionType))
                loadImages(this, it)
            }
        }

        private fun loadImages(homeTestSpecialTypeViewHolder: HomeTestSpecialTypeViewHolder, homeTestSpecialTypeData: HomeTestSpecialTypeData) {
            if (homeTestSpecialTypeData.cardBgImgUrl != null && homeTestSpecialTypeData.cardBgImgUrl.isNotEmpty()) {
                HLImageLoader.getPicassoInstance(mContext).load(homeTestSpecialTypeData.cardBgImgUrl).into(homeTestSpecialTypeViewHolder.cardBgImageView)
            }

            if (homeTestSpecialTypeData.headingBgImgUrl != null && homeTestSpecialTypeData.headingBgImgUrl.isNotEmpty()) {
                HLImageLoader.getPicassoInstance(mContext).load(homeTestSpecialTypeData.headingBgImgUrl).into(homeTestSpecialTypeViewHolder.headingBgImageView)
            }
        }
    }

    inner class PurchaseQpgViewHolder(itemView: View) : HomeViewHolder(itemView) {
        /**
         * Reads its model by position instead of receiving it from onBindViewHolder, so the
         * position must be a section index. Missing purchase data returns early. Both listener
         * callbacks are empty, so section and pack actions do nothing here.
         */
        fun bindView(position: Int) {
            val homePurchaseQPGData = getItem(position).homePurchaseQPGData ?: return
            (itemView as QuestionPackGroupSectionView).populateViews(homePurchaseQPGData, "purchase_qpg", object : QuestionPackGroupSectionView.OnBindListener {
                override fun onBindAction(action: String) {
                }

                override fun onItemPackAction(cardAction: String, id: Int) {
                }
            })
        }
    }

    inner class PurchaseTestViewHolder(itemView: View) : HomeViewHolder(itemView) {
        /**
         * Test version of PurchaseQpgViewHolder, with the same early return on missing data and
         * the same empty callbacks.
         */
        fun bindView(position: Int) {
            val homePurchaseTestData = getItem(position).homePurchaseTestData ?: return
            (itemView as AssessTestSectionCustomView).populateViews(homePurchaseTestData, "purchase_test", object : AssessTestSectionCustomView.OnBindListener {
                override fun onBindAction(action: String) {
                }

                override fun onItemTestAction(cardAction: String, id: Int) {
                }
            })
        }
    }

    inner class HomeIntroToCourseVH(itemView: View) : HomeViewHolder(itemView) {
        var actionButton: AppButton? = itemView.findViewById(R.id.action_button)
        var pointsContainer: LinearLayout? = itemView.findViewById(R.id.container)
        var backgroundImageView: ImageView? = itemView.findViewById(R.id.bg_image)

        /**
         * Rebuilds the bullet list on each bind. The container is emptied, then one text view per
         * point is added with a tick drawable, a 10 px bottom margin and 10 px drawable padding
         * (raw pixels, not dp).
         */
        fun bindView(position: Int, homeListModel: HomeListModel) {
            homeListModel.homeIntroToCoursesData?.let { it ->
                actionButton?.text = it.buttonText
                pointsContainer?.removeAllViews()
                it.points.forEach {
                    val textView = AppTextView(mContext)
                    textView.text = it
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_tick_black_bg, 0, 0, 0);
                    val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    param.setMargins(0, 0, 0, 10)
                    textView.layoutParams = param
                    textView.compoundDrawablePadding = 10
                    pointsContainer?.addView(textView)
                }

                // The action button leads to the passport screen. Nothing happens without a tap
                // listener.
                actionButton?.setOnClickListener {
                    homeTapListener?.onGotoPassport()
                }
            }
        }
    }

    /**
     * Holds the fallback layout. onBindViewHolder has no branch for its type, so it is never
     * bound.
     */
    inner class FallbackVH(itemView: View) : HomeViewHolder(itemView) {

    }

    /**
     * Forwards the id to the tap listener, or does nothing when none is set.
     */
    private fun gotoLessonRequestDetail(courseDetailsId: Int) {
        homeTapListener?.onGotoLessonRequestDetail(courseDetailsId)
    }

    /**
     * Replaces each section that equals an incoming model, judged by HomeListModel.equals, and
     * refreshes only those rows. Incoming models with no equal are dropped, not appended. If the
     * list holds duplicates, only the first equal index is replaced, because indexOf returns the
     * first match.
     */
    fun updateData(historyModels: ArrayList<HomeListModel>) {
        for (historyModel in historyModels) {
            if (this.homeListResponse.contains(historyModel)) {
                val index = this.homeListResponse.indexOf(historyModel)
                this.homeListResponse[index] = historyModel
                notifyItemChanged(index)
            }
        }
    }

}

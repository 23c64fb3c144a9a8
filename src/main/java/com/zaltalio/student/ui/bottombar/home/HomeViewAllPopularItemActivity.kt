/*
 * Shows every item of one home-feed section (popular books, popular videos, recommended practice
 * packs or recommended tests) as a full-screen grid, with a button that can open more content. A
 * caller uses one of the companion starters, which puts a section tag string and a Parcelable
 * section payload into the Intent. onCreate reads the tag back into itemType and picks the
 * matching show method. Each show method sets the title, fills the same RecyclerView (rcvItemList)
 * with a grid and an adapter, attaches a tap listener that opens the item's detail screen, and
 * sets up the same view-more button (mbtnViewMore), which goes through openDeepLink.
 */
package com.zaltalio.student.ui.bottombar.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.utils.DeepLinkUtils
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.view.GridSpacingItemDecoration
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.interfaces.AssessInterface
import com.zaltalio.student.interfaces.QPGTapListenerLegacy
import com.zaltalio.student.models.QuestionPackGroupModel
import com.zaltalio.student.models.assess.AssessTestModel
import com.zaltalio.student.models.book.BookModel
import com.zaltalio.student.models.course.VideoLectureModelV2
import com.zaltalio.student.models.home.HomePopularBookCardData
import com.zaltalio.student.models.home.HomePopularVideoData
import com.zaltalio.student.models.home.HomeRecommQpgData
import com.zaltalio.student.models.home.HomeRecommTestData
import com.zaltalio.student.utils.ChallengeUtils
import com.zaltalio.student.utils.IntentUtils
import com.zaltalio.student.view.activity.books.BookDetailActivity
import com.zaltalio.student.view.adapter.QuestionPackGroupListAdapter
import com.zaltalio.student.view.adapter.assess.AssessTestGridListAdapter
import com.zaltalio.student.view.adapter.books.BookShelfListAdapter
import com.zaltalio.student.view.adapter.video.OnVideoActionListener
import com.zaltalio.student.view.adapter.video.VideoListAdapter

/**
 * Only one section is shown per instance, because every show method reuses the same RecyclerView
 * and button ids.
 */
class HomeViewAllPopularItemActivity : BaseActivity() {

    /**
     * Each overload pairs a fixed tag with its own payload type, and that tag must match a branch
     * in onCreate's when. For example, startActivity(ctx, videoData) writes "video", so onCreate
     * reads the payload as HomePopularVideoData.
     */
    companion object {
        private const val EXTRA_ITEM_TYPE = "EXTRA_ITEM_TYPE"
        private const val EXTRA_ITEM_DATA = "EXTRA_ITEM_DATA"

        @JvmStatic
        fun startActivity(context: Context, data: HomePopularBookCardData) {
            val intent = Intent(context, HomeViewAllPopularItemActivity::class.java).apply {
                putExtra(EXTRA_ITEM_TYPE, "books")
                putExtra(EXTRA_ITEM_DATA, data)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, data: HomePopularVideoData) {
            val intent = Intent(context, HomeViewAllPopularItemActivity::class.java).apply {
                putExtra(EXTRA_ITEM_TYPE, "video")
                putExtra(EXTRA_ITEM_DATA, data)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, data: HomeRecommQpgData) {
            val intent = Intent(context, HomeViewAllPopularItemActivity::class.java).apply {
                putExtra(EXTRA_ITEM_TYPE, "qpg")
                putExtra(EXTRA_ITEM_DATA, data)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, data: HomeRecommTestData) {
            val intent = Intent(context, HomeViewAllPopularItemActivity::class.java).apply {
                putExtra(EXTRA_ITEM_TYPE, "test")
                putExtra(EXTRA_ITEM_DATA, data)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Starts as "NONE", which matches no branch in onCreate, so if the tag extra is missing
     * nothing is loaded into the list.
     */
    private var itemType: String = "NONE"

    override fun setTitleText(title: String?) {
        // A null title is shown as an empty string.
        setSupportTitleText(title ?: "")
    }

    override fun getLayoutResource(): Int = R.layout.activity_student_home_view_all_items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableHomeButtonIcon()

        // The default is overwritten only when the tag extra is present.
        intent?.getStringExtra(EXTRA_ITEM_TYPE)?.let { itemType = it }

        // There is no else branch, so an unknown tag, or a payload that reads back as null, leaves
        // the screen with an empty list and no title set.
        when (itemType) {
            "books" -> {
                val data =
                    intent?.getParcelableExtra<HomePopularBookCardData>(EXTRA_ITEM_DATA)
                data?.let { showPopularBooks(it) }
            }

            "video" -> {
                val data =
                    intent?.getParcelableExtra<HomePopularVideoData>(EXTRA_ITEM_DATA)
                data?.let { showPopularVideos(it) }
            }

            "qpg" -> {
                val data =
                    intent?.getParcelableExtra<HomeRecommQpgData>(EXTRA_ITEM_DATA)
                data?.let { showRecommendedPractice(it) }
            }

            "test" -> {
                val data =
                    intent?.getParcelableExtra<HomeRecommTestData>(EXTRA_ITEM_DATA)
                data?.let { showRecommendedTests(it) }
            }
        }
    }

    /**
     * Fills a two-column grid of tests, and a tap opens the test detail screen using the test's
     * UUID and this section's title.
     */
    fun showRecommendedTests(data: HomeRecommTestData) {

        setTitleText(data.title)

        val assessTestGridListAdapter =
            AssessTestGridListAdapter(this@HomeViewAllPopularItemActivity, "recommended_test")

        findViewById<RecyclerView>(R.id.rcvItemList).run {
            setHasFixedSize(true)
            // The same span count is passed to the layout manager and to the spacing decoration so
            // that the gaps line up with the columns.
            val spanCount = 2
            val layoutManager = GridLayoutManager(context, spanCount)
            this.layoutManager = layoutManager
            adapter = assessTestGridListAdapter
            isNestedScrollingEnabled = false
            // Six dp is converted to pixels so the gap looks the same on any screen density.
            val spacing = DisplayUtils.convertDpToPixel(6f, context)
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, true))
        }


        // The listener captures data, so each tap passes along the section title that was current
        // when the list was built.
        assessTestGridListAdapter.setOnAssessTestItemTapListener(object :
            AssessInterface.onAssessTestItemTapListener {
            override fun onItemTap(assessTestModel: AssessTestModel) {
                startActivity(
                    IntentUtils.getAssessTestDetailIntent(
                        this@HomeViewAllPopularItemActivity,
                        assessTestModel.testUUID,
                        data.title
                    )
                )
            }
        })
        assessTestGridListAdapter.setData(data.assessTestsList, 0)

        findViewById<MaterialButton>(R.id.mbtnViewMore).run {
            setOnClickListener { openDeepLink(data.deeplink) }
            // The label falls back to a fixed text when viewMoreText is null or empty.
            text = if (data.viewMoreText.isNullOrEmpty()) "View All Tests" else data.viewMoreText
            // Here only an empty deeplink hides the button, which then takes no clicks.
            visibility = if (data.deeplink.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Fills a two-column grid of question pack groups, and a tap opens the pack group detail
     * screen by productId.
     */
    fun showRecommendedPractice(data: HomeRecommQpgData) {

        setTitleText(data.title)

        val qpgListAdapter = QuestionPackGroupListAdapter(
            this@HomeViewAllPopularItemActivity, "recommended_qpg"
        )

        findViewById<RecyclerView>(R.id.rcvItemList).run {
            setHasFixedSize(true)
            val spanCount = 2
            val layoutManager = GridLayoutManager(context, spanCount)
            this.layoutManager = layoutManager
            adapter = qpgListAdapter
            isNestedScrollingEnabled = false
            val spacing = DisplayUtils.convertDpToPixel(6f, context)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    spacing,
                    true
                )
            )
        }

        qpgListAdapter.setQpgTapListenerLegacy(object : QPGTapListenerLegacy {
            override fun onQPGItemTap(questionPackGroupModel: QuestionPackGroupModel) {
                ChallengeUtils.goToQPGDetail(
                    this@HomeViewAllPopularItemActivity,
                    questionPackGroupModel.productId,
                )
            }

            override fun onTapViewAll(type: Int, sectionHeader: String?) {

            }
        })
        // showLoading(false) is called before the data is set, on the same adapter.
        qpgListAdapter.showLoading(false)
        qpgListAdapter.setData(data.packGroupsList, 0)

        findViewById<MaterialButton>(R.id.mbtnViewMore).run {
            // The !! runs only when the button is clicked. The visibility line below hides the
            // button when deeplink is null or empty, so a visible button always holds a link.
            setOnClickListener { openDeepLink(data.deeplink!!) }
            text = if (data.viewMoreText.isNullOrEmpty()) "View All Practice" else data.viewMoreText
            visibility = if (data.deeplink.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Fills a two-column grid of video lectures. A tap opens the player, and an item that needs a
     * passport shows a dialog instead.
     */
    fun showPopularVideos(data: HomePopularVideoData) {

        setTitleText(data.title)

        val videoListAdapter = VideoListAdapter(this@HomeViewAllPopularItemActivity)

        findViewById<RecyclerView>(R.id.rcvItemList).run {
            setHasFixedSize(true)
            val spanCount = 2
            val layoutManager = GridLayoutManager(context, spanCount)
            this.layoutManager = layoutManager
            adapter = videoListAdapter
            isNestedScrollingEnabled = false
            val spacing = DisplayUtils.convertDpToPixel(6f, context)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount, spacing, true
                )
            )
        }

        videoListAdapter.setOnVideoActionListener(object : OnVideoActionListener {
            override fun onVideoClick(pos: Int, videoLectureModel: VideoLectureModelV2?) {
                // A tap that delivers a null model does nothing.
                videoLectureModel?.let {
                    gotoPlayerScreen(it.courseId, it.id)
                }
            }

            // The dialog always uses the same default header, description and button strings,
            // whatever the position or model.
            override fun onRequirePassportAction(pos: Int, videoLectureModel: VideoLectureModelV2?) {
                MsgUtils.displayPassportRequiredDialog(
                    this@HomeViewAllPopularItemActivity,
                    getString(R.string.requires_passport_pop_up_default_header),
                    getString(R.string.requires_passport_pop_up_default_description),
                    getString(R.string.get_passport)
                )
            }
        })
        videoListAdapter.setData(data.videoLectureList)

        findViewById<MaterialButton>(R.id.mbtnViewMore).run {
            setOnClickListener { openDeepLink(data.deeplink!!) }
            text = if (data.viewMoreText.isNullOrEmpty()) "View All Videos" else data.viewMoreText
            visibility = if (data.deeplink.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Builds the player intent from the course and lecture ids and tags it with the video-list
     * source string, so the player can tell where the view came from.
     */
    fun gotoPlayerScreen(courseId: Int, lectureId: Int) {
        startActivity(
            IntentUtils.getHLPlayerIntent(
                this, courseId, lectureId,
                getString(R.string.user_viewed_class_source_video_list)
            )
        )
    }

    /**
     * Fills a three-column grid of books. A tap opens the book detail screen by productId, and the
     * position and double-click flag are ignored.
     */
    fun showPopularBooks(data: HomePopularBookCardData) {

        setTitleText(data.title)

        val bookShelfListAdapter = BookShelfListAdapter(this@HomeViewAllPopularItemActivity)

        findViewById<RecyclerView>(R.id.rcvItemList).run {
            setHasFixedSize(true)
            // Books use three columns and 8 dp gaps, where the other sections use two columns and
            // 6 dp.
            val spanCount = 3
            val layoutManager = GridLayoutManager(context, spanCount)
            this.layoutManager = layoutManager
            adapter = bookShelfListAdapter
            isNestedScrollingEnabled = false
            val spacing = DisplayUtils.convertDpToPixel(8f, context)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount, spacing, true
                )
            )
        }

        bookShelfListAdapter.setBookShelfBookTapListener(object :
            BookShelfListAdapter.BookShelfBookTapListener {
            override fun onBookTap(position: Int, isDoubleClick: Boolean, model: BookModel) {
                BookDetailActivity.startActivity(
                    this@HomeViewAllPopularItemActivity,
                    model.productId
                )
            }
        })
        bookShelfListAdapter.setDataset(data.booksDataList)

        findViewById<MaterialButton>(R.id.mbtnViewMore).run {
            // As with the other sections, the button is GONE for a null or empty deeplink, so the
            // !! is reached only with a link present.
            setOnClickListener { openDeepLink(data.deeplink!!) }
            text = if (data.viewMoreText.isNullOrEmpty()) "View All Books" else data.viewMoreText
            visibility = if (data.deeplink.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Turns any deep link string into a generic intent and starts it. If no activity on the device
     * can handle the intent, a generic error toast is shown instead of crashing. Any other
     * exception is not caught and propagates.
     */
    fun openDeepLink(deepLink: String) {
        try {
            val intent = DeepLinkUtils.getGenericDeepLinkIntent(deepLink)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MsgUtils.displayToast(this, getString(R.string.generic_error_message))
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, closes this screen. The base handling still
        // runs after finish().
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}

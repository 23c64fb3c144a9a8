/*
 * Shows the videos of one topic as a two-column grid, fetched in pages of 10 through an event bus.
 * The launch intent carries the topic id, name and optional type, and onCreate closes the screen
 * when the id is missing. Otherwise it builds the grid and requests page 0. getVideoList records
 * the page in currentPageNo and posts a loading-start event. The @Subscribe handlers receive the
 * finished or error event and, on success, hand the first lecture group's videos to the adapter
 * under that recorded page. The scroll listener's onLoadMore and the empty or no-internet taps all
 * go back through getVideoList.
 */
package com.zaltalio.student.view.activity.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.zaltalio.R
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.GridSpacingItemDecoration
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.video.VideoSectionAllVideoListEvent
import com.zaltalio.student.models.course.VideoLectureModelV2
import com.zaltalio.student.models.practice.TopicData
import com.zaltalio.student.utils.IntentUtils
import com.zaltalio.student.view.adapter.video.OnVideoActionListener
import com.zaltalio.student.view.adapter.video.VideoListAdapterLoadMore

import kotlinx.android.synthetic.main.activity_student_video_list_all.*

import org.greenrobot.eventbus.Subscribe

class StudentAllVideoListActivity : BaseNetworkActivity() {

    var mVideoListAdapter: VideoListAdapterLoadMore? = null
    /**
     * Page of the most recent request, read when a response arrives; a response is always paired
     * with whichever page was requested last.
     */
    var currentPageNo: Int = 0
    override fun getLayoutResource(): Int {
        return R.layout.activity_student_video_list_all
    }

    override fun getContentView(): View {
        return rcvVideoListAll
    }


    companion object {
        const val EXTRA_TOPIC_ID = "EXTRA_TOPIC_ID"
        const val EXTRA_TOPIC_NAME = "EXTRA_TOPIC_NAME"
        const val EXTRA_TOPIC_TYPE = "EXTRA_TOPIC_TYPE"

        /**
         * This variant sends no EXTRA_TOPIC_TYPE, so topicType falls back to its default when this
         * launcher is used.
         */
        @JvmStatic
        fun startActivity(context: Context, topicData: TopicData) {
            val starterIntent = Intent(context, StudentAllVideoListActivity::class.java)
            starterIntent.putExtra(EXTRA_TOPIC_ID, topicData.id)
            starterIntent.putExtra(EXTRA_TOPIC_NAME, topicData.name)
            context.startActivity(starterIntent)
        }

        @JvmStatic
        fun startActivity(context: Context, topicId: String, topicName: String, topicType: String) {
            val starterIntent = Intent(context, StudentAllVideoListActivity::class.java)
            starterIntent.putExtra(EXTRA_TOPIC_ID, topicId)
            starterIntent.putExtra(EXTRA_TOPIC_NAME, topicName)
            starterIntent.putExtra(EXTRA_TOPIC_TYPE, topicType)
            context.startActivity(starterIntent)
        }
    }

    private val userId: String by lazy {
        UserSessionUtil.getUserId(this)
    }

    /**
     * Read from the intent once on first access; a missing extra yields an empty id, which
     * onCreate treats as a reason to close.
     */
    private val topicId: String by lazy {
        if (intent.hasExtra(EXTRA_TOPIC_ID))
            intent.getStringExtra(EXTRA_TOPIC_ID)
        else ""
    }
    private val topicName: String by lazy {
        if (intent.hasExtra(EXTRA_TOPIC_NAME))
            intent.getStringExtra(EXTRA_TOPIC_NAME)
        else ""
    }
    private val topicType: String by lazy {
        if (intent.hasExtra(EXTRA_TOPIC_TYPE))
            intent.getStringExtra(EXTRA_TOPIC_TYPE)
        else ""
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a topic id there is nothing to request, so the screen finishes before any view
        // setup or network call runs.
        if(topicId.length==0)
        {
            finish()
            return
        }
        setSubTitleText(topicName)
        enableHomeButtonIcon()
        setupView()
        getVideoList(0)
    }


    /**
     * One instance is shared by the RecyclerView and the scroll listener, so pagination measures
     * the same layout the grid uses; the span count of 2 matches the column count given to the
     * item decoration.
     */
    private val mLayoutManager: GridLayoutManager by lazy {
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager
    }


    private fun setupView() {
        mVideoListAdapter = VideoListAdapterLoadMore(this)
        rcvVideoListAll.layoutManager = mLayoutManager
        rcvVideoListAll.setHasFixedSize(true)
        rcvVideoListAll.addItemDecoration(GridSpacingItemDecoration(2, DisplayUtils.convertDpToPixel(6F, this), true))
        rcvVideoListAll.adapter = mVideoListAdapter
        mVideoListAdapter?.setOnVideoActionListener(object : OnVideoActionListener {
            // A null model is ignored; otherwise the tap opens the player for that lecture's
            // course and id.
            override fun onVideoClick(pos: Int, videoLectureModel: VideoLectureModelV2?) {
                videoLectureModel?.let {
                    gotoPlayerScreen(it.courseId, it.id)
                }
            }

            override fun onRequirePassportAction(pos: Int, videoLectureModel: VideoLectureModelV2?) {
                MsgUtils.displayPassportRequiredDialog(this@StudentAllVideoListActivity, resources.getString(R.string.requires_passport_pop_up_default_header), resources.getString(R.string.requires_passport_pop_up_default_description), resources.getString(R.string.get_passport))
            }

        })
        setUpPagination()

    }


    private fun setUpPagination() {

        // The footer is shown before the request goes out, so progress is visible while the next
        // page loads; the page number comes from the listener.
        var scrollListener = object : EndlessRecyclerViewScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                showLoadingfooter(true)
                getVideoList(page)
            }

        }
        rcvVideoListAll.addOnScrollListener(scrollListener)
    }

    private fun gotoPlayerScreen(courseId: Int, lectureId: Int) {
        startActivity(IntentUtils.getHLPlayerIntent(this, courseId, lectureId,
                getString(R.string.user_viewed_class_source_video_list)))
    }


    /**
     * Only page 0 enters the full loading state; later pages rely on the footer shown by
     * onLoadMore. Each request asks for 10 items.
     */
    private fun getVideoList(pageNo: Int) {
        currentPageNo = pageNo
        if (pageNo == 0) {
            onDataloadingStarted()
        }
        BusProvider.getInstance().post(
                VideoSectionAllVideoListEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getVideoSectionAllVideoList(userId,
                                topicId, topicType, pageNo, 10)
                )
        )
    }


    /**
     * Footer and loading state are cleared first, whatever the response holds. Only
     * lectureModels[0].videoModel is used; a null, empty or video-less response leaves the adapter
     * as it was. For example, if page 2 comes back empty, earlier items stay, itemCount is above 0
     * and no empty view appears.
     */
    @Subscribe
    fun onDataLoaded(onLoadingFinished: VideoSectionAllVideoListEvent.OnLoadingFinished) {
        showLoadingfooter(false)
        onDataLoadingFinished()
        if (onLoadingFinished.response?.lectureModels != null && !onLoadingFinished.response?.lectureModels!!.isEmpty()) {
            if (!onLoadingFinished.response?.lectureModels!![0].videoModel.isEmpty()) {
                setDataToAdapter(onLoadingFinished.response?.lectureModels!![0].videoModel, currentPageNo)
            }
        }

        if (mVideoListAdapter?.itemCount ?: 0 == 0) {
            showEmptyContentView()
        }
    }

    /**
     * The page number travels with the list into the adapter, and the whole list is then redrawn.
     */
    private fun setDataToAdapter(videolistDatav: ArrayList<VideoLectureModelV2>, pageNo: Int) {
        mVideoListAdapter?.setData(videolistDatav, pageNo)
        mVideoListAdapter?.notifyDataSetChanged()
    }


    /**
     * Clears the footer and any progress dialog, then passes the error code to onDataLoadingError.
     */
    @Subscribe
    fun onDataLoadingFailed(onLoadingError: VideoSectionAllVideoListEvent.OnLoadingError) {
        showLoadingfooter(false)
        dismissProgressDialog()
        onDataLoadingError(onLoadingError.errorCode)
    }

    /**
     * Redraws the whole list each time the loading footer is toggled.
     */
    fun showLoadingfooter(value: Boolean) {
        mVideoListAdapter?.showLoading(value)
        mVideoListAdapter?.notifyDataSetChanged()
    }

    /**
     * Retrying restarts from page 0, which also resets currentPageNo and brings back the full
     * loading state.
     */
    override fun onEmptyContentLayoutTap() {
        getVideoList(0)
    }

    override fun onNoInternetLayoutTap() {
        getVideoList(0)
    }

    /**
     * The home button closes the screen; the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

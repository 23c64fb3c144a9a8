/*
 * Shows the video sections of one topic and routes taps on them to the player, a full video list
 * or a passport dialog. onCreate reads the topic id and name from the launching intent and closes
 * the screen when the id is empty. Otherwise it builds the adapter, then posts a load request on
 * the event bus. The reply arrives through the two @Subscribe methods, which set the base class's
 * loaded, error or empty state and hand the lecture models to the adapter. Both retry taps repeat
 * the same request.
 */
package com.zaltalio.student.view.activity.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.SpacesItemDecoration
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.video.VideoSectionListEvent
import com.zaltalio.student.models.course.VideoLectureModelV2
import com.zaltalio.student.models.practice.TopicData
import com.zaltalio.student.models.video.VideoSectionListResponse
import com.zaltalio.student.models.video.VideoSectionModel
import com.zaltalio.student.utils.IntentUtils
import com.zaltalio.student.view.adapter.video.OnVideoSectionItemListener
import com.zaltalio.student.view.adapter.video.VideoSectionListAdapter

import kotlinx.android.synthetic.main.activity_student_video_section_list.*

import org.greenrobot.eventbus.Subscribe

class StudentVideoSectionListActivity : BaseNetworkActivity() {
    /**
     * Read from the session on first use and sent with topicId in every section-list request.
     */
    private val userId: String by lazy {
        UserSessionUtil.getUserId(this)
    }

    private val mContext: Context by lazy {
        this@StudentVideoSectionListActivity
    }

    /**
     * Falls back to an empty string when the extra is missing, which makes onCreate finish the
     * screen.
     */
    private val topicId: String by lazy {
        if (intent.hasExtra(EXTRA_TOPIC_ID)) intent.getStringExtra(EXTRA_TOPIC_ID) else ""
    }

    private val topicName: String by lazy {
        if (intent.hasExtra(EXTRA_TOPIC_NAME)) intent.getStringExtra(EXTRA_TOPIC_NAME) else ""
    }

    /**
     * Null until setupView runs, so initData calls it null-safely and would drop data that arrived
     * earlier.
     */
    var mVideoSectionListAdapter: VideoSectionListAdapter? = null

    override fun getContentView(): View {
        return rcvVideoSectionList
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_video_section_list
    }

    override fun onNoInternetLayoutTap() {
        fetchVideoSectionList()
    }

    override fun onEmptyContentLayoutTap() {
        fetchVideoSectionList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return keeps a finishing screen from building views or starting a network request.
        if (topicId.isEmpty()) {
            finish()
            return
        }
        setSubTitleText(topicName)
        enableHomeButtonIcon()
        setupView()
        fetchVideoSectionList()
    }

    private fun fetchVideoSectionList() {
        // Marks loading in the base class before the request is posted; the outcome comes back
        // through onVideoSectionListDataLoaded or onVideoSectionDataLoadingFailed.
        onDataloadingStarted()
        BusProvider.getInstance().post(
            VideoSectionListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getVideoSectionList(
                    userId,
                    topicId
                )
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Control still reaches the superclass after finish(), so its own handling of the item
        // also runs.
        return super.onOptionsItemSelected(item)

    }

    /**
     * Opens the player for the tapped lecture, tagging the launch with the video-list source
     * string.
     */
    private fun gotoPlayerScreen(courseId: Int, lectureId: Int) {
        val videoListIntent = IntentUtils.getHLPlayerIntent(
            this,
            courseId,
            lectureId,
            getString(R.string.user_viewed_class_source_video_list)
        )
        startActivity(videoListIntent)
    }


    @Subscribe
    fun onVideoSectionListDataLoaded(onLaodingFinished: VideoSectionListEvent.OnLoadingFinished) {
        val response = onLaodingFinished.response
        // A null response is treated as error 101, and the check below then also shows the empty
        // view for it. With an empty lectureModels list, loading is marked finished and the empty
        // view is shown. With three models, the adapter receives all three.
        if (response == null) {
            onDataLoadingError(101)
        } else {
            onDataLoadingFinished()
        }
        if (response != null && response.lectureModels.size > 0) {
            initData(response)
        } else {
            showEmptyContentView()
        }
    }


    @Subscribe
    fun onVideoSectionDataLoadingFailed(onLoadingError: VideoSectionListEvent.OnLoadingError) {
        // The error code from the event is passed on unchanged.
        onDataLoadingError(onLoadingError.errorCode)
    }

    private fun initData(videoList: VideoSectionListResponse) {
        // Hands the whole lectureModels list to the adapter.
        mVideoSectionListAdapter?.setData(videoList.lectureModels)
    }


    private fun setupView() {
        mVideoSectionListAdapter = VideoSectionListAdapter(this)
        rcvVideoSectionList.adapter = mVideoSectionListAdapter
        // The decoration is added once here; calling setupView again would stack a second one.
        rcvVideoSectionList.addItemDecoration(
            SpacesItemDecoration(
                this,
                16,
                true,
                true,
                false
            )
        )
        mVideoSectionListAdapter?.setOnSectionItemAction(object : OnVideoSectionItemListener {
            override fun onVideoItemClick(
                sectionPos: Int,
                videoSectionModel: VideoSectionModel?,
                videoPos: Int,
                videoLectureModel: VideoLectureModelV2?
            ) {
                // Taps that carry no lecture model are ignored.
                if (videoLectureModel != null) {
                    gotoPlayerScreen(videoLectureModel.courseId, videoLectureModel.id)
                }
            }

            override fun onViewAllClick(
                adapterPosition: Int,
                videoSectionModel: VideoSectionModel?
            ) {
                // A section without a type sends an empty string both to analytics and to the
                // all-videos screen, together with this topic's id and name.
                AnalyticsUtils.trackUserClickedOnVideosViewAll(videoSectionModel?.type ?: "")
                StudentAllVideoListActivity.startActivity(
                    mContext,
                    topicId,
                    topicName,
                    videoSectionModel?.type ?: ""
                )
            }

            override fun onRequirePassportAction(
                sectionPos: Int,
                videoSectionModel: VideoSectionModel?,
                videoPos: Int,
                videoLectureModel: VideoLectureModelV2?
            ) {
                // The dialog uses fixed default texts whatever section or lecture was tapped.
                MsgUtils.displayPassportRequiredDialog(
                    mContext,
                    resources.getString(R.string.requires_passport_pop_up_default_header),
                    resources.getString(R.string.requires_passport_pop_up_default_description),
                    resources.getString(R.string.get_passport)
                )
            }
        })
    }

    companion object {
        const val EXTRA_TOPIC_ID = "EXTRA_TOPIC_ID"
        const val EXTRA_TOPIC_NAME = "EXTRA_TOPIC_NAME"

        @JvmStatic
        fun startActivity(context: Context, topicData: TopicData) {
            // The id and name put here are what topicId and topicName read back when the screen
            // starts.
            val intent = Intent(context, StudentVideoSectionListActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_ID, topicData.id)
            intent.putExtra(EXTRA_TOPIC_NAME, topicData.name)
            context.startActivity(intent)
        }

    }

}

/*
 * Shows the topics of one subject, passed in as a parcelable extra, and opens the video section
 * list for whichever topic is tapped. onCreate builds the list adapter and then fetchSubjectTopics
 * posts a load-start event on the bus; the reply arrives through the two @Subscribe methods, which
 * move the base activity between its loading, error, empty and content states. initData keeps the
 * full topic list in mTopicMainList and copies it into mEntityList, which is passed to the
 * adapter's setData. The search view later refills mEntityList in place with the matching topics.
 */
package com.zaltalio.student.view.activity.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.common.utils.TypefaceProvider
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.SpacesItemDecoration
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.practice.SubjectTopicListEvent
import com.zaltalio.student.models.practice.SubjectData
import com.zaltalio.student.models.practice.SubjectTopicListData
import com.zaltalio.student.models.practice.TopicData
import com.zaltalio.student.view.adapter.practice.SubjectTopicListAdapter
import kotlinx.android.synthetic.main.activity_student_select_subject_topic.*
import org.greenrobot.eventbus.Subscribe

class StudentVideoSelectSubjectTopicActivity : BaseNetworkActivity() {

    private var mSearchView: SearchView? = null
    private var mSubjectTopicListAdapter: SubjectTopicListAdapter? = null
    private var mSubjectData: SubjectData? = null

    private val userId by lazy {
        UserSessionUtil.getUserId(this@StudentVideoSelectSubjectTopicActivity)
    }
    private val mStudyLevel by lazy {
        UserSessionUtil.getCurrentStudyLevelId(this@StudentVideoSelectSubjectTopicActivity)
    }
    private val mExamId by lazy {
        UserSessionUtil.getCurrentExamId(this@StudentVideoSelectSubjectTopicActivity)
    }

    /**
     * List handed to the adapter; it is only cleared and refilled, never reassigned, and
     * filterTopicList changes it in place before calling notifyDataSetChanged.
     */
    private var mEntityList = ArrayList<TopicData>()
    /**
     * Full unfiltered topics from the last response, kept so every search starts from the complete
     * list.
     */
    private var mTopicMainList = ArrayList<TopicData>()

    override fun getContentView(): View {
        return findViewById(R.id.rcvSubjectList)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_select_subject_topic
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the activity finishes and returns at once, so setupView and the fetch
        // never run.
        mSubjectData = intent.getParcelableExtra(EXTRA_SUBJECT_ID) as SubjectData? ?: run {
            finish()
            return
        }
        setupView()
        collapsingToolbar.title = ""
        // The title is hidden while the toolbar is expanded because tvSubjectName shows the same
        // header title there; initData sets both.
        collapsingToolbar.setExpandedTitleColor(resources.getColor(android.R.color.transparent))

        // A font that fails to load is ignored and the default typeface stays.
        try {
            val mTypeface = TypefaceProvider.getTypeFace(this@StudentVideoSelectSubjectTopicActivity,
                    getString(R.string.font_name) + "-Regular")
            collapsingToolbar.setCollapsedTitleTypeface(mTypeface)
            collapsingToolbar.setExpandedTitleTypeface(mTypeface)
        } catch (e: Exception) {
        }
        enableHomeButtonIcon()

        fetchSubjectTopics()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_student_subject_topic, menu)
        return true
    }

    override fun onEmptyContentLayoutTap() {
        fetchSubjectTopics()
    }

    override fun onNoInternetLayoutTap() {
        fetchSubjectTopics()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Each time the menu is prepared, the listeners are attached again to the current search
        // view.
        mSearchView = menu?.findItem(R.id.menu_student_subject_topic_action_search)?.actionView as SearchView
        mSearchView?.let {
            initSearchView(it)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    @Subscribe
    fun subjectListDataLoaded(onLaodingFinished: SubjectTopicListEvent.OnLoadingFinished) {
        // A null response reports error 101 and then also falls into the empty view below; a
        // response whose topic list is empty marks loading finished and then shows the empty view.
        if (onLaodingFinished.response == null)
            onDataLoadingError(101)
        else
            onDataLoadingFinished()
        if (onLaodingFinished.response != null &&
                !onLaodingFinished.response!!.topicDataList.isNullOrEmpty()) {
            initData(onLaodingFinished.response!!)
        } else {
            showEmptyContentView()
        }
    }

    @Subscribe
    fun subjectListDataLoadingFailed(onLoadingError: SubjectTopicListEvent.OnLoadingError) {
        onDataLoadingError(onLoadingError.errorCode)
    }

    /**
     * Runs from onCreate and from both retry taps, so each retry repeats the same request for the
     * same subject.
     */
    private fun fetchSubjectTopics() {
        onDataloadingStarted()
        BusProvider.getInstance().post(SubjectTopicListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getSubjectTopicList(userId, mStudyLevel, mExamId,
                        mSubjectData?.id, "courses")
        ))
    }

    /**
     * Case-insensitive substring match, so "alg" keeps "Linear Algebra". An empty query matches
     * every topic with a name, which is how closing the search restores the list; topics with a
     * null name stay hidden.
     */
    private fun filterTopicList(query: String) {
        mEntityList.clear()
        for (item in mTopicMainList) {
            if (item.name?.contains(query, true) == true)
                mEntityList.add(item)
        }
        mSubjectTopicListAdapter?.notifyDataSetChanged()
    }

    private fun initData(subjectTopicData: SubjectTopicListData) {
        subjectTopicData.headerCard?.let {
            collapsingToolbar.title = it.headerCardTtitle?.trim() ?: ""
            tvSubjectName.text = it.headerCardTtitle?.trim() ?: ""
            tvSubHeading.text = it.subheading?.trim() ?: ""
            loadHeaderImage(it.headerImageUrl)
        }

        // A null topic list leaves the previous main list in place, but this method is only
        // reached when the list is non-empty.
        subjectTopicData.topicDataList?.let {
            mTopicMainList = it
        }
        mEntityList.clear()
        mEntityList.addAll(mTopicMainList)
        mSubjectTopicListAdapter?.setData(mEntityList)
    }

    private fun initSearchView(pSearchView: SearchView) {
        pSearchView.queryHint = "Search"
        pSearchView.setIconifiedByDefault(true)
        pSearchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                // Returning false lets the SearchView carry out its default close behaviour after
                // the list is reset.
                filterTopicList("")
                return false
            }
        })
        pSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submit is consumed without action because filtering already happens on every
                // text change.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                filterTopicList(newText)
                return true
            }
        })
    }

    private fun loadHeaderImage(pUrl: String?) {
        // Without a URL no image is loaded and the scrim keeps its default colour.
        if (pUrl.isNullOrEmpty()) return

        HlAppUtils.loadImageWithBitmap(this, pUrl, ivSubjectBg) { bitmap ->
            bitmap?.let {
                // A failure while computing the colour is logged and leaves the scrim unchanged.
                try {
                    // Tint the collapsed toolbar with the header image's dominant colour
                    val color = HlAppUtils.getDominantColor(bitmap)
                    collapsingToolbar.setContentScrimColor(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    private fun setupView() {
        // "courses" matches the mode string sent with the topic request in fetchSubjectTopics.
        mSubjectTopicListAdapter = SubjectTopicListAdapter(this@StudentVideoSelectSubjectTopicActivity, "courses")
        rcvSubjectList.adapter = mSubjectTopicListAdapter
        rcvSubjectList.addItemDecoration(SpacesItemDecoration(this@StudentVideoSelectSubjectTopicActivity, R.dimen._4dp, true, true))
        mSubjectTopicListAdapter?.setOnSubjectTopicSelectActionListener(object : SubjectTopicListAdapter.OnSubjectTopicSelectActionListener {
            override fun onClick(position: Int, data: TopicData) {
                // Tracks the tap before opening the section list for the chosen topic.
                AnalyticsUtils.trackStudentClickedVideoTopic(data.id, data.name)
                StudentVideoSectionListActivity.startActivity(this@StudentVideoSelectSubjectTopicActivity, data)
            }
        })
    }

    companion object {
        /**
         * Despite the key name, this extra carries the whole SubjectData parcelable, which
         * onCreate reads back.
         */
        const val EXTRA_SUBJECT_ID = "EXTRA_SUBJECT_ID"
        @JvmStatic
        fun startActivity(context: Context, subjectData: SubjectData) {
            val mIntent = Intent(context, StudentVideoSelectSubjectTopicActivity::class.java)
            mIntent.putExtra(EXTRA_SUBJECT_ID, subjectData)
            context.startActivity(mIntent)
        }
    }
}

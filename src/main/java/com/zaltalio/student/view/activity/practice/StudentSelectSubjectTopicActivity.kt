/*
 * Shows the topics of one practice subject and lets the student search them and open one for
 * practice. onCreate reads the SubjectData extra, sets up the list adapter and toolbar, then posts
 * a load-start event on the bus. The subscriber methods receive the finished or error event, fill
 * the header and the list, or show the error or empty state. mTopicMainList holds every loaded
 * topic. filterTopicList rebuilds mEntityList from it, and mEntityList is the list given to the
 * adapter.
 */
package com.zaltalio.student.view.activity.practice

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

class StudentSelectSubjectTopicActivity : BaseNetworkActivity() {


    companion object {
        const val EXTRA_SUBJECT_ID = "EXTRA_SUBJECT_ID"

        /**
         * The whole SubjectData is passed as a parcelable extra under EXTRA_SUBJECT_ID, and
         * onCreate reads it back under the same key.
         */
        @JvmStatic
        fun startActivity(
            context: Context, subjectData: SubjectData
        ) {
            val intent = Intent(context, StudentSelectSubjectTopicActivity::class.java)
            intent.putExtra(EXTRA_SUBJECT_ID, subjectData)
            context.startActivity(intent)
        }
    }

    private var mSubjectData: SubjectData? = null
    /**
     * These three session values are read only when first used, which is the first
     * fetchSubjectTopics call.
     */
    private val userId by lazy { UserSessionUtil.getUserId(this) }
    private val mStudyLevel by lazy { UserSessionUtil.getCurrentStudyLevelId(this) }
    private val mExamId by lazy { UserSessionUtil.getCurrentExamId(this) }

    private var mSubjectTopicListAdapter: SubjectTopicListAdapter? = null
    private var mSearchView: SearchView? = null
    /**
     * Holds the topics currently shown; filterTopicList and initData clear and refill it in place.
     */
    private val mEntityList = ArrayList<TopicData>()
    /**
     * Holds the unfiltered topics; initData replaces it with the response list and does not copy
     * it.
     */
    private var mTopicMainList = ArrayList<TopicData>()

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_select_subject_topic
    }

    override fun getContentView(): View {
        return rcvSubjectList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mSubjectData = intent.getParcelableExtra(EXTRA_SUBJECT_ID)

        // Without a subject there is nothing to request, so the screen closes before any view
        // setup or network call.
        if (mSubjectData == null) {
            finish()
            return
        }

        setupView()
        enableHomeButtonIcon()

        // The title starts blank and the expanded title is transparent, so only the header text
        // views show while expanded; initData sets the real title later.
        collapsingToolbar.title = ""
        collapsingToolbar.setExpandedTitleColor(resources.getColor(android.R.color.transparent))

        // If the typeface cannot be loaded, the toolbar keeps its default font.
        try {
            val typeFace =
                TypefaceProvider.getTypeFace(this, "${this.getString(R.string.font_name)}-Regular")
            collapsingToolbar.setCollapsedTitleTypeface(typeFace)
            collapsingToolbar.setExpandedTitleTypeface(typeFace)
        } catch (innerException: Exception) {
            //nothing to do
        }

        fetchSubjectTopics()
    }

    private fun fetchSubjectTopics() {
        // The loading state is shown first; the request travels as an OnLoadingStart event, and
        // results come back through the @Subscribe methods below.
        onDataloadingStarted()
        BusProvider.getInstance().post(
            SubjectTopicListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getSubjectTopicList(
                    userId,
                    mStudyLevel,
                    mExamId,
                    mSubjectData?.id,
                    "practice"
                )
            )
        )
    }

    /**
     * Set up basic view configuration
     */
    private fun setupView() {
        mSubjectTopicListAdapter = SubjectTopicListAdapter(this)
        // The adapter is attached before any data arrives; initData supplies the topics later.
        rcvSubjectList.adapter = mSubjectTopicListAdapter
        rcvSubjectList.addItemDecoration(
            SpacesItemDecoration(this, R.dimen._4dp, true, true)
        )

        mSubjectTopicListAdapter?.setOnSubjectTopicSelectActionListener(object :
            SubjectTopicListAdapter.OnSubjectTopicSelectActionListener {
            override fun onClick(pPosition: Int, pData: TopicData) {
                // A tap logs the topic id and name, then opens the practice test screen for that
                // topic.
                AnalyticsUtils.trackStudentClickedPractiseTopic(pData.id,pData.name )
                StudentPracticeTestActivity.startActivity(
                    this@StudentSelectSubjectTopicActivity,
                    pData
                )
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_student_subject_topic, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // This runs each time the menu is prepared, so the search view's hint and listeners are
        // applied again every time.
        mSearchView =
            menu?.findItem(R.id.menu_student_subject_topic_action_search)?.actionView as SearchView
        mSearchView?.let { initSearchView(it) }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home closes the screen, but every item is still passed to super.
                finish()
            }
            else -> {
                //nothing to do
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initSearchView(pSearchView: SearchView) {
        pSearchView.queryHint = "Search"
        pSearchView.setIconifiedByDefault(true)

        pSearchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                // An empty query matches every topic with a non-null name, so closing the search
                // restores the full list; returning false keeps the default close behaviour.
                filterTopicList("")
                return false
            }
        })

        pSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                // Submit does nothing extra because the list is already filtered on every text
                // change.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                filterTopicList(newText)
                return true
            }

        })
    }

    /**
     * Matching is a case-insensitive substring test, so "alg" keeps "Algebra"; topics whose name
     * is null never match.
     */
    private fun filterTopicList(pSearchText: String) {
        mEntityList.clear()

        for (data in mTopicMainList) {
            val name = data.name
            if (name?.contains(pSearchText, true) == true) {
                mEntityList.add(data)
            }
        }

        mSubjectTopicListAdapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
    }

    @Subscribe
    fun subjectListDataLoaded(onLaodingFinished: SubjectTopicListEvent.OnLoadingFinished) {

        // A null response goes to the error handler with code 101, and any other response ends the
        // loading state.
        if (onLaodingFinished.response == null) {
            onDataLoadingError(101)
        } else {
            onDataLoadingFinished()
        }

        onLaodingFinished.response?.let { response ->
            val dataList = response.topicDataList

            // Only a response with a non-empty topic list reaches initData; a null response or a
            // null or empty list falls through to showEmptyContentView.
            if (!dataList.isNullOrEmpty()) {
                initData(response)
                return
            }
        }
        showEmptyContentView()
    }

    @Subscribe
    fun subjectListDataLoadingFailed(onLoadingError: SubjectTopicListEvent.OnLoadingError) {
        // The error code from the event is forwarded unchanged to the base error handling.
        onDataLoadingError(onLoadingError.errorCode)
    }

    private fun initData(pSubjectTopicData: SubjectTopicListData) {
        val headerCard = pSubjectTopicData.headerCard
        // Header fields are trimmed, and a null field becomes an empty string.
        headerCard?.let { data ->
            collapsingToolbar.title = data.headerCardTtitle?.trim() ?: ""
            tvSubjectName.text = data.headerCardTtitle?.trim() ?: ""
            tvSubHeading.text = data.subheading?.trim() ?: ""

            loadHeaderImage(data.headerImageUrl)
        }

        val topicList = pSubjectTopicData.topicDataList

        // A null topic list leaves the previous main list in place.
        topicList?.let { list -> mTopicMainList = list }

        mEntityList.clear()
        // The shown list is reset to the full list, so any active search filter is dropped on
        // reload.
        mEntityList.addAll(mTopicMainList)
        mSubjectTopicListAdapter?.setData(mEntityList)
    }

    private fun loadHeaderImage(pHeaderImage: String?) {
        pHeaderImage?.let {
            // A null or empty URL leaves the header image and scrim color unchanged.
            if (it.isEmpty()) {
                return
            } else {
                HlAppUtils.loadImageWithBitmap(
                    this@StudentSelectSubjectTopicActivity,
                    it,
                    ivSubjectBg
                ) { bitmap ->
                    bitmap?.let { loadedBitmap ->
                        try {
                            // The bitmap's dominant color becomes the collapsed toolbar's scrim;
                            // if this fails, the stack trace is printed and the default scrim
                            // stays.
                            val dominantColor = HlAppUtils.getDominantColor(loadedBitmap)
                            collapsingToolbar.setContentScrimColor(dominantColor)
                        } catch (err: Exception) {
                            err.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onNoInternetLayoutTap() {
        // Tapping the no-internet layout repeats the whole request.
        fetchSubjectTopics()
    }

    override fun onEmptyContentLayoutTap() {
        // Tapping the empty-content layout also retries the request.
        fetchSubjectTopics()
    }
}

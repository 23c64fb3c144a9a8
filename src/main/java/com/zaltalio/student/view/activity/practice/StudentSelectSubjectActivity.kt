/*
 * Lists the practice subjects for the signed-in student and opens the topic screen for the subject
 * picked. onCreate attaches an empty SubjectListAdapter. fetchSubjectData then posts a loading
 * event on the shared bus, carrying a request built from the session's user id, study level and
 * exam id. The answer arrives through the two @Subscribe methods, which either fill the header and
 * adapter or show the error or empty state. Tapping the no-internet or empty layout repeats the
 * same fetch.
 */
package com.zaltalio.student.view.activity.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.practice.PractiseSubjectListEvent
import com.zaltalio.student.models.practice.PractiseSubjectListData
import com.zaltalio.student.view.adapter.practice.SubjectListAdapter

import org.greenrobot.eventbus.Subscribe

class StudentSelectSubjectActivity : BaseNetworkActivity() {

    var mSubjectListAdapter: SubjectListAdapter? = null

    /**
     * These three session values are read once, on their first use in fetchSubjectData, and are
     * reused on every retry.
     */
    private val userId by lazy { UserSessionUtil.getUserId(this) }


    private val mStudyLevel by lazy { UserSessionUtil.getCurrentStudyLevelId(this) }

    private val mExamId by lazy { UserSessionUtil.getCurrentExamId(this) }

    override fun getLayoutResource(): Int = R.layout.activity_student_practice_select_subject

    override fun getContentView(): View = findViewById<CoordinatorLayout>(R.id.coordinatorLayout) as CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableHomeButtonIcon()
        setTitleText("Practice")
        // Both titles start as "Practice"; initData may later replace the custom title with the
        // response's tabTitle.
        supportActionBar?.title = "Practice"
        setupView()
        fetchSubjectData()
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupView() {
        mSubjectListAdapter = SubjectListAdapter(this)
        val rcvSubjectList = findViewById<RecyclerView>(R.id.rcvSubjectList)
        rcvSubjectList.adapter = mSubjectListAdapter
    }

    /**
     * The loading state is shown before the request goes out inside OnLoadingStart. The result
     * comes back as either OnLoadingFinished or OnLoadingError.
     */
    private fun fetchSubjectData() {
        onDataloadingStarted()
        BusProvider.getInstance().post(PractiseSubjectListEvent.OnLoadingStart(StudentAPIRequestUtil.getSubjectList(userId, mStudyLevel, mExamId, "practice")))
    }

    /**
     * A null response is reported as error 101 and then also shows the empty-content view. A
     * non-null response with zero subjects ends loading normally but also shows the empty view.
     * Only a non-empty subject list reaches initData.
     */
    @Subscribe
    fun subjectListDataLoaded(onLaodingFinished: PractiseSubjectListEvent.OnLoadingFinished) {
        val response = onLaodingFinished.response
        if (response == null) {
            onDataLoadingError(101)
        } else {
            onDataLoadingFinished()
        }
        if (response != null && response.subjectDataArrayList.size > 0) {
            initData(response)
        } else {
            showEmptyContentView()
        }
    }

    /**
     * Passes the event's error code straight to the base error handling.
     */
    @Subscribe
    fun subjectListDataLoadingFailed(onLoadingError: PractiseSubjectListEvent.OnLoadingError) {
        onDataLoadingError(onLoadingError.errorCode)
    }

    /**
     * Response texts are trimmed before use. A null or empty tabTitle keeps the current title, and
     * a null or empty headerText hides the header view instead.
     */
    private fun initData(practiseSubjectListData: PractiseSubjectListData) {
        val tabTitle = practiseSubjectListData.tabTitle
        if (!tabTitle.isNullOrEmpty()) {
            setTitleText(tabTitle.trim())
        }
        val headerText = practiseSubjectListData.headerText
        if (!headerText.isNullOrEmpty()) {
            findViewById<AppTextView>(R.id.tvHeaderText).text = headerText.trim()
        } else {
            findViewById<AppTextView>(R.id.tvHeaderText).visibility = View.GONE
        }

        mSubjectListAdapter?.setData(practiseSubjectListData.subjectDataArrayList)
        // The listener is set again on each successful load. Every tap logs an analytics event
        // with the subject's id and name, then opens the topic screen for that subject.
        mSubjectListAdapter?.setOnSubjectSelectActionListener(SubjectListAdapter.OnSubjectSelectActionListener { _, data ->
            AnalyticsUtils.trackStudentClickedPractiseSubject(data.getId(), data.getName())
            StudentSelectSubjectTopicActivity.startActivity(this@StudentSelectSubjectActivity, data)
        })
    }


    /**
     * Both retry taps rerun the same fetch with the cached session values.
     */
    override fun onNoInternetLayoutTap() {
        fetchSubjectData()
    }

    override fun onEmptyContentLayoutTap() {
        fetchSubjectData()
    }

    companion object {


        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, StudentSelectSubjectActivity::class.java)
            context.startActivity(intent)
        }
    }

}

/*
 * Lists the subjects for the user's current study level and exam, so the student can pick one and
 * open its video topics. onCreate sets a fixed title and attaches the adapter. It then shows a
 * progress dialog and posts a subject-list request on the event bus. Both @Subscribe handlers
 * dismiss that dialog and set the loaded, error or empty state. A non-empty reply also applies the
 * server's title and header text and binds the subjects with a click handler. The retry taps
 * repeat the same request.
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
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.practice.PractiseSubjectListEvent
import com.zaltalio.student.models.practice.PractiseSubjectListData
import com.zaltalio.student.models.practice.SubjectData
import com.zaltalio.student.view.adapter.practice.SubjectListAdapter

import kotlinx.android.synthetic.main.activity_student_practice_select_subject.*

import org.greenrobot.eventbus.Subscribe

class StudentVideoSelectSubjectActivity : BaseNetworkActivity() {

    private val userId: String by lazy {
        UserSessionUtil.getUserId(this)
    }

    /**
     * Study level and exam id come from the session and are read lazily when the first request is
     * built.
     */
    private val mStudyLevel: String by lazy {
        UserSessionUtil.getCurrentStudyLevelId(this)
    }

    private val mExamId: String  by lazy {
        UserSessionUtil.getCurrentExamData(this).id
    }

    var mSubjectListAdapter: SubjectListAdapter? = null


    override fun getLayoutResource(): Int {
        return R.layout.activity_student_practice_select_subject
    }

    override fun getContentView(): View {
        return coordinatorLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableHomeButtonIcon()
        // This title stays unless initData receives a non-empty tabTitle.
        setTitleText("Videos")
        supportActionBar?.title = "Videos"
        setupView()
        fetchSubjectData()
    }

    private fun fetchSubjectData() {
        onDataloadingStarted()
        // Both result handlers dismiss this dialog, so it closes on success and on failure.
        showProgressDialog(getString(R.string.progress_dialog_loading_text))
        // The "courses" value here matches the one given to the adapter in setupView.
        BusProvider.getInstance().post(
            PractiseSubjectListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getSubjectList(userId, mStudyLevel, mExamId,"courses")
            )
        )
    }

    override fun onNoInternetLayoutTap() {
        fetchSubjectData()
    }

    override fun onEmptyContentLayoutTap() {
        fetchSubjectData()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    @Subscribe
    fun subjectListDataLoaded(onLaodingFinished: PractiseSubjectListEvent.OnLoadingFinished) {
        // The dialog is dismissed before branching, so every reply closes it.
        dismissProgressDialog()
        val response = onLaodingFinished.response
        // A null reply is reported as error 101 and then also shows the empty view. An empty
        // subject list marks loading finished and shows the empty view instead of binding.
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

    @Subscribe
    fun subjectListDataLoadingFailed(onLoadingError: PractiseSubjectListEvent.OnLoadingError) {
        dismissProgressDialog()
        onDataLoadingError(onLoadingError.errorCode)
    }

    private fun initData(practiseSubjectListData: PractiseSubjectListData) {
        val tabTitle = practiseSubjectListData.tabTitle
        // A null or empty tabTitle leaves the title set in onCreate.
        if (!tabTitle.isNullOrEmpty()) {
            setTitleText(tabTitle.trim())
        }

        val headerText = practiseSubjectListData.headerText
        if (!headerText.isNullOrEmpty()) {
            tvHeaderText.text = headerText.trim()
        } else {
            // With no header text the header view is hidden instead of showing blank text.
            tvHeaderText.visibility = View.GONE
        }

        mSubjectListAdapter?.setData(practiseSubjectListData.subjectDataArrayList)
        // Set on every successful load, replacing any earlier listener.
        mSubjectListAdapter?.setOnSubjectSelectActionListener(object :
            SubjectListAdapter.OnSubjectSelectActionListener {
            override fun onClick(pos: Int, data: SubjectData) {
                // The tap is tracked with the subject's id and name before moving to that
                // subject's topic screen.
                AnalyticsUtils.trackStudentClickedVideoSubject(data.id, data.name)
                StudentVideoSelectSubjectTopicActivity.startActivity(this@StudentVideoSelectSubjectActivity, data)
            }
        })
    }


    private fun setupView() {
        mSubjectListAdapter = SubjectListAdapter(this,"courses")
        rcvSubjectList.adapter = mSubjectListAdapter
    }


    companion object {

        @JvmStatic
        fun getActivityIntent(context: Context):Intent{
            return Intent(context, StudentVideoSelectSubjectActivity::class.java)
        }


        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(getActivityIntent(context))
        }

    }


}

/*
 * Shows the student's saved exams and lets them pick one as the current exam, confirming the
 * choice through a check-in request before closing. onCreate builds the views and then posts a
 * list-load event on the bus. Results come back through @Subscribe handlers, which drive the base
 * class's loading, error and empty states. Tapping an exam stores it in mSelectedExamSelectData
 * and posts the check-in request. The success handler reads that field to save the study level and
 * exam locally, track the choice, set RESULT_OK and finish.
 */
package com.zaltalio.student.view.activity.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.data.local.CheckInModel
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.dashboard.StudentCheckInMarkCurrentExamEvent
import com.zaltalio.student.events.networkevents.dashboard.StudentMyExamListEvent
import com.zaltalio.student.models.dashboard.MyExamsSelectData
import com.zaltalio.student.view.adapter.home.MyExamListAdapter

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe

class StudentDashboardSelectExamActivity : BaseNetworkActivity() {

    /**
     * Holds the last loaded list. It is handed to the study-level screen from the add-more button
     * and stays empty until a load succeeds.
     */
    val mMyExamList = ArrayList<MyExamsSelectData>()
    /**
     * Set just before the check-in request is posted and read by its success handler. If it is
     * still null there, both CheckInModel objects get null ids and names.
     */
    private var mSelectedExamSelectData: MyExamsSelectData? = null
    /**
     * Lazy, so the session is read on first use, which is after onCreate when fetchExamList runs.
     */
    private val userId by lazy {
        UserSessionUtil.getUserId(this)
    }

    companion object {

        /**
         * Only this entry point gets the RESULT_OK set after a successful check-in. The Context
         * overload below starts the screen without asking for a result.
         */
        @JvmStatic
        fun startActivity(context: Activity, requestCode: Int) {
            val intent = Intent(context, StudentDashboardSelectExamActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, StudentDashboardSelectExamActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_dashboard_select_exam
    }

    /**
     * Must run before any list result arrives, because initData uses the lateinit adapter and
     * would throw if it were not yet assigned.
     */
    private fun setupView() {
        mMyExamListAdapter = MyExamListAdapter(this@StudentDashboardSelectExamActivity)
        val rcvExamList = findViewById<RecyclerView>(R.id.rcvExamList)
        rcvExamList.adapter = mMyExamListAdapter
        mMyExamListAdapter.setOnExamActionListener(object : MyExamListAdapter.OnExamActionListener {
            override fun onSelectExam(pos: Int, myExamsSelectData: MyExamsSelectData) {
                checkInMarkCurrentExamEvent(myExamsSelectData)

            }
        })

        val btnAddMoreExam = findViewById<AppTextView>(R.id.btnAddMoreExam)
        btnAddMoreExam.setOnClickListener({ _ ->
            StudentSelectStudyLevelActivity.startActivity(this@StudentDashboardSelectExamActivity, mMyExamList)
        })
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener({
            finish()
        })

    }

    override fun getContentView(): View {
        return findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        fetchExamList()
    }

    private fun fetchExamList() {
        onDataloadingStarted()
        BusProvider.getInstance().post(
                StudentMyExamListEvent.OnLoadingStart(StudentAPIRequestUtil.getMyExamLIst(userId)))
    }

    /**
     * When an existing instance receives a new intent, such as the one the study-level screen
     * sends after saving, the list is fetched again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        fetchExamList()
    }

    override fun onEmptyContentLayoutTap() {
        fetchExamList()
    }

    override fun onNoInternetLayoutTap() {
        fetchExamList()
    }

    @Subscribe
    fun studentMyExamListDataLoaded(onLoadingFinished: StudentMyExamListEvent.OnLoadingFinished) {

        // A null response reports error code 101 and then also reaches the run branch below, which
        // shows the empty view.
        dismissProgressDialog()
        if (onLoadingFinished.response == null) {
            onDataLoadingError(101)
        } else {
            onDataLoadingFinished()
        }

        // An empty list shows the empty view. Tapping it calls onEmptyContentLayoutTap, which
        // fetches again.
        onLoadingFinished.response?.let { it ->
            if (it.size > 0) {
                initData(it)

            } else {
                showEmptyContentView()
            }
        } ?: run {
            showEmptyContentView()
        }

    }

    @Subscribe
    fun studentMyExamListLoadingFailed(onLoadingError: StudentMyExamListEvent.OnLoadingError) {
        onDataLoadingError(onLoadingError.errorCode)

    }

    lateinit var mMyExamListAdapter: MyExamListAdapter

    /**
     * Clears before adding, so repeated loads replace the list rather than append duplicates.
     */
    private fun initData(checkInModelList: ArrayList<MyExamsSelectData>) {
        mMyExamList.clear()
        mMyExamList.addAll(checkInModelList)
        mMyExamListAdapter.setData(checkInModelList)

    }

    /**
     * Missing study level or exam ids are sent as empty strings rather than null.
     */
    fun checkInMarkCurrentExamEvent(myExamsSelectData: MyExamsSelectData) {
        onDataloadingStarted()
        mSelectedExamSelectData = myExamsSelectData
        BusProvider.getInstance().post(
                StudentCheckInMarkCurrentExamEvent.OnLoadingStart(
                        StudentAPIRequestUtil.checkInMarkCurrentExam(userId,
                                (myExamsSelectData.studyLevel?.id ?: ""), (myExamsSelectData.exam?.id ?: ""))))
    }

    @Subscribe
    fun checkInMarkCurrentExamLoaded(onLaodingFinished: StudentCheckInMarkCurrentExamEvent.OnLoadingFinished) {
        dismissProgressDialog()
        // Returning here keeps the screen open and mSelectedExamSelectData set, so the student can
        // tap again.
        if (onLaodingFinished.response == null) {
            onDataLoadingError(101)
            return
        } else {

            onDataLoadingFinished()

        }
        // Save Study Level & Exam Details Local Data
        val currentStudyLevelCheckin = CheckInModel(mSelectedExamSelectData?.studyLevel?.id, mSelectedExamSelectData?.studyLevel?.name)
        // Built from the selection stored when the request was made, not from the response.
        val currentStudyExamCheckin = CheckInModel(mSelectedExamSelectData?.exam?.id, mSelectedExamSelectData?.exam?.name)
        UserSessionUtil.saveCurrentStudyLevelExamData(this, currentStudyLevelCheckin, currentStudyExamCheckin)

        AnalyticsUtils.trackUserSelectedMyExam(currentStudyLevelCheckin.id, currentStudyExamCheckin.id)


        // The caller only sees this result if it used the requestCode overload of startActivity.
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Subscribe
    fun checkInMarkCurrentExamLoadingFailed(onLoadingError: StudentCheckInMarkCurrentExamEvent.OnLoadingError) {
        onDataLoadingError(onLoadingError.errorCode)

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        when (item.getItemId()) {
            android.R.id.home -> {


                finish()


            }
        }
        // Reached after finish() for the Up button too, so the return value always comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }

}

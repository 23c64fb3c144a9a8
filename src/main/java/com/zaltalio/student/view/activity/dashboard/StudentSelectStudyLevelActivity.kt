/*
 * Lets the student choose exams grouped by study level and submits the chosen set. The selection
 * lives in mSavedExamList, which is the same list object given to the adapter. It is seeded from
 * the EXTRA_MY_EXAM_LIST extra and then changed by the adapter's select callbacks. onCreate builds
 * views, seeds the list and posts the study-level load event, while bus handlers manage the
 * loading states. Continue posts a save event with the whole list, and its finished handler opens
 * the select-exam dashboard screen.
 */
package com.zaltalio.student.view.activity.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.dashboard.StudentStudyLevelExamListSaveEvent
import com.zaltalio.student.events.networkevents.dashboard.StudentStudyLevelListEvent
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.models.dashboard.MyExamsSelectData
import com.zaltalio.student.models.dashboard.MySaveStudyLevelExamsData
import com.zaltalio.student.view.adapter.home.StudentStudyLevelListAdapter

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe

class StudentSelectStudyLevelActivity : BaseNetworkActivity() {

    /**
     * Assigned in setupView, so it is accessed with ?. throughout.
     */
    var mStudentStudyLevelListAdapter: StudentStudyLevelListAdapter? = null
    private val userId by lazy { UserSessionUtil.getUserId(this) }

    companion object {

        const val EXTRA_MY_EXAM_LIST: String = "EXTRA_MY_EXAM_LIST"

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, StudentSelectStudyLevelActivity::class.java)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, myExamList: java.util.ArrayList<MyExamsSelectData>) {
            val intent = Intent(context, StudentSelectStudyLevelActivity::class.java)

            var arrMySaveStudyLevelExamsData = ArrayList<MySaveStudyLevelExamsData>()
            myExamList.forEach {
                arrMySaveStudyLevelExamsData.add(MySaveStudyLevelExamsData(it.studyLevel?.id, it.exam?.id))

            }
            intent.putParcelableArrayListExtra(EXTRA_MY_EXAM_LIST, arrMySaveStudyLevelExamsData)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_student_dashboard_select_study_level
    }

    /**
     * The adapter receives this list object itself, so entries added in onCreate or by callbacks
     * change the list it was given.
     */
    val mSavedExamList = ArrayList<MySaveStudyLevelExamsData>()

    private fun setupView() {
        mStudentStudyLevelListAdapter = StudentStudyLevelListAdapter(this, mSavedExamList)
        val rcvExamList = findViewById<RecyclerView>(R.id.rcvExamList)
        rcvExamList.adapter = mStudentStudyLevelListAdapter

        val tvBtnContinue = findViewById<TextView>(R.id.tvBtnContinue)
        tvBtnContinue.setOnClickListener({ _ ->

            if (!mSavedExamList.isEmpty()) {
                saveStudyLevelExamList()
            } else {
                Toast.makeText(this@StudentSelectStudyLevelActivity, "Please select at-least one exam", Toast.LENGTH_SHORT).show()
            }
        })
        val ivClose = findViewById<ImageView>(R.id.ivClose)

        ivClose.setOnClickListener({
            finish()

        })

        mStudentStudyLevelListAdapter?.setOnExamActionListener(object : StudentStudyLevelListAdapter.OnExamActionListener {

            override fun onExamSelect(isSelected: Boolean, stydyPos: Int, studyLevel: StudyLevel, examPos: Int, examModel: ExamModel) {
                // contains and remove compare with equals. A freshly built pair matches a stored
                // entry only if MySaveStudyLevelExamsData defines equality over its ids. The
                // contains guard keeps a repeated select from adding the same pair twice.
                val selectedExamData = MySaveStudyLevelExamsData(studyLevel.studyLevelId, examModel.id)
                if (isSelected) {
                    if (!mSavedExamList.contains(selectedExamData))
                        mSavedExamList.add(selectedExamData)
                } else {
                    if (mSavedExamList.contains(selectedExamData))
                        mSavedExamList.remove(selectedExamData)
                }

            }
        })
    }

    override fun getContentView(): View {
        return findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        // Seeded after setupView but before the fetch, so the selection is in place before the
        // study levels arrive. The hasExtra check guards the non-null assignment below.
        if (intent.hasExtra(EXTRA_MY_EXAM_LIST)) {
            val mArrList: ArrayList<MySaveStudyLevelExamsData> = intent.getParcelableArrayListExtra(EXTRA_MY_EXAM_LIST)
            mSavedExamList.addAll(mArrList)

        }
        fetchExamList()
    }

    private fun fetchExamList() {
        onDataloadingStarted()
        BusProvider.getInstance().post(
                StudentStudyLevelListEvent.OnLoadingStart(StudentAPIRequestUtil.getAllStudyLevelWithExamsList(userId)))
    }

    override fun onEmptyContentLayoutTap() {
        fetchExamList()
    }

    override fun onNoInternetLayoutTap() {
        fetchExamList()
    }

    @Subscribe
    fun studentStudyLevelListDataLoaded(onLaodingFinished: StudentStudyLevelListEvent.OnLoadingFinished) {
        // A null response reports error 101 and also falls through to the empty view below.
        if (onLaodingFinished.response == null) {
            onDataLoadingError(101)
        } else {

            onDataLoadingFinished()

        }

        onLaodingFinished.response?.let {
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
    fun studentStudyLevelListLoadingFailed(onLoadingError: StudentStudyLevelListEvent.OnLoadingError) {
        onDataLoadingError(onLoadingError.errorCode)

    }

    /**
     * Passes only the level list to the adapter; the selection state stays in mSavedExamList.
     */
    private fun initData(checkInModelList: ArrayList<StudyLevel>) {
        mStudentStudyLevelListAdapter?.setData((checkInModelList))


    }

    /**
     * Sends the full current selection, including pairs seeded from the extra that were not
     * deselected.
     */
    private fun saveStudyLevelExamList() {
        onDataloadingStarted()
        BusProvider.getInstance().post(
                StudentStudyLevelExamListSaveEvent.OnLoadingStart(
                        StudentAPIRequestUtil.saveMyStudyLevelExamList(userId, mSavedExamList)))
    }


    @Subscribe
    fun saveStudyLevelExamListUpdated(onLaodingFinished: StudentStudyLevelExamListSaveEvent.OnLoadingFinished) {

        if (onLaodingFinished.response == null) {
            onDataLoadingError(101)
        } else {
            onDataLoadingFinished()
        }

        // Runs for null and non-null responses alike. After the loading state is set, the
        // select-exam screen is always started, and this activity is not finished here.
        StudentDashboardSelectExamActivity.startActivity(this)
    }

    @Subscribe
    fun saveStudyLevelExamListUpdateFailed(onLoadingError: StudentStudyLevelExamListSaveEvent.OnLoadingError) {
        // A failed save leaves the student on this screen with the selection kept, so Continue can
        // be pressed again.
        onDataLoadingError(onLoadingError.errorCode)

    }


}

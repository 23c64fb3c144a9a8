/*
 * Shows the study level list for sign-up, but loads it from the network over the event bus instead
 * of taking it from the host. onViewCreated calls initViews, which binds an adapter to the
 * RecyclerView and starts a load. A start event carrying the request is posted, and the result
 * comes back to the @Subscribe handlers as OnLoadingFinished or OnLoadingError. These handlers
 * update the loading state kept by BaseNetworkFragmentV2 and fill the adapter. Taps on the empty
 * and no-internet layouts repeat the load, and a tapped level is forwarded to the attached
 * listener.
 */
package com.zaltalio.student.ui.signinup.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.view.fragment.BaseNetworkFragmentV2
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.signinup.StudentSignupStudyLevelListEvent
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.ui.signinup.adapter.StudentSignupStudyLevelListAdapter
import com.zaltalio.student.ui.signinup.callback.SignupDetailActionListener

import org.greenrobot.eventbus.Subscribe

class SignupSelectStudyLevelFragment1: BaseNetworkFragmentV2() {

    private var listener: SignupDetailActionListener? = null
    private var adapter: StudentSignupStudyLevelListAdapter? = null
    /**
     * The list handed to the adapter constructor; loaded data reaches the adapter through setData,
     * not through this list.
     */
    private val studyLevels: ArrayList<StudyLevel> = ArrayList()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun notifyStudyLevelSelected(studyLevel: StudyLevel) {
        listener?.onStudyLevelSelected(studyLevel)
    }

    /**
     * The RecyclerView is the view this fragment reports to the base class as its content.
     */
    override fun getContentView(): View =
            requireView().findViewById<RecyclerView>(R.id.rcvStudyLevel)

    override fun getLayoutResource(): Int =
            R.layout.fragment_student_signup_select_study_level

    /**
     * Must run after the view exists, because it looks up the RecyclerView with requireView.
     */
    fun initViews() {
        super.setupViews()

        this.adapter = StudentSignupStudyLevelListAdapter(context!!,
                this.studyLevels)
        (requireView().findViewById<RecyclerView>(R.id.rcvStudyLevel)).adapter = this.adapter

        this.adapter?.setOnActionListener(object: StudentSignupStudyLevelListAdapter.OnStudyLevelActionListener {
            override fun onClick(pos: Int, studyLevel: StudyLevel) {
                notifyStudyLevelSelected(studyLevel)
            }
        })

        // A new request is made each time the view is created.
        loadStudyLevels()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SignupDetailActionListener) {
            listener = context
        }
    }

    /**
     * Both retry taps repeat the same request.
     */
    override fun onEmptyContentLayoutTap() {
        loadStudyLevels()
    }

    override fun onNoInternetLayoutTap() {
        loadStudyLevels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    @Subscribe
    fun studentStudyLevelListDataLoaded(event: StudentSignupStudyLevelListEvent.OnLoadingFinished) {
        // A null response is reported with error code 101; any other response marks loading as
        // finished.
        if(event.response == null) {
            this.onDataLoadingError(101)
        } else {
            this.onDataLoadingFinished()
        }

        val response = event.response
        // A non-empty list is shown; null or an empty list shows the empty content view.
        if (response != null && response.size > 0) {
            val practiseSubjectListData = response as ArrayList<StudyLevel>
            showStudyLevels(practiseSubjectListData)
        } else {
            showEmptyContentView()
        }
    }

    @Subscribe
    fun studentStudyLevelListLoadingFailed(event: StudentSignupStudyLevelListEvent.OnLoadingError) {
        this.onDataLoadingError(event.errorCode)
    }

    private fun loadStudyLevels() {
        // Marks loading as started before the request is posted, so the state is set before any
        // result event can arrive.
        this.onDataloadingStarted()
        BusProvider.getInstance().post(
                StudentSignupStudyLevelListEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getSignupStudyLevelList()
                )
        )
    }

    private fun showStudyLevels(studyLevels: ArrayList<StudyLevel>) {
        this.adapter?.setData(studyLevels)
    }
}

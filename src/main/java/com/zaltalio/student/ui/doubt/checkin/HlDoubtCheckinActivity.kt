/*
 * Lets a student choose a subject and then a topic for the current exam, saves that choice to the
 * server, and then opens either the camera screen or the crop screen. On create, it sets up two
 * adapters and the LiveData observers, then posts a bus event to fetch subjects. The finished
 * event hands the response to the view model, and its subject list fills the first adapter.
 * Choosing a subject records it in savedCheckIn, clears any topic and asks the view model for that
 * subject's topics, while choosing a topic reveals Continue. Continue posts a save event, and the
 * success handler stores the response in the session before navigating with savedCheckIn attached.
 */
package com.zaltalio.student.ui.doubt.checkin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import com.zaltalio.R
import com.zaltalio.common.models.RequestModel
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.HorizontalSpacesItemDecorationV2
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.common.view.animato.SlideInUpAnimator
import com.zaltalio.common.view.customview.cropview.CropActivity
import com.zaltalio.student.data.local.CheckInModel
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.SaveCheckInEvent
import com.zaltalio.student.events.networkevents.doubt.CheckInEstDataEvent
import com.zaltalio.student.models.SavedCheckInModel
import com.zaltalio.student.ui.doubt.HlDoubtCameraActivity
import com.zaltalio.student.utils.GenericListDecorator
import com.zaltalio.student.utils.IntentUtils
import kotlinx.android.synthetic.main.activity_doubt_checkin.*
import org.greenrobot.eventbus.Subscribe

class HlDoubtCheckinActivity : BaseNetworkActivity() {

    companion object {
        @JvmStatic
        fun startActivity(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, HlDoubtCheckinActivity::class.java))
        }
    }


    /**
     * Read lazily from the session on first use, so the subject fetch and the save request use the
     * same exam id.
     */
    val mExamId by lazy {
        UserSessionUtil.getCurrentExamId(this)
    }

    private val examName by lazy {
        UserSessionUtil.getCurrentExamData(this).name
    }

    val mUserId by lazy {
        UserSessionUtil.getUserId(this)
    }

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(DoubtCheckInViewModel::class.java)
    }

    private lateinit var subjectAdapter: SubjectAdapter
    private lateinit var topicAdapter: TopicAdapter

    /**
     * Holds the current selection. submitCheckIn force-unwraps exam, subject and topic, so
     * Continue must stay hidden until a topic is set, and only onTopicSelected makes it visible.
     */
    private var savedCheckIn = SavedCheckInModel()

    override fun getLayoutResource(): Int = R.layout.activity_doubt_checkin


    /**
     * This methods is called when any subject is selected. It sends the selected
     * subjectID to view model so that topics related to that specific subject can be loaded.
     */
    private fun onSubjectSelected(pos: Int, model: CheckInModel) {
        // The exam is filled here, so it is always set by the time a subject exists.
        savedCheckIn.exam = CheckInModel(mExamId, examName)
        savedCheckIn.subject = model
        // Clearing the topic and the adapter's selection stops a topic from the previous subject
        // from being saved under the new one. Continue stays hidden until a new topic is picked.
        savedCheckIn.topic = null

        topicAdapter.resetSelection()

        viewModel.fetchTopicsForSubject(model.id)
        setContinueButtonVisible(false)
    }

    private fun onTopicSelected(position: Int, model: CheckInModel) {
        savedCheckIn.topic = model
        setContinueButtonVisible(true)

        // Choosing the last topic scrolls the page fully down. The scroll is posted so it runs
        // after the pending layout pass.
        if (position == topicAdapter.itemCount - 1) {
            nested_scroll_view.post {
                nested_scroll_view.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun setContinueButtonVisible(visible: Boolean) {
        btnContinue.visibility = if (visible) View.VISIBLE else View.GONE
    }


    private fun openDoubtCameraScreen() {
        val intent = Intent(this, HlDoubtCameraActivity::class.java)
        // The helper gets this screen's own launch intent together with the new one before the
        // selection is added under selected_est_data.
        IntentUtils.clonedDoubtIntent(this@HlDoubtCheckinActivity.intent, intent)
        intent.putExtra("selected_est_data", savedCheckIn)
        startActivity(intent)
    }

    private fun openCropScreen() {
        val intent = Intent(this, CropActivity::class.java)
        IntentUtils.clonedDoubtIntent(this@HlDoubtCheckinActivity.intent, intent)
        intent.putExtra("selected_est_data", savedCheckIn)
        startActivity(intent)
    }

    private fun submitCheckIn() {
        AnalyticsUtils.trackStudentClickedCheckInContinue();
        // The dialog stays up until either the OnLoadingFinished or the OnLoadingError handler
        // dismisses it.
        showProgressDialog(null)
        BusProvider.getInstance().post(SaveCheckInEvent.OnLoadingStart(
                StudentAPIRequestUtil.getSaveCheckInParams(mUserId,
                        savedCheckIn.exam!!.id, savedCheckIn.subject!!.id, savedCheckIn.topic!!.id)))
    }

    @Subscribe
    fun onDataLoaded(ev: SaveCheckInEvent.OnLoadingFinished) {
        dismissProgressDialog()
        // The response is stored in the session before navigation, so the next screen starts after
        // the check-in is saved.
        UserSessionUtil.saveCheckedInData(this, ev.response)
        goToNextScreen()
    }

    @Subscribe
    fun onDataLoadingFailed(ev: SaveCheckInEvent.OnLoadingError) {
        dismissProgressDialog()
        MsgUtils.displayToast(this@HlDoubtCheckinActivity, ev.errorMessage)
    }

    override fun onEmptyContentLayoutTap() {
        // Retrying from the empty-content layout repeats the initial subject fetch.
        loadSubjectsForExam(mExamId)
    }

    override fun onNoInternetLayoutTap() {
        loadSubjectsForExam(mExamId)
    }

    override fun getContentView(): View = nested_scroll_view


    /**
     *
     * This method checks the purpose of coming doubt screen and chooses the navigation
     * respectively.
     *
     */
    fun goToNextScreen() {
        // A missing intent, missing extras or missing key all give 0, which goes to the camera
        // screen. For example, passed_extra 4 or 5 opens the crop screen, and 2 opens the camera.
        when (intent?.extras?.getInt("passed_extra") ?: 0) {
            4, 5 -> openCropScreen()
            else -> openDoubtCameraScreen()
        }
    }

    private fun setupAdapters() {
        subjectAdapter = SubjectAdapter(this)
        with(rcvSubjectList) {
            adapter = subjectAdapter
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)

            addItemDecoration(HorizontalSpacesItemDecorationV2(context,
                    4,
                    8,
                    true,
                    false))
        }

        topicAdapter = TopicAdapter(this)
        with(rcvTopicList) {
            adapter = topicAdapter

            //adds the custom item animator for slide in animation
            val animator = SlideInUpAnimator()
            animator.setAddDuration(320)
            // A zero remove duration makes old topics vanish at once when the subject changes. New
            // topics slide in over 320 ms with an overshoot.
            animator.setRemoveDuration(0L)
            animator.interpolator = OvershootInterpolator()
            itemAnimator = animator

            // adds list decorator
            addItemDecoration(GenericListDecorator(context, 0,
                    4, 12, 12))
        }

        subjectAdapter.setActionListener(object : SubjectAdapter.OnActionListener {
            override fun onItemClick(pos: Int, item: CheckInModel) {
                onSubjectSelected(pos, item)
                AnalyticsUtils.trackStudentClickedCheckInSelectSubject();
            }
        })

        topicAdapter.setActionListener(object : TopicAdapter.OnActionListener {
            override fun onItemClick(pos: Int, item: CheckInModel) {
                onTopicSelected(pos, item)
                AnalyticsUtils.trackStudentClickedCheckInSelectTopic()
            }
        })
    }


    private fun observeLiveData() {

        viewModel.mLiveSubjectList.observe(this, Observer {
            tvLoadingSubjects.visibility = View.GONE
            subjectAdapter.submitList(it)

            // When there are more than three subjects, the list jumps to the last item and
            // smooth-scrolls back to the first after 500 ms. For example, with 6 subjects it goes
            // to position 5, then animates to 0.
            if (it.size > 3) {
                rcvSubjectList.scrollToPosition(it.size - 1)
                Handler().postDelayed({
                    rcvSubjectList.smoothScrollToPosition(0)
                }, 500)
            }
        })

        viewModel.mLiveTopicList.observe(this, Observer {
            // For an empty list the label hides and the no-topics message shows. For a non-empty
            // list the reverse happens, so exactly one of the two is visible.
            tvLabelTopic.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            topicAdapter.submitList(it)

            tvErrNoTopics.visibility = if (it.size == 0) View.VISIBLE else View.GONE
        })
    }

    private fun loadSubjectsForExam(examId: String?) {
        // The base class is told loading has started before the request is posted on the bus.
        onDataloadingStarted()
        BusProvider.getInstance().post(
                CheckInEstDataEvent.OnLoadingStart(
                        RequestModel().apply {
                            addParam("exam_id", examId)
                        }
                )
        )
    }

    @Subscribe
    fun subjectListDataLoaded(ev: CheckInEstDataEvent.OnLoadingFinished) {
        // A null response, a null structure and an empty subject list are all treated as error
        // 101. None of them reaches the view model.
        if (ev.response?.estStructure?.subjects.isNullOrEmpty()) {
            onDataLoadingError(101)
            return
        }
        onDataLoadingFinished()
        viewModel.loadData(ev.response)
    }

    @Subscribe
    fun subjectListDataLoadingFailed(ev: CheckInEstDataEvent.OnLoadingError) {
        // The failed fetch passes its own error code to the base class's error handling.
        onDataLoadingError(ev.errorCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adapters must exist before observing, because an observer can fire immediately when the
        // view model already holds data. It then calls submitList on the lateinit adapters, which
        // would throw if they were not yet assigned.
        setupAdapters()
        observeLiveData()

        back_button.setOnClickListener {
            onBackPressed()
        }

        btnContinue.setOnClickListener {
            submitCheckIn()
        }

        AnalyticsUtils.trackStudentViewedCheckInScreen()
        // The fetch runs last, after the views and observers are ready to receive its result.
        loadSubjectsForExam(mExamId)

    }

}

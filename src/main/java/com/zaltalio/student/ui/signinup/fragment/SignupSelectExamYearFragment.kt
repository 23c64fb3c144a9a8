/*
 * Runs one signup step where the student picks an exam and may apply a coupon, talking to the host
 * activity through SignupDetailActionListener. The exam list comes from the host's selected study
 * level. Choosing an exam enables submit, which hands the exam back to the host. The coupon dialog
 * stores the typed code in tempCoupon and posts a verify request on the event bus. The @Subscribe
 * handlers then read the result and either apply the coupon or show an error in the dialog's
 * field, kept in mTilCouponField.
 */
package com.zaltalio.student.ui.signinup.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zaltalio.R
import com.zaltalio.common.data.remote.CommonAPIRequestUtil
import com.zaltalio.common.data.remote.RemoteConfig
import com.zaltalio.common.extension.onTextChangeWithFocus
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.view.fragment.BaseFragment
import com.zaltalio.student.events.networkevents.common.StudentVerifyCouponEvent
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.ui.signinup.adapter.StudentSignupExamListAdapter
import com.zaltalio.student.ui.signinup.callback.SignupDetailActionListener

import kotlinx.android.synthetic.main.fragment_student_signup_select_exam_year.*

import org.greenrobot.eventbus.Subscribe

/** Signup step for selecting the exam and applying a coupon code. */
class SignupSelectExamYearFragment : BaseFragment() {

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach, so
     * every ?. call through it does nothing while detached.
     */
    private  var actionListener: SignupDetailActionListener? = null

    private  var examListAdapter: StudentSignupExamListAdapter? = null

    /**
     * Stays null until an exam is tapped, and submitSelectedExam ignores the click until then.
     */
    var mSelectedExamModel: ExamModel? = null

    /**
     * Holds the field of the most recently built dialog, so the asynchronous verify handlers can
     * put their error message there.
     */
    var mTilCouponField: TextInputLayout? = null

    var mCouponDialog: AlertDialog? = null

    /**
     * Holds the code typed in the dialog. It pre-fills the next dialog, is emptied by Cancel and
     * is the value applied when verification succeeds.
     */
    var tempCoupon: String = ""

    companion object {
        /** Returns new instance of {@code SignupSelectExamYearFragment} */
        fun getNewInstance() = SignupSelectExamYearFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SignupDetailActionListener) {
            this.actionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.actionListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.fragment_student_signup_select_exam_year,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        examListAdapter = StudentSignupExamListAdapter(context!!)
        rcvExamList.adapter = examListAdapter

        examListAdapter?.setOnActionListener(object : StudentSignupExamListAdapter.OnExamSelectedActionListener {
            override fun onExamSelected(pos: Int, selectedExam: ExamModel) {
                this@SignupSelectExamYearFragment.mSelectedExamModel = selectedExam
                // The submit button becomes usable once any exam has been selected.
                this@SignupSelectExamYearFragment.mbtnSubmit.isEnabled = true
            }
        })

        // Runs after the adapter is attached, so setData reaches the visible list.
        populateExamList()

        mbtnSubmit.setOnClickListener {
            this@SignupSelectExamYearFragment.submitSelectedExam()
        }

        mbtnCouponCode.setOnClickListener {
            showCouponCodeDialog()
        }

        // Passing an empty string hides the applied row and reports "" to the host as the coupon.
        ivClearCoupon.setOnClickListener {
            updateCouponView("")
            toast("Coupon removed")
        }

        tvLabelStudyLevel.text = RemoteConfig.getSignUpExamHeader()

        // Restores a coupon the host already holds, for example when returning to this step, and
        // reports it back through onCouponApplied.
        actionListener?.getCouponCode()?.let {
            updateCouponView(it)
        }
    }

    private fun findSelectedStudyLevel(): StudyLevel?  {
        return actionListener?.getSelectedStudyLevel()
    }

    /** Fills the exam list from the selected study level */
    private fun populateExamList() {
        // Leaves the list empty if there is no host, no study level or no exam list.
        findSelectedStudyLevel()?.let {
            it.examList?.let {
                examListAdapter?.setData(it)
            }
        }
    }

    private fun submitSelectedExam() {
        mSelectedExamModel?.let {
            dispatchExamSelected(it)
        }
    }

    private fun dispatchExamSelected(examModel: ExamModel){
        actionListener?.onExamSelected(examModel)
    }

    private fun showCouponCodeDialog() {
        val builder = AlertDialog.Builder(this.context!!)
        val view = LayoutInflater.from(this@SignupSelectExamYearFragment.context!!).inflate(R.layout.dialog_enter_coupon_code, null, false)

        val tilCoupon = view.findViewById<View>(R.id.tilInputField) as TextInputLayout
        val etCoupon = view.findViewById<View>(R.id.tiEtvInputField) as TextInputEditText

        val tvTitle = view.findViewById<View>(R.id.tvAlertTitle) as TextView
        (view.findViewById<View>(R.id.llTitleContainer) as LinearLayout).visibility = View.GONE

        tilCoupon.hint = "Coupon code"

        this.mTilCouponField = tilCoupon

        builder.setView(view)
        // The real click handling is attached after the dialog is shown so it can stay open on errors
        builder.setPositiveButton("Apply") { _, _ -> }
        builder.setNegativeButton("Cancel") { di: DialogInterface, i: Int ->
            this.tempCoupon = ""
            di.dismiss()
        }

        etCoupon.setText(tempCoupon)

        etCoupon.onTextChangeWithFocus {
            tilCoupon.isErrorEnabled = false
            tilCoupon.error = null
        }

        tilCoupon.error = null
        mCouponDialog = builder.create()
        mCouponDialog!!.show()
        // getButton can be called only after show(), because the dialog builds its buttons then.
        // This listener replaces the default one, so Apply no longer closes the dialog by itself.
        mCouponDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            tempCoupon = etCoupon.text.toString().trim()

            // Input of only spaces trims to "" and shows the error instead of starting a request.
            if (tempCoupon.length > 0) {
                verifyCoupon()
            } else tilCoupon.error = "Enter coupon code"
        }
    }

    /**
     * Colours and bolds only the code inside the fixed message. For "SAVE10" the message "Coupon
     * SAVE10 Applied" has length 21. The span runs from 7, just after "Coupon ", to 21 - 8 = 13,
     * just before the 8-character " Applied", which covers exactly "SAVE10".
     */
    private fun buildAppliedCouponText(couponTxt: String) : SpannableString {
        val msg = "Coupon $couponTxt Applied"
        val couponSpan = SpannableString(msg).apply {
            val greenColor = ContextCompat.getColor(context!!, R.color.payment_success_green)
            setSpan(
                ForegroundColorSpan(greenColor),
                7,
                length - 8,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD), 7, length - 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        return couponSpan;
    }

    private fun showCouponError(msg: String) {
        mTilCouponField?.isErrorEnabled = true
        mTilCouponField?.error = msg
    }

    /**
     * An empty string means no coupon. Both branches report the value to the host.
     */
    private fun updateCouponView(couponTxt: String) {
        if (couponTxt.isEmpty()) {
            llCouponApplied.visibility = View.GONE
            mbtnCouponCode.visibility = View.VISIBLE
        } else {
            llCouponApplied.visibility = View.VISIBLE
            mbtnCouponCode.visibility = View.GONE
            tvCoupon.text = buildAppliedCouponText(couponTxt)
        }
        actionListener?.onCouponApplied(couponTxt)
    }

    /**
     * Only posts the request. The outcome arrives later in onDataLoadSuccess or
     * onDataLoadingFailed, which also close the progress dialog opened here.
     */
    private fun verifyCoupon() {
        showProgressDialog("Validating Coupon Code")
        BusProvider.getInstance().post(StudentVerifyCouponEvent.OnLoadingStart(CommonAPIRequestUtil.getVerifyCouponParams(this.tempCoupon)))
    }

    @Subscribe
    fun onDataLoadSuccess(onLoadingFinished: StudentVerifyCouponEvent.OnLoadingFinished) {
        dismissProgressDialog()
        // A valid result closes the dialog and applies tempCoupon. An invalid one leaves the
        // dialog open with an error, so the user can correct the code.
        if (onLoadingFinished.response.valid) {
            mCouponDialog?.dismiss()
            updateCouponView(tempCoupon)
        } else showCouponError("Invalid Coupon")
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: StudentVerifyCouponEvent.OnLoadingError) {
        // The event's own error message goes into the dialog's field, and the dialog stays open
        // for another try.
        dismissProgressDialog()
        showCouponError(onLoadingError.errorMessage)
    }
}

/*
 * Shows the sign-in loading screen from its layout and wires its "enter OTP manually" button. When
 * the host is StudentSigningInActivity, that button swaps this fragment for the manual OTP input
 * screen.
 */
package com.zaltalio.student.ui.signinup.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.view.fragment.BaseFragment

class StudentSigningLoadingFragment
    : BaseFragment() {

    companion object {
        fun getNewInstance(): StudentSigningLoadingFragment {
            return StudentSigningLoadingFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Passing false for attachToRoot leaves attaching to the fragment manager, which adds the
        // returned view to the container.
        val rootView: View? = inflater.inflate(R.layout.fragment_student_signin_loading, container,
                false)

        return rootView

    }

    /**
     * Called when the view previously created by onCreateView
     * has been detached from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView works here because onViewCreated runs only after onCreateView has returned
        // the inflated view.
        requireView()
                .findViewById<MaterialButton>(R.id.mbtnEnterOtpManually)
                .setOnClickListener {
                    onEnterOtpManuallyClicked()
                }
    }

    fun onEnterOtpManuallyClicked() {
        // Any host other than StudentSigningInActivity ignores the click, so the button does
        // nothing there.
        when (val activity = this.activity) {
            is StudentSigningInActivity -> {
                activity.onEnterOtpManually()
            }
            else -> {
            }
        }
    }



}

/*
 * Hosts the OTP input layout as a bare activity: onCreate only defers to BaseActivity, which takes
 * the layout from getLayoutResource, and startActivity launches it from any Context.
 */
package com.zaltalio.student.ui.signinup.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltalio.R
import com.zaltalio.common.view.activity.BaseActivity

class StudentInputOtpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_otp_input
    }

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, StudentInputOtpActivity::class.java))
        }
    }

}

/*
 * Activity that only shows the testlayout screen; its companion helper builds an explicit Intent
 * for it and starts it from whatever Context the caller passes.
 */
package com.zaltalio.common.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zaltalio.R

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.testlayout)

    }

    companion object {
        fun startActivityy(context:Context)  {
            val intent = Intent(context, TestActivity::class.java)
            context.startActivity(intent)

        }
    }
}

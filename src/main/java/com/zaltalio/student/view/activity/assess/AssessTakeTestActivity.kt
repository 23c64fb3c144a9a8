/*
 * Hosts an AssessMainFragment in the container view and acts as its interaction listener, so the
 * fragment can drive the toolbar's filter text view. Callers pick the first tab through the
 * companion starters, which put an optional "select_tab_extra" string that onCreate reads.
 * onCreate builds the fragment, and taps on the toolbar filter are forwarded to its
 * startFilterActivity. The fragment calls back into the listener overrides to show, hide, relabel
 * or tick that filter view.
 */
package com.zaltalio.student.view.activity.assess

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.zaltalio.R
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.view.fragment.bottomnavbar.assess.AssessMainFragment

class AssessTakeTestActivity : BaseActivity(), AssessMainFragment.OnAssessInteractionListener {

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AssessTakeTestActivity::class.java))
        }

        @JvmStatic
        fun startActivity(context: Context, selectTab: String) {
            // The extra key must match the one read in onCreate, or the chosen tab is ignored and
            // the default is used.
            with(Intent(context, AssessTakeTestActivity::class.java)) {
                putExtra("select_tab_extra", selectTab)
                context.startActivity(this)
            }
        }


    }

    /**
     * This stays null until onCreate creates the fragment, so a filter tap before then does
     * nothing because of the safe call.
     */
    var mAssessMainfragment: AssessMainFragment? = null


    override fun getLayoutResource(): Int {
        return R.layout.activity_student_assess_take_test
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableHomeButtonIcon()
        setTitleText("Test")
        val supportActionBar = supportActionBar
        supportActionBar?.setTitle("Test")
        findViewById<AppTextView>(R.id.toolbar_filter)?.setOnClickListener {
            mAssessMainfragment?.startFilterActivity()
        }
        var startTab = intent.getStringExtra("select_tab_extra")
        // This default applies when the activity is launched through the no-argument starter,
        // which puts no tab extra.
        if (startTab == null) startTab = "assess_test"
         // The fragment is assigned before the transaction, so the !! in replace sees the instance
         // created here.
         mAssessMainfragment = AssessMainFragment.newInstance(startTab)
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.animator.fragment_fade_in, R.animator.fragment_fade_out,
                        R.animator.fragment_fade_in, R.animator.fragment_fade_out)
                .replace(R.id.container, mAssessMainfragment!!)
                .commit()
    }

    override fun setFilterText(filterText: String?) {
        findViewById<AppTextView>(R.id.toolbar_filter)?.text = filterText
    }

    override fun enableToolbarFilter() {
        findViewById<AppTextView>(R.id.toolbar_filter)?.visibility = View.VISIBLE
    }

    override fun disableToolbarActionText() {
        findViewById<AppTextView>(R.id.toolbar_filter)?.visibility = View.GONE
    }

    override fun setFilterApplied(isFilterApplied: Boolean) {
        // A resource id of 0 leaves that drawable slot empty, so the filter icon always shows on
        // the left and the tick shows on the right only when a filter is applied.
        val tickIconRes = if (isFilterApplied) R.drawable.ic_filter_applied_tick_mark else 0
        findViewById<AppTextView>(R.id.toolbar_filter)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_list_white, 0, tickIconRes,
                0)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the screen but still falls through to super, so the event is not reported
        // as consumed here.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}

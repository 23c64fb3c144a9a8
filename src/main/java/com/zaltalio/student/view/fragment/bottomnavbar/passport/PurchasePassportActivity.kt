/*
 * Hosts PassportBottomNavBarFragment in an activity whose toolbar carries a filter area. The
 * companion builds launch intents, with or without a PassportCategory extra. onCreate reads that
 * extra, creates the fragment with it (or null), puts it into the container and forwards toolbar
 * filter clicks to the fragment. Through OnFilterInteractionListener, the activity exposes
 * setFilterApplied, setFilterText and showToolbarFilter. These update the filter's checked state,
 * its labels and its visibility.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.passport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.student.models.passport.PassportCategory
import com.zaltalio.student.view.fragment.bottomnavbar.BaseBottomNavBarItemFragment
import com.zendesk.sdk.R

class PurchasePassportActivity : BaseActivity(), BaseBottomNavBarItemFragment.OnFilterInteractionListener {

    override fun getLayoutResource(): Int = com.zaltalio.R.layout.activity_purchase_passport

    companion object {

        const val ARG_PASSPORT_CATEGORY = "ARG_PASSPORT_CATEGORY"

        /**
         * Without a category extra, onCreate passes null to the fragment.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, PurchasePassportActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(getIntent(context))
        }

        /**
         * Stores the category as a parcelable extra under ARG_PASSPORT_CATEGORY, which onCreate
         * reads back.
         */
        @JvmStatic
        fun getIntent(context: Context, passportCategory: PassportCategory): Intent {
            return Intent(context, PurchasePassportActivity::class.java).apply {
                putExtra(ARG_PASSPORT_CATEGORY, passportCategory)
            }
        }

        @JvmStatic
        fun startActivity(context: Context, passportCategory: PassportCategory) {
            context.startActivity(getIntent(context, passportCategory))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableHomeButtonIcon()
        setTitleText("")

        // The hasExtra check keeps the category null when the activity was started through the
        // category-less getIntent.
        val passportCategory: PassportCategory? =
            if (intent != null && intent.hasExtra(ARG_PASSPORT_CATEGORY)) {
                intent.getParcelableExtra(ARG_PASSPORT_CATEGORY)
            } else {
                null
            }

        val fragment = PassportBottomNavBarFragment.newInstance(passportCategory)

        // replace removes any fragment already in the container before adding this one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()

        // The click goes to the fragment instance created above, so the filtering itself is left
        // to the fragment.
        findViewById<View>(com.zaltalio.R.id.llToolbarFilter).setOnClickListener {
            fragment.filterButtonClicked()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button closes the activity. super still runs afterwards, and its result
        // is returned either way.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setFilterApplied(isFilterApplied: Boolean) {
        // The checked state of this CheckBox marks whether a filter is applied.
        findViewById<CheckBox>(com.zaltalio.R.id.ivFilterDropDown).isChecked = isFilterApplied
    }

    override fun setFilterText(studyLevel: String?, exam: String?) {
        // A null study level or exam shows a dash; for example, setFilterText(null, "X") shows "-"
        // and "X".
        findViewById<TextView>(com.zaltalio.R.id.tvFilterStudyLevel).text = studyLevel ?: "-"
        findViewById<TextView>(com.zaltalio.R.id.tvFilterExam).text = exam ?: "-"
    }

    override fun showToolbarFilter(enable: Boolean) {
        // GONE rather than INVISIBLE, so the hidden filter area takes no space in the toolbar.
        findViewById<View>(com.zaltalio.R.id.llToolbarFilter).visibility = if (enable) View.VISIBLE else View.GONE
    }
}

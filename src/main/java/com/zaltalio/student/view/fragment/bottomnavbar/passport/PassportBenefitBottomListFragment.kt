/*
 * Shows the items of one passport benefit group in a bottom sheet. The companion newInstance packs
 * an availability flag and the group into the arguments bundle. onCreate reads both back into the
 * fields. onViewCreated then builds a PassportBenefitItemsAdapter and fills it with the group and
 * the flag. The adapter gets a callback that dismisses the sheet.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaltalio.R
import com.zaltalio.student.models.passport.PassportBenefitGroup
import com.zaltalio.student.view.fragment.bottomnavbar.passport.adapter.PassportBenefitItemsAdapter

class PassportBenefitBottomListFragment : BottomSheetDialogFragment() {

    /**
     * Read from the arguments in onCreate and passed to the adapter with the group. It defaults to
     * false when the argument is absent.
     */
    var mIsAvailable = false
    /**
     * Stays null when no group was supplied, and the list is then left empty.
     */
    var mPassportBenefitGroup: PassportBenefitGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are kept when the fragment manager re-creates the fragment, so state is
        // rebuilt from them rather than from constructor parameters.
        arguments?.let {
            mIsAvailable = it.getBoolean(EXTRA_BOOL_IS_AVAILABLE, false)
            mPassportBenefitGroup = it.getParcelable(EXTRA_DATA_BENEFIT_GROUP)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_bottomsheet_passport_benefits, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because initBenefitItemList looks up the
        // RecyclerView through view, which is only set once onCreateView has returned.
        initBenefitItemList()
    }

    private fun initBenefitItemList() {
        // The lambda is handed to the adapter, and the sheet closes whenever the adapter invokes
        // it.
        val adapter = PassportBenefitItemsAdapter(context!!) {
            dismiss()
        }
        val recyclerView =
            view!!.findViewById<RecyclerView>(R.id.rcvPassportBenefits).apply {
                this.adapter = adapter
            }
        // A null group leaves the adapter without data, so the list shows nothing.
        mPassportBenefitGroup?.let {
            adapter.setData(it, mIsAvailable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val TAG = "BenefitBottomList"

        const val EXTRA_BOOL_IS_AVAILABLE = "EXTRA_BOOL_IS_AVAILABLE"
        const val EXTRA_DATA_BENEFIT_GROUP = "EXTRA_DATA_BENEFIT_GROUP"

        /**
         * Creates the sheet by putting both values into the arguments under the keys above, which
         * onCreate reads back.
         */
        fun newInstance(
            isAvailable: Boolean,
            passportBenefitGroup: PassportBenefitGroup
        ): PassportBenefitBottomListFragment =
            PassportBenefitBottomListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_BOOL_IS_AVAILABLE, isAvailable)
                    putParcelable(EXTRA_DATA_BENEFIT_GROUP, passportBenefitGroup)
                }
            }
    }

    fun newInstance(notes: String): PassportBenefitBottomListFragment =
        PassportBenefitBottomListFragment().apply {
            arguments = Bundle()
        }
}

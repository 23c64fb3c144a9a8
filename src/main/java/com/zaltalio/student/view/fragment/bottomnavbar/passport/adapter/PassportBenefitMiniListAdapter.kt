/*
 * Shows a list of benefit groups in a RecyclerView, each row a checkbox and a title. The adapter
 * keeps its own copies of the group list and of the selected group ids. Each setter replaces its
 * copy and redraws every row, and binding checks a row's box when its group's id is in the
 * selected list. The adapter sets no click listeners, so rows never change either list.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.passport.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.student.models.passport.PassportBenefitGroup

class PassportBenefitMiniListAdapter(var mContext: Context):
    RecyclerView.Adapter<PassportBenefitMiniListAdapter.BenefitViewHolder>() {

    val TAG = "PassportOfferList"

    private var mDataSet = ArrayList<PassportBenefitGroup>()
    private var mSelectedBenefitGroups = ArrayList<String>()


    fun getItem(pos:Int):PassportBenefitGroup = mDataSet[pos]

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    /**
     * Copies the items, so later edits to the caller's list are not shown until setData is called
     * again.
     */
    fun setData(itemlist:ArrayList<PassportBenefitGroup>){
        mDataSet.clear()
        mDataSet.addAll(itemlist)
        notifyDataSetChanged()
    }

    /**
     * A null argument clears the selection, so every box is unchecked after the redraw.
     */
    fun setSelectedBenefitGroups(benefits:ArrayList<String>?){
        mSelectedBenefitGroups.clear()
        benefits?.let {
            mSelectedBenefitGroups.addAll(benefits)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val item = mDataSet[position]
        holder.bindView(position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_passport_benefit_mini_view,parent,false)
        return BenefitViewHolder(view)
    }


    inner class BenefitViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {

        var chkBenefitMiniIcon: CheckBox = itemView.findViewById(R.id.chkBenefitMiniIcon)
        var chkBenefitMiniText: TextView = itemView.findViewById(R.id.chkBenefitMiniText)


        internal fun bindView(position: Int, passportBenefits: PassportBenefitGroup){

            // Matching is by id, so a group whose id is not in the selected list shows unchecked.
            val selected = mSelectedBenefitGroups.contains(passportBenefits.id)
            chkBenefitMiniIcon.isChecked = selected
            chkBenefitMiniText.text = passportBenefits.title
        }
    }
}

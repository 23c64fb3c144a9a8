/*
 * Shows exams as a single-choice list: a row click records its position, tells the registered
 * listener, and then redraws every row so only the chosen row appears checked and selected.
 * setData replaces the whole list at once, and the selection lives only as a position index inside
 * the adapter.
 */
package com.zaltalio.student.ui.signinup.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.student.models.ExamModel

class StudentSignupExamListAdapter(mContext: Context)  :
    RecyclerView.Adapter<StudentSignupExamListAdapter.ExamModelViewHolder>() {
    /**
     * Owned by the adapter; setData copies the caller's entries into it rather than keeping the
     * caller's list.
     */
    val items: ArrayList<ExamModel> = ArrayList()
    private var listener: OnExamSelectedActionListener? = null
    // -1 while no exam has been selected
    private var selectedPosition = -1

    interface OnExamSelectedActionListener {
        fun onExamSelected(pos: Int, selectedExam: ExamModel)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(pos: Int): ExamModel {
        return items.get(pos)
    }

    fun setData(itemlist: ArrayList<ExamModel>) {
        items.clear()
        items.addAll(itemlist)
        notifyDataSetChanged()
    }

    fun setOnActionListener(onExamSelectedActionListener: OnExamSelectedActionListener) {
        listener = onExamSelectedActionListener
    }

    inner class ExamModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvExamName: TextView = itemView.findViewById(R.id.tvExamName)
        var chkBoxExam: CheckBox = itemView.findViewById(R.id.chkBoxExam)
        var llExam: LinearLayout = itemView.findViewById(R.id.llExam)

        init {
            llExam.setOnClickListener {
                val pos = adapterPosition
                // adapterPosition is NO_POSITION (-1) while a row is being removed or right after
                // a data reset, and getItem(-1) would throw.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = pos
                listener?.onExamSelected(pos, getItem(pos))
                // A full refresh is needed because the previously checked row must be rebound too:
                // with row 0 checked and row 2 clicked, selectedPosition becomes 2, so row 0
                // rebinds with 0 != 2 and turns unchecked.
                notifyDataSetChanged()
            }
        }

        internal fun bindView(position: Int, examModel: ExamModel) {
            tvExamName.setText(examModel.name)
            // The checkbox and the row highlight are driven by the same comparison, so they always
            // agree for a bound row.
            chkBoxExam.isChecked = position == selectedPosition
            llExam.isSelected = position == selectedPosition
        }
    }

    override fun onBindViewHolder(holder: StudentSignupExamListAdapter.ExamModelViewHolder, position: Int) {
        holder.bindView(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentSignupExamListAdapter.ExamModelViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_student_signup_examlist, parent, false)
        return ExamModelViewHolder(itemView)
    }

}

/*
 * Shows one study level's exams as toggleable items, each with a checkbox. A tap toggles an exam,
 * changes its look and reports the change. Selection state is not stored here: each bind asks
 * OnExamActionListener.isExamSelected. After a click the item is rebound, so the listener's answer
 * sets what is finally shown.
 */
package com.zaltalio.student.view.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.ExamModel

class StudyLevelExamGridAdapter : RecyclerView.Adapter<StudyLevelExamGridAdapter.ExamViewHolder> {

    val mContext: Context
    private var mOnExamActionListener: OnExamActionListener? = null

    constructor(mContext: Context) {
        this.mContext = mContext
    }

    /**
     * Kotlin runs property initializers before a secondary constructor body, so mDataSet already
     * exists here even though it is declared below. The exam list is copied, not kept.
     */
    constructor(mContext: Context, mEntityList: ArrayList<ExamModel>) : this(mContext) {
        mDataSet.clear()
        mDataSet.addAll(mEntityList)
    }

    private val mDataSet = ArrayList<ExamModel>()


    override fun getItemCount(): Int {
        return mDataSet.size
    }

    fun setData(historyModels: ArrayList<ExamModel>) {
        mDataSet.clear()
        mDataSet.addAll(historyModels)
        notifyDataSetChanged()
    }

    fun setOnExamActionListener(onExamActionListener: OnExamActionListener) {
        mOnExamActionListener = onExamActionListener
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        holder.bindView(position, mDataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        val v =
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_studylevel_exam_view, parent, false)
        return ExamViewHolder(v)
    }

    inner class ExamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var bgExamColor: TextView
        lateinit var tvExamDetail: AppTextView
        lateinit var checkPlusMinus: CheckBox
        lateinit var clExamRoot: ConstraintLayout

        init {
            bgExamColor = itemView.findViewById(R.id.bgExamColor)
            tvExamDetail = itemView.findViewById(R.id.tvExamDetail)
            checkPlusMinus = itemView.findViewById(R.id.checkPlusMinus)
            clExamRoot = itemView.findViewById(R.id.clExamRoot)
            // The click listener is attached once per view holder, so it must read adapterPosition
            // on each click instead of capturing a position.
            clExamRoot.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // Skips clicks on an item that is being removed or not yet laid out,
                            // where indexing mDataSet would fail.
                            if (adapterPosition == RecyclerView.NO_POSITION) return
                            checkPlusMinus.isChecked = !checkPlusMinus.isChecked
                            // A selected exam shows its background and text as disabled, and an
                            // unselected one as enabled.
                            bgExamColor.isEnabled = !checkPlusMinus.isChecked
                            tvExamDetail.isEnabled = !checkPlusMinus.isChecked
                            mOnExamActionListener?.onClick(
                                    checkPlusMinus.isChecked,
                                    adapterPosition,
                                    mDataSet[adapterPosition]
                            )
                            // The rebind resets the checkbox from isExamSelected. If the listener
                            // has not recorded the new choice by then, the toggle shown here is
                            // undone.
                            notifyItemChanged(adapterPosition)
                        }
                    }
            )
        }

        internal fun bindView(position: Int, examModel: ExamModel) {
            // With no listener attached, every exam shows as unselected.
            val isExamSelected = mOnExamActionListener?.isExamSelected(examModel) ?: false
            tvExamDetail.text = examModel.name

            checkPlusMinus.isChecked = isExamSelected
            bgExamColor.isEnabled = !isExamSelected
            tvExamDetail.isEnabled = !isExamSelected

        }
    }

    /**
     * onClick reports the new checkbox state; isExamSelected is called on every bind and decides
     * the shown state.
     */
    interface OnExamActionListener {
        fun onClick(isSelected: Boolean, pos: Int, examModel: ExamModel)
        fun isExamSelected(examModel: ExamModel): Boolean
    }
}

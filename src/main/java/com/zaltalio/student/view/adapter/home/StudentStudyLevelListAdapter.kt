/*
 * Shows a list of study levels, each row holding its own nested grid of that level's exams, with
 * exam selection reported back for the whole level list. The caller fills rows with setData and
 * attaches one OnExamActionListener. Each bind builds a fresh StudyLevelExamGridAdapter for the
 * row and links it back to this adapter. The grid asks this adapter whether an exam is selected,
 * checked against mSavedExams. It forwards exam clicks with the row's study level added.
 */
package com.zaltalio.student.view.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.models.dashboard.MySaveStudyLevelExamsData

class StudentStudyLevelListAdapter : RecyclerView.Adapter<StudentStudyLevelListAdapter.StudyLevelViewHolder> {

    private val mContext: Context
    private var mOnExamActionListener: OnExamActionListener? = null
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes show up on
     * the next bind; with the one-argument constructor it stays empty and no exam is ever shown as
     * selected.
     */
    private var mSavedExams: ArrayList<MySaveStudyLevelExamsData> = ArrayList()

    constructor(mContext: Context) {
        this.mContext = mContext
    }

    constructor(mContext: Context, pSavedExams: ArrayList<MySaveStudyLevelExamsData>) : this(mContext) {
        mSavedExams = pSavedExams
    }

    private val mDataSet = ArrayList<StudyLevel>()


    override fun getItemCount(): Int {
        return mDataSet.size
    }

    /**
     * Copies the items into this adapter's own list, so later edits to itemList have no effect
     * until setData is called again; every row is then redrawn.
     */
    fun setData(itemList: ArrayList<StudyLevel>) {
        mDataSet.clear()
        mDataSet.addAll(itemList)
        notifyDataSetChanged()
    }

    fun setOnExamActionListener(onExamActionListener: OnExamActionListener) {
        mOnExamActionListener = onExamActionListener
    }

    override fun onBindViewHolder(holder: StudyLevelViewHolder, position: Int) {
        holder.bindView(position, mDataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyLevelViewHolder {
        val v =
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_study_level_container, parent, false)
        return StudyLevelViewHolder(v)
    }

    inner class StudyLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var tvStudyLevel: AppTextView
        lateinit var rcvExamGrid: RecyclerView

        init {
            tvStudyLevel = itemView.findViewById(R.id.tvStudyLevel)
            rcvExamGrid = itemView.findViewById(R.id.rcvExamGrid)
        }

        internal fun bindView(position: Int, examModel: StudyLevel) {
            this.tvStudyLevel.text = examModel.studyLevelName

            // A recycled row gets a new grid adapter on every bind, so no exam list or listener
            // carries over from the study level it showed before.
            with(StudyLevelExamGridAdapter(mContext, examModel.examList)) {
                rcvExamGrid.adapter = this
                setOnExamActionListener(object : StudyLevelExamGridAdapter.OnExamActionListener {
                    // An exam is selected when it is among the saved (study level, exam) pairs
                    override fun isExamSelected(examModel: ExamModel): Boolean {
                        // Uses adapterPosition at call time rather than the bound position, and
                        // matches by equality of MySaveStudyLevelExamsData. For example, level id
                        // 3 and exam id 7 count as selected only if an equal (3, 7) entry is in
                        // mSavedExams.
                        return mSavedExams.contains(MySaveStudyLevelExamsData(this@StudentStudyLevelListAdapter.mDataSet[adapterPosition].studyLevelId, examModel.id))
                    }

                    override fun onClick(
                            isSelected: Boolean,
                            pos: Int,
                            examModel: ExamModel
                    ) {
                        // Adds the row position and its StudyLevel to the grid's exam position, so
                        // the listener learns both which level and which exam changed.
                        this@StudentStudyLevelListAdapter.mOnExamActionListener?.onExamSelect(isSelected, adapterPosition, this@StudentStudyLevelListAdapter.mDataSet[adapterPosition], pos, examModel)
                    }

                })
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; isSelected is the checkbox state right after
     * the toggle.
     */
    interface OnExamActionListener {
        fun onExamSelect(isSelected: Boolean, stydyPos: Int, studyLevel: StudyLevel, examPos: Int, examModel: ExamModel)
    }
}

/*
 * Lists exam and study-level pairs and checks the radio button of the pair that matches the
 * session's current exam and study level. Those current IDs are read from UserSessionUtil once,
 * when the adapter is built, and nothing in this class refreshes them. Rows are inflated from a
 * layout. Tapping a row reports its position and item to the optional OnExamActionListener.
 * setData replaces the whole list.
 */
package com.zaltalio.student.view.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.dashboard.MyExamsSelectData

class MyExamListAdapter(private val mContext: Context) : RecyclerView.Adapter<MyExamListAdapter.ExamViewHolder>() {

    private val mDataSet = ArrayList<MyExamsSelectData>()

    /**
     * Read once at construction. A row is checked only when both its exam id and its study level
     * id equal these values.
     */
    private var mCurrentExamID: String = UserSessionUtil.getCurrentExamId(mContext)

    private var mCurrentStudyLevelID: String = UserSessionUtil.getCurrentStudyLevelId(mContext)


    /**
     * Stays null until setOnExamActionListener is called, and taps are ignored while it is null.
     */
    private var mOnExamActionListener: OnExamActionListener? = null

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    fun setData(historyModels: ArrayList<MyExamsSelectData>) {
        mDataSet.clear()
        mDataSet.addAll(historyModels)
        // Refreshes everything, so every row rechecks its radio button against the stored IDs.
        notifyDataSetChanged()
    }

    /**
     * Receives the adapter position at the moment of the tap and the item stored at that position.
     */
    interface OnExamActionListener {
        fun onSelectExam(pos: Int, myExamsSelectData: MyExamsSelectData)
    }

    fun setOnExamActionListener(onExamActionListener: OnExamActionListener) {
        mOnExamActionListener = onExamActionListener
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        holder.bindView(position, mDataSet[position])
    }

    inner class ExamViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var clRoot: ConstraintLayout =
            itemView.findViewById(com.zaltalio.now.R.id.clRoot)

        var ivExamIcon: ImageView = itemView.findViewById(R.id.ivExamIcon)
        var tvExamDetail: AppTextView = itemView.findViewById(R.id.tvExamDetail)
        var tvExamSubDetail: AppTextView = itemView.findViewById(R.id.tvExamSubDetail)
        var rBtnSelectedExam: RadioButton = itemView.findViewById(R.id.rBtnSelectedExam)


        /**
         * The click listener is attached once per holder rather than on every bind, so it reads
         * adapterPosition at tap time instead of capturing the position that was bound.
         */
        init {
            clRoot.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION (-1) occurs while the row is removed or pending a layout, and
                // indexing mDataSet with it would throw.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnExamActionListener?.let { onExamActionListener ->
                    onExamActionListener.onSelectExam(position, mDataSet[position])

                }
            }
        }

        internal fun bindView(position: Int, examModel: MyExamsSelectData) {
            // A null exam or study level shows empty text. Setting both fields on every bind
            // clears text left over from a recycled row.
            tvExamDetail.text = examModel.exam?.name ?: ""
            tvExamSubDetail.text = examModel.studyLevel?.name ?: ""
            HLImageLoader.loadImage(mContext, examModel.exam?.icon ?: "", ivExamIcon)

            // Both ids must match. If the current pair is exam "A" at level "2", the row (A, 2) is
            // checked but (A, 3) is not. A null exam or study level gives a null id, which never
            // equals the non-null session IDs, so that row stays unchecked.
            rBtnSelectedExam.isChecked =
                examModel.exam?.id == mCurrentExamID && examModel.studyLevel?.id == mCurrentStudyLevelID
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        // Passing parent with attachToRoot false applies the layout root's LayoutParams and leaves
        // adding the view to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_student_exam_list,
            parent, false
        )
        return ExamViewHolder(view)
    }
}

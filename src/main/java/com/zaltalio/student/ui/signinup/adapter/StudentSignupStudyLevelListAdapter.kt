/*
 * Shows study levels with a name and an icon, and forwards each row click to the registered
 * listener with the row's position and item. Unlike the exam list, it keeps no selection state.
 * Items come from the secondary constructor or from setData, and the Context passed to the
 * constructor is kept for loading icons.
 */
package com.zaltalio.student.ui.signinup.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.student.models.StudyLevel

class StudentSignupStudyLevelListAdapter(mContext: Context)  :
    RecyclerView.Adapter<StudentSignupStudyLevelListAdapter.StudyLevelViewHolder>() {

    private var listener: StudentSignupStudyLevelListAdapter.OnStudyLevelActionListener? = null
    /**
     * Kept from the constructor for the HLImageLoader calls in bindView.
     */
    val context: Context = mContext
    val items: ArrayList<StudyLevel> = ArrayList()

    /**
     * Seeds the list before the adapter is attached to a RecyclerView, so no change notification
     * is sent.
     */
    constructor(mContext: Context, mEntityList: ArrayList<StudyLevel>) : this(mContext) {
        items.clear()
        items.addAll(mEntityList)
    }

    interface OnStudyLevelActionListener {
        fun onClick(pos: Int, studyLevel: StudyLevel)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    fun setData(historyModels: ArrayList<StudyLevel>) {
        items.clear()
        items.addAll(historyModels)
        notifyDataSetChanged()
    }

    fun setOnActionListener(onStudyLevelActionListener: OnStudyLevelActionListener) {
        listener = onStudyLevelActionListener
    }

    inner class StudyLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStudyLevel: TextView = itemView.findViewById(R.id.tvStudyLevel)
        var ivStudyLevelIcon: ImageView = itemView.findViewById(R.id.ivStudyLevelIcon)
        var clStudyLevel: ConstraintLayout = itemView.findViewById(R.id.clStudyLevel)

        init {
            clStudyLevel.setOnClickListener {
                // The position is read when the click happens rather than when the row is bound,
                // so the item matches the row's current place in the list.
                listener?.onClick(adapterPosition, items[adapterPosition])
            }
        }

        internal fun bindView(position: Int, studyLevel: StudyLevel) {
            tvStudyLevel.setText(studyLevel.studyLevelName)
            val iconUrl = studyLevel.iconUrl
            if (iconUrl != null) {
                HLImageLoader.loadImage(context, iconUrl, ivStudyLevelIcon)
            } else {
                // Holders are recycled, so without this clear a row that has no icon would keep
                // showing the icon of the item it displayed before.
                ivStudyLevelIcon.setImageDrawable(null)
            }
        }
    }

    override fun onBindViewHolder(holder: StudentSignupStudyLevelListAdapter.StudyLevelViewHolder, position: Int) {
        holder.bindView(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentSignupStudyLevelListAdapter.StudyLevelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_signup_studylevel, parent, false)
        return StudyLevelViewHolder(view)
    }
}

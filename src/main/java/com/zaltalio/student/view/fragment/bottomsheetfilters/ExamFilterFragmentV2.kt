/*
 * Shows a bottom sheet where the student picks a study level and then an exam within that level.
 * The filter model comes in as a JSON string in the arguments and is parsed in onCreate.
 * setupViews finds the preselected level and exam by id, then builds one chip per level in
 * chipGroupClass and one chip per exam of the selected level in chipGroupExam. Each chip's id is
 * its list position, so the checked-change listeners index mStudyLevelList and mExamList directly.
 * Apply passes the chosen pair to the listener given through setFilterActionListener, or shows a
 * toast if no exam is chosen.
 */
package com.zaltalio.student.view.fragment.bottomsheetfilters

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.HLJsonUtils
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.student.models.common.ExamDataModel
import com.zaltalio.student.models.common.StudyLevelDataModel
import com.zaltalio.student.models.filter.FilterDataModel
import kotlinx.android.synthetic.main.layout_filter_exam.*

class ExamFilterFragmentV2: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ExamFilterFragment"
        const val ARGS_FILTER_DATA_MODEL = "ARGS_FILTER_DATA_MODEL"

        @JvmStatic
        fun newInstance(examsFilterModel: FilterDataModel): ExamFilterFragmentV2 =
            ExamFilterFragmentV2().apply {
                // The model is stored as a JSON string so it fits in the Bundle. onCreate parses
                // it back with the same utility class.
                arguments = Bundle().apply {
                    putString(
                        ARGS_FILTER_DATA_MODEL,
                        HLJsonUtils.convertPOJOToJSONString(examsFilterModel)
                    )
                }
            }
    }

    private var examsFilterModel: FilterDataModel? = null

    private var mFilterActionListener: FilterActionListener? = null

    private var mSelectedStudyLevel: StudyLevelDataModel? = null
    private var mSelectedExam: ExamDataModel? = null
    // The chip id in each group equals an index into these lists, so each list must stay in the
    // same order as the chips built from it.
    private var mStudyLevelList = arrayListOf<StudyLevelDataModel>()
    private var mExamList = arrayListOf<ExamDataModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            examsFilterModel = HLJsonUtils.convertJSONStringToPOJO(it.getString(ARGS_FILTER_DATA_MODEL), FilterDataModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_filter_exam, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        this.btnApply.setOnClickListener {
            applyFilterClicked()
        }
    }

    private fun setupViews() {
        examsFilterModel?.let { model ->
            model.studyLevelArrayList?.let {
                mStudyLevelList.clear()
                mStudyLevelList.addAll(it)
            }
            // Both selections are reset before matching. If selectedStudyLevelId matches no level,
            // both stay null and no exam chips are built. The exam is looked up only inside the
            // matching level, so an exam id that belongs to another level is ignored.
            mSelectedStudyLevel = null
            mSelectedExam = null
            model.studyLevelArrayList?.forEach { studyLevel ->
                if (studyLevel.studyLevelId == model.selectedStudyLevelId) {
                    mSelectedStudyLevel = studyLevel
                    studyLevel.examList.forEach { exam ->
                        if (exam.id == model.selectedPlanCategoryId) {
                            mSelectedExam = exam
                        }
                    }
                }
            }
            // Listeners are attached only after the chips are built. Checking the preselected
            // chips here therefore fires no analytics and does not reset the exam.
            populateStudyLevelList(mStudyLevelList, mSelectedStudyLevel)
            setupChipListeners()
        }
    }
    private fun applyFilterClicked() {
        if (mSelectedExam != null) {
            mFilterActionListener?.onFilterSelected(mSelectedStudyLevel, mSelectedExam!!)
        } else {
            // The listener is not called when no exam is chosen. This class does not dismiss the
            // sheet, so the student can still pick an exam.
            MsgUtils.displayToast(activity, getString(R.string.plans_page_filter_select_exam_error))
        }
    }

    private fun populateStudyLevelList(
        studyLevelArrayList: ArrayList<StudyLevelDataModel>,
        selectedStudyLevel: StudyLevelDataModel?
    ) {
        for (chipPosition in 0 until studyLevelArrayList.size) {
            val studyLevelModel = studyLevelArrayList[chipPosition]
            val chip = Chip(context)
            chip.layoutParams = ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The id is the list index. For example, the third level gets id 2, and the listener
            // reads mStudyLevelList[2] when that chip is checked. Ids repeat across the two
            // groups, but each group's listener only sees its own children.
            chip.id = chipPosition
            chip.isCheckable = true
            chip.isCheckedIconVisible = false
            chip.setChipBackgroundColorResource(
                R.color.selector_chip_filter_bgcolor
            )
            chip.setTextColor(
                ContextCompat.getColorStateList(
                    context!!,
                    R.color.selector_chip_filter_text_color
                )
            )
            chip.text = studyLevelModel.studyLevelName
            if (selectedStudyLevel?.studyLevelId == studyLevelModel.studyLevelId) {
                chip.isChecked = true
                // The checked chip is made unclickable so tapping it again cannot uncheck it,
                // which keeps one level selected.
                chip.isClickable = false
                // Exam chips for the preselected level are built while the level chips are
                // created.
                populateExamListFromStudyLevel(studyLevelModel)
            }
            this.chipGroupClass.addView(chip)
        }
    }

    @SuppressLint("ResourceType")
    private fun populateExamListFromStudyLevel(studyLevel: StudyLevelDataModel) {
        // mExamList is replaced so that its indices match the exam chips about to be created.
        mExamList.clear()

        val examList = studyLevel.examList
        mExamList.addAll(examList)
        for (chipPosition in 0 until mExamList.size) {
            val chip = Chip(context)
            chip.layoutParams = ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            chip.id = chipPosition
            chip.isCheckable = true
            chip.isCheckedIconVisible = false
            chip.setChipBackgroundColorResource(
                R.color.selector_chip_filter_bgcolor
            )
            chip.setTextColor(
                ContextCompat.getColorStateList(
                    context!!,
                    R.color.selector_chip_filter_text_color
                )
            )
            chip.text = mExamList[chipPosition].name
            // After a level change mSelectedExam is null, so no exam chip starts checked.
            if (mExamList[chipPosition].id == this@ExamFilterFragmentV2.mSelectedExam?.id) {
                chip.isChecked = true
                chip.isClickable = false
            }
            this.chipGroupExam.addView(chip)
        }
    }

    fun setFilterActionListener(filterButtonTapListener: FilterActionListener) {
        this.mFilterActionListener = filterButtonTapListener
    }

    private fun setupChipListeners() {
        this.chipGroupClass.setOnCheckedChangeListener{ _, checkedId ->
            this.chipGroupClass.fixSingleSelectionClickable()
            // A negative checkedId means the group has no checked chip, and that case is ignored.
            if(checkedId >= 0){
                AnalyticsUtils.trackStudentClickedStudyLevelInFilter(mStudyLevelList[checkedId].studyLevelName)
                mSelectedStudyLevel = mStudyLevelList[checkedId]
                // The old exam belongs to the previous level, so it is cleared. Apply then shows
                // the error toast until a new exam is picked.
                mSelectedExam = null
                // The old exam chips are removed before the new level's chips are added, so the
                // chip positions restart at 0.
                this.chipGroupExam.removeAllViewsInLayout()
                populateExamListFromStudyLevel(mStudyLevelList[checkedId])
            }

        }
        this.chipGroupExam.setOnCheckedChangeListener{ _, checkedId ->
            this.chipGroupExam.fixSingleSelectionClickable()
            if(checkedId >= 0){
                AnalyticsUtils.trackStudentClickedExamInFilter(mExamList[checkedId].name)
                mSelectedExam = mExamList[checkedId]
            }
        }
    }

    // This makes every chip clickable and then locks the checked one, so only the current
    // selection cannot be tapped off. getChildAt(checkedChipId) finds the checked chip only
    // because chip ids equal child positions. With no checked chip, getChildAt returns null and
    // nothing changes.
    private fun ChipGroup.fixSingleSelectionClickable() {
        (this.getChildAt(this.checkedChipId) as Chip?)?.also { currentSelectedChip ->
            (0 until this.childCount).forEach { currentChipPos ->
                this.getChildAt(currentChipPos).isClickable = true
            }
            currentSelectedChip.isClickable = false
        }
    }

    interface FilterActionListener {
        /**
         * The empty default body lets an implementer override the method only when it needs to.
         */
        fun onFilterSelected(studyLevel: StudyLevelDataModel?, examModel: ExamDataModel?) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

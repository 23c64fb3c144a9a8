/*
 * A bottom sheet where the user picks a study level, then one exam within it, and sends the pair
 * to a listener. The filter model arrives as a JSON string in the arguments and is parsed in
 * onCreate. Once the view exists, setupViews finds the preselected level and exam and builds one
 * chip per level, plus exam chips for the preselected level. Each chip's id is its index in the
 * backing list, which the checked-change listeners use to look up the choice. Apply reports only
 * when an exam is chosen.
 */
package com.zaltalio.student.view.fragment.bottomsheetfilters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.HLJsonUtils
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.ExamsFilterModel
import com.zaltalio.student.models.StudyLevel

class ExamFilterFragment : BottomSheetDialogFragment() {

    private var filterButtonTapListener: FilterButtonTapListener? = null
    private var examsFilterModel: ExamsFilterModel? = null

    private var studyLevelArrayList: ArrayList<StudyLevel> = ArrayList()
    private var examModels : ArrayList<ExamModel> = ArrayList()


    /**
     * Holds the whole StudyLevel, not an id; it stays null until resolved in setupViews or picked
     * by a chip.
     */
    private var mSelectedStudyLevelId : StudyLevel? = null
    private var mSelectedPlanCategoryId : ExamModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Parsed once when the fragment is created. If this stays null, setupViews does
            // nothing and both chip groups stay empty.
            examsFilterModel = HLJsonUtils.convertJSONStringToPOJO(it.getString(ARGS_PLANS_FILTER_MODEL),
                ExamsFilterModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_filter_exam, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        requireView().findViewById<MaterialButton>(R.id.btnApply).setOnClickListener { applyFilterClicked() }
    }

    /**
     * Both setters write the same field. Passing a FilterActionListener also enables the
     * onFilterSelected callback in applyFilterClicked.
     */
    fun setFilterActionListener(filterButtonTapListener: FilterActionListener) {
        this.filterButtonTapListener = filterButtonTapListener
    }

    fun setFilterButtonTapListener(filterButtonTapListener: FilterButtonTapListener) {
        this.filterButtonTapListener = filterButtonTapListener
    }

    private fun setupViews() {
        if(examsFilterModel != null){

            studyLevelArrayList = examsFilterModel!!.studyLevelArrayList
            mSelectedStudyLevelId = null
            mSelectedPlanCategoryId = null
            // The exam is searched only inside the matching level. A preselected exam id from
            // another level leaves mSelectedPlanCategoryId null. If several entries share an id,
            // the last match wins.
            for(studyLevel in examsFilterModel!!.studyLevelArrayList){
                if(studyLevel.studyLevelId == examsFilterModel?.selectedStudyLevelId){
                    mSelectedStudyLevelId  = studyLevel
                    for(exam in studyLevel.examList){
                        if(exam.id == examsFilterModel?.selectedPlanCategoryId){
                            mSelectedPlanCategoryId = exam
                        }
                    }
                }
            }

            // Chips are checked before the listeners are attached, so the preselection fires no
            // listener and sends no analytics event.
            populateStudyLevelList(studyLevelArrayList, mSelectedStudyLevelId)
            setupChipListeners()
        }

    }

    private fun setupChipListeners(){
        requireView().findViewById<ChipGroup>(R.id.chipGroupClass).setOnCheckedChangeListener { _, checkedId ->
            requireView().findViewById<ChipGroup>(R.id.chipGroupClass).let {
                // Runs on every change: the checked chip becomes unclickable and the rest
                // clickable, so the user cannot uncheck the only selection.
                fixSingleSelectionClickable(it)
            }

            // checkedId is negative when no chip is checked; that case is ignored.
            if(checkedId >= 0){
                AnalyticsUtils.trackStudentClickedStudyLevelInFilter(studyLevelArrayList[checkedId].studyLevelName)
                // Changing level drops the exam choice. Example: checking chip 2 selects
                // studyLevelArrayList[2] and rebuilds the exam chips from its list with none
                // checked, so Apply shows the toast until an exam is picked.
                mSelectedPlanCategoryId = null
                mSelectedStudyLevelId = studyLevelArrayList[checkedId]
                requireView().findViewById<ChipGroup>(R.id.chipGroupExam).removeAllViewsInLayout()
                populateExamListFromStudyLevel(studyLevelArrayList[checkedId])
            }
        }

        requireView().findViewById<ChipGroup>(R.id.chipGroupExam).setOnCheckedChangeListener { _, checkedId ->
            requireView().findViewById<ChipGroup>(R.id.chipGroupExam).let {
                fixSingleSelectionClickable(it)
            }

            if(checkedId >= 0){
                AnalyticsUtils.trackStudentClickedExamInFilter(examModels[checkedId].name)
                mSelectedPlanCategoryId = examModels[checkedId]
            }
        }
    }

    private fun populateExamListFromStudyLevel(studyLevel: StudyLevel){
        // Replaced here so exam chip ids index into the current level's exams.
        examModels = studyLevel.examList
        for(chipIndex in 0 until studyLevel.examList.size){
            val chip = Chip(context)
            chip.layoutParams = ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT)
            // Ids start at 0 and equal the list position. The listeners and
            // fixSingleSelectionClickable depend on this.
            chip.id = chipIndex
            chip.isCheckable = true
            chip.isCheckedIconVisible = false
            chip.setChipBackgroundColorResource(R.color.selector_chip_filter_bgcolor)
            chip.setTextColor(ContextCompat.getColorStateList(context!!, R.color.selector_chip_filter_text_color))
            chip.text = studyLevel.examList[chipIndex].name

            // The preselected exam is checked and made unclickable, the same state
            // fixSingleSelectionClickable keeps.
            if(studyLevel.examList[chipIndex].id  == mSelectedPlanCategoryId?.id ){
                chip.isChecked = true
                chip.isClickable = false
            }
            requireView().findViewById<ChipGroup>(R.id.chipGroupExam).addView(chip)

        }
    }


    private fun populateStudyLevelList(studyLevelArrayList: ArrayList<StudyLevel>, selectedStudyLevelId: StudyLevel?) {


        for(chipIndex in 0 until studyLevelArrayList.size){
            val studyLevel = studyLevelArrayList[chipIndex]
            val chip = Chip(context)
            chip.layoutParams = ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT)
            chip.id = chipIndex
            chip.isCheckable = true
            chip.isCheckedIconVisible = false
            chip.setChipBackgroundColorResource(R.color.selector_chip_filter_bgcolor)
            chip.setTextColor(ContextCompat.getColorStateList(context!!, R.color.selector_chip_filter_text_color))
            chip.text = studyLevel.studyLevelName

            if(selectedStudyLevelId?.studyLevelId  == studyLevel.studyLevelId ){
                chip.isChecked = true
                chip.isClickable = false
                // The exam chips for the preselected level are built inside this loop, before its
                // level chip is added.
                populateExamListFromStudyLevel(studyLevel)
            }
            requireView().findViewById<ChipGroup>(R.id.chipGroupClass).addView(chip)

        }
    }

    private fun fixSingleSelectionClickable(chipGroup: ChipGroup){
        val chipCheckedId = chipGroup.checkedChipId
        // Uses the checked id as a child index, which works because each chip's id equals its
        // position. With no checked chip, the index is out of range, getChildAt returns null, and
        // nothing changes.
        val chip = chipGroup.getChildAt(chipCheckedId) as Chip?
        if(chip != null){
            for (chipIndex in 0 until chipGroup.childCount) {
                val chipChild = chipGroup.getChildAt(chipIndex)
                chipChild.isClickable = true
            }
            chip.isClickable = false
        }
    }

    private fun applyFilterClicked(){
        // A level alone is not enough; an exam must be chosen. Missing ids are sent as empty
        // strings.
        if(mSelectedPlanCategoryId != null){
            filterButtonTapListener?.onFilterTapped(mSelectedStudyLevelId?.studyLevelId?:"",
                mSelectedPlanCategoryId?.id?:""
            )
            // A FilterActionListener gets both callbacks: onFilterTapped with ids first, then
            // onFilterSelected with the objects.
            if(filterButtonTapListener is FilterActionListener){
                (filterButtonTapListener as FilterActionListener).onFilterSelected(mSelectedStudyLevelId,mSelectedPlanCategoryId)
            }
        }else{
            MsgUtils.displayToast(activity,getString(R.string.plans_page_filter_select_exam_error))
        }
    }

    interface FilterButtonTapListener{
        fun onFilterTapped(studyLevelId: String, planCategoryId :String)
    }

    interface FilterActionListener:FilterButtonTapListener{
        /**
         * The empty default body lets implementers override only onFilterTapped.
         */
        fun onFilterSelected(studyLevel : StudyLevel? , examModel: ExamModel?) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARGS_PLANS_FILTER_MODEL = "plans_filter_model"

        const val TAG = "ExamFilterFragment"

        @JvmStatic
        fun newInstance(examsFilterModel : ExamsFilterModel) =
            ExamFilterFragment().apply {
                arguments = Bundle().apply {
                    // The model is stored in the argument Bundle as JSON, and onCreate parses it
                    // back.
                    putString(ARGS_PLANS_FILTER_MODEL,HLJsonUtils.convertPOJOToJSONString(examsFilterModel))
                }
            }
    }
}

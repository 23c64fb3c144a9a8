/*
 * Shows a titled section of question pack group cards on top of CommonSectionView, filled from
 * either a QuestionPackGroupSectionModel or a HomeRecommQpgData. Each populateViews stores the
 * section type and a QPGTapListenerLegacy, then hands both to a QuestionPackGroupSectionAdapter.
 * The OnBindListener overloads wrap that listener through legacyListener, so item taps and
 * view-all taps arrive as string actions. Whether a whole-view view-all click is installed depends
 * on the model path and the sectionType.
 */
package com.zaltalio.student.view.customview

import android.content.Context
import android.util.AttributeSet
import com.zaltalio.student.interfaces.QPGTapListenerLegacy
import com.zaltalio.student.models.QuestionPackGroupModel
import com.zaltalio.student.models.QuestionPackGroupSectionModel
import com.zaltalio.student.models.home.HomeRecommQpgData
import com.zaltalio.student.view.adapter.QuestionPackGroupSectionAdapter
import com.zaltalio.student.view.customview.section.CommonSectionView

class QuestionPackGroupSectionView : CommonSectionView{
    private var type: Int = 0
    private var heading: String? =null
    private var sectionType: String? = null
    private var qpgTapListenerLegacy: QPGTapListenerLegacy? = null

    /**
     * Every constructor makes the same spacing call, so a change must be repeated in all four.
     */
    constructor(context: Context) : super(context){
        setHorizontalItemSpacing(4,12,
        true,
        false)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        setHorizontalItemSpacing(4,12,
            true,
            false)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        setHorizontalItemSpacing(4,12,
            true,
            false)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ){
        setHorizontalItemSpacing(4,12,
            true,
            false)
    }

    /**
     * The stored fields must be set before setPacks, because setPacks builds its adapter and click
     * handler from sectionType, qpgTapListenerLegacy, type and heading.
     */
    fun populateViews(questionPackGroupSectionModel: QuestionPackGroupSectionModel, sectionType: String, qpgTapListenerLegacy: QPGTapListenerLegacy){
        this.type=questionPackGroupSectionModel.type
        this.heading = questionPackGroupSectionModel.heading
        if(questionPackGroupSectionModel.description.isNullOrEmpty()) {
            showSectionSubTitle(false)
        } else {
            setSectionSubTitle(questionPackGroupSectionModel.description)
            showSectionSubTitle(true)
        }
        this.sectionType = sectionType
        this.qpgTapListenerLegacy = qpgTapListenerLegacy
        setSectionTitle(questionPackGroupSectionModel.heading)
        setPacks(questionPackGroupSectionModel.questionPackGroups)
    }

    fun populateViews(questionPackGroupSectionModel: HomeRecommQpgData, sectionType: String, qpgTapListenerLegacy: QPGTapListenerLegacy){
        this.type=questionPackGroupSectionModel.type.toInt()
        this.heading = questionPackGroupSectionModel.title
        if(questionPackGroupSectionModel.subtitle.isNullOrEmpty()) {
            showSectionSubTitle(false)
        } else {
            setSectionSubTitle(questionPackGroupSectionModel.subtitle!!)
            showSectionSubTitle(true)
        }
        this.sectionType = sectionType
        this.qpgTapListenerLegacy = qpgTapListenerLegacy
        setSectionTitle(questionPackGroupSectionModel.title ?: "")
        // When packGroupsList is null no adapter is set, yet view-all is still shown. This path
        // installs no whole-view click listener of its own.
        questionPackGroupSectionModel.packGroupsList?.let{
            setAdapter(QuestionPackGroupSectionAdapter(context, it, sectionType, qpgTapListenerLegacy))
        }
        showViewAll(true)
    }

    /** Home-feed callbacks: a section action ("view_all") and a pack card tap with its book id. */
    interface OnBindListener {
        fun onBindAction(action: String)
        fun onItemPackAction(cardAction: String, id: Int)
    }

    /**
     * Adds the whole-view click, which the HomeRecommQpgData path does not install otherwise.
     */
    fun populateViews(data: HomeRecommQpgData, sectionType: String, onBindListener: OnBindListener) {
        populateViews(data, sectionType, legacyListener(sectionType, onBindListener))
        setOnClickListener { onBindListener.onBindAction("view_all") }
    }

    /**
     * Needs no extra click handler, because setPacks' else branch routes onTapViewAll to
     * "view_all" through legacyListener.
     */
    fun populateViews(data: QuestionPackGroupSectionModel, sectionType: String, onBindListener: OnBindListener) =
        populateViews(data, sectionType, legacyListener(sectionType, onBindListener))

    private fun legacyListener(sectionType: String, onBindListener: OnBindListener) = object : QPGTapListenerLegacy {
        override fun onTapViewAll(position: Int, title: String?) = onBindListener.onBindAction("view_all")
        // A missing or non-numeric bookId becomes 0. For example, "42" becomes 42 and "abc"
        // becomes 0.
        override fun onQPGItemTap(model: QuestionPackGroupModel) =
            onBindListener.onItemPackAction(sectionType, model.bookId?.toIntOrNull() ?: 0)
    }

    fun setPacks(questionPackGroupModels: ArrayList<QuestionPackGroupModel>){
        val adapter = QuestionPackGroupSectionAdapter(context, questionPackGroupModels, sectionType, qpgTapListenerLegacy)
        // For these two section types the view-all link is hidden and no click listener is set
        // here. Every other type, including a null sectionType, gets a whole-view click that
        // reports type and heading.
        if (sectionType != null && (sectionType == "purchase_qpg" || sectionType == "recommended_qpg_for_player")) {
            showViewAll(false)
            setAdapter(adapter)
        } else {
            setOnClickListener { qpgTapListenerLegacy?.onTapViewAll(type, heading) }
            setAdapter(adapter)
        }
    }
}

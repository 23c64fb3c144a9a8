/*
 * Fills a horizontally scrolling section view, inherited from CommonSectionView, with assessment
 * test cards from one of three data shapes: a test section, a home recommended-test payload, or a
 * test group that holds either tests or test groups. Each populateViews sets the title and
 * subtitle, builds a fresh adapter whose item-tap callback forwards the tapped model with the
 * section heading, attaches it, then loads data and refreshes. The OnBindListener overloads wrap a
 * home-feed callback in the older tap-listener interface and route through those same methods. A
 * null listener makes taps do nothing.
 */
package com.zaltalio.student.view.customview.assess

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import com.zaltalio.student.interfaces.AssessInterface
import com.zaltalio.student.models.assess.AssessTestGroupModel
import com.zaltalio.student.models.assess.AssessTestModel
import com.zaltalio.student.models.assess.AssessTestSectionModel
import com.zaltalio.student.models.home.HomeRecommTestData
import com.zaltalio.student.view.adapter.assess.AssessTestGroupListAdapter
import com.zaltalio.student.view.adapter.assess.AssessTestListAdapter
import com.zaltalio.student.view.customview.section.CommonSectionView

class AssessTestSectionCustomView: CommonSectionView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    fun populateViews(data: AssessTestSectionModel, sectionType: String, listener: AssessInterface.onAssessTestSectionTapListener?) {

        data?.let { itemData ->

            setSectionTitle(itemData.heading)

            // The == true check sends a null description to the else branch, so the subtitle is
            // hidden rather than shown empty.
            if(itemData.description?.isNotEmpty() == true) {
                showSectionSubTitle(true)
                setSectionSubTitle(itemData.description)
            }else {
                showSectionSubTitle(false)
            }

             // A new adapter is created on every call, so the tap lambda captures this call's
             // heading and listener.
             val sectionAdapter = AssessTestListAdapter(
                context, sectionType,
                AssessInterface.onAssessTestItemTapListener { assessTestListItem ->
                    listener?.let{
                        it.onAssessTestItemTap(assessTestListItem, itemData.heading)
                    }
                }
            )
            setAdapter(sectionAdapter)

            // Data is loaded only after the adapter is attached, and notifyDataSetChanged then
            // redraws the cards.
            sectionAdapter.setData(data.assessTests, 0)
            sectionAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Extends the base setup with horizontal spacing between cards; the spacing arguments are
     * passed unchanged.
     */
    override fun setupView() {
        super.setupView()
        setHorizontalItemSpacing(2, 12, true, false)
    }

    //for home recommended test listing

    fun populateViews(data: HomeRecommTestData, sectionType: String, listener: AssessInterface.onAssessTestSectionTapListener?) {

        data?.let { itemData ->

            setSectionTitle(itemData.title ?: "")

            // A null title or subtitle falls back to an empty string before it reaches the section
            // setters.
            if(itemData.subtitle?.isNotEmpty() == true) {
                showSectionSubTitle(true)
                setSectionSubTitle(itemData.subtitle ?: "")
            }else {
                showSectionSubTitle(false)
            }

             val sectionAdapter = AssessTestListAdapter(
                context, sectionType,
                AssessInterface.onAssessTestItemTapListener { assessTestListItem ->
                    listener?.let{
                        it.onAssessTestItemTap(assessTestListItem, itemData.title)
                    }
                }
            )

            setAdapter(sectionAdapter)

            // When assessTestsList is null, the attached adapter gets no data, yet view-all is
            // still shown below.
            data.assessTestsList?.let{
                sectionAdapter.setData(it, 0)
                sectionAdapter.notifyDataSetChanged()
            }
        }

        showViewAll(true)
    }


    /** Home-feed callbacks: a section action ("view_all") and a test card tap with its book id. */
    interface OnBindListener {
        fun onBindAction(action: String)
        fun onItemTestAction(cardAction: String, id: Int)
    }

    /**
     * Runs the legacy path first, then sets a click listener on the whole view. Any earlier click
     * listener is replaced, so a tap anywhere on the section reports "view_all".
     */
    fun populateViews(data: HomeRecommTestData, sectionType: String, onBindListener: OnBindListener) {
        populateViews(data, sectionType, legacyListener(sectionType, onBindListener))
        setOnClickListener { onBindListener.onBindAction("view_all") }
    }

    fun populateViews(data: AssessTestSectionModel, sectionType: String, onBindListener: OnBindListener) =
        populateViews(data, sectionType, legacyListener(sectionType, onBindListener))

    private fun legacyListener(sectionType: String, onBindListener: OnBindListener) =
        object : AssessInterface.onAssessTestSectionTapListener {
            // The section heading argument is dropped. The book id is parsed leniently: "42" gives
            // 42, while a null or non-numeric value such as "abc" gives 0. The card action sent is
            // the section type.
            override fun onAssessTestItemTap(model: AssessTestModel, s: String?) =
                onBindListener.onItemTestAction(sectionType, model.bookId?.toIntOrNull() ?: 0)
            // A view-all tap ignores both strings and always reports "view_all".
            override fun onAssessTapViewAll(s: String?, s1: String?) = onBindListener.onBindAction("view_all")
        }

    fun populateViews(data: AssessTestGroupModel, sectionType: String, listener: AssessInterface.onAssessTestGroupSectionTapListener?) {

        data?.let { itemData ->

            setSectionTitle(itemData.heading)

            showSectionSubTitle(false)

            // For purchase_test and recommended_assess_for_player, view-all is hidden and no click
            // listener is set here. Any other type makes a tap on the whole view call the group
            // view-all when groupingType is "test_groups" and the plain view-all otherwise.
            when(sectionType) {
                "purchase_test", "recommended_assess_for_player" -> {
                    showViewAll(false)
                }
                else -> {
                    setOnClickListener {
                        listener?.let{
                            if(itemData.groupingType == "test_groups") {
                                it.onAssessGroupTapViewAll(itemData.type, itemData.heading)
                            }else {
                                it.onAssessTapViewAll(itemData.type, itemData.heading)
                            }
                        }
                    }
                }
            }

            // An empty or unrecognised groupingType sets no adapter at all, so the section keeps
            // whatever adapter it already had.
            if(!TextUtils.isEmpty(itemData.groupingType)) {
                if(itemData.groupingType == "tests") {
                    val sectionAdapter = AssessTestListAdapter(
                        context, sectionType,
                        AssessInterface.onAssessTestItemTapListener { assessTestListItem ->
                            listener?.let{ sectionListener ->
                                sectionListener.onAssessTestItemTap(assessTestListItem, itemData.heading)
                            }
                        }
                    )

                    // A null or empty list skips setData, but the adapter is still attached and
                    // refreshed.
                    if(itemData.assessTestModelList?.isNotEmpty() == true) {
                        sectionAdapter.setData(data.assessTestModelList, 0)
                    }

                    setAdapter(sectionAdapter)

                    sectionAdapter.notifyDataSetChanged()

                }else if(itemData.groupingType == "test_groups") {
                    // Group items use their own adapter, yet taps still reach onAssessTestItemTap,
                    // with the group item and the section heading.
                    val sectionAdapter = AssessTestGroupListAdapter(
                        context, sectionType,
                        AssessInterface.onAssessTestGroupItemTapListener { assessTestGroupListItem ->
                            listener?.let{ sectionListener ->
                                sectionListener.onAssessTestItemTap(assessTestGroupListItem, itemData.heading)
                            }
                        }
                    )

                    if(itemData.assessTestGroupDetailModelList?.isNotEmpty() == true) {
                        sectionAdapter.setData(data.assessTestGroupDetailModelList, 0)
                    }

                    setAdapter(sectionAdapter)

                    sectionAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}

/*
 * Provides a reusable card with a title, an optional subtitle, a View All button and a horizontal
 * RecyclerView of items. Every constructor stores the context and calls init. init inflates the
 * card into this LinearLayout, sets a horizontal LinearLayoutManager and then calls the setupView
 * hook, so subclasses can install their adapter and listeners. Callers fill the card through
 * bindAsRecentActivity or bindAsVideoList, or through the title, subtitle and adapter setters
 * directly. setAdapter decides from the adapter's item count whether View All is shown.
 */
package com.zaltalio.student.view.customview.section

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.view.HorizontalSpacesItemDecoration
import com.zaltalio.common.view.HorizontalSpacesItemDecorationV2
import com.zaltalio.student.interfaces.StudentActivityTapListener
import com.zaltalio.student.models.recentactivity.RecentActivityListModel
import com.zaltalio.student.view.adapter.recentactivity.RecentActivityListAdapter
import kotlinx.android.synthetic.main.widget_common_section_view_card.view.*

open class CommonSectionView : LinearLayout {

    // Assigned in each constructor before init, because setupView and the spacing methods read it
    // during init.
    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        init(context, null)

    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        mContext = context

        init(context, attrs)

    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        mContext = context

        init(context, attrs)

    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        mContext = context

        init(context, attrs)

    }

    // Inflating with this as the root attaches the card's views to this layout. The synthetic view
    // references work only after that, which is why setupView comes last.
    private fun init(context: Context, attrs: AttributeSet?) {

        // Inflate the section card layout into this view
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.widget_common_section_view_card, this)

        // Gives the card the full parent width and a height that wraps its content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        rcvItemList.setHasFixedSize(true)
        rcvItemList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setupView()

    }

    // Empty hook for subclasses, called once at the end of init. It runs inside the base
    // constructor, before the subclass's own property initializers.
    open fun setupView() {

    }


    // Builds a new RecentActivityListAdapter on each call and installs it through setAdapter, so
    // View All appears only for three or more items. Tapping View All reports this section's title
    // to the listener.
    fun bindAsRecentActivity(
        title: String, subTitle: String?, itemList: ArrayList<RecentActivityListModel>,
        studentActivityTapListener: StudentActivityTapListener?
    ) {
        setSectionTitle(title)

        if (subTitle.isNullOrEmpty()) {
            showSectionSubTitle(false)
        } else {
            showSectionSubTitle(true)
            setSectionSubTitle(subTitle)
        }

        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                studentActivityTapListener?.onRecentSectionTapViewAll(title)
            }
        })

        val recentActivityListAdapter = RecentActivityListAdapter(
            context,
            true,
            studentActivityTapListener
        )
        recentActivityListAdapter.setDataSet(itemList, 0)
        recentActivityListAdapter.notifyDataSetChanged()

        setAdapter(recentActivityListAdapter)
    }

    // Binds the same way as bindAsRecentActivity, but gives the View All button a listener that
    // does nothing, which replaces any earlier one.
    fun bindAsVideoList(
        title: String, subTitle: String?, itemList: ArrayList<RecentActivityListModel>,
        studentActivityTapListener: StudentActivityTapListener?
    ) {
        setSectionTitle(title)

        if (subTitle.isNullOrEmpty()) {
            showSectionSubTitle(false)
        } else {
            showSectionSubTitle(true)
            setSectionSubTitle(subTitle)
        }

        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
            }
        })

        val recentActivityListAdapter = RecentActivityListAdapter(
            context,
            true, studentActivityTapListener
        )
        recentActivityListAdapter.setDataSet(itemList, 0)
        recentActivityListAdapter.notifyDataSetChanged()

        setAdapter(recentActivityListAdapter)
    }

    fun getRecyclerView(): RecyclerView {
        return rcvItemList
    }

    // View All is hidden when the adapter holds fewer than three items: 2 items hide it, 3 show
    // it. The count is read only here, so items added to the adapter later do not change the
    // button.
    fun setAdapter(itemAdapter: RecyclerView.Adapter<*>) {
        rcvItemList.adapter = itemAdapter

        if (itemAdapter.itemCount < 3) {
            showViewAll(false)
        } else {
            showViewAll(true)
        }
    }

    fun setSectionTitle(title: String) {
        tvSectionTitle.text = if (TextUtils.isEmpty(title)) "" else title
    }

    fun setSectionSubTitle(title: String) {
        tvSectionSubTitle.text = if (TextUtils.isEmpty(title)) "" else title
    }

    fun showSectionSubTitle(show: Boolean) {
        tvSectionSubTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showViewAll(show: Boolean) {
        mbtnViewAll.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Each overload adds another decoration rather than replacing one, so calling any of them
    // twice stacks the spacing.
    fun setHorizontalItemSpacing(dp: Int) {
        rcvItemList.addItemDecoration(
            HorizontalSpacesItemDecoration(
                mContext,
                dp
            )
        )
    }

    fun setHorizontalItemSpacing(
        dp: Int,
        enableFirstItemMargin: Boolean,
        enableTopBottomMargin: Boolean
    ) {
        rcvItemList.addItemDecoration(
            HorizontalSpacesItemDecoration(
                mContext,
                dp, enableFirstItemMargin, enableTopBottomMargin
            )
        )
    }

    fun setHorizontalItemSpacing(
        dp: Int, firstDp: Int,
        enableFirstItemMargin: Boolean, enableTopBottomMargin: Boolean
    ) {
        rcvItemList.addItemDecoration(
            HorizontalSpacesItemDecorationV2(
                mContext,
                dp, firstDp, enableFirstItemMargin, enableTopBottomMargin
            )
        )
    }

    // Clicks are routed to the View All button only, not to the whole layout. A null listener
    // clears the button's listener.
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        mbtnViewAll.setOnClickListener(clickListener)
    }

}

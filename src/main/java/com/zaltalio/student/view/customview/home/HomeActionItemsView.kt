/*
 * Inflates a fixed layout that holds a RecyclerView and, on request, fills it with
 * HomeActionAdapter items, either as a horizontal row of big cards or as a four-column grid of
 * small cards. Each bind call swaps in a new layout manager and a new adapter. A listener must
 * therefore be set through setHomeActionListener after binding, because one set earlier stays on
 * the discarded adapter.
 */
package com.zaltalio.student.view.customview.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.student.models.home.HomeActionItemModel

class HomeActionItemsView : LinearLayout {

    constructor(context: Context) : super(context) {
        mContext = context
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        mContext = context
        init(context, attrs)
    }

    /**
     * Every constructor assigns this right after super, so the bind methods can read it without
     * hitting an uninitialised lateinit.
     */
    lateinit var mContext: Context
    /**
     * Null until a bind method runs, so setHomeActionListener does nothing before the first bind.
     */
    var mHomeActionAdapter: HomeActionAdapter? = null

    private fun init(context: Context, attrs: AttributeSet?) {
        val layoutInflate = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // Passing this as the root attaches the inflated layout as this view's children, which
        // lets findViewById locate rcvHomeActionList later.
        layoutInflate.inflate(R.layout.widget_home_action_card_view, this)
    }

    /**
     * Calling this again builds a new adapter and drops any listener that was set on the old one.
     */
    fun bindAsBigActionItems(list: ArrayList<HomeActionItemModel>) {
        findViewById<RecyclerView>(R.id.rcvHomeActionList).layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        mHomeActionAdapter = HomeActionAdapter(mContext, HomeActionAdapter.ActionItemType.BIG)
        findViewById<RecyclerView>(R.id.rcvHomeActionList).adapter = mHomeActionAdapter

        mHomeActionAdapter?.setDataSet(list)
    }

    fun bindAsSmallActionItems(list: ArrayList<HomeActionItemModel>) {
        // Four columns, so for example six items fill one row of four and a second row of two.
        // This uses the View's context, the same object the constructors stored in mContext.
        findViewById<RecyclerView>(R.id.rcvHomeActionList).layoutManager =
            GridLayoutManager(context, 4)

        mHomeActionAdapter = HomeActionAdapter(mContext, HomeActionAdapter.ActionItemType.SMALL)
        findViewById<RecyclerView>(R.id.rcvHomeActionList).adapter = mHomeActionAdapter
        mHomeActionAdapter?.setDataSet(list)
    }

    /**
     * Only reaches the adapter from the most recent bind call.
     */
    fun setHomeActionListener(mOnHomeItemAction: HomeActionAdapter.onHomeItemAction) {
        mHomeActionAdapter?.setOnHomeItemAction(mOnHomeItemAction)
    }
}

/*
 * Shows big action cards in a horizontal row. The RecyclerView, its layout manager, an item
 * decoration and a BIG HomeActionAdapter are all set up once in init, so later calls only swap
 * data or listener. Because the adapter is never replaced, a listener can be set either before or
 * after setDataSet. A second setHomeActionListener overload wraps a listener that only wants the
 * tapped model and hands it to the adapter's callback.
 */
package com.zaltalio.student.view.customview.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.view.HorizontalSpacesItemDecoration
import com.zaltalio.student.models.home.HomeActionItemModel

class HomeBigActionItemsView : LinearLayout {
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

    lateinit var mContext: Context
    var mHomeActionAdapter: HomeActionAdapter? = null

    /**
     * Reads mContext, which works only because each constructor assigns it before calling init;
     * reversing that order would throw on the uninitialised lateinit.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val layoutInflate = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        layoutInflate.inflate(R.layout.widget_home_action_view_big, this)

        findViewById<RecyclerView>(R.id.rcvHomeActionList).layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcvHomeActionList).apply {
            // Added only here, once per view, because RecyclerView keeps every decoration added
            // and repeated calls would stack the spacing.
            addItemDecoration(
                HorizontalSpacesItemDecoration(
                    mContext,
                    8,
                    true,
                    false
                )
            )
        }
        // Created once during construction, so the ?. calls in setDataSet and
        // setHomeActionListener always reach it.
        mHomeActionAdapter = HomeActionAdapter(mContext, HomeActionAdapter.ActionItemType.BIG)
        findViewById<RecyclerView>(R.id.rcvHomeActionList).adapter = mHomeActionAdapter
    }

    /**
     * Replaces the adapter's whole list and refreshes every card.
     */
    fun setDataSet(list: ArrayList<HomeActionItemModel>) {
        mHomeActionAdapter?.setDataSet(list)
    }

    fun setHomeActionListener(mOnHomeItemAction: HomeActionAdapter.onHomeItemAction) {
        mHomeActionAdapter?.setOnHomeItemAction(mOnHomeItemAction)
    }

    /** Model-only form of the tap callback used by the home feed. */
    interface OnHomeActionListener {
        fun onActionItemClicked(homeActionItemModel: HomeActionItemModel)
    }

    /**
     * Calls the other overload, so it replaces any listener set before. The wrapper drops pos and
     * action and passes only the tapped item on.
     */
    fun setHomeActionListener(listener: OnHomeActionListener) {
        setHomeActionListener(object : HomeActionAdapter.onHomeItemAction {
            override fun onActionClick(pos: Int, action: String, homeActionItemModel: HomeActionItemModel) =
                listener.onActionItemClicked(homeActionItemModel)
        })
    }
}

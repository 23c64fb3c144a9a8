/*
 * Compound view that inflates a small home-action layout, shows its RecyclerView as a four-column
 * grid and backs it with a HomeActionAdapter in SMALL mode. Callers send data and tap listeners
 * through this view, which forwards each one to the adapter it created during construction.
 */
package com.zaltalio.student.view.customview.home

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.student.models.home.HomeActionItemModel

class HomeSmallActionItemsView : LinearLayout {
    /**
     * Must be assigned before init runs, because init passes it to the adapter, and reading this
     * lateinit field earlier throws.
     */
    lateinit var mContext:Context
    var mHomeActionAdapter:HomeActionAdapter?=null

    constructor(context: Context) : super(context) {
        this.mContext=context;
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.widget_home_action_view_small, this)
        // Each row holds four items, so nine items fill two full rows and put one item on a third.
        findViewById<RecyclerView>(R.id.rcvHomeActionList).layoutManager=GridLayoutManager(context,4)
        mHomeActionAdapter=HomeActionAdapter(mContext, HomeActionAdapter.ActionItemType.SMALL)
        findViewById<RecyclerView>(R.id.rcvHomeActionList).adapter=mHomeActionAdapter
    }

    /**
     * Forwards the list to the adapter; the null-safe call is a no-op only if init never ran,
     * which every constructor here prevents.
     */
    fun setDataSet(list:ArrayList<HomeActionItemModel>) {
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
     * Wraps the model-only listener in the adapter's callback and drops the position and action
     * string, so the listener receives only the tapped model.
     */
    fun setHomeActionListener(listener: OnHomeActionListener) {
        setHomeActionListener(object : HomeActionAdapter.onHomeItemAction {
            override fun onActionClick(pos: Int, action: String, homeActionItemModel: HomeActionItemModel) =
                listener.onActionItemClicked(homeActionItemModel)
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext=context;
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mContext=context;
        init(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.mContext=context;
        init(context, attrs)
    }
}

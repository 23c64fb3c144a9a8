/*
 * Supplies a RecyclerView adapter that shows home action items in one of two card styles, fixed
 * when the adapter is built. The style sets the view type for every position, onCreateViewHolder
 * inflates the matching layout, and each holder's bindView fills in text and an image loaded
 * through HLImageLoader's Picasso instance. setDataSet replaces the shared mDataSet and refreshes
 * all rows. Holders read that same list when tapped and pass the position, action and item to the
 * listener set through setOnHomeItemAction.
 */
package com.zaltalio.student.view.customview.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.zaltalio.R
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.home.HomeActionItemModel

/**
 * mContext is only used to get the Picasso instance in setImage, while layouts are inflated from
 * the parent's context.
 */
class HomeActionAdapter(
    var mContext: Context,
    var type: ActionItemType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list: setDataSet copies the caller's elements into it, so later
     * changes to the caller's list are not shown until setDataSet is called again.
     */
    val mDataSet = arrayListOf<HomeActionItemModel>()
    /**
     * Null until setOnHomeItemAction is called, and the ?. calls in the holders make taps before
     * then do nothing.
     */
    var mActionListener: onHomeItemAction? = null

    private fun getItem(position: Int): HomeActionItemModel = mDataSet[position]

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    /**
     * The result depends only on type and never on position, so every row shares one view type:
     * SMALL gives 0 and BIG gives 1, and onCreateViewHolder maps that back to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            ActionItemType.SMALL -> 0
            ActionItemType.BIG -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The check is on the holder's class, not on viewType, so a holder of any other class is
        // left unbound.
        if (holder is SmallActionItemHolder) {
            holder.bindView(getItem(position))
        }
        if (holder is BigActionItemHolder) {
            holder.bindView(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 1 selects the big layout, and 0 or any other value falls through to the small
        // layout.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.widget_adapter_home_action_item_big, parent, false
                )
                BigActionItemHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.widget_adapter_home_action_item, parent, false
                )
                SmallActionItemHolder(view)
            }
        }
    }

    fun setDataSet(list: ArrayList<HomeActionItemModel>) {
        mDataSet.clear()
        mDataSet.addAll(list)
        // Every call refreshes the whole list, with no per-item diff.
        notifyDataSetChanged()
    }

    /**
     * A null or empty url cancels any pending Picasso load into this view and clears it, so a
     * recycled view cannot show the previous item's image when that load finishes.
     */
    fun setImage(url: String?, imageView: ImageView) {
        if (url == null || url.isEmpty()) {
            HLImageLoader.getPicassoInstance(mContext).cancelRequest(imageView)
            imageView.setImageDrawable(null)
        } else {
            HLImageLoader.getPicassoInstance(mContext).load(url).into(imageView)
        }
    }

    enum class ActionItemType {
        SMALL, BIG
    }

    fun setOnHomeItemAction(mOnHomeItemAction: onHomeItemAction) {
        this.mActionListener = mOnHomeItemAction
    }

    interface onHomeItemAction {
        fun onActionClick(pos: Int, action: String,homeActionItemModel: HomeActionItemModel)
    }

    /**
     * The click listener is attached once per holder and reads adapterPosition at tap time, so it
     * stays correct after the holder is rebound to another row.
     */
    inner class SmallActionItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<ConstraintLayout>(R.id.clItemRoot)
                .setOnClickListener {
                    // NO_POSITION occurs when the item was removed or a refresh is pending, and
                    // returning early avoids indexing mDataSet with -1. A null action is sent as
                    // "NONE".
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    mActionListener?.onActionClick(
                        adapterPosition,
                        mDataSet[adapterPosition].action ?: "NONE",
                        mDataSet[adapterPosition]
                    )
                }
        }

        /**
         * The name is trimmed and falls back to an empty string, a null or empty tag clears the
         * offer text, and the icon url goes through setImage.
         */
        fun bindView(item: HomeActionItemModel) {
            // SET TEXT
            itemView.findViewById<AppTextView>(R.id.tvActionText).text = item.name?.trim().orEmpty()
            // set tag
            itemView.findViewById<AppTextView>(R.id.tvActionOffer).text = if (!(item.tag.isNullOrEmpty())) item.tag else ""
            // Set Image
            setImage(item.icon, itemView.findViewById<AppCompatImageView>(R.id.ivActionImage))
        }
    }

    inner class BigActionItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Replaces the inflated view's layout params so the card width comes from
            // HlAppUtils.getBigActionCardSizeInPx and the height wraps its content.
            view.layoutParams = LinearLayout.LayoutParams(
                HlAppUtils.getBigActionCardSizeInPx(), LinearLayout.LayoutParams.WRAP_CONTENT
            )
            view.findViewById<MaterialCardView>(R.id.cardRoot)
                .setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    mActionListener?.onActionClick(
                        adapterPosition,
                        mDataSet[adapterPosition].action ?: "NONE",
                        mDataSet[adapterPosition]
                    )
                }
        }

        /**
         * Big cards show only the name and the background image, with no tag.
         */
        fun bindView(item: HomeActionItemModel) {
            // SET TEXT
            itemView.findViewById<AppTextView>(R.id.tvBigActionText).text = item.name?.trim().orEmpty()
            // Set Image
            setImage(item.background, itemView.findViewById<ImageView>(R.id.ivCardImage))
        }
    }
}

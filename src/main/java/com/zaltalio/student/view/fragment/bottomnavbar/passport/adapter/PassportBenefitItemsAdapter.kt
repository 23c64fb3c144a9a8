/*
 * Shows one passport benefit group as a single scrolling list: a header row with the group's
 * title, description and checked state, one row per benefit item, and an optional footer that
 * lists the group's books in a nested list. setData fills the shared fields and the item list,
 * then asks the list to redraw. getItemCount, getItemViewType and getItem all shift item indexes
 * by one for the header, and use the last position for the footer when haveFooter is set. Tapping
 * the header's close button runs exitCallback.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.passport.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.DisplayUtils
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.view.GridSpacingItemDecoration
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.passport.PassportBenefitGroup
import com.zaltalio.student.models.passport.PassportBenefitGroupBook
import com.zaltalio.student.models.passport.PassportBenefitItem

internal class PassportBenefitItemsAdapter(var mContext: Context, var exitCallback: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the benefit items. The header and footer are not stored here, so adapter position
     * p maps to mDataSet[p - 1].
     */
    private val mDataSet = ArrayList<PassportBenefitItem>()

    var title: String = ""
    var description: String = ""

    val VIEW_TYPE_HEADER: Int = 1
    var VIEW_TYPE_ITEM: Int = 0
        private set
    val VIEW_TYPE_FOOTER: Int = 2

    /**
     * Set by the two-argument setData when the group has books. The list-only setData leaves it
     * unchanged.
     */
    var haveFooter: Boolean = false
    var mBenefitBook: PassportBenefitGroupBook? = null
    var mIsChecked : Boolean = false

    /**
     * Returns a blank item for the header and footer positions, so every position yields a value.
     * Example: with 3 items and a footer, itemCount is 5; positions 1 to 3 map to indexes 0 to 2,
     * and position 4 is the footer.
     */
    fun getItem(pos: Int): PassportBenefitItem {
        if (pos == 0)
            return PassportBenefitItem()
        if (haveFooter && pos == itemCount - 1)
            return PassportBenefitItem()
        return mDataSet[pos - 1]
    }

    override fun getItemCount(): Int {
        // With 3 items and a footer this gives 4, and adding the header makes 5.
        var itemCount = if (haveFooter) mDataSet.size + 1 else mDataSet.size
        // Add 1 for header
        itemCount += 1
        return itemCount
    }

    /**
     * The header check runs first, so with no items and no footer the single position 0 is the
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return VIEW_TYPE_HEADER
        if (haveFooter && position == itemCount - 1)
            return VIEW_TYPE_FOOTER
        return VIEW_TYPE_ITEM
    }

    /**
     * Only one of these checks matches, because onCreateViewHolder builds each holder for exactly
     * one view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BenefitViewHolder)
            (holder as BenefitViewHolder).bindView(position, getItem(position))
        if (holder is BenefitHeaderViewHolder)
            (holder as BenefitHeaderViewHolder).bindView(position)
        if (holder is BenefitFooterViewHolder)
            (holder as BenefitFooterViewHolder).bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_passport_benefit_desc_header, parent, false)
            BenefitHeaderViewHolder(view)
        } else if (viewType == VIEW_TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_passport_benefit_desc_footer, parent, false)
            BenefitFooterViewHolder(view)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_passport_benefit_desc, parent, false)
            BenefitViewHolder(v)
        }
    }

    /**
     * Replaces only the items. Title, description, book, checked state and haveFooter keep their
     * values from any earlier group.
     */
    fun setData(itemlist: ArrayList<PassportBenefitItem>) {
        mDataSet.clear()
        mDataSet.addAll(itemlist)
        notifyDataSetChanged()
    }

    fun setData(passportBenefitGroup: PassportBenefitGroup, isChecked: Boolean) {
        mDataSet.clear()
        val itemList = passportBenefitGroup.benefitItems
        itemList?.forEach { mDataSet.add(it) }
        this.title = passportBenefitGroup.title
        this.description = passportBenefitGroup.description
        this.mBenefitBook = passportBenefitGroup.books
        this.mIsChecked = isChecked
        // Reset before the null check, so a group without books drops a footer left over from a
        // previous call.
        haveFooter = false
        if(mBenefitBook!== null){
            haveFooter = true
        }
        notifyDataSetChanged()
    }


    internal inner class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var clRoot: ConstraintLayout = itemView.findViewById(com.zaltalio.now.R.id.clRoot)
        var ivPassportBenefitIcon: AppCompatImageView = itemView.findViewById(R.id.ivPassportBenefitIcon)
        var tvTitle: AppTextView = itemView.findViewById(com.zaltalio.now.R.id.tvTitle)
        var tvDescription: TextView = itemView.findViewById(com.zaltalio.now.R.id.tvDescription)

        internal fun bindView(position: Int, passportBenefitItem: PassportBenefitItem) {
            tvTitle.text = passportBenefitItem.title
            // Puts "• " before the first detail and a new line plus "• " before each later one. A
            // null list leaves the text null.
            tvDescription.text = passportBenefitItem.descriptionDetails?.joinToString("\n• ", "• ")
            HLImageLoader.loadImage(mContext, passportBenefitItem.iconImage, ivPassportBenefitIcon)
        }
    }

    internal inner class BenefitHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var closeBtn: ImageView = itemView.findViewById(com.zaltalio.now.R.id.closeBtn)
        var chkIsActive: CheckBox = itemView.findViewById(R.id.chkIsActive)
        var tvTitle: AppTextView = itemView.findViewById(com.zaltalio.now.R.id.tvTitle)
        var tvDescription: TextView = itemView.findViewById(com.zaltalio.now.R.id.tvDescription)
        /**
         * The listener is set once per holder, since it does not depend on the bound position.
         */
        init {
            closeBtn.setOnClickListener {
                exitCallback.invoke()
            }
        }

        internal fun bindView(position: Int) {
            tvTitle.text = title
            tvDescription.text = description
            chkIsActive.isChecked = mIsChecked
        }
    }

    internal inner class BenefitFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var rcvBenefitBookDescription: TextView = itemView.findViewById(R.id.rcvBenefitBookDescription)
        var rcvBenefitBookList: RecyclerView = itemView.findViewById(R.id.rcvBenefitBookList)
        val adapter: PassportBenefitBookMiniListAdapter = PassportBenefitBookMiniListAdapter(mContext)

        /**
         * The adapter and decoration are attached once, when the holder is created, so rebinding
         * does not stack extra decorations. The 8dp spacing is converted to pixels for the current
         * display.
         */
        init {
            rcvBenefitBookList.setAdapter(adapter)
            rcvBenefitBookList.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DisplayUtils.convertDpToPixel(8f,mContext),
                    false
                )
            )
        }
        /**
         * Passes an empty list when the group has no books, so a recycled footer does not keep
         * showing books from an earlier bind.
         */
        internal fun bindView(position: Int ) {
            rcvBenefitBookDescription.text = mBenefitBook?.description ?: ""
            if(mBenefitBook?.bookItems !== null){
                adapter.setData(mBenefitBook?.bookItems!!)
            }else{
                adapter.setData(ArrayList())
            }
        }
    }
}

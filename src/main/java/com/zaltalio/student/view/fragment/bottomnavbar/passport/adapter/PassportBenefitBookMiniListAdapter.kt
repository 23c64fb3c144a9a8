/*
 * Shows a list of book cover images for passport benefit group items. setData replaces the whole
 * backing list and redraws every row. onCreateViewHolder inflates one item layout per row, and
 * onBindViewHolder passes each item to its holder. The holder loads the item's imageUrl into its
 * cover ImageView through HLImageLoader, using the adapter's context.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.passport.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.student.models.passport.PassportBenefitGroupBookItem

class PassportBenefitBookMiniListAdapter(var mContext: Context) :
    RecyclerView.Adapter<PassportBenefitBookMiniListAdapter.BenefitMiniBookViewHolder>() {

    private val TAG = "PassBnftBookMiniAdapter"

    /**
     * The adapter owns this list, and setData copies the caller's items into it, so later changes
     * to the caller's list are not seen here.
     */
    private val mDataSet = ArrayList<PassportBenefitGroupBookItem>()

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount().
     */
    fun getItem(pos: Int): PassportBenefitGroupBookItem {
        return mDataSet[pos]
    }

    override fun getItemCount(): Int = mDataSet.size

    /**
     * clear and addAll keep the same list instance, and an empty input leaves no rows.
     * notifyDataSetChanged redraws all rows because no finer change information is worked out.
     */
    fun setData(itemlist: ArrayList<PassportBenefitGroupBookItem>) {
        mDataSet.clear()
        mDataSet.addAll(itemlist)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BenefitMiniBookViewHolder, position: Int) {
        holder.bindView(position, mDataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitMiniBookViewHolder {
        val view = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.item_passport_benefit_mini_bookview, parent, false)
        return BenefitMiniBookViewHolder(view)
    }

    inner class BenefitMiniBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder, so binding only has to load the image.
         */
        var ivBookCoverImage: ImageView = itemView.findViewById(R.id.ivBookCoverImage)

        internal fun bindView(position: Int, passportBenefitGroupBookItem: PassportBenefitGroupBookItem) {
            // The inner class reaches the adapter's mContext, which is passed to the loader along
            // with the URL and the target view.
            HLImageLoader.loadImage(mContext, passportBenefitGroupBookItem.imageUrl, ivBookCoverImage)
        }

    }
}

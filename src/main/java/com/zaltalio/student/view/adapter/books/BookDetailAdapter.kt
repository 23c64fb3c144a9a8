/*
 * Shows a list of book components as RecyclerView rows and reports row actions to a
 * BookDetailActionListener. setData replaces the rows and resets the per-row cart toggle states,
 * and the two flag setters decide how rows look the next time they are bound. Each
 * BookDetailViewHolder attaches its practice and test tap handlers once, when it is created.
 * bindView then fills the row for its position: a numbered title and a styled content summary. It
 * also shows either the action buttons for subscribed components or the price and cart toggle for
 * purchasable ones.
 */
package com.zaltalio.student.view.adapter.books

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.models.book.BookComponent
import com.zaltalio.student.models.book.BookComponentInfo
import com.zaltalio.student.view.customview.PassportBannerCustomView

class BookDetailAdapter(val mContext: Context) : RecyclerView.Adapter<BookDetailAdapter.BookDetailViewHolder>() {

    /**
     * Backing list for the rows; it is only replaced wholesale through setData, so it stays
     * index-aligned with mCheckBoxStates.
     */
    private val mDataSet = ArrayList<BookComponent>()
    /**
     * Read only in bindView and not followed by a notify call, so a change applies only to rows
     * bound afterwards.
     */
    private var mCanBuyBookComponent = false
    private var mHasPassport = false
    var mBookDetailActionListener: BookDetailActionListener? = null
    /**
     * Remembered checked state of each row's cart toggle, indexed by row position, so recycled
     * views get the right state back; setData resets every entry to false.
     */
    private var mCheckBoxStates = booleanArrayOf()

    fun setBookDetailActionListener(listener: BookDetailActionListener) {
        mBookDetailActionListener = listener
    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes to that list do not
     * reach the adapter until setData is called again.
     */
    fun setData(itemlist: ArrayList<BookComponent>) {
        mDataSet.clear()
        mDataSet.addAll(itemlist)
        // Resized on every setData so that any position bindView receives has a slot in the array.
        mCheckBoxStates = BooleanArray(itemlist.size)
        notifyDataSetChanged()
    }

    fun canBuyBookComponent(enable: Boolean) {
        mCanBuyBookComponent = enable
    }

    fun hasPassport(enable: Boolean) {
        mHasPassport = enable
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    override fun onBindViewHolder(holder: BookDetailViewHolder, position: Int) {
        holder.bindView(position, mDataSet[position])
    }

    fun getItem(pos: Int): BookComponent {
        return mDataSet[pos]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookDetailViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_book_detail_component, parent, false)
        return BookDetailViewHolder(viewHolder)
    }


    inner class BookDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Done once per holder because the strike style does not depend on which row is bound.
            itemView.findViewById<AppTextView>(R.id.tvPriceBefore).addStrike = true
            // The handler reads adapterPosition when tapped rather than capturing a position, so a
            // recycled holder reports the row it currently shows.
            itemView.findViewById<AppTextView>(R.id.action_button_book_practice).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mBookDetailActionListener?.onBookComponentTap(
                            adapterPosition, getItem(adapterPosition),
                            "question_pack_group"
                        )
                    }
                }
            )

            itemView.findViewById<AppTextView>(R.id.action_button_book_test).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mBookDetailActionListener?.onBookComponentTap(
                            adapterPosition, getItem(adapterPosition),
                            "assessment_test"
                        )
                    }
                }
            )
        }

        /**
         * Builds the summary text from each info's name text, a space and its value. Entries with
         * solutions get a green " with Solutions" and a green comma. For two entries where only
         * the first has solutions, the output is name1 value1, then green " with Solutions,", a
         * space, then name2 value2 and a trailing space.
         */
        private fun getBookContentDetail(arrBookComponentInfo: ArrayList<BookComponentInfo>?): SpannableStringBuilder {

            // A null list gives an empty summary rather than failing.
            if (arrBookComponentInfo == null) {
                return SpannableStringBuilder()
            }

            val spanStrBuilder = SpannableStringBuilder()

            // Counts from 1 so that index < size is false only on the last entry, which therefore
            // gets no comma.
            var index = 1
            val size = arrBookComponentInfo.size

            for (bookComponentInfo in arrBookComponentInfo) {
                val strBookContent = bookComponentInfo.getNameWithColon()
                spanStrBuilder.append(strBookContent)
                spanStrBuilder.append(" ")
                spanStrBuilder.append(bookComponentInfo.value)

                if (bookComponentInfo.isSolutionAvailable) {
                    val solution = SpannableString(" with Solutions")
                    solution.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                mContext,
                                R.color.green_solution
                            )
                        ),
                        0,
                        solution.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanStrBuilder.append(solution)
                }

                if (index < size) {
                    val comma = SpannableString(",")
                    if (bookComponentInfo.isSolutionAvailable) {
                        comma.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.green_solution
                                )
                            ),
                            0,
                            comma.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spanStrBuilder.append(comma)
                }
                // The space is added after every entry, including the last, so the text always
                // ends with a space when the list is not empty.
                spanStrBuilder.append(" ")
                index++
            }


            return spanStrBuilder
        }

        /**
         * Position 0 titled "Physics" becomes "1. Physics"; a null productName gives "1. ".
         */
        internal fun bindView(position: Int, bookComponent: BookComponent) {
            // Update TextView according to Component
            itemView.findViewById<AppTextView>(R.id.tvComponentName).text =
                String.format(
                    "%d. %s", (position + 1), if (bookComponent.productName == null) "" else bookComponent.productName
                )
            itemView.findViewById<TextView>(R.id.tvComponetDetail).text =
                getBookContentDetail(bookComponent.bookComponentInfoList)

            // For a subscribed component, each action button is enabled only if its matching
            // product is present, and the cart and price views are hidden.
            if (bookComponent.isActiveSubscription) {
                itemView.findViewById<View>(R.id.layoutBookAction).visibility = View.VISIBLE
                itemView.findViewById<AppTextView>(R.id.action_button_book_read).isEnabled = bookComponent.readPackProduct != null
                itemView.findViewById<AppTextView>(R.id.action_button_book_practice).isEnabled = bookComponent.questionPackProduct != null
                itemView.findViewById<AppTextView>(R.id.action_button_book_test).isEnabled = bookComponent.testPackProduct != null
                itemView.findViewById<ToggleButton>(R.id.chkAddToCart).visibility = View.GONE
                itemView.findViewById<AppTextView>(R.id.tvPriceBefore).visibility = View.GONE
                itemView.findViewById<AppTextView>(R.id.tvPriceAfter).visibility = View.GONE
                itemView.findViewById<PassportBannerCustomView>(R.id.passportPriceBanner).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.layoutBookAction).visibility = View.GONE
            }

            // Prices and the cart toggle appear only when buying is allowed and the component has
            // no active subscription.
            if (mCanBuyBookComponent && !bookComponent.isActiveSubscription) {
                HlAppUtils.setAfterBeforePrice(
                    mContext,
                    mHasPassport,
                    itemView.findViewById(R.id.tvPriceBefore),
                    itemView.findViewById(R.id.tvPriceAfter),
                    itemView.findViewById(R.id.passportPriceBanner),
                    bookComponent.basePrice,
                    bookComponent.discountedPrice,
                    bookComponent.passportPrice
                )

                itemView.findViewById<ToggleButton>(R.id.chkAddToCart).visibility = View.VISIBLE
                itemView.findViewById<ToggleButton>(R.id.chkAddToCart)
                    .setOnCheckedChangeListener(null)
                // The listener captures this bind's position and bookComponent, so it is attached
                // again on every bind.
                itemView.findViewById<ToggleButton>(R.id.chkAddToCart)
                    .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                            mBookDetailActionListener?.onComponentCheckout(
                                adapterPosition, bookComponent, isChecked
                            )
                            // Saves the toggle state so the next bind of this position can restore
                            // it.
                            mCheckBoxStates[position] = isChecked
                            if (isChecked) {
                                // Asks the host to scroll only when the checked row is the last
                                // one and its position is not 1. With 5 rows, checking row 4
                                // scrolls; with 2 rows, the last row is position 1, so it does
                                // not.
                                if (position != 1 && position == (mDataSet.size - 1)) {
                                    mBookDetailActionListener?.scrollToPosition(position)
                                }
                            }

                        }
                    })

                // Set after the listener is attached, so a restored state that differs from the
                // view's current state also triggers onComponentCheckout.
                itemView.findViewById<ToggleButton>(R.id.chkAddToCart).isChecked =
                    mCheckBoxStates[position]
            }
        }
    }


    /**
     * Callbacks from the rows: cart toggle changes, practice or test taps (the productType is
     * "question_pack_group" or "assessment_test"), and a scroll request when the last row is
     * checked.
     */
    interface BookDetailActionListener {
        fun onComponentCheckout(pos: Int, bookComponent: BookComponent, checked: Boolean)
        fun onBookComponentTap(pos: Int, bookComponent: BookComponent, productType: String)
        fun scrollToPosition(pos: Int)
    }
}

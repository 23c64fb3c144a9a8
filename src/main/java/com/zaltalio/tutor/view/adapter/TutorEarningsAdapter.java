/*
 * Shows a tutor's earnings as a RecyclerView list: one header with gross earnings, tax deductible
 * and net payable, followed by one row per TutorEarningRow. The header takes position 0, so
 * getItemCount adds one and onBindViewHolder reads rows at position - 1. setDataset supplies the
 * rows and the three header amounts together, and each amount and row value is put through the
 * rupee_symbol_with_placeholder format. Row holders keep their layout's default styling from
 * creation so binding can restore it when a row's flags are off.
 */
package com.zaltalio.tutor.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.tutor.models.TutorEarning;
import com.zaltalio.tutor.view.customview.TutorEarningView;

import java.util.ArrayList;
import java.util.List;

public class TutorEarningsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    public static final int TYPE_ITEM = 1;    // IF the view under inflation and population is header or Item

    /**
     * After setDataset this is the caller's own list object, not a copy.
     */
    public List<TutorEarning.TutorEarningRow> mDataSet = new ArrayList<>();
    public final Context mContext;
    /**
     * Raw header amounts, put into the rupee format string only when the header is bound.
     */
    public String gross_earnings;
    public String tax_deductible;
    public String net_payable;

    /**
     * Only position 0 is the header; every other position is a row.
     */
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }


    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.tutor_earning_label)
        public AppTextView label;
        @BindView(R.id.tutor_earning_value)
        public AppTextView value;
        @BindView(R.id.top_border)
        public View topBorder;
        @BindView(R.id.bottom_border)
        public View bottomBorder;
        @BindView(R.id.plus_sign)
        public AppTextView plusSign;
        /**
         * Styling read from the freshly inflated layout before any bind changes it;
         * setUpTutorEarningRows puts these back when a row's flag is off, because a recycled
         * holder may still carry another row's styling.
         */
        private final ColorStateList defaultValueColors;
        private final int defaultTopBorderVisibility;
        private final int defaultBottomBorderVisibility;
        private final int defaultPlusSignVisibility;

        /**
         * ButterKnife.bind must run before the defaults are read, because it is what sets value,
         * topBorder, bottomBorder and plusSign.
         */
        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultValueColors = value.getTextColors();
            defaultTopBorderVisibility = topBorder.getVisibility();
            defaultBottomBorderVisibility = bottomBorder.getVisibility();
            defaultPlusSignVisibility = plusSign.getVisibility();
        }
    }

    /**
     * Header holder with the three TutorEarningView summary views.
     */
    public static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.gross_earnings)
        public TutorEarningView grossEarning;
        @BindView(R.id.net_payable)
        public TutorEarningView netPayable;
        @BindView(R.id.tax_deductible)
        public TutorEarningView taxDeductible;

        public ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public TutorEarningsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Never below 1, so the header shows even with no rows; e.g. 4 rows give 5 positions.
     */
    @Override
    public int getItemCount() {
        // One extra position for the header
        return mDataSet.size() + 1;
    }

    /**
     * Gives each of the three header views its label and a rupee-formatted amount, and gives only
     * net payable the accent color.
     */
    private void setHeaderDetails(ViewHolderHeader viewHolderHeader) {

        viewHolderHeader.grossEarning.setEarningLabel(mContext.getResources().getString(R.string.tutor_earnings_gross_earnings));
        viewHolderHeader.grossEarning.setEarningValue(String.format(mContext.getResources().getString(R.string.rupee_symbol_with_placeholder), gross_earnings));

        viewHolderHeader.netPayable.setEarningLabel(mContext.getResources().getString(R.string.tutor_earnings_net_payable));
        viewHolderHeader.netPayable.setEarningValue(String.format(mContext.getResources().getString(R.string.rupee_symbol_with_placeholder), net_payable));

        viewHolderHeader.taxDeductible.setEarningLabel(mContext.getResources().getString(R.string.tutor_earnings_tax_deductible));
        viewHolderHeader.taxDeductible.setEarningValue(String.format(mContext.getResources().getString(R.string.rupee_symbol_with_placeholder), tax_deductible));

        viewHolderHeader.netPayable.highLightColor(ContextCompat.getColor(mContext, R.color.colorAccent));
    }

    /**
     * Styling flags switch the borders, accent color and plus sign on, or back to the layout's
     * defaults when unset. Label and value are
     * set only when they are non-null, and the value is bolded and formatted with the rupee
     * placeholder.
     */
    private void setUpTutorEarningRows(ViewHolderItem viewHolder, TutorEarning.TutorEarningRow mTutorEarningRow) {

        if (mTutorEarningRow.getShowLine()) {
            viewHolder.topBorder.setVisibility(View.VISIBLE);
            viewHolder.bottomBorder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topBorder.setVisibility(viewHolder.defaultTopBorderVisibility);
            viewHolder.bottomBorder.setVisibility(viewHolder.defaultBottomBorderVisibility);
        }
        if (mTutorEarningRow.getHighLight()) {
            viewHolder.value.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            viewHolder.value.setTextColor(viewHolder.defaultValueColors);
        }

        if (mTutorEarningRow.getPlusSign()) {
            viewHolder.plusSign.setTypeface(null, Typeface.BOLD);
            viewHolder.plusSign.setText(R.string.plus_sign);
            viewHolder.plusSign.setVisibility(View.VISIBLE);
        } else {
            viewHolder.plusSign.setText("");
            viewHolder.plusSign.setVisibility(viewHolder.defaultPlusSignVisibility);
        }

        if (mTutorEarningRow.getTutorEarningLabel() != null) {
            viewHolder.label.setText(mTutorEarningRow.getTutorEarningLabel());
        }

        if (mTutorEarningRow.getTutorEarningValue() != null) {
            viewHolder.value.setTypeface(null, Typeface.BOLD);
            viewHolder.value.setText(
                    String.format(mContext.getResources().getString(R.string.rupee_symbol_with_placeholder), mTutorEarningRow.getTutorEarningValue())
            );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderItem) {
            // Rows are shifted by the header: position 1 reads index 0, and position 3 reads index
            // 2.
            TutorEarning.TutorEarningRow mTutorEarningRow = mDataSet.get(position - 1);
            ViewHolderItem viewHolder = (ViewHolderItem) holder;
            setUpTutorEarningRows(viewHolder, mTutorEarningRow);
        } else if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
            setHeaderDetails(viewHolderHeader);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only TYPE_HEADER gets the header layout; every other type becomes a row.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tutor_earnings_list_header, parent, false);
            return new ViewHolderHeader(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tutor_earnings_list_item, parent, false);
        return new ViewHolderItem(view);
    }


    /**
     * Replaces the rows and the header amounts in one call, keeping mData by reference and the
     * strings as given.
     */
    public void setDataset(List<TutorEarning.TutorEarningRow> mData, String gross_earnings, String tax_deductible, String net_payable) {
        this.mDataSet = mData;
        this.gross_earnings = gross_earnings;
        this.tax_deductible = tax_deductible;
        this.net_payable = net_payable;
    }

}

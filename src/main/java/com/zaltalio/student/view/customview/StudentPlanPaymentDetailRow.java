/*
 * A row view showing a name, a validity text and an amount. Construction inflates its layout into
 * the row and binds three text fields; setData then fills them.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentPlanPaymentDetailRow extends RelativeLayout {

    public Context mContext;
    @BindView(R.id.name)
    public AppTextView nameAppTextView;
    @BindView(R.id.validity)
    public AppTextView validityAppTextView;
    @BindView(R.id.amount)
    public AppTextView amountAppTextView;

    public StudentPlanPaymentDetailRow(Context context) {
        super(context);
        init(context);
        // mContext is assigned after init, so it is still null while the layout is inflated and
        // bound; init uses its parameter instead.
        this.mContext = context;
    }

    public StudentPlanPaymentDetailRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.mContext = context;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.layout_plan_payment_detail_row, this);
        ButterKnife.bind(this, root);
    }

    public void setData(String name, String validity, String amount) {
        nameAppTextView.setText(name);
        validityAppTextView.setText(validity);
        // The amount is inserted into a format string resource rather than shown as given. For an
        // amount of "499", the text is that resource with "499" at its placeholder.
        amountAppTextView.setText(String.format(getResources().getString(R.string.rupee_symbol_with_placeholder), amount));
    }
}

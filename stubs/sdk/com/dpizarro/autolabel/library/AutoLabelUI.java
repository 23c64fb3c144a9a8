// Stand-in for the AutoLabelUI library (com.dpizarro), which no registry serves.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows text labels that wrap onto new lines, each with a remove control. It holds at most five
 * labels, the limit its callers apply.
 */
public class AutoLabelUI extends FlexboxLayout {

    public interface OnLabelsCompletedListener {
        void onLabelsCompleted();
    }

    public interface OnLabelsEmptyListener {
        void onLabelsEmpty();
    }

    public interface OnRemoveLabelListener {
        void onRemoveLabel(View view, int position);
    }

    /**
     * The limit is fixed at five in this stub. The library's AutoLabelUI lets it be set through
     * its settings builder (withMaxLabels).
     */
    private static final int MAX_LABELS = 5;

    private OnLabelsCompletedListener labelsCompletedListener;
    private OnLabelsEmptyListener labelsEmptyListener;
    private OnRemoveLabelListener removeLabelListener;

    public AutoLabelUI(Context context) {
        super(context);
        setFlexWrap(FlexWrap.WRAP);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    /**
     * Adds a label at the end. Returns false, adding nothing, when the limit is already reached.
     */
    public boolean addLabel(String text) {
        if (getLabelsCounter() >= MAX_LABELS) {
            return false;
        }
        final Label label = new Label(getContext());
        label.setText(text);
        label.removeView.setOnClickListener(v -> {
            int position = indexOfChild(label);
            if (position < 0) {
                return;
            }
            // A remove listener decides itself whether to call removeLabel.
            if (removeLabelListener != null) {
                removeLabelListener.onRemoveLabel(label, position);
            } else {
                removeLabel(position);
            }
        });
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        addView(label, params);
        if (getLabelsCounter() == MAX_LABELS && labelsCompletedListener != null) {
            labelsCompletedListener.onLabelsCompleted();
        }
        return true;
    }

    public boolean removeLabel(int position) {
        if (position < 0 || position >= getChildCount()) {
            return false;
        }
        removeViewAt(position);
        if (getLabelsCounter() == 0 && labelsEmptyListener != null) {
            labelsEmptyListener.onLabelsEmpty();
        }
        return true;
    }

    public List<Label> getLabels() {
        List<Label> labels = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Label) {
                labels.add((Label) getChildAt(i));
            }
        }
        return labels;
    }

    public int getLabelsCounter() {
        return getLabels().size();
    }

    public void setOnLabelsCompletedListener(OnLabelsCompletedListener listener) {
        labelsCompletedListener = listener;
    }

    public void setOnLabelsEmptyListener(OnLabelsEmptyListener listener) {
        labelsEmptyListener = listener;
    }

    public void setOnRemoveLabelListener(OnRemoveLabelListener listener) {
        removeLabelListener = listener;
    }
}

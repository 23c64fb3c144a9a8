/*
 * An educator card that uses the small educator layout and inherits inflation, binding and
 * setEducator from EducatorBaseView.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltalio.R;

public class EducatorViewSmall extends EducatorBaseView {

    public EducatorViewSmall(Context context) {
        super(context);
    }

    public EducatorViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the base constructor, so it returns a constant.
     */
    @Override
    public int getLayout() {
        return R.layout.layout_educator_view_small;
    }
}

/*
 * A card for an upcoming lecture, built on BaseLectureView. It overrides getLayout to name the
 * upcoming-lecture layout and exposes its child views as public fields for callers to fill. It
 * also turns a list of strings into a row of tag chips. The matching _ViewBinding class assigns
 * the annotated fields, so they stay null until binding has run.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.utils.DisplayUtils;
import com.zaltalio.common.view.customview.AppTextView;

import java.util.ArrayList;

public class BaseUpcomingLectureView extends BaseLectureView {

    /**
     * Assigned only after the superclass constructor returns, so anything that constructor
     * triggers still sees null here.
     */
    public Context mContext;

    @BindView(R.id.lecture_name)
    public AppTextView lectureNameAppTextView;

    @BindView(R.id.lecture_topic)
    public AppTextView lectureTopicAppTextView;

    @BindView(R.id.educator_view_large)
    public EducatorViewLarge educatorViewLarge;

    @BindView(R.id.lecture_info)
    public AppTextView lectureInfoAppTextView;

    @BindView(R.id.lecture_timer)
    public LectureTimerView lectureTimerView;

    @BindView(R.id.educator_description)
    public AppTextView educatorDescription;

    @BindView(R.id.notify)
    public ImageButton notifyImageView;

    @BindView(R.id.image)
    public ImageView typeImageView;

    @BindView(R.id.chipGrpTags)
    public ChipGroup chipGrpTags;

    @BindView(R.id.layout_tag_list)
    public LinearLayout layout_tag_list;

    @BindView(R.id.passport_lock_icon)
    public ImageView passportLockIcon;

    @BindView(R.id.passport_lock_layout)
    public RelativeLayout passportLockLayout;

    public BaseUpcomingLectureView(Context context) {
        super(context);
        this.mContext = context;
    }

    public BaseUpcomingLectureView(Context context, AttributeSet set) {
        super(context, set);
        this.mContext = context;
    }

    @Override
    public void init(Context context)
    {
        super.init(context);
    }


    @Override
    public int getLayout() {
        return R.layout.layout_upcoming_lecture;
    }


    /**
     * A null or empty list hides the whole tag container. Otherwise the old chips are removed
     * first, so repeated calls replace the row rather than append to it, and each string gets its
     * own chip, duplicates included.
     */
    public void setTagList(ArrayList<String> tags) {


        if (tags==null || tags.size()==0)
        {
            layout_tag_list.setVisibility(GONE);
        }
        else
        {
            layout_tag_list.setVisibility(VISIBLE);
            chipGrpTags.removeAllViews();
            for (String tag : tags) {
                // Inflated without a parent, so the chip's size comes only from the params passed
                // to addView below.
                Chip chip = (Chip) LayoutInflater.from(getContext()).inflate(R.layout.layout_taglist_chip, null);
                chip.setClickable(false);
                // The width wraps the text and the height is fixed at 20dp, converted to pixels
                // for the current display.
                ChipGroup.LayoutParams params =
                        new ChipGroup.LayoutParams(
                                ChipGroup.LayoutParams.WRAP_CONTENT,
                                DisplayUtils.convertDpToPixel(20.0F, getContext()));
                chip.setText(tag);
                chipGrpTags.addView(chip, params);
            }
        }



    }

}

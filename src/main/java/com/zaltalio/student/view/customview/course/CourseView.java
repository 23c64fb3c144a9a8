/*
 * A course card filled from a CourseModel by populateUI, which first styles the card by enrollment
 * status. It then writes the title, duration, student count, action text, progress, ribbon,
 * educators and description. For an enrolled course the card itself is the tap target, and an
 * expand button toggles the expandable section, reporting the model to the listener once an expand
 * animation ends. Otherwise the action button is the tap target and the section is opened without
 * any button. Child views are bound in the constructor, so populateUI can run any time after
 * construction.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.CourseInterface;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.view.adapter.course.EducatorsAdapter;

import java.util.ArrayList;

public class CourseView extends RelativeLayout {

    /**
     * Set after init has run; it is read later for the educator adapter and the description text
     * views.
     */
    public Context mContext;

    @BindView(R.id.educators_list)
    public RecyclerView educatorList;

    @BindView(R.id.course_name)
    public AppTextView courseNameAppTextView;

    @BindView(R.id.course_duration)
    public AppTextView courseDurationAppTextView;

    @BindView(R.id.enrolled_students_count)
    public AppTextView enrolledStudentsCountAppTextView;

    @BindView(R.id.button)
    public AppTextView courseActionButton;

    @BindView(R.id.course_summary_layout)
    public LinearLayout courseDescriptionLinearLayout;

    @BindView(R.id.educator_heading)
    public AppTextView educatorHeading;

    @BindView(R.id.expand_button)
    public ImageButton expandButton;

    /**
     * This id comes from the com.mukesh R class rather than the app's own R.
     */
    @BindView(com.mukesh.R.id.content)
    public ExpandableRelativeLayout expandableRelativeLayout;

    @BindView(R.id.ribbon)
    public View ribbon;

    @BindView(R.id.card)
    public CardView cardView;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public CourseView(Context context) {
        super(context);
        init(context);
        mContext = context;
    }

    public CourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mContext = context;
    }


    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_course, this);
        ButterKnife.bind(this, view);
    }

    /**
     * A null or empty list hides both the heading and the list. Otherwise a fresh horizontal
     * layout manager and adapter replace whatever the list held before.
     */
    private void setupEducators(ArrayList<EducatorModel> educatorModelArrayList,CourseInterface.CourseTapListener listener) {
        if (educatorModelArrayList == null || educatorModelArrayList.isEmpty()) {
            educatorHeading.setVisibility(GONE);
            educatorList.setVisibility(GONE);
        } else {
            educatorHeading.setVisibility(VISIBLE);
            educatorList.setVisibility(VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            educatorList.setLayoutManager(layoutManager);
            EducatorsAdapter adapter = new EducatorsAdapter(mContext,educatorModelArrayList,listener);
            educatorList.setAdapter(adapter);
        }

    }

    /**
     * Enrolled styling starts from a collapsed section. The listener is removed before collapsing
     * so that a callback left by an earlier expand does not report this collapse to the tap
     * listener as an expand.
     */
    private void setupEnrolledLayouts(final CourseModel model,final CourseInterface.CourseTapListener listener) {
        expandButton.setVisibility(VISIBLE);
        courseActionButton.setBackground(getResources().getDrawable(R.drawable.action_color_black_rounded_edges));
        courseActionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_tick_white_bg,0,0,0);
        expandableRelativeLayout.setListener(null);
        expandableRelativeLayout.collapse();
        expandButton.setOnClickListener(v -> {
            // The section's current state picks the direction, so each tap flips it and swaps the
            // arrow icon to match.
            if (expandableRelativeLayout.isExpanded()) {
                expandButton.setImageResource(R.drawable.ic_down_arrow_round_grey);
                // The top padding is removed while collapsed and set to 20 pixels while expanded.
                expandableRelativeLayout.setPadding(0,0,0,0);
                expandableRelativeLayout.setListener(null);
                expandableRelativeLayout.collapse();
            }
            else {
                expandButton.setImageResource(R.drawable.ic_up_arrow_round_grey);
                expandableRelativeLayout.setPadding(0,20,0,0);
                expandableRelativeLayout.expand();
                // Attached after expand() starts. Only onAnimationEnd does anything: it passes the
                // model to the tap listener when the opening animation finishes.
                expandableRelativeLayout.setListener(new ExpandableLayoutListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        listener.expandButtonClicked(model);
                    }

                    @Override
                    public void onPreOpen() {

                    }

                    @Override
                    public void onPreClose() {

                    }

                    @Override
                    public void onOpened() {

                    }

                    @Override
                    public void onClosed() {

                    }
                });
            }
        });
    }

    private void setupNotEnrolledLayouts() {
        // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
        expandButton.setVisibility(INVISIBLE);
        expandableRelativeLayout.setListener(null);
        // This padding matches the expanded state of the enrolled toggle.
        expandableRelativeLayout.setPadding(0,20,0,0);
        courseActionButton.setBackground(getResources().getDrawable(R.drawable.action_color_accent_rounded_edges));
        courseActionButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        // The expand is posted to the current thread's message queue, so it runs only after this
        // call and the rest of populateUI have returned.
        Handler handler = new Handler();
        handler.post(() -> expandableRelativeLayout.expand());

    }

    public AppTextView getCourseActionButton() {
        return courseActionButton;
    }

    /**
     * model and its enrollment status must be non-null. The listener is captured by the click
     * handlers and by the educator adapter.
     */
    public void populateUI(final CourseModel model, final CourseInterface.CourseTapListener listener) {
        if (model.getEnrollmentStatus().isEnrolled()) {
            setupEnrolledLayouts(model,listener);
            cardView.setOnClickListener(v -> {
                listener.onCourseClicked(model);
            });
        } else {
            setupNotEnrolledLayouts();
            courseActionButton.setOnClickListener(v -> {
                listener.onCourseClicked(model);
            });
        }

        enrolledStudentsCountAppTextView.setText(model.getEnrolledStudentsCount());
        courseNameAppTextView.setText(model.getTitle());
        courseDurationAppTextView.setText(model.getDuration());
        setupEducators(model.getEducatorModelArrayList(),listener);
        courseActionButton.setText(model.getEnrollmentStatus().getButtonText());
        progressBar.setProgress(model.getProgress());
        // INVISIBLE keeps the ribbon's space in the layout whether or not it is shown.
        if (model.getEnrollmentStatus().isCurrent())
        {
            ribbon.setVisibility(VISIBLE);
        }
        else
        {
            ribbon.setVisibility(INVISIBLE);
        }
        // The layout is cleared before the paragraph view is added.
        courseDescriptionLinearLayout.removeAllViews();
        if (model.getDescriptionParagraph() != null) {
            TextView textView = new AppTextView(mContext);
            textView.setPadding(0, 0, 0, 10);
            textView.setText(model.getDescriptionParagraph());
            courseDescriptionLinearLayout.addView(textView);
        }
        if (model.getDescriptionList() != null && !model.getDescriptionList().isEmpty()) {
            // A non-empty list clears the layout a second time, so the list replaces the
            // paragraph. For example, a model with a paragraph and two list items ends up with two
            // tick rows and no paragraph. With a null or empty list, the paragraph, if any, stays.
            courseDescriptionLinearLayout.removeAllViews();
            for (String s : model.getDescriptionList()) {
                AppTextView textView = new AppTextView(mContext);
                textView.setPadding(0, 0, 0, 10);
                // List rows use 16sp text, a black tick on the left, and 10-pixel gaps below the
                // row and beside the icon.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_tick_black_bg,0,0,0);
                textView.setCompoundDrawablePadding(10);
                textView.setText(s);
                courseDescriptionLinearLayout.addView(textView);
            }
        }
    }
}

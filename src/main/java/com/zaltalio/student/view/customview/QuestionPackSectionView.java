/*
 * Shows a titled horizontal list of question packs with a view all link. setUpViews stores the
 * type and heading, fills the heading and the list, and shows or hides the link depending on where
 * the section is placed. The three-argument form also stores a topic id. Tapping view all sends an
 * analytics event and opens one of two list screens, chosen by whether a topic id is set. Pack
 * taps from the adapter go to the listener given to setOnQuestionPackViewActionButtonTap. The
 * lambda reads that field at tap time, so the listener can be set before or after setPacks.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.QuestionPackTapListener;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.QuestionPackSectionModel;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.view.activity.StudentContinuePracticingListActivity;
import com.zaltalio.student.view.activity.StudentContinuePracticingListActivityV2;
import com.zaltalio.student.view.adapter.QuestionPackSectionAdapter;

import java.util.ArrayList;

public class QuestionPackSectionView extends RelativeLayout {

    @BindView(R.id.heading)
    public AppTextView headingAppTextView;
    /**
     * This id comes from the com.zaltalio.now R class, not the com.zaltalio R class used for the
     * other ids.
     */
    @BindView(com.zaltalio.now.R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.view_all)
    public AppTextView viewAllAppTextView;
    public Context context;

    public QuestionPackTapListener questionPackTapListener;

    public int type;

    /**
     * The empty default for mTopicId selects the older list screen. heading stays null until
     * setUpViews runs.
     */
    public String mTopicId = "",heading;

    public QuestionPackSectionView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public QuestionPackSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.layout_question_pack_section, this);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.view_all)
    public void goToQuestionPackListActivity(){
        AnalyticsUtils.trackStudentClickedViewAllInQuestionPackStore(heading);
        // A null topic id passed to the three-argument setUpViews would make this isEmpty call
        // throw. An empty one takes the older screen, which receives the type and heading as
        // intent extras.
        if(mTopicId.isEmpty())
        {
            Intent i = new Intent(context, StudentContinuePracticingListActivity.class);
            i.putExtra("question_pack_type", type);
            i.putExtra("question_pack_heading", heading);
            context.startActivity(i);
        }
        else
        {
            // With a topic id set, the V2 screen is started through its own static helper with the
            // type, heading and topic id.
            StudentContinuePracticingListActivityV2.startActivity(context, type, heading, mTopicId);
        }
    }

    public void setUpViews(QuestionPackSectionModel questionPackSectionModel, String where)
    {
        this.type = questionPackSectionModel.getType();
        this.heading = questionPackSectionModel.getHeading();
        setHeadingText(questionPackSectionModel.getHeading());
        setPacks(questionPackSectionModel.getQuestionPacks());
        // where must not be null, because a switch on a null String throws. Any value other than
        // the two cases leaves the link's visibility unchanged.
        switch (where)
        {
            case "question_pack_section_live_course":{
                viewAllAppTextView.setVisibility(GONE);
                break;
            }
            case "question_pack_section_practice_tab":{
                viewAllAppTextView.setVisibility(VISIBLE);
                break;
            }
        }
    }

    /**
     * Same as the two-argument form except that it stores topicId, which later sends view all to
     * the V2 list screen.
     */
    public void setUpViews(QuestionPackSectionModel questionPackSectionModel, String where, String topicId)
    {
        this.type = questionPackSectionModel.getType();
        this.mTopicId = topicId;
        this.heading = questionPackSectionModel.getHeading();
        setHeadingText(questionPackSectionModel.getHeading());
        setPacks(questionPackSectionModel.getQuestionPacks());
        switch (where)
        {
            case "question_pack_section_live_course":{
                viewAllAppTextView.setVisibility(GONE);
                break;
            }
            case "question_pack_section_practice_tab":{
                viewAllAppTextView.setVisibility(VISIBLE);
                break;
            }
        }
    }

    public void setHeadingText(String heading)
    {
        headingAppTextView.setText(heading);
    }

    public void setOnQuestionPackViewActionButtonTap(QuestionPackTapListener questionPackTapListener)
    {
        this.questionPackTapListener = questionPackTapListener;
    }

    public void setPacks(ArrayList<QuestionPackModel> packs)
    {
        recyclerView.hasFixedSize();
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new GenericListDecorator(15, 0, 0, 15));
        // Each call builds a new adapter for the given list and replaces the previous one set on
        // the RecyclerView.
        QuestionPackSectionAdapter questionPackSectionAdapter = new QuestionPackSectionAdapter(context, packs);
        questionPackSectionAdapter.setQuestionPackActionButtonTapListener(pack -> {
            if(questionPackTapListener != null)
            {
                // Only the tapped pack is forwarded; the second argument is always null from this
                // section.
                questionPackTapListener.onQuestionPackTap(pack, null);
            }
        });
        recyclerView.setAdapter(questionPackSectionAdapter);
    }
}

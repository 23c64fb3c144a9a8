/*
 * Shows a paged list of past lessons in a RecyclerView. setDataSet either replaces the list for
 * page 0 or appends later pages and reports the inserted range. onBindViewHolder fills each row
 * from a BaseLessonModel. It uses the stored user type, read on every bind, to choose between a
 * tutor-facing layout, with a re-initiate button and status-dependent transcript availability, and
 * a student-name layout. Taps on the transcript and confirmed re-initiations are passed to
 * PreviousLessonTapListener; a null listener makes both taps no-ops.
 */
package com.zaltalio.common.view.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.models.BaseLessonModel;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.fragment.AppDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom adapter for the previous lesson list.
 */

public class PreviousLessonsAdapter extends RecyclerView.Adapter<PreviousLessonsAdapter.ViewHolder> {

    //Previous lesson dataset.
    public List<BaseLessonModel> lessons = new ArrayList<>();

    /**
     * Also used as the FragmentActivity that hosts the confirmation dialog, so it must be one for
     * the re-initiate tap to work.
     */
    public final Context context;
    public final PreviousLessonTapListener listener;

    public PreviousLessonsAdapter(Context context, PreviousLessonTapListener previousLessonTapListener) {
        this.context = context;
        listener = previousLessonTapListener;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chapter_name)
        public AppTextView chapterNameTextView;
        @BindView(R.id.subject_name)
        public AppTextView subjectNameTextView;
        @BindView(R.id.date)
        public AppTextView dateTextView;
        @BindView(R.id.recipient_name)
        public AppTextView recipientNameTextView;
        @BindView(R.id.lesson_duration)
        public AppTextView lessonDuration;
        @BindView(R.id.chat_transcript)
        public AppTextView chatTranscriptTextView;
        @BindView(R.id.wrapLayout)
        public RelativeLayout wrapLayout;
        @BindView(R.id.lesson_id)
        public AppTextView lessonIdTextView;
        @BindView(R.id.recipient_header)
        public AppTextView recipientHeaderTextView;
        @BindView(R.id.reinitiate_lesson)
        public AppTextView reInitiateLessonTextView;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_previous_lesson_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    /**
     * Unlike getItemCount, this returns 0 rather than throwing if lessons has been set to null.
     */
    public int getDataSetCount() {
        if(lessons == null) return 0;
        return lessons.size();
    }

    /**
     * The same list object is always kept. Page 0 clears and refills it, while any other page
     * appends and notifies only the new range. For example, 20 loaded items plus a page of 10
     * gives notifyItemRangeInserted(20, 10). A null rawList makes addAll throw.
     */
    public void setDataSet(List<BaseLessonModel> rawList, int pageNumber) {
        if (pageNumber == 0) {
            lessons.clear();
            lessons.addAll(rawList);
        } else {
            int prevSize = lessons.size();
            lessons.addAll(rawList);
            notifyItemRangeInserted(prevSize, lessons.size() - prevSize);
        }
    }

    /**
     * For example, "45" gives "45 Minutes", and null gives the localized not-available text.
     */
    public final String formatDuration(final String minutes) {
        return minutes != null ? minutes + " Minutes" : context.getString(R.string.textview_duration_not_available);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BaseLessonModel lesson = lessons.get(position);
        // A non-empty chapter is shown with a trailing " | " separator before the subject, for
        // example "Algebra | ". Otherwise the view is hidden so the subject starts the line.
        if (lesson.getChapter() != null && !lesson.getChapter().isEmpty()) {
            holder.chapterNameTextView.setVisibility(View.VISIBLE);
            String chapter = lesson.getChapter() + " | ";
            holder.chapterNameTextView.setText(chapter);
        } else {
            holder.chapterNameTextView.setVisibility(View.GONE);        }
        holder.subjectNameTextView.setText(lesson.getSubject());
        holder.dateTextView.setText(lesson.getCreatedDay());
        // Looked up on every bind with a null default; comparing from the literal side means a
        // missing value simply falls to the else branch.
        String type = PreferencesUtils.getString(context, "usertype", null);
        if ("0".equals(type)) {
            holder.reInitiateLessonTextView.setVisibility(View.VISIBLE);
            // The action runs only after the user confirms in a two-button dialog: the left button
            // just dismisses, and the right one dismisses and then notifies the listener. The
            // dialog is shown through the context cast to FragmentActivity.
            holder.reInitiateLessonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppDialog.construct(
                            2,
                            context.getString(R.string.textview_title_connect_to_tutor),
                            context.getString(R.string.alert_dialog_message_connect_to_tutor_from_previous_lesson),
                            context.getString(R.string.button_text_no),
                            context.getString(R.string.button_text_yes),
                            0,
                            new AppDialog.TwoButtonDialogListener() {
                                @Override
                                public void onDialogLeftButtonClick(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onDialogRightButtonClick(Dialog dialog) {
                                    dialog.dismiss();
                                    if (listener != null) {
                                        listener.onReinitiateLessonTap(lesson);
                                    }
                                }
                            }
                    ).show(((FragmentActivity) context).getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
                }
            });
            // The status string is parsed to an int here, so a null or non-numeric status throws
            // NumberFormatException during binding.
            final int status = Integer.valueOf(lesson.getLessonStatus());
            // Lessons in these states have no tutor and no chat transcript
            if (status == 0 ||
                    status == 1 ||
                    status == 2 ||
                    status == 8 ||
                    status == 15 ||
                    status == 100 ||
                    status == 101
                    ) {
                holder.recipientHeaderTextView.setVisibility(View.GONE);
                holder.recipientNameTextView.setVisibility(View.GONE);
                holder.chatTranscriptTextView.setBackgroundResource(R.drawable.action_color_dark_grey_rounded_edges);
                holder.chatTranscriptTextView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                holder.chatTranscriptTextView.setText(context.getResources().getString(R.string.textview_chat_transcript_not_available));
                holder.chatTranscriptTextView.setEnabled(false);
            } else {
                // Every other status shows the tutor name and turns the transcript view into an
                // enabled action styled with the accent colour.
                holder.recipientHeaderTextView.setVisibility(View.VISIBLE);
                holder.recipientNameTextView.setVisibility(View.VISIBLE);
                holder.recipientHeaderTextView.setText(context.getString(R.string.textview_previous_lessons_tutor));
                holder.recipientNameTextView.setText(lesson.getTutorName());
                holder.chatTranscriptTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.chatTranscriptTextView.setBackgroundResource(R.drawable.action_color_white_rounded_edges);
                holder.chatTranscriptTextView.setText(context.getResources().getString(R.string.textview_chat_transcript));
                holder.chatTranscriptTextView.setEnabled(true);
            }
        } else {
            // For other user types the row shows the student, widens the transcript view by
            // changing its LinearLayout weight, and hides the re-initiate action. The cast
            // requires the transcript view's parent to be a LinearLayout.
            holder.recipientHeaderTextView.setText(context.getString(R.string.textview_previous_lessons_student));
            holder.recipientNameTextView.setText(lesson.getStudentName());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.chatTranscriptTextView.getLayoutParams();
            params.weight = 18;
            holder.chatTranscriptTextView.setLayoutParams(params);
            holder.chatTranscriptTextView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            holder.chatTranscriptTextView.setBackgroundResource(R.drawable.action_color_accent_rounded_edges);
            holder.reInitiateLessonTextView.setVisibility(View.GONE);
        }
        holder.lessonDuration.setText(formatDuration(lesson.getTimeTaken()));
        // The listener is set for every status, but Android delivers no click while the view is
        // disabled, which is the transcript-not-available case above.
        holder.chatTranscriptTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTap(v, lesson);
                }
            }
        });
        holder.lessonIdTextView.setText(lesson.getId());
    }

    /**
     * onTap is fired from the transcript view with the tapped view. onReinitiateLessonTap is fired
     * only after the dialog's right button is pressed.
     */
    public interface PreviousLessonTapListener {
        void onTap(View view, BaseLessonModel baseLessonModel);
        void onReinitiateLessonTap(BaseLessonModel baseLessonModel);
    }
}

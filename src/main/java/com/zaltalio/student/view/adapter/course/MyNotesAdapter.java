/*
 * Shows saved notes in a RecyclerView, one row per HLPlayerBookMarkModel. Each row shows the
 * lecture title, a topic-and-subject line, the note text, its creation date and two buttons.
 * Callers replace or extend the list through setDataset and refresh one row through updateItem.
 * onBindViewHolder fills a row with setLectureData, then setNotesData, then setClickListeners.
 * Every branch of the two data setters writes both of its text views, so a recycled row never
 * keeps an earlier item's text. Button taps pass the row's model to the MyNotesInterface given at
 * construction, which may be null.
 */
package com.zaltalio.student.view.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.zaltalio.student.models.course.BaseLectureModel;

import java.util.ArrayList;

public class MyNotesAdapter extends RecyclerView.Adapter<MyNotesAdapter.MyNotesVH> {

    /**
     * Created empty in the constructor and then changed in place by setDataset and updateItem, so
     * row positions always index this list.
     */
    public ArrayList<HLPlayerBookMarkModel> dataset;
    public HLPLayerInterfaces.MyNotesInterface myNotesInterface;
    public Context context;

    public MyNotesAdapter(Context context, HLPLayerInterfaces.MyNotesInterface myNotesInterface) {
        this.dataset = new ArrayList<>();
        this.context = context;
        this.myNotesInterface = myNotesInterface;
    }

    /**
     * Listeners are set again on every bind so each tap reports the model now shown in the row.
     * The interface is null-checked at tap time, so a null interface just makes the buttons do
     * nothing.
     */
    private void setClickListeners(MyNotesVH holder, HLPlayerBookMarkModel model) {
        holder.connectTutorAppbutton.setOnClickListener(v -> {
            if (myNotesInterface != null) {
                myNotesInterface.onConnectTutorTap(model);
            }
        });

        holder.editNoteButton.setOnClickListener(v -> {
            if (myNotesInterface != null) {
                myNotesInterface.onEditNotesTap(model);
            }
        });
    }

    private void setLectureData(MyNotesVH holder, HLPlayerBookMarkModel model) {
        // Lecture text is filled only when the metadata, its lecture model and its course model
        // are all present. Otherwise both lecture views are emptied.
        if (model.getMetadata() != null && model.getMetadata().getLectureModel() != null && model.getMetadata().getCourseModel() != null) {
            BaseLectureModel lectureModel = model.getMetadata().getLectureModel();
            holder.lectureNameTextView.setText(lectureModel.getTitle());

            // The resource string is a format pattern that receives the topic name first and the
            // subject name second.
            String showTopicAndSubject = String.format(context.getResources().getString(R.string.lecture_topic_subject), lectureModel.getTopicName(), lectureModel.getSubjectName());
            holder.lectureTopicTextView.setText(showTopicAndSubject);
        } else {
            holder.lectureNameTextView.setText("");
            holder.lectureTopicTextView.setText("");
        }
    }

    /**
     * Notes text is set only when it is non-empty. A creation time of 0 counts as unset and clears
     * the date view.
     */
    private void setNotesData(MyNotesVH holder, HLPlayerBookMarkModel model) {
        if (model.getNotes() != null && !model.getNotes().isEmpty()) {
            holder.notesTextView.setText(model.getNotes());

            if (model.getNotesCreated() != 0) {
                String dateText = DateAndTimeUtils.formatMyNotesTime(model.getNotesCreated());
                holder.dateTextView.setText(dateText);
            } else {
                holder.dateTextView.setText("");
            }
        } else {
            holder.notesTextView.setText("");
            holder.dateTextView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * Treats a null list the same as an empty one, so callers can test for an empty state without
     * their own null check.
     */
    public boolean isEmpty() {
        return (dataset == null || dataset.isEmpty());
    }

    /**
     * An offset of 0 replaces all rows and redraws the whole list. Any other offset appends the
     * new rows and reports only their range. For example, with 20 rows shown and 10 arriving,
     * notifyItemRangeInserted(20, 10) is called. Inside this method the plain name dataset is the
     * argument, not the field. A null argument makes addAll throw.
     */
    public void setDataset(ArrayList<HLPlayerBookMarkModel> dataset, long offset) {
        if (offset == 0) {
            this.dataset.clear();
            this.dataset.addAll(dataset);
            notifyDataSetChanged();

        } else {
            int start = this.dataset.size();
            this.dataset.addAll(dataset);
            notifyItemRangeInserted(start, dataset.size());
        }
    }

    /**
     * The row is found through the model's equals method. If no row matches, nothing changes. If
     * one does, it is replaced by the passed instance and only that row is rebound.
     */
    public void updateItem(HLPlayerBookMarkModel model) {
        int index = dataset.indexOf(model);

        if (index != -1) {
            dataset.set(index, model);
            notifyItemChanged(index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyNotesVH holder, int position) {
        HLPlayerBookMarkModel model = dataset.get(position);

        setLectureData(holder, model);
        setNotesData(holder, model);
        setClickListeners(holder, model);
    }

    @NonNull
    @Override
    public MyNotesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with the parent but not attached to it, so it gets the parent's
        // layout params while the RecyclerView stays in charge of attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_notes_list_item, parent, false);
        return new MyNotesVH(view);
    }

    /**
     * Static holder whose view fields are filled by ButterKnife.bind in its constructor.
     */
    public static class MyNotesVH extends RecyclerView.ViewHolder {
        @BindView(R.id.lecture_name)
        public AppTextView lectureNameTextView;
        @BindView(R.id.lecture_topic)
        public AppTextView lectureTopicTextView;
        @BindView(R.id.date)
        public AppTextView dateTextView;
        @BindView(R.id.notes_textview)
        public AppTextView notesTextView;
        @BindView(R.id.connect_tutor_button)
        public AppButton connectTutorAppbutton;
        @BindView(R.id.edit_note_button)
        public AppButton editNoteButton;

        public MyNotesVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

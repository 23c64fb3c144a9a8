/*
 * Shows the notes stored on one lecture bookmark, lets the user write or edit them in a bottom
 * sheet, and can forward them as a question to a tutor screen. newInstance packs the course id,
 * lecture id and bookmark into the arguments, and onCreate reads them back along with the saved
 * username and the app's CourseApp. onCreateView binds the views and renders them. Taps on the
 * empty view or the edit button open the sheet, whose result goes through saveNote to CourseApp
 * and then back into updateNotesView.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.firebase.firestore.courses.handler.CourseApp;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.events.HLPLayerScreenActionEvent;
import com.zaltalio.student.utils.HLPlayerUtils;
import com.zaltalio.student.utils.IntentUtils;

public class HLPlayerClassNotesFragment extends BaseFragment {

    @BindView(R.id.notes_textview)
    public AppTextView notesTextView;
    @BindView(R.id.content_card_view)
    public CardView contentCardView;
    @BindView(R.id.empty_content_view)
    public LinearLayout emptyContentView;

    /**
     * Read from the arguments in onCreate; stays null when no arguments were set, a case
     * updateNotesView handles by posting a bus event instead of rendering.
     */
    public HLPlayerBookMarkModel bookmarkModel;
    /**
     * Remain 0 when the fragment has no arguments; here they are only passed to analytics calls.
     */
    public int courseId = 0, lectureId=0;
    public CourseApp courseApp;
    /**
     * Read from preferences under "username", null if absent, and passed as the owner when saving
     * notes.
     */
    public String userName;


    public HLPlayerClassNotesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the empty constructor so that onCreate finds the ids and bookmark under
     * the keys it reads.
     */
    public static HLPlayerClassNotesFragment newInstance(int courseId, int lectureId, HLPlayerBookMarkModel bookMarkModel) {
        HLPlayerClassNotesFragment fragment = new HLPlayerClassNotesFragment();
        Bundle args = new Bundle();
        args.putInt("course_id", courseId);
        args.putInt("lecture_id", lectureId);
        args.putParcelable("bookmark", bookMarkModel);
        fragment.setArguments(args);
        return fragment;
    }

    public final void showAddNoteSheet() {
        // The sheet starts with the current notes text; its listener saves the edited text and
        // then closes the sheet.
        AddClassNoteBottomSheetFragment addClassNoteBottomSheetFragment = new AddClassNoteBottomSheetFragment().newInstance(bookmarkModel.getNotes());
        addClassNoteBottomSheetFragment.setNoteListener(updatedNote -> {
            saveNote(updatedNote);
            addClassNoteBottomSheetFragment.dismiss();
        });
        addClassNoteBottomSheetFragment.show(getChildFragmentManager(), addClassNoteBottomSheetFragment.getTag());
    }

    public final void updateNotesView() {

        // Without a bookmark nothing can be rendered, so a screen action event with code 13 is
        // posted on the bus and the views keep their current state.
        if(bookmarkModel == null){
            BusProvider.getInstance().post(new HLPLayerScreenActionEvent(13));
            return;
        }
        // Only null counts as empty here: an empty string still shows the card with blank text,
        // while onConnectTutorButton treats it as no notes.
        if (bookmarkModel.getNotes() != null) {
            //Can ignore null pointer here, as we are making sure that bookmark is not null in above condition.
            contentCardView.setVisibility(View.VISIBLE);
            emptyContentView.setVisibility(View.GONE);
            notesTextView.setText(bookmarkModel.getNotes());
        } else {
            contentCardView.setVisibility(View.GONE);
            emptyContentView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.connect_tutor_button)
    public void onConnectTutorButton() {
        // Null and empty notes both show a toast; otherwise the notes text becomes the
        // question_text extra of the doubt screen intent.
        if (bookmarkModel.getNotes() != null && !bookmarkModel.getNotes().isEmpty()) {
            AnalyticsUtils.trackUserClickedConnectTutorOnNote(courseId, lectureId);
            Intent intent = IntentUtils.getDoubtIntentFromStart(getActivity());
            intent.putExtra("question_text", bookmarkModel.getNotes());
            startActivity(intent);
        } else {
            MsgUtils.displayToast(getActivity(), R.string.message_empty_notes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userName = PreferencesUtils.getString(getActivity(), "username", null);
            courseId = getArguments().getInt("course_id");
            lectureId = getArguments().getInt("lecture_id");
            bookmarkModel = getArguments().getParcelable("bookmark");
            courseApp = ZaltaLioApp.get().getCourseApp();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hl_player_class_notes, container, false);
        // Binding must happen before updateNotesView, which writes to the bound views.
        ButterKnife.bind(this, rootView);
        updateNotesView();
        return rootView;
    }

    @OnClick(R.id.edit_note_button)
    public void onEditNoteButtonTap() {
        AnalyticsUtils.trackUserEditedNote(courseId, lectureId);
        showAddNoteSheet();
    }


    @OnClick(R.id.empty_content_view)
    public void onEmptyContentViewTap() {
        AnalyticsUtils.trackUserAddedNote(courseId, lectureId);
        showAddNoteSheet();
    }

    public final void saveNote(String updatedNote) {

        // HLPlayerUtils builds the bookmark carrying the new text, and that result is what
        // CourseApp stores; the view is then redrawn from the bookmarkModel field.
        final HLPlayerBookMarkModel  updatedBookMarkedModel  = HLPlayerUtils.getUpdatedNotes( bookmarkModel,updatedNote);

        courseApp.saveNotesForBookmark(userName, updatedBookMarkedModel);

        updateNotesView();
    }
}

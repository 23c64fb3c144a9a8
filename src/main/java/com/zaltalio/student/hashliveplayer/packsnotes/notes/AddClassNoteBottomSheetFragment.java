/*
 * Bottom sheet for writing or editing a class note. It takes any existing text from the "notes"
 * argument in onCreate, shows it in onCreateView, and when the button is tapped passes non-empty
 * text to the listener set with setNoteListener. Empty text shows a toast and nothing is sent.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaltalio.R;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;

import java.util.Objects;

public class AddClassNoteBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Starts as an empty string; onCreate replaces it only when arguments were supplied.
     */
    private String notes = "";
    @BindView(R.id.write_note_edittext)
    AppEditTextView writeNoteEditText;
    @BindView(R.id.add_note_button)
    AppButton addNoteButton;

    public AddClassNoteBottomSheetFragment() {
        // Required empty public constructor
    }
    private HLPLayerInterfaces.AddNotesInterface listener;

    /**
     * Places the cursor after the existing text. Null and empty notes both get the add-note label;
     * any other text gets the save label.
     */
    private void updateViews(){

         writeNoteEditText.setText(notes);
         writeNoteEditText.setSelection(writeNoteEditText.getText().length());

        if(notes!=null&&!notes.isEmpty())
         addNoteButton.setText(Objects.requireNonNull(getActivity()).getString(R.string.button_text_save));
        else
            addNoteButton.setText(Objects.requireNonNull(getActivity()).getString(R.string.button_text_add_note));

    }

    /**
     * Held only in a field rather than in the arguments; while it is null, taps with text send
     * nothing.
     */
    public void setNoteListener(HLPLayerInterfaces.AddNotesInterface notesListener){
        this.listener=notesListener;
    }

    /**
     * Creates and returns a separate fragment carrying the text under "notes"; the instance it is
     * called on is left unchanged.
     */
    public AddClassNoteBottomSheetFragment newInstance(String notes) {
        AddClassNoteBottomSheetFragment fragment = new AddClassNoteBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("notes",notes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            notes = getArguments().getString("notes");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_class_note_bottom_sheet, container, false);
        // Fields must be bound before updateViews touches them.
        ButterKnife.bind(this, view);
        updateViews();
        return view;
    }

    @OnClick(R.id.add_note_button)
    void onAddNoteButton() {
        // Whitespace-only text is not empty, so it is passed to the listener as it is.
        String no=writeNoteEditText.getText().toString();
        if(!no.isEmpty()){
            if(listener!=null){
                listener.onSaveNotesTap(no);
            }
        }else{
            MsgUtils.displayToast(getActivity(), R.string.message_empty_notes);
        }


    }

}

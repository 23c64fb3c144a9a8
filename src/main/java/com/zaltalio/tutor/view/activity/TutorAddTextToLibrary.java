package com.zaltalio.tutor.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.Label;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorAddAssetEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * This is the Activity class for Teacher to add a text asset to the library.
 */
public class TutorAddTextToLibrary extends BaseActivity {
  @BindView(R.id.tagsLayout)
  public AutoLabelUI mAutoLabel;
  @BindView(R.id.switchPublic)
  public SwitchCompat switchVisibility;
  @BindView(R.id.etTag)
  public AppEditTextView etTag;
  @BindView(R.id.textAsset)
  public AppEditTextView textAsset;
  @BindView(R.id.add_tag_button)
  public AppButton add_tag_button;
  @BindView(R.id.char_counter)
  public AppTextView charCounter;
  public String userId;
  public ArrayList<String> labels;
  public boolean isPublic = false;

  /**
   * Checks if tag has duplicate entry.
   *
   * @param tagToBeAdded Tag to be added.
   * @return Status of duplicate check.
   */
  private boolean checkIfDuplicateTag(String tagToBeAdded) {
    return labels.contains(tagToBeAdded);
  }

  /**
   * This method disables 'add tag' button with changed theme colour.
   */
  private void disableAddTagButton() {
    add_tag_button.setBackgroundResource(R.color.colorPrimary);
  }

  /**
   * This method enables 'add tag' button.
   */
  private void enableAddTagButton() {
    add_tag_button.setBackgroundResource(R.color.colorAccent);
  }

  /**
   * This method sets the result and goes back to the teacher library.
   *
   * @param resultCode Result code.
   */
  private void gotoTutorLibrary(int resultCode) {
    // setResult must come before finish for the caller to receive the code.
    setResult(resultCode);
    finish();
  }

  /**
   * This method adds label to array list and later used it in API request.
   */
  private void populateLabels() {

    labels.clear();
    for (Label label : mAutoLabel.getLabels()) labels.add(label.getText());
  }

  /**
   * This method validates and accepts input only if all required fields are provided.
   *
   * @return Validated status.
   */
  private boolean validatedAndTagged() {
    // A text of spaces alone is rejected: 3 spaces pass the length check but fail the trimmed
    // check.
    return ((mAutoLabel.getLabelsCounter() > 0) && (textAsset.length() > 0) && (textAsset.getText()
        .toString()
        .trim()
        .length() > 0));
  }

  /**
   * This method helps to convert the tag into label.
   */
  @OnClick(R.id.add_tag_button)
  public void addTag() {

    //Max limit of tags is 5.
    if (mAutoLabel.getLabelsCounter() < 5) {

      //If editText is not empty
      if (!(etTag.getText().toString().compareTo("") == 0) && !etTag.getText()
          .toString()
          .trim()
          .isEmpty()) {
        //Check if tag is already added in label
        if (checkIfDuplicateTag(etTag.getText().toString())) {
          // The duplicate check compares the raw text, so a tag differing only by spaces or case
          // is accepted.
          MsgUtils.displayToast(getApplicationContext(), R.string.dupliate_tag_error);
        } else {
          //If all okay then add Tag
          mAutoLabel.addLabel(etTag.getText().toString());
          // The list must be rebuilt right after addLabel so the next duplicate check sees the new
          // tag.
          populateLabels();
          etTag.setText("");
          View view = this.getCurrentFocus();
          if (view != null) {
            InputMethodManager immhide = (InputMethodManager) this.getSystemService(Context
                .INPUT_METHOD_SERVICE);
            immhide.hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
        }
      } else {
        MsgUtils.displayToast(getApplicationContext(), R.string.tag_empty_error);
      }
    } else {
      // With 5 tags already present, the input is cleared and no label is added.
      MsgUtils.displayToast(getApplication(), R.string.message_max_asset_warning);
      etTag.setText("");
    }

    // After the fifth tag is added, the button switches to its disabled colour, though it stays
    // clickable.
    if (mAutoLabel.getLabelsCounter() == 5) disableAddTagButton();
  }

  /**
   * This method cancels the text upload and goes back to the tutor asset library.
   */
  @OnClick(R.id.action_cancel)
  public void cancelUpload() {
    gotoTutorLibrary(RESULT_CANCELED);
  }

  /**
   * This is the entry point of this class.
   *
   * @param savedInstanceState Save an instance state from activity life cycle.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    labels = new ArrayList<>();
    userId = PreferencesUtils.getString(this, "user_id", null);
    switchVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The saved value is read only in saveToLibrary, where it becomes "public" or "private".
        isPublic = isChecked;
      }
    });

    /**
     * This method acts as a remover button to delete a specific tag.
     * Also enables 'add tag' button.
     */
    mAutoLabel.setOnRemoveLabelListener((label, position) -> {
      // Removing a tag brings the count below 5, so the button gets its enabled colour again.
      mAutoLabel.removeLabel(position);
      populateLabels();
      enableAddTagButton();
    });

    /**
     * This method displays a special message when maximum number of allowed tags are created.
     */
    mAutoLabel.setOnLabelsCompletedListener(new AutoLabelUI.OnLabelsCompletedListener() {
      @Override
      public void onLabelsCompleted() {
        MsgUtils.displayToast(getApplication(), R.string.message_max_asset_warning);
      }
    });

    // The counter starts at zero to match the empty field. It only displays the count and does not
    // block longer text.
    charCounter.setText("0 / 300");

    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do here
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This counts the full text, spaces included: 42 characters show as "42 / 300".
        charCounter.setText(String.valueOf(charSequence.length()) + " / 300");
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Nothing to do here
      }
    };
    textAsset.addTextChangedListener(textWatcher);
  }

  /**
   * This method will be executed when we succeed to upload the material to the library.
   * We also dismiss the loading dialog in this case.
   *
   * @param taskCompleted Completion of task.
   */
  @Subscribe
  public void onDataLoaded(TutorAddAssetEvent.OnLoadingFinished taskCompleted) {

    dismissProgressDialog();
    AnalyticsUtils.trackTutorUploadedAsset("text_asset");
    MsgUtils.displayToast(getApplicationContext(), R.string.success_asset_upload);
    gotoTutorLibrary(RESULT_OK);
  }

  /**
   * This method will be executed when upload fails.
   * We also dismiss the loading dialog in this case.
   *
   * @param event Event for different error codes.
   */
  @Subscribe
  public void onDataLoadingFailed(TutorAddAssetEvent.OnLoadingError event) {
    dismissProgressDialog();
    switch (event.getErrorCode()) {

      // Error code 101 leaves the screen with RESULT_CANCELED, code 102 shows the message and
      // stays open, and any other code only dismisses the dialog.
      case 101:
        gotoTutorLibrary(RESULT_CANCELED);
        break;
      case 102:

        MsgUtils.displayToast(this, event.getErrorMessage());
        break;
      default:
        break;
    }
  }

  /**
   * This method also helps to check if the material is correct and then to upload material in tutor library.
   */
  @OnClick(R.id.action_done)
  public void saveToLibrary() {
    if (!validatedAndTagged()) {
      MsgUtils.displayToast(getApplicationContext(), R.string.error_fill_details_text_asset);
    } else {
      // There is no upload or authentication step here: the request goes out at once with an empty
      // URL and the typed text.
      showProgressDialog(getString(R.string.message_uploading_text_asset));
      BusProvider.getInstance()
          .post(new TutorAddAssetEvent.OnLoadingStart(TutorAPIRequestUtil.getAddAssetParams(userId,
              isPublic ? "public" : "private", TextUtils.join(",",
                  labels), "text", "", textAsset.getText().toString())));
    }
  }

  @Override
  public int getLayoutResource() {
    return R.layout.activity_tutor_add_text_to_library;
  }
}

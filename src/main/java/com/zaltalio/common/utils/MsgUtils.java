/*
 * Builds and shows the app's dialogs and toasts through static helpers that take a Context and,
 * for interactive dialogs, a callback. Most helpers first require a non-null Context with non-null
 * resources and show nothing otherwise; the passport, tag-edit and lesson-ready dialogs skip that
 * check. Several custom-layout dialogs inflate a layout, attach it, and wire their views in a show
 * listener, so view lookups run once the dialog's content exists. Choices go back to callers as a
 * string code through AlertDialogCallback or as an object through
 * AlertDialogGenericObjectCallback.
 */
package com.zaltalio.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.Label;
import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.firebase.firestore.courses.models.LectureRating;
import com.zaltalio.firebase.firestore.courses.models.LectureReviewReason;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.zaltalio.student.utils.HLPlayerUtils;
import com.zaltalio.student.view.customview.evaluate.EvaluateTimeTableFilterItemCustomView;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import unnamed.RatingBarChangeListener;

public class MsgUtils {

  /**
   * Shows a non-cancelable two-button question. The positive button carries the button_text_no
   * label and reports "1", and the negative button carries button_text_yes and reports "2", so
   * callers must match on these codes rather than on button position. A null title leaves the
   * dialog without a title. When the context check fails, nothing is shown and the callback never
   * fires.
   */
  public static void displayConfirmationDialog(
      Context context,
      String titleText,
      @NonNull String messageText,
      final AlertDialogCallback responseCallback) {

    if (context != null && context.getResources() != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);

      if (titleText != null) {
        builder.setTitle(titleText);
      }

      builder
          .setMessage(messageText)
          .setCancelable(false)
          .setPositiveButton(
              R.string.button_text_no,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  responseCallback.onButtonClick(dialogInterface, i, "1");
                }
              })
          .setNegativeButton(
              R.string.button_text_yes,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  responseCallback.onButtonClick(dialogInterface, i, "2");
                }
              });

      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    }
  }

  /**
   * Shows a plain message that back or an outside tap can close; it has no buttons and reports
   * nothing back.
   */
  public static void displayEvaluateInfoDialog(Context context, String messageText) {

    if (context != null && context.getResources() != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);

      builder.setMessage(messageText).setCancelable(true);

      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    }
  }

  /**
   * Offers three filter choices and hands the chosen label string, not an index, to the callback,
   * then dismisses. The caller's currentFilterSelection is matched against the same localized
   * strings to preselect one item.
   */
  public static void displayEvaluateTimetableFilter(
      Context context,
      AlertDialogGenericObjectCallback callback,
      String currentFilterSelection) {
    if (context != null && context.getResources() != null) {
      final androidx.appcompat.app.AlertDialog dialog =
          new androidx.appcompat.app.AlertDialog.Builder(context).create();
      LayoutInflater inflater = LayoutInflater.from(context);
      View dialogLayout = inflater.inflate(R.layout.layout_evaluate_timetable_filter, null);
      dialog.setView(dialogLayout);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);

      // Views are found inside the show listener because an AlertDialog's content views exist only
      // once the dialog has been shown.
      dialog.setOnShowListener(
          dialogInterface -> {
            // retrieved filter strings
            String testClassesFilterText =
                context.getString(R.string.evaluate_time_table_filter_test_and_class);
            String classesFilterText =
                context.getString(R.string.evaluate_time_table_filter_classes);
            String testFilterText = context.getString(R.string.evaluate_time_table_filter_test);

            // retrieved views
            EvaluateTimeTableFilterItemCustomView testClassesFilterItem =
                dialog.findViewById(R.id.classes_test);
            EvaluateTimeTableFilterItemCustomView filterItemTest = dialog.findViewById(R.id.test);
            EvaluateTimeTableFilterItemCustomView classesFilterItem =
                dialog.findViewById(R.id.classes);

            // setup default setting for selections
            if (currentFilterSelection.contentEquals(testClassesFilterText)) {
              testClassesFilterItem.setSelection(true);
            } else if (currentFilterSelection.contentEquals(testFilterText)) {
              filterItemTest.setSelection(true);
            } else if (currentFilterSelection.contentEquals(classesFilterText)) {
              classesFilterItem.setSelection(true);
            }

            // setup text for view
            testClassesFilterItem.setText(testClassesFilterText);
            classesFilterItem.setText(classesFilterText);
            filterItemTest.setText(testFilterText);

            // setup custom action for views
            testClassesFilterItem.setOnClickListener(
                view -> {
                  callback.onButtonClick(testClassesFilterText);
                  dialog.dismiss();
                });

            classesFilterItem.setOnClickListener(
                view -> {
                  callback.onButtonClick(classesFilterText);
                  dialog.dismiss();
                });

            filterItemTest.setOnClickListener(
                view -> {
                  callback.onButtonClick(testFilterText);
                  dialog.dismiss();
                });
          });
      dialog.show();
    }
  }

  /**
   * Shows a picker with gallery, camera and doodle options that report "4", "5" and "6", with
   * which set to 0. The options do not dismiss the dialog; the callback receives it and must close
   * it itself.
   */
  public static void displayImagePickerWithDoodleDialog(
      Context context, final AlertDialogCallback responseCallback) {
    if (context != null && context.getResources() != null) {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.layout_image_picker_with_doodle);
      // The transparent window background lets the layout's own background define the visible
      // shape instead of the default dialog frame.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.show();
      LinearLayout galleryOptionLayout = dialog.findViewById(R.id.galleryoption);
      LinearLayout clickPictureOptionLayout = dialog.findViewById(R.id.clickpictureoption);
      LinearLayout clickDoodleOptionLayout = dialog.findViewById(R.id.clickdoodleoption);

      galleryOptionLayout.setOnClickListener(
          view -> responseCallback.onButtonClick(dialog, 0, "4"));
      clickPictureOptionLayout.setOnClickListener(
          view -> responseCallback.onButtonClick(dialog, 0, "5"));
      clickDoodleOptionLayout.setOnClickListener(
          view -> responseCallback.onButtonClick(dialog, 0, "6"));
    }
  }

  /**
   * Previews a chat image with "1" for adding it to the chat and "2" for cancel; as with any
   * AlertDialog button, either tap also closes the dialog.
   */
  public static void displayImagePreviewDialogInChat(
      final Context context, String imageUrl, AlertDialogCallback responseCallback) {
    if (context != null && context.getResources() != null) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder
          .setPositiveButton(
              context.getResources().getString(R.string.action_add_image_to_chat),
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  responseCallback.onButtonClick(dialog, which, "1");
                }
              })
          .setNegativeButton(
              context.getResources().getString(R.string.button_text_cancel),
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  responseCallback.onButtonClick(dialog, which, "2");
                }
              });

      final AlertDialog dialog = builder.create();
      LayoutInflater inflater = LayoutInflater.from(context);
      View dialogLayout = inflater.inflate(R.layout.layout_image_preview, null);
      dialog.setView(dialogLayout);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setOnShowListener(
          new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
              PhotoView fullImageView = dialog.findViewById(R.id.full_image_view);

              // The image is loaded once the dialog shows, through the shared Picasso instance,
              // and PhotoViewAttacher then adds pinch-zoom and pan handling to the PhotoView.
              Picasso picasso = HLImageLoader.getPicassoInstance(context);
              picasso.load(imageUrl).into(fullImageView);

              PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(fullImageView);
            }
          });
      dialog.show();
    }
  }

  /**
   * Same image preview without buttons; back or an outside tap closes it and nothing is reported
   * to the caller.
   */
  public static void displayImagePreviewDialogWithoutAction(Context context, String imageUrl) {
    if (context != null && context.getResources() != null) {
      final androidx.appcompat.app.AlertDialog dialog =
          new androidx.appcompat.app.AlertDialog.Builder(context).create();
      LayoutInflater inflater = LayoutInflater.from(context);
      View dialogLayout = inflater.inflate(R.layout.layout_image_preview, null);
      dialog.setView(dialogLayout);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);

      dialog.setOnShowListener(
          dialogInterface -> {
            PhotoView fullImageView = dialog.findViewById(R.id.full_image_view);

            Picasso picasso = HLImageLoader.getPicassoInstance(context);
            picasso.load(imageUrl).into(fullImageView);

            PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(fullImageView);
          });
      dialog.show();
    }
  }

  /**
   * Collects a star rating, an optional reason and an optional comment, and returns them in a
   * LectureRating through ratingInterface.onSubmitRatingTapped. Closing through the close icon,
   * back or an outside tap submits nothing.
   */
  public static void displayLectureFeedbackDialogue(
      Context context,
      List<LectureReviewReason> lectureReviewReasons,
      LectureRating predefinedLectureRating,
      HLPLayerInterfaces.RatingInterface ratingInterface) {

    if (context != null && context.getResources() != null) {

      // All setters below act on this new object, never on predefinedLectureRating; with no
      // preset, it starts from the no-argument LectureRating.
      final LectureRating newLectureRating =
          (predefinedLectureRating != null)
              ? new LectureRating(predefinedLectureRating)
              : new LectureRating();

      final String[] ratingMessages =
          context.getResources().getStringArray(R.array.lecture_feedback_rating_messages);

      // A one-element array, so that the chip interface below and RatingBarChangeListener can both
      // change the current reason from inside lambdas, which may only capture effectively final
      // locals; deselecting a chip stores -1.
      final int[] reasonIndex = new int[] {newLectureRating.getReason()};
      // comment and lectureRating are read once from the preset. comment is handed to the rating
      // listener, while the submitted comment is taken from the edit field.
      final String comment = newLectureRating.getComment();
      final float lectureRating = newLectureRating.getValue();
      LayoutInflater inflater = LayoutInflater.from(context);
      View dialogLayout = inflater.inflate(R.layout.layout_lecture_feedback_dialogue, null);
      final androidx.appcompat.app.AlertDialog dialog =
          new androidx.appcompat.app.AlertDialog.Builder(context).create();
      dialog.setView(dialogLayout);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);

      // Guarded because getWindow() can return null; the transparent background lets the layout's
      // own shape show.
      if (dialog.getWindow() != null) {
        dialog
            .getWindow()
            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      dialog.setOnShowListener(
          dialogInterface -> {
            ImageView closeButton = dialog.findViewById(R.id.close_button_image);
            final AppCompatRatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
            final AppTextView selectedRatingMessage = dialog.findViewById(R.id.selected_rating_message);
            final AppTextView reasonHeader = dialog.findViewById(R.id.feedback_reason_header);
            final ChipGroup reasonChipsContainer = dialog.findViewById(R.id.feedback_reason_chips);
            final AppTextView addSuggestionTextView = dialog.findViewById(R.id.add_suggestion_textview);
            final AppEditTextView addSuggestionEditText = dialog.findViewById(R.id.add_suggestion_edittext);
            final AppButton submitButton = dialog.findViewById(R.id.submit_button);

            closeButton.setOnClickListener(view -> dialog.dismiss());

            // Tapping the prompt swaps it for the edit field, whose trimmed text is what gets
            // submitted.
            addSuggestionTextView.setOnClickListener(
                view1 -> {
                  addSuggestionTextView.setVisibility(View.GONE);
                  addSuggestionEditText.setVisibility(View.VISIBLE);
                });

            final HLPLayerInterfaces.RatingReasonChipInterface ratingReasonChipInterface =
                new HLPLayerInterfaces.RatingReasonChipInterface() {
                  @Override
                  public void onReasonChipSelected(int reasonIndexVal) {
                    reasonIndex[0] = reasonIndexVal;
                  }

                  @Override
                  public void onReasonChipDeselected() {
                    reasonIndex[0] = -1;
                  }
                };

            // The listener is attached before the preset rating is applied, so setRating below
            // also reaches it, the same path a user tap takes.
            ratingBar.setOnRatingBarChangeListener(
                new RatingBarChangeListener(
                    context,
                    ratingReasonChipInterface,
                    reasonIndex,
                    comment,
                    selectedRatingMessage,
                    ratingMessages,
                    reasonChipsContainer,
                    lectureReviewReasons,
                    addSuggestionEditText,
                    addSuggestionTextView,
                    reasonHeader,
                    submitButton));

            // set rating if rating is not default
            if (lectureRating != -1.0F) {
              ratingBar.setRating(lectureRating);
            }

            submitButton.setOnClickListener(
                view15 -> {
                  // Trimmed, so input made only of spaces is submitted as an empty comment.
                  final String comment1 = addSuggestionEditText.getText().toString().trim();

                  newLectureRating.setComment(comment1);
                  newLectureRating.setReason(reasonIndex[0]);
                  // The float rating is truncated to an int, so a bar at 3.5 is stored as 3.
                  newLectureRating.setValue((int) ratingBar.getRating());

                  // With no ratingInterface the rating is dropped, but the dialog still closes.
                  if (ratingInterface != null) {
                    ratingInterface.onSubmitRatingTapped(newLectureRating);
                  }
                  dialog.dismiss();
                });
          });
      dialog.show();
    }
  }

  /**
   * Shows a non-cancelable notice with a single OK button that reports "1"; the callback runs only
   * on that tap.
   */
  public static void displayMessageDialog(
      Context context,
      String titleText,
      String messageText,
      final AlertDialogCallback responseCallback) {
    if (context != null && context.getResources() != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);

      if (titleText != null) {
        builder.setTitle(titleText);
      }

      builder
          .setMessage(messageText)
          .setCancelable(false)
          .setPositiveButton(
              R.string.button_text_okay,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  responseCallback.onButtonClick(dialogInterface, i, "1");
                }
              });

      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    }
  }

  /**
   * Offers the passport purchase with caller-supplied heading, description and button text,
   * without the usual context check. Cancel only dismisses; the unlock button dismisses first and
   * then opens PurchasePassportActivity from the same context.
   */
  public static void displayPassportRequiredDialog(
      Context context, String title, String description, String buttonText) {
    final androidx.appcompat.app.AlertDialog dialog =
        new androidx.appcompat.app.AlertDialog.Builder(context).create();
    LayoutInflater inflater = LayoutInflater.from(context);
    View dialogLayout = inflater.inflate(R.layout.layout_passport_required_for_lecture, null);
    dialog.setView(dialogLayout);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    if (dialog.getWindow() != null) {
      dialog
          .getWindow()
          .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    dialog.setOnShowListener(
        dialogInterface -> {
          AppTextView headingView = dialog.findViewById(R.id.header);
          AppTextView descriptionView = dialog.findViewById(R.id.description);
          AppTextView cancelButton = dialog.findViewById(R.id.cancel_button);
          AppTextView submitButton = dialog.findViewById(R.id.unlock_passport_button);

          headingView.setText(title);
          descriptionView.setText(description);
          submitButton.setText(buttonText);

          cancelButton.setOnClickListener(view -> dialog.dismiss());
          submitButton.setOnClickListener(
              view -> {
                dialog.dismiss();
                context.startActivity(new Intent(context, PurchasePassportActivity.class));
              });
        });
    dialog.show();
  }

  /**
   * Lets the user pick a streak action and passes one of the fixed keys "doubt", "practice",
   * "assess_test" or "lecture_list" to the callback before dismissing; callers must match these
   * exact strings.
   */
  public static void displayStreakActionDialog(Context context, AlertDialogGenericObjectCallback callback){
    if (context != null && context.getResources() != null) {
      final androidx.appcompat.app.AlertDialog dialog =
              new androidx.appcompat.app.AlertDialog.Builder(context).create();
      LayoutInflater inflater = LayoutInflater.from(context);
      View dialogLayout = inflater.inflate(R.layout.layout_streak_action_alert_dialog, null);
      dialog.setView(dialogLayout);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);

      dialog.setOnShowListener(
              dialogInterface -> {
                AppTextView clearDoubt, practiceQuestion, test, lecture;
                clearDoubt = dialog.findViewById(R.id.clear_doubt);
                practiceQuestion = dialog.findViewById(R.id.practice_question);
                test = dialog.findViewById(R.id.test);
                lecture = dialog.findViewById(R.id.lecture);


                clearDoubt.setOnClickListener(
                        view -> {
                          callback.onButtonClick("doubt");
                          dialog.dismiss();
                        });

                practiceQuestion.setOnClickListener(
                        view -> {
                          callback.onButtonClick("practice");
                          dialog.dismiss();
                        });

                test.setOnClickListener(
                        view -> {
                          callback.onButtonClick("assess_test");
                          dialog.dismiss();
                        });

                lecture.setOnClickListener(
                        view -> {
                          callback.onButtonClick("lecture_list");
                          dialog.dismiss();
                        });

              });
      dialog.show();
    }
  }

  /**
   * Edits an asset's comma-separated tags as removable labels and, on Done, passes the
   * RequestModel from TutorAPIRequestUtil.getEditAssetTagParams to the callback. removeTags
   * mirrors the shown labels and serves both the duplicate check and the joined result. The dialog
   * is not cancelable, so only Done or Cancel closes it, and there is no context check.
   */
  public static void displayTagEditDialog(
      Context context,
      String tags,
      String assetId,
      String assetType,
      AlertDialogGenericObjectCallback callback) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    LayoutInflater inflater = LayoutInflater.from(context);
    View dialogLayout = inflater.inflate(R.layout.layout_tag_edit, null);
    builder.setView(dialogLayout);
    AutoLabelUI autoLabelUI = dialogLayout.findViewById(R.id.tagLayout);
    AppButton button = dialogLayout.findViewById(R.id.add_tag_button);
    AppEditTextView editText = dialogLayout.findViewById(R.id.etTag);
    ArrayList<String> removeTags = new ArrayList<>();
    // String.split drops trailing empty pieces, so "a,b," gives two labels; pieces are kept
    // untrimmed.
    for (String s : tags.split(",")) {
      autoLabelUI.addLabel(s);
      removeTags.add(s);
    }
    builder.setPositiveButton(
        context.getResources().getString(R.string.done),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // With no labels, only a toast is shown and the callback is not called.
            if (autoLabelUI.getLabelsCounter() <= 0) {
              displayToast(
                  context, context.getResources().getString(R.string.tagsEmpty));
            } else {
              // The list is rebuilt from the labels actually shown. For example, labels "a" and
              // "b" join to "a,b" for getEditAssetTagParams, and the callback receives the
              // returned request.
              removeTags.clear();
              for (Label x : autoLabelUI.getLabels()) {
                removeTags.add(x.getText());
              }
              RequestModel requestData =
                  TutorAPIRequestUtil.getEditAssetTagParams(
                      assetId, TextUtils.join(",", removeTags), assetType);
              callback.onButtonClick(requestData);
              dialog.dismiss();
            }
          }
        });

    builder.setNegativeButton(
        context.getResources().getString(R.string.button_text_cancel),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    builder.setCancelable(false);
    final AlertDialog dialog = builder.create();
    // The dialog is captured so that a successful add can re-enable Done, which the empty-labels
    // listener disables; getButton runs only on clicks, after show() has created the buttons.
    button.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The checks run in order: fewer than five labels shown, non-empty text, text that is
            // not all whitespace, and no exact match in removeTags, which compares the raw
            // untrimmed text.
            if (autoLabelUI.getLabelsCounter() < 5) {
              if (editText
                      .getText()
                      .toString()
                      .compareTo("")
                  != 0) {
                if (!editText.getText().toString().trim().isEmpty()) {
                  if (removeTags.contains(editText.getText().toString()))
                    displayToast(
                        context,
                        R.string.dupliate_tag_error);
                  else {
                    autoLabelUI.addLabel(editText.getText().toString());
                    removeTags.add(editText.getText().toString());
                    editText.setText("");
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                  }
                } else {
                  displayToast(
                      context, R.string.tag_empty_error);
                }
              } else {
                displayToast(
                    context, R.string.tag_empty_error);
              }
            } else {
              displayToast(
                  context,
                  R.string.message_max_asset_warning);
            }
          }
        });
    // Fires when the last label goes, disabling Done until a label is added again and telling the
    // user at least one tag is needed.
    autoLabelUI.setOnLabelsEmptyListener(
        new AutoLabelUI.OnLabelsEmptyListener() {
          @Override
          public void onLabelsEmpty() {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            displayToast(
                context, context.getResources().getString(R.string.addAtleastOneTag));
          }
        });
    // The label is removed here, and removeTags is then rebuilt from the remaining labels, so the
    // duplicate check and the Done result match what is shown.
    autoLabelUI.setOnRemoveLabelListener(
        new AutoLabelUI.OnRemoveLabelListener() {

          @Override
          public void onRemoveLabel(View view, int position) {
            autoLabelUI.removeLabel(position);
            removeTags.clear();
            for (Label x : autoLabelUI.getLabels()) {
              removeTags.add(x.getText());
            }
          }
        });
    dialog.show();
  }

  /**
   * Short toast from a string resource; like the other overloads, it shows nothing when the
   * context check fails.
   */
  public static void displayToast(Context context, int resId) {
    if (context != null && context.getResources() != null) {
      Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
  }

  public static void displayToast(Context context, String message) {
    if (context != null && context.getResources() != null) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * makeText starts with LENGTH_SHORT, and setDuration then replaces it with the caller's
   * duration, such as Toast.LENGTH_LONG.
   */
  public static void displayToast(Context context, String message, int duration) {
    if (context != null && context.getResources() != null) {
      Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
      toast.setDuration(duration);
      toast.show();
    }
  }

  public static void displayToast(Context context, int resId, int duration) {
    if (context != null && context.getResources() != null) {
      Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
      toast.setDuration(duration);
      toast.show();
    }
  }

  /**
   * Here the int is a string resource id; gravity and pixel offsets place the toast, so
   * Gravity.TOP with a yOffset of 100 shows it 100 pixels below the top edge.
   */
  public static void displayToast(Context context, int message, int gravity, int xOffset,
      int yOffset) {
    if (context != null && context.getResources() != null) {
      Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
      toast.setGravity(gravity, xOffset, yOffset);
      toast.show();
    }
  }

  /**
   * Reads the stored "unsupported_version_error_msg" preference with an empty default; the
   * two-argument overload then replaces an empty message with the built-in resource text.
   */
  public static void displayUnsupportedVersionDialog(Context context) {
    String errorMessage =
        AppPreferencesUtils.getString(context, "unsupported_version_error_msg",
            "");
    displayUnsupportedVersionDialog(context, errorMessage);
  }

  public static void showImageUploadFailedToast(Context context) {
    if (context != null && context.getResources() != null) {
      Toast toast =
          Toast.makeText(
              context, context.getString(R.string.message_image_upload_failed), Toast.LENGTH_SHORT);
      toast.show();
    }
  }

  /**
   * Shows a non-cancelable panel with the given message and one connect button, without a context
   * check. The button passes the dialog, its own view id as which, and
   * "lesson_request_ready_button_type" to the callback, but does not dismiss, so the callback must
   * close the dialog.
   */
  public static void showLessonReadyDialog(final Context context, String msg,
      final AlertDialogCallback alertDialogCallback) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    LayoutInflater inflater = LayoutInflater.from(context);
    View dialogLayout = inflater.inflate(R.layout.layout_lesson_ready, null);
    builder.setView(dialogLayout);

    AppButton button = dialogLayout.findViewById(R.id.connect_to_tutor);
    AppTextView lessonReadyText = dialogLayout.findViewById(R.id.lesson_ready_text);
    lessonReadyText.setText(msg);

    builder.setCancelable(false);
    final AlertDialog dialog = builder.create();
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alertDialogCallback.onButtonClick(dialog, v.getId(), "lesson_request_ready_button_type");
      }
    });
    dialog.show();
  }

  /**
   * Shows a non-cancelable notice; a null or empty message falls back to
   * message_unsupported_version_dialog, and any other message is shown trimmed.
   */
  public static void displayUnsupportedVersionDialog(
      final Context context, String errorMessage) {
    if (context != null && context.getResources() != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(context.getString(R.string.title_unsupported_version_dialog));
      builder
          .setMessage(
              TextUtils.isEmpty(errorMessage)
                  ? context.getString(R.string.message_unsupported_version_dialog)
                  : errorMessage.trim())
          .setCancelable(false)
          .setPositiveButton(
              R.string.button_text_okay,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  // REDIRECT TO UPDATE
                  String appPackageName = context.getApplicationContext().getPackageName();
                  Uri uri = Uri.parse("market://details?id=" + appPackageName);
                  Intent goToPlayStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                  if (context.getPackageManager().queryIntentActivities(goToPlayStoreIntent, 0)
                          .size()
                      > 0) {
                    context.startActivity(goToPlayStoreIntent);
                  }
                }
              });

      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    }
  }

  /**
   * Forwards a rating change to HLPlayerUtils.handleLectureRatingBarChanged. lectureRating[0] is
   * passed as a plain int read at call time, so the callee cannot write back into the array.
   */
  public static void handleLectureRatingBarChanged(
      Context context,
      HLPLayerInterfaces.RatingReasonChipInterface ratingReasonChipInterface,
      int[] lectureRating,
      String comment,
      AppTextView selectedRatingMessageTextView,
      String[] ratingMessages,
      ChipGroup reasonChipsContainer,
      List<LectureReviewReason> lectureReviewReasons,
      AppEditTextView addSuggestionEditText,
      AppTextView addSuggestionTextView,
      AppTextView reasonHeaderTextView,
      AppButton submitButton,
      RatingBar ratingBar, float rating,
      boolean fromUser) {
    HLPlayerUtils.handleLectureRatingBarChanged(
        context,
        rating,
        ratingReasonChipInterface,
        lectureRating[0],
        comment,
        selectedRatingMessageTextView,
        ratingMessages,
        reasonChipsContainer,
        lectureReviewReasons,
        addSuggestionEditText,
        addSuggestionTextView,
        reasonHeaderTextView,
        submitButton);
  }

  /**
   * buttonType carries the codes sent by the helpers above: "1" and "2" for dialog buttons, "4" to
   * "6" for picker options, and "lesson_request_ready_button_type" for the lesson panel.
   */
  public interface AlertDialogCallback {

    void onButtonClick(DialogInterface dialog, int which, String buttonType);
  }

  /**
   * The argument is whatever the helper reports: a filter label or action key string, or the tag
   * editor's RequestModel, so receivers must check its type.
   */
  public interface AlertDialogGenericObjectCallback {

    void onButtonClick(Object dialog);
  }
}

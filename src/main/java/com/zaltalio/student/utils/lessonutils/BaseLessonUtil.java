/*
 * Shared lesson-request flow for the student app: it routes a server response or error to the next
 * screen or dialog, and holds the context those dialogs and intents use. Subclasses register on
 * the event bus and post a request. Their subscribers then call dismissProgressDialog, followed by
 * handleLessonRequestResponse or handleLessonRequestError. A response leads to a continue-lesson
 * dialog, a queue screen or the searching-tutor timer screen; an error leads to a low-balance,
 * topic, OK or error dialog, or a toast. The dialog methods cast mContext to FragmentActivity, so
 * it must hold one before any of them run.
 */
package com.zaltalio.student.utils.lessonutils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.firebase.rtdb.chat.models.ActiveLessonModel;
import com.zaltalio.student.models.FUPReached;
import com.zaltalio.student.models.StudentLessonRequestModel;
import com.zaltalio.student.view.activity.StudentChatActivity;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.StudentQueueActivity;
import com.zaltalio.student.view.activity.StudentSearchingTutorActivity;
import com.zaltalio.student.view.activity.profile.ReferAndLearnActivity;
import com.zaltalio.student.view.fragment.AppDialog;

public class BaseLessonUtil {

    /**
     * Context read by every instance dialog and navigation method. LessonUtil's builder sets it
     * directly, while ReinitiateLessonUtil copies it in during start(). It must be a
     * FragmentActivity, or the casts in the dialog methods throw.
     */
    public Context mContext;

    /**
     * Static bridges to the instance methods. The low-balance dialog listeners call them with
     * BaseLessonUtil.this, so the outer instance performs the navigation.
     */
    public static void openReferAndLearnFrom(BaseLessonUtil util, Context context) {
        util.openReferAndLearn(context);
    }

    public static void openStorePlanFrom(BaseLessonUtil util, Context context) {
        util.openStorePlan(context);
    }

    /**
     * Must run before the request event is posted, so the subclass subscribers are in place when
     * the result event arrives; each subscriber unregisters on its first result.
     */
    public void registerEventBus() {
        BusProvider.getInstance().register(this);
    }

    public void unregisterEventBus() {
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Returns false for any context that is not a BaseActivity, in which case callers go on to
     * show a new progress dialog.
     */
    public boolean isProgressDialogVisible(Context context) {
        return context instanceof BaseActivity && ((BaseActivity) context).isProgressDialogVisible();

    }

    /**
     * Does nothing for a non-BaseActivity context or for an activity that is already finishing, so
     * no dialog is attached to a closing window.
     */
    public void showProgressDialog(Context context, String message, Boolean isCancelable) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (!activity.isFinishing()) {
                activity.showProgressDialog(message, isCancelable);
            }
        }
    }

    public static void dismissProgressDialog(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDialog();
        }
    }

    /**
     * Finishes the activity at most once; a call made while it is already finishing is skipped.
     */
    public static void finish(Context context) {

        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Opens the searching-tutor timer screen with the lesson id, token, question text and queued
     * flag. FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and SINGLE_TOP
     * reuses the screen if it is already on top.
     */
    public static void goToLessonRequestTimerScreen(Context context, StudentLessonRequestModel responseModel, boolean isQueuedLessonRequest) {
        Intent timerActivityIntent = new Intent(context, StudentSearchingTutorActivity.class);
        timerActivityIntent.putExtra("lesson_id_token", responseModel.getLessonIdToken());
        timerActivityIntent.putExtra("lessonid", responseModel.getLessonId());
        timerActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The image extra is added only for a non-null, non-empty URL, so the receiver finds it
        // absent rather than empty.
        if (responseModel.getQuestionImageUrl() != null && !responseModel.getQuestionImageUrl().isEmpty()) {
            timerActivityIntent.putExtra("imageurl", responseModel.getQuestionImageUrl());
        }
        timerActivityIntent.putExtra("question_text", responseModel.getQuestionText());
        timerActivityIntent.putExtra("queued_lesson_request_extra", isQueuedLessonRequest);
        context.startActivity(timerActivityIntent);
    }


    /**
     * Asks the student to continue a lesson that is already active. The server's message, when
     * present, replaces the default resource text.
     */
    public void showActiveLessonExistsAlertDialog(final ActiveLessonModel activeLessonModel) {

        String message = mContext.getString(R.string.continue_lesson_dialog_message);

        if (activeLessonModel.getMessage() != null)
            message = activeLessonModel.getMessage();

        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (fm != null) {
            // Only the right button acts: it dismisses the dialog and opens the chat screen for
            // the active lesson, which also finishes the current activity. The left listener is
            // empty.
            AppDialog dialog = AppDialog.construct(1,
                    null, message,
                    null,
                    mContext.getResources().getString(R.string.continue_lesson_dialog_option),
                    0, false, new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogRightButtonClick(Dialog dialogInterface) {
                            dialogInterface.dismiss();
                            handleActiveLesson(mContext, activeLessonModel, StudentChatActivity.class);
                        }

                        @Override
                        public void onDialogLeftButtonClick(Dialog dialogInterface) {

                        }
                    });
            dialog.show(fm, AppConstants.APP_DIALOG_TAG);
        } else {
            handleActiveLesson(mContext, activeLessonModel, StudentChatActivity.class);
        }
    }


    /**
     * Takes the id and token from the active lesson and delegates to startLessonActivity.
     */
    public static void handleActiveLesson(Context context, ActiveLessonModel activeLessonModel, Class chatActivity) {
        String lessonId = activeLessonModel.getLessonId();
        String lessonIdToken = activeLessonModel.getLesson_id_token();
        startLessonActivity(context, chatActivity, lessonId, lessonIdToken);
    }

    public static void handleLessonStartedEvent(Context context, Class chatActivity, String lessonId, String lessonIdToken) {
        startLessonActivity(context, chatActivity, lessonId, lessonIdToken);
    }

    /**
     * Error code 101 is split by response code. 402 logs low balance and offers a plan or a
     * referral, 403 shows an OK dialog, 406 shows the topic-not-covered dialog, 500 shows a toast,
     * and any other code shows the error dialog. Error code 102 shows a toast, and any other error
     * code is ignored.
     */
    public void handleLessonRequestError(int errorCode, String errorMessage, int responseCode) {
        switch (errorCode) {
            case 101: {
                switch (responseCode) {
                    case 402: {
                        AnalyticsUtils.trackStudentLowBalance();
                        showLowBalanceDialog(errorMessage);
                        break;
                    }
                    case 403: {
                        showOkDialog(errorMessage);
                        break;
                    }
                    case 406: {
                        showTopicNotCoveredDialog(errorMessage);
                        break;
                    }
                    case 500: {
                        // The toast uses the application context rather than mContext.
                        MsgUtils.displayToast(ZaltaLioApp.get().getApplicationContext(), errorMessage);
                        break;
                    }
                    default: {
                        showErrorDialog(errorMessage);
                        break;
                    }
                }
                break;
            }
            case 102: {
                MsgUtils.displayToast(ZaltaLioApp.get().getApplicationContext(), errorMessage);
                break;
            }
        }
    }


    /**
     * Titled topic-not-covered dialog whose single okay action only dismisses it. When no fragment
     * manager exists, it falls back to a toast.
     */
    public final void showTopicNotCoveredDialog(String errorMessage) {
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (fm != null) {
            AppDialog appDialog = AppDialog.construct(1,
                    mContext.getString(R.string.reinitiate_topic_not_covered_dialog_header),
                    errorMessage, null, mContext.getResources().getString(R.string.app_dialog_okay),
                    0, new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialogInterface) {

                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });

            appDialog.show(fm, AppConstants.APP_DIALOG_TAG);
        } else {
            MsgUtils.displayToast(mContext, errorMessage);
        }
    }

    /**
     * Untitled single-action dialog showing the server message, with the same toast fallback.
     */
    public final void showOkDialog(String errorMessage) {
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (fm != null) {
            AppDialog appDialog = AppDialog.construct(1, null, errorMessage, null,
                    mContext.getResources().getString(R.string.app_dialog_okay), 0, new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialogInterface) {

                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });

            appDialog.show(fm, AppConstants.APP_DIALOG_TAG);
        } else {
            MsgUtils.displayToast(mContext, errorMessage);
        }

    }

    /**
     * A null message means a plain low-balance case with the default title and text. A non-null
     * message switches to the exam-not-covered title and uses that message as the body.
     */
    public final void showLowBalanceDialog(final String message) {
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (fm != null) {
            String title;
            String content;
            if (message == null) {
                title = mContext.getResources().getString(R.string.title_low_balance_dialog);
                content = mContext.getResources().getString(R.string.message_low_balance_dialog);
            } else {
                title = mContext.getResources().getString(R.string.title_exam_not_covered);
                content = message;
            }
            // The left button logs the referral click and opens the refer-and-learn screen. The
            // right button logs the plan click and opens the dashboard on its store plan tab. Both
            // buttons dismiss the dialog first.
            AppDialog appDialog = AppDialog.construct(2, title, content, mContext.getResources().getString(R.string.action_neutral_low_balance_dialog),
                    mContext.getResources().getString(R.string.action_positive_low_balance_dialog), 0, new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialogInterface) {
                            dialogInterface.dismiss();
                            AnalyticsUtils.trackStudentClickedReferralFromLowBalance();
                            openReferAndLearnFrom(BaseLessonUtil.this, mContext);
                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialogInterface) {
                            dialogInterface.dismiss();
                            AnalyticsUtils.trackStudentClickedBuyPlanFromLowBalance();
                            openStorePlanFrom(BaseLessonUtil.this, mContext);
                        }
                    });
            appDialog.show(fm, AppConstants.APP_DIALOG_TAG);
        } else {
            MsgUtils.displayToast(mContext, message);
        }
    }

    // handles new lesson request
    public void handleLessonRequestResponse(StudentLessonRequestModel responseModel) {
        // A null response does nothing. Review data is saved first, then exactly one route is
        // taken: an active lesson wins over a non-null getFupReached, which wins over the normal
        // timer screen.
        if (responseModel != null) {

            // save student lesson review data
            if (responseModel.getStudentLessonReviewData() != null) {
                UserSessionUtil.saveStudentLessonReviewData(mContext, responseModel.getStudentLessonReviewData());
            }

            // check if any active lesson exists
            ActiveLessonModel activeLessonModel = responseModel.getActiveLessonModel();

            if (activeLessonModel != null)
                showActiveLessonExistsAlertDialog(activeLessonModel);

            else if (responseModel.getFupReached() != null) {
                goToQueueScreen(responseModel);
            } else {
                goToLessonRequestTimerScreen(mContext, responseModel, false);
            }
        }
    }


    //go to queue screen
    public void goToQueueScreen(StudentLessonRequestModel responseModel) {
        // Requires a non-null getFupReached, which handleLessonRequestResponse checks before
        // calling. The wait time is written to preferences under queue_countdown_time_seconds,
        // while the display texts and lesson id travel as intent extras.
        Intent queueActivityIntent = new Intent(mContext, StudentQueueActivity.class);
        FUPReached fupReached = responseModel.getFupReached();
        PreferencesUtils.setString(mContext, "queue_countdown_time_seconds", fupReached.getQueueWaitTimeInSeconds());
        queueActivityIntent.putExtra("queue_header_text_extra", fupReached.getHeaderText());
        queueActivityIntent.putExtra("queue_sub_header_text_extra", fupReached.getSubHeaderText());
        queueActivityIntent.putExtra("queue_countdown_time_text_extra", fupReached.getExpectedTimeText());
        queueActivityIntent.putExtra("lesson_ready_dialog_text", fupReached.getLessonReadyText());
        queueActivityIntent.putExtra("queue_notification_text_extra", fupReached.getNotificationText());
        queueActivityIntent.putExtra("lessonid", responseModel.getLessonId());
        mContext.startActivity(queueActivityIntent);
    }


    // topics with these ids have no transcript
    public static boolean isTranscriptAvailable(String topicId) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id. Example: "7"
        // returns true, and "15" returns false.
        int topicIdNum = Integer.valueOf(topicId);
        return !(topicIdNum == 0 || topicIdNum == 1 || topicIdNum == 2
                || topicIdNum == 8 || topicIdNum == 15 || topicIdNum == 100 || topicIdNum == 101);
    }

    /**
     * Starts the given chat activity with the lesson id and token, then finishes the caller if it
     * is a BaseActivity that is not already finishing.
     */
    public static void startLessonActivity(Context context, Class chatActivity, String lessonId, String lessonIdToken) {
        Intent chatActivityIntent = new Intent(context, chatActivity);
        chatActivityIntent.putExtra("lessonid", lessonId);
        chatActivityIntent.putExtra("lesson_id_token", lessonIdToken);
        context.startActivity(chatActivityIntent);
        finish(context);
    }

    /**
     * Same single okay-button dialog as showOkDialog, reached for unmatched response codes under
     * error code 101.
     */
    public final void showErrorDialog(String errorMessage) {
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (fm != null) {
            AppDialog appDialog = AppDialog.construct(1, null, errorMessage, null,
                    mContext.getResources().getString(R.string.app_dialog_okay), 0, new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogLeftButtonClick(Dialog dialogInterface) {

                        }

                        @Override
                        public void onDialogRightButtonClick(Dialog dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });
            appDialog.show(fm, AppConstants.APP_DIALOG_TAG);
        } else {
            MsgUtils.displayToast(mContext, errorMessage);
        }
    }


    public final void openReferAndLearn(Context context) {
        Intent intent = new Intent(context, ReferAndLearnActivity.class);
        context.startActivity(intent);
    }

    public final void openStorePlan(Context context) {
        Intent intent = new Intent(context, StudentDashboardActivity.class);
        // Opens the student dashboard with select_tab_extra set to store_plan.
        intent.putExtra("select_tab_extra", "store_plan");
        context.startActivity(intent);
    }

}

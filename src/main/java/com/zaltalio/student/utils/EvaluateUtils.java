/*
 * Maps an assessment type string and a section name to the screens, texts and analytics calls of
 * the homework and test views. Type checks are exact for activity lookup, headers and tracking,
 * but substring-based in getEmptyItemModel. Unknown types fall back to homework for activities and
 * headers, and they skip tracking. Unknown sections fall back to empty text or the app name.
 */
package com.zaltalio.student.utils;

import android.content.Context;
import android.graphics.Color;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.models.evaluate.EvaluateEmptyItemModel;
import com.zaltalio.student.view.activity.evaluate.HomeWorkDetailActivity;
import com.zaltalio.student.view.activity.evaluate.HomeWorkListActivity;
import com.zaltalio.student.view.activity.evaluate.TestDetailActivity;
import com.zaltalio.student.view.activity.evaluate.TestListActivity;

/**
 * Utils class for {@link HomeWorkListActivity}, {@link TestListActivity},
 * {@link HomeWorkDetailActivity} and {@link TestDetailActivity}.
 *
 */
public class EvaluateUtils {

    /**
     * Any type other than "test", including unknown ones, returns the homework list; a null type
     * throws from the switch.
     */
    public static Class<?> getListActivity(String assessmentType) {
        switch (assessmentType) {
            case "homework":
                return HomeWorkListActivity.class;
            case "test":
                return TestListActivity.class;
            default:
                return HomeWorkListActivity.class;
        }
    }

    /**
     * Uses the same fallback as getListActivity: anything other than "test" gets the homework
     * detail screen.
     */
    public static Class<?> getDetailActivity(String assessmentType) {
        switch (assessmentType) {
            case "homework":
                return HomeWorkDetailActivity.class;
            case "test":
                return TestDetailActivity.class;
            default:
                return HomeWorkDetailActivity.class;
        }
    }


    /**
     * Picks the empty-state text by type and section. Homework is checked first with contains, so
     * a type such as "homework_test" gets homework texts. A type containing neither word uses the
     * all-assessment texts, and an unknown section sets empty text. Every branch returns the
     * EvaluateEmptyItemModel, typed as Object.
     */
    public static Object getEmptyItemModel(Context context, String section, String assessmentType) {
        EvaluateEmptyItemModel evaluateEmptyItemModel = new EvaluateEmptyItemModel();
        if (assessmentType.contains("homework")) {
            switch (section) {
                case "24_hours":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_homework_24_hours));
                    break;
                case "upcoming":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_homework_upcoming));
                    break;
                case "past":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_homework_past_due));
                    break;
                default:
                    evaluateEmptyItemModel.setText("");
                    break;
            }
            return evaluateEmptyItemModel;
        } else if (assessmentType.contains("test")) {
            switch (section) {
                case "24_hours":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_test_24_hours));
                    break;
                case "upcoming":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_test_upcoming));
                    break;
                case "past":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_test_past_due));
                    break;
                default:
                    evaluateEmptyItemModel.setText("");
                    break;
            }
            return evaluateEmptyItemModel;
        } else {
            switch (section) {
                case "24_hours":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_all_24_hours));
                    break;
                case "upcoming":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_all_upcoming));
                    break;
                case "past":
                    evaluateEmptyItemModel.setText(context.getString(R.string.textview_empty_all_past_due));
                    break;
                default:
                    evaluateEmptyItemModel.setText("");
                    break;
            }
            return evaluateEmptyItemModel;
        }
    }

    /**
     * Returns a string resource id, not the text itself; unknown sections get the app name
     * resource.
     */
    public static int getTitle(String section) {
        switch (section) {
            case "24_hours":
                return R.string.textview_evaluate_due_24_hours;
            case "upcoming":
                return R.string.textview_evaluate_upcoming;
            case "past":
                return R.string.textview_evaluate_past_due;
            default:
                return R.string.app_name;
        }
    }

    /**
     * The color comes only from the model's state color string; Color.parseColor throws
     * IllegalArgumentException on an unknown color string.
     */
    public static int getBackgroundColorBasedOnItemState(Context context, EvaluateBaseModel model) {
        return Color.parseColor(model.getStateColor());
    }

    public static String getMarkDistHeader(Context context, String assessmentType) {
        // contentEquals needs an exact match: only "test" gets the test header, and every other
        // type, including "homework", gets the homework header.
        if (assessmentType.contentEquals("test")) {
            return context.getString(R.string.textview_evaluate_mark_dist_header_test);
        } else {
            return context.getString(R.string.textview_evaluate_mark_dist_header_homework);
        }
    }

    public static void trackActionButtonClickedFromDetail(EvaluateBaseModel model) {
        // Types other than exactly "homework" or "test" are not tracked.
        if (model.getEvaluateType().contentEquals("homework")) {
            AnalyticsUtils.trackStudentClickedHomeworkDetailActionButton(model.getEvaluateState(), model.getAssignmentId());
        } else if (model.getEvaluateType().contentEquals("test")) {
            AnalyticsUtils.trackStudentClickedTestDetailActionButton(model.getEvaluateState(), model.getAssignmentId());
        }
    }

    public static void trackCardClicked(String evaluateType, String assignmentId) {
        // Uses the same exact-match dispatch as the detail button tracking; other types send
        // nothing.
        if (evaluateType.contentEquals("homework")) {
            AnalyticsUtils.trackStudentClickedHomeworkCard(assignmentId);
        } else if (evaluateType.contentEquals("test")) {
            AnalyticsUtils.trackStudentClickedOnTestCard(assignmentId);
        }
    }

    public static void trackDetailActivityClosed(String evaluateType, String assignmentId) {
        // Uses the same exact-match dispatch as trackCardClicked.
        if (evaluateType.contentEquals("homework")) {
            AnalyticsUtils.trackHomeworkDetailClosed(assignmentId);
        } else if (evaluateType.contentEquals("test")) {
            AnalyticsUtils.trackTestDetailClosed(assignmentId);
        }
    }

    /**
     * Tracks a failed status check for the clicked action button of a homework or test.
     *
     * @param evaluateType     type of assignment tracking
     * @param evaluateId       id of assignment tracking
     * @param clickedCTAstatus action button status which app has at the time
     */
    public static void trackStatusCheckFailedWithActionButton(String evaluateType, String evaluateId, String clickedCTAstatus) {
        // The trackers take the status first and the id second, the reverse of this method's
        // parameter order.
        if (evaluateType.contentEquals("homework")) {
            AnalyticsUtils.trackStatusCheckFailedWithHomeworkActionButton(clickedCTAstatus, evaluateId);
        } else if (evaluateType.contentEquals("test")) {
            AnalyticsUtils.trackStatusCheckFailedWithTestActionButton(clickedCTAstatus, evaluateId);
        }
    }


}

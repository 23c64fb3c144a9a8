/*
 * Groups the callback interfaces that assess lists use to report taps on tests, reports, test
 * groups and their view-all links back to a host. Each nested interface is implicitly static, so
 * it can be implemented without an AssessInterface instance.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.assess.AssessReportModel;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.models.assess.AssessTestModel;

public class AssessInterface {
    public interface onAssessTestItemTapListener{
        void onItemTap(AssessTestModel assessTestModel);
    }

    /**
     * Shares both of its method signatures with onAssessTestGroupSectionTapListener, so one class
     * implementing both writes each method once.
     */
    public interface onAssessTestSectionTapListener{
        void onAssessTestItemTap(AssessTestModel assessTestModel, String s);
        void onAssessTapViewAll(String s, String s1);
    }

    public interface onAssessReportItemTapListener{
        void onItemTap(AssessReportModel assessReportModel);
        void onItemAttemptTap(AssessReportModel assessReportModel);
    }

    public interface onAssessTestGroupSectionTapListener{
        void onAssessTestItemTap(AssessTestModel assessTestModel, String s);
        /**
         * Overloads the method above by its first parameter type, so a call passing a bare null
         * does not compile without a cast.
         */
        void onAssessTestItemTap(AssessTestGroupDetailModel assessTestGroupDetailModel, String s);
        void onAssessTapViewAll(String s, String s1);
        void onAssessGroupTapViewAll(String s, String s1);
    }

    public interface onAssessTestGroupItemTapListener{
        void onItemTap(AssessTestGroupDetailModel assessTestGroupDetailModel);
    }
}

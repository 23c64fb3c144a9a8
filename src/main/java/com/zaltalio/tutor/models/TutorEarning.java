/*
 * Extends Tutor with an earnings breakdown: net payable, gross earnings, tax deductible and a list
 * of rows from total_split_up. Each TutorEarningRow carries a label, a value and display flags for
 * a dividing line, highlighting and a plus sign.
 */
package com.zaltalio.tutor.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TutorEarning extends Tutor {

    @SerializedName("net_payable")
    public String netPayable;
    @SerializedName("gross_earnings")
    public String grossEarnings;
    @SerializedName("tax_deductible")
    public String taxDeductible;

    @SerializedName("total_split_up")
    public ArrayList<TutorEarningRow> tutorEarningRows;

    public String getNetPayable() {
        return netPayable;
    }

    public String getGrossEarnings() {
        return grossEarnings;
    }

    public String getTaxDeductible() {
        return taxDeductible;
    }

    public ArrayList<TutorEarningRow> getTutorEarningRows() {
        return tutorEarningRows;
    }

    /**
     * A non-static inner class, so each row instance belongs to an enclosing TutorEarning; Gson
     * builds these rows from the total_split_up array.
     */
    public class TutorEarningRow {

        @SerializedName("label")
        public String tutorEarningLabel;
        @SerializedName("show_line")
        public boolean showLine;
        @SerializedName("value")
        public String tutorEarningValue;
        @SerializedName("highlight")
        public boolean highLight;
        /**
         * Exposed through getPlusSign; all three flags are false when their keys are absent.
         */
        @SerializedName("plus_sign")
        public boolean plus_sign;

        public String getTutorEarningLabel() {
            return tutorEarningLabel;
        }

        public boolean getShowLine() {
            return showLine;
        }

        public boolean getHighLight() {
            return highLight;
        }

        public String getTutorEarningValue() {
            return tutorEarningValue;
        }

        public boolean getPlusSign() {
            return plus_sign;
        }
    }
}

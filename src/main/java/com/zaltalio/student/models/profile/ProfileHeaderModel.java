/*
 * Snapshots four stored preference strings when constructed, for a profile header; with getters
 * only, later preference changes need a new instance.
 */
package com.zaltalio.student.models.profile;

import android.content.Context;

import com.zaltalio.common.utils.PreferencesUtils;

public class ProfileHeaderModel {

    public String name;
    public String studyLevelName;
    public String passportUrl;
    public String passportDaysLeft;

    /**
     * Each key is read with an empty-string third argument, and the days-left value stays as text,
     * exactly as stored.
     */
    public ProfileHeaderModel(Context context) {
        name = PreferencesUtils.getString(context, "first_name", "");
        studyLevelName = PreferencesUtils.getString(context, "current_study_level_name", "");
        passportUrl = PreferencesUtils.getString(context, "user_passport_url", "");
        passportDaysLeft = PreferencesUtils.getString(context, "user_passport_remaining_time", "");
    }

    public String getName() {
        return name;
    }

    public String getPassportDaysLeft() {
        return passportDaysLeft;
    }

    public String getPassportUrl() {
        return passportUrl;
    }

    public String getStudyLevelName() {
        return studyLevelName;
    }
}

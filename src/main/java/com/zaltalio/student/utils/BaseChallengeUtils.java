/*
 * Supplies the activity class that the challenge launchers start.
 */
package com.zaltalio.student.utils;

import com.zaltalio.student.view.activity.StudentChallengeWebViewActivity;

public class BaseChallengeUtils {

    public static Class getQpackActivity() {
        return StudentChallengeWebViewActivity.class;
    }
}

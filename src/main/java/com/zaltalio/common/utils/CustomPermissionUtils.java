/*
 * Maps permission request codes to the rationale text passed to PermissionUtils, and supplies the
 * permission arrays requested for storage, camera, audio and SMS-related features.
 * onRequestPermissionsResult forwards each result with a rationale string chosen by request code.
 * Each getter builds a fresh array, so callers may change it freely.
 */
package com.zaltalio.common.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zaltalio.R;

public class CustomPermissionUtils {

    public static void onRequestPermissionsResult(@NonNull Context mContext, int requestCode, String[] permissions, int[] grantResults) {

        // Codes not listed here fall through with no action, so a new request code needs its own
        // case.
        switch (requestCode) {
            // storage related request codes
            case 101:
            case 102:
            case 104:
            case 105:
            case 106:
            case 114: {
                // Six storage-related codes share the storage rationale.
                PermissionUtils.onRequestPermissionsResult(mContext, requestCode, permissions, grantResults, mContext.getString(R.string.message_rationale_storage_permission));
                break;
            }

            case 103: {
                PermissionUtils.onRequestPermissionsResult(mContext, requestCode, permissions, grantResults, mContext.getString(R.string.message_rationale_camera_permission));
                break;
            }

            case 107: {
                // Code 107 is forwarded with a null rationale.
                PermissionUtils.onRequestPermissionsResult(mContext, requestCode, permissions, grantResults, null);
                break;
            }
            case 109: {
                PermissionUtils.onRequestPermissionsResult(mContext, requestCode, permissions, grantResults, mContext.getString(R.string.message_rationale_fortumo_permissions));
                break;
            }
            case 112: {
                PermissionUtils.onRequestPermissionsResult(mContext, requestCode, permissions, grantResults, mContext.getString(R.string.message_rationale_challenge_lesson_request));
                break;
            }
        }
    }

    @NonNull
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static String[] getMediaPermissions() {
        return new String[]{

                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        };
    }

    /**
     * Holds the same three permissions as getAudioPermissions.
     */
    public static String[] getRequestTutorPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
    }

    public static String[] getChallengeLessonRequestPermission() {
        // Shares the media pair of storage permissions.
        return getMediaPermissions();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String[] getCameraPermissions() {
        // Camera is requested together with both storage permissions; getCameraOnlyPermissions
        // asks for the camera alone.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @NonNull
    public static String[] getCameraOnlyPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    @NonNull
    public static String[] getAudioPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
    }

    public static String[] getFortumoPermissions() {
        // Covers phone state plus receiving and sending SMS; getReceiveSmsPermission asks only for
        // receiving.
        return new String[]{

                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.RECEIVE_SMS,
                android.Manifest.permission.SEND_SMS

        };
    }

    public static String[] getReceiveSmsPermission() {
        return new String[]{

                android.Manifest.permission.RECEIVE_SMS

        };
    }

}

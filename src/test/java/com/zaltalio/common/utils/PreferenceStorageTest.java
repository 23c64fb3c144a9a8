/*
 * Tests three preference helpers on the Robolectric application context. It checks the defaults
 * returned for absent keys and shows that PreferencesUtils and AppPreferencesUtils use separate
 * stores, so one key can hold different values in each. resetAll on one store leaves the other
 * untouched, and the UTM phone flag is set only while the number is non-empty. Robolectric starts
 * each test with empty preferences, which the default checks rely on.
 */
package com.zaltalio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Stored settings: defaults for absent keys, the split between the session file
 * (PreferencesUtils, wiped on logout) and the app file (AppPreferencesUtils, kept), and the
 * AppPrefManager settings that the splash routing and the chat voice-note hint read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStorageTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void absentKeysReadAsTheirDefaults() {
        assertEquals("d", PreferencesUtils.getString(context, "k", "d"));
        // getLong without a default argument gives -1 for an absent key.
        assertEquals(-1L, PreferencesUtils.getLong(context, "k"));
        // An absent app country reads as "", not null.
        assertEquals("", AppPrefManager.getAppCountry(context));
        assertTrue(AppPrefManager.isVoiceNoteFirstUse(context)); // fresh install shows the hint
    }

    @Test
    public void valuesRoundTripWithinTheirOwnFileOnly() {
        // 1700000000000 is above the int maximum of 2147483647, so reading it back intact shows it
        // is stored as a long.
        PreferencesUtils.setLong(context, "ts", 1700000000000L);
        PreferencesUtils.setString(context, "usertype", "0");
        AppPreferencesUtils.setString(context, "usertype", "1");

        assertEquals(1700000000000L, PreferencesUtils.getLong(context, "ts"));
        assertEquals("0", PreferencesUtils.getString(context, "usertype", null));
        assertEquals("1", AppPreferencesUtils.getString(context, "usertype", null));
        // The long went only to the session store, so the app store still gives -1.
        assertEquals(-1L, AppPreferencesUtils.getLong(context, "ts"));
    }

    @Test
    public void logoutResetClearsTheSessionFileButKeepsAppSettings() {
        PreferencesUtils.setString(context, "username", "u1");
        PreferencesUtils.setInt(context, "usercount", 4);
        AppPrefManager.setAppCountry(context, "IN");
        AppPrefManager.setVoiceNoteFirstUsed(context);

        PreferencesUtils.resetAll(context); // what UserSessionUtil.clearSessionData calls

        // Getting the default "gone" back shows the key was removed, not overwritten.
        assertEquals("gone", PreferencesUtils.getString(context, "username", "gone"));
        assertEquals(0, PreferencesUtils.getInt(context, "usercount", 0));
        // The AppPrefManager values outlive the session reset and go away with the app-store reset
        // below, so they live in the app store.
        assertEquals("IN", AppPrefManager.getAppCountry(context));
        assertFalse(AppPrefManager.isVoiceNoteFirstUse(context));

        AppPreferencesUtils.resetAll(context);
        assertEquals("", AppPrefManager.getAppCountry(context));
        // With the app store cleared, the voice-note flag is back to first use.
        assertTrue(AppPrefManager.isVoiceNoteFirstUse(context));
    }

    @Test
    public void utmPhoneNumberRoutesSignInOnlyWhileNonEmpty() {
        assertFalse(AppPrefManager.haveUtmPhoneNo(context));

        AppPrefManager.setUtmPhoneNo(context, "9876543210");
        assertTrue(AppPrefManager.haveUtmPhoneNo(context));
        assertEquals("9876543210", AppPrefManager.getUtmPhoneNo(context));

        AppPrefManager.setUtmPhoneNo(context, ""); // splash clears it after handing it to sign-in
        // Presence means a non-empty number, so storing "" reads as no number.
        assertFalse(AppPrefManager.haveUtmPhoneNo(context));
    }
}

/*
 * Holds two default texts: a warning about inappropriate voice messages and a note that audio
 * recording is not enabled. Both are non-final statics that any code can reassign.
 */
package com.zaltalio.common.utils;

public class AppDefaults {

    public static String firstVoiceNoteMessage = "Sending inappropriate voice messages will result in you being blocked from using BrightStudy permanently. This includes any abusive language, slang, racist comments, etc. Help keep this a happy learning community for everyone.";
    public static String voiceNoteDisabled = "Audio Recording is not enabled";
}

/*
 * Checks the strings that ChatPath and EventPath build for room 42 and numeric user ids, all under
 * the hl root. Container paths end with a separator and leaf values do not.
 */
package com.zaltalio.firebase.rtdb.path;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Realtime Database paths that the lesson chat and the incoming-event listener read and write. */
public class ChatPathTest {

    @Test
    public void roomNodesHangUnderTheLessonRoom_containersEndWithSeparator_leafDoesNot() {
        // messages and question are nodes with children, so they end with a slash;
        // lesson_started_at is a single value and has none.
        assertEquals("hl/lessons/rooms/42/messages/", ChatPath.getChatMessagePath("42"));
        assertEquals("hl/lessons/rooms/42/question/", ChatPath.getQuestionDetails("42"));
        assertEquals("hl/lessons/rooms/42/lesson_started_at", ChatPath.getLessonStartedAt("42"));
    }

    @Test
    public void inBackgroundFlagsSitInsideEachParticipantObject() {
        // Each in_bg flag is a leaf inside the student or tutor object, so it has no trailing
        // slash.
        assertEquals("hl/lessons/rooms/42/student/in_bg", ChatPath.getStudentInBgPath("42"));
        assertEquals("hl/lessons/rooms/42/tutor/in_bg", ChatPath.getTutorInBgPath("42"));
    }

    @Test
    public void indicatorsAreKeptPerUserUnderTheirBaseNode() {
        // The int user id 7 goes between the indicator node and the trailing slash.
        assertEquals("hl/lessons/rooms/42/typing_indicator/7/", ChatPath.getUserTypingIndicator("42", 7));
        assertEquals("hl/lessons/rooms/42/recording_indicator/7/",
                ChatPath.getUserRecordingIndicator("42", 7));
        // the base node is what listeners watch for every user's indicator
        assertEquals("hl/lessons/rooms/42/typing_indicator/", ChatPath.getTypingIndicatorBasePath("42"));
    }

    @Test
    public void incomingEventPathPutsDestinationBeforeSender() {
        // The arguments come sender first ("9") and destination second ("5"), but the path puts 5
        // before 9.
        assertEquals("hl/events/incoming/5/9/", EventPath.getIncomingEventPath("9", "5"));
    }
}

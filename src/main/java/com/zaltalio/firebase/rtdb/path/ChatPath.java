package com.zaltalio.firebase.rtdb.path;

/**
 * Contains the utility methods and the path strings to access the chat nodes in RTDB.
 */

public class ChatPath extends BasePath {

    /**
     * Lesson Room Base Path
     */
    public static final String BASE_LESSON_ROOM_PATH = "hl/lessons/rooms/";
    /**
     * Node name to store messages
     */
    public static final String CHAT_MESSAGE_NODE = "messages";

    /**
     * Node name to store the timestamp of when the lesson in the particular room started
     */
    public static final String LESSON_STARTED_AT_NODE = "lesson_started_at";

    /**
     * Node name to store the question object details
     */
    public static final String QUESTION_OBJECT_NODE = "question";

    /**
     * Node name to store the recording indicator information
     */
    public static final String RECORDING_INDICATOR_NODE = "recording_indicator";

    /**
     * Node name to store the student object details
     */
    public static final String STUDENT_OBJECT_NODE = "student";

    /**
     * Node name to store the tutor object details
     */
    public static final String TUTOR_OBJECT_NODE = "tutor";

    /**
     * Node name to store the typing indicator information
     */
    public static final String TYPING_INDICATOR_NODE = "typing_indicator";

    /**
     * Node Key to store the in_bg state
     */
    public static final String IN_BG_NODE = "in_bg";

    /**
     * Returns the base path of the particular lesson room
     *
     * @param lessonSlotId The Id of the particular lesson
     * @return The base path of the particular room node
     */
    public static String getLessonRoomPath(String lessonSlotId) {
        // Every room path ends with the separator so child node names can be appended directly.
        // For example, lessonSlotId "42" gives "hl/lessons/rooms/42/", and a null id is
        // concatenated as the text "null".
        return BASE_LESSON_ROOM_PATH + lessonSlotId + PATH_SEP;
    }

    /**
     * Returns the path where the chat messages for a particular lesson is stored
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path of the node where the message list is stored
     */
    public static String getChatMessagePath(String lessonSlotId) {
        // For room "42" this gives "hl/lessons/rooms/42/messages/".
        return getLessonRoomPath(lessonSlotId) + CHAT_MESSAGE_NODE + PATH_SEP;
    }

    /**
     * Returns the path of the node where the lesson started at timestamp is available
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path of the node where the lesson started at timestamp is available
     */
    public static String getLessonStartedAt(String lessonSlotId) {
        // This names a leaf value, so it has no trailing separator:
        // "hl/lessons/rooms/42/lesson_started_at".
        return getLessonRoomPath(lessonSlotId) + LESSON_STARTED_AT_NODE;
    }

    /**
     * Returns the path of the node where the question details is available
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path of the node where the question details is available
     */
    public static String getQuestionDetails(String lessonSlotId) {
        // For room "42" this gives "hl/lessons/rooms/42/question/".
        return getLessonRoomPath(lessonSlotId) + QUESTION_OBJECT_NODE + PATH_SEP;

    }

    /**
     * Returns the reference to the base path of type recording indicator
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path to base recording node
     */
    public static String getRecordingIndicatorBasePath(String lessonSlotId) {
        // Per-user child nodes are appended to this base by getUserRecordingIndicator.
        return getLessonRoomPath(lessonSlotId) + RECORDING_INDICATOR_NODE + PATH_SEP;
    }

    /**
     * Returns the reference to the in_bg path of the student
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path to the student in_bg node reference
     */
    public static String getStudentInBgPath(String lessonSlotId) {
        // This relies on the student path ending with the separator, giving
        // "hl/lessons/rooms/42/student/in_bg" for room "42".
        return getStudentObjectPathInLessonRoom(lessonSlotId) + IN_BG_NODE;
    }

    /**
     * Returns the reference to the student object details
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path to the student object details
     */
    public static String getStudentObjectPathInLessonRoom(String lessonSlotId) {
        return getLessonRoomPath(lessonSlotId) + STUDENT_OBJECT_NODE + PATH_SEP;
    }

    /**
     * Returns the reference to the in_bg path of the tutor
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path to the tutor in_bg node reference
     */
    public static String getTutorInBgPath(String lessonSlotId) {
        // This relies on the tutor path ending with the separator, giving
        // "hl/lessons/rooms/42/tutor/in_bg" for room "42".
        return getTutorObjectPathInLessonRoom(lessonSlotId) + IN_BG_NODE;
    }

    /**
     * Returns the reference to the tutor object details
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path to the tutor object details
     */
    public static String getTutorObjectPathInLessonRoom(String lessonSlotId) {
        return getLessonRoomPath(lessonSlotId) + TUTOR_OBJECT_NODE + PATH_SEP;
    }

    /**
     * Returns the reference to the base path of type typing indicator
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @return The path to base typing node
     */
    public static String getTypingIndicatorBasePath(String lessonSlotId) {
        // Per-user child nodes are appended to this base by getUserTypingIndicator.
        return getLessonRoomPath(lessonSlotId) + TYPING_INDICATOR_NODE + PATH_SEP;
    }

    /**
     * Returns the path of type recording indicator
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @param userId       The user ID in the lesson slot whose path we want to access
     * @return The path to the recording reference of the user
     */
    public static String getUserRecordingIndicator(String lessonSlotId, int userId) {
        // The int userId is appended as decimal text. Room "42" and user 7 give
        // "hl/lessons/rooms/42/recording_indicator/7/".
        return getRecordingIndicatorBasePath(lessonSlotId) + userId + PATH_SEP;
    }

    /**
     * Returns the typing indicator path of the user in the lesson slot
     *
     * @param lessonSlotId The lesson slot ID for that chat whose messages needs to be fetched
     * @param userId       The user ID in the lesson slot whose path we want to access
     * @return The path to the node where the typing indicator information of the particular user
     * is stored
     */
    public static String getUserTypingIndicator(String lessonSlotId, int userId) {
        // Room "42" and user 7 give "hl/lessons/rooms/42/typing_indicator/7/".
        return getTypingIndicatorBasePath(lessonSlotId) + userId + PATH_SEP;
    }

}

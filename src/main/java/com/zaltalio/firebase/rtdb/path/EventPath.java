package com.zaltalio.firebase.rtdb.path;

/**
 * Contains the utility methods and path strings to access the events related nodes in the
 * Realtime Database
 */

public class EventPath extends BasePath {
    /**
     * This node represents whether the event is already processed or not,
     * Node type is boolean.
     */
    public static final String PROCESSED_KEY = "processed";

    /**
     * Represents the base path of incoming events node
     */
    private static final String BASE_CHANNEL_PATH = "hl" + PATH_SEP + "events" + PATH_SEP + "incoming";

    /**
     * Returns the incoming event path for sender and destination
     *
     * @param sender      sender of the event
     * @param destination the destination for the event
     * @return event path to the particular destination
     */
    public static String getIncomingEventPath(String sender, String destination) {
        // Destination comes before sender in the path. Destination "5" and sender "9" give
        // "hl/events/incoming/5/9/", and the trailing separator lets event keys be appended.
        return BASE_CHANNEL_PATH + PATH_SEP + destination + PATH_SEP + sender + PATH_SEP;
    }
}

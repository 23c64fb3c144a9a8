package com.zaltalio.firebase.rtdb.path;

/**
 * Base class for the path holders of the Realtime Database
 */

public class BasePath {

    /**
     * The separator character to be used in paths
     */
    public static final String PATH_SEP = "/";
}

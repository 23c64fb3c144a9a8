// Stand-in for the Freshchat SDK (support chat service, not served): internals that the repo's service/c/r.java uses.
package com.freshchat.consumer.sdk.service.a;

import java.util.HashMap;
import java.util.Map;

/**
 * A piece of work to retry later: its type, its id and its arguments.
 */
public class a {

    private final int type;
    private final String id;
    private final Map<String, String> args = new HashMap<>();

    public a(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public a b(Map<String, String> args) {
        this.args.putAll(args);
        return this;
    }
}

// Stand-in for the MoEngage SDK (marketing and push service, not served): it reaches no MoEngage server.
package com.moengage.addon.trigger;

import org.json.JSONObject;

/**
 * A campaign shown when an event happens on the device: its row id (a), campaign id (b), event
 * name (c), payload (d), campaign payload (e), campaign type (h), rules (f) and stats (g).
 */
public class TriggerMessage {

    public long a;
    public String b;
    public String c;
    public JSONObject d;
    public JSONObject e;
    public String h;
    public Rules f = new Rules();
    public Stats g = new Stats();

    /**
     * Max show count (a), delay before showing (b), minimum delay (c), show offline (d), max sync
     * delay (e), expiry time (f), priority (g) and whether do-not-disturb is ignored (h).
     */
    public static class Rules {
        public long a;
        public long b;
        public long c;
        public boolean d;
        public long e;
        public long f;
        public int g;
        public boolean h;
    }

    /**
     * Last show time (a), show count (b), last update time (c), whether active (d) and status (e).
     */
    public static class Stats {
        public long a;
        public long b;
        public long c;
        public boolean d;
        public String e;
    }
}

// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.support;

import zendesk.core.Zendesk;

public class Support {

    public static final Support INSTANCE = new Support();

    /** The help desk has no support features to start. */
    public void init(Zendesk zendesk) {
    }
}

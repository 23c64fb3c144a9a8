// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.core;

import android.content.Context;

/**
 * Keeps the help desk's address; the user's identity needs it to be set first.
 */
public class Zendesk {

    public static final Zendesk INSTANCE = new Zendesk();

    private String url;

    public void init(Context context, String url, String applicationId, String clientId) {
        this.url = url;
    }

    /**
     * @throws NullPointerException before init
     */
    public void setIdentity(Identity identity) {
        if (url == null) {
            throw new NullPointerException("Zendesk.init was not called");
        }
    }
}

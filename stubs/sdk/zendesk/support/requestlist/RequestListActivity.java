// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Intent;

import zendesk.commonui.StandInSupportActivity;
import zendesk.commonui.UiConfig;

/**
 * The list of the user's support requests; without the help desk there are none.
 */
public class RequestListActivity extends StandInSupportActivity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected String getMessage() {
        return "Support requests are not available in this build.";
    }

    public static class Builder {
        public void show(Activity activity, UiConfig... configs) {
            activity.startActivity(new Intent(activity, RequestListActivity.class));
        }
    }
}

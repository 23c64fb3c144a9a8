// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import zendesk.commonui.StandInSupportActivity;
import zendesk.commonui.UiConfig;

/**
 * The help articles with the given labels; without the help desk there are none.
 */
public class HelpCenterActivity extends StandInSupportActivity {

    static final String EXTRA_LABELS = "labels";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected String getMessage() {
        String labels = getIntent().getStringExtra(EXTRA_LABELS);
        return "Help articles" + (TextUtils.isEmpty(labels) ? "" : " about " + labels)
                + " are not available in this build.";
    }

    public static class Builder {
        private String[] labelNames = new String[0];

        public Builder withLabelNames(String... labelNames) {
            this.labelNames = labelNames;
            return this;
        }

        public void show(Activity activity, UiConfig... configs) {
            activity.startActivity(new Intent(activity, HelpCenterActivity.class)
                    .putExtra(EXTRA_LABELS, TextUtils.join(", ", labelNames)));
        }
    }
}

// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.support.request;

import java.util.ArrayList;
import java.util.List;

import zendesk.commonui.StandInSupportActivity;
import zendesk.commonui.UiConfig;
import zendesk.support.CustomField;

/**
 * The screen for writing a support request; without the help desk it says none can be sent.
 */
public class RequestActivity extends StandInSupportActivity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected String getMessage() {
        return "Support requests cannot be sent in this build.";
    }

    /**
     * Settings for a new request: the custom fields it carries.
     */
    public static class Builder implements UiConfig {
        private List<CustomField> customFields = new ArrayList<>();

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = new ArrayList<>(customFields);
            return this;
        }

        public UiConfig config() {
            return this;
        }
    }
}

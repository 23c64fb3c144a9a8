// Stand-in for the Zendesk Support SDK (help desk service, not served): it reaches no Zendesk server.
package zendesk.commonui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A support screen that says the help desk is not available.
 */
public abstract class StandInSupportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        message.setText(getMessage());
        setContentView(message);
    }

    protected abstract String getMessage();
}

// Stand-in for the Freshchat SDK (support chat service, not served): it reaches no Freshchat server.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The screen that {@link Freshchat#showConversations} opens: it says that chat is not available.
 */
public class ConversationsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        message.setText("Chat support is not available in this build.");
        setContentView(message);
    }
}

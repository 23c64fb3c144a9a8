/*
 * Shows a fixed text in an operator form as a TextView with vertical padding. Its only state is
 * the text, which toBundle saves under the same key the Bundle constructor reads, so a pane
 * survives a bundle round trip.
 */
package mobilepay.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * A text shown in an operator form; it sends nothing.
 */
public final class HeaderPane extends BaseParam {
    public String text;

    public HeaderPane(String text) {
        this.text = text;
    }

    public HeaderPane(Bundle bundle) {
        this(bundle.getString("com.fortumo.android.key.TEXT"));
    }

    @Override
    public View createView(Context context, DialogFactory factory) {
        TextView view = new TextView(context);
        view.setText(text);
        // 8 dp is converted to pixels for this screen and applied above and below only, with no
        // side padding.
        int pad = ContextUtils.dpToPx(context, 8.0F);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.key.TEXT", text);
        return bundle;
    }

    @Override
    public boolean isRemembered() {
        return false;
    }
}

package mobilepay.lib;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows of a single-choice dialog: shows the display texts, and each row's item id is the position
 * of its value.
 */
public final class ChoiceAdapter extends ArrayAdapter<String> {
    public final String[] values;

    public ChoiceAdapter(Context context, String[] display, String[] values) {
        super(context, android.R.layout.simple_list_item_single_choice, display);
        this.values = values;
    }

    public String getValue(int position) {
        return values[position];
    }
}

// Stand-in for the colour picker library (petrov.kristiyan), which no registry serves.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

/**
 * A dialog with a grid of colour buttons. A tap on one reports its position and colour and
 * closes the dialog; closing it any other way reports a cancel.
 */
public class ColorPicker {

    public interface OnFastChooseColorListener {
        void setOnFastChooseColorListener(int position, int color);

        void onCancel();
    }

    private static final int COLUMNS = 5;

    private final Activity activity;
    private String title;
    private int[] colors = new int[0];
    private boolean roundColorButton;
    private OnFastChooseColorListener listener;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Reads the colours from an array resource whose items are colours or "#rrggbb" strings.
     */
    public ColorPicker setColors(int resId) {
        TypedArray array = activity.getResources().obtainTypedArray(resId);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            String value = array.getString(i);
            colors[i] = value != null && value.startsWith("#") ? Color.parseColor(value) : array.getColor(i, Color.BLACK);
        }
        array.recycle();
        return this;
    }

    public ColorPicker setOnFastChooseColorListener(OnFastChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPicker setRoundColorButton(boolean roundColorButton) {
        this.roundColorButton = roundColorButton;
        return this;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        int size = Math.round(40 * density);
        int margin = Math.round(6 * density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(COLUMNS);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(grid)
                .create();
        // Set once a colour is chosen, so closing the dialog afterwards is not a cancel.
        final boolean[] chosen = new boolean[1];
        for (int i = 0; i < colors.length; i++) {
            final int position = i;
            final int color = colors[i];
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(roundColorButton ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            swatch.setColor(color);
            swatch.setStroke(Math.max(1, Math.round(density)), Color.GRAY);
            View button = new View(activity);
            button.setBackground(swatch);
            button.setContentDescription(String.format("#%06X", 0xFFFFFF & color));
            button.setOnClickListener(v -> {
                chosen[0] = true;
                dialog.dismiss();
                if (listener != null) {
                    listener.setOnFastChooseColorListener(position, color);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(button, params);
        }
        dialog.setOnDismissListener(d -> {
            if (!chosen[0] && listener != null) {
                listener.onCancel();
            }
        });
        dialog.show();
    }
}

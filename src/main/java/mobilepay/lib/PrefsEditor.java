package mobilepay.lib;

import android.content.SharedPreferences;

/**
 * Writes preference edits: apply() in the background, commit() at once.
 */
public final class PrefsEditor {

    private PrefsEditor() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        apply(editor);
    }

    public static boolean commit(SharedPreferences.Editor editor) {
        return editor.commit();
    }
}

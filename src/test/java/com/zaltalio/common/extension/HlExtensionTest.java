/*
 * Unit tests of the HlExtensionKtKt helpers. They run under Robolectric so the text-change test
 * gets a real activity and real focus handling.
 */
package com.zaltalio.common.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/** Input validation and parsing helpers used by the sign-in, sign-up and checkout forms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HlExtensionTest {

    @Test
    public void emailMustMatchAsAWholeAndNullIsNotAnEmail() {
        assertTrue(HlExtensionKtKt.isValidEmail("student@zaltalio.com"));
        // An address whose domain has no dot after the at sign is rejected.
        assertFalse(HlExtensionKtKt.isValidEmail("student@zaltalio"));
        // An address embedded in a sentence is rejected, so the match covers the whole string and
        // not just a part.
        assertFalse(HlExtensionKtKt.isEmailAddress("mail student@zaltalio.com now"));
        assertFalse(HlExtensionKtKt.isEmailAddress(null));
    }

    @Test
    public void countryCodeDigitsIgnorePunctuationAndUnparsableTextGivesNull() {
        assertEquals(Integer.valueOf(91), HlExtensionKtKt.getDigitsOnly("+91"));
        // Punctuation is dropped before parsing: "1,200" gives 1200 and "+91" gives 91, while "+"
        // leaves no digits and gives null.
        assertEquals(Integer.valueOf(1200), HlExtensionKtKt.getDigitsOnly("1,200"));
        assertNull(HlExtensionKtKt.getDigitsOnly("+"));
    }

    @Test
    public void intOrZeroFallsBackToZeroForNullTextAndOverflow() {
        assertEquals(42, HlExtensionKtKt.getIntOrZeroValue("42"));
        assertEquals(0, HlExtensionKtKt.getIntOrZeroValue(null));
        assertEquals(0, HlExtensionKtKt.getIntOrZeroValue("4x"));
        // 3000000000 is above Int's maximum of 2147483647, so parsing fails and the helper returns
        // 0, as it does for non-numeric text.
        assertEquals(0, HlExtensionKtKt.getIntOrZeroValue("3000000000"));
    }

    @Test
    public void textChangeCallbackFiresOnlyWhileTheFieldHasFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        AtomicInteger calls = new AtomicInteger();
        HlExtensionKtKt.onTextChangeWithFocus(field, () -> {
            calls.incrementAndGet();
            return Unit.INSTANCE;
        });

        // Focus is cleared first, so the prefilled text is set without focus and must not fire the
        // callback.
        field.clearFocus();
        field.setText("prefilled");
        assertEquals(0, calls.get());

        // requestFocus has to succeed; otherwise the next check would fail for lack of focus
        // rather than because of the helper.
        assertTrue(field.requestFocus());
        field.setText("typed");
        assertEquals(1, calls.get());
    }
}

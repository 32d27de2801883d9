/*
 * Exercises the static Validators checks on mobile numbers, e-mail addresses and required text
 * fields. It runs under Robolectric because the field check needs a real EditText, built on the
 * application context.
 */
package velbeto.fandine.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The input rules that registering, editing an address or a profile and the invite/withdraw forms
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatorsTest {

    @Test
    public void chinaMobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(Validators.isChinaMobilePhoneNumber("13812345678"));
        // Each failing case changes one property of the valid number: length 10, length 12, a
        // first digit of 2, and a trailing letter. The empty string must fail too.
        assertFalse(Validators.isChinaMobilePhoneNumber("1381234567"));
        assertFalse(Validators.isChinaMobilePhoneNumber("138123456789"));
        assertFalse(Validators.isChinaMobilePhoneNumber("23812345678"));
        assertFalse(Validators.isChinaMobilePhoneNumber("1381234567a"));
        assertFalse(Validators.isChinaMobilePhoneNumber(""));
    }

    @Test
    public void emailNeedsNameAtDomain() {
        assertTrue(Validators.isValidEmail("li.wei@example.com"));
        assertFalse(Validators.isValidEmail("li.wei@"));
        assertFalse(Validators.isValidEmail("li.wei example.com"));
        // An empty address fails along with the half-finished one and the one with a space instead
        // of an at sign.
        assertFalse(Validators.isValidEmail(""));
    }

    @Test
    public void blankFieldFailsWithItsHintAsError() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setHint("Shop name");
        // Text made only of spaces must count as blank, not as filled in.
        field.setText("   ");
        assertFalse(Validators.hasText(field));
        // On failure, the field's hint becomes its error message, so the hint doubles as the
        // field's name in errors.
        assertEquals("Shop name", String.valueOf(field.getError()));

        field.setText("Noodle Bar");
        assertTrue(Validators.hasText(field));
        // A later passing check clears the error left by the earlier failure.
        assertNull(field.getError());
    }
}

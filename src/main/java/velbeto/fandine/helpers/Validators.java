package velbeto.fandine.helpers;

import velbeto.fandine.R;
import velbeto.fandine.utils.RegexUtil;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

/**
 * Input checks for form fields. The EditText checks mark a failing field with an error (its hint,
 * or the phone error), so a form that runs every check shows each field that needs fixing.
 */
public class Validators {

    /**
     * False, with the field's hint set as its error, when the field is empty or blank.
     */
    public static boolean hasText(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            CharSequence hint = editText.getHint();
            editText.setError(hint != null ? hint : "");
            return false;
        }
        editText.setError(null);
        return true;
    }

    /**
     * A phone number, landlines included (digits with an optional leading + and separators).
     */
    public static boolean isValidNumber(EditText editText) {
        if (!Patterns.PHONE.matcher(editText.getText().toString().trim()).matches()) {
            editText.setError(editText.getContext().getString(R.string.phone_invalid));
            return false;
        }
        editText.setError(null);
        return true;
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1, the rule RegexUtil keeps.
     */
    public static boolean isChinaMobilePhoneNumber(String number) {
        return RegexUtil.isPhoneNumber(number);
    }
}

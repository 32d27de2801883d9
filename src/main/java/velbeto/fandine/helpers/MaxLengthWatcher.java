package velbeto.fandine.helpers;

import velbeto.fandine.utils.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText at most maxLen long, a Chinese character counting two (as
 * Utils.getLengthWithChinese counts): longer input (typed or pasted) is cut back to the longest
 * start that fits and the cursor goes to the end.
 */
public class MaxLengthWatcher implements TextWatcher {
    private final int maxLen;
    private final EditText editText;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (Utils.getLengthWithChinese(s.toString()) > maxLen) {
            int end = s.length();
            while (Utils.getLengthWithChinese(s.subSequence(0, end).toString()) > maxLen) end--;
            s.delete(end, s.length());
            editText.setSelection(s.length());
        }
    }
}

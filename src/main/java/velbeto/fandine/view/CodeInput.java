/*
 * Takes characters both from hardware key events and from the soft keyboard through its own input
 * connection, and both paths feed the same slot array that onDraw reads. A tap focuses the view
 * and asks for the keyboard. onCheckIsTextEditor and onCreateInputConnection make the keyboard
 * treat the view as a text field. getCode returns the live array, so a caller who changes it
 * changes what the next redraw shows.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * A six-slot code field: typed letters and digits fill the slots left to right,
 * delete empties the last filled one. Each slot is drawn as a character over an underline.
 */
public class CodeInput extends View {
    private static final int LENGTH = 6;
    /**
     * A null entry is an empty slot. Typing fills the first null slot and delete clears the last
     * non-null one, so any gaps left by setText are filled first.
     */
    private final Character[] code = new Character[LENGTH];
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public Character[] getCode() {
        return code;
    }

    /**
     * Fills the slots from the start with the given characters (extra ones are dropped); null
     * clears them all.
     */
    public void setText(Character[] characters) {
        for (int i = 0; i < LENGTH; i++) {
            // Example: {'A','B'} gives A, B and four empty slots, and a null element leaves its
            // slot empty.
            code[i] = characters != null && i < characters.length && characters[i] != null
                    ? characters[i] : null;
        }
        invalidate();
    }

    private void type(char c) {
        for (int i = 0; i < LENGTH; i++) {
            // When all six slots are full, the character is dropped.
            if (code[i] == null) {
                code[i] = c;
                invalidate();
                return;
            }
        }
    }

    private void deleteLast() {
        // Scans from the end, so nothing happens when all slots are already empty.
        for (int i = LENGTH - 1; i >= 0; i--) {
            if (code[i] != null) {
                code[i] = null;
                invalidate();
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete is checked first because it yields no unicode character and would otherwise fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLast();
            return true;
        }
        // 0 means the key produces no character, as with arrows or modifiers.
        int c = event.getUnicodeChar();
        if (c != 0 && Character.isLetterOrDigit(c)) {
            type((char) c);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focus is requested first because showSoftInput acts only for the focused view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(this, 0);
        }
        // Consumes every touch; returning false on the down event would stop the up event from
        // arriving.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for capitals and no suggestions. The capital flag is only a hint, so
        // lowercase characters are still stored as typed.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Each letter or digit in a commit fills the next slot. Spaces and punctuation are
                // skipped, and characters beyond the sixth slot are dropped.
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isLetterOrDigit(text.charAt(i))) type(text.charAt(i));
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Empties at least one slot even when the keyboard asks for zero. Example:
                // beforeLength 2 empties the last two filled slots.
                for (int i = 0; i < Math.max(1, beforeLength); i++) deleteLast();
                return true;
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Six equal slots span the width, and each underline is inset by 15% of a slot on both
        // sides. Example: at 600 px wide the slots are 100 px, with lines from 15 to 85, then 115
        // to 185, and so on.
        float slot = getWidth() / (float) LENGTH;
        float gap = slot * 0.15f;
        // The text baseline sits at 70% of the height, and centred alignment puts each character
        // at its slot's middle.
        float baseline = getHeight() * 0.7f;
        for (int i = 0; i < LENGTH; i++) {
            float left = i * slot;
            // Raised by one stroke width from the bottom so the line is not cut off at the lower
            // edge.
            canvas.drawLine(left + gap, getHeight() - linePaint.getStrokeWidth(),
                    left + slot - gap, getHeight() - linePaint.getStrokeWidth(), linePaint);
            if (code[i] != null) canvas.drawText(String.valueOf(code[i]), left + slot / 2, baseline, textPaint);
        }
    }
}

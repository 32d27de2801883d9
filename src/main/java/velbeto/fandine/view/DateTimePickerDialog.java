/*
 * Collects picker options on a builder, and each call to display builds a new Material bottom
 * sheet holding a SingleDateAndTimePicker. The builder keeps the last sheet it made, so display
 * first closes any open one and dismiss closes it. The show flag tracks whether a sheet is up:
 * display sets it, and dismiss, the OK button or the sheet's own dismiss listener clear it.
 */
package velbeto.fandine.view;

import velbeto.fandine.databinding.BottomSheetPickerBinding;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.ColorInt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A bottom sheet for picking a date and time (SingleDateAndTimePicker), set up through its
 * Builder. OK hands the picked date to the listener and closes the sheet.
 */
public class DateTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public static class Builder {
        private final Context context;
        private SimpleDateFormat dayFormatter;
        private Date minDate;
        private Date defaultDate;
        private Integer mainColor;
        private String title;
        private boolean mustBeOnFuture;
        private Listener listener;
        private BottomSheetDialog dialog;
        private boolean show;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDayFormatter(SimpleDateFormat dayFormatter) {
            this.dayFormatter = dayFormatter;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder mainColor(@ColorInt int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Nothing before now can be picked.
         */
        public Builder mustBeOnFuture() {
            this.mustBeOnFuture = true;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public void display() {
            // Closes a sheet left open by an earlier display, so one builder never has two sheets
            // showing at once.
            dismiss();
            final BottomSheetPickerBinding binding = BottomSheetPickerBinding.inflate(LayoutInflater.from(context));
            SingleDateAndTimePicker picker = binding.picker;
            if (dayFormatter != null) picker.setDayFormatter(dayFormatter);
            Date min = minDate;
            // mustBeOnFuture moves the lower bound up to now when none is set or the set bound has
            // already passed; a minDate in the future is kept as it is.
            if (mustBeOnFuture && (min == null || min.before(new Date()))) min = new Date();
            if (min != null) picker.setMinDate(min);
            // With no default date, the picker starts at the moment of display.
            picker.setDate(defaultDate != null ? defaultDate : new Date());
            binding.sheetTitle.setText(title);
            if (mainColor != null) binding.pickerTitleHeader.setBackgroundColor(mainColor);
            // The date is read from the picker when OK is tapped, then dismiss closes the sheet
            // and clears show.
            binding.buttonOk.setOnClickListener(v -> {
                if (listener != null) listener.onDateSelected(binding.picker.getDate());
                dismiss();
            });
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(binding.getRoot());
            // Only the current sheet clears the flag, so a late dismiss callback from a replaced
            // sheet cannot mark the new one as hidden.
            dialog.setOnDismissListener(d -> {
                if (d == dialog) show = false;
            });
            dialog.show();
            show = true;
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            show = false;
        }

        public boolean isShow() {
            return show;
        }

        /**
         * Sets the flag only; it neither opens nor closes a sheet.
         */
        public void setShow(boolean show) {
            this.show = show;
        }
    }
}

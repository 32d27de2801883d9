/*
 * Shows a date-and-time picker as three wheels side by side: a day wheel whose positions count
 * days from firstDay, an hour wheel and a minute wheel. getDate builds a moment from firstDay plus
 * the three wheel values, and setDate does the reverse, clamping to minDate when one is set. Every
 * wheel change runs setDate(getDate()), so a turn that lands before the minimum snaps the wheels
 * forward to it. setMinDate also moves firstDay, so the day labels and the meaning of each day
 * position shift together.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Three wheels, day, hour and minute, picking one moment within a year from the first day
 * offered. A minimum date, when set, cannot be passed: the wheels turn back to it.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    /**
     * Number of day positions, 0 to 364 on the day wheel, each one day after firstDay.
     */
    private static final int DAYS = 365;

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final WheelMinutePicker minutePicker;
    private SimpleDateFormat dayFormatter = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
    /**
     * Local midnight of the first day shown; day position 0 maps to it, and it is cloned before
     * any arithmetic so it is never moved in place.
     */
    private Calendar firstDay = startOfDay(new Date());
    private Date minDate;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayPicker = new NumberPicker(context);
        hourPicker = new NumberPicker(context);
        minutePicker = new WheelMinutePicker(context, null);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(DAYS - 1);
        // Reads the wheels and writes them back through setDate, which is where the minimum is
        // enforced after each turn.
        NumberPicker.OnValueChangeListener keepAfterMin = (picker, oldVal, newVal) -> setDate(getDate());
        for (NumberPicker picker : new NumberPicker[]{dayPicker, hourPicker, minutePicker}) {
            // FOCUS_BLOCK_DESCENDANTS keeps the wheel's child views from taking focus, so values
            // change by turning the wheel.
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(keepAfterMin);
            // Weight 2 for the day wheel and 1 for the others with zero width: the day wheel gets
            // half the row, as its labels are longer.
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, picker == dayPicker ? 2 : 1));
        }
        // Needs dayPicker built and its range set first, as the 365 labels fill positions 0 to
        // 364.
        updateDays();
    }

    /**
     * Copy of the date at 00:00:00.000 in the default time zone, used to count whole days.
     */
    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private void updateDays() {
        String[] labels = new String[DAYS];
        // Cloned so that stepping through the days leaves firstDay unchanged.
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < DAYS; i++) {
            labels[i] = dayFormatter.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // setDisplayedValues needs at least as many labels as the range holds, here exactly 365.
        dayPicker.setDisplayedValues(labels);
    }

    public void setDayFormatter(SimpleDateFormat dayFormatter) {
        this.dayFormatter = dayFormatter;
        updateDays();
    }

    /**
     * The first day offered becomes the minimum's day.
     */
    public void setMinDate(Date minDate) {
        // Read before firstDay changes, since getDate counts from firstDay and would otherwise
        // give a different day.
        Date current = getDate();
        this.minDate = minDate;
        firstDay = startOfDay(minDate);
        updateDays();
        setDate(current);
    }

    /**
     * Shows date (to the minute), or the first whole minute not before the minimum when that is
     * earlier.
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (minDate != null && calendar.getTime().before(minDate)) {
            calendar.setTime(minDate);
            // Rounds up to a whole minute so the result is never before the minimum: minDate
            // 10:15:30 gives 10:16:00, while 10:15:00 exactly stays 10:15.
            if (calendar.get(Calendar.SECOND) > 0 || calendar.get(Calendar.MILLISECOND) > 0) {
                calendar.add(Calendar.MINUTE, 1);
            }
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        date = calendar.getTime();
        // Rounding rather than truncating keeps the count right across a 23- or 25-hour day: two
        // days less an hour is 1.96 and becomes 2.
        long days = Math.round((startOfDay(date).getTimeInMillis() - firstDay.getTimeInMillis()) / (24.0 * 60 * 60 * 1000));
        // A date before firstDay or more than 364 days after it sits on the first or last day,
        // while hour and minute still come from the date.
        dayPicker.setValue((int) Math.max(0, Math.min(DAYS - 1, days)));
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public Date getDate() {
        // Seconds and milliseconds stay zero because firstDay is a midnight with them cleared.
        Calendar calendar = (Calendar) firstDay.clone();
        calendar.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getCurrentMinute());
        return calendar.getTime();
    }
}

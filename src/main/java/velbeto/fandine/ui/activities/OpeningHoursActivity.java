/*
 * Displays a restaurant's weekly opening hours as a centred list of day names, each followed by
 * its hours or a closed label. The Restaurant arrives as a serializable extra through launch and
 * is written back in onSaveInstanceState so it survives recreation. initViews merges the
 * restaurant's regular_hours strings into a fixed Monday-to-Sunday map. It then adds two TextViews
 * per day, converting each hours range through turnTo12HourFormat and DateUtils.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.utils.DateUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class OpeningHoursActivity extends BaseActivity {

    private static final String RESTAURANT = "RESTAURANT";
    private LinearLayout ll_openinghour_detail;

    private Restaurant mRestaurant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads the intent extra set by launch; after recreation the copy saved
        // under the same key is used instead.
        if(savedInstanceState == null) {
            mRestaurant = (Restaurant) getIntent().getSerializableExtra(RESTAURANT);
        } else {
            mRestaurant = (Restaurant) savedInstanceState.getSerializable(RESTAURANT);
        }

        setContentView(R.layout.activity_openinghours);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.opening_hours);

        ll_openinghour_detail = (LinearLayout) findViewById(R.id.ll_openinghour_detail);

        initViews();
    }

    @Override
    protected void initViews() {
        Calendar calendar = Calendar.getInstance();
        String weekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US).toLowerCase();

        // LinkedHashMap keeps insertion order, and putting an existing key again keeps its place,
        // so the seven preset days come out Monday to Sunday; any day still null is shown as
        // closed.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Monday", null);
        map.put("Tuesday", null);
        map.put("Wednesday", null);
        map.put("Thursday", null);
        map.put("Friday", null);
        map.put("Saturday", null);
        map.put("Sunday", null);

        // Each entry is "<Day> <hours>"; days without an entry stay closed
        for (String hour: mRestaurant.getRegular_hours()) {
            if(hour.toLowerCase().startsWith(weekDay.trim())){}
            // The day is the text before the first space and the hours are everything after it,
            // e.g. "Friday 11:00-14:00 17:00-22:00" maps "Friday" to "11:00-14:00 17:00-22:00". A
            // later entry for the same day overwrites an earlier one. A day spelled unlike the
            // preset keys is added after Sunday with an empty heading. An entry with no space
            // makes substring throw, and this loop is outside the try block below.
            map.put(hour.substring(0, hour.indexOf(" ")), hour.substring(hour.indexOf(" ") + 1, hour.length()));

        }
        // If any row throws, that row is skipped and the remaining days are still shown.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                TextView week = new TextView(this);
                // Keys are only matched here to pick a localized day name; the key text itself is
                // never displayed.
                switch (entry.getKey()) {
                    case "Monday":
                        week.setText("-  " + getString(R.string.monday) + "  -");
                        break;
                    case "Tuesday":
                        week.setText("-  " + getString(R.string.tuesday) + "  -");
                        break;
                    case "Wednesday":
                        week.setText("-  " + getString(R.string.wednesday) + "  -");
                        break;
                    case "Thursday":
                        week.setText("-  " + getString(R.string.thursday) + "  -");
                        break;
                    case "Friday":
                        week.setText("-  " + getString(R.string.friday) + "  -");
                        break;
                    case "Saturday":
                        week.setText("-  " + getString(R.string.saturday) + "  -");
                        break;
                    case "Sunday":
                        week.setText("-  " + getString(R.string.sunday) + "  -");
                        break;
                }
                week.getPaint().setFakeBoldText(true);
                week.setTextSize(14);
                week.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));

                TextView hour = new TextView(this);
                if (entry.getValue() == null) {
                    hour.setText(R.string.closed);
                } else if(entry.getValue().split(" ").length > 1){
                    hour.setText(turnTo12HourFormat(entry.getValue().split(" ")[0]));
                    for (int i = 1; i < entry.getValue().split(" ").length; i++) {
                        hour.append("\n");
                        hour.append(turnTo12HourFormat(entry.getValue().split(" ")[i]));
                    }
                } else {
                    hour.setText(turnTo12HourFormat(entry.getValue()));
                }
                hour.setTextSize(14);
                hour.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondary));

                // Day names get a 4dp bottom margin and hours get 16dp, so each day's pair sits
                // close together with a wider gap before the next day.
                LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams1.gravity = Gravity.CENTER;
                linearLayoutParams1.bottomMargin = FanDineApplication.getPxFromDp(4);

                LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams2.gravity = Gravity.CENTER;
                linearLayoutParams2.bottomMargin = FanDineApplication.getPxFromDp(16);

                ll_openinghour_detail.addView(week, linearLayoutParams1);
                ll_openinghour_detail.addView(hour, linearLayoutParams2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // Converts a "HH:mm-HH:mm" range into a 12-hour formatted range
    private String turnTo12HourFormat(String time){

        // "17:30-22:00" splits into "17:30" and "22:00", and each part is then split on ":" into
        // hour and minute. Input without "-" or ":" throws ArrayIndexOutOfBoundsException and
        // non-numeric parts throw NumberFormatException, both left to the caller's catch.
        String startTime = time.split("-")[0];
        String endTime = time.split("-")[1];

        // Each Calendar keeps today's date and the current seconds and milliseconds; only hour and
        // minute are replaced before the millis go to DateUtils.
        Calendar calendarStartTime = Calendar.getInstance();
        calendarStartTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(startTime.split(":")[0]));
        calendarStartTime.set(Calendar.MINUTE, Integer.valueOf(startTime.split(":")[1]));

        Calendar calendarEndTime = Calendar.getInstance();
        calendarEndTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(endTime.split(":")[0]));
        calendarEndTime.set(Calendar.MINUTE, Integer.valueOf(endTime.split(":")[1]));

        String time1 = DateUtils.turnTo12HourFormat(calendarStartTime.getTimeInMillis());
        String time2 = DateUtils.turnTo12HourFormat(calendarEndTime.getTimeInMillis());

        return time1 + " - " + time2;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same Restaurant under RESTAURANT so onCreate can restore it after recreation.
        outState.putSerializable(RESTAURANT, mRestaurant);
    }

    /**
     * Starts this screen with the restaurant placed in the intent under the key that onCreate
     * reads.
     */
    public static void launch(Context context, Restaurant restaurant){
        Intent intent = new Intent(context, OpeningHoursActivity.class);
        intent.putExtra(RESTAURANT, restaurant);
        context.startActivity(intent);
    }

}

/*
 * Shows a popup with two linked wheels: one of dates and one of the times offered on the selected
 * date. setData copies the caller's date-to-times map in order, can relabel today's date, and
 * fills the date wheel with the keys and the time wheel with the list for the selected date.
 * Turning the date wheel swaps in that date's times, and turning either wheel reports both
 * positions to the TimeSelectListener.
 */
package velbeto.fandine.view;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.utils.DateUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimePickerWindow extends PopupWindow {

    private WheelPicker wheel_date;
    private WheelPicker wheel_time;

    private TimeSelectListener timeSelectListener;
    /**
     * LinkedHashMap keeps insertion order, so each date-wheel position maps to the key the caller
     * put in that place; the keys are the labels shown on the wheel.
     */
    private Map<String,List<String>> data = new LinkedHashMap<>();


    public TimePickerWindow(Activity activity) {
        super(activity);

        setClippingEnabled(false);

        setFocusable(true);
        setAnimationStyle(R.style.PopupWindow_anim);

        View view = LayoutInflater.from(activity).inflate(R.layout.view_time_picker, null);


        setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));

        setContentView(view);

        // Width is the device width less 16 dp on each side; height is fixed at 200 dp.
        setWidth(FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(16)*2);

        setHeight(FanDineApplication.getPxFromDp(200));

        wheel_date =   (WheelPicker) view.findViewById(R.id.wheel_date);
        wheel_time =   (WheelPicker) view.findViewById(R.id.wheel_time);

        wheel_date.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // The date wheel's data is its label list, so position resolves to the key whose
                // times fill the time wheel; the time index reported is read just after the lists
                // are swapped.
                wheel_time.setData(data.get(wheel_date.getData().get(position)));
                if(timeSelectListener!=null){
                    timeSelectListener.onSelected(position,wheel_time.getCurrentItemPosition());
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        wheel_time.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                if(timeSelectListener!=null){
                    timeSelectListener.onSelected(wheel_date.getCurrentItemPosition(),position);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Both the map and each time list are copied into new collections, so later changes to the
     * caller's collections do not reach the wheels.
     */
    public void setData(Map<String,List<String>> dates,boolean hasToday){
        data.clear();
        data.putAll(dates);
        Map<String,List<String>> map = new LinkedHashMap<>();
        int counter = 0;
        for (String key : data.keySet()) {
            // Today's date is formatted as yyyy-MM-dd from Calendar, and keys are compared with
            // case ignored.
            String todayDate = DateUtils.formatDate(new Date(Calendar.getInstance().getTime().getTime()),"yyyy-MM-dd");
            // counter rises only on a match, so at most one key is relabeled; with hasToday true,
            // a key equal to today's date shows as the today string and every other key stays as
            // is.
            if(hasToday && counter == 0 && key.equalsIgnoreCase(todayDate)){
                //if has today allowance
                map.put(FanDineApplication.getResourceString(R.string.today), new ArrayList<>(data.get(key)));
                counter++;
                continue;
            }
            map.put(key, new ArrayList<>(data.get(key)));
        }

        data.clear();
        data.putAll(map);

        // The relabeled key keeps the position of the original, so indices sent to the listener
        // line up with the caller's map order.
        List<String> dateList = new ArrayList<>(data.keySet());
        wheel_date.setData(dateList);
        // An empty map clears the time wheel and stops, since there is no date position to look
        // up.
        if (dateList.isEmpty()) {
            wheel_time.setData(new ArrayList<String>());
            return;
        }
        // Uses whatever position the date wheel reports after taking the new list.
        wheel_time.setData(data.get(wheel_date.getData().get(wheel_date.getCurrentItemPosition())));

    }

    public void setTimeSelectListener(TimeSelectListener timeSelectListener){
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Indices refer to the order of the date keys and to the selected date's time list.
     */
    public interface TimeSelectListener{

        void onSelected(int dateIndex,int timeIndex);

    }

}

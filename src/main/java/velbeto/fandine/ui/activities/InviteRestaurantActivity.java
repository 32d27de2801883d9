/*
 * Form screen for a restaurant's province, city and address, with list pickers for province and
 * city and geocoding in both directions. Province names come from the province_item array, each
 * entry split on a comma, and the part after the comma selects the city_item_ array shown in the
 * city picker. getLatlng geocodes the typed address within the chosen city and stores the first
 * hit in latlng. getLocation reverse-geocodes latlng and fills the province, city and address
 * fields. Any province change clears the city through a text watcher, after which the four listed
 * names set the city to the same name.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.LatLngModel;
import velbeto.fandine.view.ListDialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class InviteRestaurantActivity extends BaseInviteRestaurantActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    private ListDialog provinceDialog;
    private ListDialog cityDialog;
    private GeocodeSearch geocoderSearch;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If creating the geocoder throws, the exception is only printed. getLatlng builds its own
        // instance before each forward search.
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocoderSearch.setOnGeocodeSearchListener(this);
        et_city.setOnClickListener(this);
        // Province and city fields take no keyboard input and no focus, so a tap only reaches
        // onClick, which toggles the matching picker.
        et_city.setFocusable(false);
        et_city.setInputType(InputType.TYPE_NULL);
        et_province.setOnClickListener(this);
        et_province.setInputType(InputType.TYPE_NULL);
        et_province.setFocusable(false);
        iv_showprovince.setOnClickListener(this);
        iv_showcity.setOnClickListener(this);
        provinceDialog = new ListDialog(this);
        cityDialog = new ListDialog(this);
        // Any touch on the scroll view closes an open picker. Returning false lets the scroll view
        // still handle the touch.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (provinceDialog.isShowing()) {
                    provinceDialog.dismiss();
                }
                if (cityDialog.isShowing()) {
                    cityDialog.dismiss();
                }
                return false;
            }
        });
        provinceDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceDialog.dismiss();
                String[] data = provinceDialog.getData();
                // Setting the province fires the text watcher, which clears the city. The switch
                // runs afterwards, so the four listed names end with a matching city, and every
                // other province leaves the city blank for the user to pick.
                et_province.setText(data[position]);
                // Municipalities are their own city
                switch (data[position]) {
                    case "北京":
                        et_city.setText("北京");
                        break;
                    case "上海":
                        et_city.setText("上海");
                        break;
                    case "天津":
                        et_city.setText("天津");
                        break;
                    case "重庆":
                        et_city.setText("重庆");
                        break;
                    default:
                        et_city.setText("");
                        break;
                }

            }
        });
        cityDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityDialog.dismiss();
                String[] data = cityDialog.getData();
                et_city.setText(data[position]);
            }
        });
        // Any province change, whether picked, reverse-geocoded or typed in code, empties the
        // city, so a city from a previous province is not kept.
        et_province.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_city.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getLatlng() throws AMapException {
        // Both address and city must be non-empty; otherwise no search starts and latlng keeps its
        // previous value.
        if (!TextUtils.isEmpty(et_address.getText().toString()) && !TextUtils.isEmpty(et_city.getText().toString())) {
            // A new geocoder with this activity as listener is created for each search. The result
            // arrives later in onGeocodeSearched.
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            GeocodeQuery query = new GeocodeQuery(et_address.getText().toString(), et_city.getText().toString());
            geocoderSearch.getFromLocationNameAsyn(query);
        }
    }

    @Override
    protected void getLocation() {
        LatLonPoint latLonPoint = new LatLonPoint(latlng.getLat(), latlng.getLon());
        // Asks for the address within a radius of 200 around the stored point. The result arrives
        // in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        // The listed suffix characters are stripped from the province and city names. The province
        // is set before the city because its watcher clears the city field.
        String province = result.getRegeocodeAddress().getProvince().replace("省", "").replace("市", "");
        String city = result.getRegeocodeAddress().getCity().replace("市", "");
        String township = result.getRegeocodeAddress().getTownship();
        String district = result.getRegeocodeAddress().getDistrict();
        et_province.setText(province);
        et_city.setText(city);
        // The address field gets the district followed by the township with no separator, and the
        // cursor moves to its end.
        et_address.setText(district + township);
        et_address.setSelection(et_address.length());
        // The four listed names force the city to equal the province, overriding the city the
        // lookup returned.
        switch (province) {
            case "北京":
                et_city.setText("北京");
                break;
            case "上海":
                et_city.setText("上海");
                break;
            case "天津":
                et_city.setText("天津");
                break;
            case "重庆":
                et_city.setText("重庆");
                break;
            default:
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first match is used. A null or empty result leaves latlng unchanged.
        if (result != null && result.getGeocodeAddressList() != null
                && result.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = result.getGeocodeAddressList().get(0);
            latlng = new LatLngModel(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_province:
            case R.id.iv_showprovince:
                if (provinceDialog.isShowing()) {
                    provinceDialog.dismiss();
                } else {
                    provinceDialog.show();
                    // The province list is rebuilt from resources each time the picker opens,
                    // taking the part before the first comma of each entry.
                    String[] stringArray = getResources().getStringArray(R.array.province_item);
                    String[] proviceName = new String[stringArray.length];
                    for (int i = 0, length1 = stringArray.length; i < length1; i++) {
                        String str = stringArray[i];
                        String[] split = str.split(",");
                        proviceName[i] = split[0];
                    }
                    provinceDialog.setData(proviceName);
                }
                break;
            case R.id.et_city:
            case R.id.iv_showcity:
                if (cityDialog.isShowing()) {
                    cityDialog.dismiss();
                } else {
                    // The city picker does not open until a province is chosen.
                    if (TextUtils.isEmpty(et_province.getText())) return;
                    cityDialog.show();
                    int select = 0;
                    String[] stringArray = getResources().getStringArray(R.array.province_item);
                    int length = stringArray.length;
                    String[] proviceName = new String[length];
                    for (int i = 0, length1 = stringArray.length; i < length1; i++) {
                        String str = stringArray[i];
                        String[] split = str.split(",");
                        proviceName[i] = split[0];
                    }
                    // The last entry whose name equals the province field wins. With no match,
                    // select stays 0 and the first province's cities are shown.
                    for (int i = 0; i < length; i++) {
                        if (proviceName[i].equals(et_province.getText().toString())) {
                            select = i;
                        }
                    }
                    // Each province entry is "name,suffix"; the suffix names its city array
                    String[] cityData = stringArray[select].split(",");
                    // For example, an entry "X,abc" leads to the array named city_item_abc, looked
                    // up by name in the app's package. Reading cityData[1] needs every entry to
                    // contain a comma.
                    String arryName = "city_item_" + cityData[1];
                    int arry = getResources().getIdentifier(arryName, "array", FanDineApplication.getAppContext().getPackageName());
                    String[] city = getResources().getStringArray(arry);
                    cityDialog.setData(city);
                }
                break;
            default:
                break;
        }
    }
}

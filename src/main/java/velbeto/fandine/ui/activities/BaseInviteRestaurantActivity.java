/*
 * Runs a restaurant invitation form: it checks the entered restaurant against a nearby search and,
 * only if nothing is found, submits an invitation. onCreate binds the views and sends taps on the
 * location icon and the submit button to one listener. Submit validates the fields, shows a
 * progress dialog, calls searchRestaurant and, when that returns no matches, calls
 * inviteRestaurant; a success dialog may open an SMS and then finishes with RESULT_OK. Location
 * comes from requestLocation, which fills latlng and then calls the subclass hook getLocation;
 * edits to address or city call the other hook, getLatlng. onDestroy cancels both network calls,
 * and their cancelled failures return without touching the UI.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.helpers.LocationHelper;
import velbeto.fandine.helpers.Validators;
import velbeto.fandine.model.GpsLocation;
import velbeto.fandine.model.LatLngModel;
import velbeto.fandine.model.restaurant.SearchRestaurant;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.fragments.ProgressDialogFragment;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseInviteRestaurantActivity extends BaseActivity {

    protected TextView tv_submit;
    protected ImageView iv_location;
    protected ImageView iv_showprovince;
    protected ImageView iv_showcity;
    protected EditText et_reaturant_name;
    protected EditText et_province;
    protected EditText et_city;
    protected EditText et_address;
    protected EditText et_manager_last_name;
    protected EditText et_manager_first_name;
    protected EditText et_tel;
    protected ScrollView scrollview;
    /**
     * Coordinates sent with both requests; requestLocation sets them, using (0, 0) when the fix is
     * null. Submit reads them without a null check, so they must be assigned before the user
     * submits.
     */
    protected LatLngModel latlng;
    /**
     * Reused for every submit; while it is added, further submit taps are ignored.
     */
    private ProgressDialogFragment progressFragment;
    /**
     * Both calls are kept in fields so onDestroy can cancel whichever is still pending.
     */
    private Call<List<SearchRestaurant>> searchRestaurantCall;
    private Call<Map<String, String>> inviteRestaurantCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_inviteresturant);
        // This new dialog is a different object from any dialog restored by the framework, which
        // is why the restored one is looked up by tag and closed separately.
        progressFragment = ProgressDialogFragment.newInstance(R.string.loading);
        // Submit requests ended with the previous instance, so its restored progress dialog is closed.
        ProgressDialogFragment restoredDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("progress");
        if (restoredDialog != null) restoredDialog.dismiss();

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        iv_showprovince = (ImageView) findViewById(R.id.iv_showprovince);
        iv_showcity = (ImageView) findViewById(R.id.iv_showcity);
        et_reaturant_name = (EditText) findViewById(R.id.et_reaturant_name);
        et_province = (EditText) findViewById(R.id.et_province);
        et_city = (EditText) findViewById(R.id.et_city);
        et_address = (EditText) findViewById(R.id.et_address);
        et_manager_last_name = (EditText) findViewById(R.id.et_manager_last_name);
        et_manager_first_name = (EditText) findViewById(R.id.et_manager_first_name);
        et_tel = (EditText) findViewById(R.id.et_tel);
        scrollview = (ScrollView) findViewById(R.id.scrollview);

        // One listener serves both clickable views and picks the action by view id; taps on any
        // other id do nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_location:
                        requestLocation();
                        break;
                    case R.id.tv_submit:

                        // The isAdded check stops a second submit while requests are running;
                        // startProgress commits the dialog at once, so a quick second tap already
                        // sees it added.
                        if (checkValidation() && !progressFragment.isAdded()) {
                            startProgress();

                            // Text is read into finals here so both callbacks send the values as
                            // they were at submit, even if the fields are edited while the
                            // requests run.
                            final String restaurantName = et_reaturant_name.getText().toString();
                            final String province = et_province.getText().toString();
                            final String city = et_city.getText().toString();
                            final String address = et_address.getText().toString();
                            final String manger_first_name = et_manager_first_name.getText().toString();
                            final String manger_last_name = et_manager_last_name.getText().toString();
                            final String tel = et_tel.getText().toString();
                            // The search uses the entered name, the current coordinates, 500 and
                            // the phone number with "86" prepended, the same phone form the invite
                            // sends.
                            searchRestaurantCall = HttpClient
                                    .getInstance()
                                    .searchApiService
                                    .searchRestaurant(restaurantName, latlng.getLat(), latlng.getLon(), 500, "86" + tel);
                            searchRestaurantCall.enqueue(new Callback<List<SearchRestaurant>>() {
                                @Override
                                public void onResponse(Call<List<SearchRestaurant>> call, Response<List<SearchRestaurant>> response) {
                                    if (response.isSuccessful()) {
                                        List<SearchRestaurant> body = response.body();
                                        //如果search的餐馆搜索的结果为0，则直接提交
                                        if (body == null || body.size() <= 0) {
                                            // This assumes a logged-in user; getUser() is
                                            // dereferenced with no check.
                                            String userId = AuthService.getInstance().getUser().getId();
                                            // The map is built when the search reply arrives, so
                                            // lat and lon come from latlng at that moment and can
                                            // differ from the coordinates the search used if a
                                            // location update landed in between.
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("restaurant_name", restaurantName);
                                            params.put("address", address);
                                            params.put("country", "中国");
                                            params.put("state", province);
                                            params.put("city", city);
                                            params.put("owner_last_name", manger_last_name);
                                            params.put("owner_first_name", manger_first_name);
                                            params.put("owner_phone_number", "86" + tel);
                                            params.put("lat", latlng.getLat());
                                            params.put("lon", latlng.getLon());
                                            params.put("liked", true);
                                            inviteRestaurantCall = HttpClient
                                                    .getInstance()
                                                    .restaurantApiService
                                                    .inviteRestaurant(userId, params);
                                            inviteRestaurantCall.enqueue(new Callback<Map<String, String>>() {
                                                @Override
                                                public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                                                    // The progress dialog is closed before the branch,
                                                    // so it closes on both the success and the error
                                                    // response.
                                                    finishProgress();
                                                    if (response.isSuccessful()) {
                                                        final Map<String, String> data = response.body();
                                                        Dialog dialog = Utils.buildDialogConfirm(
                                                                BaseInviteRestaurantActivity.this,
                                                                getString(R.string.refer_merchant_submit_new_success),
                                                                getString(R.string.confirm),
                                                                null,
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        // An SMS to the entered number opens only when the
                                                                        // reply has a non-null sms_message; either way the
                                                                        // activity then reports RESULT_OK and finishes.
                                                                        if (data != null && data.get("sms_message") != null) {
                                                                            startActivity(Utils.sendSms(tel, data.get("sms_message")));
                                                                        }
                                                                        setResult(Activity.RESULT_OK);
                                                                        finish();
                                                                    }
                                                                });
                                                        // Because the dialog cannot be cancelled, its
                                                        // confirm button is the only way out, and that
                                                        // button always finishes the activity.
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                    } else {
                                                        Utils.showErrorHint(response);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<Map<String, String>> call, Throwable t) {
                                                    // A cancelled call means onDestroy cancelled it, so
                                                    // the method returns before showing errors or
                                                    // touching the dialog of a finishing activity.
                                                    if (call.isCanceled()) {
                                                        return;
                                                    }
                                                    Utils.showErrorHint(t);
                                                    finishProgress();
                                                }
                                            });
                                        } else {
                                            // Any non-empty search result counts as a duplicate,
                                            // so no invitation is sent and the user only sees a
                                            // toast.
                                            finishProgress();
                                            Utils.toast(R.string.hint_duplicate_restaurant_invited);
                                        }
                                    } else {
                                        finishProgress();
                                        Utils.showErrorHint(response);
                                    }
                                }

                                @Override
                                public void onFailure(Call<List<SearchRestaurant>> call, Throwable t) {
                                    if (call.isCanceled()) {
                                        return;
                                    }
                                    finishProgress();
                                    Utils.showErrorHint(t);
                                }
                            });
                        }
                        break;
                }
            }
        };

        tv_submit.setOnClickListener(onClickListener);

        iv_location.setOnClickListener(onClickListener);

        // Each change to the address text calls getLatlng, once per edit. An AMapException is only
        // printed, so the form gives no feedback when it fails.
        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    getLatlng();
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // City edits trigger the same getLatlng call and the same error handling as the address
        // field.
        et_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    getLatlng();
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Location is requested once when the screen is created. A tap on the location icon
        // requests it again.
        requestLocation();

    }

    /**
     * getLocation runs only after a non-null fix has set latlng; getLatlng runs on every address
     * or city edit and may throw AMapException.
     */
    protected abstract void getLocation();
    protected abstract void getLatlng() throws AMapException;

    /**
     * Asks LocationHelper for one location. The result arrives asynchronously, so latlng stays
     * unset until onSuccess runs.
     */
    private void requestLocation() {
        LocationHelper.Companion
                .getInstance()
                .requestLocationOnly(new DisposableSingleObserver<GpsLocation>() {

                    @Override
                    public void onSuccess(GpsLocation gpsLocation) {
                        // A null fix stores (0, 0) and returns early, so the privacy flags are not
                        // set and getLocation is not called.
                        if (gpsLocation == null) {
                            //TODO 定位失败如何处理
                            latlng = new LatLngModel(0, 0);
                            return;
                        }
                        latlng = new LatLngModel(gpsLocation.getLat(), gpsLocation.getLon());
                        // The AMap privacy flags are set before getLocation, so any AMap SDK use
                        // in the subclass hook happens after consent has been recorded.
                        AMapLocationClient.updatePrivacyAgree(FanDineApplication.getAppContext(), true);
                        AMapLocationClient.updatePrivacyShow(FanDineApplication.getAppContext(), true, true);
                        getLocation();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; latlng keeps its earlier value, or null if no
                        // fix has arrived yet.
                        L.e(e);
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes each pending call's onFailure see isCanceled() and return early.
        if (searchRestaurantCall != null) {
            searchRestaurantCall.cancel();
        }

        if (inviteRestaurantCall != null) {
            inviteRestaurantCall.cancel();
        }

    }


    /**
     * Every field is checked, with no early exit, and any failure makes the result false. The
     * phone must be non-empty and pass isValidNumber; for example, a filled form with tel "abc"
     * still returns false if isValidNumber rejects it.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (!Validators.hasText(et_reaturant_name)) ret = false;
        if (!Validators.hasText(et_province)) {
            ret = false;
        }
        if (!Validators.hasText(et_city)) {
            ret = false;
        }
        if (!Validators.hasText(et_address)) {
            ret = false;
        }
        if (!Validators.hasText(et_manager_last_name)) {
            ret = false;
        }
        if (!Validators.hasText(et_manager_first_name)) {
            ret = false;
        }
        if (!Validators.hasText(et_tel) || !Validators.isValidNumber(et_tel)) {
            ret = false;
        }

        return ret;
    }

    /**
     * executePendingTransactions commits the show at once instead of later on the main loop, which
     * the isAdded guard in the submit handler relies on.
     */
    private void startProgress() {
        progressFragment.show(getSupportFragmentManager(), "progress");
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Called from every path that ends a submit, except the cancelled ones.
     */
    private void finishProgress() {
        if (progressFragment != null) {
            progressFragment.dismiss();
        }
    }

}

/*
 * Lets the user withdraw their balance to an Alipay account. The balance arrives as an intent
 * extra set by launch, is kept across recreation through the saved-state bundle, and is shown
 * formatted as currency. While the amount is typed, a text watcher checks it against the balance,
 * shows what is left after the fee, and animates a rates panel open or shut. Choosing the submit
 * menu item runs a chain of checks, asks for confirmation, then sends the request. On success the
 * balance is reduced locally, the name and account are stored in shared preferences to prefill the
 * next visit, and RESULT_OK is set for the caller.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;
import velbeto.fandine.api.model.GoldDollarRecordResponse;
import velbeto.fandine.helpers.Validators;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.GlobalDataService;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithDrawActivity extends BaseActivity {
    /**
     * Key for both the intent extra written by launch and the value stored in onSaveInstanceState.
     */
    private static final String GOLD_DOLLAR = "GOLD_DOLLAR";
    /**
     * Fallback limits used only when the app configuration has no redeem section.
     */
    private static final int MIN_WITHDRAW_AMOUNT = 100;
    private static final int MAX_WITHDRAW_AMOUNT = 5000;
    private EditText et_amount;
    private EditText et_personal_name;
    private EditText et_alipay;

    private ImageView iv_delete;
    private LinearLayout ll_rates;
    private TextView tv_actually;
    private TextView tv_current_dollar;

    /**
     * Read once in onCreate, so a configuration change during the screen's life is not picked up.
     */
    private int min_withdraw_amount;
    private int max_withdraw_amount;

    /**
     * Balance shown on screen; it is lowered locally after a successful withdrawal rather than
     * fetched again.
     */
    private double current_dollar;
    private Call<Object> feeToAlipayCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so the balance comes from the intent, defaulting to
        // 0. Otherwise it is restored from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) current_dollar = getIntent().getDoubleExtra(GOLD_DOLLAR, 0);
        else current_dollar = savedInstanceState.getDouble(GOLD_DOLLAR);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_withdraw);

        min_withdraw_amount = getMinWithdrawAmount();
        max_withdraw_amount = getMaxWithdrawAmount();
        et_amount = (EditText) findViewById(R.id.et_amount);
        et_personal_name = (EditText) findViewById(R.id.et_personal_name);
        et_alipay = (EditText) findViewById(R.id.et_alipay);

        tv_current_dollar = (TextView) findViewById(R.id.tv_current_dollar);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_actually = (TextView) findViewById(R.id.tv_actually);


        ll_rates = (LinearLayout) findViewById(R.id.ll_rates);

        et_amount.setHint(getString(R.string.input_withdraw_money2));
        // Two decimals in the device locale, e.g. 1234.5 becomes "1234.50", before it is wrapped
        // in the currency string.
        String price = String.format(Locale.getDefault(), "%.2f", current_dollar);
        price = getString(R.string.china_currency, price);
        tv_current_dollar.setText(getString(R.string.withdraw_has_money, price));

        // Prefills the account and name that the success callback saved last time. Both are empty
        // strings on first use.
        et_alipay.setText(WebService.getSharedPrefs().getString("withdraw_account", ""));
        et_personal_name.setText(WebService.getSharedPrefs().getString("withdraw_name", ""));

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_amount.setText("");
            }
        });

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field collapses the rates panel and clears any error. This also runs
                // when the delete icon or a successful submit clears the field.
                if(TextUtils.isEmpty(s.toString())){
                    // Animates the panel height from 104dp plus 2px down to 0 over 500 ms, writing
                    // each value into its layout params.
                    ValueAnimator va = ValueAnimator.ofInt(FanDineApplication.getPxFromDp(104) + 2, 0).setDuration(500);
                    va.start();
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_rates.getLayoutParams();
                            lp.height = (int) animation.getAnimatedValue();
                            ll_rates.setLayoutParams(lp);
                        }
                    });
                    et_amount.setError(null);
                }else{
                    double typed_amount;
                    try {
                        // Text that is not a number, such as a lone ".", shows "--" and returns
                        // before the panel is opened.
                        typed_amount = Double.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        tv_actually.setText("--");
                        iv_delete.setVisibility(View.VISIBLE);
                        return;
                    }
                    // An amount above the balance flags the field and shows "--" instead of the
                    // net amount, leaving the panel as it is.
                    if(typed_amount > current_dollar ){
                        et_amount.setError(getString(R.string.withdraw_amount_to_big));
                        tv_actually.setText("--");
                        iv_delete.setVisibility(View.VISIBLE);
                        return;
                    }else{
                        tv_actually.setText(getWithdrawRate(s.toString()));
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ll_rates.getLayoutParams();
                    // The panel is already open, so the expand animation is not restarted on every
                    // keystroke. Returning here also skips the delete-icon update below, but the
                    // icon is already visible from earlier input.
                    if(lp.height > 0) return;
                    ValueAnimator va = ValueAnimator.ofInt(0, FanDineApplication.getPxFromDp(104) + 2).setDuration(500);
                    va.start();
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_rates.getLayoutParams();
                            lp.height = (int) animation.getAnimatedValue();
                            ll_rates.setLayoutParams(lp);
                        }
                    });
                }
                // Reached only after the panel expand starts; the delete icon shows whenever the
                // field has text.
                iv_delete.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live balance, including any reduction from a withdrawal, so recreation does
        // not fall back to the original intent value.
        outState.putDouble(GOLD_DOLLAR, current_dollar);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.putDouble("current_dollar", current_dollar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_withdraw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Submitting still passes the item on to the base class afterwards.
        if (id == R.id.action_submit) {
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message and returns. Any failed
     * parse shows the same message as that check.
     */
    private void submit() {
        // Each required field must pass Validators.hasText, or submission stops without a toast
        // here.
        if (!Validators.hasText(et_amount)) {
            return;
        }
        if (!Validators.hasText(et_personal_name)) {
            return;
        }

        if (!Validators.hasText(et_alipay)) {
            return;
        }

        try {
            if(current_dollar <= 0){
                Utils.toast(R.string.no_dollar_withdraw);
                return;
            }
        }catch (NumberFormatException e){
            Utils.toast(R.string.no_dollar_withdraw);
            return;
        }

        try {
            // For example, with a minimum of 100, an entry of "50" is rejected.
            if (Float.valueOf(et_amount.getText().toString()) < min_withdraw_amount) {
                Toast.makeText(FanDineApplication.getAppContext(), getString(R.string.input_right_amount, min_withdraw_amount), Toast.LENGTH_SHORT).show();
                return;
            }
        }catch (NumberFormatException e){
            Toast.makeText(FanDineApplication.getAppContext(), getString(R.string.input_right_amount, min_withdraw_amount), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            if (Float.valueOf(et_amount.getText().toString()) - current_dollar > 0) {
                Utils.toast(R.string.withdraw_amount_to_big);
                return;
            }
        } catch (NumberFormatException e) {
            Utils.toast(R.string.withdraw_amount_to_big);
            return;
        }

        try {
            double withdraw_amount = Float.valueOf(et_amount.getText().toString());
            // Only whole hundreds are allowed. "250" leaves a remainder of 50 and is rejected,
            // while "300" passes. The fixed floor of 100 applies even if the configured minimum is
            // lower.
            if ((withdraw_amount % 100 != 0) || (withdraw_amount < 100)) {
                Utils.toast(R.string.input_withdraw_money_message);
                return;
            }
        } catch (NumberFormatException e) {
            Utils.toast(R.string.input_withdraw_money_message);
            return;
        }

        try {
            double withdraw_amount = Float.valueOf(et_amount.getText().toString());
            // The maximum comes from configuration or falls back to 5000, e.g. "6000" is rejected
            // against 5000.
            if (withdraw_amount > max_withdraw_amount) {
                Utils.toast(getString(R.string.withdraw_money_too_much, String.valueOf(max_withdraw_amount)));
                return;
            }
        } catch (NumberFormatException e) {
            Utils.toast(getString(R.string.withdraw_money_too_much, String.valueOf(max_withdraw_amount)));
            return;
        }

        // The confirmation dialog repeats the amount and account. Nothing is sent until the
        // positive button is pressed.
        String withdraw_amount = getString(R.string.china_currency, et_amount.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.remind);
        builder.setMessage(getString(R.string.withdraw_alert_message, withdraw_amount, et_alipay.getText().toString()));

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewUtils.hiddenKeyBoard(WithDrawActivity.this);
                uiHelper.showDarkProgress();
                String id = AuthService.getInstance().getUser().getId();
                Map<String, Object> params = new HashMap<>();
                // The amount is sent as a Float parsed from the field text at confirmation time,
                // not the value that was checked above.
                params.put("amount", Float.valueOf(et_amount.getText().toString()));
                params.put("alipay_user_id", et_alipay.getText().toString());
                params.put("alipay_user_name", et_personal_name.getText().toString());
                feeToAlipayCall = HttpClient.getInstance().paymentApiService.feeToAlipay(id, params);

                feeToAlipayCall.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The progress indicator is hidden on both success and error responses,
                        // and again in onFailure.
                        uiHelper.hideDarkProgress();
                        if (!response.isSuccessful()) {
                            Utils.showErrorHint(response);
                            return;
                        }
                        Utils.toast(R.string.withdraw_success);
                        try {
                            // Subtracts the typed amount, e.g. 1500.00 minus 300 leaves 1200.00,
                            // which is then redisplayed.
                            current_dollar = current_dollar - Double.valueOf(et_amount.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        String price = String.format(Locale.getDefault(), "%.2f", current_dollar);
                        price = getString(R.string.china_currency, price);
                        tv_current_dollar.setText(getString(R.string.withdraw_has_money, price));
                        // Stored only after a successful response, so failed attempts never
                        // overwrite the prefilled details.
                        WebService.getSharedPrefs().edit()
                                .putString("withdraw_name", et_personal_name.getText().toString())
                                .putString("withdraw_account", et_alipay.getText().toString())
                                .apply();
                        // Clearing the field fires the watcher's empty branch, which collapses the
                        // rates panel and hides the delete icon.
                        et_amount.setText("");
                        // Tells the activity that started this one for a result that a withdrawal
                        // happened.
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        uiHelper.hideDarkProgress();
                        Utils.showErrorHint(t);
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    // Fee is 0.5% of the amount, kept between 1 and 25; returns the amount left after the fee.
    private String getWithdrawRate(String amount){
        // Worked values: 1000 gives a fee of 5.00 and a net of 995.00. 100 gives 0.50, raised to
        // 1, so the net is 99.00. 10000 gives 50.00, capped at 25, so the net is 9975.00.
        Double dubble_amount = Double.valueOf(amount);
        double rate = dubble_amount * 0.005;
        // Rounds the raw fee half-up to cents, going through its string form so the decimal value
        // is rounded as printed.
        double rate1 = new BigDecimal(String.valueOf(rate)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if(rate1 < 1){
            rate1 = 1;
        }else if(rate1 > 25){
            rate1 = 25;
        }
        double actually = dubble_amount - rate1;
        L.i("rates:" + actually);
        String string = String.format(Locale.getDefault(), "%.2f", actually);
        string = getString(R.string.china_currency, string);
        return string;
    }

    private int getMinWithdrawAmount() {
        // Uses the Alipay minimum from the global app configuration when its redeem section
        // exists, otherwise 100.
        return GlobalDataService.getInstance().getAppConfigure().getRedeem()!=null?
                GlobalDataService.getInstance().getAppConfigure().getRedeem().getAlipay().getRedeem_amount_min():
                MIN_WITHDRAW_AMOUNT;
    }

    private int getMaxWithdrawAmount() {
        // Uses the Alipay maximum from the global app configuration when its redeem section
        // exists, otherwise 5000.
        return GlobalDataService.getInstance().getAppConfigure().getRedeem()!=null?
                GlobalDataService.getInstance().getAppConfigure().getRedeem().getAlipay().getRedeem_amount_max():
                MAX_WITHDRAW_AMOUNT;
    }

    public static void launch(Activity activity, GoldDollarRecordResponse retData){
        Intent intent = new Intent(activity, WithDrawActivity.class);
        // A null response passes a balance of 0, which makes submit refuse with the no-balance
        // message.
        intent.putExtra(GOLD_DOLLAR, retData == null?0:retData.getNow_gold_dollar());
        activity.startActivityForResult(intent, MyWalletActivity.Companion.getREQUEST_WITHDRAW());
    }
}

/*
 * Dialog-styled screen for entering an invitation code into a plain EditText, which can show a
 * restaurant's own code as a hint. When launch gets a restaurant id, onCreate fetches that
 * restaurant's code and shows it as the hint; on OK an empty field submits the hint, otherwise the
 * typed or scanned text is submitted. validateCode sends the code with the user's identifier. A
 * valid answer flags and stores the cached user, sets RESULT_OK and finishes, while an invalid one
 * clears the field. Both network calls are kept in fields so onDestroy can cancel whichever is
 * still pending.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.PromoCodeValid;
import velbeto.fandine.model.User;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.utils.Utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputInvitationCodeDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same request-code value as InputInvitationCodeActivity; the caller gets RESULT_OK only after
     * the server accepts a code.
     */
    public static final int REQUEST_INPUT_INVITATIONCODE = 12345;
    private static final String RESTAURANT_ID = "RESTAURANT_ID";

    private EditText et_code;
    private String restaurant_id;
    private Call<Map<String, String>> getRestaurantInvitationCodeCall;
    private Call<PromoCodeValid> validateInvitationCodeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the title is turned off
        // before super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            restaurant_id = getIntent().getStringExtra(RESTAURANT_ID);
        } else {
            restaurant_id = savedInstanceState.getString(RESTAURANT_ID);
        }

        setTitle("");
        setContentView(R.layout.activity_input_invitation_code_dialog);
        LinearLayout ll_message = (LinearLayout) findViewById(R.id.ll_message);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        ImageButton ibtn_scan = (ImageButton) findViewById(R.id.ibtn_scan);
        final ProgressBar pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        et_code = (EditText) findViewById(R.id.et_code);
        // Input is forced to upper case and capped at six characters; with the length check in
        // validateCode, a typed code can only be submitted at exactly six characters.
        et_code.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)});
        // retrieve restaurant invitation code
        if (!TextUtils.isEmpty(restaurant_id)) {
            // The request runs only with a non-empty restaurant id, and both callbacks hide the
            // progress bar.
            getRestaurantInvitationCodeCall = HttpClient.getInstance().restaurantApiService.getRestaurantInvitationCode(restaurant_id);
            getRestaurantInvitationCodeCall.enqueue(new Callback<Map<String, String>>() {
                @Override
                public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                    pb_loading.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // The restaurant's code becomes the hint, which OK submits when the field
                        // is empty; if the map has no invitation_code the hint is null, and OK
                        // with an empty field then shows the empty-code toast.
                        String hint = response.body().get("invitation_code");
                        et_code.setHint(hint);
                    } else {
                        // Error response or failure: the message text is replaced with the
                        // no-promo-code message.
                        TextView tv_message = (TextView) findViewById(R.id.tv_message);
                        tv_message.setText(R.string.no_promo_code_message);
                        Utils.showErrorHint(response);
                    }
                }

                @Override
                public void onFailure(Call<Map<String, String>> call, Throwable error) {
                    pb_loading.setVisibility(View.GONE);
                    Utils.showErrorHint(error);
                    TextView tv_message = (TextView) findViewById(R.id.tv_message);
                    tv_message.setText(R.string.no_promo_code_message);
                }
            });
        } else {
            // not coming from restaurant, hide the empty message
            et_code.setHint(R.string.hint_input_invitation_code);
            // INVISIBLE keeps the message area's space in the layout, so the dialog's size stays
            // the same.
            ll_message.setVisibility(View.INVISIBLE);
        }
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ibtn_scan.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getRestaurantInvitationCodeCall != null) {
            getRestaurantInvitationCodeCall.cancel();
        }
        if (validateInvitationCodeCall != null) {
            validateInvitationCodeCall.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                String code = et_code.getText().toString();
                // An empty field falls back to the hint as the code, so a restaurant hint "AB12CD"
                // is submitted as is; only an empty hint gives the empty-code toast.
                if (TextUtils.isEmpty(code)) {
                    if (!TextUtils.isEmpty(et_code.getHint())) {
                        validateCode(et_code.getHint().toString(), getUserIdentifier());
                    } else {
                        Toast.makeText(FanDineApplication.getAppContext(), R.string.invitation_code_is_empty, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    validateCode(code, getUserIdentifier());
                }
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.ibtn_scan:
                // The scanner answers through onActivityResult with the code in the "result"
                // extra; request code 10 is not checked there.
                startActivityForResult(new Intent(this, ScanQrCodeActivity.class), 10);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(RESTAURANT_ID, restaurant_id);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.putString(RESTAURANT_ID, restaurant_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                try {
                    String result = data.getStringExtra("result");
                    et_code.setText(result);
                    // Moves the cursor to the end of the scanned text so further typing appends.
                    Selection.setSelection(et_code.getText(), result.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void validateCode(String code, String user_id) {
        // Anything under six characters is rejected locally with a toast, and no request is sent.
        if (code.length() < 6) {
            Toast.makeText(getApplicationContext(), R.string.input_complete_invite_code, Toast.LENGTH_SHORT).show();
            return;
        }
        uiHelper.showDarkProgress();
        validateInvitationCodeCall = HttpClient.getInstance().oauthApiService.validateInvitationCode(user_id, code);
        validateInvitationCodeCall.enqueue(new Callback<PromoCodeValid>() {

            @Override
            public void onResponse(Call<PromoCodeValid> call, Response<PromoCodeValid> response) {
                uiHelper.hideDarkProgress();
                if (response.isSuccessful()) {
                    PromoCodeValid validPromoCode = response.body();
                    // Valid: flag and store the cached user, then return RESULT_OK to the launcher
                    // and close.
                    if (validPromoCode.getValid()) {
                        User user = AuthService.getInstance().getUser();
                        user.setIs_invitation_code_entered(true);
                        AuthService.getInstance().storeUser(user);
                        Utils.toast(R.string.valid_promo_code);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Invalid code: emptying the field makes the hint, if any, the value that
                        // OK submits next.
                        et_code.setText("");
                        Utils.showErrorHint(response);
                    }
                } else {
                    Utils.showErrorHint(response);
                }
            }

            @Override
            public void onFailure(Call<PromoCodeValid> call, Throwable error) {
                uiHelper.hideDarkProgress();
                Utils.showErrorHint(error);
            }
        });
    }

    /**
     * Same choice as in InputInvitationCodeActivity: mobile, then email, then id, each taken only
     * if non-empty; mobile "" and email "" yields the id.
     */
    public String getUserIdentifier() {
        String id;
        User user = AuthService.getInstance().getUser();
        if (user.getMobile().equals("")) {
            if (user.getEmail().equals("")) {
                id = user.getId();
            } else {
                id = user.getEmail();
            }
        } else {
            id = user.getMobile();
        }
        return id;
    }

    /**
     * Opens the dialog for a result; a null or empty restaurant_id skips the code lookup and shows
     * the generic hint.
     */
    public static void launch(Activity activity, String restaurant_id) {
        Intent intent = new Intent(activity, InputInvitationCodeDialogActivity.class);
        intent.putExtra(RESTAURANT_ID, restaurant_id);
        activity.startActivityForResult(intent, REQUEST_INPUT_INVITATIONCODE);
    }
}

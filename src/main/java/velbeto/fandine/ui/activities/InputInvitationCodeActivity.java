/*
 * Lets a signed-in user enter an invitation code into a CodeInput, typed or filled from a QR scan,
 * and checks it against the server together with the user's identifier. A valid code marks the
 * cached user as having entered an invitation code and stores the user before leaving; an invalid
 * one clears the input. Every exit, whether after success, through skip, back or the up button,
 * goes through goToMainActivity, which acts on the isFromMainActivity flag passed to launch. It
 * either finishes with a result for the caller or starts MainActivity's login intent. The pending
 * validation call is kept so onDestroy can cancel it.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.PromoCodeValid;
import velbeto.fandine.model.User;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.sharedpreferences.DefaultSharedPreference;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.view.CodeInput;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputInvitationCodeActivity extends BaseActivity {

    /**
     * Request code that launch uses with startActivityForResult; the caller sees RESULT_OK only
     * when a valid code was accepted and the screen was opened from MainActivity.
     */
    public static final int REQUEST_INPUT_INVITATIONCODE = 12345;
    public static final String IS_FROM_MAIN_ACTIVITY = "isFromMainActivity";
    private CodeInput tv_invitecode;
    private Call<PromoCodeValid> validateInvitationCodeCall;

    private boolean isFromMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_input_invitation_code);

        // The flag survives recreation through onSaveInstanceState; on a fresh start it defaults
        // to false, which sends the user on to MainActivity instead of just finishing.
        if (savedInstanceState == null) {
            isFromMainActivity = getIntent().getBooleanExtra(IS_FROM_MAIN_ACTIVITY, false);
        } else {
            isFromMainActivity = savedInstanceState.getBoolean(IS_FROM_MAIN_ACTIVITY, false);
        }

        Button btn_skip = (Button) findViewById(R.id.btn_skip);
        tv_invitecode = (CodeInput) findViewById(R.id.tv_invitecode);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);

        // With no cached user, user info is fetched behind a progress overlay. The fetched object
        // is not used here; getUserIdentifier reads the user from AuthService again when submitting.
        User user = AuthService.getInstance().getUser();
        if (user == null) {
            uiHelper.showDarkProgress();
            AuthService.getInstance()
                    .getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<User>() {

                        @Override
                        public void onNext(User user) {
                            uiHelper.hideDarkProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            L.e(e);
                            uiHelper.hideDarkProgress();
                            Utils.showErrorHint(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string here means every cell is blank; partly filled input is rejected
                // later by the length check in validateCode.
                String code = getValidateCode();
                if (!TextUtils.isEmpty(code)) {
                    // getUserIdentifier reads AuthService's cached user at tap time, so a user
                    // must be available by then.
                    validateCode(code, getUserIdentifier());
                } else {
                    Toast.makeText(FanDineApplication.getAppContext(), R.string.invitation_code_is_empty, Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping leaves the same way as back, without RESULT_OK.
                onBackPressed();
            }
        });
        tv_invitecode.requestFocus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_FROM_MAIN_ACTIVITY, isFromMainActivity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_input_invitation_code, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen; it goes through goToMainActivity with no valid
        // code, so a caller from MainActivity gets the default canceled result.
        goToMainActivity(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (validateInvitationCodeCall != null) {
            // Stops a validation request that is still in flight once the screen is gone.
            validateInvitationCodeCall.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a scan result; the scanner is started from the menu with
        // request code 10, and its text comes back in the "result" extra.
        if (resultCode == RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                try {
                    String result = data.getStringExtra("result");
                    int length = result.length();
                    // CodeInput.setText takes a Character array, so the scanned string is boxed
                    // one char at a time, e.g. "AB12CD" becomes six Character entries; the input
                    // is cleared with null before the new characters are set.
                    Character[] characters = new Character[length];
                    char[] chars = new char[length];
                    result.getChars(0, length, chars, 0);
                    for (int i = 0; i < length; i++) {
                        characters[i] = chars[i];
                    }
                    tv_invitecode.setText(null);
                    tv_invitecode.setText(characters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_scan_invitation:
                startActivityForResult(new Intent(this, ScanQrCodeActivity.class), 10);
                break;
        }
        // Returning false even for handled items lets the framework continue its normal menu
        // processing.
        return false;
    }

    /**
     * Joins the CodeInput cells in order and turns empty (null) cells into nothing: cells A, null,
     * B, C give "ABC", so gaps shorten the code instead of leaving spaces.
     */
    private String getValidateCode() {
        StringBuilder sbCode = new StringBuilder();
        for (int i = 0; i < tv_invitecode.getCode().length; i++) {
            sbCode.append(tv_invitecode.getCode()[i] == null ? "" : tv_invitecode.getCode()[i]);
        }
        return sbCode.toString();
    }

    public void validateCode(String code, String user_id) {
        // Codes shorter than six characters never reach the server; "ABC" from a half-filled input
        // only shows a hint toast.
        if (code.length() < 6) {
            Utils.toast(R.string.input_complete_invite_code);
            return;
        }
        uiHelper.showDarkProgress();
        // The call is stored so onDestroy can cancel it; each submit replaces the previous
        // reference.
        validateInvitationCodeCall = HttpClient.getInstance().oauthApiService.validateInvitationCode(user_id, code);
        validateInvitationCodeCall.enqueue(new Callback<PromoCodeValid>() {

            @Override
            public void onResponse(Call<PromoCodeValid> call, Response<PromoCodeValid> response) {
                uiHelper.hideDarkProgress();
                if (response.isSuccessful()) {
                    PromoCodeValid validPromoCode = response.body();
                    // Server says valid: the cached user is flagged as having entered a code and
                    // written back through storeUser, then the screen leaves with isValidCode
                    // true.
                    if (validPromoCode.getValid()) {
                        User user = AuthService.getInstance().getUser();
                        user.setIs_invitation_code_entered(true);
                        AuthService.getInstance().storeUser(user);
                        Utils.toast(R.string.valid_promo_code);
                        goToMainActivity(true);
                    } else {
                        // A successful response that says invalid clears the cells so the user can
                        // retype, then shows the error hint for the response.
                        tv_invitecode.setText(null);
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

    private void goToMainActivity(boolean isValidCode) {
        // Opened from MainActivity: just finish, adding RESULT_OK only for a valid code so the
        // caller can tell success from skip or back.
        if (isFromMainActivity) {
            if (isValidCode) {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            // Otherwise ActivityManager.finishAllActivity is called and MainActivity's login
            // intent is started with INPUT_INVITATION_CODE false and LOGIN_DIRECT taken from
            // DefaultSharedPreference.
            ActivityManager.getInstance().finishAllActivity();
            DefaultSharedPreference defaultSharedPreference = new DefaultSharedPreference();
            Intent result = MainActivity.Companion.getLoginIntent(this);
            result.putExtra("INPUT_INVITATION_CODE", false);
            result.putExtra("LOGIN_DIRECT", defaultSharedPreference.getLoginDirect());
            startActivity(result);
        }
    }

    /**
     * Launches for a result with REQUEST_INPUT_INVITATIONCODE; isFromMainActivity chooses which
     * exit path goToMainActivity takes.
     */
    public static void launch(Activity activity, boolean isFromMainActivity) {
        Intent intent = new Intent(activity, InputInvitationCodeActivity.class);
        intent.putExtra(IS_FROM_MAIN_ACTIVITY, isFromMainActivity);
        activity.startActivityForResult(intent, REQUEST_INPUT_INVITATIONCODE);
    }
}

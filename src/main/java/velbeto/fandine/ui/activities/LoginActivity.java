/*
 * Runs the sign-in screen: it builds the form and a tappable terms and privacy line, then sends
 * each click through one switch that checks the input before handing the login to LoginPresenter.
 * The presenter reports back through the ILoginView callbacks (loginStart, loginFailed,
 * loginSuccess). A user with no mobile number is sent to BindPhoneActivity first, and its result
 * comes back through onActivityResult. The direct_login flag, set by navigateToLoginScreen and
 * kept across recreation, decides whether a finished login returns to the caller or opens
 * MainActivity. The presenter's onCreate and onDestroy calls follow this activity's own lifecycle.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.helpers.statusbar.StatusBarCompat;
import velbeto.fandine.model.User;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.presenter.LoginPresenter;
import velbeto.fandine.ui.view.ILoginView;
import velbeto.fandine.utils.StringUtils;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;
import velbeto.fandine.view.ChangeEnvDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.transitionseverywhere.TransitionManager;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {
    public static final String DIRECT_LOGIN = "DIRECT_LOGIN";
    /**
     * True only when the screen was opened through navigateToLoginScreen. It is read from the
     * intent on a first start and from the saved bundle after recreation, so the choice made in
     * doLoginSuccess survives a configuration change.
     */
    private boolean direct_login;

    private EditText et_account;
    private EditText et_password;
    private TextView tv_login;
    private TextView tv_forget_pwd;
    private LinearLayout ll_register;
    private ImageButton tv_facebook_login;
    private ImageButton tv_wechat_login;
    private TextView tv_protocol;
    private CheckBox cb_protocol;
    private LinearLayout btn_wechat;
    private ImageButton ibtn_close;
    private ImageButton ibtn_show_password;
    private ImageButton ibtn_clear;
    private LoginPresenter loginPresenter;
    private ImageView iv_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved bundle means the activity is being recreated, so the flag written in
        // onSaveInstanceState replaces the launch intent's extra.
        if (savedInstanceState == null) {
            direct_login = getIntent().getBooleanExtra(DIRECT_LOGIN, false);
        } else {
            direct_login = savedInstanceState.getBoolean(DIRECT_LOGIN);
        }

        // The presenter is created and started before the layout is inflated; its onDestroy call
        // in this class's onDestroy closes that lifecycle.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.onCreate();
        setContentView(R.layout.activity_login);
        StatusBarCompat.translucentStatusBar(LoginActivity.this, true);
        ImageView iv_top = (ImageView) findViewById(R.id.iv_top);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        ibtn_close = (ImageButton) findViewById(R.id.ibtn_close);
        ibtn_clear = (ImageButton) findViewById(R.id.ibtn_clear);
        ibtn_show_password = (ImageButton) findViewById(R.id.ibtn_show_password);
        et_account = (EditText) findViewById(R.id.et_account);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        findViewById(R.id.view_login_method);
        tv_facebook_login = (ImageButton) findViewById(R.id.tv_facebook_login);
        tv_wechat_login = (ImageButton) findViewById(R.id.tv_wechat_login);
        ll_register = (LinearLayout) findViewById(R.id.ll_register);
        tv_protocol = (TextView) findViewById(R.id.tv_protocol);
        cb_protocol = (CheckBox) findViewById(R.id.cb_protocol);
        btn_wechat = (LinearLayout) findViewById(R.id.btn_wechat);
        LinearLayout ll_third_login = (LinearLayout) findViewById(R.id.ll_third_login);
        // The keyboard container is given the full device height, read from FanDineApplication, in
        // place of whatever height the layout declares.
        ViewGroup layout_keyboard = (ViewGroup) findViewById(R.id.layout_keyboard);
        ViewGroup.LayoutParams layoutParams = layout_keyboard.getLayoutParams();
        int deviceHeight = FanDineApplication.getDeviceHeight();
        layoutParams.height = deviceHeight;
        layout_keyboard.setLayoutParams(layoutParams);

        // The button shows only when the wxApi client reports its app as both installed and
        // API-supported; otherwise GONE removes it from the layout entirely.
        btn_wechat.setVisibility(FanDineApplication.getAppContext().wxApi.isWXAppInstalled()
                && FanDineApplication.getAppContext().wxApi.isWXAppSupportAPI()
                ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams layoutParams1 = iv_top.getLayoutParams();
        // Scales the header image to 705/1242 of the device width, multiplying before the integer
        // division so precision is not lost early. For example, a width of 1080 gives 1080 * 705 =
        // 761400, and 761400 / 1242 = 613 pixels.
        layoutParams1.height = FanDineApplication.getDeviceWidth() * 705 / 1242;

        // The third-party login row is always hidden here, even though setListeners still wires
        // its buttons.
        ll_third_login.setVisibility(View.GONE);

        SpannableString preText = new SpannableString(getString(R.string.fandine_terms_label));
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewUtils.launchUrl(LoginActivity.this, R.string.fandine_terms_label, getString(R.string.fandine_protocol_url_cn));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link text size is 13 scaled by the screen density, so on a density of 2.0
                // the text is drawn at 26 pixels.
                ds.setTextSize(ds.density * 13);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.textColorPrimary));
                ds.setUnderlineText(true);
            }
        };
        // The clickable span covers the whole label, so tapping any character of it opens the
        // terms URL.
        preText.setSpan(span, 0, preText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString userAndPrivacy = new SpannableString(getString(R.string.user_and_privacy_label));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColorSecondaryLight));
        // The connecting text is fixed at 12, and the true argument makes that value
        // density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        userAndPrivacy.setSpan(colorSpan, 0, userAndPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAndPrivacy.setSpan(absoluteSizeSpan, 0, userAndPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString sufText = new SpannableString(getString(R.string.fandine_privacy_label));
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewUtils.launchUrl(LoginActivity.this, R.string.fandine_privacy_label, getString(R.string.fandine_privacy_url_cn));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTextSize(ds.density * 13);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.textColorPrimary));
                ds.setUnderlineText(true);
            }
        };
        sufText.setSpan(span2, 0, sufText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The three pieces are appended in order: the terms link, the plain connecting text, then
        // the privacy link. Only the two outer pieces respond to taps.
        tv_protocol.append(preText);
        tv_protocol.append(userAndPrivacy);
        tv_protocol.append(sufText);
        // Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpan
        // objects, and neither link would open.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());

        setListeners();
        initData();

    }

    @Override
    protected void setListeners() {
        ibtn_close.setOnClickListener(this);
        ibtn_clear.setOnClickListener(this);
        ibtn_show_password.setOnClickListener(this);
        tv_facebook_login.setOnClickListener(this);
        tv_wechat_login.setOnClickListener(this);
        ll_register.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        btn_wechat.setOnClickListener(this);
        // The logo gets its own listener, which counts rapid taps, instead of the shared onClick
        // switch.
        iv_logo.setOnClickListener(new ChangeEnvListener());
        tv_protocol.setOnClickListener(this);
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The account row's layout is looked up on every edit so the change in the clear
                // button's visibility can be animated.
                ViewGroup layout = (ViewGroup) findViewById(R.id.rl_account);
                TransitionManager.beginDelayedTransition(layout);
                // INVISIBLE rather than GONE keeps the button's space, so the row's layout stays
                // the same whether the field is empty or not.
                ibtn_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // Pre-fills the account field with the stored user's mobile number, with the country code
        // removed. Nothing is filled in when no user is stored.
        User user = AuthService.getInstance().getStoredUser();
        if(user != null)
        {
            et_account.append(StringUtils.removeCountryCode(user.getMobile()));
            // Puts the cursor after the pre-filled number so the user can edit from the end.
            et_account.setSelection(et_account.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_close:
                finish();
                break;
            case R.id.ll_register:
                startActivity(new Intent(this, RegisterStep1Activity.class));
                break;
            case R.id.btn_wechat:
            case R.id.tv_wechat_login:
                // Both WeChat entry points share this case, and neither starts a login until the
                // protocol checkbox is ticked.
                if (!cb_protocol.isChecked()) {
                    Utils.toast(R.string.protocol_unchecked);
                    break;
                }
                loginPresenter.wechatLogin();
                break;
            case R.id.tv_facebook_login:
                loginPresenter.facebookLogin();
                break;
            case R.id.tv_login:
                String mobileNumber = et_account.getText().toString();
                SharedPreferences sharedPreferences = FanDineApplication.getAppContext()
                        .getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE);
                // The flag key is the raw text of the account field joined to "delete_account".
                // Typing 12345 therefore reads "delete_account12345", and if that flag is true the
                // login is refused before any other check runs.
                boolean isDeleted = sharedPreferences.getBoolean("delete_account" + mobileNumber, false);
                if(isDeleted)
                {
                    Utils.toast(R.string.delete_account_cant_login);
                    break;
                }

                // The checks run in a fixed order: the deleted-account flag, then the protocol
                // checkbox, then an empty account, then an empty password. Only the first failing
                // check shows its message.
                if (!cb_protocol.isChecked()) {
                    Utils.toast(R.string.protocol_unchecked);
                    break;
                }

                if (TextUtils.isEmpty(mobileNumber)) {
                    Toast.makeText(getApplicationContext(), R.string.input_mobile_number, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(et_password.getText().toString())) {
                    Toast.makeText(getApplicationContext(), R.string.input_password, Toast.LENGTH_SHORT).show();
                    return;
                }

                loginPresenter.mobileLogin(mobileNumber, et_password.getText().toString());
                // The typed account is stored as "current_account" as soon as the login request is
                // sent, whether or not the login later succeeds.
                FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE)
                        .edit().putString("current_account", mobileNumber).apply();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.tv_protocol:
                // Tapping anywhere on the protocol text that is not a link toggles the checkbox,
                // as if the checkbox itself had been tapped.
                cb_protocol.performClick();
                break;
            case R.id.ibtn_clear:
                // Clearing the account also wipes the password and puts it back into masked mode
                // with the matching icon, so the form returns to its starting state.
                et_account.setText("");
                et_password.setText("");
                ibtn_show_password.setImageResource(R.drawable.login_icon_close);
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.ibtn_show_password:
                // The check compares against the shared PasswordTransformationMethod instance, so
                // any other transformation method counts as "shown" and the next tap masks the
                // password again.
                if (et_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    ibtn_show_password.setImageResource(R.drawable.login_icon_visible);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ibtn_show_password.setImageResource(R.drawable.login_icon_close);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the password after the display mode changes.
                et_password.setSelection(et_password.length());
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(DIRECT_LOGIN, direct_login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden on destruction so it does not stay open over the screen that
        // comes next.
        ViewUtils.hiddenKeyBoard(this);
        loginPresenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful phone binding returns the updated user in the "user" extra, and that user
        // completes the login. Every other result is passed to the presenter.
        if (resultCode == RESULT_OK && requestCode == BindPhoneActivity.REQUEST_BIND_PHONE) {
            User user = (User) data.getSerializableExtra("user");
            doLoginSuccess(user);
        } else {
            loginPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loginFailed(Throwable throwable) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void loginStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void loginSuccess(User user) {
        uiHelper.hideDarkProgress();
        // A user with no mobile number must bind a phone first, unless the auth type is
        // "FACEBOOK". After binding, the flow continues through onActivityResult into
        // doLoginSuccess.
        if (TextUtils.isEmpty(user.getMobile()) && !"FACEBOOK".equals(user.getAuthType())) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("user", user);
            startActivityForResult(intent, BindPhoneActivity.REQUEST_BIND_PHONE);
        } else {
            doLoginSuccess(user);
        }
    }

    private void doLoginSuccess(User user) {
        // RESULT_OK goes back to whoever started this screen for a result, for example a caller
        // that used REQUEST_DIRECT_LOGIN.
        setResult(RESULT_OK);
        // For a direct login, the user id is handed to AuthService and this screen just closes.
        // Otherwise MainActivity is started from whatever activity ActivityManager reports as
        // current.
        if (direct_login) {
            AuthService.getInstance().directLoginSuccess(user.getId());
        } else {
            startActivity(MainActivity.Companion.getLoginIntent(ActivityManager.getInstance().currentActivity()));
        }
        finish();
    }

    /**
     * Opens the login screen in direct mode and waits for the result under
     * MainActivity.REQUEST_DIRECT_LOGIN, so a successful login closes this screen instead of
     * opening MainActivity.
     */
    public static void navigateToLoginScreen(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(DIRECT_LOGIN, true);
        activity.startActivityForResult(intent, MainActivity.REQUEST_DIRECT_LOGIN);
    }

    // Opens the environment switch dialog after five clicks within three seconds
    private static class ChangeEnvListener implements View.OnClickListener {
        /**
         * Keeps the times of the last five taps, oldest first. The array starts out as all zeros.
         */
        long[] mHints = new long[5];

        @Override
        public void onClick(View v) {
            // Drops the oldest time by shifting every entry one place to the left, which frees the
            // last slot for the newest tap.
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            // The newest tap is compared with the tap four taps earlier, so the dialog opens only
            // when all five taps fall within 3000 ms. Every further quick tap inside that window
            // opens the dialog again.
            if (SystemClock.uptimeMillis() - mHints[0] <= 3000) {
                new ChangeEnvDialog(v.getContext()).show();
            }
        }
    }
}

/*
 * Runs a password reset screen: the user loads an SVG captcha, uses it to request a verification
 * code for a phone number, then submits that code with a new password. The activity gathers input
 * and renders results, while requests go through ResetPasswordPresenter and results return through
 * the IResetPasswordView methods implemented here. The captchaId from the latest loaded captcha
 * goes with each code request. A failed code request pulls a new captcha, and a successful one
 * starts a five-minute countdown that locks the resend button. Progress is shown when a reset
 * starts and hidden on either outcome, and success closes the screen.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.R;
import velbeto.fandine.api.model.CaptchaResponse;
import velbeto.fandine.ui.presenter.ResetPasswordPresenter;
import velbeto.fandine.ui.view.IResetPasswordView;
import velbeto.fandine.utils.RegexUtil;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.caverock.androidsvg.SVG;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, IResetPasswordView{

    private ImageButton ibtn_clear;
    private ImageButton ibtn_show_password;
    private EditText et_account;
    private EditText et_captcha;
    private AppCompatImageView iv_captcha;
    private EditText et_valid_code;
    private EditText et_password;
    private TextView tv_submit;
    private TextView tv_resend;

    /**
     * Created only after a code request succeeds, so it stays null until then.
     */
    private CountDownTimer countDownTimer;
    private ResetPasswordPresenter resetPasswordPresenter;
    /**
     * Id from the latest successful captcha response, sent with the typed captcha text in
     * getValidCode; it is null until a captcha has loaded.
     */
    private String captchaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetPasswordPresenter = new ResetPasswordPresenter(this);
        resetPasswordPresenter.getCaptcha();

        setContentView(R.layout.activity_reset_password);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_forgot_password);

        et_account = (EditText) findViewById(R.id.et_account);
        et_captcha = (EditText) findViewById(R.id.et_captcha);
        iv_captcha = (AppCompatImageView) findViewById(R.id.iv_captcha);
        et_valid_code = (EditText) findViewById(R.id.et_valid_code);
        et_password = (EditText) findViewById(R.id.et_password);
        ibtn_clear = (ImageButton) findViewById(R.id.ibtn_clear);
        ibtn_show_password = (ImageButton) findViewById(R.id.ibtn_show_password);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_resend = (TextView) findViewById(R.id.tv_resend);


        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtils.hiddenKeyBoard(this);
        resetPasswordPresenter.onDestroy();
        // If no code was ever requested, countDownTimer is null and cancel throws
        // NullPointerException, which the catch prints and ignores. Otherwise cancelling stops
        // ticks from updating tv_resend after destroy.
        try {
            countDownTimer.cancel();
            countDownTimer = null;
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void setListeners() {
        ibtn_clear.setOnClickListener(this);
        ibtn_show_password.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_resend.setOnClickListener(this);
        iv_captcha.setOnClickListener(this);

        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the field's layout
                // does not shift as text appears or disappears.
                ibtn_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_clear:
                et_account.setText("");
                break;
            case R.id.ibtn_show_password:
                // The state is judged by comparing against the shared PasswordTransformationMethod
                // instance: masked text is revealed with the visible icon, and anything else is
                // masked again.
                if (et_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    ibtn_show_password.setImageResource(R.drawable.login_icon_visible);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ibtn_show_password.setImageResource(R.drawable.login_icon_close);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back after the last character once the transformation changes.
                et_password.setSelection(et_password.length());
                break;
            case R.id.tv_submit:
                // Fields are checked in the order account, code, password; the first empty one
                // gets its toast and nothing is sent. Only emptiness is tested here, not the phone
                // number format.
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    Utils.toast(R.string.input_mobile_number);
                    return;
                }

                if (TextUtils.isEmpty(et_valid_code.getText().toString())) {
                    Utils.toast(R.string.input_validation_code);
                    return;
                }

                if (TextUtils.isEmpty(et_password.getText().toString())) {
                    Utils.toast(R.string.input_password);
                    return;
                }

                resetPasswordPresenter.reset(et_account.getText().toString(), et_password.getText().toString(), et_valid_code.getText().toString());
                break;
            case R.id.tv_resend:
                // The phone format check runs before the emptiness check, and the captcha text
                // must also be present before a code is requested.
                if (!RegexUtil.isPhoneNumber(et_account.getText().toString())) {
                    Utils.toast(R.string.input_mobile_number_error);
                    return;
                }

                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    Utils.toast(R.string.input_mobile_number);
                    return;
                }

                if (TextUtils.isEmpty(et_captcha.getText().toString())) {
                    Utils.toast(R.string.input_captcha_code);
                    return;
                }

                // Pairs the typed captcha text with captchaId from the image last loaded
                // successfully.
                resetPasswordPresenter.getValidCode(et_account.getText().toString(),
                        et_captcha.getText().toString(), captchaId);
                break;
            case R.id.iv_captcha:
                resetPasswordPresenter.getCaptcha();
                break;
        }
    }

    @Override
    public void getValidCodeFailed(Throwable exception) {
        Utils.showErrorHint(exception);
        // A failed request loads a new captcha; when that succeeds, both the image and captchaId
        // are replaced for the next attempt.
        resetPasswordPresenter.getCaptcha();
    }

    @Override
    public void getValidCodeSuccess() {
        setupCountdown();
        Utils.toast(R.string.receiving_verification_code);
    }

    @Override
    public void resetPasswordStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void resetPasswordFailed(Throwable exception) {
        // Both outcomes hide the progress shown in resetPasswordStart.
        uiHelper.hideDarkProgress();
        Utils.showErrorHint(exception);
    }

    @Override
    public void resetPasswordSuccess() {
        uiHelper.hideDarkProgress();
        Utils.toast(R.string.password_changed_successfully);
        finish();
    }

    @Override
    public void getCaptchaSuccess(CaptchaResponse captchaResponse) {
        try {
            // captchaId is assigned before the SVG is parsed, so if parsing or rendering throws,
            // the id is updated while the previous image stays on screen.
            captchaId = captchaResponse.getCatpchaId();
            SVG svg = SVG.getFromString(captchaResponse.getSvg());
            iv_captcha.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setupCountdown(){
        // 5 * 60 * 1000 = 300000 ms with a tick every 1000 ms, so the label counts down from about
        // 299 seconds. Each tick keeps the button disabled, and onFinish re-enables it with the
        // get-code text.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_resend.setEnabled(false);
                tv_resend.setTextColor(ContextCompat.getColor(ResetPasswordActivity.this, R.color.textColorSecondaryLight));
                tv_resend.setText(getString(R.string.resend) + " (" + millisUntilFinished / 1000 + ")");
            }
            public void onFinish() {
                tv_resend.setTextColor(ContextCompat.getColor(ResetPasswordActivity.this, R.color.colorAccent));
                tv_resend.setEnabled(true);
                tv_resend.setText(R.string.get_valid_code);
            }
        }.start();
    }
}

/*
 * Screen where a signed-in user links a phone number. It fetches an image captcha, requests a
 * verification code for the typed number, then submits the number, code and optional password
 * through BindPhonePresenter. The presenter reports back through the IBindPhoneView callbacks
 * implemented here. Every button click goes through the single onClick switch. The flag set by
 * hasRegistered decides whether the password row is shown and required, and the captchaId saved by
 * getCaptchaSuccess goes out with each code request. Leaving by back or up goes through a confirm
 * dialog that logs the user out.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.R;
import velbeto.fandine.api.model.CaptchaResponse;
import velbeto.fandine.model.User;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.presenter.BindPhonePresenter;
import velbeto.fandine.ui.view.IBindPhoneView;
import velbeto.fandine.utils.RegexUtil;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.caverock.androidsvg.SVG;

public class BindPhoneActivity extends BaseActivity
        implements View.OnClickListener, IBindPhoneView {

    public static final int REQUEST_BIND_PHONE = 291;

    public static final String USER = "user";

    private EditText et_account;
    private EditText et_captcha;
    private AppCompatImageView iv_captcha;
    private EditText et_valid_code;
    private EditText et_password;
    private ImageButton ibtn_clear;
    private ImageButton ibtn_show_password;
    private TextView tv_submit;
    private TextView tv_resend;
    private RelativeLayout rl_new_password;
    /**
     * Read from the USER extra in onCreate; its id is sent with the bind request, so the starting
     * Intent must carry it.
     */
    private User user;
    private Dialog dialog;
    /**
     * Starts true, so the password stays optional until hasRegistered reports otherwise; onClick
     * reads it to decide whether et_password is required.
     */
    private boolean hasRegistered = true;
    /**
     * Created only by setupCountdown, so it stays null until hasRegistered has run at least once.
     */
    private CountDownTimer countDownTimer;
    private BindPhonePresenter resetPasswordPresenter;
    /**
     * Id of the captcha currently shown; it is replaced on every successful fetch and passed along
     * with the next code request.
     */
    private String captchaId;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the layout, and the first captcha is requested at once;
        // its image reaches iv_captcha through getCaptchaSuccess.
        resetPasswordPresenter = new BindPhonePresenter(this);
        resetPasswordPresenter.getCaptcha();
        setContentView(R.layout.activity_reset_password);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.bind_phone_number);

        et_account = (EditText) findViewById(R.id.et_account);
        et_captcha = (EditText) findViewById(R.id.et_captcha);
        iv_captcha = (AppCompatImageView) findViewById(R.id.iv_captcha);
        et_valid_code = (EditText) findViewById(R.id.et_valid_code);
        et_password = (EditText) findViewById(R.id.et_password);

        ibtn_clear = (ImageButton) findViewById(R.id.ibtn_clear);
        ibtn_show_password = (ImageButton) findViewById(R.id.ibtn_show_password);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_resend = (TextView) findViewById(R.id.tv_resend);

        rl_new_password = (RelativeLayout) findViewById(R.id.rl_new_password);
        // The new-password row stays hidden until hasRegistered(false) reveals it.
        rl_new_password.setVisibility(View.GONE);

        user = (User) getIntent().getSerializableExtra(USER);

        setListeners();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ViewUtils.hiddenKeyBoard(this);

        // Runs after the keyboard is hidden, letting the presenter do its own cleanup before the
        // timer is stopped.
        resetPasswordPresenter.onDestroy();
        // The timer exists only after hasRegistered ran; when it was never created the cancel call
        // throws and the catch just logs it.
        try {
            countDownTimer.cancel();
            countDownTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void setListeners() {
        ibtn_clear.setOnClickListener(this);
        ibtn_show_password.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_resend.setOnClickListener(this);
        iv_captcha.setOnClickListener(this);

        et_account.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override public void afterTextChanged(final Editable editable) {
                // The clear button shows only while the account field holds text; INVISIBLE rather
                // than GONE keeps its layout space.
                ibtn_clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_clear:
                et_account.setText("");
                break;

            case R.id.ibtn_show_password:
                // Identity check against the shared masking instance: masked text becomes plain
                // and the icon switches, otherwise the text is masked again.
                if (et_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    ibtn_show_password.setImageResource(R.drawable.login_icon_visible);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ibtn_show_password.setImageResource(R.drawable.login_icon_close);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                et_password.setSelection(et_password.length());
                break;

            case R.id.iv_captcha:
                resetPasswordPresenter.getCaptcha();
                break;

            case R.id.tv_resend:
                // A code request needs a valid phone number and a typed captcha; each failed check
                // shows its own toast and stops the click.
                if (! RegexUtil.isPhoneNumber(et_account.getText().toString())){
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
                resetPasswordPresenter.mergeCode(et_account.getText().toString(), et_captcha.getText().toString(), captchaId);
                break;

            case R.id.tv_submit:
                // Submission needs a number and a code. The password is required only after
                // hasRegistered reported false; for example, an empty password passes while the
                // flag is still true.
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    Utils.toast(R.string.input_mobile_number);
                    return;
                }
                if (TextUtils.isEmpty(et_valid_code.getText().toString())) {
                    Utils.toast(R.string.input_validation_code);
                    return;
                }
                if (TextUtils.isEmpty(et_password.getText().toString())
                        && ! hasRegistered) {
                    Utils.toast(R.string.input_password);
                    return;
                }
                resetPasswordPresenter.bindMobile(user.getId(), et_account.getText().toString(), et_password.getText().toString(), et_valid_code.getText().toString());
                break;
        }
    }

    /**
     * The up arrow asks for confirmation instead of closing, and every item is reported as handled
     * by returning true.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            showDialog();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * One dialog is built lazily and reused. The first call shows it; later calls dismiss it if it
     * is visible or show it again. Confirm logs out and closes the screen, and cancel only
     * dismisses the dialog.
     */
    private void showDialog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.give_up_bind));
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override public void onClick(final DialogInterface dialogInterface, final int i) {
                    AuthService.getInstance().logOut();
                    finish();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override public void onClick(final DialogInterface dialogInterface, final int i) {

                }
            });
            dialog = builder.show();
        }else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }else {
                dialog.show();
            }
        }
    }

    /**
     * Reaching this callback locks the resend button for the countdown and stores the flag that
     * submit reads. It also shows the password row only for numbers that are not yet registered.
     */
    @Override public void hasRegistered(final boolean hasRegistered) {
        setupCountdown();
        this.hasRegistered = hasRegistered;
        Utils.toast(R.string.receiving_sount_verification_code);
        if (hasRegistered) {
            rl_new_password.setVisibility(View.GONE);
        } else {
            rl_new_password.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a failed code request the captcha is refreshed, unless the number field is empty, in
     * which case only a prompt is shown.
     */
    @Override public void mergeCodeFailed(final Throwable throwable) {
        Utils.showErrorHint(throwable);
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            Utils.toast(R.string.input_mobile_number);
        }else {
            resetPasswordPresenter.getCaptcha();
        }
    }

    /**
     * Hands the updated user back to the caller as the USER extra with RESULT_OK, then closes.
     */
    @Override public void bindMobileSuccess(final User user) {
        uiHelper.hideDarkProgress();
        Utils.toast(R.string.bind_success);
        Intent intent = new Intent();
        intent.putExtra(USER, user);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override public void bindMobileFailed(final Throwable throwable) {
        uiHelper.hideDarkProgress();
        Utils.showErrorHint(throwable);
    }

    @Override public void bindMobileStart() {
        // The progress shown here is hidden again in both bindMobileSuccess and bindMobileFailed.
        uiHelper.showDarkProgress();
    }

    /**
     * The captcha arrives as SVG markup and is rendered to a Picture for the image view. The id is
     * stored before parsing, so a failed parse still updates captchaId while the old image stays;
     * the failure is only logged.
     */
    @Override public void getCaptchaSuccess(final CaptchaResponse captcha) {
        try {
            captchaId = captcha.getCatpchaId();
            final SVG svg = SVG.getFromString(captcha.getSvg());
            final PictureDrawable pictureDrawable = new PictureDrawable(svg.renderToPicture());
            iv_captcha.setImageDrawable(pictureDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupCountdown() {
        // Runs for 300000 ms, five minutes, ticking every second. While it runs, tv_resend is
        // disabled and shows the whole seconds left; for example, 150500 ms left shows 150.
        // onFinish re-enables it with the code-request label and the accent colour.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override public void onTick(final long millisUntilFinished) {
                tv_resend.setEnabled(false);
                tv_resend.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.textColorSecondaryLight));
                tv_resend.setText(getString(R.string.resend) + " (" + String.valueOf(millisUntilFinished / 1000) + ")");
            }

            @Override public void onFinish() {
                tv_resend.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.colorAccent));
                tv_resend.setEnabled(true);
                tv_resend.setText(R.string.get_valid_code);
            }
        }.start();
    }
}

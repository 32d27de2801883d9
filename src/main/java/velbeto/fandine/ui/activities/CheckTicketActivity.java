/*
 * Ticket-checking screen that scans QR codes with the camera. It sends each decoded text, with the
 * event id from the launching Intent, to CheckTicketPresenter. Camera permission is requested on
 * create; onResume starts the camera once it is allowed and closes the screen if it is denied.
 * Each result is reported with a custom toast, and when that toast's view detaches the camera
 * restarts, so scanning resumes only after the message leaves while the screen is in front. A
 * successful check makes onDestroy post an EventUpdate on EventBus, and the nested view finder
 * draws a square frame with a caption beneath it.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.event.EventUpdate;
import velbeto.fandine.model.FullActivity;
import velbeto.fandine.ui.presenter.CheckTicketPresenter;
import velbeto.fandine.ui.view.ICheckTicketView;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.view.CheckTicketToast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.Result;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.lang.reflect.Field;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;

public class CheckTicketActivity extends BaseActivity implements ZXingScannerView.ResultHandler, ICheckTicketView {

    /**
     * Extra key for the FullActivity whose id becomes eventID; launch is the way to supply it.
     */
    public static final String FULL_ACTIVITY = "fullActivity";

    private CheckTicketPresenter checkTicketPresenter;
    private ZXingScannerView mScannerView;
    private String eventID;
    private View.OnAttachStateChangeListener listener;
    /**
     * Set by the first successful check; onDestroy then posts an EventUpdate.
     */
    private boolean isNeedBackToRefresh = false;
    /**
     * True between onResume and onPause, so the toast listener never restarts the camera while the
     * screen is in the background.
     */
    private boolean isScreenResumed = false;

    public static void launch(final Context context, FullActivity activity) {
        Intent intent = new Intent(context, CheckTicketActivity.class);
        intent.putExtra(FULL_ACTIVITY, activity);
        context.startActivity(intent);
    }

    /**
     * UNDEFINED until the permission callback answers; onResume acts only on ALLOWED or DENIED.
     */
    private enum CameraPermissionStatus {UNDEFINED, ALLOWED, DENIED}

    CameraPermissionStatus cameraAllowed = CameraPermissionStatus.UNDEFINED;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkTicketPresenter = new CheckTicketPresenter(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // An anonymous subclass, so the library builds CustomViewFinderView instead of its default
        // finder.
        mScannerView = new ZXingScannerView(this) {
            @Override protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }
        };

        // The aspect tolerance is loosened to 0.5 for one manufacturer only.
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            mScannerView.setAspectTolerance(0.5f);
        }
        setContentView(mScannerView);

        // The permission callbacks only record the status; the camera is started, or the screen
        // closed, in onResume.
        TedPermission.with(this)
                .setPermissions("android.permission.CAMERA")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        cameraAllowed = CameraPermissionStatus.ALLOWED;
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        cameraAllowed = CameraPermissionStatus.DENIED;
                    }
                })
                .check();

        initData();
        setListeners();
    }

    @Override protected void initData() {
        super.initData();
        FullActivity activity = (FullActivity) getIntent().getSerializableExtra(FULL_ACTIVITY);
        // Needs the FULL_ACTIVITY extra; its id is sent with every ticket check.
        eventID = activity.get_id();
    }

    @Override protected void setListeners() {
        super.setListeners();
        // Both toasts share this listener. Attach is ignored, and detach restarts the camera and
        // re-registers this handler, but only while the screen is resumed.
        listener = new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
            }

            @Override public void onViewDetachedFromWindow(View v) {
                if (!isScreenResumed) {
                    return;
                }
                mScannerView.startCamera();
                mScannerView.setResultHandler(CheckTicketActivity.this);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        isScreenResumed = true;
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        // While the status is still UNDEFINED neither branch runs, so the camera stays off until a
        // later resume.
        if (cameraAllowed == CameraPermissionStatus.ALLOWED) {
            mScannerView.startCamera();          // Start camera on resume
        } else if (cameraAllowed == CameraPermissionStatus.DENIED) {
            Utils.toast(R.string.camera_not_usable);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isScreenResumed = false;
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(FanDineApplication.getAppContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String qrId = rawResult.getText();

        checkTicketPresenter.checkTicket(eventID, qrId, mScannerView, this);
    }

    @Override
    public void checkTicketSuccess(String message) {
        CheckTicketToast toast = CheckTicketToast.makeToast(message, R.drawable.icon_check_ticket_success, R.color.font_green);
        // The listener is attached before show so that the camera restarts when the toast goes
        // away.
        toast.getView().addOnAttachStateChangeListener(listener);
        toast.show();
        isNeedBackToRefresh = true;
    }

    @Override
    public void checkTicketFailed(String message) {
        CheckTicketToast toast = CheckTicketToast.makeToast(message, R.drawable.icon_check_ticket_fail, R.color.font_red);
        toast.getView().addOnAttachStateChangeListener(listener);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        if (isNeedBackToRefresh) {
            EventBus.getDefault().post(new EventUpdate());
        }
        super.onDestroy();
    }

    /**
     * Library finder view with three changes: a replaced border paint, a framing rectangle
     * computed from the device size, and a caption drawn under the frame.
     */
    private static class CustomViewFinderView extends ViewFinderView {

        public static final int TRADE_MARK_TEXT_SIZE_SP = 18;
        /**
         * The caption text is resolved once per instance from the app resources.
         */
        public String TRADE_MARK_TEXT = FanDineApplication.getResourceString(R.string.scan_to_check_ticket);
        public final Paint PAINT = new Paint();

        public CustomViewFinderView(Context context) {
            super(context);
            init();
        }

        public CustomViewFinderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        private void init() {
            PAINT.setColor(Color.WHITE);
            PAINT.setAntiAlias(true);
            // 18 sp converted to pixels for this display; for example, a scale of 3 gives 54 px.
            float textPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    TRADE_MARK_TEXT_SIZE_SP, getResources().getDisplayMetrics());
            PAINT.setTextSize(textPixelSize);


            // The border paint of the library view is private, so it is replaced via reflection
            Field mBorderPaintField = null;
            try {
                ViewFinderView.class.getDeclaredFields();
                mBorderPaintField = ViewFinderView.class.getDeclaredField("mBorderPaint");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            mBorderPaintField.setAccessible(true);
            // The border is drawn as a 4 px stroke in a fixed colour, swapped into the library's
            // private field.
            Paint mBorderPaint = new Paint();
            mBorderPaint.setColor(Color.parseColor("#d7d95d"));
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(4);

            try {
                mBorderPaintField.set(this, mBorderPaint);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            mBorderPaintField.setAccessible(false);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The library draws its frame first, and the caption is painted over it.
            super.onDraw(canvas);
            drawTradeMark(canvas);
        }

        @Override
        public synchronized void updateFramingRect() {
            Field mFramingRectField = null;
            try {
                ViewFinderView.class.getDeclaredFields();
                mFramingRectField = ViewFinderView.class.getDeclaredField("mFramingRect");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            mFramingRectField.setAccessible(true);
            try {
                int width = FanDineApplication.getDeviceWidth();
                int height = FanDineApplication.getDeviceHeight();
                // Square frame, three fifths of the screen width
                int frameWidth = width * 3/5;
                int leftOffset = width * 2/5 / 2;
                int topOffset = height * 2/5 / 2;
                Rect mFramingRect = new Rect(leftOffset,topOffset, width - leftOffset,frameWidth + topOffset);
                mFramingRectField.set(this, mFramingRect);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            mFramingRectField.setAccessible(false);
        }

        /*
            Private
         */
        private void drawTradeMark(Canvas canvas) {
            // The caption baseline sits one text height plus 40 px below the frame; for example,
            // 1032 + 54 + 40 gives 1126. Without a frame it falls back to 40. The left edge
            // centres the text on the view width, using integer division before the conversion to
            // float.
            Rect framingRect = getFramingRect();
            float tradeMarkTop;
            float tradeMarkLeft;
            if (framingRect != null) {
                tradeMarkTop = framingRect.bottom + PAINT.getTextSize() + 40;
            } else {
                tradeMarkTop = 40;
            }
            int width = (int)PAINT.measureText(TRADE_MARK_TEXT);
            tradeMarkLeft = (getWidth() - width) / 2;
            canvas.drawText(TRADE_MARK_TEXT, tradeMarkLeft, tradeMarkTop, PAINT);
        }
    }
}

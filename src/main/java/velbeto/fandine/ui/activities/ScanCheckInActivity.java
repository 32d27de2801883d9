/*
 * Scans a QR code to check in at a table and, when an order id was passed in, picks that pre-order
 * up at the scanned table. handleResult URL-encodes the decoded text and asks the restaurant API
 * for the Table, then shows ScanCheckInBottomSheetFragment with it. The sheet reports back through
 * ScanCheckInCallbacks: setAction records a choice, and onBottomSheetDismiss acts on it by
 * resuming scanning or finishing the activity. seatMe, also reached through onActivityResult, runs
 * OrderService.pickUpPreOrder on an IO thread and posts PickUpOrderEvent on success. The camera
 * permission result is stored in cameraAllowed and read in onResume, and the pending call and
 * subscription are released in onDestroy.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.event.PickUpOrderEvent;
import velbeto.fandine.model.order.Table;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.ui.fragments.ScanCheckInBottomSheetFragment;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.view.TopTipToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanCheckInActivity extends BaseActivity implements ZXingScannerView.ResultHandler, ScanCheckInBottomSheetFragment.ScanCheckInCallbacks {

    /**
     * Key for the order id extra, written by launch and read in onCreate; it is absent when
     * launched without an order id.
     */
    public static final String EXTRA = "extra";
    /**
     * The request code used by both launch methods, which callers compare results against.
     */
    public static final int CHECK_IN_REQUEST_CODE = 123;
    private ZXingScannerView mScannerView;
    private ScanCheckInBottomSheetFragment bottomSheetFragment;
    private Ringtone ringtone;

    private Call<Table> getTableInfoByScanCall;
    private Disposable pickUpDisposable;
    private Table table;
    /**
     * Stays UNDEFINED until the TedPermission listener answers; in that state onResume neither
     * starts the camera nor finishes.
     */
    private CameraPermissionStatus cameraAllowed = CameraPermissionStatus.UNDEFINED;
    private String order_id;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_scan_checkin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.scan_check_in);

        order_id = getIntent().getStringExtra(EXTRA);
        if (state != null) {
            // a sheet that outlived a recreation comes back, with its table
            bottomSheetFragment = (ScanCheckInBottomSheetFragment) getSupportFragmentManager().findFragmentByTag("BOTTOM_SHEET_FRAGMENT");
            // The table is taken from the sheet's arguments under "table", so pickUpOrder still
            // has it after the activity is recreated.
            if (bottomSheetFragment != null) table = (Table) bottomSheetFragment.getArguments().getSerializable("table");
        }

        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.cameraPreview);

        // The anonymous subclass exists only to supply CustomViewFinderView as the viewfinder.
        mScannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }
        };

        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            mScannerView.setAspectTolerance(0.5f);
        }
        contentFrame.addView(mScannerView);

        // If looking up the notification sound fails, ringtone stays null, and every later use
        // checks for null.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(FanDineApplication.getAppContext(), notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TedPermission.with(this)
                .setPermissions(android.Manifest.permission.CAMERA)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        cameraAllowed = CameraPermissionStatus.ALLOWED;
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        cameraAllowed = CameraPermissionStatus.DENIED;
                    }
                }).check();

    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.

        // A denied permission shows a toast and closes the screen instead of leaving a dead
        // preview.
        if (cameraAllowed == CameraPermissionStatus.ALLOWED) {
            mScannerView.startCamera(); // Start camera on resume
        } else if (cameraAllowed == CameraPermissionStatus.DENIED) {
            Utils.toast(R.string.camera_not_usable);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera(); // Stop camera on pause

        // Stops a scan sound that is still playing when the screen leaves the foreground.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the table lookup and disposing the pick-up keeps their callbacks from
        // reaching the sheet and scanner after destruction.
        if (getTableInfoByScanCall != null) {
            getTableInfoByScanCall.cancel();
        }
        if (pickUpDisposable != null) {
            pickUpDisposable.dispose();
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        //表明扫码成功
        if (ringtone != null) {
            ringtone.play();
        }
        // The decoded text is URL-encoded as UTF-8 before it is sent as the code; Java guarantees
        // UTF-8 support, so the catch is not reached in practice.
        try {
            getTableByScanningCode(URLEncoder.encode(rawResult.getText(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the invitation code dialog triggers the pick-up.
        if (resultCode == RESULT_OK && requestCode == InputInvitationCodeDialogActivity.REQUEST_INPUT_INVITATIONCODE) {
            seatMe();//签到
        }
    }


    private void getTableByScanningCode(String code) {
        getTableInfoByScanCall = HttpClient.getInstance().restaurantApiService.getTableInfoByScan(code);
        getTableInfoByScanCall.enqueue(new Callback<Table>() {
            @Override
            public void onResponse(Call<Table> call, Response<Table> response) {
                // Every failure path calls fail(), which resumes the camera preview so that
                // another code can be scanned.
                if (!response.isSuccessful()) {
                    fail();
                    TopTipToast.makeToast(Utils.getErrorMessage(response)).show();
                    return;
                }

                // The table is kept in the field because pickUpOrder later needs its table id.
                table = response.body();
                showSheetView(table);
            }


            private void fail() {
                mScannerView.resumeCameraPreview(ScanCheckInActivity.this);
            }

            @Override
            public void onFailure(Call<Table> call, Throwable t) {
                fail();
                L.e(t);
                TopTipToast.makeToast(Utils.getErrorMessage(t)).show();
            }
        });
    }

    /**
     * Values passed through setAction. Any other value, including the initial 0 before the sheet
     * sets one, falls to the default branch in onBottomSheetDismiss.
     */
    private static final int ACTION_SCAN_AGAIN = 1;
    private static final int ACTION_SEAT_ME = 3;
    private int action;

    private void showSheetView(Table table) {
        bottomSheetFragment = ScanCheckInBottomSheetFragment.newInstance(table, this);
        bottomSheetFragment.show(getSupportFragmentManager(), "BOTTOM_SHEET_FRAGMENT");
    }

    @Override
    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public void onBottomSheetDismiss() {
        // After setAction(1) the scanner resumes. After 3, which onComplete sets, the cart is
        // cleared when the sheet reports items from another restaurant, and the activity finishes
        // with the RESULT_OK set earlier. Anything else finishes with RESULT_CANCELED.
        switch (action) {
            case ACTION_SCAN_AGAIN:
                mScannerView.resumeCameraPreview(this);
                break;
            case ACTION_SEAT_ME:
                if (bottomSheetFragment.isHasOtherRestaurantItemsInCart()) {
                    OrderService.getInstance().clearCart();
                }
                finish();
                break;
            default:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public void seatMe() {
        // Without an order id from the launch extra, seating does nothing here.
        if (order_id != null) {
            pickUpOrder(order_id);
        }
    }


    private void pickUpOrder(String order_id) {
        // The sheet is locked while the request runs and unlocked in both onComplete and onError.
        bottomSheetFragment.setLocked(true);
        OrderService.getInstance()
                .pickUpPreOrder(table.getTable_id(), order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can dispose a pick-up still in flight.
                        pickUpDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        bottomSheetFragment.setLocked(false);
                        // RESULT_OK and ACTION_SEAT_ME are set before dismiss, so
                        // onBottomSheetDismiss takes the seat-me branch and finishes with this
                        // result.
                        setResult(RESULT_OK);

                        setAction(ACTION_SEAT_ME);
                        bottomSheetFragment.dismiss();
                        EventBus.getDefault().post(new PickUpOrderEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        bottomSheetFragment.setLocked(false);
                        // The action is left unchanged here, so the dismiss branch follows
                        // whatever action the sheet last set.
                        bottomSheetFragment.dismiss();
                        Utils.showErrorHint(e);
                    }
                });
    }

    private enum CameraPermissionStatus {
        UNDEFINED,
        ALLOWED,
        DENIED
    }

    /**
     * Viewfinder whose framing rectangle is computed from the device size, with the scan_text
     * string drawn under it.
     */
    private class CustomViewFinderView extends ViewFinderView {

        public static final int TRADE_MARK_TEXT_SIZE_SP = 16;
        public final String TRADE_MARK_TEXT = FanDineApplication.getResourceString(R.string.scan_text);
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
            // Converts 16 sp into pixels for the current display density.
            float trademarkTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TRADE_MARK_TEXT_SIZE_SP, getResources().getDisplayMetrics());
            PAINT.setTextSize(trademarkTextSize);
        }

        @Override
        public synchronized void updateFramingRect() {

            // ViewFinderView keeps the framing rectangle in the field mFramingRect, which is
            // replaced here through reflection.
            Field f;
            try {
                ViewFinderView.class.getDeclaredFields();
                f = ViewFinderView.class.getDeclaredField("mFramingRect");

            } catch (NoSuchFieldException e) {
                f = null;
                e.printStackTrace();
            }

            f.setAccessible(true);
            try {
                int width;
                int height;
                int leftOffset;
                int topOffset;

                int w = FanDineApplication.getDeviceWidth();
                int h = FanDineApplication.getDeviceHeight();

                // With w=1080 and h=1920 this gives height 648, width 1080-2*216=648, left 216 and
                // top 384, so the rectangle is Rect(216, 384, 864, 1032).
                height = w * 3 / 5;
                width = w - 2 * (w / 5);
                leftOffset = w / 5;
                topOffset = h / 5;

                f.set(this, new Rect(leftOffset, topOffset, width + leftOffset, height + topOffset));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            f.setAccessible(false);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawTradeMark(canvas);
        }

        private void drawTradeMark(Canvas canvas) {
            float tradeMarkLeft;
            float tradeMarkTop;
            Rect framingRect = getFramingRect();
            float tradeMarkTopPadding = 10;

            if (framingRect != null) {
                // The text baseline sits one text height plus 10 px below the frame and lines up
                // with its left edge.
                tradeMarkTop = framingRect.bottom + PAINT.getTextSize() + tradeMarkTopPadding;
                tradeMarkLeft = framingRect.left;
            } else {
                tradeMarkTop = 10;
                tradeMarkLeft = canvas.getHeight() - PAINT.getTextSize() - tradeMarkTopPadding;
            }
            canvas.drawText(TRADE_MARK_TEXT, tradeMarkLeft, tradeMarkTop, PAINT);
        }
    }

    /**
     * Passes the order id so that a successful check-in also picks that order up.
     */
    public static void launch(Activity activity, String order_id) {
        Intent intent = new Intent(activity, ScanCheckInActivity.class);
        intent.putExtra(EXTRA, order_id);
        activity.startActivityForResult(intent, CHECK_IN_REQUEST_CODE);
    }

    /**
     * Launched without an order id, the screen only looks up and shows the table, and seatMe does
     * nothing.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ScanCheckInActivity.class);
        activity.startActivityForResult(intent, CHECK_IN_REQUEST_CODE);
    }


}

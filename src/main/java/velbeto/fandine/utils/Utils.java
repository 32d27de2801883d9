package velbeto.fandine.utils;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.Name;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.order.CartItem;
import velbeto.fandine.services.order.CartMultiItem;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.sharedpreferences.DefaultSharedPreference;
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;
import velbeto.fandine.ui.activities.MyMarketCartActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Utils {

    private static final String LOCALE_CHINESE = "zh_CN";
    private static final String LOCALE_ENGLISH = "en_US";

    public static void toast(final String message) {
        if (TextUtils.isEmpty(message)) return;
        FanDineApplication.getAppContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FanDineApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toast(@StringRes int message) {
        toast(FanDineApplication.getResourceString(message));
    }

    public static void showErrorHint(Throwable throwable) {
        toast(getErrorMessage(throwable));
    }

    public static void showErrorHint(Response<?> response) {
        toast(getErrorMessage(response));
    }

    /**
     * For an HTTP error, the server's message; otherwise the exception's own message.
     */
    public static String getErrorMessage(Throwable throwable) {
        if (throwable instanceof retrofit2.HttpException) {
            return getErrorMessage(((retrofit2.HttpException) throwable).response());
        }
        return throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
    }

    /**
     * The "message" of the error body the server sent, or the status line when the body has
     * none; an answer without an error body (a refusal sent as 200) reads as not accepted. The
     * error body can be read only once.
     */
    public static String getErrorMessage(Response<?> response) {
        if (response.errorBody() == null) {
            return FanDineApplication.getAppContext().getString(R.string.request_not_accepted);
        }
        try {
            String message = new JSONObject(response.errorBody().string()).optString("message");
            if (!TextUtils.isEmpty(message)) return message;
        } catch (java.io.IOException | JSONException e) {
            L.e(e);
        }
        return response.code() + " " + response.message();
    }

    /**
     * "zh_CN" or "en_US": the locale the app asks the server for, after the app's language.
     */
    public static String getRequestLocaleName() {
        Locale locale = FanDineApplication.getAppContext().getResources().getConfiguration().locale;
        return "en".equals(locale.getLanguage()) ? LOCALE_ENGLISH : LOCALE_CHINESE;
    }

    public static boolean isChineseEnv() {
        return LOCALE_CHINESE.equals(getRequestLocaleName());
    }

    public static String getName(List<Name> names) {
        return getNameOfLocale(names);
    }

    public static String getNameOfLocale(List<Name> names) {
        return getNameOfLocale(names, getRequestLocaleName());
    }

    /**
     * The name in the given locale's language; the first name when there is none in it, and ""
     * for no names.
     */
    public static String getNameOfLocale(List<Name> names, String localeName) {
        if (names == null || names.isEmpty()) return "";
        String language = localeName.split("_")[0];
        for (Name name : names) {
            if (name.getLocale() != null && name.getLocale().split("_")[0].equalsIgnoreCase(language)) {
                return name.getName();
            }
        }
        return names.get(0).getName();
    }

    public static void loadImage(Context context, Object model, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String path, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(path)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * A round avatar from a path, Uri or Bitmap.
     */
    public static void loadAvatar(Context context, Object model, ImageView imageView) {
        loadAvatar(context, model, imageView, null);
    }

    public static void loadAvatar(Context context, Object model, ImageView imageView, RequestListener<Bitmap> listener) {
        avatar(Glide.with(context).asBitmap(), model, listener).into(imageView);
    }

    public static void loadAvatar(Fragment fragment, Object model, ImageView imageView, RequestListener<Bitmap> listener) {
        avatar(Glide.with(fragment).asBitmap(), model, listener).into(imageView);
    }

    private static RequestBuilder<Bitmap> avatar(RequestBuilder<Bitmap> builder, Object model, RequestListener<Bitmap> listener) {
        return builder.load(model)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder))
                .listener(listener);
    }

    /**
     * A dialog with the message, an ok button that calls the listener and, unless cancel is null,
     * a cancel button that only closes it. It is returned unshown.
     */
    public static Dialog buildDialogConfirm(Context context, String message, String ok, String cancel,
            DialogInterface.OnClickListener listener) {
        return buildDialogConfirm(context, null, message, ok, cancel, listener);
    }

    public static Dialog buildDialogConfirm(Context context, String title, String message, String ok, String cancel,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(ok, listener);
        if (title != null) builder.setTitle(title);
        if (cancel != null) builder.setNegativeButton(cancel, null);
        return builder.create();
    }

    /**
     * Shows the new version's notes. Confirming opens the download page; a forced update cannot be
     * dismissed and closes the app once the download page is opened.
     */
    public static void buildDialogVersionUpgrade(final Activity activity, String title, String message,
            final String downloadUrl, final boolean forceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!forceUpdate)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        }
                        if (forceUpdate) {
                            ActivityManager.getInstance().finishAllActivity();
                        }
                    }
                });
        if (!forceUpdate) builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public static BottomSheetDialog getBottomSheetDialog(Context context, View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        return dialog;
    }

    public static void goToCartPage(Context context) {
        MyMarketCartActivity.Companion.launch(context);
    }

    /**
     * The payment page of the order just placed (OrderService's current order).
     */
    public static void goToOrderDetailActivity(Context context) {
        MarketOrderDetailActivity.Companion.launch(context);
    }

    /**
     * The cart as list rows: for each restaurant a title row, then a row per dish. A title row is
     * selected when all its dishes are. The rows hold a copy of the cart: the cart screen changes
     * a row's count and tells OrderService, which changes its own.
     */
    public static List<CartMultiItem> getLocalCartData() {
        List<CartMultiItem> rows = new ArrayList<>();
        Gson gson = new Gson();
        CartItem[] cart = gson.fromJson(gson.toJson(OrderService.getInstance().getCartData()), CartItem[].class);
        for (CartItem cartItem : cart) {
            CartMultiItem title = new CartMultiItem(CartMultiItem.RESTAURANT_TITLE, cartItem.getRestaurant(), null);
            rows.add(title);
            boolean allSelected = true;
            for (RestaurantMenuItem item : cartItem.getRestaurantMenuItems()) {
                CartMultiItem row = new CartMultiItem(CartMultiItem.CELL_TYPE_MEAL, cartItem.getRestaurant(), item);
                row.setSelected(item.isSelected());
                allSelected &= item.isSelected();
                rows.add(row);
            }
            title.setSelected(allSelected);
        }
        return rows;
    }

    /**
     * An id made once per installation and kept in the default preferences.
     */
    public static String getDeviceID() {
        DefaultSharedPreference preference = new DefaultSharedPreference();
        String uuid = preference.getAppInstallationUuid();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preference.setAppInstallationUuid(uuid);
        }
        return uuid;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dial(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * An intent that opens the messaging app with the text ready to send to the number.
     */
    public static Intent sendSms(String phone, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", message);
        return intent;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) FanDineApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            FanDineApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackageVersionName() {
        FanDineApplication app = FanDineApplication.getAppContext();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isLocationServiceEnable() {
        LocationManager manager = (LocationManager) FanDineApplication.getAppContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Whether now is before the date, given as "yyyy-MM-dd HH:mm" in local time.
     */
    public static boolean isTodayBeforeTheDate(String date) {
        try {
            return new Date().before(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date));
        } catch (ParseException e) {
            L.e(e);
            return false;
        }
    }

    /**
     * The text's length where a Chinese character counts as two.
     */
    public static int getLengthWithChinese(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            length += (c >= '\u4e00' && c <= '\u9fa5') ? 2 : 1;
        }
        return length;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rounded to cents, halves up.
     */
    public static float roundHalfUp(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Removes later repeats from the list in place; the first of each stays where it was.
     */
    public static <T> void removeDuplicateWithOrder(List<T> list) {
        LinkedHashSet<T> unique = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(unique);
    }
}

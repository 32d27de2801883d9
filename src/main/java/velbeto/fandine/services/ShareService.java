/*
 * Offers content from the app to WeChat, WeChat Moments, QQ or Sina Weibo through ShareSDK, and
 * asks for privacy consent first. The public shareX methods pass their object to shareWithObject.
 * Until consent is stored, shareWithObject shows the privacy dialog, then opens a bottom sheet of
 * platform buttons; the tapped button picks a Platform, and the object's runtime type picks the
 * builder for its ShareParams. The public share(int, ...) method skips the sheet: the caller gives
 * the button id and a listener. Consent lives in the "privacy_refused" preference, which both
 * entry paths read and write.
 */
package velbeto.fandine.services;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.ConstantsNetwork;
import velbeto.fandine.event.EventShareSuccess;
import velbeto.fandine.model.FullActivity;
import velbeto.fandine.model.InviteFriendModel;
import velbeto.fandine.model.Photo;
import velbeto.fandine.model.Promotion;
import velbeto.fandine.model.User;
import velbeto.fandine.model.meal.Comment;
import velbeto.fandine.model.meal.Meal;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.ui.presenter.MenuDetailPresenter;
import velbeto.fandine.utils.Base64;
import velbeto.fandine.utils.DialogUtil;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.PhotoUtils;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ZXingUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareService {

    /**
     * Base address for comment share pages; getCommentShareParams appends "comment.html" and the
     * query string to it.
     */
    private static final String SHARE_URL = "http://www.meal-share.example/share/";

    /**
     * The public overloads all funnel into shareWithObject with an untyped Object, so the
     * type-specific choice of params, hidden buttons and side effects is made later with
     * instanceof checks in agreePrivacyThenShareWithObject.
     */
    public static void shareFromComment(Activity activity, Comment comment) {
        shareWithObject(activity, comment);
    }

    public static void sharePromotion(Activity activity, Promotion promotion) {
        shareWithObject(activity, promotion);
    }

    public static void shareRestaurant(Activity activity, Restaurant restaurant) {
        shareWithObject(activity, restaurant);
    }

    public static void shareInviteCode(Activity activity, User user) {
        shareWithObject(activity, user);
    }

    public static void shareMeal(Activity activity, MenuDetailPresenter presenter) {
        shareWithObject(activity, presenter);
    }

    public static void shareInviteFriend(Activity activity, InviteFriendModel model) {
        shareWithObject(activity, model);
    }

    public static void shareFromEvent(Activity activity, FullActivity model) {
        shareWithObject(activity, model);
    }



    public static void init() {

    }

    /**
     * Entry point for callers that draw their own platform buttons: id must be one of the four
     * share button ids, and platformActionListener receives the SDK callbacks in place of the
     * toast listener used elsewhere.
     */
    public static void share(final int id, final Activity context, final
            Object shareObject, final PlatformActionListener platformActionListener) {

        final SharedPreferences localRecord = FanDineApplication.getAppContext()
                .getSharedPreferences("shared_prefs_key",0);
        // The preference defaults to true, so the dialog appears on first use and keeps appearing
        // until the user agrees once.
        final boolean needShow = localRecord.getBoolean("privacy_refused",true);

        if (needShow) {
            DialogUtil.INSTANCE.showPrivacy(context, new DialogUtil.PrivacyCallback() {
                @Override
                public void agreePrivacy() {
                    // Stores consent before sharing, so later calls take the else branch and share
                    // at once.
                    localRecord.edit().putBoolean("privacy_refused",false).apply();
                    // 勾选隐私政策、同意时执行
                    MobSDK.submitPolicyGrantResult(true, null);
                    agreePrivacyThenShare(id, context, shareObject, platformActionListener);



                }

                @Override
                public void disagreePrivacy() {
                    // Declining writes true again, so the next share attempt shows the dialog
                    // again, and no share is started.
                    localRecord.edit().putBoolean("privacy_refused",true).apply();
                    MobSDK.submitPolicyGrantResult(false, null);
                }
            });
        } else {
            agreePrivacyThenShare(id, context, shareObject, platformActionListener);
        }

    }

    /**
     * Maps the button id to a ShareSDK platform, then shares only Comment and FullActivity
     * objects; for any other object type, or an unmatched id, nothing is shared and no callback
     * fires.
     */
    private static void agreePrivacyThenShare(final int id, final Activity context, final
    Object shareObject, PlatformActionListener platformActionListener) {
        Platform wechatPlatform = null;

        switch (id) {
            case R.id.ll_wechat:
                // The WeChat app must be installed for either WeChat target; without it a toast is
                // posted and wechatPlatform stays null, so both share blocks below are skipped.
                if (isWeixinAvilible(context)) {
                    wechatPlatform = ShareSDK.getPlatform("Wechat");
                } else {
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(
                                    FanDineApplication.getAppContext(),
                                    R.string.share_install_wechat,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                }
                break;
            case R.id.ll_wechat_friend:
                if (isWeixinAvilible(context)) {
                    wechatPlatform = ShareSDK.getPlatform("WechatMoments");
                } else {
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(
                                    FanDineApplication.getAppContext(),
                                    R.string.share_install_wechat,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                }
                break;
            case R.id.ll_qq:
                wechatPlatform = ShareSDK.getPlatform("QQ");
                break;
            case R.id.ll_weibo:
                wechatPlatform = ShareSDK.getPlatform("SinaWeibo");
                // Passing false to SSOSetting keeps SSO turned on for Weibo.
                wechatPlatform.SSOSetting(false);
                break;
        }

        // Both checks need a platform; for a Comment, getCommentShareParams also needs a logged-in
        // user for the invite code in the URL.
        if (wechatPlatform != null && shareObject instanceof Comment) {
            wechatPlatform.setPlatformActionListener(platformActionListener);
            wechatPlatform.share(getCommentShareParams(
                    context, wechatPlatform, (Comment) shareObject));
        }

        if (wechatPlatform != null && shareObject instanceof FullActivity) {
            wechatPlatform.setPlatformActionListener(platformActionListener);
            wechatPlatform.share(getFullActivityShareParams(
                    wechatPlatform, (FullActivity) shareObject));
        }

    }

    /**
     * Same consent gate as share(int, ...), but on agreement it opens the platform picker sheet
     * rather than sharing straight away.
     */
    private static void shareWithObject(final Activity context, final Object object) {

        final SharedPreferences localRecord = FanDineApplication.getAppContext()
                .getSharedPreferences("shared_prefs_key",0);
        final boolean needShow = localRecord.getBoolean("privacy_refused",true);

        if (needShow) {
            DialogUtil.INSTANCE.showPrivacy(context, new DialogUtil.PrivacyCallback() {
                @Override
                public void agreePrivacy() {
                    localRecord.edit().putBoolean("privacy_refused",false).apply();
                    // 勾选隐私政策、同意时执行
                    MobSDK.submitPolicyGrantResult(true, null);

                    agreePrivacyThenShareWithObject(context, object);


                }

                @Override
                public void disagreePrivacy() {
                    localRecord.edit().putBoolean("privacy_refused",true).apply();
                    MobSDK.submitPolicyGrantResult(false, null);

                }
            });
        } else {
            agreePrivacyThenShareWithObject(context, object);
        }
    }

    /**
     * Builds and shows the bottom-sheet picker; one click listener serves all four buttons and
     * tells them apart by view id.
     */
    private static void agreePrivacyThenShareWithObject(final Activity context,
                                                        final Object object) {
        final View view = LayoutInflater.from(context).inflate(R.layout.
                view_comment_share,null);
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);

        View.OnClickListener commentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before any platform work, so it closes even when nothing
                // ends up being shared.
                mBottomSheetDialog.dismiss();

                Platform wechatPlatform = null;

                // The same id-to-platform mapping as agreePrivacyThenShare; a missing WeChat app
                // gives a toast and leaves wechatPlatform null.
                switch (view.getId()) {
                    case R.id.ll_wechat:
                        if (isWeixinAvilible(context)) {
                            wechatPlatform = ShareSDK.getPlatform("Wechat");
                        } else {
                            context.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(
                                            FanDineApplication.getAppContext(),
                                            R.string.share_install_wechat,
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                            });
                        }
                        break;
                    case R.id.ll_wechat_friend:
                        if (isWeixinAvilible(context)) {
                            wechatPlatform = ShareSDK.getPlatform("WechatMoments");
                        } else {
                            context.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(
                                            FanDineApplication.getAppContext(),
                                            R.string.share_install_wechat,
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                            });
                        }
                        break;
                    case R.id.ll_qq:
                        wechatPlatform = ShareSDK.getPlatform("QQ");
                        break;
                    case R.id.ll_weibo:
                        wechatPlatform = ShareSDK.getPlatform("SinaWeibo");
                        wechatPlatform.SSOSetting(false);
                        break;
                }

                // Sharing stops here whenever the WeChat app is missing, whichever of the four
                // buttons was tapped, so QQ and Weibo shares also need it installed.
                if (!isWeixinAvilible(context)) {
                    return;
                }

                // The instanceof order only matters if a type matched two branches; for a
                // MenuDetailPresenter, its meal and its QR background bitmap are read at tap time,
                // not when the sheet opens.
                if (object instanceof Comment) {
                    shareComment(context, wechatPlatform, (Comment) object);
                } else if (object instanceof Promotion) {
                    sharePromotion(context, wechatPlatform, (Promotion) object);
                } else if (object instanceof Restaurant) {
                    shareRestaurant(context, wechatPlatform, (Restaurant) object);
                } else if (object instanceof User) {
                    shareInviteCode(context, wechatPlatform, (User) object);
                } else if (object instanceof InviteFriendModel) {
                    shareInviteFriend(context, wechatPlatform, (InviteFriendModel) object);
                } else if (object instanceof FullActivity) {
                    shareFullActivity(context, wechatPlatform, (FullActivity) object);
                } else if (object instanceof MenuDetailPresenter) {
                    shareMeal(context, wechatPlatform, ((MenuDetailPresenter) object).getMeal(),
                            ((MenuDetailPresenter) object).getQrCodeBgBitmap());
                }
            }
        };

        LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout llFriends = (LinearLayout) view.findViewById(R.id.ll_wechat_friend);
        LinearLayout llQzone = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout llText = (LinearLayout) view.findViewById(R.id.ll_weibo);

        llWechat.setOnClickListener(commentClickListener);
        llFriends.setOnClickListener(commentClickListener);
        llQzone.setOnClickListener(commentClickListener);
        llText.setOnClickListener(commentClickListener);

        // For activities, liked restaurants and meal presenters, only the two WeChat buttons stay
        // visible.
        if (object instanceof FullActivity) {
            llQzone.setVisibility(View.GONE);
            llText.setVisibility(View.GONE);
        }

        if (object instanceof Restaurant) {
            if (((Restaurant) object).getLiked()) {
                llQzone.setVisibility(View.GONE);
                llText.setVisibility(View.GONE);
            }
        }

        if (object instanceof MenuDetailPresenter) {
            llQzone.setVisibility(View.GONE);
            llText.setVisibility(View.GONE);
        }

        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Full-width, content-height window anchored to the bottom edge, so the Dialog looks like
        // a bottom sheet; it must be set after setContentView.
        mBottomSheetDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Showing a Dialog on a finishing Activity can throw, so the sheet is simply not shown in
        // that case.
        if (!context.isFinishing()) {
            mBottomSheetDialog.show();
        }
    }

    private static void shareComment(Activity activity, Platform platform, Comment comment) {
        share(activity, platform, getCommentShareParams(activity, platform, comment));
    }

    private static void sharePromotion(Activity activity, Platform platform, Promotion promotion) {
        share(activity, platform, getPromotionShareParams(platform, promotion));
    }

    private static void shareRestaurant(Activity activity, Platform platform, Restaurant restaurant) {
        share(activity, platform, getRestaurantShareParams(platform, restaurant));
    }

    private static void shareInviteCode(Activity activity, Platform platform, User user) {
        share(activity, platform, getInviteCodeShareParams(platform, user));
    }

    private static void shareInviteFriend(Activity activity, Platform platform, InviteFriendModel model) {
        share(activity, platform, getInviteFriendShareParams(platform, model));
    }

    /**
     * The sticky EventShareSuccess is posted as soon as the request is handed to the platform, not
     * from onComplete, so subscribers get it even if the user cancels or the share fails later.
     */
    private static void shareFullActivity(Activity activity, Platform platform, FullActivity model) {
        share(activity, platform, getFullActivityShareParams(platform, model));
        EventBus.getDefault().postSticky(new EventShareSuccess());
    }

    private static void shareMeal(
            Activity activity, Platform platform, Meal meal, Bitmap shareBitmap) {

        share(activity, platform, getMealShareParams(platform, meal, shareBitmap));
    }

    /**
     * Replaces any listener on the shared Platform instance with one that reports the outcome as a
     * toast, then starts the share; the platform must not be null here.
     */
    private static void share(final Activity context, Platform platform, ShareParams params) {

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform sharedPlatform, int action, HashMap<String, Object> result) {
                // Each toast is posted with runOnUiThread, so it works whichever thread the SDK
                // calls back on.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        // A finished QQ share shows no completion toast; every other platform
                        // shows share_completed.
                        if (sharedPlatform.getName().equals("QQ")) {
                            return;
                        } else {
                            Toast.makeText(FanDineApplication.getAppContext(),
                                    R.string.share_completed,
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }

            @Override
            public void onError(Platform sharedPlatform, int action, Throwable throwable) {
                // The stack trace is printed and the user sees only a generic share_failed toast.
                throwable.printStackTrace();
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(FanDineApplication.getAppContext(),
                                R.string.share_failed,
                                Toast.LENGTH_LONG).show();
                    }
                });


            }

            @Override
            public void onCancel(Platform sharedPlatform, int action) {
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(FanDineApplication.getAppContext(),
                                R.string.share_canceled,
                                Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
        platform.share(params);
    }

    private static ShareParams getShareParams(String platformName, String title, String content,
                                              String picUrl, String url){
        ShareParams sp = new ShareParams();
        if (platformName.equals("SinaWeibo")) {
            sp.setShareType(Platform.SHARE_IMAGE);
            content = content + url;
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(url);
        }
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(picUrl);
        sp.setTitleUrl(url);
        return sp;
    }

    /**
     * The title is the rating sentence from getShareContent; the body is the user's comment text,
     * except on Weibo or when the comment is empty, where the rating sentence is reused.
     */
    private static ShareParams getCommentShareParams (
            Context context, Platform platform, Comment comment) {
        String content = getShareContent(context, comment.getRating(), comment.getMenu_item()
                .getMenu_item_name());

        String picUrl = comment.getMenu_item().getMenu_item_photo();
        if (TextUtils.isEmpty(picUrl) || (
                !picUrl.startsWith("http://") && !picUrl.startsWith("https://"))) {
            picUrl = "http://www.meal-share.example/images/activity/invite/static-page_character.png";
        }

        // The invite code of the current user is added to the link, so a logged-in user is needed;
        // the comment id identifies the shared comment.
        String url = SHARE_URL + "comment.html?comment_id="
                + comment.get_id() + "&invite_code="
                + AuthService.getInstance().getUser().getInvitationCode();

        String text = content;
        if (!TextUtils.isEmpty(comment.getComment_content())
                && !platform.getName().equals("SinaWeibo")) {
            text = comment.getComment_content();
        }
        return getShareParams(platform.getName(), content, text, picUrl, url);
    }

    private static ShareParams getPromotionShareParams (
            Platform platform, Promotion promotion) {
        // The promotion's content serves as both title and text, and its own image and url are
        // passed through unchanged.
        return getShareParams(platform.getName(), promotion.getContent(),
                promotion.getContent(), promotion.getImage(), promotion.getUrl());
    }

    private static ShareParams getRestaurantShareParams (
            Platform platform, Restaurant restaurant) {
        // Uses the photo chosen by PhotoUtils, or the fixed fallback image when it returns null.
        Photo photo = PhotoUtils.getRestaurantPhoto(restaurant.getPhotos());
        String picUrl = photo != null ? photo.getPath()
                : "http://www.meal-share.example/images/activity/invite/static-page_character.png";
        // Avatar path and display name are Base64-encoded from getBytes() (platform default
        // charset) before they are put into the formatted link; both need a logged-in user with
        // non-null values.
        String userAvatarUrl = Base64.encode(AuthService.getInstance().getUser().getAvatarPath().getBytes());
        String userName = Base64.encode(AuthService.getInstance().getUser().getDispName().getBytes());
        String title, content, url;
        // A restaurant that is not liked gets the restaurant page link with the user's data and
        // pre-launch flag; a liked one gets the market page link, with user_id added only when
        // someone is logged in.
        if (!restaurant.getLiked()) {
            title = FanDineApplication.getResourceString(R.string.share_restaurant_title);
            content = Utils.getName(restaurant.getDescription());
            url = String.format(ConstantsNetwork.URL_H5_SHARE_RESTAURANT,
                    restaurant.get_id(),userAvatarUrl,userName,restaurant.getPre_launched());
        } else {
            title = Utils.getName(restaurant.getLongNames());
            content = FanDineApplication.getResourceString(R.string.share_market_description);
            url = String.format(ConstantsNetwork.URL_H5_SHARE_MARKET, restaurant.get_id());
            if (AuthService.isUserLoggedIn()) {
                url += "&user_id=" + AuthService.getInstance().getUser().getId();
            }
        }

        // If the chosen content is empty, which can only come from the description branch, the
        // long name is used as text instead.
        if (TextUtils.isEmpty(content)) {
            content = Utils.getName(restaurant.getLongNames());
        }
        L.i("url:"+url);
        return getShareParams(platform.getName(), title, content, picUrl, url);
    }

    /**
     * Ratings of 3 and above use the "good" template, which takes the dish name and the rating;
     * for example rating 4 fills in both, while rating 2 uses the plain template with the dish
     * name only.
     */
    private static String getShareContent(Context context, int rating, String dishName){
        if (rating >= 3) {
            return context.getString(
                    R.string.comment_share_content_good, dishName, rating);
        } else {
            return context.getString(R.string.comment_share_content, dishName);
        }
    }

    /**
     * Scans the full list of installed packages for the WeChat package name; this runs on each
     * button tap and again before the instanceof dispatch, so one tap may run it twice.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfos = packageManager.getInstalledPackages(0);
        if (pinfos != null) {
            for (int i = 0; i < pinfos.size(); i++) {
                String packageName = pinfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    private static ShareParams getInviteCodeShareParams (
            Platform platform, User user) {
        // Invite-code shares always use the fixed title, text and fallback image; only the link
        // changes with the user's invitation code.
        String title = FanDineApplication.getResourceString(R.string.share_title);
        String description = FanDineApplication.getResourceString(R.string.share_content);
        String url = String.format(ConstantsNetwork.URL_H5_SHARE_URL, user.getInvitationCode());
        return getShareParams(platform.getName(), title, description,
                "http://www.meal-share.example/images/activity/invite/static-page_character.png", url);
    }

    private static ShareParams getInviteFriendShareParams (
            Platform platform, InviteFriendModel model) {

        String title = model.getTitle();
        String description = model.getContent();
        // The link is built from the logged-in user's invitation code, not from the model, which
        // supplies only title and text.
        String url = String.format(ConstantsNetwork.URL_H5_SHARE_URL, AuthService.getInstance().getUser().getInvitationCode());
        return getShareParams(platform.getName(), title, description,
                "http://www.meal-share.example/images/activity/invite/static-page_character.png", url);
    }

    private static ShareParams getFullActivityShareParams (
            Platform platform, FullActivity model) {
        // All four fields come straight from the activity model, with no fallback for empty
        // values.
        String title = model.getTopic();
        String description = model.getIntroduction();
        String picUrl = model.getPhoto();
        String url = model.getUrl();
        return getShareParams(platform.getName(), title, description, picUrl, url);
    }

    private static ShareParams getMealShareParams(
            Platform platform, Meal meal, Bitmap shareBitmap) {
        // Without a share photo on the meal or a rendered background bitmap, a normal webpage
        // share is built, with the first meal photo as its image or an empty image url when there
        // is none.
        if (TextUtils.isEmpty(meal.getShare_photo()) || shareBitmap == null) {
            String title = Utils.getNameOfLocale(meal.getLongNames());
            String content = FanDineApplication.getResourceString(R.string.share_good_description);

            String picUrl = (meal.getPhotos() != null && meal.getPhotos().size() != 0 &&
                    meal.getPhotos().get(0) != null) ? meal.getPhotos().get(0).getPath() : "";

            String url = getShareMealUrl(meal);
            return getShareParams(platform.getName(), title, content, picUrl, url);
        } else {
            // 有二维码背景图时，分享合成后的图片
            Bitmap qrBitmap = ZXingUtils.createQRImage(getShareMealUrl(meal), 180, 180);
            qrBitmap = ZXingUtils.addLogo(qrBitmap, BitmapFactory.decodeResource(
                    ActivityManager.getInstance().currentActivity().getResources(),
                    R.drawable.login_fandine_red));
            // The QR image is drawn with its corner at a fixed offset from the bottom-right edge:
            // on a 1080 by 1920 background it lands at (820, 1600).
            shareBitmap = ZXingUtils.mixtureBitmap(shareBitmap, qrBitmap,
                    new PointF(
                            shareBitmap.getWidth() - 260,
                            shareBitmap.getHeight() - 320));

            // The composed bitmap is sent as raw image data, with no title, text or url set.
            ShareParams params = new ShareParams();
            params.setShareType(Platform.SHARE_IMAGE);
            params.setImageData(shareBitmap);
            return params;
        }

    }

    /**
     * Fills the meal id into the share link template and adds "&user_id=" plus the user's id only
     * when a user is logged in.
     */
    private static String getShareMealUrl(Meal meal) {
        String shareUrl;
        if (AuthService.isUserLoggedIn()) {
            User user = AuthService.getInstance().getUser();
            shareUrl = String.format(ConstantsNetwork.URL_H5_SHARE_MEAL, meal.get_id())
                    + "&user_id=" + user.getId();
        } else {
            shareUrl = String.format(ConstantsNetwork.URL_H5_SHARE_MEAL, meal.get_id());
        }
        return shareUrl;
    }
}

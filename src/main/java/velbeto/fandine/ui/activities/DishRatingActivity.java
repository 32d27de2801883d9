/*
 * Lets a diner rate one dish from a past order, write a comment, attach photos and optionally
 * share the result. onCreate reads the order id and PastOrderItem from the intent or the saved
 * state, and uses canUpdate to decide whether the dish's comment can still be edited; initView and
 * initData then fill the banner, rating bar, text and photo list. A submit goes through
 * postComment: when photos are present, uploadFiles compresses them, uploads them as one multipart
 * batch and stores the returned images as attachments before submitComment posts the rating. After
 * a successful post the result intent is set, a CommentSubmitEvent is posted, a confirm dialog
 * finishes the activity and the selected share targets are started. pastOrderItem's Comment,
 * photosAdapter's data and takePhotoList are the state these steps share.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.event.CommentSubmitEvent;
import velbeto.fandine.helpers.BannerImageLoader;
import velbeto.fandine.helpers.CompressImageTask;
import velbeto.fandine.helpers.statusbar.StatusBarCompat;
import velbeto.fandine.model.Photo;
import velbeto.fandine.model.meal.Comment;
import velbeto.fandine.model.order.PastOrderItem;
import velbeto.fandine.model.restaurant.Image;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.PhotoService;
import velbeto.fandine.services.ShareService;
import velbeto.fandine.ui.adapter.PhotosAdapter;
import velbeto.fandine.ui.fragments.ProgressDialogFragment;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.PhotoUtils;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.youth.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DishRatingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound on comment characters; onClick refuses to submit longer text with a toast, so
     * 1001 characters are rejected and 1000 pass.
     */
    private static final int COMMENT_LENGTH = 1000;

    /**
     * The two values of appBarLayoutState; because the int field starts at 0, the screen begins as
     * EXPANDED and the first offset callback only acts once it detects a collapse.
     */
    private static final int EXPANDED = 0;
    private static final int COLLAPSED = 1;
    private EditText et_content;

    private BottomSheetLayout bottomSheet;
    private ImageView iv_moments;
    private ImageView iv_weibo;
    private TextView tv_submit;
    private TextView tv_upload_photo;
    private View view_line_1;
    private View view_line_2;
    private View view_line_3;
    private TextView tv_content_title;
    private TextView tv_share;
    private LinearLayout ll_share;
    private RatingBar ratingBar;
    /**
     * The dish being rated; its Comment is changed in place (rating, text, attachments, id) and
     * the same object is handed back through the result intent and the event.
     */
    private PastOrderItem pastOrderItem;
    /**
     * Both calls are held in fields so onDestroy can cancel them if the activity goes away
     * mid-request.
     */
    private Call<List<Image>> batchUploadPhotosCall;
    private Call<Map<String, String>> createMenuCommentCall;
    private String order_id;
    private AppBarLayout appBarLayout;
    /**
     * Tracks the last app bar state seen, so the toolbar icon and options menu are only updated on
     * a change.
     */
    private int appBarLayoutState;
    private RecyclerView recycler_photos;

    /**
     * Holds the photo paths on screen; postComment and uploadFiles read its data list, with item
     * zero never uploaded.
     */
    private PhotosAdapter photosAdapter;
    /**
     * 拍摄之后存放在本地的图片列表
     */
    private ArrayList<String> takePhotoList = new ArrayList<>();
    /**
     * Share selections toggled by the icons in setShareVisible and only read after the comment was
     * stored on the server.
     */
    private boolean shareToWeibo;
    private boolean shareToWeChat;
    /**
     * Shown under the tag "progress", the same tag onCreate searches for when an instance is
     * recreated.
     */
    private ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(R.string.submitting);
    private CompressImageTask compressImageTask;
    /**
     * True when the dish has no comment or its rating is zero or below; it governs the rating bar,
     * text box, submit button, share row and photo adapter.
     */
    private boolean canUpdate;

    /**
     * onDeletePhoto only changes takePhotoList; a path that was never in it, such as one from the
     * chooser, leaves the list unchanged because ArrayList.remove(Object) returns false.
     */
    private PhotosAdapter.OnPhotoChangedListener onPhotoChangedListener = new PhotosAdapter.OnPhotoChangedListener() {
        @Override
        public void onChoosePhoto() {
            showPhotoChooserSheet();
        }

        @Override
        public void onDeletePhoto(String filePath) {
            takePhotoList.remove(filePath);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads from the launching intent; a recreated instance reads the same keys
        // written by onSaveInstanceState, plus the photos taken so far.
        if (savedInstanceState == null) {
            order_id = getIntent().getStringExtra("order_id");
            pastOrderItem = (PastOrderItem) getIntent().getSerializableExtra("PastOrderItem");
        } else {
            order_id = savedInstanceState.getString("order_id");
            pastOrderItem = (PastOrderItem) savedInstanceState.getSerializable("PastOrderItem");
            // The saved list is filtered through cleanPhotoList so empty entries never reach the
            // adapter in initData.
            takePhotoList = cleanPhotoList(savedInstanceState.getStringArrayList("takePhotoList"));
            // Submit requests ended with the previous instance, so its restored progress dialog is closed.
            ProgressDialogFragment restoredDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("progress");
            if (restoredDialog != null) restoredDialog.dismiss();
        }
        // Example: a comment rated 4 makes the screen read-only, while a missing comment or a
        // rating of 0 keeps it editable.
        canUpdate = pastOrderItem.getComment() == null || pastOrderItem.getComment().getRating() <= 0;
        setContentView(R.layout.activity_dish_rating);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_white);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(R.string.rate);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // The multiplication runs before the integer division, so a 1080 px wide device gets a 675
        // px app bar.
        appBarLayout.getLayoutParams().height = FanDineApplication.getDeviceWidth() * 5 / 8;
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingToolbarLayout, toolbar, ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // The offset is zero or negative while scrolling up; the bar counts as collapsed
                // once it is within 56 dp of fully scrolled, e.g. with a 500 px range and 56 dp =
                // 168 px, from an offset magnitude of 332 px.
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange() - FanDineApplication.getPxFromDp(56)) {

                    // Checking the stored state keeps invalidateOptionsMenu and the icon swap to
                    // one call per transition instead of one per scroll frame.
                    if (appBarLayoutState != COLLAPSED) {
                        appBarLayoutState = COLLAPSED;
                        invalidateOptionsMenu();
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black);
                    }
                } else {

                    if (appBarLayoutState != EXPANDED) {
                        appBarLayoutState = EXPANDED;
                        invalidateOptionsMenu();
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_white);
                    }
                }
            }
        });


        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a running AsyncTask makes it call onCancelled instead of onPostExecute, so no
        // upload starts after the screen is gone.
        if (compressImageTask != null && compressImageTask.getStatus() == AsyncTask.Status.RUNNING) {
            compressImageTask.cancel(true);
        }
        // A cancelled Retrofit call reports through onFailure with isCanceled() true, which both
        // failure callbacks below return on without touching the UI.
        if (createMenuCommentCall != null) createMenuCommentCall.cancel();
        if (batchUploadPhotosCall != null) batchUploadPhotosCall.cancel();

        // The thumbnail directory written by uploadFiles is removed only when the activity is
        // really finishing, not when it is recreated after a configuration change.
        if (isFinishing()) {
            PhotoService.deleteDirectory(new File(Environment.getExternalStorageDirectory(), "fanDine"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_id", order_id);
        outState.putSerializable("PastOrderItem", pastOrderItem);
        // Saved so photos taken before a recreation are shown again; onCreate reads this key back
        // through cleanPhotoList.
        outState.putStringArrayList("takePhotoList", takePhotoList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.putStringArrayList("takePhotoList", takePhotoList);
    }

    /**
     * Copies the list keeping only non-empty paths; TextUtils.isEmpty is true for null and "", so
     * ["a", "", null] becomes ["a"].
     */
    private ArrayList<String> cleanPhotoList(ArrayList<String> list) {
        ArrayList<String> result = new ArrayList<>();
        for (String path : list) {
            if (!TextUtils.isEmpty(path)) result.add(path);
        }
        return result;
    }

    /**
     * Init Views
     */
    private void initView() {

        // The banner only needs pastOrderItem, so it is filled before the other views are looked
        // up.
        initDishPhoto();

        ((TextView) findViewById(R.id.tv_meal_name)).setText(pastOrderItem.getMenu_item_name());
        view_line_1 = findViewById(R.id.view_line_1);
        view_line_2 = findViewById(R.id.view_line_2);
        view_line_3 = findViewById(R.id.view_line_3);
        iv_moments = (ImageView) findViewById(R.id.iv_moments);
        iv_weibo = (ImageView) findViewById(R.id.iv_weibo);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_upload_photo = (TextView) findViewById(R.id.tv_upload_photo);
        tv_content_title = (TextView) findViewById(R.id.tv_content_title);
        tv_share = (TextView) findViewById(R.id.tv_share);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        et_content = (EditText) findViewById(R.id.et_content);
        recycler_photos = (RecyclerView) findViewById(R.id.recycler_photos);

        recycler_photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is told whether edits are allowed, the same flag that setPhotosVisible uses
        // to judge an empty list.
        photosAdapter = new PhotosAdapter(recycler_photos, canUpdate);
        recycler_photos.setAdapter(photosAdapter);
        photosAdapter.setOnPhotoChangedListener(onPhotoChangedListener);


        // An existing comment text shrinks the box to at least one line and adds a 20 dp bottom
        // margin.
        if (pastOrderItem.getComment() != null && !TextUtils.isEmpty(pastOrderItem.getComment().getComment_content())) {
            et_content.setMinLines(1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) et_content.getLayoutParams();
            layoutParams.bottomMargin = FanDineApplication.getPxFromDp(20);
        }
        // The label changes whenever an attachment list exists, even an empty one.
        if (pastOrderItem.getComment() != null && pastOrderItem.getComment().getComment_attachments() != null) {
            tv_upload_photo.setText(R.string.uploaded_picture);
        }
        // In read-only mode the rating bar only displays, the text cannot take focus and the
        // submit button and share row are hidden.
        ratingBar.setIsIndicator(!canUpdate);
        et_content.setFocusable(canUpdate);
        tv_submit.setVisibility(canUpdate ? View.VISIBLE : View.GONE);
        setShareVisible(canUpdate);
        setPhotosVisible(canUpdate);

        // The submit button is enabled only for a rating above zero on an editable screen, and
        // picking a rating collapses the app bar to bring the form into view.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v > 0 && canUpdate) {
                    appBarLayout.setExpanded(false, true);
                    tv_submit.setEnabled(true);
                    tv_submit.setBackgroundResource(R.drawable.bg_red_no_corner_selector);
                } else {
                    tv_submit.setEnabled(false);
                    tv_submit.setBackgroundResource(R.color.bg_square_light_grey_pressed);
                }
            }
        });
        tv_submit.setOnClickListener(this);

        // Runs last because it fills photosAdapter and the views found above.
        initData();
    }

    private void initDishPhoto() {

        // The banner shows the order item's own dish photos, not the comment attachments.
        List<Photo> photoList = PhotoUtils.getPhotoList(pastOrderItem.getPhotos());

        Banner banner = (Banner) findViewById(R.id.banner);
        List<String> list = new ArrayList<>();
        for (Photo photo : photoList) {
            list.add(photo.getPath());
        }
        banner.setImages(list)
                .isAutoPlay(false)
                .setImageLoader(new BannerImageLoader())
                .start();
    }

    @Override
    protected void initData() {

        // Without a saved comment there is nothing to load; only photos taken earlier in this
        // session (restored from the saved state) are shown again, and the return skips the
        // loading below.
        if (pastOrderItem.getComment() == null || TextUtils.isEmpty(pastOrderItem.getComment().get_id())) {
            if (!takePhotoList.isEmpty()) {
                setPhotosVisible(true);
                photosAdapter.setData(takePhotoList);
            }
            return;
        }
        // setRating fires the listener set in initView; since canUpdate is false whenever the
        // saved rating is above zero, that listener takes its disabling branch.
        if (pastOrderItem.getComment().getRating() > 0) {
            ratingBar.setRating(pastOrderItem.getComment().getRating());
            setCommentInfoVisible(true);
        }
        // This call decides the final visibility of the text section, so a rating without text
        // still leaves the text section hidden.
        if (pastOrderItem.getComment() != null && !TextUtils.isEmpty(pastOrderItem.getComment().getComment_content())) {
            et_content.setText(pastOrderItem.getComment().getComment_content());
            setCommentInfoVisible(true);
        } else {
            setCommentInfoVisible(false);
        }
        // Each attachment contributes its small image, else its large one; an attachment with
        // neither is skipped.
        if (pastOrderItem.getComment() == null || pastOrderItem.getComment().getComment_attachments() == null || pastOrderItem.getComment().getComment_attachments().isEmpty()) {
            setPhotosVisible(false);
        } else {
            ArrayList<String> uploadedList = new ArrayList<>();
            for (Image image : pastOrderItem.getComment().getComment_attachments()) {
                if (!TextUtils.isEmpty(image.getSmall())) {
                    uploadedList.add(image.getSmall());
                } else if (!TextUtils.isEmpty(image.getLarge())) {
                    uploadedList.add(image.getLarge());
                }
            }
            photosAdapter.setData(uploadedList);
            setPhotosVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The float rating is truncated, so 3.5 stars is sent as 3.
                int rating = (int) ratingBar.getRating();
                String content = et_content.getText().toString();
                // a dish that came with no comment gets its first one here
                if (pastOrderItem.getComment() == null) pastOrderItem.setComment(new Comment());
                // Rating and text are written into the comment before the length check, so
                // rejected text still stays on pastOrderItem.
                pastOrderItem.getComment().setRating(rating);
                pastOrderItem.getComment().setComment_content(content);
                if (content.length() > COMMENT_LENGTH) {
                    Utils.toast(R.string.content_too_much);
                } else {
                    postComment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * submit comments
     */
    private void postComment() {

        // The dialog goes up before either branch; every failure path below dismisses it, and a
        // successful submit dismisses it in its response handler.
        progressDialogFragment.show(getSupportFragmentManager(), "progress");
        // A single item means nothing to upload because uploadFiles skips item zero, so the
        // comment is posted with whatever attachments it already has.
        if (photosAdapter.getData().size() == 1) {
            submitComment();
            return;
        }

        uploadFiles();
    }

    private void uploadFiles() {
        // Collects adapter items from index one on, dropping duplicates so the same file is not
        // uploaded twice.
        final List<String> filePaths = new ArrayList<>();
        // the first adapter item is skipped
        for (int i = 0; i < photosAdapter.getData().size(); i++) {
            if (i == 0) continue;
            String filePath = photosAdapter.getData().get(i);
            if (!filePaths.contains(filePath))
                filePaths.add(filePath);
        }
        final List<String> thumbPaths = new ArrayList<>();
        final List<File> thumbFileList = new ArrayList<>();
        // One thumbnail path per file, built index by index with filePaths; the "_i" suffix keeps
        // names distinct when several are created in the same millisecond.
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(Environment.getExternalStorageDirectory(), "fanDine");
            // mkdir creates only this one directory level under external storage.
            if (!file.exists()) file.mkdir();
            File thumbFile = new File(file, "thumb_" + String.valueOf(System.currentTimeMillis()) + "_" + i);
            thumbPaths.add(thumbFile.getAbsolutePath());
            thumbFileList.add(thumbFile);
        }
        // onPostExecute runs on the main thread after compression, and sends every thumbnail in
        // one request.
        compressImageTask = new CompressImageTask() {
            @Override
            protected void onPostExecute(Object o) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                File thumbFile;
                // Each pass assigns thumbFile in the body and the update clause then adds it as a
                // "file" part sent as image/jpeg; an empty list adds no parts.
                for (Iterator iterator = thumbFileList.iterator(); iterator.hasNext(); builder.addFormDataPart("file", thumbFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), thumbFile))) {
                    thumbFile = (File) iterator.next();
                }
                // Photos are uploaded against the dish's menu item id, and the call is kept for
                // cancellation in onDestroy.
                batchUploadPhotosCall = HttpClient.getInstance().commentsApiService.batchUploadPhotos(pastOrderItem.getMenu_item_id(), builder.build());
                batchUploadPhotosCall.enqueue(new Callback<List<Image>>() {
                    @Override
                    public void onResponse(Call<List<Image>> call, Response<List<Image>> response) {
                        // A non-success status stops the chain here: the comment is not posted and
                        // the dialog is closed.
                        if (!response.isSuccessful()) {
                            progressDialogFragment.dismiss();
                            Utils.showErrorHint(response);
                            return;
                        }
                        List<Image> imageBeanList = response.body();
                        // The server's image list replaces any earlier attachments so
                        // submitComment sends the uploaded images.
                        pastOrderItem.getComment().setComment_attachments(imageBeanList);
                        submitComment();
                    }

                    @Override
                    public void onFailure(Call<List<Image>> call, Throwable t) {
                        L.e(t);
                        // A cancel comes from onDestroy, so no dialog or hint is shown for it.
                        if (call.isCanceled()) {
                            return;
                        }
                        progressDialogFragment.dismiss();
                        Utils.showErrorHint(t);
                    }
                });
            }
        };
        compressImageTask.withFilePath(filePaths).withThumbPath(thumbPaths).execute();
    }

    /**
     * Submit comments
     */
    private void submitComment() {

        // Request body for the comment; user_id comes from the signed-in user in AuthService.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("user_id", AuthService.getInstance().getUser().getId());
        map.put("rating", pastOrderItem.getComment().getRating());
        map.put("comment_content", pastOrderItem.getComment().getComment_content());
        // comment_attachments is sent only when there is at least one image; an empty or missing
        // list leaves the key out.
        if (pastOrderItem.getComment().getComment_attachments() != null && !pastOrderItem.getComment().getComment_attachments().isEmpty()) {
            map.put("comment_attachments", pastOrderItem.getComment().getComment_attachments());
        }

        createMenuCommentCall = HttpClient.getInstance().commentsApiService.createMenuComment(pastOrderItem.getMenu_item_id(), map);
        createMenuCommentCall.enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                // Closed first so it goes away on success and on an error status alike.
                progressDialogFragment.dismiss();

                if (!response.isSuccessful()) {
                    Utils.showErrorHint(response);
                    return;
                }
                // The result is set before the dialog, so it is already in place when the dialog's
                // confirm calls finish().
                callbackAfterComment();
                Map<String, String> responseMap = response.body();
                pastOrderItem.getComment().setMenu_item(pastOrderItem);
                // The comment keeps the server id from the "id" key, and the next visit to this
                // dish loads it in initData instead of returning early.
                pastOrderItem.getComment().set_id(responseMap.get("id"));
                showReviewDialog();
                // Both positions default to -1; the event is posted only when the launching screen
                // supplied both.
                int adapterPosition = getIntent().getIntExtra("adapterPosition", -1);
                int itemPosition = getIntent().getIntExtra("itemPosition", -1);
                pastOrderItem.setHas_comment(true);
                if (adapterPosition != -1 && itemPosition != -1) {
                    EventBus.getDefault().post(new CommentSubmitEvent(adapterPosition, itemPosition, pastOrderItem));
                }

                // Used for a single share or for the second of two; share callbacks may arrive off
                // the main thread, so each toast is posted through runOnUiThread.
                final PlatformActionListener platformActionListener = new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.toast(R.string.share_completed);
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.toast(R.string.share_failed);
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.toast(R.string.share_canceled);
                            }
                        });
                    }
                };
                // With both targets chosen the shares run one after another: each Weibo callback
                // starts the WeChat share, so the second share starts whether the first completes,
                // fails or is cancelled.
                if (shareToWeibo && shareToWeChat) {

                    // share to Weibo first, then to WeChat whatever the Weibo result
                    int viewID = getResources().getIdentifier("ll_weibo", "id", getPackageName());
                    ShareService.share(viewID, DishRatingActivity.this, pastOrderItem.getComment(), new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.toast(R.string.share_completed);
                                    ShareService.share(R.id.ll_wechat_friend, DishRatingActivity.this, pastOrderItem.getComment(), platformActionListener);
                                }
                            });

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.toast(R.string.share_failed);
                                    ShareService.share(R.id.ll_wechat_friend, DishRatingActivity.this, pastOrderItem.getComment(), platformActionListener);
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.toast(R.string.share_canceled);
                                    ShareService.share(R.id.ll_wechat_friend, DishRatingActivity.this, pastOrderItem.getComment(), platformActionListener);
                                }
                            });
                        }
                    });
                } else if (shareToWeibo || shareToWeChat) {
                    // With one target chosen, its view id is passed to ShareService together with
                    // the common listener.
                    int viewID = shareToWeibo ? getResources().getIdentifier("ll_weibo", "id", getPackageName()) : R.id.ll_wechat_friend;
                    ShareService.share(viewID, DishRatingActivity.this, pastOrderItem.getComment(), platformActionListener);
                }
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                progressDialogFragment.dismiss();
                Utils.showErrorHint(t);
            }
        });
    }

    /**
     * Display review dialog
     */
    private void showReviewDialog() {
        // The dialog cannot be cancelled, so confirming is the only way out, and its finish() in
        // turn lets onDestroy delete the thumbnail directory.
        Dialog dialog = Utils.buildDialogConfirm(mContext, mContext.getString(R.string.show_tip_after_comment), mContext.getString(R.string.confirm), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * When the comment is responded to, callback to the previous page
     */
    private void callbackAfterComment() {
        // Hands the updated item, now carrying the comment and its id, back to the screen that
        // started this one.
        Intent intent = new Intent();
        intent.putExtra("PastOrderItem", pastOrderItem);
        setResult(Activity.RESULT_OK, intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or selection adds nothing.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Take photos
            case PhotoService.REQUEST_TAKE_PHOTO:
                // The camera. The output Uri was stored in PhotoService before launch
                // because the capture result carries no path. The grants given to camera apps are
                // revoked here.
                Uri uri = PhotoService.getInstance().getLastPhotoUri();
                // The grants given in showPhotoChooserSheet are withdrawn once the capture has
                // come back.
                revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                String path = PhotoService.getInstance().getPath(uri);
                // When PhotoService cannot resolve a file path, the Uri string itself is kept as
                // the photo entry.
                if (TextUtils.isEmpty(path)) path = uri.toString();
                takePhotoList.add(path);
                photosAdapter.addItem(path);
                break;
            // the multi-image selector
            case PhotoService.REQUEST_CHOOSE_PHOTO:

                // The chooser returns its selection under the "files" extra.
                ArrayList<String> pathList = data.getStringArrayListExtra("files");

                for (String url : pathList) {
                    // New paths are added while the list holds at most nine items, so it can reach
                    // ten (item zero plus nine); at size 10 further picks are dropped, as are
                    // paths already present.
                    if (!photosAdapter.getData().contains(url) && photosAdapter.getData().size() <= 9) {
                        photosAdapter.addItem(url);
                    }
                }
                break;
            default:
                break;
        }


    }

    /**
     * view_line_2 is also switched by setPhotosVisible, so whichever runs last decides it; in
     * initData that is the photo section.
     */
    private void setCommentInfoVisible(boolean isVisible) {
        tv_content_title.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        et_content.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        view_line_2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        view_line_1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }

    private void setPhotosVisible(boolean isVisible) {
        // In editable mode a list of at most one item, in read-only mode an empty list, is swapped
        // for a new empty list before visibility changes.
        if (photosAdapter.getData().size() <= (canUpdate ? 1 : 0)) {
            photosAdapter.setData(new ArrayList<String>());
        }
        recycler_photos.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_upload_photo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        view_line_2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The click listeners are attached even when the row is hidden; each tap flips its flag and
     * swaps the icon to match.
     */
    private void setShareVisible(boolean isVisible) {
        view_line_3.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_share.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        ll_share.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        iv_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat = !shareToWeChat;
                iv_moments.setImageResource(shareToWeChat ? R.drawable.review_icon_wechartselected : R.drawable.review_icon_wechart);
            }
        });
        iv_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeibo = !shareToWeibo;
                iv_weibo.setImageResource(shareToWeibo ? R.drawable.review_icon_weiboselected : R.drawable.review_icon_weibo);
            }
        });

    }

    /**
     * Show the picture selection sheet
     */
    public void showPhotoChooserSheet() {
        // The keyboard is hidden so it does not cover the sheet.
        ViewUtils.hiddenKeyBoard(this);
        MenuSheetView menuSheetView = new MenuSheetView(this, MenuSheetView.MenuType.LIST, R.string.dish_rating_take_photo,
                new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The sheet is closed first, whichever action was picked.
                        if (bottomSheet.isSheetShowing()) {
                            bottomSheet.dismissSheet();
                        }

                        if (item.getItemId() == R.id.action_take_photo) {
                            // The same ten-entry cap as the chooser result: with more than nine
                            // entries no further capture starts.
                            if (photosAdapter.getData().size() > 9) {
                                Toast.makeText(getApplicationContext(), getString(R.string.choose_too_more, 9), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            // Camera and storage permissions are checked before every capture; a
                            // denial only shows a toast.
                            TedPermission.with(DishRatingActivity.this)
                                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            // The target Uri is kept in PhotoService because the
                                            // capture result does not carry it back.
                                            Uri uri = PhotoService.preparePhotoUri(mContext);
                                            PhotoService.setLastUri(uri);
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // Every app that can handle the capture intent is
                                            // granted read and write on the Uri, since which one
                                            // the user picks is not known beforehand.
                                            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                            for (ResolveInfo resolveInfo : resInfoList) {
                                                String packageName = resolveInfo.activityInfo.packageName;
                                                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                            }
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            startActivityForResult(intent, PhotoService.REQUEST_TAKE_PHOTO);
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Utils.toast(R.string.camera_not_usable);
                                        }
                                    }).check();
                        } else {
                            // Counts current entries, item zero included, for both the cap and the
                            // extra below.
                            int choosenum = photosAdapter.getData().size();
                            if (choosenum > 9) {
                                Toast.makeText(getApplicationContext(), getString(R.string.choose_too_more, 9), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            Intent intent = new Intent(DishRatingActivity.this, ChooseImageActivity.class);
                            // Passes the count minus item zero, e.g. four entries send 3, and an
                            // empty list sends 0 instead of -1.
                            intent.putExtra("choosenum", choosenum >= 1 ? choosenum - 1 : 0);
                            startActivityForResult(intent, PhotoService.REQUEST_CHOOSE_PHOTO);
                        }
                        return true;
                    }
                });
        // The sheet's two entries come from the photo_chooser menu; any item other than take photo
        // opens the chooser.
        menuSheetView.inflateMenu(R.menu.photo_chooser);
        bottomSheet.showWithSheetView(menuSheetView);
    }
}

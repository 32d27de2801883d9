/*
 * Shows a grid of device images that the user can tick, and returns the ticked file paths to the
 * caller. On creation it reads how many images are already chosen and gives the adapter a limit of
 * nine minus that. Only after storage permission is granted does it run a background media-store
 * query, and the grouped result is flattened into the grid. Each tap on a grid cell rebuilds the
 * options menu so the submit title shows the adapter's current count. Submit walks the adapter's
 * data for selected photos and finishes with RESULT_OK.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.Photo;
import velbeto.fandine.model.PhotoGroup;
import velbeto.fandine.ui.adapter.PhotoGridAdapter;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.MediaScanner;
import velbeto.fandine.utils.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseImageActivity extends BaseActivity{

    private GridView gv_thumbs;
    private PhotoGridAdapter photoGridAdapter;

    /**
     * Number of images the caller says are already chosen, read from the "choosenum" extra (0 if
     * absent) or from saved state; the grid may add at most 9 minus this.
     */
    private int canChooseNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch reads the intent, while a recreated activity reads the value written in
        // onSaveInstanceState, so the limit survives recreation.
        if (savedInstanceState == null) {
            canChooseNum = getIntent().getIntExtra("choosenum", 0);
        } else {
            canChooseNum = savedInstanceState.getInt("choosenum");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.all_photos);

        MediaScanner scanner = new MediaScanner(this);
        scanner.scanFile(Environment.getExternalStorageDirectory().getAbsolutePath(), "image/*");
        setContentView(R.layout.activity_chooseimg);

        gv_thumbs = findViewById(R.id.gv_thumbs);
        // Example: with 3 images already chosen, the adapter is given a limit of 6.
        photoGridAdapter = new PhotoGridAdapter(gv_thumbs, 9 - canChooseNum);
        gv_thumbs.setAdapter(photoGridAdapter);
        photoGridAdapter.setOnItemClickListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int v,int m) {
                // Makes onCreateOptionsMenu run again so the submit title is rebuilt with the new
                // selection count.
                invalidateOptionsMenu();
            }
        });
        
        TedPermission.with(this)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The query starts only once permission is granted. onPostExecute merges
                        // every folder group into one flat list, so grid order follows HashMap
                        // iteration order rather than the query's date order.
                        new PhotoScannerTask() {
                            @Override
                            protected void onPostExecute(HashMap<String, PhotoGroup> groupHashMap) {
                                ArrayList<Photo> photos = new ArrayList<>();
                                for (Map.Entry<String,PhotoGroup> entry : groupHashMap.entrySet()) {
                                    photos.addAll(entry.getValue().getPhotoList());
                                }
                                photoGridAdapter.setData(photos);
                            }
                        }.execute();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Utils.toast(R.string.storage_not_accessible);
                        // Without storage access the screen closes instead of showing an empty
                        // grid.
                        finish();
                    }
                }).check();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("choosenum", canChooseNum);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_photo, menu);
        MenuItem submit=menu.findItem(R.id.action_submit);
        // The submit label is formatted with the adapter's current chosen count.
        submit.setTitle(getString(R.string.next_step, photoGridAdapter.getChooseNum()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Collects the path of every item marked selected, in adapter order, into the "files"
        // string-list extra.
        if (item.getItemId() == R.id.action_submit) {
            Intent intent = new Intent();
            ArrayList<String> files = new ArrayList<>();
            for (int i = 0; i < photoGridAdapter.getData().size(); i++) {
                if (photoGridAdapter.getData().get(i).isSelected()) {
                    files.add(photoGridAdapter.getData().get(i).getPath());
                }
            }
            intent.putExtra("files", files);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Abstract so the caller supplies onPostExecute; doInBackground returns JPEG and PNG photos
     * keyed by the name of each file's parent folder.
     */
    abstract class PhotoScannerTask extends AsyncTask<Void, Void, HashMap<String, PhotoGroup>> {

        @Override
        public HashMap<String, PhotoGroup> doInBackground(Void... params) {
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = FanDineApplication.getAppContext().getContentResolver();

            HashMap<String, PhotoGroup> groupMap = new HashMap<>();

            // 只查询jpeg和png的图片
            Cursor mCursor = null;
            try {
                mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_TAKEN);

                if (mCursor != null) {
                    // Rows are sorted by date taken ascending, so starting at the last row and
                    // stepping backwards visits the newest first.
                    mCursor.moveToLast();
                }

                do {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    // 获取该图片的父路径名
                    File file = new File(path);
                    // Groups by the parent folder's own name only, so same-named folders in
                    // different places share one group; a path with no parent uses the file's
                    // name.
                    String dirPath = file.getParentFile() != null ? file.getParentFile().getName() : file.getName();
                    PhotoGroup photoGroup = groupMap.get(dirPath);
                    if (photoGroup == null) {
                        photoGroup = new PhotoGroup();
                        photoGroup.setDirName(dirPath);
                        groupMap.put(dirPath, photoGroup);
                    }

                    // 按目录分组保存图片的路径
                    Photo photo = new Photo();
                    photo.setPath(path);
                    photoGroup.addImage(photo);
                } while (mCursor.moveToPrevious());

            } catch (Exception e) {
                // Any exception in the query or the loop is logged, and whatever the map holds so
                // far is still returned.
                L.e(e);
            } finally {
                // Runs on both the normal and the exception path so the cursor is released either
                // way.
                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }
            }

            return groupMap;
        }
    }

}

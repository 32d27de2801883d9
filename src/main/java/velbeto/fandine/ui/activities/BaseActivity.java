package velbeto.fandine.ui.activities;

import velbeto.fandine.helpers.UIHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. It gives each screen itself as mContext and a UIHelper for progress
 * and no-data views. initViews, setListeners and initData are hooks that a screen calls itself
 * once its content view is set. FanDineApplication keeps every activity in ActivityManager.
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity mContext;

    protected UIHelper uiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        uiHelper = UIHelper.attachToActivity(this);
    }

    protected void initViews() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    /**
     * The up arrow that screens show with setDisplayHomeAsUpEnabled goes back like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        uiHelper.destroy();
        super.onDestroy();
    }
}

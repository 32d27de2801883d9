/*
 * Wraps one Activity to show and hide shared UI feedback. A single "no data" view is inflated
 * lazily, reused across calls and overlaid on the activity's android.R.id.content; getNoDataView
 * hands out that same instance. Two progress dialogs are created on first show and reused after
 * that. destroy dismisses both dialogs and drops them, so it belongs in the activity's teardown.
 */
package velbeto.fandine.helpers;

import velbeto.fandine.R;
import velbeto.fandine.view.DarkProgressDialog;
import velbeto.fandine.view.ProgressDialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * UIHelper 处理所有viewdata和activity之间的作用
 */
public class UIHelper {
	private Activity activity;

	public void init() {
	    
	}
	
	public static UIHelper attachToActivity(Activity activity) {
		return new UIHelper(activity);
	}
	
	public UIHelper(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Dismisses before clearing the references so a showing dialog is not left attached to the
	 * window.
	 */
	public void destroy(){
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if(darkProgressDialog != null && darkProgressDialog.isShowing()) {
			darkProgressDialog.dismiss();
		}
		progressDialog = null;
		darkProgressDialog = null;
	}

	private View view_no_data;	//暂无数据的View
	private TextView tv_nodata_message;
	

	public void showNoDataView(String msg) {
		
		// Shared lazy setup with getNoDataView; inflating with a null root means the layout params
		// come from addView below.
		if(view_no_data == null){
			view_no_data = LayoutInflater.from(activity).inflate(R.layout.view_no_data, null);
			tv_nodata_message = (TextView) view_no_data.findViewById(R.id.tv_nodata_message);
		}
		
		
		// A null or empty message keeps whatever text the view already has.
		if(!TextUtils.isEmpty(msg))
			tv_nodata_message.setText(msg);
		
		int id = android.R.id.content;	//为了让某个页面的一个提示view铺满全屏，让其添加到android.R.id.content这个布局上  android.R.id.content
		ViewGroup parent = (ViewGroup) activity.findViewById(id);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		params.gravity = Gravity.CENTER;
		
		// Removing first lets repeated calls work, because addView throws if the view already has
		// a parent.
		parent.removeView(view_no_data);
		
		parent.addView(view_no_data, params);
		
		// Raises the view above content added to the container after it.
		view_no_data.bringToFront();
	}
	
	
	public View getNoDataView(String msg){

		if(view_no_data == null){
			view_no_data = LayoutInflater.from(activity).inflate(R.layout.view_no_data, null);
			tv_nodata_message = (TextView) view_no_data.findViewById(R.id.tv_nodata_message);
		}

		if(!TextUtils.isEmpty(msg))
			tv_nodata_message.setText(msg);

		return view_no_data;
	}

	/**
	 * Does nothing if the view was never inflated.
	 */
	public void hideNoDataView(){
		if(view_no_data != null){
			int id = android.R.id.content;	//为了让某个页面的一个提示view铺满全屏，让其添加到android.R.id.content这个布局上  android.R.id.content
			ViewGroup parent = (ViewGroup) activity.findViewById(id);
			parent.removeView(view_no_data);
		}
	}

	
	private ProgressDialog progressDialog;

	public void showProgress() {
		// Showing a dialog for a finishing or destroyed activity fails, so the call is skipped
		// then.
		if(!activity.isFinishing() && !activity.isDestroyed()) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(activity);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
			} else if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
	}

    public void hideProgress() {
        if(!activity.isFinishing() && !activity.isDestroyed() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    private DarkProgressDialog darkProgressDialog;

	public void showDarkProgress() {
		if(!activity.isFinishing() && !activity.isDestroyed()) {
			if (darkProgressDialog == null) {
				darkProgressDialog = new DarkProgressDialog(activity);
				darkProgressDialog.show();
			} else if (!darkProgressDialog.isShowing()) {
                darkProgressDialog.show();
            }
        }
	}

    public void hideDarkProgress() {
        if(!activity.isFinishing() && !activity.isDestroyed() && darkProgressDialog != null && darkProgressDialog.isShowing()) {
            darkProgressDialog.dismiss();
        }
    }
}

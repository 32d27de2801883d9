/*
 * Keeps the swipe-to-refresh gesture from taking over mostly horizontal drags: it records the X of
 * each down and, on a move whose horizontal distance from that point exceeds the touch slop plus
 * 60 pixels, declines to intercept so the touched child keeps the gesture.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

	private float mPrevX;
	
	private int mTouchSlop;
	
	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
		
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)  {
	    switch (ev.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            mPrevX = ev.getX();
	            break;

	        case MotionEvent.ACTION_MOVE:
	            // Distance is measured from the down point, not the previous move; for example,
	            // with a slop of 24 the limit is 84 px.
	            final float xDiff = Math.abs(ev.getX() - mPrevX);
	            
	            // Horizontal drags past the touch slop plus an extra offset are not intercepted.
	            if (xDiff > mTouchSlop + 60) {
	                return false;
	            }
	    }

	    return super.onInterceptTouchEvent(ev);
	}

}

/*
 * Slides this frame sideways by rewriting its own FrameLayout margins, either by a finger drag or
 * by an animated or instant toggle between a shown position at margin 0 and a hidden one offset by
 * width minus marginView. Touch handling records the raw start point and margin on down, clamps
 * and applies the dragged margin on each move, and on up stores the final margin in tapUpLeft and
 * hands off to animateView. SlideAnimation then moves the margin from tapUpLeft to the chosen end,
 * and when it ends recomputes isShown from the margin and notifies the listener. Every margin
 * change also reports an open fraction to the listener.
 */
package velbeto.fandine.view;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlidableFrameLayout extends FrameLayout{

	private static final String TAG = "SlidableFrameLayout";

	/**
	 * These values match the ints read from the directionSlide attribute; right-to-left hides with
	 * negative margins and left-to-right with positive ones.
	 */
	private static final int DIRECTION_RIGHT_TO_LEFT = 0;
	private static final int DIRECTION_LEFT_TO_RIGHT = 1;
	
	private static final int ANIMATION_TIME = 500;//milliseconds
	/**
	 * Sentinel for moveX meaning no move has been seen since the last down.
	 */
	private static final float CLEAR_COORDINATE_VALUE = -1;
	
	/**
	 * A touch must start inside one of these views to slide the frame; while the list is empty, a
	 * touch anywhere on the layout does.
	 */
	protected List<View> touchToSlideViews;
	protected float tapX = CLEAR_COORDINATE_VALUE;
	protected float moveX = CLEAR_COORDINATE_VALUE;
	/**
	 * Margin the next animation starts from, set on touch up and by toggle; SlideAnimation reads
	 * it on every frame.
	 */
	protected float tapUpLeft;
	/**
	 * Margin at touch down; each move adds the raw finger offset to it.
	 */
	protected int tapLeft;
	/**
	 * Changes only when a SlideAnimation ends, so it keeps its old value during a drag.
	 */
	protected boolean isShown = true;
	
	protected boolean isClick;
	protected boolean hitsSlideView;
	/**
	 * True when the latest move went right, judged against the raw X of the previous move.
	 */
	protected boolean isLeftToRightSliding;
	protected int width;

	/**
	 * Pixels left visible when hidden, so the margin travels width minus this: with width 1080 and
	 * marginView 150 it travels 930 px.
	 */
	protected int marginView = 150;
	protected int direction = 0;

	protected SlidableFrameLayoutStateListener slidableFrameLayoutStateListener;
	
	public SlidableFrameLayout(Context context) {
		super(context);
		initialize(context, null);
	}

	public SlidableFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public SlidableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context, attrs);
	}
	
	/**
	 * Reads the custom attributes only when inflated from XML; getIndexCount lists only attributes
	 * that are set, so an absent one keeps the field default.
	 */
	protected void initialize(Context context, AttributeSet attrs){
		touchToSlideViews = new ArrayList<View>();
		
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlidableFrameLayout);
			int count = array.getIndexCount();

			for (int i = 0; i < count; i++) {
				int index = array.getIndex(i);

				switch (index) {
					case R.styleable.SlidableFrameLayout_directionSlide:
						direction = array.getInt(index, DIRECTION_LEFT_TO_RIGHT);
						break;
					case R.styleable.SlidableFrameLayout_marginView:
						marginView = (int)array.getDimension(index, -1);
						break;
				}
			}
			array.recycle();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw screen X gives the drag offset because the frame moves under the finger, which would
		// shift view-relative X on every frame.
		float x = event.getRawX();
		float subX, scrubX, newLeft;
		
		float mx = event.getX();
		float my = event.getY();
		
		
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				isClick = true;
				hitsSlideView = false;
				
				if(touchToSlideViews != null && touchToSlideViews.size() != 0){
					for(View view : touchToSlideViews){
						if(touchMatchesView(view, mx, my)){
							hitsSlideView = true;
							break;
						}
					}
				}else{
					hitsSlideView = true;
				}
				
				// Returning false on down keeps the rest of this gesture from reaching this view.
				if(!hitsSlideView) return false;
				
				moveX = CLEAR_COORDINATE_VALUE;
				tapX = x;

				tapLeft = getFrameLayoutParams().leftMargin;
				break;
			case MotionEvent.ACTION_MOVE:
				if(!hitsSlideView) return false;
				
				isClick = false;
				
				// Direction is compared only once this gesture has a previous move, because moveX
				// is cleared on down.
				if(moveX != CLEAR_COORDINATE_VALUE)
					isLeftToRightSliding = moveX < x;
				
				// Example, left-to-right with width 1080, marginView 150 and tapLeft 0: a drag of
				// +300 gives 300, +1000 is clamped to 930 and -50 to 0; right-to-left clamps to
				// the range -930 to 0.
				subX = (int)(x - tapX);
				scrubX = tapLeft + subX;
				switch(direction){
					case DIRECTION_RIGHT_TO_LEFT:
						
						if(scrubX > 0) scrubX = 0;
						else if(scrubX < -width + marginView) scrubX = -width + marginView;
						break;
					case DIRECTION_LEFT_TO_RIGHT:
						if(scrubX < 0) scrubX = 0;
						else if(scrubX > width - marginView) scrubX = width - marginView;
						break;
				}
				
				newLeft = scrubX;
				setLeftLayout((int)newLeft);
				moveX = x;
				break;
			case MotionEvent.ACTION_UP:
				if(!hitsSlideView) return false;
				tapUpLeft = getFrameLayoutParams().leftMargin;
				// A tap with no move slides away from the current state. A drag passes the direction of its last move.
				if(isClick){
					// The flag means move toward larger margins, which reaches shown for
					// right-to-left and hidden for left-to-right, so both branches pick the
					// opposite of the current state.
					animateView(direction == DIRECTION_RIGHT_TO_LEFT ? !isShown : isShown);
				}else{
					animateView(isLeftToRightSliding);
				}
				break;
		}
		
		return true;
	}
	
	/**
	 * show and hide compare against isShown, which changes only when an animation ends.
	 */
	public void show(boolean animate){
		if(!isShown) 
			toggle(animate);
	}
	public void hide(boolean animate){
		if(isShown) 
			toggle(animate);
	}
	
	/**
	 * With animate false the duration is zero, so the slide finishes on the first animation frame.
	 */
	public void toggle(boolean animate){
		// tapUpLeft is taken from the current margin, so a programmatic toggle starts from where
		// the layout sits.
		tapUpLeft = getFrameLayoutParams().leftMargin;
		animateView(direction == DIRECTION_RIGHT_TO_LEFT ? !isShown : isShown, animate);
	}
	
	public void clearTouchToSwipeViews(){
		touchToSlideViews.clear();
	}

	public void addTouchToSlideView(View view){
		touchToSlideViews.add(view);
	}
	
	public List<View> getTouchToSlideViews(){
		return Collections.unmodifiableList(touchToSlideViews);
	}
	
	/**
	 * Compares layout-local touch coordinates with the view's bounds in its parent. A view whose
	 * left is 0 is matched from device width minus its width rightward instead of by its own left
	 * and right.
	 */
	private boolean touchMatchesView(View view, float x, float y){
		
		if(view.getLeft() == 0){
			return y >= view.getTop() &&
			y <= view.getBottom() && 
					x >= FanDineApplication.getDeviceWidth() - view.getWidth();
		}else{
			return y >= view.getTop() &&
			y <= view.getBottom() && 
					x >= view.getLeft() && 
					x <= view.getRight();			
		}
	}
	
	/**
	 * The right margin mirrors the left so the frame keeps its width while shifted. The fraction
	 * is 1 minus |left|/width: with width 1080, left -540 reports 0.5 and left 0 reports 1.
	 */
	private void setLeftLayout(int left){
		LayoutParams params = getFrameLayoutParams();
		params.leftMargin = left;
		params.rightMargin = -left;
		requestLayout();
		if(slidableFrameLayoutStateListener!=null){
			slidableFrameLayoutStateListener.onSlide(left != 0?1-Math.abs((float)left/(float) width):1);
		}
	}
	
	/**
	 * The parent must supply FrameLayout.LayoutParams, or this cast fails.
	 */
	private LayoutParams getFrameLayoutParams(){
		return (LayoutParams)getLayoutParams();
	}
	
	public int getMarginView() {
		return marginView;
	}
	public void setMarginView(int marginView) {
		this.marginView = marginView;
	}
	
	public SlidableFrameLayoutStateListener getSlidableFrameLayoutStateListener() {
		return slidableFrameLayoutStateListener;
	}
	public void setSlidableFrameLayoutStateListener(SlidableFrameLayoutStateListener slidableFrameLayoutStateListener) {
		this.slidableFrameLayoutStateListener = slidableFrameLayoutStateListener;
	}

	private void animateView(boolean show){
		animateView(show, true);
	}

	/**
	 * Duration is the share of the full travel still to cover times 500 ms. With width 1080,
	 * marginView 150, left-to-right from 300 the right move takes (930-300)/930 → 338 ms and the
	 * left move 300/930 → 161 ms; right-to-left from -400 the right move takes 400/930 → 215 ms
	 * and the left move 530/930 → 284 ms.
	 */
	private void animateView(boolean show, boolean animate){
		float time;
		float widthView = width - marginView;
		float total = 0;
			
		switch(direction){
			case DIRECTION_RIGHT_TO_LEFT:
				total = tapUpLeft;
				if(show){
					total = -total;
				}else{
					total += widthView;
				}
				
				break;
			case DIRECTION_LEFT_TO_RIGHT:
				total = tapUpLeft;
				if(show){
					total = widthView - total;
				}
				break;
		}
		
		time = total/widthView;
		Animation animation = new SlideAnimation(show);
		animation.setDuration(animate ? ((long)(time * ANIMATION_TIME)) : 0);
		startAnimation(animation);
	}

	/**
	 * shouldAnimateRight true moves the margin toward larger values.
	 */
	private class SlideAnimation extends Animation implements Animation.AnimationListener{
		
		private boolean shouldAnimateRight;
		
		public SlideAnimation(boolean shouldAnimateRight) {
			setAnimationListener(this);
			this.shouldAnimateRight = shouldAnimateRight;
		}

		
		/**
		 * Right-to-left goes from tapUpLeft to 0 when moving right and to -(width - marginView)
		 * when moving left; left-to-right goes to width - marginView when moving right and to 0
		 * when moving left. Reversing interpolatedTime where needed makes each skip test match
		 * only the first frame.
		 */
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			int newLeft = 0;
			switch(direction){
				case DIRECTION_RIGHT_TO_LEFT:
					if(shouldAnimateRight)
						interpolatedTime = 1 - interpolatedTime;
					
					// The frame at the starting position is skipped.
					if(!shouldAnimateRight && interpolatedTime == 0 || shouldAnimateRight && interpolatedTime == 1){
						return;
					}
					
					// Example: width 1080, marginView 150, tapUpLeft -400, moving left at time 0.5
					// gives -400 - 530 * 0.5 = -665.
					newLeft = (int) (shouldAnimateRight ? tapUpLeft * interpolatedTime : tapUpLeft - (width - marginView + tapUpLeft) * interpolatedTime);
					if(slidableFrameLayoutStateListener!=null){
						slidableFrameLayoutStateListener.onSlide(newLeft != 0?1-Math.abs((float)newLeft/(float) width):1);
					}
					break;
					
					
				case DIRECTION_LEFT_TO_RIGHT:
					if(!shouldAnimateRight)
						interpolatedTime = 1 - interpolatedTime;
					
					// The frame at the starting position is skipped.
					if(shouldAnimateRight && interpolatedTime == 0 || !shouldAnimateRight && interpolatedTime == 1){
						return;
					}
					
					// Example: tapUpLeft 300, width 1080, marginView 150, moving right at time 0.5
					// gives 300 + 630 * 0.5 = 615.
					newLeft = (int) (shouldAnimateRight ? tapUpLeft + (width - marginView - tapUpLeft) * interpolatedTime : tapUpLeft * interpolatedTime);
					break;
			}
			
			Log.d(TAG, isShown + " animation time = " + interpolatedTime + " newLeft = " + newLeft);
			setLeftLayout(newLeft);
		}
		
		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}
		
		@Override
		public boolean willChangeBounds() { return true; }

		/**
		 * A 10 px tolerance decides the state: a right-to-left margin of -5 counts as shown, and a
		 * left-to-right margin of 930 as hidden. onToggled fires after every animation, even if
		 * the state did not change.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			switch(direction){
				case DIRECTION_RIGHT_TO_LEFT:
					isShown = getFrameLayoutParams().leftMargin > -10;
					break;
				case DIRECTION_LEFT_TO_RIGHT:
					isShown = getFrameLayoutParams().leftMargin < 10;
					break;
			}
			Log.d(TAG, "isShown = " + isShown);
			
			if(slidableFrameLayoutStateListener != null)
				slidableFrameLayoutStateListener.onToggled(isShown);
		}
		@Override
		public void onAnimationRepeat(Animation animation) {}
		@Override
		public void onAnimationStart(Animation animation) {}
	}
	
	/**
	 * onSlide receives 1 minus |margin|/width, so 1 when fully shown and marginView/width when
	 * hidden, for example 150/1080 ≈ 0.139.
	 */
	public interface SlidableFrameLayoutStateListener{
		public void onToggled(boolean open);
		public void onSlide(float persentOpen);
	}
	
	public boolean isOpen(){
		return isShown;
	}
}

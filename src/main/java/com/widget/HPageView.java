/*
 * Horizontal pager that places its children side by side and snaps to one of them at a time by
 * scrolling the whole view. onMeasure gives each child a fixed share of the width, and onLayout
 * offsets the first child so that scrolling by whole child widths centres each page in turn.
 * onInterceptTouchEvent and onTouchEvent drag the content, then on release pick a target page from
 * the fling velocity and animate there with a Scroller. computeScroll drives that animation and,
 * once it settles, records the nearest page and notifies the PageSelectChangeListener.
 */
package com.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class HPageView extends RelativeLayout {
	Scroller mScroller;
	int mTouchSlop,offset,childWidth;
	/**
	 * Fraction of the inner width each child gets; the rest is split as an equal margin on both
	 * sides.
	 */
	float mScale=0.92f;
	/**
	 * Upper bound in milliseconds for any snap animation started by scroll.
	 */
	int MAX_SETTLE_DURATION = 600;
	private PageSelectChangeListener mSelectChangeListener;
	/**
	 * Last page index passed to the listener, and the starting page for fling targets; -1 until
	 * the first settle.
	 */
	volatile int tracePoint=-1;
	float mLastMotionX,mLastMotionY;
	private static final int INVALID_POINTER = -1;
	int mActivePointerId;
	VelocityTracker mVelocityTracker;
	boolean drawCacheDirty=false;
	boolean mIsBeingDragged=false;
	int mMinimumVelocity;
	boolean mScrollingCacheEnabled = false;
	int mMaximumVelocity;

	public HPageView(Context context) {
		super(context);
		init(context);
	}
	/**
	 * Page nearest the current scroll position, refreshed by every completeScroll call; used as
	 * the target when a release is too slow to count as a fling.
	 */
	volatile int point=-1;
	public HPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	private void init(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		// The decelerating interpolator makes snap animations start fast and ease into the final
		// page.
		mScroller=new Scroller(getContext(), new DecelerateInterpolator(2.5f));
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}
	@Override
	public void scrollBy(int x, int y) {
		super.scrollBy(x, y);
	}
	@Override
	public void computeScroll() {
		// Runs on each draw pass; while the Scroller is active it moves the content to the
		// animated position and invalidates to request the next frame.
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			int x = mScroller.getCurrX();
			int y = mScroller.getCurrY();
			scrollTo(x, y);
			invalidate();
		}
		// Called every frame, even mid-animation; it only notifies once the scroller has finished
		// and no drag is in progress.
		completeScroll();
	}
	final boolean USE_CACHE=true;
	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		// Every event is fed to the velocity tracker so ACTION_UP can measure the fling.
		initVelocityTrackerIfNotExists();
		mVelocityTracker.addMovement(ev);
		final int action = ev.getActionMasked();
		int activePointerIndex = 0;
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			mActivePointerId = ev.getPointerId(0);
			mLastMotionX = ev.getX();
			mLastMotionY = ev.getY();
			// Touching down stops any running snap so the finger takes over at the current
			// position.
			mScroller.forceFinished(true);
			mIsBeingDragged = false;
			Log.i("tracePoint", ""+tracePoint);
			initOrResetVelocityTracker();
			break;
		}
		case MotionEvent.ACTION_MOVE:{
			Log.i("onTouchEvent", "MotionEvent.ACTION_MOVE"+mActivePointerId);
			if(mActivePointerId != INVALID_POINTER){
				activePointerIndex = ev.findPointerIndex(mActivePointerId);
				float x = ev.getX(activePointerIndex);
				final int xDiff = (int) Math.abs(x - mLastMotionX);
				// Movement within the system touch slop is ignored; once it is exceeded, every
				// later move in the gesture scrolls.
				if(xDiff>mTouchSlop){
					mIsBeingDragged=true;
				}
				if(mIsBeingDragged){
					Log.i("--------",""+activePointerIndex);
					// Finger movement is inverted into scroll: moving left by 30 px raises scrollX
					// by 30, revealing content further right.
					int deltaMoveX = (int) (mLastMotionX - x);
					mLastMotionX = x;
					float oldScrollX = getScrollX();
					float cscrollX= oldScrollX + deltaMoveX;		 
					scrollTo((int) cscrollX, getScrollY());
					setScrollingCacheEnabled(true);
				}
			}
			break;	
		}
		case MotionEvent.ACTION_UP: {
			Log.i("onTouchEvent", "MotionEvent.ACTION_UP"+mActivePointerId);
			if (mActivePointerId != INVALID_POINTER) {
				// Velocity in pixels per second, capped at the system maximum fling speed.
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				float velocityX = mVelocityTracker.getXVelocity(mActivePointerId);
				Log.i("velocityX", ""+velocityX);
				// The target page comes from the last reported page and the fling direction, then
				// the view animates to it.
				int p = getSelectTarget(tracePoint, velocityX);
				toItem(p, velocityX);
				mIsBeingDragged = false;
				recycleVelocityTracker();
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			Log.i("onTouchEvent", "MotionEvent.ACTION_CANCEL");
			recycleVelocityTracker();
			break;
		// A new finger becomes the active pointer and resets the reference x so the content does
		// not jump toward it.
		case MotionEvent.ACTION_POINTER_DOWN: {
			final int index = MotionEventCompat.getActionIndex(ev);
			Log.i("ACTION_POINTER_DOWN", "MotionEvent.ACTION_POINTER_DOWN"+index);
			final float x = MotionEventCompat.getX(ev, index);
			mLastMotionX = x;
			mActivePointerId = MotionEventCompat.getPointerId(ev, index);
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			Log.i("ACTION_POINTER_UP", "MotionEvent.ACTION_POINTER_UP"+ev.getActionIndex());
			// After a pointer leaves, the reference x is taken from whichever pointer is now
			// active.
			mLastMotionX = MotionEventCompat.getX(ev,
					MotionEventCompat.findPointerIndex(ev, mActivePointerId));
			break;
		}
		// Always consumes the event so the rest of the gesture stays with this view.
		return true;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		// Example: an inner width of 1000 gives children 920 px wide and a 40 px margin on each
		// side.
		childWidth=(int) (width*mScale);
		offset=(width-childWidth)/2;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				// Every visible child is forced to exactly the page width and the full inner
				// height.
				int cWidth = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
				int cHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
				child.measure(cWidth, cHeight);
			}
		}
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		// Children are placed edge to edge starting at the margin, so with the example numbers
		// page 0 spans 40 to 960 and page 1 spans 960 to 1880.
		int childLeft = offset;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
				childLeft += child.getMeasuredWidth();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN: 
			Log.i("onInterceptTouchEvent", "MotionEvent.ACTION_DOWN");
			mActivePointerId = ev.getPointerId(0);
			mLastMotionX = ev.getX();
			mLastMotionY = ev.getY();
			mScroller.forceFinished(true);
			mIsBeingDragged = false;
			Log.i("tracePoint", ""+tracePoint);
			initOrResetVelocityTracker();
			break;
		case MotionEvent.ACTION_MOVE: 
			Log.i("onInterceptTouchEvent", "MotionEvent.ACTION_MOVE");
			// Vertical movement beyond the touch slop returns false, leaving that gesture to the
			// children.
			if (mActivePointerId != INVALID_POINTER) {
				final int pointerIndex = ev.findPointerIndex(mActivePointerId);
				final float y = ev.getY(pointerIndex);
				final int yDiff = (int) Math.abs(y - mLastMotionY);
				if (yDiff <= mTouchSlop) {
					final float x = ev.getX(pointerIndex);
					final int xDiff = (int) Math.abs(x - mLastMotionX);
					// Horizontal movement beyond the slop, with little vertical movement, starts a
					// drag; returning true then routes the rest of the gesture to onTouchEvent.
					if (xDiff > mTouchSlop) {
						mIsBeingDragged = true;
						mLastMotionX = x;
						initVelocityTrackerIfNotExists();
						mVelocityTracker.addMovement(ev);
					}
				} else {
					return false;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL: 
			Log.i("onInterceptTouchEvent", "MotionEvent.ACTION_CANCEL");
			recycleVelocityTracker();
			mIsBeingDragged = false;
			break;
		// A release seen here, before any drag was claimed, also picks a page and snaps to it.
		case MotionEvent.ACTION_UP:
			Log.i("onInterceptTouchEvent", "MotionEvent.ACTION_UP");
			mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
			float velocityX = mVelocityTracker.getXVelocity(mActivePointerId);
			Log.i("velocityX", ""+velocityX);
			int p = getSelectTarget(tracePoint, velocityX);
			toItem(p, velocityX);
			recycleVelocityTracker();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		}
		Log.i("onInterceptTouchEvent  mIsBeingDragged",""+mIsBeingDragged);
		return mIsBeingDragged;
	}
	/**
	 * Reuses an existing tracker but clears its old samples, so a new gesture starts from zero.
	 */
	private void initOrResetVelocityTracker() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		} else {
			mVelocityTracker.clear();
		}
	}

	private void initVelocityTrackerIfNotExists() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
	}

	/**
	 * Returns the tracker to the system pool; later calls see null and obtain a fresh one.
	 */
	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Toggles child drawing caches only when the state changes; a drag turns them on while the
	 * content moves.
	 */
	private void setScrollingCacheEnabled(boolean enabled) {
		if (mScrollingCacheEnabled != enabled) {
			mScrollingCacheEnabled = enabled;
			if (USE_CACHE) {
				final int size = getChildCount();
				for (int i = 0; i < size; ++i) {
					final View child = getChildAt(i);
					if (child.getVisibility() != GONE) {
						child.setDrawingCacheEnabled(enabled);
					}
				}
			}
		}
	}

	/**
	 * Page i's scroll position is i child widths, which with the layout above centres that page.
	 */
	private void toItem(int i, float velocity) {
		scroll(childWidth * i, velocity);
	}

	/**
	 * Public way to move to a page; zero velocity selects the distance-based duration.
	 */
	public void selectItem(int i) {
		toItem(i, 0f);
	}

	/**
	 * Animates from the current scroll position to tx. With a fling, the duration shrinks as speed
	 * grows. Without one it is 100 ms per page of distance plus 100, so 920 px with childWidth 920
	 * takes 200 ms. Either way it is capped at MAX_SETTLE_DURATION.
	 */
	public void scroll(int tx, float velocity) {
		int sx = getScrollX();
		int dx = tx - sx;
		final int width = childWidth;
		final int halfWidth = width / 2;
		final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
		final float distance = halfWidth + halfWidth * distanceInfluenceForSnapDuration(distanceRatio);
		float abs = Math.abs(velocity);
		int duration;
		if (abs > 0) {
			duration = 4 * Math.round(1000 * Math.abs(distance / abs));
		} else {
			final float pageDelta = (float) Math.abs(dx) / childWidth;
			duration = (int) ((pageDelta + 1) * 100);
		}
		duration = Math.min(duration, MAX_SETTLE_DURATION);
		mScroller.startScroll(getScrollX(), getScrollY(), dx, getScrollY(), duration);
		invalidate();
	}

	// eases the snap duration depending on how far the page has to travel
	float distanceInfluenceForSnapDuration(float f) {
		return (float) Math.sin((float) ((f - 0.5f) * 0.4712389167638204));
	}

	/**
	 * A release faster than the minimum fling speed moves one page from oldTarget, backward for a
	 * rightward fling (positive velocity) and forward otherwise. A slower release uses the nearest
	 * page. The result is clamped to the child indices, so a backward fling from page 0 stays at
	 * 0.
	 */
	private int getSelectTarget(int oldTarget, float velocityX) {
		int point = this.point;
		if (Math.abs(velocityX) > mMinimumVelocity) {
			if (velocityX > 0) {
				Log.i("getSelectTarget", String.valueOf(oldTarget - 1 >= 0 ? oldTarget - 1 : oldTarget));
				point = oldTarget - 1;
			} else {
				Log.i("getSelectTarget", String.valueOf(oldTarget + 1 < getChildCount() ? oldTarget + 1 : oldTarget));
				point = oldTarget + 1;
			}
		}
		if (point < 0) {
			point = 0;
		}
		if (point >= getChildCount()) {
			point = getChildCount() - 1;
		}
		Log.i("getSelectTarget", String.valueOf(point));
		return point;
	}

	/**
	 * The nearest page is scrollX divided by the child width, rounded: scrollX 500 with childWidth
	 * 920 gives 0.54, so page 1.
	 */
	private void completeScroll() {
		int point = Math.round(1.0f * getScrollX() / childWidth);
		if (point < 0) {
			point = 0;
		}
		if (point >= getChildCount()) {
			point = getChildCount() - 1;
		}
		this.point = point;
		// The listener fires once per settled page change: only when there are children, after the
		// animation ends, outside a drag, and when the page differs from the last one reported.
		if (getChildCount() > 0 && mScroller.isFinished() && tracePoint != point && !mIsBeingDragged) {
			tracePoint = point;
			if (mSelectChangeListener != null) {
				mSelectChangeListener.change(tracePoint, getChildAt(tracePoint));
			}
		}
	}

	public PageSelectChangeListener getOnSelectChangeListener() {
		return mSelectChangeListener;
	}

	public void setOnSelectChangeListener(PageSelectChangeListener mSelectChangeListener) {
		this.mSelectChangeListener = mSelectChangeListener;
	}

	/**
	 * When the lifted finger was the active one, tracking switches to the other of the first two
	 * pointers. The velocity samples are cleared so the switch does not register as a fling.
	 */
	private void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = MotionEventCompat.getActionIndex(ev);
		final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
		if (pointerId == mActivePointerId) {
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mLastMotionX = MotionEventCompat.getX(ev, newPointerIndex);
			mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
			if (mVelocityTracker != null) {
				mVelocityTracker.clear();
			}
		}
	}

	/**
	 * Receives the index and view of the page that became selected once scrolling settles.
	 */
	public interface PageSelectChangeListener {
		void change(int position, View view);
	}
}

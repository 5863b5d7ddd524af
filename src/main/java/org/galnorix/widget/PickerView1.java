/*
 * Implements a vertical wheel picker that draws every item of `items` as a text row spaced
 * `mSelectorElementHeight` apart, starting at the y held in `mCurrentScrollOffset`. Touch moves
 * shift that offset directly. A fast release starts `mFlingScroller`, whose progress
 * `computeScroll` feeds back through `scrollBy`. When a fling ends, or on a slow release or
 * cancel, `AdjustScrollerCommand` rounds the offset to the nearest row, runs `mAdjustScroller` to
 * snap there and reports a newly chosen item. `scrollBy` clamps the offset so only rows between
 * the first and last item can reach the centre line. `onLayout` places the current value at that
 * line on the first pass, and again after each `setValue`.
 */
package org.galnorix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import org.galnorix.util.DensityUtil;
import org.galnorix.util.DrawTextUtil;
import org.galnorix.util.ToastUtil;

/**
 * Widget that enables the selection of a value from a predefined list. The
 * selection is facilitated by a fling gesture.
 */
@SuppressLint({ "NewApi", "DrawAllocation" })
public class PickerView1 extends ViewGroup {

	// Called from `AdjustScrollerCommand` when the snapped row holds a different item, and from
	// both `setValue` overloads with the matched or fallback item.
	public interface OnChangeListener {
		void onChange(View view, PickerItem value);
	}

	/**
	 * A command for adjusting the scroller so that the closest item is shown
	 * in its center.
	 */
	class AdjustScrollerCommand implements Runnable {
		/**
		 * Turns the distance from the centre line into a row index and a leftover pixel offset,
		 * then animates the leftover away. It resets `mPreviousScrollerY` first so `computeScroll`
		 * picks up this scroller's own start Y.
		 */
		@Override
		public void run() {
			mPreviousScrollerY = 0;

			// `mInitialScrollOffset` minus `mCurrentScrollOffset` is how far item 0 has moved up
			// from the centre. Dividing by the row height gives whole rows, and Java's `%` keeps
			// the sign for the leftover. With a row height of 50 and a centre of 200, an offset of
			// 120 gives 80, so `point` is 1 and the leftover is 30.
			int deltaY = mInitialScrollOffset - mCurrentScrollOffset;
			point = deltaY / mSelectorElementHeight;
			deltaY %= mSelectorElementHeight;
			Log.i("AdjustScrollerCommands", "deltaY:" + deltaY
					+ "\tmCurrentScrollOffset:" + mCurrentScrollOffset
					+ "\tmInitialScrollOffset:" + mInitialScrollOffset
					+ "\tmSelectorElementHeight/2:"
					+ mSelectorElementHeight / 2);
			// Rounds to the nearer row. In the example, 30 is more than 25, so `point` becomes 2
			// and the leftover becomes -20, which moves the wheel on to offset 100.
			if (Math.abs(deltaY) > mSelectorElementHeight / 2) {
				point += deltaY > 0 ? 1 : -1;
				deltaY += deltaY > 0 ? -mSelectorElementHeight
						: mSelectorElementHeight;
			}

			Log.i("AdjustScrollerCommande", "deltaY:" + deltaY
					+ "\tmCurrentScrollOffset:" + mCurrentScrollOffset
					+ "\tmInitialScrollOffset:" + mInitialScrollOffset
					+ "\tmSelectorElementHeight/2:"
					+ mSelectorElementHeight / 2);
			// An index outside `items` throws. The catch swallows it, so the snap animation below
			// still runs.
			try {
				PickerItem item = items.get(point);
				if (item != null && !mValue.equals(item)) {
					mValue = item;
					ToastUtil.show(getContext(), mValue.toString());
					if (mOnChangeListener != null) {

						mOnChangeListener.onChange(PickerView1.this, item);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Scrolls from 0 by the leftover over 800 ms. `computeScroll` applies it step by step
			// through `scrollBy`.
			mAdjustScroller.startScroll(0, 0, 0, deltaY, 800);
			invalidate();
		}
	}

	/**
	 * 选择器的三个状态变化监听接口 空闲，触屏滚动，惯性滚动
	 * 
	 */
	public interface OnScrollListener {
		int SCROLL_STATE_FLING = 2;
		int SCROLL_STATE_IDLE = 0;
		int SCROLL_STATE_TOUCH_SCROLL = 1;

		/**
		 * 当状态有变化时调用
		 * 
		 * @param view
		 * @param scrollState
		 */
		void onScrollStateChange(PickerView1 view, int scrollState);
	}

	// Item contract. `onDraw` shows each item through `toString`, and the picker matches items
	// with `equals`.
	static public interface PickerItem<Q> {
		Q getValue();
	}

	static public class PickerItemImpl<Q> implements PickerItem<Q> {
		String name;
		Q value;

		public PickerItemImpl() {
			super();
		}

		public PickerItemImpl(String name, Q value) {
			this.name = name;
			this.value = value;
		}

		public Q getValue() {
			return value;
		}

		@Override
		public String toString() {
			return name;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + ((value == null) ? 0 : value.hashCode());
			return result;
		}

		/**
		 * Two items are equal only when they have the same runtime class and both the `toString`
		 * text (the name) and `getValue` match, each compared as equal or as both null. `hashCode`
		 * uses the same two fields.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			PickerItem other = (PickerItem) obj;
			if (this.toString() == null) {
				if (other.toString() != null)
					return false;
			} else if (!this.toString().equals(other.toString()))
				return false;
			if (this.getValue() == null) {
				if (other.getValue() != null)
					return false;
			} else if (!this.getValue().equals(other.getValue()))
				return false;
			return true;
		}

	}

	/** 抬起后调整滚动位置的延时毫秒数 */
	int SHOW_INPUT_CONTROLS_DELAY_MILLIS = ViewConfiguration.getDoubleTapTimeout();

	/**
	 * A mapping of selector indices to the displayed strings.
	 */
	private final SparseArray<String> mSelectorIndexToStringCache = new SparseArray<String>();
	private VelocityTracker mVelocityTracker;
	/**
	 * A command for scrolling the scroller to its final position.
	 */
	AdjustScrollerCommand mAdjustScrollerCommand;
	/**
	 * Flag whether to perform adjust scroller on up event.
	 */
	boolean mAdjustScrollerOnUpEvent;
	Scroller mScroller;
	/**
	 * The {@link Scroller} responsible for flinging the selector.
	 */
	Scroller mFlingScroller;
	/**
	 * The {@link Scroller} responsible for calculating the scroller to final
	 * position.
	 */
	Scroller mAdjustScroller;
	/**
	 * The initial offset of the scroller.
	 */
	int mInitialScrollOffset;

	int mMinimumFlingVelocity;// Math.abs(velocity) > 判断,大于才触发惯性滚动
	int mMaximumFlingVelocity;
	int mActivePointerId;
	float mLastMotionEventY;
	/**
	 * The Y position of the last down event.
	 */
	float mLastDownEventY;
	int mTouchSlop;// move,int dy=ey-sy,当大于此值时,设置为scroll状态
	// Currently selected item. `setValue` and `initializeSelectorWheel` call `equals` on it, so it
	// must be non-null by then.
	PickerItem mValue;
	private OnChangeListener mOnChangeListener;
	/**
	 * Predefined list of items from which the user can select a value.
	 */
	List<PickerItem> items = new ArrayList();
	Matrix mMatrix = new Matrix();
	final int mSelectorElementHeight; // 选项高度
	int point = 0; // 现在滚动的位置
	/** 灰色渐变Shader */
	LinearGradient mShadowGradientShader = null;
	/** 阴影Paint */
	Paint mShadowPaint = null;

	int textSizePx;
	Paint mSelectorWheelPaint;
	int textSize = 18;
	int mCurrentScrollOffset = 0; // 正在滚动时位置
	// Scroller Y seen on the previous `computeScroll` step. Zero means no step has been taken yet,
	// and the scroller's start Y is used instead.
	int mPreviousScrollerY = 0;
	// Cleared by `setValue`, so the next `onLayout` recentres the wheel on the new value.
	boolean mScrollWheelAndFadingEdgesInitialized = false;
	private int mScrollState;

	private OnScrollListener mOnScrollListener;

	public PickerView1(Context context) {
		super(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		// initialize the details
		mFlingScroller = new Scroller(getContext(), null, true);
		mAdjustScroller = new Scroller(getContext(), new DecelerateInterpolator(
				2.5f));
		setWillNotDraw(false);
		// Shared by every row. `onDraw` resets its text size before each draw.
		Paint mSelectorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mSelectorWheelPaint.setAntiAlias(true);
		mSelectorWheelPaint.setTextAlign(Align.CENTER);

		textSizePx = DensityUtil.dip2px(context, textSize);
		mSelectorWheelPaint.setTextSize(textSizePx);
		mSelectorWheelPaint.setColor(Color.RED);

		this.mSelectorWheelPaint = mSelectorWheelPaint;

		Log.i("ccccc", "---------");
		// Row height is `DensityUtil.dip2px` of 20 here, but 25 in the XML constructor, so spacing
		// depends on how the view is created.
		mSelectorElementHeight = DensityUtil.dip2px(context, 20);
	}

	public PickerView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		mFlingScroller = new Scroller(getContext(), null, true);
		mAdjustScroller = new Scroller(getContext(), new DecelerateInterpolator(
				2.5f));
		setWillNotDraw(false);

		Paint mSelectorWheelPaint = new Paint();
		mSelectorWheelPaint.setAntiAlias(true);
		mSelectorWheelPaint.setTextAlign(Align.CENTER);

		textSizePx = DensityUtil.dip2px(context, textSize);
		mSelectorWheelPaint.setTextSize(textSizePx);
		mSelectorWheelPaint.setColor(Color.RED);

		this.mSelectorWheelPaint = mSelectorWheelPaint;

		Log.i("ccccc", "---------");
		mSelectorElementHeight = DensityUtil.dip2px(context, 25);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec,
				MeasureSpec.EXACTLY);
		int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				heightMeasureSpec, MeasureSpec.EXACTLY);
		super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
		setMeasuredDimension(newWidthMeasureSpec, newHeightMeasureSpec);
		Log.i("newWidthMeasureSpec",
				"" + MeasureSpec.getSize(newWidthMeasureSpec));
		Log.i("newHeightMeasureSpec",
				"" + MeasureSpec.getSize(newHeightMeasureSpec));
		Log.i("ddddd", "------------");
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Rows start at `mCurrentScrollOffset` and step down by one row height. Each one is drawn
		// only while its y lies strictly inside the view.
		float height = getHeight();
		float x = (getRight() - getLeft()) / 2;
		float y = mCurrentScrollOffset;

		Log.i("mCurrentScrollOffset", "" + y);
		int save = canvas.save();
		/**
		 * 依次绘制元素
		 */
		for (int i = 0; i < items.size(); i++) {
			if (y > 0 && y < height) {
				float s = 1.0f;

				// A row above the centre is squeezed toward the top edge. The matrix maps every y
				// to y*s with s = y/centre. With a centre of 200, a row at y 100 gets s 0.5 and is
				// drawn at y 50 at half height.
				if (y < mInitialScrollOffset) {
					s = y / mInitialScrollOffset;

					canvas.save();

					float[] src = new float[] { 0, 0 - mSelectorElementHeight,
							getWidth(), 0 - mSelectorElementHeight, 0, 0,
							getWidth(), 0 };
					float[] dst = new float[] { 0, 0 - mSelectorElementHeight
							* s, getWidth(), 0 - mSelectorElementHeight * s,
							0, 0, getWidth(), 0 };
					// `dst.length >> 1` is 4, the number of x,y pairs.
					mMatrix.setPolyToPoly(src, 0, dst, 0, dst.length >> 1);
					canvas.concat(mMatrix);
					mSelectorWheelPaint.setTextSize(textSizePx);
					DrawTextUtil.drawText2Center(canvas, mSelectorWheelPaint,
							items.get(i).toString(), x, y);
					canvas.restore();

				} else if (y > mInitialScrollOffset) {
					// Below the centre, s = 2 - y/centre. The matrix maps y to H + (y-H)*s,
					// keeping the bottom edge H fixed. With H 400 and a centre of 200, a row at y
					// 300 gets s 0.5 and lands at y 350.
					s = y / mInitialScrollOffset - 1;
					s = 1 - s;

					canvas.save();

					float[] src = new float[] { 0, getHeight(), getWidth(),
							getHeight(), 0, getHeight() + mSelectorElementHeight,
							getWidth(), getHeight() + mSelectorElementHeight };
					float[] dst = new float[] {
							0,
							getHeight(),
							getWidth(),
							getHeight(),
							0,
							getHeight() + mSelectorElementHeight
									* s,
							getWidth(),
							getHeight() + mSelectorElementHeight
									* s };
					mMatrix.setPolyToPoly(src, 0, dst, 0, dst.length >> 1);
					canvas.concat(mMatrix);
					mSelectorWheelPaint.setTextSize(textSizePx);

					DrawTextUtil.drawText2Center(canvas, mSelectorWheelPaint,
							items.get(i).toString(), x, y);
					canvas.restore();

				} else {
					mSelectorWheelPaint.setTextSize(textSizePx);

					DrawTextUtil.drawText2Center(canvas, mSelectorWheelPaint,
							items.get(i).toString(), x, y);
				}

			}
			// Rows are spaced from item 0 even when they are not drawn, so off-screen items still
			// take their slot.
			y += mSelectorElementHeight;
		}
		// 绘制上下渐变阴影
		canvas.drawLine(x, 0, x, height, mShadowPaint);
		// The stroke spans the full view width with the vertical gradient from
		// `initializeSelectorWheel`: opaque grey at the top and bottom edges, transparent between
		// 40% and 60% of the height.
		canvas.restoreToCount(save);
	}

	// Only swaps the list and value. It does not clear `mScrollWheelAndFadingEdgesInitialized`, so
	// the wheel is recentred only if layout has not yet initialised it.
	public void init(List items, PickerItem value) {
		this.items = items;
		this.mValue = value;
	}

	public PickerItem getValue() {
		return mValue;
	}

	// A null value means the first item, so `items` must not be empty. A value not found in
	// `items` is replaced by item 0.
	public void setValue(PickerItem value) {
		if (value != null) {
			mValue = value;
		} else {
			mValue = items.get(0);
		}

		// 发起更改值的通知
		mScrollWheelAndFadingEdgesInitialized = false;
		// The flag stays true until an equal item is found. Notification then passes the list's
		// own element, not the argument.
		boolean flag = true;
		for (int i = 0; i < items.size(); i++) {
			if (mValue.equals(items.get(i))) {
				if (this.mOnChangeListener != null) {
					this.mOnChangeListener.onChange(this, items.get(i));
				}
				flag = false;
				break;
			}
		}// for
		if (flag) {
			mValue = items.get(0);
			if (this.mOnChangeListener != null) {
				this.mOnChangeListener.onChange(this, mValue);
			}
		}

		requestLayout();
	}

	// Same as `setValue(PickerItem)`, but first replaces `items`, so the match and fallback use
	// the new list.
	public void setValue(List items, PickerItem value) {
		this.items = items;

		if (value != null) {
			mValue = value;
		} else {
			mValue = (PickerItem) items.get(0);
		}
		// 发起更改值的通知
		mScrollWheelAndFadingEdgesInitialized = false;
		boolean flag = true;
		for (int i = 0; i < items.size(); i++) {
			if (mValue.equals(items.get(i))) {
				if (this.mOnChangeListener != null) {
					this.mOnChangeListener.onChange(this, (PickerItem) items.get(i));
				}
				flag = false;
				break;
			}
		}// for
		if (flag) {
			mValue = (PickerItem) items.get(0);
			if (this.mOnChangeListener != null) {
				this.mOnChangeListener.onChange(this, mValue);
			}
		}

		requestLayout();
	}

	// Selects the first element, so the list must not be empty.
	public void init(List items) {
		this.items = items;
		mValue = (PickerItem) items.get(0);
	}

	@Override
	public void scrollBy(int x, int y) {

		// Keeps the offset between two bounds. The upper bound is the centre, where item 0 sits on
		// the centre line. The lower bound is centre - (n-1)*rowHeight, where the last item sits
		// there. With 5 rows of 50 and a centre of 200, the range is 0 to 200.
		mCurrentScrollOffset += y;
		if (mCurrentScrollOffset > mInitialScrollOffset) {
			mCurrentScrollOffset = mInitialScrollOffset;

			// Hitting an end stops both scrollers. When this happens inside `computeScroll`, the
			// fling is then seen as finished, so a snap is still posted.
			mFlingScroller.forceFinished(true);
			mAdjustScroller.forceFinished(true);
			onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
			removeAllCallbacks();
		} else if (mCurrentScrollOffset < -((this.items.size() - 1) * mSelectorElementHeight - mInitialScrollOffset)) {
			mCurrentScrollOffset = -((this.items.size() - 1) * mSelectorElementHeight - mInitialScrollOffset);
			mFlingScroller.forceFinished(true);
			mAdjustScroller.forceFinished(true);
			onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
			removeAllCallbacks();
		}
		Log.i("j", "mCurrentScrollOffset");
		Log.i("scrollBy", "mCurrentScrollOffset:" + mCurrentScrollOffset);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/**
		 * 为该次触摸创建速度追踪器
		 */
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		// 当开始触摸,既被down时,调用停止当前滚动状态
		case MotionEvent.ACTION_DOWN:
			// A touch stops any fling or snap in progress, and cancels a queued snap, so the wheel
			// follows the finger from where it is.
			mActivePointerId = event.getPointerId(0);
			mLastMotionEventY = mLastDownEventY = event.getY();
			mAdjustScrollerOnUpEvent = true;
			mFlingScroller.forceFinished(true);
			mAdjustScroller.forceFinished(true);
			onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
			removeAllCallbacks();
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled drag snaps to the nearest row, as a release does.
			postAdjustScrollerCommand(0);
			break;
		case MotionEvent.ACTION_UP: {
			// 以每秒1000个像素的单位来计算当前速度
			final VelocityTracker velocityTracker = mVelocityTracker;
			// Velocity is in pixels per second, capped at the platform maximum. A positive value
			// means the finger moved down.
			velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
			int initialVelocity = (int) velocityTracker.getYVelocity();
			Log.i("iv", mCurrentScrollOffset + "--" + initialVelocity + "--"
					+ mMinimumFlingVelocity);
			// 如果速度足够的快，可以触发惯性滚动
			if (Math.abs(initialVelocity) > mMinimumFlingVelocity) {
				// 开始惯性滚动
				fling(initialVelocity);
				onScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
			} else if (mAdjustScrollerOnUpEvent) {
				// Snaps at once, but only when no scroller is running.
				if (mFlingScroller.isFinished() && mAdjustScroller.isFinished()) {
					postAdjustScrollerCommand(0);
				}
			} else {
				postAdjustScrollerCommand(SHOW_INPUT_CONTROLS_DELAY_MILLIS);
			}
			// 回收VelocityTracker实例以提供重用。
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}// case END
		case MotionEvent.ACTION_MOVE:
			final float currentMoveY = event.getY();
			if (mScrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				// Crossing the touch slop only changes the reported state. The offset moves on
				// every move event.
				int deltaDownY = (int) Math.abs(currentMoveY - mLastDownEventY);
				if (deltaDownY > mTouchSlop) {
					onScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
				}
			}
			// Finger movement is applied one to one. The cast to int drops the fractional part,
			// which is kept for the next event.
			int deltaMoveY = (int) (currentMoveY - mLastMotionEventY);
			scrollBy(0, deltaMoveY);
			invalidate();
			mLastMotionEventY += deltaMoveY;
			break;
		}
		return true;
	}

	/**
	 * 滑动速度大于最小阈值时,触发fling操作
	 * */
	private void fling(int velocity) {
		// A positive velocity runs the scroller upward from 0, and a negative one runs it downward
		// from `Integer.MAX_VALUE`. Either way, the step differences in `computeScroll` carry the
		// sign of the finger's motion.
		mPreviousScrollerY = 0;

		// 按滑动方向整体往下或者往上fling
		if (velocity > 0) {
			mFlingScroller.fling(0, 0, 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
		} else {
			mFlingScroller.fling(0, Integer.MAX_VALUE, 0, velocity, 0, 0, 0,
					Integer.MAX_VALUE);
		}
		invalidate();
	}

	/**
	 * Depending on the state of the scroller we will adjust the selected item.
	 */
	@Override
	public void computeScroll() {
		// Advances the fling scroller if it is running, otherwise the adjust scroller. It does
		// nothing when both have finished.
		Scroller scroller = mFlingScroller;
		if (scroller.isFinished()) {
			scroller = mAdjustScroller;
			if (scroller.isFinished()) {
				return;
			}
		}
		scroller.computeScrollOffset();
		int currentScrollerY = scroller.getCurrY();
		Log.i("cy", "" + currentScrollerY);
		// On the first step the previous Y is taken from the start Y, so the first delta is
		// measured from the scroller's origin.
		if (mPreviousScrollerY == 0) {
			mPreviousScrollerY = scroller.getStartY();
		}

		// 此处位置会随着滚动不断更新变化
		scrollBy(0, currentScrollerY - mPreviousScrollerY);

		mPreviousScrollerY = currentScrollerY;
		// Only a finished fling leads on to a snap. A finished adjust scroll simply stops
		// redrawing.
		if (scroller.isFinished()) {
			onScrollerFinished(scroller);
		} else {
			invalidate();
		}
	}

	/**
	 * 使该命令在一段指定时间后执行,将选择器调整到正确位置
	 * 
	 * @param delayMillis
	 *            在执行调整滚动前，需要等待或延时的毫秒数
	 */
	private void postAdjustScrollerCommand(int delayMillis) {
		// One command instance is reused. Any pending run is removed before reposting, so at most
		// one snap is queued.
		if (mAdjustScrollerCommand == null) {
			mAdjustScrollerCommand = new AdjustScrollerCommand();
		} else {
			removeCallbacks(mAdjustScrollerCommand);
		}
		postDelayed(mAdjustScrollerCommand, delayMillis);
	}

	private void onScrollerFinished(Scroller scroller) {
		// Posts the snap and reports idle.
		if (scroller == mFlingScroller) {
			postAdjustScrollerCommand(0);
			onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.i("eeeee", "---------");
		// No children are placed. Layout only centres the wheel once per value change.
		if (!mScrollWheelAndFadingEdgesInitialized) {
			mScrollWheelAndFadingEdgesInitialized = true;
			initializeSelectorWheel();
		}
	}

	/**
	 * 设置初始化ScrollWheel位置和阴影
	 */
	private void initializeSelectorWheel() {
		// 初始位置为中间位置 提前半个视图高度
		// 不能修改此处，因为scrollBy里判断会引用此属性
		mInitialScrollOffset = (short) (this.getMeasuredHeight() / 2);
		mCurrentScrollOffset = mInitialScrollOffset; // 增加位移
		for (int i = 0; i < items.size(); i++) {
			// Moving item i to the centre line takes i row heights. With a centre of 200, rows of
			// 50 and the value at index 3, the offset becomes 50. If the value is not in `items`,
			// the offset stays at the centre, showing item 0.
			if (mValue.equals(items.get(i))) {
				// 设定当前到最近的位置
				mCurrentScrollOffset += -(mSelectorElementHeight * i);
				invalidate();
				break;
			}
		}

		// 给上、下设置渐变阴影效果
		mShadowGradientShader = new LinearGradient(0F, 0F, 0F,
				this.getMeasuredHeight(), new int[] { 0xff888888, 0x00ffffff,
						0x00ffffff, 0xff888888 }, new float[] { 0F, 0.4F, 0.6F,
						1F }, Shader.TileMode.CLAMP);
		// Used by `onDraw`, which also reads it, so `onDraw` relies on this first layout pass.
		mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mShadowPaint.setStrokeWidth(this.getMeasuredWidth());
		mShadowPaint.setStyle(Paint.Style.STROKE);
		mShadowPaint.setShader(mShadowGradientShader);

	}

	private void onScrollStateChange(int scrollState) {
		// Repeated states are dropped, so listeners hear only transitions.
		if (mScrollState == scrollState) {
			return;
		}
		mScrollState = scrollState;
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChange(this, scrollState);
		}
	}

	// Drops only a queued snap command. Running scrollers are stopped separately by the callers.
	private void removeAllCallbacks() {
		if (mAdjustScrollerCommand != null) {
			removeCallbacks(mAdjustScrollerCommand);
		}
	}

	@Override
	protected void attachViewToParent(View child, int index,
			android.view.ViewGroup.LayoutParams params) {
		super.attachViewToParent(child, index, params);
		Log.i("fffff", "-----");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.i("ggggg", "-----");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.i("hhhhh", "-----");
	}

	// Keeps a single listener. Each call replaces the previous one.
	public void addOnChangeListener(OnChangeListener l) {
		this.mOnChangeListener = l;
	}
}

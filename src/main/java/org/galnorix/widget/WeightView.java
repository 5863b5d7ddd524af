/*
 * Draws a five-axis radar chart: five nested pentagon outlines labelled 20 to 100, a filled
 * pentagon whose corners are pulled toward the centre by per-axis weights, and a score string in
 * the middle. onMeasure takes the centre and radius from the given size, calls initView to build
 * the corner arrays relative to the centre, and shrinks the height to fit the pentagon. setWeight
 * stores the score and weights, then measures and draws again so the filled shape follows them.
 */
package org.galnorix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import me.g_cat.R;

import org.galnorix.util.DensityUtil;
import org.galnorix.util.DrawTextUtil;

public class WeightView extends View {

	/**
	 * Centre in view pixels, set in onMeasure from the measure spec sizes; the draw methods add it
	 * to the centre-relative corners.
	 */
	float cx;

	float cy;

	short count = 5;

	/**
	 * Outer pentagon corners relative to the centre: index 0 at the top, then clockwise on screen.
	 */
	Point[] mBorder;

	Point[] mWeight;

	Point[] mIcon;

	Path path = new Path();

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	short height = 0;

	short width = 0;

	/**
	 * Half the smaller of the width and height, so the outer pentagon fits both ways.
	 */
	float radius = 100;

	public WeightView(Context context) {
		super(context);
	}

	public WeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeightView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// In edit mode onMeasure never runs initView, so mWeight would still be null here.
		if (!isInEditMode()) {
			paint.setStrokeWidth(1);
			// The fill goes first so the ring outlines and labels stay visible on top of it.
			drawWeightShape(mWeight, canvas, path, paint);
			drawRings(mBorder, canvas, path, paint);
			paint.setTextSize(DensityUtil.toPx(getContext(),
					TypedValue.COMPLEX_UNIT_SP, 15));
			paint.setColor(Color.rgb(255, 156, 143));
			DrawTextUtil.drawText2Center(canvas, paint, score, cx, cy);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isInEditMode()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			height = (short) MeasureSpec.getSize(heightMeasureSpec);
			width = (short) MeasureSpec.getSize(widthMeasureSpec);
			cy = height / 2f;
			cx = width / 2f;

			// For a 400 by 600 spec, cx is 200 and cy is 300, so radius is 200.
			radius = cx < cy ? cx : cy;
			// The height becomes radius plus the bottom edge's offset: for radius 200 that is 200
			// + 0.809 × 200 + 1 ≈ 362 pixels.
			float bottomY = initView();
			super.onMeasure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec((int) Math.abs(radius + bottomY),
							MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Computes the pentagon corners and the weighted corners; returns the
	 * y of the bottom edge (relative to the centre) plus one.
	 */
	float initView() {
		mBorder = new Point[5];
		// Corners are 72 degrees apart. The top one is straight up, so the side ones sit 18
		// degrees above horizontal and the bottom ones 36 degrees from vertical.
		mBorder[0] = new Point(0, -radius);
		mBorder[1] = new Point((float) Math.cos(Math.toRadians(18)) * radius,
				(float) -Math.sin(Math.toRadians(18)) * radius);
		mBorder[2] = new Point((float) Math.sin(Math.toRadians(36)) * radius,
				(float) Math.cos(Math.toRadians(36)) * radius);
		mBorder[3] = new Point((float) -Math.sin(Math.toRadians(36)) * radius,
				(float) Math.cos(Math.toRadians(36)) * radius);
		mBorder[4] = new Point((float) -Math.cos(Math.toRadians(18)) * radius,
				(float) -Math.sin(Math.toRadians(18)) * radius);
		mWeight = new Point[mBorder.length];

		for (int i = 0; i < mBorder.length; i++) {
			// A weight of 1 puts the corner on the outer pentagon, and 0 puts it at the centre;
			// before setWeight every corner is at the centre.
			float w = weights == null ? 0 : weights[i];
			mWeight[i] = new Point(mBorder[i].x * w, mBorder[i].y * w);
		}
		return mBorder[3].y + 1;
	}

	float[] weights;

	/**
	 * Any non-null weight array needs at least five values, or initView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setWeight(String score, float... weight) {
		this.score = score;
		this.weights = weight;
		// Measuring again makes initView rebuild mWeight, even when the size is unchanged, and the
		// view is drawn again.
		requestLayout();
		invalidate();
	}

	class Point {
		float x;
		float y;

		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void init(float x, float y) {
			this.x = x;
			this.y = y;
		}

	}

	public void drawRings(Point[] mBorder, Canvas canvas, Path path, Paint paint) {
		paint.setColor(2139654280);
		paint.setTextSize(DensityUtil.dip2px(getContext(), 15));
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextAlign(Align.RIGHT);
		float scale = 0.2f;
		// This offset is 0.2 × (sin 18° − 1) × radius, which is about −27.6 for radius 200. Each
		// label ends that far left of the ring's top corner and has its baseline that far below
		// it.
		float labelOffset = mBorder[0].y * scale - mBorder[4].y * scale;
		for (int percent = 20; percent <= 100; percent += 20) {
			// Each ring saves and restores the canvas, so the translation to the centre does not
			// build up over the loop.
			canvas.save();
			canvas.translate(cx, cy);
			scale = percent / 100f;
			if (path != null)
				path.reset();
			else
				path = new Path();
			path.moveTo(mBorder[0].x * scale, mBorder[0].y * scale);
			for (int i = 1; i < mBorder.length; i++) {
				path.lineTo(mBorder[i].x * scale, mBorder[i].y * scale);
			}
			path.close();
			canvas.drawPath(path, paint);
			// Labels are drawn filled, and the style goes back to stroke for the next outline.
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(String.valueOf(percent), mBorder[0].x * scale
					+ labelOffset, mBorder[0].y * scale - labelOffset, paint);
			paint.setStyle(Paint.Style.STROKE);
			canvas.restore();
		}
	}

	public void drawWeightShape(Point[] ps, Canvas canvas, Path path, Paint paint) {
		if (!isInEditMode()) {
			paint.setColor(Color.rgb(255, 221, 215));
			paint.setStyle(Paint.Style.FILL);
			if (path != null)
				path.reset();
			else
				path = new Path();
			path.moveTo(ps[0].x, ps[0].y);
			for (int i = 1; i < ps.length; i++) {
				path.lineTo(ps[i].x, ps[i].y);
			}
			path.close();
			// The path is moved to the centre, not the canvas, so no restore is needed.
			path.offset(cx, cy);

			canvas.drawPath(path, paint);
		}
	}

	Bitmap map;

	public void drawIcon(Point[] ps, Canvas canvas, Paint paint) {
		canvas.save();
		canvas.translate(cx, cy);
		for (int i = 0; i < ps.length; i++) {
			map = BitmapFactory.decodeResource(getContext().getResources(),
					R.drawable.ic_launcher);
			// Subtracting half the bitmap size puts each icon's middle on its point.
			canvas.drawBitmap(map, ps[i].x - map.getWidth() / 2, ps[i].y
					- map.getHeight() / 2, paint);
		}
		canvas.restore();
	}

	/**
	 * The centre text, empty until setWeight sets it.
	 */
	String score = "";

}

/*
 * Draws a horizontal row of equal circular dots, one in the select color and the rest in the
 * unselect color. Sizes and colors come from XML attributes or defaults. resetPoints sets the
 * count and selected index and requests layout. onMeasure then sizes the view exactly to the row,
 * onLayout computes each dot's center into points, and onDraw paints from those centers. pointTo
 * and resetColor change only state and redraw, so they rely on an earlier layout having filled
 * points.
 */
package org.galnorix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import me.g_cat.R;

import org.galnorix.util.DensityUtil;

public class PointView extends View
{

	Paint mPaint;
	Paint mPoint;
	/**
	 * Dot centers, rebuilt in onLayout when the layout changed and the count is nonzero; null
	 * until then.
	 */
	Item[] points = null;
	public class Item
	{
		float x, y;
	}

	/**
	 * Index of the highlighted dot; pointTo keeps it within 0 to pointNumber-1, but resetPoints
	 * does not check it.
	 */
	int point = 0;
	int pointNumber = 0;
	int selectColor = 0xFFffffff;
	int unSelectColor = 0xFF888888;
	int pInterval;
	int pWidth;

	public PointView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs);
	}

	public PointView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initFromAttributes(context, attrs);
	}

	public PointView(Context context)
	{
		super(context);
		// Without attributes pWidth and pInterval stay 0, so the view measures to zero width and
		// the dots have no radius.
		initDrawPaint();
	}

	private void initDrawPaint()
	{
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(unSelectColor);
		mPoint.setColor(selectColor);
	}

	private void initFromAttributes(Context context, AttributeSet attrs)
	{
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PointView);

		// The default sizes are 10dp for the dot width and 3dp for the gap.
		pWidth = attributes.getDimensionPixelSize(R.styleable.PointView_point_size, DensityUtil.dip2px(context, 10));
		pInterval = attributes.getDimensionPixelSize(R.styleable.PointView_point_interval, DensityUtil.dip2px(context, 3));
		unSelectColor = attributes.getColor(R.styleable.PointView_point_unselect_color, 0xFF535353);
		selectColor = attributes.getColor(R.styleable.PointView_point_select_color, 0xFFffffff);
		attributes.recycle();

		initDrawPaint();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Integer division: a 10px dot gives radius 5, and an 11px dot also gives 5.
		float radius = pWidth / 2;
		for (int i = 0; i < pointNumber; i++)
		{
			if (point == i)
				canvas.drawCircle(points[i].x, points[i].y, radius, mPoint);
			else
				canvas.drawCircle(points[i].x, points[i].y, radius, mPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = 0;
		// The width is n dots plus n-1 gaps. For example, 3 dots of 10px with 3px gaps give 3*13-3
		// = 36px; no dots give 0.
		for (int i = 0; i < pointNumber; i++)
			width += pWidth + pInterval;
		// Height is one dot plus vertical padding; no horizontal padding is added to the width.
		super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width - pInterval), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(pWidth + getPaddingTop()
				+ getPaddingBottom(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if (changed && pointNumber != 0)
		{
			int width = 0;

			float radius = pWidth / 2;
			points = new Item[pointNumber];
			for (int i = 0; i < pointNumber; i++)
			{
				points[i] = new Item();
				// Centers step by pWidth+pInterval from x=radius, so 10px dots with 3px gaps sit
				// at 5, 18 and 31.
				points[i].x = width + radius;
				points[i].y = getPaddingTop() + radius;
				width += pWidth + pInterval;
			}

		}
		super.onLayout(changed, left, top, right, bottom);
	}

	public void resetColor(int selectColor, int unSelectColor)
	{
		this.selectColor = selectColor;
		this.unSelectColor = unSelectColor;
		mPaint.setColor(unSelectColor);
		mPoint.setColor(selectColor);
		invalidate();
	}

	public void resetPoints(int point, int pointNumber)
	{
		this.point = point;
		this.pointNumber = pointNumber;
		requestLayout();
	}

	public void pointTo(int point)
	{
		if (point < 0 || point >= pointNumber)
			throw new IllegalStateException("point 越界");
		this.point = point;
		invalidate();
	}
}

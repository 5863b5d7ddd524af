/*
 * Draws a rounded rectangle with its paint, filled or as an outline, and reports fixed padding to
 * the view that uses it. Stroke width and corner radii pass through DensityUtil.dip2px; until
 * setColor is called the paint is transparent, so nothing visible is drawn.
 */
package org.galnorix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.galnorix.util.DensityUtil;

public class BackgrandDrawable extends Drawable {
	//画笔
	Paint mPaint;
	Context mContext;
	//边框大小
	int mStrokeWidth = 0;
	//内边框外部内边距
	int paddingLeft, paddingRight, paddingTop, paddingBottom;
	float rx = 0, ry = 0;
	public BackgrandDrawable(Context context) {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(android.graphics.Color.TRANSPARENT);
		mContext = context;
	}
	
	public void setColor(int color) {
		mPaint.setColor(color);
	}
	
	/**
	 * Switches the paint to outline only; without this call the shape is filled.
	 */
	public void setStroke(int size) {
		this.mStrokeWidth = DensityUtil.dip2px(mContext, size);
		mPaint.setStrokeWidth(mStrokeWidth);
		mPaint.setStyle(Paint.Style.STROKE);
	}
	
	public void setRound(int x, int y) {
		rx = DensityUtil.dip2px(mContext, x);
		ry = DensityUtil.dip2px(mContext, y);
	}
	
	@Override
	public void draw(Canvas canvas) {
		int count = canvas.save();
		RectF rectf = new RectF(getBounds());
		// Moves each edge in by half the stroke, so the outline, centered on the path, stays
		// inside the bounds; integer division means a 3 px stroke insets only 1 px.
		rectf.inset(mStrokeWidth/2, mStrokeWidth/2);
		canvas.drawRoundRect(rectf, rx, ry, mPaint);
		canvas.restoreToCount(count);
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
	
	@Override
	public boolean getPadding(Rect padding) {
		padding.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
		// Returning true makes a view that takes this as its background adopt these four values as
		// its padding, even when all are zero.
		return true;
	}
	
	/**
	 * 描述：设置整个背景的左内边距，就是边框彩色线条内部的空白
	 */
	public void setPaddingLeft(int left) {
		this.paddingLeft = left;
	}
	
	/**
	 * 描述：设置整个背景的右内边距，就是边框彩色线条内部的空白
	 */
	public void setPaddingRight(int right) {
		this.paddingRight = right;
	}
	
	/**
	 * 描述：设置整个背景的上内边距，就是边框彩色线条内部的空白
	 */
	public void setPaddingTop(int top) {
		this.paddingTop = top;
	}
	
	/**
	 * 描述：设置整个背景的下内边距，就是边框彩色线条内部的空白
	 */
	public void setPaddingBootom(int bottom) {
		this.paddingBottom = bottom;
	}
	
	/**
	 * 描述：设置整个背景的四边内边距，就是边框彩色线条内部的空白
	 */
	public void setPadding(int left, int top, int right, int bottom) {
		this.paddingLeft = left;
		this.paddingTop = top;
		this.paddingRight = right;
		this.paddingBottom = bottom;
	}
	
	
}

/*
 * Draws a capsule-shaped bar from three bitmaps built on every draw: an outer bordered track over
 * the whole view, an inner bordered track inset by space, and a colored fill. The fill's width is
 * mValue times the inner width, with 1 meaning full as the tracks use. drawProcess builds each
 * layer by masking a plain rectangle of the fill width with a rounded rectangle of the full width.
 * As a result the fill follows the rounded shape.
 */
package org.galnorix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.galnorix.util.DensityUtil;

public class ProcessView1 extends View
{
	Paint mPaint;
	int space;
	
	float mValue = 0;

	public ProcessView1(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initDrawPaint();
	}

	public ProcessView1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initDrawPaint();
	}

	public ProcessView1(Context context)
	{
		super(context);
		initDrawPaint();
	}

	private void initDrawPaint()
	{

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(0xFF0000ff);
		mPaint.setStrokeWidth(1);
		mPaint.setStyle(Style.FILL);

		// Gap between the outer and inner track, 4dp converted to pixels.
		space = DensityUtil.dip2px(getContext(), 4);
		// Makes sure onDraw is called for this view.
		setWillNotDraw(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.save();

		Rect bounds = new Rect(0, 0, getWidth(), getHeight());

		canvas.drawBitmap(drawProcess(canvas, 1, bounds, 0xffefefef, true), 0, 0, mPaint);

		// Shrinks by space on each side, then moves back to the origin while the canvas translate
		// supplies the offset; a 200x40 view with 8px space gives 184x24 inner bitmaps drawn at
		// 8,8.
		bounds.inset(space, space);
		bounds.offsetTo(0, 0);

		canvas.translate(space, space);

		canvas.drawBitmap(drawProcess(canvas, 1, bounds, 0xfff7f7f7, true), 0, 0, mPaint);

		canvas.drawBitmap(drawProcess(canvas, mValue, bounds, 0xfff76b82, false), 0, 0, mPaint);

		canvas.restore();
	}

	public float getValue()
	{
		return mValue;
	}

	public void setValue(float mValue)
	{
		// Only stores the value; the bar shows it the next time the view draws.
		this.mValue = mValue;
	}

	Bitmap drawProcess(Canvas canvas, float value, Rect bounds, int color, boolean border)
	{
		Bitmap bm = Bitmap.createBitmap(bounds.right - bounds.left, bounds.bottom - bounds.top, Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bm);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Style.FILL);
		paint.setColor(color);

		Rect clipRect = new Rect(bounds);
		// Scales the right edge with left at 0, so value 0.5 on a 184px width gives 92px, and
		// value 0 gives an empty rect.
		clipRect.right *= value;

		// an empty fill leaves the bitmap blank
		if (clipRect.width() <= 0)
			return bm;

		Bitmap rectBitmap = rect(clipRect, color);
		Bitmap roundBitmap = round(bounds, color, border);

		int saveCount = bitmapCanvas.save();

		bitmapCanvas.drawBitmap(rectBitmap, 0, 0, paint); // 画方
		// SRC_IN keeps the rounded shape only where the rectangle already has pixels, so the fill
		// is the overlap of the rectangle and the capsule.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		bitmapCanvas.drawBitmap(roundBitmap, 0, 0, paint); // 画圆
		paint.setXfermode(null);

		bitmapCanvas.restoreToCount(saveCount); // 将剪切的区域还原到最开始的状态

		return bm;
	}

	Bitmap rect(Rect rect, int color)
	{
		Bitmap bm = Bitmap.createBitmap(rect.width(), rect.height(), Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bm);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(Style.FILL);
		bitmapCanvas.drawRect(rect, p);
		return bm;
	}

	Bitmap round(Rect rect, int color, boolean border)
	{
		RectF rectF = new RectF(rect);
		Bitmap bm = Bitmap.createBitmap(rect.width(), rect.height(), Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bm);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(Style.FILL);
		// A radius of half the height makes both ends semicircles; the optional 1px stroke adds a
		// light outline.
		bitmapCanvas.drawRoundRect(rectF, rect.height() / 2, rect.height() / 2, p);

		if (border)
		{
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(1);
			p.setColor(0xffdedede);
			bitmapCanvas.drawRoundRect(rectF, rect.height() / 2, rect.height() / 2, p);
		}
		return bm;
	}
}

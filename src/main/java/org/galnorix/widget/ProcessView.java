/*
 * Draws a segmented bar with labels, where each Item covers a value range with its own color and
 * title and a marker shows where point falls. onLayout records the view width, and onDraw derives
 * scale from the whole range and that width. onDraw then paints four stacked rows by translating
 * the canvas: titles, the rounded colored bar, a triangle pointer, and start values with postfix.
 * The first item's start and the last item's end bound the range used for both the scale and the
 * offsets. resetItem swaps the data and requests layout.
 */
package org.galnorix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import me.g_cat.R;

import org.galnorix.util.DensityUtil;
import org.galnorix.util.DrawTextUtil;

public class ProcessView extends View
{
	/**
	 * Value units per pixel, so dividing a value by it gives a pixel offset; items spanning 0 to
	 * 30 on a 300px width give 0.1, and value 15 lands at x 150.
	 */
	float scale = 0;
	Paint mPaint;
	int processHeight, textSize, pointColor;
	int processWidth, textColor;
	String postfix = "";

	public ProcessView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs);
	}

	public ProcessView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initFromAttributes(context, attrs);
	}

	public ProcessView(Context context)
	{
		super(context);
		initDrawPaint();
	}

	private void initDrawPaint()
	{
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(0xFF0000ff);
		mPaint.setStrokeWidth(100);
		mPaint.setStyle(Style.STROKE);
	}

	private void initFromAttributes(Context context, AttributeSet attrs)
	{
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProcessView);

		// processSize is the bar height and postfix follows each segment's start value.
		processHeight = attributes.getDimensionPixelSize(R.styleable.ProcessView_processSize, DensityUtil.dip2px(context, 20));
		textSize = attributes.getDimensionPixelSize(R.styleable.ProcessView_textSize, DensityUtil.dip2px(context, 20));
		textColor = attributes.getColor(R.styleable.ProcessView_textColor, 0xFFd2d2d2);
		pointColor = attributes.getColor(R.styleable.ProcessView_pointColor, 0xFFd2d2d2);
		postfix = attributes.getString(R.styleable.ProcessView_postfix);
		if (postfix == null)
			postfix = "";
		initDrawPaint();
	}

	public static class Item
	{
		float start;
		float end;
		int color;
		String title;

		public Item(float start, float end, int color, String title)
		{
			this.start = start;
			this.end = end;
			this.color = color;
			this.title = title;
		}
	}

	Item[] items = { new Item(0, 10, 0xFF0000ff, "测试1"), new Item(10, 20, 0xFF888888, "测试2"), new Item(20, 30, 0xFFFF0000, "测试3") };

	/**
	 * Value marked by the white line and the pointer; it shows only inside some segment's
	 * half-open range start <= point < end, so a point equal to the last end draws no marker.
	 */
	float point = 15f;

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Recomputed on every draw so it follows the latest items and processWidth, which is set
		// in onLayout.
		scale = 1f * (items[items.length - 1].end - items[0].start) / processWidth;

		super.onDraw(canvas);
		// Each step draws at the current origin, so the translates stack the rows: titles
		// (textSize), bar (processHeight), pointer (textSize), values (textSize).
		drawStageText(canvas, processWidth, textSize);
		canvas.translate(0f, textSize);
		drawProcess(canvas, processWidth, processHeight);
		canvas.translate(0f, processHeight);
		drawPoint(canvas, processWidth, textSize);
		canvas.translate(0f, textSize);
		drawStageValues(canvas, processWidth, textSize);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Height matches those four rows plus vertical padding; AT_MOST lets the parent give less.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(processHeight + textSize + textSize + textSize + getPaddingTop() + getPaddingBottom(),
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if (changed)
			processWidth = getWidth();
		super.onLayout(changed, left, top, right, bottom);
	}

	public void resetItem(Item[] items, float point)
	{
		this.items = items;
		this.point = point;
		requestLayout();
	}

	/**
	 * Mask of a rounded rectangle whose radius is half the height, so both ends are full
	 * semicircles; under DST_IN only its alpha matters.
	 */
	private Bitmap make(int w, int h)
	{
		Bitmap bm = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xffff0000);
		RectF rect = new RectF(0, 0, w, h);
		float radius = h / 2f;
		c.drawRoundRect(rect, radius, radius, p);
		return bm;
	}

	private Bitmap makeProcess(int w, int h)
	{
		Bitmap bm = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		for (int i = 0; i < items.length; i++)
		{
			RectF rect = new RectF(items[i].start / scale, 0, items[i].end / scale, h);
			// Shifts so the first segment's start sits at x 0; with a range of 10 to 40 and scale
			// 0.1, a segment from 10 to 20 spans 0 to 100px.
			rect.offset(-items[0].start / scale, 0);
			p.setColor(items[i].color);
			c.drawRect(rect, p);
			if (items[i].start <= point && point < items[i].end)
			{
				p.setColor(Color.WHITE);
				// Line at the point's position in the same shifted coordinates, drawn over the
				// segment containing it with the default hairline width.
				c.drawLine((point - items[0].start) / scale, 0, (point - items[0].start) / scale, h, p);
			}
		}
		return bm;
	}

	private void drawProcess(Canvas canvas, int w, int h)
	{
		int saveCount = 0;
		// Edit mode skips the offscreen layer, so the DST_IN mask then applies directly to the
		// view's canvas.
		if (!isInEditMode())
		{
			saveCount = canvas.saveLayer(0, 0, w, h, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
					| Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		}

		mPaint.setColor(Color.WHITE);
		Bitmap des = make(w, h);
		Bitmap process = makeProcess(getWidth(), h);

		// The bar goes into the layer first; DST_IN then keeps only its pixels under the mask's
		// opaque area, rounding the ends before the layer is composited back.
		canvas.drawBitmap(process, 0, 0, mPaint);

		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(des, 0, 0, mPaint);
		mPaint.setXfermode(null);

		if (!isInEditMode())
			canvas.restoreToCount(saveCount);
	}

	/**
	 * 绘制主题
	 */
	private void drawStageText(Canvas canvas, int w, int h)
	{
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		p.setTextSize(h);
		p.setColor(textColor);
		p.setTextAlign(Align.CENTER);

		for (int i = 0; i < items.length; i++)
		{
			// The title box spans the segment's pixels on the title row, so each title is centered
			// over its own segment.
			RectF rect = new RectF(items[i].start / scale, 0, items[i].end / scale, h);
			rect.offset(-items[0].start / scale, 0);
			p.setColor(textColor);
			DrawTextUtil.drawText2Center(canvas, p, items[i].title, rect);
		}
	}

	/**
	 * 绘制段落值
	 */
	private void drawStageValues(Canvas canvas, int w, int h)
	{
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		p.setTextSize(h);
		p.setColor(textColor);
		p.setTextAlign(Align.RIGHT);
		for (int i = 0; i < items.length; i++)
			DrawTextUtil.drawText2Left(canvas, p, (int) items[i].start + postfix, (items[i].start - items[0].start) / scale, 0);
	}

	private void drawPoint(Canvas canvas, float w, float h)
	{
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		p.setTextAlign(Align.CENTER);
		p.setColor(pointColor);
		for (int i = 0; i < items.length; i++)
		{
			if (items[i].start <= point && point < items[i].end)
			{
				Path path = new Path();
				// The apex touches the bar's bottom at the point's x, and the base lies on the
				// row's bottom, 0.6*h wide; with h 20 it spans x-6 to x+6.
				float x = (point - items[0].start) / scale;
				path.moveTo(x, 0);
				path.lineTo(x - h * 0.3f, h);
				path.lineTo(h * 0.3f + x, h);
				path.close();
				canvas.drawPath(path, p);
			}
		}

	}
}

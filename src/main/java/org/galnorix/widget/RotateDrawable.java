/*
 * Draws a ring with an arc over it that grows from startAngle toward endAngle. The first draw only
 * starts an Animation on the given view. From then on applyTransformation sets showAngle from the
 * interpolated time and invalidates the drawable. Each later draw paints a full background ring
 * and a foreground arc of showAngle degrees. Stroke widths are given in dp and converted with the
 * display density.
 */
package org.galnorix.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import me.g_cat.R;

public class RotateDrawable extends Drawable implements Animatable
{

	Resources mResources;
	Context mContext;

	int greenColor;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RotateDrawable(Context context, int startAngle, int endAngle, int color, float stroke, int bgColor, float bgStork, View view)
	{
		mResources = context.getResources();
		greenColor = mResources.getColor(R.color.gree);
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		this.view = view;
		DisplayMetrics dm = mResources.getDisplayMetrics();
		this.storkWidth = dm.density * stroke;
		this.bgStork = dm.density * bgStork;
		this.color = color;
		this.bgColor = bgColor;

		paint.setStyle(Paint.Style.STROKE);

		animation = new Animation()
		{

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t)
			{
				// Sweep grows from 0 to endAngle-startAngle; with 0 and 270, interpolated time 0.5
				// gives 135 degrees.
				showAngle = ((endAngle - startAngle)) * interpolatedTime;

				Log.i(getClass().toString(), showAngle + "");
				mCallback.invalidateDrawable(null);
			}

		};
	}

	boolean first = true;

	@Override
	public void draw(Canvas canvas)
	{
		// The first draw paints nothing and starts the animation, whose invalidations bring the
		// later draws.
		if (first)
		{
			first = false;
			start();
		} else
		{

			Rect rect = getBounds();

			RectF rectf = new RectF(rect);

			// Insetting by half the foreground stroke keeps that stroke inside the bounds.
			rectf.inset(storkWidth / 2, storkWidth / 2);

			paint.setColor(bgColor);

			paint.setStrokeWidth(bgStork);

			canvas.drawArc(rectf, startAngle, 365, false, paint);

			paint.setStrokeWidth(storkWidth);
			paint.setColor(color);
			canvas.drawArc(rectf, startAngle, showAngle, false, paint);

		}
	}

	@Override
	public void setAlpha(int alpha)
	{

	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{

	}

	@Override
	public int getOpacity()
	{
		return 0;
	}

	volatile float showAngle;
	int startAngle, endAngle;
	float storkWidth;
	int color;
	int bgColor;
	float bgStork;

	View view;
	Animation animation;

	/**
	 * Sends invalidation through this drawable's own invalidateSelf, so its host redraws it.
	 */
	private final Callback mCallback = new Callback()
	{

		@Override
		public void invalidateDrawable(Drawable who)
		{

			invalidateSelf();
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when)
		{
			scheduleSelf(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what)
		{
			unscheduleSelf(what);
		}
	};

	@Override
	public void start()
	{
		// Runs once over 2000ms with acceleration; reset lets a repeated start begin again from 0.
		animation.reset();
		animation.setDuration(2000);
		animation.setRepeatCount(0);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setRepeatMode(Animation.RESTART);

		view.startAnimation(animation);
	}

	@Override
	public void stop()
	{
		view.clearAnimation();
	}

	@Override
	public boolean isRunning()
	{
		return false;
	}

}

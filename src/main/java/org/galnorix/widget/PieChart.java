/*
 * Draws a pie of `Item` slices as two concentric layers with a white centre disc. An
 * `ObjectAnimator` drives the `scale` property from 0 to 1 over three seconds. Each frame calls
 * `setScale`, which invalidates, so `onDraw` redraws all slices scaled in both start angle and
 * sweep. The animation runs on attach and on `startAnimator`.
 */
package org.galnorix.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.umeng.socialize.utils.Log;

import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PieChart extends View {

	/**
	 * Slice colours are picked by slice index, cycling through four entries. `color1` fills the
	 * outer layer and `color2` the inner one.
	 */
	int[] color2 = new int[] { -620657, -11083578,
			-10826004,-8989728 };
	int[] color1 = new int[] { -550239, -10099247,
			-9775377, -6496288 };
	ValueAnimator animator;
	List data;
	PropertyValuesHolder pvhScaleX;
	float scale = 0;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean flag = false;

	public PieChart(Context context) {
		super(context);
		init(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	void init(Context context) {
		// The property name "scale" binds the animator to `getScale` and `setScale`.
		pvhScaleX = PropertyValuesHolder.ofFloat("scale", 0f, 1f);
		animator = ObjectAnimator.ofPropertyValuesHolder(this, pvhScaleX);
		animator.setDuration(3000);

	}

	public float getScale() {
		return scale;
	}

	/**
	 * Invalidates on every animator frame so `onDraw` uses the new fraction.
	 */
	public void setScale(float scale) {
		this.scale = scale;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data != null) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			// Draws in a square the size of the shorter side, anchored at the top-left.
			int size = width < height ? width : height;

			RectF rectf = new RectF(0, 0, size, size);
			RectF rectf1 = new RectF(rectf);
			// The inner layer is inset by a quarter of the side on each edge. At 300 px, that is a
			// 75-radius circle inside the outer 150-radius one.
			rectf1.inset(size / 4, size / 4);
			float currentAngle = 0;
			canvas.save();
			for (int i = 0; i < data.size(); i++) {
				Item item = (Item) data.get(i);
				paint.setColor(color1[i % color1.length]);
				// `values` is a fraction of the full turn. For example, 0.25 gives 90 degrees, and
				// the fractions are expected to add up to 1 to close the circle. Each element of
				// `data` must be an `Item`.
				float currentLength = 360 * item.values;
				// Both start and sweep are multiplied by `scale`. At scale 0.5, a slice from 90
				// for 90 degrees is drawn from 45 for 45 degrees.
				canvas.drawArc(rectf, currentAngle * scale, currentLength
						* scale, true, paint);
				paint.setColor(color2[i % color2.length]);
				canvas.drawArc(rectf1, currentAngle * scale, currentLength
						* scale, true, paint);
				currentAngle += currentLength;
			}
			canvas.restore();
			paint.setColor(Color.WHITE);
			// Integer division gives size/4 before the 0.8 factor. At 300 px, the disc radius is
			// 60, leaving a 15 px band of the inner layer.
			canvas.drawCircle(size / 2, size / 2, size / 2 / 2 * 0.8f, paint);
		}
	}

	public void startAnimator() {
		animator.start();
	}

	public void initData(List list) {
		data = list;
	}

	/**
	 * Holds a colour and a fraction of the circle. `onDraw` reads only `values` and takes colours
	 * from the palettes.
	 */
	public static class Item {
		int color;
		float values;

		public Item(int color, float values) {
			super();
			this.color = color;
			this.values = values;
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the grow-in every time the view attaches.
		animator.start();
		com.umeng.socialize.utils.Log.i("------------------", "创建视图");
	}
}

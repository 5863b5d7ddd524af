/*
 * Holds a food card whose ratate_box plays a two-stage Ratate3d flip when the fragment pauses.
 * onCreateView only inflates the layout and caches three sets of left, right and center views.
 * onPause builds a 0-to-90 degree rotation whose listener swaps which view set is visible at each
 * stage and then installs a 90-to-180 rotation. onPause therefore relies on the fields set in
 * onCreateView.
 */
package org.galnorix.fregment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import me.g_cat.R;

import org.galnorix.animation.Ratate3d;
import org.galnorix.util.DensityUtil;

/**
 * 营养报告
 */
@SuppressLint("NewApi")
public class FoodReport extends Fragment {
	Context act;
	View custom;
	ImageView headerIcon;
	View left1;
	View right1;
	View center1;

	View left1_1;
	View right1_1;
	View center1_1;

	View left1_2;
	View right1_2;
	View center1_2;
	ViewGroup container;
	ViewGroup ratate_box;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		act = inflater.getContext();
		ViewGroup container1 = (ViewGroup) inflater.inflate(R.layout.food,
				container, false);
		this.container = container1;
		// ratate_box and the _1 and _2 view sets are kept in fields because the animation listener
		// in onPause changes them long after this method returns.
		ratate_box = (ViewGroup) container1.findViewById(R.id.ratate_box);
		left1 = container1.findViewById(R.id.food_left);
		right1 = container1.findViewById(R.id.food_right);
		center1 = container1.findViewById(R.id.food_center);

		left1_1 = container1.findViewById(R.id.food_left_1);
		right1_1 = container1.findViewById(R.id.food_right_1);
		center1_1 = container1.findViewById(R.id.food_center_1);

		left1_2 = container1.findViewById(R.id.food_left_2);
		right1_2 = container1.findViewById(R.id.food_right_2);
		center1_2 = container1.findViewById(R.id.food_center_2);

		return container1;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		{

			// The pivot is the center of a square whose side is DensityUtil.dip2px(act, 100); a
			// side of 300 gives a pivot of (150.0, 150.0).
			final int width = DensityUtil.dip2px(act, 100);

			int height = width;

			float fromDegrees = 0;
			float degrees = 90;

			final float centerX = width / 2.0f;
			final float centerY = height / 2.0f;

			// 第一段旋转 0~90 度，结束后切换显示并继续旋转 90~180 度
			Ratate3d rotation = new Ratate3d(fromDegrees, degrees, centerX,
					centerY, 310.0f, true);
			rotation.setDuration(10000);
			// setFillAfter keeps the 90-degree end pose after the first half finishes, so the
			// group does not snap back before the second half takes over.
			rotation.setFillAfter(true);
			rotation.setInterpolator(new LinearInterpolator());
			rotation.setAnimationListener(new Animation.AnimationListener() {

				// At the start the _1 set is shown and the _2 set hidden; onAnimationEnd reverses
				// this, so each half of the flip shows a different face.
				@Override
				public void onAnimationStart(Animation animation) {
					left1_2.setVisibility(View.GONE);
					right1_2.setVisibility(View.GONE);
					center1_2.setVisibility(View.GONE);

					left1_1.setVisibility(View.VISIBLE);
					right1_1.setVisibility(View.VISIBLE);
					center1_1.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					left1_2.setVisibility(View.VISIBLE);
					right1_2.setVisibility(View.VISIBLE);
					center1_2.setVisibility(View.VISIBLE);

					left1_1.setVisibility(View.GONE);
					right1_1.setVisibility(View.GONE);
					center1_1.setVisibility(View.GONE);
					{
						// The second half reuses the same pivot, depth argument, duration and
						// interpolator, continuing from 90 to 180 degrees.
						Ratate3d rotation = new Ratate3d(90, 180, centerX,
								centerY, 310.0f, true);
						rotation.setDuration(10000);
						rotation.setFillAfter(true);
						rotation.setInterpolator(new LinearInterpolator());
						ratate_box
								.setLayoutAnimation(new LayoutAnimationController(
										rotation, 0));
					}
				}
			});
			// The first half is installed as ratate_box's layout animation with a child delay of
			// 0, so all children animate together.
			ratate_box
					.setLayoutAnimation(new LayoutAnimationController(rotation,
							0));
		}
	}

	/**
	 * The remaining overrides only call through to Fragment.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

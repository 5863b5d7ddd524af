/*
 * onMeasure and onLayout walk the children in the same order with the same wrap rule, so the rows
 * measured are the rows laid out; a change to one must be made in the other. GONE children take no
 * space. Only FlowLayout.LayoutParams are accepted. Every generated one has zero spacing, so
 * spacing exists only where code sets the params itself.
 */
package org.galnorix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit. Each
 * child's LayoutParams give the space after it in its row and below its row.
 */
public class FlowLayout extends ViewGroup {

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public final int horizontalSpacing;
		public final int verticalSpacing;

		public LayoutParams(int horizontalSpacing, int verticalSpacing) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.horizontalSpacing = horizontalSpacing;
			this.verticalSpacing = verticalSpacing;
		}
	}

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width left for children inside the padding.
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// With an UNSPECIFIED width there is no limit, so nothing wraps while measuring.
		boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int x = 0, y = 0, rowHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Each child may be at most as wide as the content area, and its height is left free.
			child.measure(MeasureSpec.makeMeasureSpec(width, bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// A child wraps only when its row already holds one (x > 0), so a child wider than the
			// row still gets a row of its own. Width 100, a 60 child with spacing 10 leaves x at
			// 70, and 70 + 50 > 100 sends a 50 child to row two.
			if (bounded && x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			// Spacing is added after every child, the last in a row as well, so widest includes
			// it.
			x += child.getMeasuredWidth() + lp.horizontalSpacing;
			widest = Math.max(widest, x);
			// A row is as tall as its tallest child plus that child's own vertical spacing; the
			// last row's spacing counts in the total height too.
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.verticalSpacing);
		}
		// EXACTLY takes the given width; AT_MOST and UNSPECIFIED take the widest row, and
		// resolveSize then caps that width for AT_MOST.
		int measuredWidth = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : widest;
		// Height is the closed rows (y) plus the open one; with no visible children both are 0,
		// and only the padding remains.
		setMeasuredDimension(resolveSize(measuredWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Uses the width the view was given, and wraps with no bounded check, since a laid-out
		// view always has a finite width.
		int width = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			// Children sit at the top of their row; a shorter child is not centred.
			int left = getPaddingLeft() + x, top = getPaddingTop() + y;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + lp.horizontalSpacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.verticalSpacing);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// When a child's params fail this check, ViewGroup.addView replaces them through
		// generateLayoutParams.
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// XML attributes are ignored: children declared in a layout get wrap_content and no
		// spacing.
		return new LayoutParams(0, 0);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0);
	}
}

/*
 * A title bar view that inflates a fixed layout holding a title text and left and right image
 * buttons into itself, then applies styled XML attributes for text size, color, background, title,
 * button images and a back action. Setters and the bind methods later change the title or attach
 * click handlers, showing or hiding a button as they do, and throw RuntimeException when the
 * needed view is missing.
 */
package org.galnorix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.g_cat.R;

public class ActivityTitle extends RelativeLayout {

	/**
	 * Found by id in the inflated layout; a button is null if the layout lacks its id, which the
	 * show and hide methods report as false.
	 */
	TextView title;
	ViewGroup box;
	ImageView leftButton;
	ImageView rightButton;
	int lbImg;
	int rbImg;
	String titleText;
	
	public ActivityTitle(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		initView(context,R.layout.activity_title_1);
		initFromAttributes(context, attrs);
	}
	
	public ActivityTitle(Context context,AttributeSet attrs) {
		super(context, attrs);
		initView(context,R.layout.activity_title_1);
		initFromAttributes(context, attrs);
	}
	
	/**
	 * Built from code, so no attributes are read and the views keep the layout's own state.
	 */
	public ActivityTitle(Context context) {
		super(context);
		initView(context,R.layout.activity_title_1);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Log.i("-----------", "-----------");
	}
	
	/**
	 * 功能描述：装载真正的布局
	 */
	private void initView(Context context, int layoutId) {
		// Inflating with this as root returns this, so box is the view itself and its first child
		// is the inflated layout's top view.
		box = (ViewGroup) inflate(context, layoutId, this);
		title = (TextView)findViewById(R.id.activity_title_text);
		leftButton = (ImageView)findViewById(R.id.activity_title_lb);
		rightButton = (ImageView)findViewById(R.id.activity_title_rb);
	}
	
	/**
	 * 功能描述：读取xml属性
	 */
	private void initFromAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActivityTitle);
		// Only attributes set in XML are visited; unset ones leave the layout's values untouched.
		int count = a.getIndexCount();
		int index;
		for(int i = 0;i < count;i++) {
			index = a.getIndex(i);
			switch(index) {
				case R.styleable.ActivityTitle_android_textSize :
					// The dimension is used in pixels, as already converted; the fallback is 20 px.
					title.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.ActivityTitle_android_textSize, 20));
					break;
				case R.styleable.ActivityTitle_android_textColor :
					title.setTextColor(a.getColorStateList(R.styleable.ActivityTitle_android_textColor));
					break;
				case R.styleable.ActivityTitle_android_background :
					Drawable drawable = a.getDrawable(index);
					if(drawable != null) {
						// The background goes on the inflated layout's top view rather than on
						// this container.
						box.getChildAt(0).setBackgroundDrawable(drawable);
					}
					break;
				case R.styleable.ActivityTitle_title :
					title.setText(a.getString(R.styleable.ActivityTitle_title));
					break;
				case R.styleable.ActivityTitle_lbImg :
					leftButton.setImageResource(a.getResourceId(R.styleable.ActivityTitle_lbImg, 0));
					break;
				case R.styleable.ActivityTitle_rbImg :
					rightButton.setImageResource(a.getResourceId(R.styleable.ActivityTitle_rbImg, 0));
					break;
				case R.styleable.ActivityTitle_back :
					// When true, the left button is shown and pressing it finishes the host, which
					// needs the context to be an Activity; false leaves the button as the layout
					// has it.
					boolean goBack = a.getBoolean(R.styleable.ActivityTitle_back, true);
					if(goBack) {
						bindGoBackAction(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Activity act = (Activity)context;
								act.finish();
							}
						});
					}
					break;
			}
		}
		// Hands the TypedArray back for reuse, so it must not be read after this.
		a.recycle();
		Log.i("aaaaa","aaaaaaa");
	}
	/**
	 * 功能描述：设置标题
	 */
	public void setTitle(String title) {
		this.title.setText(title);
	}
	/**
	 * Fakes bold through the paint, without changing the typeface.
	 */
	public void setTitleStyle(boolean bold) {
		title.getPaint().setFakeBoldText(bold);
	}
	public void setTitle(int title) {
		this.title.setText(getResources().getString(title));
	}
	public void setTitleSize(int size) {
		// Unlike the XML size, this value is taken in scaled pixels, so 18 means 18 sp.
		this.title.setTextSize(size);
	}
	
	/**
	 * Returns false, changing nothing, when the layout had no left button.
	 */
	public boolean hideLeftButton() {
		if(leftButton != null) {
			leftButton.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
	
	public boolean hideRightButton() {
		if(rightButton != null) {
			rightButton.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
	
	public boolean showLeftButton() {
		boolean result = false;
		if(leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			result = true;
		}
		return result;
	}
	
	public boolean showRightButton() {
		boolean result = false;
		if(rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			result = true;
		}
		return result;
	}
	
	public void bindClick(int id, OnClickListener listener) {
		View view = this.findViewById(id);
		if(view == null) {
			// Thrown when the id is not found anywhere in this view's hierarchy.
			throw new RuntimeException(this.getClass().getName() + " ");
		}
		view.setOnClickListener(listener);
	}
	
	public void unBindClick(int id) {
		View view = this.findViewById(id);
		if(view == null) {
			throw new RuntimeException(this.getClass().getName() + " ");
		}
		view.setOnClickListener(null);
	}
	
	public void bindAction(OnClickListener listener) {
		// Shows the right button first; an absent button throws instead of being bound.
		if(!showRightButton()) {
			throw new RuntimeException(this.getClass().getName() + " ");
		}
		rightButton.setOnClickListener(listener);
	}
	
	public void bindAction(int resId, OnClickListener listener) {
		if(!showRightButton()) {
			throw new RuntimeException(this.getClass().getName() + " ");
		}
		rightButton.setImageResource(resId);
		rightButton.setOnClickListener(listener);
	}
	
	public void unBindAction() {
		if(!hideRightButton()) {
			throw new RuntimeException(this.getClass().getName() + " ");
		}
		rightButton.setOnClickListener(null);
	}

	/**
	 * Makes the left button visible as well as binding it, so a hidden back button reappears.
	 */
	public void bindGoBackAction(OnClickListener l) {
		if(!showLeftButton()) {
			throw new RuntimeException(this.getClass().getName() + " ");
		}
		leftButton.setOnClickListener(l);
	}
}

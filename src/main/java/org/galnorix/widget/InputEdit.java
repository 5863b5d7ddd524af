/*
 * Combines an EditText and an action Button in one inflated layout, configured from InputEdit XML
 * attributes. The button's visibility follows showAction, which onMeasure applies, so
 * setActionState only records the flag and requests a layout. With autoShow set, the internal text
 * watcher shows the button when there is text and hides it when the field is empty. When both
 * icons are given, each button tap reports the current toggle state to the listener and then flips
 * it, swapping the background between the two icons.
 */
package org.galnorix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.g_cat.R;

/**输入内容输入框，可选择自动显示右侧按钮**/
public class InputEdit extends RelativeLayout {

	EditText text;
	Button action;
	/**
	 * Applied to the button in onMeasure; the one-argument constructor leaves it false, so that
	 * button is hidden at the first measure.
	 */
	boolean showAction = false;
	boolean autoShow = false;
	TextWatcher watcher;
	private Drawable action1,action2;
	OnActionClickListener actionListener;
	
	public InputEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context,R.layout.input_edit);
		initFromAttributes(context, attrs);

	}

	public InputEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context,R.layout.input_edit);
		initFromAttributes(context, attrs);
	}

	public InputEdit(Context context) {
		super(context);
		// Skips initFromAttributes, so a view built in code gets no icon, click handler or
		// autoShow.
		initView(context,R.layout.input_edit);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	private void initView(Context context,int layoutId){
		inflate(context, layoutId, this);
		text=(EditText) findViewById(R.id.edit_text);
		action=(Button) findViewById(R.id.edit_action);
		// This adapter is the only watcher on the EditText; any outside watcher receives the text
		// events through it.
		text.addTextChangedListener(new TextChangedAdapter());
	}
	private void initFromAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.InputEdit);
		// showAction defaults to true.
		showAction = typedArray.getBoolean(R.styleable.InputEdit_action_show, true);
		autoShow = typedArray.getBoolean(R.styleable.InputEdit_action_autoShow, false);
		if(showAction){
			action.setVisibility(View.VISIBLE);
		}else{
			action.setVisibility(View.GONE);
		}
		int indexCount = typedArray.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int attr = typedArray.getIndex(i);
			// Only action_icon1 installs the click handler, so without that drawable the button
			// never reacts.
			switch (attr) {
			case R.styleable.InputEdit_android_textSize:
				// Read as a pixel dimension (default 20 px) and applied in pixels, so the unit
				// from XML is converted once and not scaled again.
				int textSize = typedArray.getDimensionPixelSize(attr, 20);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				break;
			case R.styleable.InputEdit_android_textColor:
				text.setTextColor(typedArray.getColorStateList(attr));
				break;
			case R.styleable.InputEdit_android_textColorHint:
				text.setHintTextColor(typedArray.getColorStateList(attr));
				break;
			case R.styleable.InputEdit_android_text:
				text.setText(typedArray.getText(attr));
				break;
			case R.styleable.InputEdit_android_hint:
				text.setHint(typedArray.getText(attr));
				break;
			case R.styleable.InputEdit_android_inputType:
				text.setInputType(typedArray.getInt(attr, 0));
				break;
			case R.styleable.InputEdit_action_icon1:
				action1 = typedArray.getDrawable(attr);
				// The first icon is also the background shown while the toggle is off.
				action.setBackgroundDrawable(action1);
				action.setOnClickListener(new Actionlistener());
				break;
			case R.styleable.InputEdit_action_icon2:
				action2 = typedArray.getDrawable(attr);
				break;
			case R.styleable.InputEdit_action_text:
				action.setText(typedArray.getText(attr));
				break;
			case R.styleable.InputEdit_action_textColor:
				action.setTextColor(typedArray.getColorStateList(attr));
				break;
			default:
				break;
			}
		}
		typedArray.recycle();
	}
	public Editable getText(){
		return text.getText();
	}
	public void setText(String str){
		text.setText(str);
	}
	/**
	 * Toggle state: false while icon1 is shown and true while icon2 is shown; it changes only
	 * through button taps when both icons are set.
	 */
	private boolean sw=false;
	public boolean getToggleState(){
		return sw;
	}
	public boolean isSwitchAction(){
		// Switch mode needs both drawables; with only icon1, the button acts as a plain button
		// that always reports false.
		return action1!=null&&action2!=null;
	}
	
	public boolean isEnableAction(){
		return action.isEnabled();
	}
	
	public void setActionListener(OnActionClickListener actionListener) {
		this.actionListener = actionListener;
	}
	
	public void setOnEditorActionListener(TextView.OnEditorActionListener listener){
		text.setOnEditorActionListener(listener);
	}
	
	public EditText getEditText(){
		return text;
	}
	
	public Button getActionButton(){
		return action;
	}
	
	public boolean getActionState(){
		return showAction;
	}
	
	public void setActionState(boolean showAction){
		// A layout is requested only when the flag actually changes; the visibility itself is set
		// in the next onMeasure.
		if(this.showAction!=showAction){
			this.showAction=showAction;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(showAction){
			action.setVisibility(View.VISIBLE);
		}else{
			action.setVisibility(View.GONE);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Keeps a single outside watcher, so a later call replaces the earlier one rather than adding
	 * to it.
	 */
	public void addTextChangedListener(TextWatcher watcher){
		this.watcher=watcher;
	}
	
	public interface OnActionClickListener{
		void onClick(View view,boolean toggled);
	}
	
	private class Actionlistener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			if(isSwitchAction()){
				if(actionListener!=null){
					// The listener receives the state from before the flip: the first tap reports
					// false, and after it the button shows icon2.
					actionListener.onClick(view,getToggleState());
				}
				sw=!sw;
				if(sw){
					action.setBackgroundDrawable(action2);
				}else{
					action.setBackgroundDrawable(action1);
				}
			}else{
				if(actionListener!=null){
					actionListener.onClick(view,getToggleState());
				}
			}
		}
		
	}
	
	private class TextChangedAdapter implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if(watcher!=null){
				watcher.beforeTextChanged(s, start, count, after);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(watcher!=null){
				watcher.onTextChanged(s, start, before, count);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The outside watcher runs before the button state is updated.
			if(watcher!=null){
				watcher.afterTextChanged(s);
			}
			// With autoShow on, an empty field hides the button and any text shows it; without
			// autoShow, edits leave showAction unchanged.
			if(s.toString()==null||"".equals(s.toString())){
				if(autoShow){
					setActionState(false);
				}
			}else{
				if(autoShow){
					setActionState(true);
				}
			}
		}
		
	}
}

/*
 * Draws an animated bar chart with one bar per item, with the description centred below the axis.
 * Each bar has a full-height bar for the item's maximum and, over it, a bar for the current value
 * that grows as scale goes from 0 to 1. initData raises mMaxValue and starts the one-second
 * ObjectAnimator on the scale property. Each setScale call invalidates the view so that drawFrame
 * redraws. The y labels step by mHInterval, 20, from a minimum axis maximum of 50.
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
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import org.galnorix.util.DensityUtil;
import org.galnorix.util.DrawTextUtil;

/**
 * 组件-直方图
 * 直方图控件，内容由控件初始化时传入
 * 支持逐渐显示动画
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi")
public class Histogram extends View{
	
	int t=80;
	float mWidth,mHeight;
	int mTextSize;//最大数值绘制时的字体大小
	int mVInterval;//竖直方向上的间隔大小
	/**
	 * Value step between the y-axis labels and gridlines, so the labels read 0, 20, 40, and so on.
	 */
	int mHInterval;//竖直方向上的间隔大小
	int mpadding;//最左方绘制数据最大值时，与控件边缘的间隔
	float mMaxValue;//绘制的时候，最大数值
	Paint lpaint,tpaint,hPaint;
	int originX;
	int originY;
	PropertyValuesHolder pvhScaleX;
    ValueAnimator animator;
    List<Item> data;
    boolean flag;
	public Histogram(Context context) {
		super(context);
		mTextSize=20;//字体大小设置为20
		mVInterval=10;
		mpadding=10;
		mHInterval=20;
		mMaxValue=50;
		scale=0;
		lpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		tpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		hPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		flag=false;
		init(context);
	}

	public Histogram(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextSize=20;//字体大小设置为20
		mVInterval=10;
		mpadding=10;
		mHInterval=20;
		mMaxValue=50;
		scale=0;
		lpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		tpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		hPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		flag=false;
		init(context);
	}

	public Histogram(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTextSize=20;//字体大小设置为20
		mVInterval=10;
		mpadding=10;
		mHInterval=20;
		mMaxValue=50;
		scale=0;
		lpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		tpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		hPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		flag=false;
		init(context);
	}

	/**
	 * 直方图每个子项中文字信息抽象
	 * 每个直方图内文字参照物抽象 maxValue表示最大值 currentValue 表示 当前值
	 *
	 */
	public static class Item{
		String description;
		float min;
		float maxValue,currentValue;
		public Item(float maxValue,float currentValue,String description) {
			this.maxValue=maxValue;
			this.currentValue=currentValue;
			this.description=description;
		}
	}
	public void drawChild(Canvas canvas,RectF rect,Paint paint,Item item){
		float width=rect.right;
		float height=rect.bottom;
		// Shrinks the passed rect by 20 percent of its width on each side, so the maximum bar
		// spans 20 to 80 percent of the slot at full height and is not affected by scale; only the
		// current bar drawn next animates.
		rect.inset(width*0.2f, 0f);
		paint.setColor(0xff96eae4);
		canvas.drawRect(rect, paint);
		// Example: a slot height of 208, currentValue 25, maxValue 50 and scale 1 give a 104 px
		// bar rising from the slot's bottom.
		float currentHeight=(item.currentValue/item.maxValue)*height*scale;
		RectF rect1=new RectF(width*0.2f,height-currentHeight,width*0.8f,rect.bottom);
		paint.setColor(0xffc4f2d5);
		canvas.drawRect(rect1, paint);
	}
	
	float scale;
	void init(Context context){
		lpaint.setColor(Color.GRAY);
		tpaint.setTextSize(DensityUtil.dip2px(context, 15));
		 pvhScaleX = PropertyValuesHolder.ofFloat("scale", 0,1);
			animator = ObjectAnimator.ofPropertyValuesHolder(this, pvhScaleX);
			animator.setDuration(1000);
	}
    
    public float getScale() {
		return scale;
	}
    
    //scale 在0到1之间，通过scale去抖动控件，达到区间[1,0]是突出慢慢出现
	public void setScale(float scale) {
		this.scale = scale;
		invalidate();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int measuredHeight = getMeasuredHeight();
		Rect rect=new Rect();
		String text=String.valueOf((int)mMaxValue);
		tpaint.getTextBounds(text, 0, text.length(), rect);
		rect.offsetTo(0, 0);
		// mpadding stays at its raw 10 px here rather than being converted from dp.
		originX=rect.right-rect.left+mpadding;
		// After offsetTo(0,0), rect.top is 0, so this subtracts one text height and twice
		// mpadding; for example, a height of 300 with 20 px text gives originY 260.
		originY=measuredHeight-rect.bottom-rect.top-mpadding-mpadding;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawFrame(canvas);
	}

	private void drawFrame(Canvas canvas) {
		int measuredHeight = getHeight();
		int width=getWidth();
		canvas.drawLine(originX, 0, originX, originY, lpaint);
		// Example with mMaxValue 50, mHInterval 20 and originY 260: vLong = 104, vCurrentHeight =
		// 208, scale = 50/208 and vInterval = 83. Lines at i = 0..3 read 0, 20, 40 and 60, and an
		// item with maxValue 40 gets a bar about 166 px tall, level with the 40 line.
		float vLong = originY/(mMaxValue/mHInterval);//计算间隔竖线所占长度
		float vCurrentHeight = originY-vLong/2;//真正绘制长度
		float scale=mMaxValue/vCurrentHeight;
		float vInterval=(int)(vCurrentHeight/(mMaxValue/mHInterval));// 表示越接近顶上
		tpaint.setTextAlign(Align.RIGHT);
		for(int i=0;i*vInterval<=originY;i++){
			canvas.drawLine(originX, originY-i*vInterval, width, originY-i*vInterval, lpaint);
			DrawTextUtil.drawText2Right(canvas, tpaint, String.valueOf(mHInterval*i), originX, originY-i*vInterval);
		}
		if(data!=null&&data.size()>0){
			float hInterval=(width-originX)/data.size();
			for(int i=0;i<data.size();i++){
				Item item = data.get(i);
				// The description box runs from the axis to the bottom of the view, across the
				// slot's width.
				Rect rect=new Rect((int)(i*hInterval),originY,(int)(i*hInterval+hInterval),measuredHeight);
				rect.offset(originX, 0);
				DrawTextUtil.drawText2Center(canvas, tpaint, item.description, rect);
				canvas.save();
				canvas.translate(originX+i*hInterval,originY-(item.maxValue)/scale);
				RectF rectf=new RectF(0,0,hInterval,(item.maxValue)/scale);
				drawChild(canvas, rectf, hPaint, item);
				canvas.restore();
			}
		}			
	}
	public void startAnimator(){
		animator.start();
	}
	public void initData(List data){
		this.data=data;
		// mMaxValue keeps the largest maximum seen so far, never below 50, and later calls never
		// lower it.
		for (int i = 0; i < data.size(); i++) {
			Item item = (Item) data.get(i);
			if(mMaxValue<item.maxValue){
				this.mMaxValue=item.maxValue;
			}
		}
		animator.start();
	}
}

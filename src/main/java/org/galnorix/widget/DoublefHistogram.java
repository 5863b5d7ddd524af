/*
 * Draws an animated bar chart in which each slot shows two bars side by side: a reference bar for
 * the item's maximum and a bar for its current value as a share of that maximum, with a name row
 * and a description row beneath. initData stores the items, raises mMaxValue to the largest item
 * maximum and starts an ObjectAnimator that drives scale from 0 to 1 over one second through
 * setScale. Each setScale call invalidates the view, so onDraw redraws the bars a little taller.
 * onLayout fixes the axis origin from text metrics, and drawFrame maps values to pixels from that
 * origin.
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
 * 每个直方图界面又可以对多个数值进行对比
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi")
public class DoublefHistogram extends View{
	int t=80;
	float mWidth,mHeight;
	int mTextSize;//最大数值绘制时的字体大小
	int mHInterval;//竖直方向上的间隔大小
	int mpadding;//最左方绘制数据最大值时，与控件边缘的间隔
	float mMaxValue;//当前所有项中,最大的数字
	Paint lpaint,tpaint,hPaint;
	int originX;
	int originY;
	PropertyValuesHolder pvhScaleX;
    ValueAnimator animator;
    List<Item> data;
    boolean flag;
    int sp;
    /**
     * Height of one label row in pixels, set in onLayout; two such rows sit below the axis.
     */
    float textHeight;
	public DoublefHistogram(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTextSize=20;//字体大小设置为20
		mpadding=10;
		mHInterval=5;
		mMaxValue=20;
		sp = DensityUtil.dip2px(getContext(), 5);
		textHeight=0;
		scale=0;
		lpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		tpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		hPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		flag=false;
		init(context);
	}

	public DoublefHistogram(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextSize=20;//字体大小设置为20
		mpadding=10;
		mHInterval=5;
		mMaxValue=20;
		sp = DensityUtil.dip2px(getContext(), 5);
		textHeight=0;
		scale=0;
		lpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		tpaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		hPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		flag=false;
		init(context);
	}

	public DoublefHistogram(Context context) {
		super(context);
		mTextSize=20;//字体大小设置为20
		mpadding=10;
		mHInterval=5;
		mMaxValue=20;
		sp = DensityUtil.dip2px(getContext(), 5);
		textHeight=0;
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
		String name;
		String description;
		float min;
		float maxValue,currentValue;
		public Item(float maxValue,float currentValue,String name,String description) {
			this.maxValue=maxValue;
			this.currentValue=currentValue;
			this.name=name;
			this.description=description;
		}
	}
	//此处为每一个直方图条目的绘制
	//每个直方图条目允许有一组对比数据(此处简单化为两组)
	public void drawChild(Canvas canvas,RectF rect,Paint paint,Item item){
		float width=rect.right;
		float height=rect.bottom;
		// Example: a bar height of 350, currentValue 10, maxValue 20 and scale 0.5 give 87.5 px
		// for the current bar and 175 px for the reference bar.
		float currentHeight=(item.currentValue/item.maxValue)*height*scale;
		float tmpHeight=height*scale;
		paint.setColor(0xffe2d7f7);
		// The canvas is already translated to the slot's top-left corner, so the left bar spans 20
		// to 50 percent of the slot width and the right bar 50 to 80 percent, both rising from the
		// bottom edge.
		RectF rect1 = new RectF(0.2f*width,height-tmpHeight,0.5f*width,rect.bottom);
		canvas.drawRect(rect1, paint);
		RectF rect2=new RectF(0.5f*width,height-currentHeight,0.8f*width,rect.bottom);
		paint.setColor(0xffb89ae8);
		canvas.drawRect(rect2, paint);
	}
	
	/**
	 * Animation progress from 0 to 1, written by the animator through setScale and read by
	 * drawChild to grow the bars; it is separate from the local scale in drawFrame.
	 */
	float scale;
	void init(Context context){
		lpaint.setColor(Color.GRAY);
		tpaint.setTextSize(DensityUtil.dip2px(context, 14));
		tpaint.setColor(0xff9b9b9b);
		 // The property name must match getScale and setScale, which ObjectAnimator finds and
		 // calls by reflection on this view.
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
		mpadding=DensityUtil.dip2px(getContext(), 2);
		// Leaves room for the digits of mMaxValue as of this layout pass, plus 2 dp of padding and
		// the 5 dp gap sp; a larger maximum set later by initData does not widen this margin until
		// the next layout pass.
		originX=rect.right-rect.left+mpadding+sp;
		textHeight=rect.bottom-rect.top;
		textHeight+=DensityUtil.dip2px(getContext(), 2);
		// Reserves two label rows (name and description) plus padding and sp below the axis;
		// textHeight is cast to int before it is doubled.
		originY=measuredHeight-(int)textHeight*2-mpadding-sp;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawFrame(canvas);
	}

	private void drawFrame(Canvas canvas) {
		int width=getWidth();
		canvas.drawLine(originX, 0, originX, originY, lpaint);
		// Example with mMaxValue 20, mHInterval 5 and originY 400: vLong = 100, vCurrentHeight =
		// 350, scale = 20/350 value units per pixel, and vInterval = 87. Gridlines at i = 0..4
		// carry the labels 0, 5, 10, 15 and 20, and a maxValue of 20 yields a 350 px bar whose top
		// lands near the 20 line.
		float vLong = originY/(mMaxValue/mHInterval);//计算间隔竖线所占长度
		float vCurrentHeight = originY-vLong/2;//真正绘制长度
		// Local value-per-pixel factor; it shadows the animation field, which drawChild still
		// reads.
		float scale=mMaxValue/vCurrentHeight;
		float vInterval=(int)(vCurrentHeight/(mMaxValue/mHInterval));// 表示越接近顶上
		tpaint.setTextAlign(Align.RIGHT);
		for(int i=0;i*vInterval<=originY;i++){
			canvas.drawLine(originX, originY-i*vInterval, width, originY-i*vInterval, lpaint);
			DrawTextUtil.drawText2Right(canvas, tpaint, String.valueOf(mHInterval*i), originX-sp, originY-i*vInterval);
		}
		if(data!=null&&data.size()>0){
			// Integer division, so leftover pixels stay unused at the right. An empty list draws
			// no bars.
			float hInterval=(width-originX)/data.size();
			for(int i=0;i<data.size();i++){
				Item item = data.get(i);
				// Name row: as wide as the slot and one textHeight tall, starting at the axis and
				// shifted right by originX and down by sp; the description row below repeats this
				// one textHeight lower.
				Rect rect=new Rect((int)(i*hInterval),originY,(int)(i*hInterval+hInterval),(int)(originY+textHeight));
				rect.offset(originX, sp);
				DrawTextUtil.drawText2Center(canvas, tpaint, item.name, rect);
				rect=new Rect((int)(i*hInterval),(int)(originY+textHeight),(int)(i*hInterval+hInterval),(int)(originY+textHeight*2));
				rect.offset(originX, sp);
				DrawTextUtil.drawText2Center(canvas, tpaint, item.description, rect);
				canvas.save();
				// Moves the canvas so the bar's full-height box starts at the slot's left edge and
				// extends up from the axis by maxValue/scale pixels; save and restore keep this
				// translation from carrying over into the next slot.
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
	//这里会计算Item中当前最大的数据，用以作为绘制的最大数值
	public void initData(List data){
		this.data=data;
		// mMaxValue only grows: it starts at 20 and keeps any larger maximum from earlier calls,
		// so the axis never tops out below 20. Every element must be an Item, or the cast throws.
		for (int i = 0; i < data.size(); i++) {
			Item item = (Item) data.get(i);
			if(mMaxValue<item.maxValue){
				this.mMaxValue=item.maxValue;
			}
		}
		// Restarts the 0-to-1 growth each time data is set.
		animator.start();
	}
}

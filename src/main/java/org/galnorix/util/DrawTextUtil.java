/*
 * Draws one line of text on a canvas, aligned center, left or right on x and centered vertically.
 * It uses a copy of the caller's Paint set to fill style, so the Paint passed in is not changed.
 */
package org.galnorix.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;

public class DrawTextUtil {

	/**
	 * The baseline is the rect top plus the ascent plus half the free height. With top 0, bottom
	 * 100, font top -40 and bottom 10, the font height is 50 and the baseline is 0 + 40 + 25 = 65.
	 */
	public static void drawText2Center(Canvas canvas, Paint  p, String text,Rect rect){
		Paint pnew=new Paint(p);
		Paint.FontMetrics fontMetrics = pnew.getFontMetrics(); 
		pnew.setTextAlign(Align.CENTER);
		float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
		float offY = rect.top + (Math.abs(fontMetrics.top) + (rect.bottom - rect.top - fontTotalHeight) / 2);
		pnew.setStyle(Style.FILL);
		canvas.drawText(text, rect.centerX(), offY, pnew);

	}

	/**
	 * Same placement as the Rect version, in float coordinates.
	 */
	public static void drawText2Center(Canvas canvas, Paint  p, String text,RectF rect){
		Paint pnew=new Paint(p);
		Paint.FontMetrics fontMetrics = pnew.getFontMetrics(); 
		pnew.setTextAlign(Align.CENTER);
		float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
		float offY = rect.top + (Math.abs(fontMetrics.top) + (rect.bottom - rect.top - fontTotalHeight) / 2);
		pnew.setStyle(Style.FILL);
		canvas.drawText(text, rect.centerX(), offY, pnew);
		

	}

	
	/**
	 * offY is the vertical center of the text, and the baseline is offY + |top| - height/2. With
	 * offY 50, font top -40 and bottom 10, that gives 50 + 40 - 25 = 65.
	 */
	public static void drawText2Center(Canvas canvas, Paint  p, String text,float cx,float offY){
		Paint pnew=new Paint(p);
		Paint.FontMetrics fontMetrics = pnew.getFontMetrics(); 
		pnew.setTextAlign(Align.CENTER);
		float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
		offY=offY+(Math.abs(fontMetrics.top) +  -fontTotalHeight/ 2);
		pnew.setStyle(Style.FILL);
		canvas.drawText(text,cx, offY, pnew);
	}


	/**
	 * Same vertical centering as the float center version; leftX is where the text starts.
	 */
	public static void drawText2Left(Canvas canvas, Paint  p, String text,float leftX,float offY){
		Paint pnew=new Paint(p);
		Paint.FontMetrics fontMetrics = pnew.getFontMetrics(); 
		pnew.setTextAlign(Align.LEFT);
		float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
		offY=offY+(Math.abs(fontMetrics.top) +  -fontTotalHeight/ 2);
		pnew.setStyle(Style.FILL);

		canvas.drawText(text,leftX, offY, pnew);
	}


    /**
     * Same vertical centering; rightX is where the text ends.
     */
    public static void drawText2Right(Canvas canvas, Paint  p, String text,float rightX,float offY){
        Paint pnew=new Paint(p);
        Paint.FontMetrics fontMetrics = pnew.getFontMetrics();
        pnew.setTextAlign(Align.RIGHT);
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        offY=offY+(Math.abs(fontMetrics.top) +  -fontTotalHeight/ 2);
        pnew.setStyle(Style.FILL);

        canvas.drawText(text,rightX, offY, pnew);
    }

}

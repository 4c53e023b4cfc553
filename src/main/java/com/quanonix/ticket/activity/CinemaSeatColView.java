/*
 * Draws the row labels beside a seat map. initColView stores the section and the layout numbers
 * and asks for a redraw. onDraw then labels each row index from 1 up to one less than the show
 * count with the row id of a seat in that row.
 */
package com.quanonix.ticket.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.quanonix.ticket.model.HallSection;
import com.quanonix.ticket.model.Point;
import com.quanonix.ticket.model.Seat;

import java.util.List;

public class CinemaSeatColView extends View 
{
	private final Point startPoint = new Point(0,0);
	private int GAP = 5;
	private int showSize = 0;
	private int showHeight;
	private HallSection selectHallSection = null;

	public CinemaSeatColView(Context context)
	{
		super(context);
	}
	
	public CinemaSeatColView(Context argContext, AttributeSet argAttrs) 
	{
		super(argContext, argAttrs);
	}
	
	public CinemaSeatColView(Context argContext, AttributeSet argAttrs, int argDefStyle) 
	{
		super(argContext, argAttrs, argDefStyle);
	}
	
	/**
	 * Must be called before anything appears, because showSize starts at 0 and the draw loop then
	 * does nothing. postInvalidate lets this be called from a thread other than the UI thread.
	 */
	public void initColView(HallSection argSection, int argShowNum, int argShowGap, int argPicHeight, double argStartY)
	{
		selectHallSection = argSection;
		showSize = argShowNum;
		showHeight = argPicHeight;
		GAP = argShowGap;
		startPoint.y = argStartY;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		for(int i=1; i<showSize; i++){
			int px = (int) startPoint.x; 
			// Each label is centered in its row slot: with startY 0, height 40 and gap 5, row 1 is
			// drawn at 45 + 20 = 65.
			int py = (int) (startPoint.y + (showHeight+GAP)*i + showHeight/2);
			drawRowNum(canvas, px, py, i);
		}
	}

	private void drawRowNum(Canvas canvas, int px, int py, int i)
	{
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(15);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		String showStr= getRowShowString(i);
		
		if(!showStr.equals("")){
			canvas.drawText(showStr,5,py,paint);
		}
	}
	
	/**
	 * Returns the row id of the first seat whose row number equals n. With no section or no such
	 * seat it returns an empty string, which drawRowNum skips.
	 */
	private String getRowShowString(int n)
	{
		String resultStr="";
		if(selectHallSection !=null){
			List<Seat> tempListSeat = selectHallSection.getListSeat();
			for(int j=0; j<tempListSeat.size(); j++){
				Seat tempSeatObject = tempListSeat.get(j);
				int temRowNum = tempSeatObject.getRowNum().intValue();
				if(temRowNum == n){
					resultStr = tempSeatObject.getRowId();
					break;
				}
			}
		}
		return resultStr;
	}


}

/*
 * An ImageView that derives one dimension from the other using a width-to-height ratio (default
 * 2.43), applied to the area inside the padding.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SmartImageView extends ImageView {
	private float ratio = 2.43f;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setRatio(float ratio){
		this.ratio = ratio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getMode(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec);
        
		int wSpecSize = MeasureSpec.getSize(widthMeasureSpec)-getPaddingLeft()-getPaddingRight();
		int hSpecSize = MeasureSpec.getSize(heightMeasureSpec)-getPaddingTop()-getPaddingBottom();

		// Only one side may be EXACTLY; if both or neither are, the specs pass through unchanged.
		// A zero ratio is skipped to avoid dividing by zero. Example: with no padding, an exact
		// width of 243 gives a height of (int)(243/2.43+0.5) = 100. In the other branch, an exact
		// height of 100 gives a width of (int)(100*2.43+0.5) = 243.
		if(w == MeasureSpec.EXACTLY && h != MeasureSpec.EXACTLY && ratio != 0){
			hSpecSize = (int) (wSpecSize / ratio + 0.5f);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(hSpecSize + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
		}
		else if(w != MeasureSpec.EXACTLY && h == MeasureSpec.EXACTLY && ratio != 0){
			wSpecSize = (int) (hSpecSize * ratio + 0.5f);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(wSpecSize + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

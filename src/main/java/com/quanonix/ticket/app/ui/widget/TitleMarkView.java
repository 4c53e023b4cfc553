/*
 * Shows a title followed by up to four mark badges, all found in an inflated layout. setTitle and
 * setTitleAndExtra turn a show-type string into marks through ShowTypeUtils: one entry for
 * TYPE_DEFAULT, a split list otherwise. They then pass the marks to bindMarks, which styles and
 * shows the first two marks and, when extra is set, the third and fourth. type and style are read
 * only while binding, so setType and setStyle must come before the bind they should affect.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.ShowTypeUtils;
import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.widget.HeadEllipsisLinearLayout;

public class TitleMarkView extends HeadEllipsisLinearLayout {
	
	/**
	 * Selects how setTitle and setTitleAndExtra parse the show-type string.
	 */
	public static final int TYPE_DEFAULT = 0;
	
	public static final int TYPE_ALTERNATE = 1;
	
	/**
	 * Selects between the normal and the semi-transparent mark backgrounds and text colors.
	 */
	public static final int STYLE_DEFAULT = 0;
	
	public static final int STYLE_ALPHA = 1;

	private static final int TEXT_COLOR_GRAY = 0xff808080;
	
	private static final int TEXT_COLOR_WHITE = 0xffffffff;
	
	private static final int SHADOW_COLOR = 0x80ffffff;
	
	private TextView titleView;
	
	private TextView mark1View;
	
	private TextView mark2View;
	
	private TextView mark3View;
	
	private TextView mark4View;
	
	private int type = TYPE_DEFAULT;
	
	private int style = STYLE_DEFAULT;
	
	/**
	 * 0 means the attribute is absent, and bindMarks then leaves the layout's size alone. The
	 * color below works the same way, so a color value of exactly 0 cannot be applied through the
	 * attribute.
	 */
	private float titleTextSize;
	private int titleTextColor;
	
	public TitleMarkView(Context context) {
		super(context);
		init(context, null);
	}

	public TitleMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TitleMarkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Inflating into this view must happen before the findViewById calls, which expect these
		// ids in that layout.
		LayoutInflater.from(context).inflate(R.layout.oscar_title_mark_view, this);
		
		if(attrs != null)
		{
			TypedArray mTypedArray=context.obtainStyledAttributes(attrs,R.styleable.TitleMarkView);
			titleTextSize = mTypedArray.getDimension(R.styleable.TitleMarkView_tmv0TitleTextSize, 0);
			titleTextColor = mTypedArray.getInt(R.styleable.TitleMarkView_tmv1TitleTextColor, 0);
			mTypedArray.recycle();
		}
		
		titleView = (TextView)findViewById(R.id.name_title);
		mark1View = (TextView)findViewById(R.id.name_mark1);
		mark2View = (TextView)findViewById(R.id.name_mark2);
		mark3View = (TextView)findViewById(R.id.name_mark3);
		mark4View = (TextView)findViewById(R.id.name_mark4);
		
	}
	
	public void setMark1LayoutParams(LinearLayout.LayoutParams params) {
		mark1View.setLayoutParams(params);
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public final void setTitle(CharSequence title, String showType) {
		// Same as setTitleAndExtra with extra false.
		bindMarks(title, type == TYPE_DEFAULT ? ShowTypeUtils.toSingleArray(showType) : ShowTypeUtils.splitShowType(showType), false);
	}

	public final void setTitleAndExtra(CharSequence title, String showType, boolean extra) {
		String[] marks;
		
		if(type == TYPE_DEFAULT) {
			marks = ShowTypeUtils.toSingleArray(showType);
		}
		else {
			marks = ShowTypeUtils.splitShowType(showType);
		}
		
		bindMarks(title, marks, extra);
	}
	
	public final void bindMarks(CharSequence title, String[] marks, boolean extra) {
		if ((titleTextSize)!= 0) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		}

		if ((titleTextColor)!= 0) {
			titleView.setTextColor(titleTextColor);
		}
		titleView.setText(title);
		// With no marks the first two badges are hidden; badges three and four still depend on
		// extra.
		if (marks == null || marks.length == 0) {
			mark1View.setVisibility(View.GONE);
			mark2View.setVisibility(View.GONE);
		}
		else {
			if (marks.length == 1){
				mark1View.setVisibility(View.VISIBLE);
				mark1View.setText(marks[0]);
				// Padding is saved and restored around setBackgroundResource, because a background
				// drawable with its own padding replaces the view's padding.
				int paddingTop = mark1View.getPaddingTop();
				int paddingLeft = mark1View.getPaddingLeft();
				int paddingBottom = mark1View.getPaddingBottom();
				int paddingRight = mark1View.getPaddingRight();
				if(style == STYLE_ALPHA) {
					mark1View.setBackgroundResource(R.drawable.oscar_film_mark_empty_alpha_50);
					mark1View.setTextColor(TEXT_COLOR_WHITE);
				}
				else {
					mark1View.setBackgroundResource(R.drawable.oscar_film_mark_empty);
					mark1View.setTextColor(TEXT_COLOR_GRAY);
				}
				mark1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
				
				mark2View.setVisibility(View.GONE);
			}
			
			else {
				// Two or more marks: only the first two are shown. The first gets a white-text
				// badge and the second a differently styled one.
				int paddingTop = mark1View.getPaddingTop();
				int paddingLeft = mark1View.getPaddingLeft();
				int paddingBottom = mark1View.getPaddingBottom();
				int paddingRight = mark1View.getPaddingRight();
				
				mark1View.setVisibility(View.VISIBLE);
				mark1View.setText(marks[0]);
				if (style == STYLE_ALPHA) {
					mark1View.setBackgroundResource(R.drawable.oscar_film_mark1_alpha_50);
				}
				else {
					mark1View.setBackgroundResource(R.drawable.oscar_film_mark1);
				}
				
				mark1View.setTextColor(TEXT_COLOR_WHITE);
				
				mark1View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
				
				
				// Read back from mark1View, so mark2 is given mark1's padding, not its own.
				paddingTop = mark1View.getPaddingTop();
				paddingLeft = mark1View.getPaddingLeft();
				paddingBottom = mark1View.getPaddingBottom();
				paddingRight = mark1View.getPaddingRight();
				
				mark2View.setVisibility(View.VISIBLE);
				mark2View.setText(marks[1]);
				if(style == STYLE_ALPHA) {
					mark2View.setBackgroundResource(R.drawable.oscar_film_mark2_alpha_50);
					mark2View.setTextColor(TEXT_COLOR_WHITE);
				}
				else {
					mark2View.setBackgroundResource(R.drawable.oscar_film_mark2);
					mark2View.setTextColor(TEXT_COLOR_GRAY);
				}
				
				mark2View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			}
			
		}
		
		// Badges three and four only get backgrounds and colors here; their text is not set by
		// this method.
		if(extra) {
			int paddingTop = mark3View.getPaddingTop();
			int paddingLeft = mark3View.getPaddingLeft();
			int paddingBottom = mark3View.getPaddingBottom();
			int paddingRight = mark3View.getPaddingRight();
			
			mark3View.setVisibility(View.VISIBLE);

			if (style == STYLE_ALPHA) {
				mark3View.setBackgroundResource(R.drawable.oscar_film_mark1_alpha_50);
			}
			else {
				mark3View.setBackgroundResource(R.drawable.oscar_film_mark1);
			}
			
			mark3View.setTextColor(TEXT_COLOR_WHITE);
			
			mark3View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			
			
			// mark4 takes mark3's padding values.
			paddingTop = mark3View.getPaddingTop();
			paddingLeft = mark3View.getPaddingLeft();
			paddingBottom = mark3View.getPaddingBottom();
			paddingRight = mark3View.getPaddingRight();
			
			mark4View.setVisibility(View.VISIBLE);
			if(style == STYLE_ALPHA) {
				mark4View.setBackgroundResource(R.drawable.oscar_film_mark2_alpha_50);
				mark4View.setTextColor(TEXT_COLOR_WHITE);
			}
			else {
				mark4View.setBackgroundResource(R.drawable.oscar_film_mark2);
				mark4View.setTextColor(TEXT_COLOR_GRAY);
			}
			
			mark4View.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            try{

                // A spec of 0 is UNSPECIFIED, so mark4 reports its natural height, which is then
                // copied into mark3's layout height so the two badges match.
                mark4View.measure(0, 0);

                if (mark3View.getLayoutParams() != null){
                    mark3View.getLayoutParams().height = mark4View.getMeasuredHeight();
                }

            }catch (Exception e){

                // A failure is only logged, and the rest of the binding stays as already set.
                AppLogger.error("titleMarkView",e.getMessage());

            }
		}
		else {
			mark3View.setVisibility(View.GONE);
			mark4View.setVisibility(View.GONE);
		}
	}

	/**
	 * The next bind overrides this if a non-zero title color came from the attributes.
	 */
	public void setTitleColor(int color){
		titleView.setTextColor(color);
	}

	public void setStyle(int style) {
		this.style = style;
	}
	
}

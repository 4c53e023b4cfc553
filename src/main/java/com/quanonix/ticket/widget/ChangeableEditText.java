/*
 * Combines a label TextView and a single-line EditText in a horizontal LinearLayout, reading the
 * label text, text size and input type from XML attributes. Only the two-argument constructor
 * builds the two children. With the one-argument constructor both stay null, and each public
 * method except getTextView guards for that: getText returns null and the setters do nothing. A
 * focus listener on the edit text calls setFocused or setUnfocused, which recolor both children
 * together.
 */
package com.quanonix.ticket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * 自定义组合控件 编辑框，当编辑框焦点改变时，它左边的label颜色同步改变，需要外部调用者设置编辑框和其对应label<BR>
 * 
 */
public class ChangeableEditText extends LinearLayout {
	private TextView textView;
	private EditText editText;

	/**
	 * These are color resource ids, not color values; each use resolves them through
	 * getResources().getColor.
	 */
	private int focusedColor = R.color.black;
	private int unfocusedColor = R.color.text_color_gray;
	private String label;
	private float textSize;
	private int inputType;

	public ChangeableEditText(Context context) {
		super(context);
	}

	public ChangeableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChangeableEditText);

		// ta.getString(xxx)表示从xml中获取label属性，其中label属性在values/attrs.xml里面定义
		int resourceId = ta.getResourceId(R.styleable.ChangeableEditText_cet0Label, -1);
		if (resourceId != -1) {
			label = ta.getResources().getText(resourceId).toString();
		} else {
			label = ta.getString(R.styleable.ChangeableEditText_cet0Label);
		}
		// The text size is read as a dimension in pixels, with 16sp as the default. The value is
		// then passed to setTextSize as pixels.
		textSize = ta.getDimension(R.styleable.ChangeableEditText_cet3TextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		// 设置默认值
		inputType = ta.getInt(R.styleable.ChangeableEditText_cet4InputType, InputType.TYPE_CLASS_TEXT); // 默认值为一般文本，可以设置的属性值参考EditText在xml的属性inputType
		// textSize没有采用ta.getInt和ta.getString，是因为textSize的单位为dip，通过此方法会得到错误的数值
		ta.recycle();

		// 动态创建一个EditText，并添加到当前控件
		editText = new EditText(context);
		textView = new TextView(context);
		// FILL_PARENT width lets the edit text take the space left after the wrap-content label.
		editText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		editText.setBackgroundColor(getResources().getColor(R.color.transparent)); // 设置背景色为透明
		// COMPLEX_UNIT_PX is needed because textSize is already in pixels: the default 16sp on a
		// screen with scaled density 2 gives 32 px, and passing that as sp would scale it again to
		// 64.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setText(label);
		textView.setTextColor(getResources().getColor(unfocusedColor)); // 默认颜色采用非焦点颜色
		editText.setSingleLine(true);
		editText.setInputType(inputType);
		// The listener keeps a reference to this view so it can switch the colors when focus
		// changes.
		editText.setOnFocusChangeListener(new MyFocusChangeListener(this));

		setOrientation(LinearLayout.HORIZONTAL);
		// The label is added first so it sits to the left of the edit text.
		addView(textView);
		addView(editText);
	}

	/**
	 * @see android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 获取当前控件左边的label应用对象
	 * 
	 * @return TextView
	 */
	public TextView getTextView() {
		return textView;
	}

	/**
	 * EditText获取焦点时执行此操作
	 */
	public void setFocused() {
		if (null != textView && null != editText) {
			textView.setTextColor(getResources().getColor(focusedColor));
			editText.setTextColor(getResources().getColor(focusedColor));
		}

	}

	/**
	 * EditText失去焦点时执行此操作
	 */
	public void setUnfocused() {
		if (null != textView && null != editText) {
			textView.setTextColor(getResources().getColor(unfocusedColor));
			editText.setTextColor(getResources().getColor(unfocusedColor));
		}
	}

	/**
	 * 请求输入框获取焦点
	 */
	public void requestEditTextFocus() {
		if (null != editText) {
			editText.requestFocus();
		}
	}

	/**
	 * 设置EditText的输入类型
	 */
	public void setInputType(int inputType) {
		if (null != editText) {
			editText.setInputType(inputType);
		}
	}

	/**
	 * 自定义EditText，添加TextWatcher
	 * 
	 * @param textWatcher
	 */
	public void setTextWatcher(TextWatcher textWatcher) {
		if (null != editText) {
			editText.addTextChangedListener(textWatcher);
		}
	}

	/**
	 * 返回EditText当前的文本内容
	 * 
	 * @return
	 */
	public String getText() {
		// Reads the editable text; the result is null only when the children were never built.
		return (null == editText) ? null : editText.getEditableText().toString();
	}

	/**
	 * 设置EditText的文本内容
	 * 
	 * @param str
	 *            文本内容
	 */
	public void setText(String str) {
		// A null string is ignored, so clearing the field needs an empty string.
		if (null != editText && null != str) {
			editText.setText(str);
		}
	}

	/**
	 * 改变Label值
	 * 
	 * @param str
	 */
	public void setLabelText(String str) {
		if (null != textView) {
			textView.setText(str);
			postInvalidate();
		}
	}
	
	// 自定义edittext焦点改变监听器类
	private class MyFocusChangeListener implements OnFocusChangeListener {
		/**
		 * The outer instance is passed in explicitly and held here.
		 */
		ChangeableEditText cet;
	
		public MyFocusChangeListener(ChangeableEditText cet) {
			this.cet = cet;
		}
	
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				cet.setFocused();
			} else {
				cet.setUnfocused();
			}
		}
	}
}

/*
 * Wraps an Android PopupWindow around a content view that is either passed in or inflated from a
 * layout id. The popup is made focusable and outside-touchable with a fixed background drawable,
 * and a touch interceptor dismisses it on outside touches. The show overloads either drop it down
 * from an anchor view or place it over the activity's decor view. For list content, setAdapter and
 * setOnItemClickListener look up a ListView with id android.R.id.list inside the current content
 * view.
 */
package com.quanonix.ticket.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanonix.ticket.R;

import java.util.List;

/**
 * 功能描述：<BR>
 * 自定义PopupWindow<BR>
 * 
 */
public class CustomPopupWindow {

	private PopupWindow _popup = null;

	private ListView _listView;

	private ArrayAdapter<String> _adapter = null;
	
	private Activity _context = null;

	private View _view = null;

	public CustomPopupWindow(Activity context, View myView) {
		_context = context;
		_view = myView;
		// Passing -1, the value of FILL_PARENT, makes the popup FILL_PARENT wide and WRAP_CONTENT
		// high.
		createPopup(-1, -1);
	}

	public CustomPopupWindow(Activity context, int layoutId, int winWidth, int winHeight) {
		_context = context;
		_view = LayoutInflater.from(this._context).inflate(layoutId, null);
		createPopup(winWidth, winHeight);
	}

	public CustomPopupWindow(Activity context, View myView, int winWidth, int winHeight) {
		_context = context;
		_view = myView;
		createPopup(winWidth, winHeight);
	}

	public void setWinSize(int winWidth, int winHeight) {
		if (_popup != null) {
			_popup.setWidth(winWidth);
			_popup.setHeight(winHeight);
		}
	}

	private void createPopup(int winWidth, int winHeight) {
		// If either size is FILL_PARENT, both given sizes are dropped: (300, -1) becomes
		// FILL_PARENT by WRAP_CONTENT, not 300 wide.
		if (winWidth != ViewGroup.LayoutParams.FILL_PARENT && winHeight != ViewGroup.LayoutParams.FILL_PARENT) {
			_popup = new PopupWindow(_view, winWidth, winHeight);
		} else {
			_popup = new PopupWindow(_view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		_popup.setFocusable(true);
		_popup.setOutsideTouchable(true);

		Drawable background = this._context.getResources().getDrawable(R.drawable.popup_window_bg);

		_popup.setBackgroundDrawable(background);

		_popup.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// False is returned in every case, so the touch still reaches the popup's own
				// handling.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					_popup.dismiss();
					return false;
				}

				return false;
			}
		});
	}

	public void setAnimationStyle(int style) {
		if (_popup != null) {
			_popup.setAnimationStyle(style);
		}
	}

	/**
	 * The new view is used by later list lookups only while _listView is still null; a ListView
	 * that was already found keeps pointing at the old content.
	 */
	public void setContentView(View contentView) {
		if (_popup != null) {
			_view = contentView;
			_popup.setContentView(_view);
		}
	}

	public void setBackground(Drawable mBackground) {
		_popup.setBackgroundDrawable(mBackground);
	}

	public void setAdapter(int subjectId, int itemId, List<String> subjects) {
		// The list is looked up lazily; if the content view has no android.R.id.list, _listView
		// stays null and the next line throws NullPointerException.
		if (_listView == null) {
			_listView = (ListView) _view.findViewById(android.R.id.list);
		}
		_adapter = new ArrayAdapter<String>(_context, subjectId, itemId, subjects);
		_listView.setAdapter(_adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (_listView == null) {
			_listView = (ListView) _view.findViewById(android.R.id.list);
		}
		_listView.setOnItemClickListener(listener);
	}

	public void show(View parent) {
		// Aligns the popup's right edge with the anchor's: an anchor 480 px wide and a popup 200
		// px wide give an x offset of 280.
		int xpos = parent.getWidth() - (_popup.getWidth());
		_popup.showAsDropDown(parent, xpos, 0);
	}

	public void show(View parent, int xoff, int yoff) {
		_popup.showAsDropDown(parent, xoff, yoff);
	}

	public void show(View parent, int gravity, int xoff, int yoff) {
		_popup.showAtLocation(parent, gravity, xoff, yoff);
	}

	public void show() {
		if (_popup != null) {
			// Shows the popup over the activity's window.
			_popup.showAtLocation(_context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
		}

	}

	/**
	 * x and y are offsets from the decor view's top-left corner, since no gravity is set.
	 */
	public void show(int x, int y) {
		if (_popup != null) {
			_popup.showAtLocation(_context.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
		}

	}

	public void dismiss() {
		// Calling this on a popup that is not showing does nothing.
		if (_popup != null && _popup.isShowing()) {
			_popup.dismiss();
		}
	}

	public void setPopupWindowAdjustResize() {
		if (_popup != null) {
			// Lets the popup take keyboard input and asks the window to resize when the soft
			// keyboard shows.
			_popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			_popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}
}

package com.quanonix.ticket.app.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quanonix.ticket.R;

/**
 * The sheet for a new avatar: take a photo or pick one from the album (both go to the given
 * listener), or cancel.
 */
public class AvatarPopupWindow extends PopupWindow implements View.OnClickListener {

    public AvatarPopupWindow(Activity activity, View.OnClickListener listener) {
        // Inflated with no parent, full width and as tall as its content; the last argument makes
        // the window focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_avatar, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        // Photo and album clicks go only to the caller's listener; within this class only cancel
        // dismisses the sheet.
        content.findViewById(R.id.btn_photo_graph).setOnClickListener(listener);
        content.findViewById(R.id.btn_album).setOnClickListener(listener);
        content.findViewById(R.id.btn_avatar_cancel).setOnClickListener(this);
        // A background is needed for outside touches to dismiss the window on older platform
        // versions.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

/*
 * When the avatar popup closes, this starts the activity's fade-out animation on the view under
 * it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.PopupWindow;

class PersonalInfoPopDismissListener implements PopupWindow.OnDismissListener {
    final PersonalInfoActivity activity;

    PersonalInfoPopDismissListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Cancels any animation still running on the view, such as a fade-in, before the fade-out
        // begins.
        activity.bgUnderPopView.clearAnimation();
        activity.bgUnderPopView.startAnimation(activity.fadeOutAnimation);
    }
}

/*
 * Finishes an expand or collapse animation. It clears the animating flag, sets the line limit to 3
 * when collapsed or to unlimited when expanded, then tells the state listener which state was
 * reached.
 */
package com.quanonix.ticket.common.widget;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener
{
    final ExpandableTextView view;

    ExpandAnimationListener(ExpandableTextView view) {
        this.view = view;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.view.clearAnimation();
        this.view.animating = false;

        // The line limit is applied only after the animation, so the text is not clipped while the
        // height changes.
        if(this.view.collapsed)
            this.view.textView.setMaxLines(3);
        else
            this.view.textView.setMaxLines(Integer.MAX_VALUE);
        if(this.view.listener != null)
        {
            boolean expanded;
            if(!this.view.collapsed)
                expanded = true;
            else
                expanded = false;
            this.view.listener.onStateChanged(this.view.textView, expanded);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Hides layoutUpdateGender of PersonalInfoActivity when an animation ends. Start and repeat events
 * do nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.animation.Animation;

class GenderHideAnimationListener implements Animation.AnimationListener {
	final PersonalInfoActivity activity;

	GenderHideAnimationListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 8 is View.GONE. It is applied only at the end, so the layout remains visible while the
		// animation runs.
		activity.layoutUpdateGender.setVisibility(8);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

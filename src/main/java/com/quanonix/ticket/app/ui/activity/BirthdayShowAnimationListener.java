/*
 * Shows layoutUpdateBirthday of PersonalInfoActivity when an animation starts. End and repeat
 * events do nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.animation.Animation;

class BirthdayShowAnimationListener implements Animation.AnimationListener {

	final PersonalInfoActivity activity;

	BirthdayShowAnimationListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// 0 is View.VISIBLE. It is set at the start so the layout can be seen for the whole
		// animation.
		activity.layoutUpdateBirthday.setVisibility(0);
	}
}

/*
 * After a successful login, opens comment writing on the comment list screen unless that screen is
 * already finishing; failed logins and logouts trigger nothing here.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.login.listener.LoginStateListener;

class FilmCommentListLoginCallback implements LoginStateListener {
	final FilmCommentListActivity activity;
	
	FilmCommentListLoginCallback(FilmCommentListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoginSuccess() {
		if (!activity.isFinishing()) {
			activity.gotoWriteComment();
		}
	}
	
	@Override
	public void onLoginFailed() {
	}

	@Override
	public void onLogout() {
	}

}

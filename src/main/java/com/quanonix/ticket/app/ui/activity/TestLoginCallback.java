/*
 * Logout listener for the test screen that only reports each outcome with a short fixed toast; it
 * dismisses no dialog and does not close the screen.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.common.login.listener.LogoutStateListener;

class TestLoginCallback implements LogoutStateListener {
	final TestActivity activity;
	TestLoginCallback(TestActivity activity) {
		this.activity = activity;
	}
	public void onLogoutSuccess() {
		Toast.makeText(activity, "测试显示：退出登录成功", Toast.LENGTH_SHORT).show();
	}
	public void onLogoutFailed() {
		Toast.makeText(activity, "测试显示：退出登录失败 ", Toast.LENGTH_SHORT).show();
	}
}

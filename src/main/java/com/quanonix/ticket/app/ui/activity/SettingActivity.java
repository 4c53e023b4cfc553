/*
 * Settings screen that shows the app version and changes what it shows by login state each time it
 * resumes. It clears the cache directory on a background task behind a loading dialog, and logs
 * out asynchronously after the user confirms in a dialog. onCreate has to bind the views before
 * showAppVersion reads mAppVersion. The cacheTask and loginListener fields outlive their clicks so
 * that onDestroy can cancel an unfinished clean and detach the logout listener.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.feature.FeatureManager;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LogoutStateListener;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.AppVersionProvider;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;

import java.io.File;

public class SettingActivity extends TicketBaseActivity {

    @Bind(R.id.btn_logout)
    Button                  mLogout;
    @Bind(R.id.app_version_tv)
    TextView                mAppVersion;
    @Bind(R.id.layout_modify_pass)
    LinearLayout            layoutModifyPass;
    @Bind(R.id.btn_seturl)
    Button                  seturl;
    /**
     * Created lazily on the first logout and reused after that, so onDestroy detaches the same
     * instance that was registered.
     */
    LogoutStateListener     loginListener;
    ClearCacheTask          cacheTask;
    private static final String TAG = SettingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        showAppVersion();
    }

    private void showAppVersion() {
        mAppVersion.setText(AppVersionProvider.getVersionName());
    }

    /**
     * Treats the user as logged in when a current account exists. onResume uses this check for the
     * change-password row but LoginManager.isLoggedIn() for the logout button.
     */
    private boolean isLoggedIn() {
        return LoginManager.getInstance().getCurrentAccount() != null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 根据登录状态判断退出按钮是否可见
        if (LoginManager.getInstance().isLoggedIn()) {
            mLogout.setVisibility(View.VISIBLE);
        } else {
            mLogout.setVisibility(View.GONE);
        }
        // Hidden on every resume, whatever the login state.
        seturl.setVisibility(View.GONE);

        // 根据登录状态来判断是否显示修改密码
        if (isLoggedIn()) {
            layoutModifyPass.setVisibility(View.VISIBLE);
        } else {
            layoutModifyPass.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.as_clean_cache_layout)
    public void onCleanCacheClick() {
        AppLogger.debug(TAG, getCacheDir().toString());
        // A new task is built on each click because an AsyncTask instance can run only once. The
        // field keeps only the latest one for onDestroy.
        cacheTask = new ClearCacheTask(this);
        // The cache directory itself is deleted along with everything inside it, not just emptied.
        cacheTask.execute(getCacheDir());
    }

    @OnClick(R.id.as_update_layout)
    public void onUpdateClick() {
        FeatureManager.getInstance().checkUpdate(SettingActivity.this, true);
    }

    @OnClick(R.id.layout_modify_pass)
    public void onModifyPassClick() {
        Intent i = new Intent(this, ModifyPasswordActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_seturl)
    public void onSetUrlClick() {
        Intent i = new Intent(this, ModifyURLActivity.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_header_back)
    public void onHeaderBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_logout)
    public void onLogoutClick() {
        DialogManager.getInstance().
                createSwitchDialog(this,
                        getString(R.string.logout_tip),
                        getString(R.string.cancel),
                        getString(R.string.ensure),
                        new SettingDialogCallback(this)).show();
    }

    /**
     * Shows a loading dialog that cannot be cancelled and has no message, then starts the logout.
     * Repeated calls register the same listener instance.
     */
    final void registerLoginListener() {
        if (loginListener == null) {
            loginListener = new SettingLogoutCallback(this);
        }
        DialogManager.getInstance().showLoading(this, null, false);
        LoginManager.getInstance().logoutAsync(loginListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker thread, which cuts short the 500 ms sleep in
        // clearCache. A cancelled AsyncTask then calls onCancelled instead of onPostExecute, so no
        // success toast appears.
        if (cacheTask != null && cacheTask.getStatus() != AsyncTask.Status.FINISHED) {
            cacheTask.cancel(true);
        }
        if(loginListener!=null){
            LoginManager.getInstance().removeLogoutListener(loginListener);
        }
    }

    /**
     * As an inner class it keeps an implicit reference to the activity, and it uses the outer
     * getString for its messages.
     */
    private class ClearCacheTask extends AsyncTask<File, Void, Void> {

        private Activity activity;

        public ClearCacheTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogManager.getInstance().showLoading(activity, getString(R.string.cleaning), false);
        }

        @Override
        protected Void doInBackground(File... params) {
            return clearCache(params);
        }

        /**
         * Only the first argument is used, so an empty argument array would throw
         * ArrayIndexOutOfBoundsException. After deleting, the thread sleeps 500 ms, so the loading
         * dialog shows for at least that long.
         */
        protected Void clearCache(File... file) {
            deleteRecursively(file[0]);
            try {
                Thread.currentThread();
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showCleanResult(Void result) {
            DialogManager.getInstance().dismissLoading();
            AppUtil.getInstance().showToast(activity, getString(R.string.clean_success));
        }

        /**
         * Depth first: files are deleted, subdirectories are emptied by recursion, and the
         * directory itself goes last. For example, cache/a/b.txt is removed in the order b.txt, a,
         * cache. listFiles returns null for a non-directory or on an I/O error, and then only
         * dir.delete() runs. Delete results are ignored, so a file that cannot be deleted silently
         * leaves its parents in place.
         */
        private void deleteRecursively(File dir) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteRecursively(file);
                    } else {
                        file.delete();
                    }
                }
            }
            dir.delete();
        }

        /**
         * Runs on the main thread once doInBackground returns, so dismissing the dialog and
         * showing the toast are safe to do here.
         */
        @Override
        protected void onPostExecute(Void result) {
            showCleanResult(result);
        }
    }

}

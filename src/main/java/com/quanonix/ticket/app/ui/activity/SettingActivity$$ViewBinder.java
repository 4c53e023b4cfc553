/*
 * Connects SettingActivity's views to its fields and its click handlers to six views, by looking
 * each one up by id in the inflated layout. bind has to run after the content view is set, because
 * findRequiredView throws when an id is missing and castView checks that the found view fits the
 * field's type. unbind clears the four view fields but leaves the click listeners on the views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

@SuppressWarnings("unchecked")
public class SettingActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.SettingActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view found here serves twice: it fills the field and then gets the click listener.
        // That is why the local variable is reused for each view that has both.
        view = finder.findRequiredView(source, R.id.btn_logout, "field 'mLogout' and method 'onLogoutClick'");
        target.mLogout = finder.castView(view, R.id.btn_logout, "field 'mLogout'");
        // Each listener gets both this binder and the target, so a click can reach the activity's
        // handler method.
        view.setOnClickListener(new SettingLogoutClickListener(this, target));
        target.mAppVersion = finder.castView(finder.findRequiredView(source, R.id.app_version_tv, "field 'mAppVersion'"),
                R.id.app_version_tv, "field 'mAppVersion'");
        view = finder.findRequiredView(source, R.id.layout_modify_pass, "field 'layoutModifyPass' and method 'onModifyPassClick'");
        target.layoutModifyPass = finder.castView(view, R.id.layout_modify_pass, "field 'layoutModifyPass'");
        view.setOnClickListener(new SettingModifyPassClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_seturl, "field 'seturl' and method 'onSetUrlClick'");
        target.seturl = finder.castView(view, R.id.btn_seturl, "field 'seturl'");
        view.setOnClickListener(new SettingSetUrlClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.as_clean_cache_layout, "method 'onCleanCacheClick'")).setOnClickListener(new SettingCleanCacheClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.as_update_layout, "method 'onUpdateClick'")).setOnClickListener(new SettingUpdateClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_header_back, "method 'onHeaderBackClick'")).setOnClickListener(new SettingHeaderBackClickListener(this, target));
    }

    /**
     * Only the four field-backed views are cleared; the three views bound to a method alone never
     * had a field.
     */
    @Override
    public void unbind(T target) {
        target.mLogout = null;
        target.mAppVersion = null;
        target.layoutModifyPass = null;
        target.seturl = null;
    }
}

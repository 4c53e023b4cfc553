/*
 * Routes a click on the article list's back control to ArticleListActivity.back through Butter
 * Knife's DebouncingOnClickListener, which runs doClick only when no other debounced click is
 * still pending re-enable.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticleListBackClickListener extends DebouncingOnClickListener {
    final ArticleListActivity$$ViewBinder binder;
    final ArticleListActivity activity;

    ArticleListBackClickListener(ArticleListActivity$$ViewBinder _binder, ArticleListActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The clicked view is ignored, so the same back action runs whichever view this listener
        // is attached to.
        this.activity.back();
    }
}

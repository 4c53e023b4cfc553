/*
 * Forwards every click on its view straight to MemberCardListActivity's apply handler. As a plain
 * OnClickListener, it does not drop rapid repeat taps.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

class ApplyMemberCardClickListener implements View.OnClickListener {
    final MemberCardListActivity activity;

    ApplyMemberCardClickListener(MemberCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClickApplyMemberCard();
    }
}

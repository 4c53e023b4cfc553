/*
 * Dispatches a tap on a discovery item to the presenter, choosing the call from the type of the
 * object stored under the object_tag key. Articles, member cards and goods each go to their own
 * select method.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

class DiscoveryItemClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    DiscoveryItemClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no tag, or a tag of any other type, every branch is skipped and the tap does
        // nothing.
        Object object = v.getTag(R.id.object_tag);
        if (object instanceof ArticleVo) {
            this.fragment.presenter.selectArticle((ArticleVo) object);
        } else if (object instanceof MemberCardVo) {
            this.fragment.presenter.selectMemberCard((MemberCardVo) object);
        } else if (object instanceof GoodVo) {
            this.fragment.presenter.selectGood((GoodVo) object);
        }
    }
}

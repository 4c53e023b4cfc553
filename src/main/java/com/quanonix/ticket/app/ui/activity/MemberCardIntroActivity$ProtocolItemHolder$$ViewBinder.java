/*
 * Binds the protocol dialog holder: two text fields are taken from the source, and the confirm and
 * cancel buttons each get a listener built from this binder and the holder. Only the two fields
 * are cleared on unbind; the click listeners stay on the buttons.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class MemberCardIntroActivity$ProtocolItemHolder$$ViewBinder<T extends MemberCardIntroActivity.ProtocolItemHolder>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // The source is the Dialog passed to the holder's constructor, so these ids are looked up
        // in the dialog's content view.
        target.name = (TextView)finder.castView((View)finder.findRequiredView(source, R.id
            .tv_protocol_name, "field 'name'"), R.id.tv_protocol_name, "field 'name'");
        target.content = (TextView)finder.castView((View)finder.findRequiredView(source, R.id
            .tv_content, "field 'content'"), R.id.tv_content, "field 'content'");
        ((View)finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'"))
            .setOnClickListener(new ProtocolItemHolderConfirmClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'"))
            .setOnClickListener(new ProtocolItemHolderCancelClickListener(this, target));
    }

    @Override
    public void unbind(final T target) {
        target.name = null;
        target.content = null;
    }
}

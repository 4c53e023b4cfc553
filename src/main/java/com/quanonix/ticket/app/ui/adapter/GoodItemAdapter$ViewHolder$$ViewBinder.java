/*
 * Connects the good row holder's three text fields, privilege tag, activity tag and price, to
 * their views by resource id when a row is bound; each is required, so a layout lacking one fails
 * during bind. unbind nulls all three, so the holder keeps no view references.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class GoodItemAdapter$ViewHolder$$ViewBinder<T extends GoodItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ldPrivilegeTag = finder.castView((View) finder.findRequiredView(source, R.id.ld_privilege_tag, "field 'ldPrivilegeTag'"), R.id.ld_privilege_tag, "field 'ldPrivilegeTag'");
    target.ldActivityTag = finder.castView((View) finder.findRequiredView(source, R.id.ld_activity_tag, "field 'ldActivityTag'"), R.id.ld_activity_tag, "field 'ldActivityTag'");
    target.ldPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.ld_price_tv, "field 'ldPriceTv'"), R.id.ld_price_tv, "field 'ldPriceTv'");
  }

  @Override public void unbind(T target) {
    target.ldPrivilegeTag = null;
    target.ldActivityTag = null;
    target.ldPriceTv = null;
  }
}

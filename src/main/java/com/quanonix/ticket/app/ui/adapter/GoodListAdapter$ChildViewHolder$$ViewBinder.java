/*
 * Connects the six views of a goods child row to the holder's fields by resource id: name, price,
 * original price, privilege mark, image and the plus/minus counter. Each is a required view, so a
 * layout lacking one fails at bind time rather than later. unbind sets all six fields back to
 * null.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;

public class GoodListAdapter$ChildViewHolder$$ViewBinder<T extends GoodListAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The holder's constructor calls bind before it attaches the counter's click listeners, so
   * plusMinusView is already set when those listeners are wired.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.goodName = finder.castView((View) finder.findRequiredView(source, R.id.apci_good_name, "field 'goodName'"), R.id.apci_good_name, "field 'goodName'");
    target.goodPrice = finder.castView((View) finder.findRequiredView(source, R.id.acpi_good_price, "field 'goodPrice'"), R.id.acpi_good_price, "field 'goodPrice'");
    target.posOrginalPrice = finder.castView((View) finder.findRequiredView(source, R.id.acpi_good_orginal_price, "field 'posOrginalPrice'"), R.id.acpi_good_orginal_price, "field 'posOrginalPrice'");
    target.markView = finder.castView((View) finder.findRequiredView(source, R.id.acpi_privilege_layout, "field 'markView'"), R.id.acpi_privilege_layout, "field 'markView'");
    target.goodImage = finder.castView((View) finder.findRequiredView(source, R.id.apci_good_image, "field 'goodImage'"), R.id.apci_good_image, "field 'goodImage'");
    target.plusMinusView = finder.castView((View) finder.findRequiredView(source, R.id.agci_plus_minus, "field 'plusMinusView'"), R.id.agci_plus_minus, "field 'plusMinusView'");
  }

  @Override public void unbind(T target) {
    target.goodName = null;
    target.goodPrice = null;
    target.posOrginalPrice = null;
    target.markView = null;
    target.goodImage = null;
    target.plusMinusView = null;
  }
}

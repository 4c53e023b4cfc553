/*
 * Connects the ticket-pickup screen's views to ShowOrderCodeActivity's fields and attaches click
 * listeners to three of them. It looks up 23 views by id in the inflated layout. Twenty are plain
 * fields: the film block, the goods block with two item rows and summary tips, the code ViewPager
 * with its indicator row, and the code info area. The last three are the close-tips button, the
 * get-later button and the close icon, which also receive listeners. bind must run after
 * setContentView, because a missing id or a view of the wrong type throws right away instead of
 * leaving a null field. unbind nulls all 23 fields, so the activity must not touch those views
 * after unbinding.
 */
package com.quanonix.ticket.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

@SuppressWarnings("unchecked")
public class ShowOrderCodeActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.ShowOrderCodeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each line looks the view up once and checks its type against the field's declared type. The
    // description string only shows up in the exception message when the id is missing.
    target.takeTicketTvTitle = finder.castView(finder.findRequiredView(source, R.id.take_ticket_tv_title, "field 'takeTicketTvTitle'"), R.id.take_ticket_tv_title, "field 'takeTicketTvTitle'");
    target.takeTicketFilmName = finder.castView(finder.findRequiredView(source, R.id.take_ticket_film_name, "field 'takeTicketFilmName'"), R.id.take_ticket_film_name, "field 'takeTicketFilmName'");
    target.takeTicketFilmNumber = finder.castView(finder.findRequiredView(source, R.id.take_ticket_film_number, "field 'takeTicketFilmNumber'"), R.id.take_ticket_film_number, "field 'takeTicketFilmNumber'");
    target.takeTicketCinemaHall = finder.castView(finder.findRequiredView(source, R.id.take_ticket_cinema_hall, "field 'takeTicketCinemaHall'"), R.id.take_ticket_cinema_hall, "field 'takeTicketCinemaHall'");
    target.takeTicketPlayTime = finder.castView(finder.findRequiredView(source, R.id.take_ticket_play_time, "field 'takeTicketPlayTime'"), R.id.take_ticket_play_time, "field 'takeTicketPlayTime'");
    target.takeTicketFilmStyle = finder.castView(finder.findRequiredView(source, R.id.take_ticket_film_style, "field 'takeTicketFilmStyle'"), R.id.take_ticket_film_style, "field 'takeTicketFilmStyle'");
    target.takeTicketFilmPicture = finder.castView(finder.findRequiredView(source, R.id.take_ticket_film_picture, "field 'takeTicketFilmPicture'"), R.id.take_ticket_film_picture, "field 'takeTicketFilmPicture'");
    target.takeTicketFilmInfoLayout = finder.castView(finder.findRequiredView(source, R.id.take_ticket_film_info_layout, "field 'takeTicketFilmInfoLayout'"), R.id.take_ticket_film_info_layout, "field 'takeTicketFilmInfoLayout'");
    target.takeTicketGoodsName = finder.castView(finder.findRequiredView(source, R.id.take_ticket_goods_name, "field 'takeTicketGoodsName'"), R.id.take_ticket_goods_name, "field 'takeTicketGoodsName'");
    target.takeTicketGoodsNumber = finder.castView(finder.findRequiredView(source, R.id.take_ticket_goods_number, "field 'takeTicketGoodsNumber'"), R.id.take_ticket_goods_number, "field 'takeTicketGoodsNumber'");
    target.takeTicketGoods2Name = finder.castView(finder.findRequiredView(source, R.id.take_ticket_goods2_name, "field 'takeTicketGoods2Name'"), R.id.take_ticket_goods2_name, "field 'takeTicketGoods2Name'");
    target.takeTicketGoods2Number = finder.castView(finder.findRequiredView(source, R.id.take_ticket_goods2_number, "field 'takeTicketGoods2Number'"), R.id.take_ticket_goods2_number, "field 'takeTicketGoods2Number'");
    target.takeTicketGoodsMoreTips = finder.castView(finder.findRequiredView(source, R.id.take_ticket_goods_more_tips, "field 'takeTicketGoodsMoreTips'"), R.id.take_ticket_goods_more_tips, "field 'takeTicketGoodsMoreTips'");
    target.takeTicketGoodsTotalTips = finder.castView(finder.findRequiredView(source, R.id.take_ticket_goods_total_tips, "field 'takeTicketGoodsTotalTips'"), R.id.take_ticket_goods_total_tips, "field 'takeTicketGoodsTotalTips'");
    target.takeTicketGoodsPicture = finder.castView(finder.findRequiredView(source, R.id.take_ticket_goods_picture, "field 'takeTicketGoodsPicture'"), R.id.take_ticket_goods_picture, "field 'takeTicketGoodsPicture'");
    target.takeTicketGoodsInfoLayout = finder.castView(finder.findRequiredView(source, R.id.take_ticket_goods_info_layout, "field 'takeTicketGoodsInfoLayout'"), R.id.take_ticket_goods_info_layout, "field 'takeTicketGoodsInfoLayout'");
    // Becomes the activity's ViewPager field. Nothing in this binder sets its adapter or page
    // listener.
    target.viewpagerCode = finder.castView(finder.findRequiredView(source, R.id.viewpager_code, "field 'viewpagerCode'"), R.id.viewpager_code, "field 'viewpagerCode'");
    target.layoutBottomCircle = finder.castView(finder.findRequiredView(source, R.id.layout_bottom_circle, "field 'layoutBottomCircle'"), R.id.layout_bottom_circle, "field 'layoutBottomCircle'");
    target.layoutCodeInfo = finder.castView(finder.findRequiredView(source, R.id.layout_code_info, "field 'layoutCodeInfo'"), R.id.layout_code_info, "field 'layoutCodeInfo'");
    target.icCloseDialog = finder.castView(finder.findRequiredView(source, R.id.ic_close_dialog, "field 'icCloseDialog'"), R.id.ic_close_dialog, "field 'icCloseDialog'");
    // From here on, one lookup serves both the field and its click listener, so each of these
    // views is searched for only once.
    view = finder.findRequiredView(source, R.id.take_ticket_btn_close, "field 'btnClose' and method 'onClickCloseTipsBtn'");
    target.btnClose = finder.castView(view, R.id.take_ticket_btn_close, "field 'btnClose'");
    // The listener gets this binder and the target. A click on the close-tips button is meant to
    // reach onClickCloseTipsBtn on the activity.
    view.setOnClickListener(new ShowOrderCloseTipsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.take_ticket_btn_get_later, "field 'btnGetLater' and method 'onClickGetLaterBtn'");
    target.btnGetLater = finder.castView(view, R.id.take_ticket_btn_get_later, "field 'btnGetLater'");
    // Paired with the get-later button, whose handler is onClickGetLaterBtn.
    view.setOnClickListener(new ShowOrderGetLaterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.take_ticket_iv_close, "field 'ivClose' and method 'onClickCloseBtn'");
    target.ivClose = finder.castView(view, R.id.take_ticket_iv_close, "field 'ivClose'");
    // The close icon is an IconfontTextView rather than an ImageView, and castView checks that
    // type before the listener is attached.
    view.setOnClickListener(new ShowOrderCloseClickListener(this, target));
  }

  /**
   * Clears every field that bind set, in the same order. The click listeners stay on the views
   * until those views are released.
   */
  @Override
  public void unbind(T target) {
    target.takeTicketTvTitle = null;
    target.takeTicketFilmName = null;
    target.takeTicketFilmNumber = null;
    target.takeTicketCinemaHall = null;
    target.takeTicketPlayTime = null;
    target.takeTicketFilmStyle = null;
    target.takeTicketFilmPicture = null;
    target.takeTicketFilmInfoLayout = null;
    target.takeTicketGoodsName = null;
    target.takeTicketGoodsNumber = null;
    target.takeTicketGoods2Name = null;
    target.takeTicketGoods2Number = null;
    target.takeTicketGoodsMoreTips = null;
    target.takeTicketGoodsTotalTips = null;
    target.takeTicketGoodsPicture = null;
    target.takeTicketGoodsInfoLayout = null;
    target.viewpagerCode = null;
    target.layoutBottomCircle = null;
    target.layoutCodeInfo = null;
    target.icCloseDialog = null;
    // The three views with listeners are cleared like the rest, but their listeners are not
    // removed here.
    target.btnClose = null;
    target.btnGetLater = null;
    target.ivClose = null;
  }
}

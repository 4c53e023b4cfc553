/*
 * Attaches the fourteen views of a district cinema row to its holder and wires the catalog
 * header's click handling. bind looks up each id in the source view, failing if one is missing,
 * casts it to the field's type and stores it. unbind nulls every field that bind set, so the two
 * methods must list the same fields.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class CinemaListWithDistrictAdapter$ViewHolder$$ViewBinder<T extends CinemaListWithDistrictAdapter.ViewHolder>
	implements ButterKnife.ViewBinder<T> {

	public CinemaListWithDistrictAdapter$ViewHolder$$ViewBinder() {
		
	}

	/**
	 * The same local view is reused for each lookup, so any per-view setup, such as the click
	 * listener, has to happen before the next lookup overwrites it.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.tv_cinema_name_version, "field 'tvCinemaNameVersion'");
		target.tvCinemaNameVersion = finder.castView(view, R.id.tv_cinema_name_version, "field 'tvCinemaNameVersion'");
		view = finder.findRequiredView(source, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
		target.tvCinemaAddress = finder.castView(view, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
		view = finder.findRequiredView(source, R.id.tv_good_flag, "field 'tvGoodFlag'");
		target.tvGoodFlag = finder.castView(view, R.id.tv_good_flag, "field 'tvGoodFlag'");
		view = finder.findRequiredView(source, R.id.tv_refund_flag, "field 'tvRefundFlag'");
		target.tvRefundFlag = finder.castView(view, R.id.tv_refund_flag, "field 'tvRefundFlag'");
		view = finder.findRequiredView(source, R.id.tv_activity_tag, "field 'tvActivityTag'");
		target.tvActivityTag = finder.castView(view, R.id.tv_activity_tag, "field 'tvActivityTag'");
		view = finder.findRequiredView(source, R.id.layout_cinema_info, "field 'layoutCinemaInfo'");
		target.layoutCinemaInfo = finder.castView(view, R.id.layout_cinema_info, "field 'layoutCinemaInfo'");
		view = finder.findRequiredView(source, R.id.tv_cinema_distance, "field 'tvCinemaDistance'");
		target.tvCinemaDistance = finder.castView(view, R.id.tv_cinema_distance, "field 'tvCinemaDistance'");
		view = finder.findRequiredView(source, R.id.layout_distance, "field 'layoutDistance'");
		target.layoutDistance = finder.castView(view, R.id.layout_distance, "field 'layoutDistance'");
		view = finder.findRequiredView(source, R.id.ic_favourate, "field 'icFavourate'");
		target.icFavourate = finder.castView(view, R.id.ic_favourate, "field 'icFavourate'");
		// The lookup message names both the layoutCatalog field and the onClickCatalog method, so
		// a missing catalog view reports both in one error.
		view = finder.findRequiredView(source, R.id.layout_catalog, "field 'layoutCatalog' and method 'onClickCatalog'");
		target.layoutCatalog = finder.castView(view, R.id.layout_catalog, "field 'layoutCatalog'");
		// The listener is attached right after the cast, while view still refers to the catalog
		// layout. It receives both this binder and the target holder.
		view.setOnClickListener(new CinemaCatalogClickListener(this, target));
		view = finder.findRequiredView(source, R.id.layout_cinema, "field 'layoutCinema'");
		target.layoutCinema = finder.castView(view, R.id.layout_cinema, "field 'layoutCinema'");
		view = finder.findRequiredView(source, R.id.tv_catalog, "field 'tvCatalog'");
		target.tvCatalog = finder.castView(view, R.id.tv_catalog, "field 'tvCatalog'");
		view = finder.findRequiredView(source, R.id.view_hall_type, "field 'hallTypeView'");
		target.hallTypeView = finder.castView(view, R.id.view_hall_type, "field 'hallTypeView'");
		// The divider field is typed as a plain View, so it is assigned directly without castView.
		view = finder.findRequiredView(source, R.id.v_divider, "field 'divider'");
		target.divider = view;
	}

	/**
	 * Clears exactly the fields set in bind so the holder no longer references the row's views.
	 */
	@Override public void unbind(T target) {

		target.tvCinemaNameVersion = null;
		target.tvCinemaAddress = null;
		target.tvGoodFlag = null;
		target.tvRefundFlag = null;
		target.tvActivityTag = null;
		target.layoutCinemaInfo = null;
		target.tvCinemaDistance = null;
		target.layoutDistance = null;
		target.icFavourate = null;
		target.layoutCatalog = null;
		target.layoutCinema = null;
		target.tvCatalog = null;
		target.hallTypeView = null;
		target.divider = null;
	}
	
}

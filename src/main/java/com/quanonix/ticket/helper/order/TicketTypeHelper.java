/*
 * Queries ticket prices for a show, optionally for a member card number, through
 * OrderService.qryPrice on a background task and hands the MemberPrice to the callback's
 * onComplete. The callback also gets onPrevious before the query and onCancelled on cancellation,
 * and may be null. getInstance keeps one shared instance, bound to the first Activity passed,
 * until clear resets it.
 */
package com.quanonix.ticket.helper.order;

import android.app.Activity;

import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.MemberPrice;
import com.quanonix.ticket.service.OrderService;
import com.quanonix.ticket.util.AsyncTaskEx;

public class TicketTypeHelper{
	
	private static TicketTypeHelper instance;
	private Activity _context;
	
	public static TicketTypeHelper getInstance(Activity context) {
		if (instance == null) {
			instance = new TicketTypeHelper(context);
		}
		return instance;
	}
	
	public TicketTypeHelper(Activity context){
		_context = context;
	}
	
	public static void clear() {
		instance = null;
	}
	
	public void loadTicketType(final String cinemaLinkId, final String cinemaId, final String showDate,
			final String showFilmId, final String showTime, final String showHallId, 
			final String selectSectionId, final String showThroughFlag, final String orderCardNum,
			final ServiceCallback callback){
		
		new AsyncTaskEx<Void, Void, MemberPrice>(_context,false) {
			
			@Override
			protected void onPreExecute() {
				if(callback != null) {
					callback.onPrevious();
				}
			}
			
			@Override
			protected MemberPrice doInBackground(Void... params) throws Exception {
				// The nine arguments are forwarded unchanged and in the same order.
				return OrderService.qryPrice(cinemaLinkId,cinemaId,showDate,showFilmId,
						showTime,showHallId,selectSectionId,showThroughFlag,orderCardNum);
			}

			@Override
			protected void onCancelled(Exception e) {
				if(callback != null) {
					callback.onCancelled(e);
				}
			}

			@Override
			protected void onPostExecute(MemberPrice result) {
				if(callback != null) {
					callback.onComplete(result);
				}
			}
			
		}.execute();
	}
}

/*
 * Supplies the cinema screens through a single shared instance. Two async loaders report each
 * phase to a caller's Handler using the GET* codes: prepare, cancel, and post. The cinema search
 * delivers its list in msg.obj, while the favourites load stores its result in SessionManager
 * instead. markFavouriteCinema flags cinemas whose id matches a favourite. filterCinema reads
 * those flags, so it should run after marking. filterCinema then splits the list into a favourites
 * group and a "nearest" group ordered by distance.
 */
package com.quanonix.ticket.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.ClassificationCinema;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.service.UserService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;

import java.util.ArrayList;
import java.util.List;

public class CinemaExHelper {

	public static final int GETCINEMABYLOCATION_PREPARE = 1001;		
	public static final int GETCINEMABYLOCATION_CANCEL = 1002;		
	public static final int GETCINEMABYLOCATION_ONPOST = 1003;		
	public static final int GETFAVOURITECINEMA_PREPARE = 1051;	
	public static final int GETFAVOURITECINEMA_CANCEL = 1052;	
	public static final int GETFAVOURITECINEMA_ONPOST = 1053;	
	
	private CinemaExHelper(){
		
	}
	
	private static class CinemaExHelperHolder
	{
		/**
		 * The holder class defers creating the instance until getInstance first touches it, and
		 * class loading makes that creation happen once.
		 */
		private static CinemaExHelper Instance = new CinemaExHelper();
	}
	
	public static CinemaExHelper getInstance()
	{
		return CinemaExHelperHolder.Instance;
	}

	/**
	 * 获取搜索影院服务器影院
	 */
	public void getCinemaByLocation(final String locationName,final Handler handler,Activity activity)
	{
		// The overridden hooks send PREPARE before the query, CANCEL on cancellation, and ONPOST
		// with the result list in msg.obj.
		new AsyncTaskEx<Void, Void, List<Cinema>>(activity, false) {

			@Override
			protected List<Cinema> doInBackground(Void... arg0) throws Exception {

				return CinemaService.qrySearchSimpleCinema(locationName);
			}

			@Override
			protected void onPreExecute()
			{
				handler.sendEmptyMessage(GETCINEMABYLOCATION_PREPARE);
			}

			@Override
			protected void onCancelled(Exception exception)
			{
				handler.sendEmptyMessage(GETCINEMABYLOCATION_CANCEL);
				super.onCancelled(exception);
			}

			@Override
			protected void onPostExecute(List<Cinema> listCinema)
			{
				Message msg = new Message();
				msg.what = GETCINEMABYLOCATION_ONPOST;
				msg.obj = listCinema;
				handler.sendMessage(msg);
			}

		}.execute();
	}

	/**
	 * 对影院进行过滤筛选，放入页面相应的分类
	 */
	public List<ClassificationCinema> filterCinema(List<Cinema> listCinema)
	{ 
		List<ClassificationCinema> listClassificationCinema = new ArrayList<ClassificationCinema>();

		final ClassificationCinema alwaysCinemas = new ClassificationCinema("常去影院");
		final ClassificationCinema nearestCinemas = new ClassificationCinema("离我最近");

		final List<Cinema> alwaysCinemaslist = new ArrayList<Cinema>();
		final List<Cinema> nearestCinemaslist = new ArrayList<Cinema>();
		final List<Cinema> noDistanceCinemalist = new ArrayList<Cinema>();

		for (Cinema cinema : listCinema)
		{
			// 获取影院到用户的距离
			if (cinema.getDistance() == null) {
				if (cinema.getLatitude() != null
						&& cinema.getLongitude() != null) {
					if (SessionManager.getUserLocation() != null) {
						// 获取影院到用户之间的距离
						if (SessionManager.getUserLocation().getLocationLat() != null
								&& SessionManager.getUserLocation()
										.getLocationLon() != null) { 
							cinema.setDistance(AndroidUtil.distanceSimplifyMore(cinema.getLatitude(), cinema.getLongitude(), SessionManager.getUserLocation().getLocationLat(), SessionManager.getUserLocation().getLocationLon()));
						}
					}
				}
			}

			// Favourites go only into the favourites group and never appear among the nearest.
			if (cinema.getFavourite())
			{
				alwaysCinemaslist.add(cinema);
				continue;
			}

			// 根据影院到地点的距离插入排序，无距离信息的放在最后面
			if (cinema.getDistance() == null) {
				noDistanceCinemalist.add(cinema);
				continue;
			} 

			// Insertion sort: each cinema goes before the first entry with a strictly larger
			// distance, so equal distances keep input order, e.g. distances 3, 1, 3 end up as 1, 3
			// (first), 3 (second).
			boolean contain = false;
			for (int i = 0; i < nearestCinemaslist.size(); i++)
			{
				if (cinema.getDistance() < nearestCinemaslist.get(i).getDistance())
				{
					contain = true;
					nearestCinemaslist.add(i, cinema);
					break;
				}
			}

			if (!contain) {
				nearestCinemaslist.add(cinema);
			}

		}

		// Cinemas with no distance are appended after the sorted ones, in their original order.
		nearestCinemaslist.addAll(noDistanceCinemalist);

		alwaysCinemas.setListCinema(alwaysCinemaslist);
		nearestCinemas.setListCinema(nearestCinemaslist);
		// The favourites group is added only when non-empty, while the nearest group is always
		// added, so the result has one or two entries.
		if (!alwaysCinemas.getListCinema().isEmpty()) {
			listClassificationCinema.add(alwaysCinemas);
		}

		listClassificationCinema.add(nearestCinemas);

		return listClassificationCinema;
	}

	
    /**
     * 获取收藏影院
     */
    public void getFavouriteCinema(Activity activity,final Handler handler)
    {  
        new AsyncTaskEx<Void, Void, List<Cinema>>(activity,false){

            @Override
            protected void onPreExecute()
            {
                handler.sendEmptyMessage(GETFAVOURITECINEMA_PREPARE);
            }

            @Override 
            protected void onCancelled(Exception exception)
            { 
                super.onCancelled(exception);
                handler.sendEmptyMessage(GETFAVOURITECINEMA_CANCEL);
            }

            @Override
            protected List<Cinema> doInBackground(Void... arg0) throws Exception
            {
                // Needs a logged-in user; getLoginUser must not be null when this runs.
                return UserService.phoneUserFavoriteCinema(SessionManager
                        .getLoginUser().getUserName(), "10");
            }  

            @Override
            protected void onPostExecute(List<Cinema> result)
            {
                super.onPostExecute(result);
                // The list is saved in the session before ONPOST is sent, so the handler must read
                // it from SessionManager; the message carries no object.
                SessionManager.setListFavouriate(result);
                handler.sendEmptyMessage(GETFAVOURITECINEMA_ONPOST);
            }

        }.execute();
    }
    
    /**
     * 标记收藏影院
     */
    public List<Cinema> markFavouriteCinema(List<Cinema> listCinema,List<Cinema> listFavourite){
		
    	// With no favourites the same list instance is returned untouched.
    	if(listFavourite==null||listFavourite.isEmpty()){
			return listCinema;
		} 
		for (Cinema favouriteCinema : listFavourite) {
			for (Cinema cinema : listCinema) {
				// Matches by id with equals, so ids must be non-null; flags are only set to true,
				// never cleared.
				if (cinema.getId().equals(favouriteCinema.getId())) {
					cinema.setFavourite(true);
				}
			}
		}

    	return listCinema;
	}

}

/*
 * Holds process-wide session state in static fields: the logged-in user, location, card user,
 * member cards and favourite cinemas, plus the shared appConfig and refresh callback. Login and
 * logout also write to SharedPreferencesService, while the other fields live only in memory. None
 * of the accessors synchronise.
 */
package com.quanonix.ticket;

import android.app.Activity;

import com.quanonix.ticket.interfacer.RefreshFavouriteCinema;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Config;
import com.quanonix.ticket.model.LocationObject;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.persistence.SharedPreferencesService;

import java.util.List;

public class SessionManager {
	
	private static User loginUser = null;
	private static LocationObject userLocation = null;
	private static String cardUser = null;
	private static UserCards usercards = null;
	private static List<Cinema> listFavouriate = null;
	
	public static RefreshFavouriteCinema refreshFavourite = null;
	
	/**
	 * Activities read this directly. AccomplishPayActivity.initTips dereferences it without a null
	 * check, so it has to be set before such screens open.
	 */
	public static Config appConfig = null;
	
	
	/**
	 * A null user is ignored, so neither the in-memory session nor the stored preferences change.
	 */
	public static void userLogin(Activity activity,User argUser){
		if(argUser!=null){
			SessionManager.loginUser = argUser;
			SharedPreferencesService.saveUser(activity,argUser);
		}
	}
	
	/**
	 * Only loginUser is reset here. cardUser, usercards and the favourites list keep their values,
	 * and on the stored side only clearUserPassword is called.
	 */
	public static void userLogout(Activity activity){
		SessionManager.loginUser = null;
		SharedPreferencesService.clearUserPassword(activity);
	}
	
	public static User getLoginUser(){
		return SessionManager.loginUser;
	}
	
	public static LocationObject getUserLocation() {
		return userLocation;
	}
	
	public static void setUserLocation(LocationObject argLocation) {
		SessionManager.userLocation= argLocation;
	}

	public static String getCardUser() {
		return cardUser;
	}

	public static void setCardUser(String cardUser) {
		SessionManager.cardUser = cardUser;
	}

	public static UserCards getUsercards() {
		return usercards;
	}

	public static void setUsercards(UserCards usercards) {
		SessionManager.usercards = usercards;
	}

	public static List<Cinema> getListFavouriate() {
		return listFavouriate;
	}

	public static void setListFavouriate(List<Cinema> listFavouriate) {
		SessionManager.listFavouriate = listFavouriate;
	}
	
}

/*
 * City entry that holds its own public fields instead of a CityMo, used for the locating
 * placeholder; each getter is overridden to read these fields.
 */
package com.quanonix.ticket.app.presenter.vModel;

public class LocatingCity extends CityItem{
	public String cityName ;
	public String cityCode ;
	public String alphabet ;
	public String firstLetter ;

	@Override
	public String getCityCode(){
		return cityCode;
	}

	@Override
	public String getCityName(){
		return cityName;
	}

	@Override
	public String getAlphabet(){
		return alphabet;
	}

	@Override
	public String getFirstLetter(){
		return firstLetter;
	}
}

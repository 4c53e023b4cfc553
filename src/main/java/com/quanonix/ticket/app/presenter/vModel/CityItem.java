/*
 * Wraps a CityMo and exposes its code, name, alphabet and first letter, plus caller-set flags for
 * hot and selected state.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CityMo;

public class CityItem {
	public boolean hot = false;
	public boolean selected = false;

	private CityMo cityMo;
	/**
	 * Leaves cityMo null, so the base getters would throw; LocatingCity overrides all four to
	 * avoid this.
	 */
	public CityItem (){

	}
	public CityItem(CityMo cityMo){
		this.cityMo = cityMo;
	}

	public String getCityCode(){
		return cityMo.cityCode;
	}

	public String getCityName(){
		return cityMo.cityName;
	}

	public String getAlphabet(){
		return cityMo.alphabet;
	}

	public String getFirstLetter(){
		return cityMo.firstLetter;
	}
}

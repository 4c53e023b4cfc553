/*
 * Turns a CitiesMo into the lists a city picker needs. The constructor keeps only complete cities
 * and hot cities, then builds cityList: a locating placeholder first, then the hot cities, then
 * all cities sorted by alphabet. The order of the constructor calls matters, because buildCityList
 * reads hotCities and so needs parseHotCities to run before it.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListVo {
	public List<CityItem> hotCities = new ArrayList<CityItem>();
	public List<CityItem> cities = new ArrayList<>();
	public List<String> cityNames = new ArrayList<String>();
	public List<String> hotCityNames = new ArrayList<String>();
	/**
	 * Combined display list; a city present in both source lists appears twice, once in the hot
	 * section and once in the sorted section.
	 */
	public List<CityItem> cityList = new ArrayList<>();
	private CitiesMo citiesMo;
	public CityListVo(CitiesMo citiesMo){
		this.citiesMo = citiesMo;
		parseCities(citiesMo.cities);
		parseHotCities(citiesMo.hotCities);
		buildCityList();
	}

	private void parseCities(List<CityMo> cities){
		if(!AppUtil.getInstance().isEmpty2(cities)){
			for (CityMo cityMo : cities) {
				if(!AppUtil.getInstance().isEmpty2(cityMo)){
					CityItem cityItem = new CityItem(cityMo);
					// Items missing any of the four fields are skipped, so every stored item has
					// an alphabet, code, name and first letter.
					if(AppUtil.getInstance().isEmpty2(cityItem.getAlphabet())
							|| AppUtil.getInstance().isEmpty2(cityItem.getCityCode())
							|| AppUtil.getInstance().isEmpty2(cityItem.getCityName())
							|| AppUtil.getInstance().isEmpty2(cityItem.getFirstLetter()))
						continue;
					this.cities.add(cityItem);
				}
			}
		}
	}

	private void buildCityList(){
		cityList.clear();
		LocatingCity locatingCity = new LocatingCity();
		// Placeholder entry whose name comes from a string resource; it has no code or alphabet
		// and starts selected.
		locatingCity.cityName = TicketBaseApplication.getInstance().getText(R.string.location_ing).toString();
		locatingCity.selected = true;
		cityList.add(locatingCity);
		cityList.addAll(hotCities);
		// sortByAlphabet sorts this.cities in place, so the cityNames loop below also runs in
		// alphabetical order.
		cityList.addAll(sortByAlphabet(this.cities));
		for (int i = 0; i < cities.size(); i++) {
			cityNames.add(cities.get(i).getCityName());
		}

	}

	private void parseHotCities(List<CityMo> hotCities){
		if(!AppUtil.getInstance().isEmpty2(hotCities)){
			for (CityMo cityMo : hotCities) {
				if(!AppUtil.getInstance().isEmpty2(cityMo)){
					CityItem cityItem = new CityItem(cityMo);
					if(AppUtil.getInstance().isEmpty2(cityItem.getAlphabet())
							|| AppUtil.getInstance().isEmpty2(cityItem.getCityCode())
							|| AppUtil.getInstance().isEmpty2(cityItem.getCityName())
							|| AppUtil.getInstance().isEmpty2(cityItem.getFirstLetter()))
						continue;

					this.hotCities.add(cityItem);
					hotCityNames.add(cityItem.getCityName());
					// The flag is set after the add, but the list holds this same object, so the
					// list entry sees it.
					cityItem.hot = true;
				}
			}
		}
	}

	public  List<CityItem> sortByAlphabet(List<CityItem> lstCities){
		// Sorts the passed list in place and returns it; Collections.sort is stable, so items with
		// equal alphabets keep their input order.
		Collections.sort(lstCities, new CityAlphabetComparator());
		return lstCities;
	}
}

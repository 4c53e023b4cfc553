/*
 * Orders CityItem objects by comparing their alphabet strings, used when sorting city lists.
 */
package com.quanonix.ticket.app.presenter.vModel;

import java.util.Comparator;

class CityAlphabetComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments are cast, so anything other than a CityItem throws ClassCastException.
		return compareAlphabet((CityItem)o1,(CityItem)o2);
	}

	public int compareAlphabet(CityItem cityItem1,CityItem cityItem2){
		return cityItem1.getAlphabet().compareTo(cityItem2.getAlphabet());
	}

}

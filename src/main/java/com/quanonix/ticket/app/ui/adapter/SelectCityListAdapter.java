/*
 * Extends the search list adapter with a tick for the chosen city and a SectionIndexer built from
 * each row's section label. getSections rebuilds the label list by scanning every row, and the
 * other two index methods read that cached list. getSections must therefore run after each data
 * change before positions and sections can be mapped.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CityItem;
import com.quanonix.ticket.app.presenter.vModel.LocatingCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The full city list (the located city, the hot cities, then all cities by alphabet): the search
 * result rows, with the chosen city ticked and an index of sections for the list's side bar.
 */
public class SelectCityListAdapter extends SearchCityListAdapter implements SectionIndexer {
    private final Activity activity;
    /**
     * Section labels in first-seen order, rebuilt by getSections and empty until it is first
     * called.
     */
    private final List<String> sections = new ArrayList<String>();

    public SelectCityListAdapter(Activity activity, List<CityItem> cities) {
        super(activity, cities);
        this.activity = activity;
    }

    /**
     * Same effect as setData; both hand the list to setCities.
     */
    public void setCityList(List<CityItem> cities) {
        setCities(cities);
    }

    public void setData(List<CityItem> cities) {
        setCities(cities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent builds or recycles the row and this only sets the tick. The empty string on
        // unselected rows clears a tick left over from a recycled row.
        View view = super.getView(position, convertView, parent);
        ((ViewHolder) view.getTag()).tvSelect.setText(((CityItem) getItem(position)).selected ? activity.getString(R.string.iconf_wancheng) : "");
        return view;
    }

    /**
     * Checks the locating city first, then hot, then the upper-cased first letter, so a city that
     * is both the LocatingCity and hot gets the locating label.
     */
    private String sectionOf(int position) {
        CityItem city = (CityItem) getItem(position);
        if (city instanceof LocatingCity) {
            return activity.getString(R.string.city_index_locating);
        }
        if (city.hot) {
            return activity.getString(R.string.city_index_hot);
        }
        // A null first letter falls back to "#".
        return city.getFirstLetter() == null ? "#" : city.getFirstLetter().toUpperCase();
    }

    @Override
    public Object[] getSections() {
        // Keeps each label once, in the order it is first met; rows labelled A, A, B give [A, B].
        sections.clear();
        for (int i = 0; i < getCount(); i++) {
            String section = sectionOf(i);
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An index outside the cached list gives position 0, which also covers calls made before
        // getSections.
        if (sectionIndex < 0 || sectionIndex >= sections.size()) {
            return 0;
        }
        // Returns the first row whose label matches; section 1 of [A, B] over rows A, A, B gives
        // row 2.
        for (int i = 0; i < getCount(); i++) {
            if (sectionOf(i).equals(sections.get(sectionIndex))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // indexOf gives -1 for a label missing from the cache, such as before getSections runs,
        // and Math.max turns that into section 0.
        return Math.max(0, sections.indexOf(sectionOf(position)));
    }
}

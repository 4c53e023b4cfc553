/*
 * Lists city search results, showing each CityItem's name in a recycled row. The list is held by
 * reference, and setCities swaps it and calls notifyDataSetChanged so the list redraws. A null
 * list yields no rows.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CityItem;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class SearchCityListAdapter extends BaseAdapter{
    private Activity activity;
    private LayoutInflater inflater;
    private List<CityItem> cities;

    public SearchCityListAdapter(Activity activity, List<CityItem> cities) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.cities = cities;
    }

    /**
     * Replaces the list and redraws at once; passing null empties the view because getCount then
     * reports zero.
     */
    public void setCities(List<CityItem> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set.
        return cities != null ? cities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Rows are inflated once and their holder is kept in the tag; only the city name is
            // rebound on each call.
            convertView = inflater.inflate(R.layout.listitem_search_city, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tvCityName.setText(cities.get(position).getCityName());
        return convertView;
    }

    /**
     * Holds the name and select views of one row, bound by ButterKnife; getView sets only the
     * name.
     */
    static class ViewHolder {
        @Bind(R.id.tv_city_name)
        TextView tvCityName;
        @Bind(R.id.tv_select)
        IconfontTextView tvSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

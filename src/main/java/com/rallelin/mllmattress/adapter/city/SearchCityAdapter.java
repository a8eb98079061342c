/*
 * Shows search results as one text row per city, naming each by getN(); setCities replaces the
 * adapter's private copy of the results and refreshes the view.
 */
package com.rallelin.mllmattress.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.CityListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchCityAdapter extends BaseAdapter {
    /**
     * Held as Object, but getView casts every element to CityListBean.City, so only City objects
     * may be passed in.
     */
    private List<Object> cities = new ArrayList<>();
    private Context context;

    public SearchCityAdapter(Context context, List<Object> cities) {
        this.context = context;
        // cities must be non-null; its elements are copied, so later changes to the caller's list
        // are not seen.
        this.cities.addAll(cities);
    }

    public void setCities(List<Object> cities) {
        // A null list is ignored and no refresh happens.
        if (cities != null) {
            this.cities.clear();
            this.cities.addAll(cities);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchCityViewHolder holder;
        if (convertView == null) {
            holder = new SearchCityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mll_item_text_search_city, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (SearchCityViewHolder) convertView.getTag();
        }

        final CityListBean.City city = (CityListBean.City) cities.get(position);
        holder.textView.setText(city.getN());
        return convertView;
    }

    class SearchCityViewHolder {
        private TextView textView;
    }
}

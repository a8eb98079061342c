/*
 * Shows hot cities as text cells from a private copy of the list, each cell with the hot-city
 * background and the bean's getN() text; setHotCities swaps the copy and refreshes the view.
 */
package com.rallelin.mllmattress.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.HotCityListBean;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends BaseAdapter {
    private List<HotCityListBean> hotCities = new ArrayList<>();
    private Context context;

    public HotCityAdapter(Context context, List<HotCityListBean> hots) {
        this.context = context;
        // hots must be non-null. Its elements are copied, so later changes to the caller's list
        // are not seen until setHotCities is called.
        this.hotCities.addAll(hots);
    }

    public void setHotCities(List<HotCityListBean> hotCities) {
        // A null list is ignored and no refresh happens.
        if (hotCities != null) {
            this.hotCities.clear();
            this.hotCities.addAll(hotCities);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return hotCities.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        if (convertView == null) {
            holder = new HotCityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_hot_city, null);
            holder.textView = (TextView) convertView.findViewById(R.id.id_grid_item_text);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }

        final HotCityListBean hot = hotCities.get(position);
        // The background is set on every bind, not only when the cell is inflated, so recycled
        // cells get it too.
        holder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_hot_city_choose));
        holder.textView.setText(hot.getN());

        return convertView;
    }

    class HotCityViewHolder {
        private TextView textView;
    }
}

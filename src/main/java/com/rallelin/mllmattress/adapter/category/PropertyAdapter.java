/*
 * Grid adapter that draws one group's options, each cell either a brand logo image or a checkable
 * text label. Each cell reads its check state straight from the CoreListBean objects passed in.
 * Code that edits those beans and calls notifyDataSetChanged sees the change drawn here.
 */
package com.rallelin.mllmattress.adapter.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.PropertyListBean;

import java.io.Serializable;
import java.util.List;

public class PropertyAdapter extends BaseAdapter implements Serializable {

    /**
     * Held by reference; CategoryAdapter's click listener edits this same list.
     */
    private List<PropertyListBean.CoreListBean> coreListBeans;
    private Context context;
    private BitmapUtils bitmapUtils;


    public PropertyAdapter(Context context,List<PropertyListBean.CoreListBean> coreListBeans) {
        this.context = context;
        this.coreListBeans = coreListBeans;
        // One BitmapUtils instance per adapter loads the logo images into cells.
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; unlike CategoryAdapter.getCount there is no null check.
        return coreListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PropertyViewHolder holder= null;

        if (convertView == null) {
            LayoutInflater inflater= (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            holder=new PropertyViewHolder();
            convertView=inflater.inflate(R.layout.property_list_item,null);
            holder.textView = (CheckedTextView) convertView.findViewById(R.id.grid_item_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_iamge);
            convertView.setTag(holder);
        }else {
            holder= (PropertyViewHolder) convertView.getTag();
        }




        PropertyListBean.CoreListBean bean = coreListBeans.get(position);

        String brand_logo = bean.getBrand_logo();
        // A non-empty brand_logo switches the cell to image mode and loads the logo from the image
        // host with the logo path appended; both branches set both visibilities, since a recycled
        // cell may have been in the other mode.
        if (!TextUtils.isEmpty(brand_logo)){
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            bitmapUtils.display(holder.imageView, "http://image.shop.example/" + brand_logo);
            // A checked logo gets the bg_corlor background as its selection mark, an unchecked one
            // plain white.
            if (bean.isCheck()){
                holder.imageView.setBackgroundResource(R.drawable.bg_corlor);
            }else{
                holder.imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }else{
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(bean.getName());
            // For text cells the CheckedTextView's checked state carries the selection.
            holder.textView.setChecked(bean.isCheck());
        }

        return convertView;
    }

    private static class PropertyViewHolder {
        CheckedTextView textView;
        ImageView imageView;
    }
}

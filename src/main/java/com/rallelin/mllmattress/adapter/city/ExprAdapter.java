/*
 * Lists ExprBean entries, showing each one's name, address and first image. It highlights the
 * current entry and, when the located city matches the saved city name, shows its distance.
 * setExprs replaces the list and setCurrentExpr changes the highlighted name and whether details
 * are drawn, and both refresh the view. getView binds a row and attaches an ExprGpsClickListener
 * and an ExprChatClickListener, which call the ExprActionListener given to setListener when
 * tapped.
 */
package com.rallelin.mllmattress.adapter.city;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;
import com.rallelin.mllmattress.util.DistanceUtils;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ExprAdapter extends BaseAdapter {
    /**
     * Starts empty and is only filled by copying in setExprs, so it is not null.
     */
    List<ExprBean> exprs = new ArrayList<ExprBean>();
    Context context;
    ExprActionListener listener;
    /**
     * Name of the entry to highlight; an empty string highlights the first row instead.
     */
    private String currentExprName;
    /**
     * When false, getView leaves the address, name and image views as they were last bound.
     */
    private boolean showDetails = true;

    class ExprViewHolder {
        private SimpleDraweeView image;
        private TextView addressText, distanceText, nameText;
        private LinearLayout gpsLayout, chatLayout;
        private ImageView locationIcon;
        private View nearItem;
    }

    public ExprAdapter(Context context, String currentExprName) {
        this.context = context;
        this.currentExprName = currentExprName;
    }

    /**
     * The click listeners read this field at tap time, so it may be set after rows are bound but
     * must be set before any tap.
     */
    public void setListener(ExprActionListener listener) {
        this.listener = listener;
    }

    public void setExprs(List<ExprBean> exprs) {
        // A null argument leaves the list unchanged, but the view is still refreshed.
        if (this.exprs != null && exprs != null) {
            this.exprs.clear();
            this.exprs.addAll(exprs);
        }
        notifyDataSetChanged();
    }

    public void setCurrentExpr(String currentExprName, boolean showDetails) {
        // A null name is ignored along with showDetails, and no refresh happens.
        if (currentExprName != null) {
            this.currentExprName = currentExprName;
            this.showDetails = showDetails;
            notifyDataSetChanged();
        }
    }

    public interface ExprActionListener {
        void onGpsClick(ExprBean expr);

        void onChatClick(ExprBean expr);
    }

    @Override
    public int getCount() {
        return exprs.size();
    }

    @Override
    public Object getItem(int position) {
        return exprs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExprViewHolder holder;
        if (convertView == null) {
            holder = new ExprViewHolder();
            // Inflated without a parent, so the root layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_pexr, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.expr_icon_image);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_location_detail);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_location);
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.iv_location);
            holder.gpsLayout = (LinearLayout) convertView.findViewById(R.id.list_expr_gps);
            holder.chatLayout = (LinearLayout) convertView.findViewById(R.id.list_expr_chat);
            holder.nearItem = convertView.findViewById(R.id.near_item);

            convertView.setTag(holder);
        } else {
            holder = (ExprViewHolder) convertView.getTag();
        }
        final ExprBean expr = exprs.get(position);

        if (showDetails) {
            holder.addressText.setText("地址: " + expr.getAddr());

            holder.nameText.setText(expr.getExpr_name());
            holder.image.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(context, R.drawable.iv_expr_head));
            if (expr.getExpr_img() != null && !("").equals(expr.getExpr_img())) {
                // The field may hold several paths joined by '|'; the first one is shown.
                try {
                    FrescoManager.setImageUri(holder.image, "http://image.example/" + expr.getExpr_img().split("\\|")[0]);
                } catch (OutOfMemoryError e) {
                    Fresco.getImagePipeline().clearMemoryCaches();
                    FrescoManager.setImageUri(holder.image, "http://image.example/" + expr.getExpr_img().split("\\|")[0]);
                }
            }
        }
        // New listeners are made on each bind so a recycled row acts on its current entry.
        holder.gpsLayout.setOnClickListener(new ExprGpsClickListener(this, expr));
        holder.chatLayout.setOnClickListener(new ExprChatClickListener(this, expr));

        // With currentExprName "", row 0 is highlighted; with a name, every row whose
        // getExpr_name() equals it is highlighted.
        if (TextUtils.equals(currentExprName, expr.getExpr_name()) || ("".equals(currentExprName) && position == 0)) {
            holder.nearItem.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else {
            // setBackground exists from API 16; older devices take the resource id instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.nearItem.setBackground(context.getResources().getDrawable(R.drawable.bg_expr_choose));
            } else {
                holder.nearItem.setBackgroundResource(R.drawable.bg_expr_choose);
            }
        }

        // Distance is shown only when the app has a location whose city is non-empty and equals
        // the "cityName" preference; otherwise both distance views are hidden.
        if (MApplication.location != null && !TextUtils.isEmpty(MApplication.location.getCity()) &&
                MApplication.location.getCity().equals(PreferenceUtils.getStringData(context, "cityName", null))) {
            double distanceKm = DistanceUtils.distanceToBeanKm(MApplication.location, expr);
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.locationIcon.setVisibility(View.VISIBLE);
            // The raw double is appended, so 2.5 gives "2.5km".
            holder.distanceText.setText(distanceKm + "km");
            holder.locationIcon.setImageResource(R.drawable.home_page_icon_coordinate);
        } else {
            holder.distanceText.setVisibility(View.GONE);
            holder.locationIcon.setVisibility(View.GONE);
        }

        return convertView;
    }


}

/*
 * Binds review entries to rows showing an avatar chosen by level, name, date, text, one to five
 * stars and a horizontal strip of the review's pictures. getView reuses a holder kept in the view
 * tag, sizes the picture strip from the screen width, then fills each part from the comment at
 * that position. For the strip it creates a BrandProductAdapter fed with the pictures' small URLs
 * and a CommentImageClickListener holding the large URLs, which opens the image viewer at the
 * tapped index. Subclasses must supply setRefreshing.
 */
package com.rallelin.mllmattress.adapter.youlike;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.ReviewsBean;
import com.rallelin.mllmattress.views.HorizontalListView;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentListAdapter extends BaseAdapter {
    private BrandProductAdapter furnitureAdapter;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's list directly and a
     * null list makes getCount throw.
     */
    public List<ReviewsBean.commentList> comments;
    private LayoutInflater inflater;
    /**
     * Package-private so CommentImageClickListener can start the viewer activity with it.
     */
    Context context;

    /**
     * Key of image urls for passing to {@link com.rallelin.mllmattress.ui.me.activity.GoodsDescriptionImageActivity}
     */
    final static String IMAGES_KEY = "TAG_IMGS";
    /**
     * Key of start image index for passing to {@link com.rallelin.mllmattress.ui.me.activity.GoodsDescriptionImageActivity}
     */
    final static String INDEX_KEY = "TAG_INDEX";

    public CommentListAdapter(Context context, List<ReviewsBean.commentList> comments) {
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position gives null, so callers needing a comment must read comments themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.activity_user_comment_item, null);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.comment_user_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.comment_date);
            holder.starImage1 = (ImageView) convertView.findViewById(R.id.img1);
            holder.starImage2 = (ImageView) convertView.findViewById(R.id.img2);
            holder.starImage3 = (ImageView) convertView.findViewById(R.id.img3);
            holder.starImage4 = (ImageView) convertView.findViewById(R.id.img4);
            holder.starImage5 = (ImageView) convertView.findViewById(R.id.img5);
            holder.contentView = (TextView) convertView.findViewById(R.id.comment_content);
            holder.furnitureList = (HorizontalListView) convertView.findViewById(R.id.comment_furniture_count);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams layoutParams = holder.furnitureList.getLayoutParams();
        // The strip height comes from the screen width in integer math: for 1080 px, 1080 * 35 /
        // 144 = 262, then 262 * 117 / 175 = 175 px. The context must be an Activity, or the cast
        // throws ClassCastException.
        layoutParams.height = (ToolUtil.getDisplayWidth((Activity) context) * 35 / 144) * 117 / 175;
        ReviewsBean.commentList comment = comments.get(position);
        holder.nameView.setText(comment.getUser_name());
        holder.dateView.setText(comment.getAdd_time());
        holder.contentView.setText(comment.getContent());
        // The round hierarchy with the badge_sa placeholder is set before the level lookup, so a
        // level outside 1 to 5 leaves the placeholder shown.
        holder.imageView.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(context, R.drawable.badge_sa));
        // A null or empty level skips the switch; any other non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        if(comment.getLevel_id() != null) {
            if (!"".equals(comment.getLevel_id())) {
                // Each level from 1 to 5 picks its own fixed resource URI for the avatar.
                switch (Integer.parseInt(comment.getLevel_id())) {
                    case 1:
                        FrescoManager.setImageUri(holder.imageView, "res:// /2130837603");
                        break;
                    case 2:
                        FrescoManager.setImageUri(holder.imageView, "res:// /2130837604");
                        break;
                    case 3:
                        FrescoManager.setImageUri(holder.imageView, "res:// /2130837605");
                        break;
                    case 4:
                        FrescoManager.setImageUri(holder.imageView, "res:// /2130837606");
                        break;
                    case 5:
                        FrescoManager.setImageUri(holder.imageView, "res:// /2130837607");
                        break;
                }
            }
        }
        // Same null, empty and parse rules as the level; rank n shows the first n stars and hides
        // the rest, so rank 3 shows img1 to img3. Ranks outside 1 to 5 change no star, so the row
        // keeps what its reused view had.
        if(comment.getComment_rank() != null) {
            if(!"".equals(comment.getComment_rank())) {
                switch (Integer.parseInt(comment.getComment_rank())) {
                    case 1:
                        holder.starImage1.setVisibility(View.VISIBLE);
                        holder.starImage2.setVisibility(View.GONE);
                        holder.starImage3.setVisibility(View.GONE);
                        holder.starImage4.setVisibility(View.GONE);
                        holder.starImage5.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.starImage1.setVisibility(View.VISIBLE);
                        holder.starImage2.setVisibility(View.VISIBLE);
                        holder.starImage3.setVisibility(View.GONE);
                        holder.starImage4.setVisibility(View.GONE);
                        holder.starImage5.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.starImage1.setVisibility(View.VISIBLE);
                        holder.starImage2.setVisibility(View.VISIBLE);
                        holder.starImage3.setVisibility(View.VISIBLE);
                        holder.starImage4.setVisibility(View.GONE);
                        holder.starImage5.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder.starImage1.setVisibility(View.VISIBLE);
                        holder.starImage2.setVisibility(View.VISIBLE);
                        holder.starImage3.setVisibility(View.VISIBLE);
                        holder.starImage4.setVisibility(View.VISIBLE);
                        holder.starImage5.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.starImage1.setVisibility(View.VISIBLE);
                        holder.starImage2.setVisibility(View.VISIBLE);
                        holder.starImage3.setVisibility(View.VISIBLE);
                        holder.starImage4.setVisibility(View.VISIBLE);
                        holder.starImage5.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // A new strip adapter is made on each bind, so a reused row gets only this comment's
        // pictures; the field keeps just the latest one.
        furnitureAdapter = new BrandProductAdapter(context);
        holder.furnitureList.setAdapter(furnitureAdapter);
        List<String> imageUrls = new ArrayList<String>();
        // Filled in the same loop as imageUrls, so index i in both lists is the same picture,
        // which lets the tapped strip position index the large URL list.
        final List<String> imageUrlBig = new ArrayList<>();
        if(comment.getPic_list() != null) {
            for (ReviewsBean.PicListbean picList : comment.getPic_list()) {
                imageUrlBig.add(picList.getImg());
                imageUrls.add(picList.getUrl());
            }
        }
        // An empty list is ignored by setImages, leaving the new adapter with zero cells, and the
        // strip is then hidden.
        furnitureAdapter.setImages(imageUrls);
        if(imageUrls.size() == 0){
            holder.furnitureList.setVisibility(View.GONE);
        }else{
            holder.furnitureList.setVisibility(View.VISIBLE);
        }
        // Replaced on every bind so the listener carries this comment's large URLs.
        holder.furnitureList.setOnItemClickListener(new CommentImageClickListener(this, imageUrlBig));

        return convertView;
    }

    class CommentViewHolder {
        SimpleDraweeView imageView;
        TextView nameView;
        TextView dateView;
        ImageView starImage1;
        ImageView starImage2;
        ImageView starImage3;
        ImageView starImage4;
        ImageView starImage5;
        TextView contentView;
        HorizontalListView furnitureList;
    }

    public abstract void setRefreshing(boolean isRefresh);

}

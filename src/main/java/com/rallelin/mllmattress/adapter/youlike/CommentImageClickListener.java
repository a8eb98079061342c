/*
 * Opens GoodsDescriptionImageActivity when a picture in a comment row is tapped, passing the
 * comment's large image URL list under IMAGES_KEY and the tapped position under INDEX_KEY. The
 * owning adapter's context starts the activity.
 */
package com.rallelin.mllmattress.adapter.youlike;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllmattress.ui.me.activity.GoodsDescriptionImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * click listener of Image in comment
 */
class CommentImageClickListener implements AdapterView.OnItemClickListener {

    private final CommentListAdapter owner;
    private final List imageList;

    CommentImageClickListener(CommentListAdapter owner, List imageList) {
        this.owner = owner;
        this.imageList = imageList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(owner.context, GoodsDescriptionImageActivity.class);
        // The cast needs an ArrayList; CommentListAdapter passes one created with new ArrayList
        // for each bind.
        intent.putStringArrayListExtra(CommentListAdapter.IMAGES_KEY, (ArrayList<String>) imageList);
        intent.putExtra(CommentListAdapter.INDEX_KEY, position);
        owner.context.startActivity(intent);
    }
}

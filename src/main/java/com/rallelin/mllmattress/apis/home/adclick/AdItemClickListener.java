/*
 * Opens a screen when a home-page ad cell in a GridView is tapped. bind saves the context and
 * registers this object as the grid's item listener. onItemClick then reads the tapped Homepagead
 * and starts either ExpriActivity or WebDetail with the ad's link data.
 */
package com.rallelin.mllmattress.apis.home.adclick;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rallelin.mllmattress.contentprovider.bean.Homepagead;
import com.rallelin.mllmattress.ui.home.activity.ExpriActivity;
import com.rallelin.mllmattress.ui.web.WebDetail;

public class AdItemClickListener implements AdapterView.OnItemClickListener{
	
	private GridView gridView;
	private Context context;
	
	/**
	 * Must be called before any click, because onItemClick starts activities from the context
	 * saved here; the view argument is not stored.
	 */
	public void bind(Context context,View view,GridView gridView){
		this.context = context;
		this.gridView = gridView;
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Homepagead ad = (Homepagead)parent.getItemAtPosition(position);
		
		Intent intent = new Intent();
		// getUrl() must be non-null. The exact value experienceStore selects ExpriActivity and
		// skips all the extras.
		if (ad.getUrl().equals("experienceStore")){
			//  线下体验店    
			intent.setClass(context, ExpriActivity.class);
		}else{
			
			intent.setClass(context, WebDetail.class);
			String urlDetail = ad.getDesc();
			
			// desc holds the detail text and the share text joined by #####. For example,
			// "a#####b" gives urlDetail a and share info b, while "a" or "a#####" gives a single
			// element, so the share info is null.
			String[] urlArray = urlDetail.split("#####");
			
			intent.putExtra("urlKey", ad.getUrl());
			intent.putExtra("urlDetail", urlArray[0]);
			intent.putExtra("shareweb", true);
			intent.putExtra("urlshareInfo", urlArray.length>1?urlArray[1]:null);
			intent.putExtra("img", ad.getSrc());
		}
		
		context.startActivity(intent);
	
		
	}

}

/*
 * Hosts three mattress category tabs in a pager with a sliding tab strip. Each tab is a
 * GoodsListFragment whose "cateType" argument holds its category path. The pager adapter takes its
 * count and titles from the titles array and its pages from the fragments list by the same index,
 * so both must keep the same order. Views are looked up in onActivityCreated, after onCreateView
 * has inflated rootView. A page change makes the selected list refresh its category.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.views.MllViewPager;
import com.rallelin.mllmattress.views.PagerSlidingTabStrip;
import com.solnerio.sdk.fragment.ADKBaseFragment;

import java.util.ArrayList;

public class CategoryFragment extends ADKBaseFragment {

    /**
     * Index 0, 1 and 2 pair with the chuangdian, jinkouchuangdian and ertongchuangdian paths added
     * below.
     */
    String[]                            titles     = { "国产床垫", "进口床垫", "儿童床垫" };
    private ArrayList<GoodsListFragment> fragments;
    CategoryPagerAdapter                pagerAdapter;
    private static CategoryFragment     instance;
    private View                        rootView;
    MllViewPager     viewPager;
    PagerSlidingTabStrip                  tabStrip;
    DisplayMetrics                      metrics;

    /**
     * After the first call, every call returns the same object, together with the views it
     * inflated earlier.
     */
    public static Fragment getInstance() {
        if ( instance == null ) {
            instance = new CategoryFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.category_main, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        metrics = getResources().getDisplayMetrics();
        viewPager = (MllViewPager) rootView.findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);

        fragments = new ArrayList<GoodsListFragment>();
        Bundle bundle1 = new Bundle();
        GoodsListFragment fragment1 = new GoodsListFragment();
        bundle1.putString("cateType", "/category-chuangdian/");
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        GoodsListFragment fragment2 = new GoodsListFragment();
        bundle2.putString("cateType", "/category-jinkouchuangdian/");
        fragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        GoodsListFragment fragment3 = new GoodsListFragment();
        bundle3.putString("cateType", "/category-ertongchuangdian/");
        fragment3.setArguments(bundle3);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        pagerAdapter =  new CategoryPagerAdapter(getActivity().getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
        tabStrip.setViewPager(viewPager);
    }

    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        String[] titles;

        public CategoryPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            // Item ids equal positions, so FragmentPagerAdapter tells pages apart by index.
            return position;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment rather than a new one, so titles.length must not
            // exceed the size of fragments.
            return fragments.get(position);
        }
    }
}

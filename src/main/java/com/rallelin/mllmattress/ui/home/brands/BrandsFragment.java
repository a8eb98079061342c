/*
 * Hosts a ViewPager with one page, a GoodsListFragment whose "cateType" argument is built from
 * this fragment's own "cateType" and "list_id" arguments. onCreateView inflates the layout, keeps
 * the menu frame and then builds the pager in initViews. The pager and menu frame are exposed
 * through getters for other code. getInstance caches one instance, and onCreateView overwrites
 * that cache with whichever instance last built its view.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rallelin.mllmattress.R;
import com.solnerio.sdk.fragment.ADKBaseFragment;

public class BrandsFragment extends ADKBaseFragment {

    private static BrandsFragment instance;

    public static Fragment getInstance() {
        if (instance == null) {
            instance = new BrandsFragment();
        }
        return instance;
    }

    private FrameLayout menuFrame;
    private LinearLayout headerLayout;
    private LinearLayout containerLayout;
    private DrawerLayout drawerLayout;
    GoodsListFragment goodsListFragment;
    private View view;
    ViewPager viewPager;
    DisplayMetrics displayMetrics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps getInstance returning the fragment whose view exists now, even when the framework
        // created this instance instead of getInstance.
        instance = this;
        view = View.inflate(getActivity(), R.layout.brandstree_main, null);
        menuFrame = (FrameLayout) view.findViewById(R.id.emnu_id);
        initViews();
        return view;

    }

    private void initViews() {
        displayMetrics = getResources().getDisplayMetrics();
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(0);
        // Uses the activity's fragment manager, so the page fragment is registered there and not
        // as a child of this fragment.
        BrandsPagerAdapter pagerAdapter = new BrandsPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }

    public class BrandsPagerAdapter extends FragmentPagerAdapter {

        public BrandsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The child's cateType joins this fragment's two arguments, so cateType "x" and
            // list_id "5" give "x/list-5".
            Bundle args = getArguments();
            Bundle bundle = new Bundle();
            String options = args.getString("cateType") + "/list-" + args.getString("list_id");
            // One GoodsListFragment is kept and reused, and each call replaces its arguments with
            // a fresh bundle.
            if (goodsListFragment == null) {
                goodsListFragment = new GoodsListFragment();
            }
            bundle.putString("cateType", options);
            goodsListFragment.setArguments(bundle);
            return goodsListFragment;
        }

        @Override
        public int getCount() {
            // There is only one page, so position is always 0.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter puts this id into the tag it uses to find a page fragment it
            // has already added.
            return position;
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }


    /**
     * Null until onCreateView has run.
     */
    public FrameLayout getMenuFrame() {
        return menuFrame;
    }

}

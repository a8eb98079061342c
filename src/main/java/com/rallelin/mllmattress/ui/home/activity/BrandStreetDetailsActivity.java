/*
 * Hosts a BrandsFragment in a container and configures it from the intent extras. The page also
 * has an action bar with a back icon and a title, and reports pause and resume to Umeng analytics.
 * onCreate calls initParams first: it reads the extras, builds the fragment arguments and commits
 * the transaction that adds the fragment. initViews then configures the action bar, which needs
 * the nameTitle that initParams has already read.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.ui.home.brands.BrandsFragment;
import com.rallelin.mllmattress.views.NewActionBarView;
import com.umeng.analytics.MobclickAgent;

/**
 * 品牌街详情页
 */
public class BrandStreetDetailsActivity extends BaseActivity implements NewActionBarView.ActionBarClickListener{

    /**
     * Intent extra keys the caller sets. The category value is passed on to the fragment as its
     * "cateType" argument.
     */
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_LIST_ID = "list_id";
    public static final String EXTRA_NAME_TITLE = "name_title";


    private FragmentManager fragmentManager;
    /**
     * Held as a field so that onDestroy can call remove on the same transaction object.
     */
    private FragmentTransaction transaction;

    private BrandsFragment fragment;

    private String category;
    private String listId;
    private String nameTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandstreedetails);
        // The order matters: initActionBar shows nameTitle, which only initParams assigns.
        initParams();
        initViews();
    }

    @Override
    protected void initParams() {
        super.initParams();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        fragment = new BrandsFragment();
        category = getIntent().getStringExtra(EXTRA_CATEGORY);
        listId = getIntent().getStringExtra(EXTRA_LIST_ID);
        nameTitle = getIntent().getStringExtra(EXTRA_NAME_TITLE);
        Bundle args = new Bundle();
        // For example, category "5" becomes "/category-5". A missing extra concatenates as
        // "/category-null".
        args.putString("cateType", "/category-" + category);
        args.putString("list_id", listId);
        fragment.setArguments(args);
        // A recreated activity already has its BrandsFragment restored in this container.
        if (fragmentManager.findFragmentById(R.id.fl_brand_streed_details) == null) {
            transaction.add(R.id.fl_brand_streed_details, fragment);
        }
        // Commit runs even when nothing was added, so the transaction is then empty.
        transaction.commit();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initActionBar();
    }

    protected void initActionBar() {
        // Any failure while finding or configuring the action bar is printed, and the page still
        // shows.
        try {
            NewActionBarView actionBar = (NewActionBarView) findViewById(R.id.actionbar);
            // Slot 0 gets the back drawable and slot 1 the title text. Both report clicks to
            // onActionBarOnClick.
            actionBar.setActionBarAction(ImageView.class, 0, R.drawable.mll_back, this);
            actionBar.setActionBarAction(TextView.class, 1, nameTitle, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionBarOnClick(View clickView) {
        // Only a clicked view whose id is 0 closes the page. Every other id is ignored.
        switch (clickView.getId()) {
            case 0:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        transaction.remove(fragment);
    }

    /**
     * umeng统计统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called in pairs.
        MobclickAgent.onResume(this);
    }

    /**
     * umeng统计统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

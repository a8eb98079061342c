/*
 * Drives the main screen's category tab under Robolectric with AppRunner: each test opens
 * MainActivity, taps the category button and waits until the first grid page holds six priced
 * goods, then works the sort buttons, pulls, the filter screen or filter broadcasts and checks the
 * goods ids the grid adapters hold. Pages are looked up by their fragment tag, and every helper
 * re-reads the fragment, its view and adapter on each call rather than keeping them. Waits poll
 * with AppRunner.waitFor because network answers come in on other threads.
 */
package com.rallelin.mllmattress.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.BaseGoodsAdapter;
import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.PropertyListBean;
import com.rallelin.mllmattress.ui.category.activity.ChooseActivity;
import com.rallelin.mllmattress.ui.MainActivity;
import com.rallelin.mllmattress.ui.category.fragment.CategoryFragment;
import com.rallelin.mllmattress.ui.home.brands.HomeFragment;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.rallelin.mllmattress.views.MllViewPager;
import com.rallelin.mllmattress.views.MyGrid;
import com.rallelin.mllmattress.views.PagerSlidingTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category tab of the main screen (CategoryFragment with its three mattress grids) and the
 * filter screen, against
 * the shop's server stand-in (goods-data.json: 国产床垫 holds goods 1001-1010, page size 6).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    /**
     * Set by openCategoryTab; every helper below reads through it, so each test must call
     * openCategoryTab first.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // The tab fragments are process-wide singletons; each test starts with the app's first ones.
        for (Class<?> c : new Class<?>[] {CategoryFragment.class, HomeFragment.class}) {
            // The static field named instance is cleared by reflection, so the tab click builds
            // new fragments rather than reusing ones attached to an earlier test's activity.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The main screen (as the guide pages open it), then its category tab, first page loaded. */
    private void openCategoryTab() {
        // AppRunner's constructor also clears DataManager's static instance and database, so no
        // user stored by another test carries over.
        AppRunner app = new AppRunner().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host = (FragmentActivity) app.current;
        // performClick returns true only when a click listener ran, so this also checks that the
        // button is wired.
        assertTrue(host.findViewById(R.id.type_category_layout).performClick());
        // Waits on all three: the fragment exists, six goods (one page) have arrived, and their
        // images and prices from the separate price request are merged in.
        AppRunner.waitFor(() -> page(0) != null && ids(0).size() == 6 && priced(0));
    }

    private Fragment page(int i) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; the result
        // is null until the pager has created that page.
        return host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
    }

    private View pageView(int i) {
        return page(i).getView();
    }

    private GridView grid(int i) {
        return ((PullToRefreshGridView) pageView(i).findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }

    private BaseGoodsAdapter adapter(int i) {
        // Null while the page or its view is missing, so polling conditions can run before the tab
        // has loaded; ids then gives an empty list.
        return page(i) == null || page(i).getView() == null ? null : (BaseGoodsAdapter) grid(i).getAdapter();
    }

    private List<String> ids(int i) {
        List<String> ids = new ArrayList<String>();
        if (adapter(i) != null) {
            for (GoodsBean g : adapter(i).getGoodsList()) {
                ids.add(g.getId());
            }
        }
        return ids;
    }

    /** Every goods of the page carries its image and live price (merged in by goods id). */
    private boolean priced(int i) {
        // No null check on the adapter, so this is only reached after ids(i) has found it, as the
        // && in each wait ensures.
        for (GoodsBean g : adapter(i).getGoodsList()) {
            if (g.getImgurl() == null || g.getShow_price() == 0) {
                return false;
            }
        }
        // An empty list counts as not priced, so a wait cannot pass before any goods arrive.
        return !adapter(i).getGoodsList().isEmpty();
    }

    private void click(int page, int id) {
        assertTrue(pageView(page).findViewById(id).performClick());
        // The short idle lets the main looper run what the click posted before the caller starts
        // waiting.
        AppRunner.idle(100);
    }

    /** Drags the page's grid by dy pixels (positive: pull down) and lets go. */
    private void drag(int page, float dy) {
        AppRunner.drag(pageView(page).findViewById(R.id.pull_refresh_grid), dy);
    }

    @Test
    public void categoryTabShowsThreeMattressGridsAndReloadsSelectedTab() {
        openCategoryTab();
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) host.findViewById(R.id.tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("进口床垫", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006"), ids(0));
        // Index 2 is goods 1003, which carries a promotion; its price, image and sales count must
        // all come through the merge.
        GoodsBean promoted = adapter(0).getGoodsList().get(2);
        assertEquals("the promotion price from the price request", 3399.0, promoted.getShow_price(), 0);
        assertEquals("http://images.store.example/images/goods/1003_thumb.png", promoted.getImgurl());
        assertEquals(145, promoted.getTotal_sold_yes_count());

        // Tapping a tab moves the pager, and the second page loads its own category, which starts
        // at goods 1011.
        tabs.getChildAt(1).performClick();
        AppRunner.waitFor(() -> ids(1).size() == 6 && priced(1));
        assertEquals(1, ((MllViewPager) host.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("1011", ids(1).get(0));
        // sorted on the second tab, then away and back: its first page again
        click(1, R.id.composite_sort_button_id);
        // Waiting on the first id is enough, since the default order starts with 1011 and the
        // sorted one with 1016.
        AppRunner.waitFor(() -> "1016".equals(ids(1).get(0)));
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        AppRunner.waitFor(() -> "1011".equals(ids(1).get(0)));
    }

    @Test
    public void sortTabsLoadSortedLists() {
        openCategoryTab();
        click(0, R.id.composite_sort_button_id); // 销量
        AppRunner.waitFor(() -> "1009".equals(ids(0).get(0)));
        assertEquals(Arrays.asList("1009", "1002", "1008", "1005", "1001", "1006"), ids(0));

        click(0, R.id.filtrate_button_id); // 价格: high to low first, arrow "high"
        AppRunner.waitFor(() -> "1007".equals(ids(0).get(0)));
        assertEquals(Arrays.asList("1007", "1004", "1010", "1003", "1006", "1001"), ids(0));
        ImageView arrow = (ImageView) pageView(0).findViewById(R.id.price_img);
        // getCreatedFromResId tells which drawable resource the arrow image was last set from.
        assertEquals(R.drawable.public_pricesort_high, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        click(0, R.id.filtrate_button_id); // again: low to high, arrow "low"
        AppRunner.waitFor(() -> "1009".equals(ids(0).get(0)));
        assertEquals(Arrays.asList("1009", "1002", "1005", "1008", "1001", "1006"), ids(0));
        assertEquals(R.drawable.public_pricesort_low, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // The collapse button only shows the panel; no request goes out until an item is chosen,
        // after which the panel hides and the label takes the chosen name.
        click(0, R.id.collapse_button_id); // opens the 综合/新品/人气 panel
        assertEquals(View.VISIBLE, pageView(0).findViewById(R.id.enum_lin).getVisibility());
        click(0, R.id.new_goods_item_id);
        AppRunner.waitFor(() -> "1010".equals(ids(0).get(0)));
        assertEquals(Arrays.asList("1010", "1007", "1005", "1003", "1001", "1006"), ids(0));
        assertEquals(View.GONE, pageView(0).findViewById(R.id.enum_lin).getVisibility());
        assertEquals("新品", ((TextView) pageView(0).findViewById(R.id.composite_text_id)).getText().toString());

        click(0, R.id.collapse_button_id);
        click(0, R.id.popularity_item_id);
        // The popularity order begins 1009, 1002 like the sales and low-price orders, so the third
        // id, 1006, is what sets it apart.
        AppRunner.waitFor(() -> "1009".equals(ids(0).get(0)) && "1002".equals(ids(0).get(1)) && "1006".equals(ids(0).get(2)));
        assertEquals(Arrays.asList("1009", "1002", "1006", "1001", "1005", "1008"), ids(0));

        click(0, R.id.collapse_button_id);
        click(0, R.id.composite_item_id); // 综合: the tab's own order
        AppRunner.waitFor(() -> "1001".equals(ids(0).get(0)));
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006"), ids(0));
    }

    @Test
    public void pullingPagesAndBackToTop() {
        openCategoryTab();
        GridView grid = grid(0);
        View toTop = pageView(0).findViewById(R.id.civ_to_top);
        assertEquals(View.GONE, toTop.getVisibility());

        // Scrolls to item 5, the last of the first page, which is far enough for the back-to-top
        // button to show.
        grid.setSelection(5);
        AppRunner.idle(200);
        assertEquals("scrolled: the back-to-top button shows", View.VISIBLE, toTop.getVisibility());
        // An upward drag at the end of the list triggers the pull-up load; page 2 holds the
        // remaining four goods, 1007 to 1010.
        drag(0, -600); // pull up at the end: page 2 appended
        AppRunner.waitFor(() -> ids(0).size() == 10 && priced(0));
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010"), ids(0));

        grid.setSelection(9);
        AppRunner.idle(200);
        // Cleared so the assertion below reads a toast from this drag, not an earlier one.
        ShadowToast.reset();
        drag(0, -600); // the last page: nothing more
        AppRunner.idle(1000);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ids(0).size());

        toTop.performClick();
        AppRunner.idle(200);
        assertEquals(0, grid.getFirstVisiblePosition());
        assertEquals(View.GONE, toTop.getVisibility());
        // A pull-down refresh replaces the ten goods with the first page instead of adding to
        // them.
        drag(0, 600); // pull down: the first page again
        AppRunner.waitFor(() -> ids(0).size() == 6);
        assertEquals("1001", ids(0).get(0));
    }

    /** The group row of the filter screen with that title. */
    private static View groupRow(ListView list, String name) {
        // Walks the laid-out child rows rather than the adapter, so it returns the very row on
        // screen, and a group that is not laid out is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.item_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no group " + name);
    }

    private static void choose(ListView list, String group, String option) {
        MyGrid grid = (MyGrid) groupRow(list, group).findViewById(R.id.grid_type);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds a new cell from the adapter rather than finding a laid-out one, so an option
            // is found even where MyGrid has not laid its cells out; the click hands that cell and
            // its index to the grid's listener.
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView text = (TextView) cell.findViewById(R.id.grid_item_text);
            if (option.equals(text.getText().toString())) {
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + option + " in " + group);
    }

    /**
     * Reads the model's check flags, the state the filter screen edits, rather than how the cells
     * look.
     */
    private static List<String> checked(PropertyListBean group) {
        List<String> names = new ArrayList<String>();
        for (PropertyListBean.CoreListBean o : group.getCore_list()) {
            if (o.isCheck()) {
                names.add(o.getName());
            }
        }
        return names;
    }

    /**
     * The 1600dp-high screen lets the filter list lay out all five groups at once, since groupRow
     * and the title scan below only see laid-out rows.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void filterScreenBuildsListPathAndTabReloadsFiltered() {
        openCategoryTab();
        click(0, R.id.choose_line_id);
        // Robolectric only records the started intent; the test builds ChooseActivity from it by
        // hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), started.getComponent().getClassName());
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, started).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.choose_item_list);
        AppRunner.idle(200);
        List<String> groups = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            groups.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        assertEquals(Arrays.asList("品牌", "尺寸", "材质", "软硬度", "价格"), groups);

        // checked() reads these objects after clicks, so the test relies on ChooseActivity editing
        // the list held in this extra and not a copy of it.
        @SuppressWarnings("unchecked")
        List<PropertyListBean> model = ((GoodsBean.GoodslistModule) started.getSerializableExtra("goods")).getPropertyList();
        MyGrid brands = (MyGrid) groupRow(list, "品牌").findViewById(R.id.grid_type);
        assertEquals("7 brands shown as 5 and 更多", 8, brands.getAdapter().getCount());
        assertEquals("更多", model.get(0).getCore_list().get(5).getName());
        // Taken before the tap, because unfolding changes the grid's layout height.
        int foldedHeight = brands.getLayoutParams().height;
        // A null view is passed, so unfolding must follow from position 5, the 更多 cell, alone.
        brands.performItemClick(null, 5, 5);
        assertEquals(7, brands.getAdapter().getCount());
        assertTrue("all rows after 更多", brands.getLayoutParams().height > foldedHeight);

        choose(list, "尺寸", "1.8米");
        choose(list, "尺寸", "1.5米");
        assertEquals("one option per group", Arrays.asList("1.5米"), checked(model.get(1)));
        assertTrue(choose.findViewById(R.id.reset).performClick());
        assertEquals(new ArrayList<String>(), checked(model.get(1)));

        // The list is looked up again and given time to lay out after reset before more options
        // are chosen.
        list = (ListView) choose.findViewById(R.id.choose_item_list);
        AppRunner.idle(200);
        choose(list, "材质", "乳胶");
        choose(list, "价格", "2000-3999元");
        // Confirming finishes the screen, and the tab reloads with the chosen material and price,
        // which leaves goods 1001 and 1006.
        assertTrue(choose.findViewById(R.id.confirm).performClick());
        assertTrue(choose.isFinishing());
        AppRunner.waitFor(() -> ids(0).size() == 2 && priced(0));
        assertEquals(Arrays.asList("1001", "1006"), ids(0));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void reopenedFilterUncheckedGroupShowsNoNameInRecycledRow() {
        openCategoryTab();
        click(0, R.id.choose_line_id);
        Intent started = shadowOf(host).getNextStartedActivity();
        // as the last filter returned it: 材质 乳胶 and a price chosen, so both groups open
        List<PropertyListBean> model = ((GoodsBean.GoodslistModule) started.getSerializableExtra("goods")).getPropertyList();
        // Index 2 is the 材质 group and index 4 the 价格 group, in the group order the other filter
        // test asserts; the flags are set before the screen is built so it starts from them.
        model.get(2).getCore_list().get(0).setCheck(true);
        model.get(4).getCore_list().get(0).setCheck(true);
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, started).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.choose_item_list);
        AppRunner.idle(200);
        choose(list, "材质", model.get(2).getCore_list().get(0).getName()); // unchecked again
        View priceRow = groupRow(list, "价格");
        // Passing the price row as convertView makes the adapter reuse a row that showed a chosen
        // price; 材质 now has no choice, so the name text must be emptied rather than kept from the
        // price row.
        View row = list.getAdapter().getView(2, priceRow, list); // the price row recycled for 材质
        assertEquals("材质", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.type_name)).getText().toString());
    }

    @Test
    public void filterWithNoMatchShowsNoDataAndGoodsTapNeedsNetwork() {
        openCategoryTab();
        // The tab answers a broadcast with this action by loading the path in the url extra; this
        // path brings back no goods, so the no-data view shows.
        host.sendBroadcast(new Intent("/category-chuangdian/").putExtra("url", "/category-chuangdian/list-b1-7000_19999/"));
        AppRunner.waitFor(() -> ids(0).isEmpty());
        assertEquals(View.VISIBLE, pageView(0).findViewById(R.id.no_data_lin).getVisibility());

        host.sendBroadcast(new Intent("/category-chuangdian/").putExtra("url", "/category-chuangdian/list-b3/"));
        AppRunner.waitFor(() -> ids(0).size() == 2 && priced(0));
        assertEquals(View.GONE, pageView(0).findViewById(R.id.no_data_lin).getVisibility());
        GridView grid = grid(0);
        // Position 1 of this two-item result is goods 1010; the tap opens WebDetail with its id,
        // page address and image path as extras.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1010", detail.getStringExtra("goodsId"));
        assertEquals("http://m.furniture-shop.example/category-chuang/goods-1010.html", detail.getStringExtra("urlKey"));
        assertEquals("images/goods/1010_576_382.png", detail.getStringExtra("img"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active NetworkInfo a check of the current network finds none, so tapping a
        // goods item starts no activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertNull("no network: nothing opens", shadowOf(host).getNextStartedActivity());
    }
}

/*
 * Drives the app under Robolectric from its launch to the home tab of the main screen, then
 * follows taps into the store list, the city picker, the built-in navigation and the brand street.
 * At each step it asserts what the screen shows and which activity or intent the tap starts.
 * AppRunner holds the current activity: follow() moves it to the next started screen, and
 * waitFor() and idle() let asynchronous loads finish before anything is read. stores() calls
 * home() first and sets the expri field that storeList() and storeNames() read, while the brand
 * street tests set street, which goods() reads. setUp clears HomeFragment's static instance so no
 * test inherits a tab built by an earlier one.
 */
package com.rallelin.mllmattress.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.rallelin.core.ChatService;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.BaseListAdapter;
import com.rallelin.mllmattress.adapter.city.CityListAdapter;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.Homepagead;
import com.rallelin.mllmattress.database.CallPhoneInfo;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.LeadActivity;
import com.rallelin.mllmattress.ui.MainActivity;
import com.rallelin.mllmattress.ui.category.activity.ChooseActivity;
import com.rallelin.mllmattress.ui.home.activity.BrandStreetDetailsActivity;
import com.rallelin.mllmattress.ui.home.activity.ChooseCityActivity;
import com.rallelin.mllmattress.ui.home.activity.ExpriActivity;
import com.rallelin.mllmattress.ui.home.activity.SimpleNaviActivity;
import com.rallelin.mllmattress.ui.home.brands.HomeFragment;
import com.rallelin.mllmattress.ui.message.activity.ShareMllServiceActivity;
import com.rallelin.mllmattress.ui.web.WebDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home tab of the main screen (from the app's start, the guide skipped), the experience-store
 * screen it opens, choosing a city, navigation and the brand street, against the stand-ins
 * (home-data.json: 成都 272 has 4 stores, 北京 52 has 2; goods-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Replaced by each entry point (home(), or open() in the turned brand street test), so helpers
     * always search the screens of the running test.
     */
    private AppRunner app;
    /**
     * Set only by stores(); storeList() dereferences it, so the store helpers work only after
     * stores() has run.
     */
    private ExpriActivity expri;

    @Before
    public void setUp() throws Exception {
        // The home tab is a process-wide singleton; each test starts with the app's first one.
        Field instance = HomeFragment.class.getDeclaredField("instance");
        // Reflection needs this to write the field whatever access it was declared with.
        instance.setAccessible(true);
        // The first argument is null because the field is static; storing null makes the next home
        // tab get created afresh.
        instance.set(null, null);
    }

    /** The app from its start to the main screen, its home tab loaded. */
    private MainActivity home() {
        // launch(null) starts from the app's entry screen; each loop pass follows the next started
        // screen, waiting up to 8000 ms, until the main screen is current or follow() finds
        // nothing more to start.
        app = new AppRunner().launch(null);
        while (!(app.current instanceof MainActivity) && app.follow(8000) != null) {
            if (app.current instanceof LeadActivity) {
                // The guide screen only moves on when its skip button is tapped, so without this
                // click the loop would stop short of the main screen.
                app.current.findViewById(R.id.guide_skip).performClick();
            }
        }
        // Both grids fill asynchronously, and every test reads them, so returning before both have
        // items would let the assertions run against empty adapters.
        AppRunner.waitFor(() -> grid(R.id.gv_theme_home).getCount() > 0 && grid(R.id.gv_hot_series).getCount() > 0);
        return (MainActivity) app.current;
    }

    private GridView grid(int id) {
        // Searches app.current, so after a follow() it looks in the new screen; an id that is
        // absent there yields null.
        return (GridView) app.current.findViewById(id);
    }

    private static List<String> srcs(GridView grid) {
        List<String> srcs = new ArrayList<String>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Reads the adapter's items in display order, which is the order the theme assertion
            // compares; the cast fails if the grid holds anything other than Homepagead.
            srcs.add(((Homepagead) grid.getItemAtPosition(i)).getSrc());
        }
        return srcs;
    }

    private static View dialogButton(String text) {
        // Searches the decor view of the most recently shown dialog, so a dialog opened later
        // hides the buttons of an earlier one.
        return AppRunner.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** From the home tab's first theme cell (线下体验馆) to the store screen, its list loaded. */
    private ExpriActivity stores() {
        home();
        GridView theme = grid(R.id.gv_theme_home);
        // Position 0 is the store theme cell (the first src in the sorted theme list); the click
        // must start ExpriActivity within 3000 ms.
        theme.performItemClick(theme.getChildAt(0), 0, 0);
        assertEquals(ExpriActivity.class.getName(), app.follow(3000).getComponent().getClassName());
        expri = (ExpriActivity) app.current;
        // The store list loads asynchronously after the screen opens, so callers would otherwise
        // see an empty list.
        AppRunner.waitFor(() -> storeList().getCount() > 0);
        return expri;
    }

    private ListView storeList() {
        // Looks in expri rather than app.current, so it still finds the list after another screen,
        // such as the city picker, has opened on top.
        return (ListView) expri.findViewById(R.id.lv_expr);
    }

    private List<String> storeNames() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < storeList().getCount(); i++) {
            names.add(((ExprBean) storeList().getItemAtPosition(i)).getExpr_name());
        }
        return names;
    }

    @Test
    public void homeTabShowsAdsAndTapsOpenTheirPages() throws Exception {
        MainActivity main = home();
        GridView theme = grid(R.id.gv_theme_home);
        // The four srcs must come back in this order, which checks the sort the assertion message
        // names.
        assertEquals("sorted by order", Arrays.asList("ad/theme_store.jpg", "ad/theme_latex.jpg", "ad/theme_child.jpg",
                "ad/theme_import.jpg"), srcs(theme));
        assertEquals(3, grid(R.id.gv_hot_series).getCount());

        // the banner: the city's three ads, turning; a tap opens the ad's page
        View banner = main.findViewById(R.id.frist_banner);
        // The banner's first child is the pager of ad pages; its second child, checked below,
        // holds one indicator per ad.
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        View page = null;
        // The loop keeps the last clickable page it finds; if none has a listener, page stays null
        // and the assertion below fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                page = pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        assertEquals(3, ((ViewGroup) ((ViewGroup) banner).getChildAt(1)).getChildCount());
        page.performClick();
        // The tap only records the start on the main screen's shadow; nothing is followed, so main
        // stays current.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/topic/spring_sale.html", web.getStringExtra("urlKey"));
        // Opening the URL fetches the page, proving the link points at content that is really
        // served and not merely at a well-formed address.
        try (InputStream in = new URL(web.getStringExtra("urlKey")).openStream()) {
            assertTrue("the ad's page is served", new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("成都春季床垫节"));
        }

        // Position 2 is the children's theme, a web page whose share text is passed along as the
        // urlshareInfo extra.
        theme.performItemClick(theme.getChildAt(2), 2, 2);
        web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/category-ertongchuangdian/", web.getStringExtra("urlKey"));
        assertEquals("孩子的第一张好床垫", web.getStringExtra("urlshareInfo"));
        theme.performItemClick(theme.getChildAt(0), 0, 0);
        assertEquals(ExpriActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // pull down: the three requests again
        @SuppressWarnings("unchecked")
        BaseListAdapter<Homepagead> themeAdapter = (BaseListAdapter<Homepagead>) theme.getAdapter();
        // Emptying the adapter makes the refresh observable: the count returns to 4 only if the
        // pull triggers the requests again.
        themeAdapter.setItems(new ArrayList<Homepagead>());
        // A positive drag distance pulls the scroll view down.
        AppRunner.drag(main.findViewById(R.id.sv_group), 600);
        AppRunner.waitFor(() -> theme.getCount() == 4);
    }

    @Test
    public void storesSortedByDistanceRowShowsOnMapAndDialIsLogged() {
        ExpriActivity expri = stores();
        // user 13800138000 is logged in (as ShellTest does it)
        SecurityCodeBean user = new SecurityCodeBean();
        // A user in the database and a logged-in chat service are both needed, because the call
        // record asserted at the end is keyed by the chat service's username.
        user.setMobile_phone("13800138000");
        user.setToken("7d3f0a9c52e84b1f9a6c0e2d4b8f1a37");
        DataManager.getInstance().insertUser(user);
        MllChatSetting setting = new MllChatSetting();
        setting.setUsername(user.getMobile_phone());
        setting.setToken(user.getToken());
        ChatService.getInstance().login(setting);
        // The names come back nearest first, so this order is the distance sort under test.
        assertEquals(Arrays.asList("成都春熙路体验馆", "融城理想样板间", "成都北城体验馆", "成都天府体验馆"), storeNames());
        assertEquals("4", ((TextView) expri.findViewById(R.id.tv_head_count1)).getText().toString());
        // getView builds row 3 even when it is not laid out on screen; its distance label is
        // formatted with one decimal and a "km" suffix.
        View row = storeList().getAdapter().getView(3, null, storeList());
        assertEquals("13.4km", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());

        row.findViewById(R.id.list_expr_chat).performClick();
        assertEquals(ShareMllServiceActivity.class.getName(), shadowOf(expri).getNextStartedActivity().getComponent().getClassName());

        // Position 2 is 成都北城体验馆 in the sorted order; tapping its row shows the map layout with
        // that store selected.
        storeList().performItemClick(storeList().getChildAt(2), 2, 2);
        assertEquals(View.VISIBLE, expri.findViewById(R.id.expr_map_layout).getVisibility());
        MapView map = (MapView) expri.findViewById(R.id.map);
        // Gives the map time to be laid out; without a size, the bitmap created below could not be
        // made.
        AppRunner.idle(300);
        // the map shows on the screen: AMap loads it, adds the markers and opens the store's info window
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        AppRunner.idle(500);
        Marker shown = null;
        // The last marker whose info window is open wins; if no window opened, shown stays null
        // and the title check throws.
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (m.isInfoWindowShown()) {
                shown = m;
            }
        }
        assertEquals("成都北城体验馆", shown.getTitle());

        // ll_right is searched from the decor view because it sits outside the activity's content
        // view.
        expri.getWindow().getDecorView().findViewById(R.id.ll_right).performClick();
        assertNotNull(dialogButton("028-86661003"));
        // Confirming the dial dialog must both start ACTION_DIAL for the number and record the
        // call.
        dialogButton("拨打").performClick();
        Intent dial = shadowOf(expri).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-86661003", dial.getDataString());
        // logged under the chat service's user
        List<CallPhoneInfo> calls = DataManager.getInstance().getCallPhoneInfos(MApplication.chatService.getUsername());
        // Exactly one record, so the confirm tap logged the call once.
        assertEquals(1, calls.size());
        assertEquals("成都北城体验馆", calls.get(0).getNickName());
        assertEquals("028-86661003", calls.get(0).getPhone());
    }

    @Test
    public void chooseCitySearchReturnsCityAndStoresReload() {
        ExpriActivity expri = stores();
        // follow() returns the started intent, kept as pick because it is needed later to hand the
        // result back.
        expri.findViewById(R.id.rl_home_title_right_location).performClick();
        Intent pick = app.follow(3000);
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        Activity choose = app.current;
        // The picker is ready only when the hot-city grid exists and the index bar has 27 entries;
        // searching earlier would race the load.
        AppRunner.waitFor(() -> ((GridView) choose.findViewById(R.id.ff_hot_city).getRootView().findViewById(R.id.gv_head_hot_city)) != null
                && ((ViewGroup) choose.findViewById(R.id.ll_index)).getChildCount() == 27);

        // The search editor is used only after this bar is tapped.
        choose.findViewById(R.id.ll_before_search).performClick();
        ((EditText) choose.findViewById(R.id.search_editor_edit)).setText("bei");
        ListView found = (ListView) choose.findViewById(R.id.lv_search_city);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertTrue(choose.isFinishing());
        // Robolectric does not route results by itself, so the picker's result code and intent are
        // passed to ExpriActivity together with the intent that started it.
        shadowOf(expri).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The new city's list replaces the old one: 北京 has 2 stores where 成都 has 4.
        AppRunner.waitFor(() -> storeList().getCount() == 2);
        assertEquals(Arrays.asList("北京朝阳体验馆", "北京海淀样板间"), storeNames());
        assertEquals("北京", ((TextView) expri.findViewById(R.id.city_text)).getText().toString());
    }

    @Test
    public void cityPickerIndexesOnlyLettersWithCities() throws Exception {
        ExpriActivity expri = stores();
        expri.findViewById(R.id.rl_home_title_right_location).performClick();
        app.follow(3000);
        Activity choose = app.current;
        AppRunner.waitFor(() -> choose.findViewById(R.id.ff_hot_city).getRootView().findViewById(R.id.gv_head_hot_city) != null);
        // cityAdapter is read by reflection because the test needs the adapter the screen built.
        Field field = ChooseCityActivity.class.getDeclaredField("cityAdapter");
        field.setAccessible(true);
        CityListAdapter cities = (CityListAdapter) field.get(choose);
        // 三沙 is hidden; letters without a city get no section and no place to jump to
        assertEquals(Arrays.asList("A", "B", "C", "G", "H", "N", "S", "T", "W", "X", "Z"), Arrays.asList(cities.getSections()));
        assertFalse(cities.getLetterPositions().containsKey("E"));
        // the same cities without a Z group
        cities.cityBean.city_list.Z = null;
        Object[] withoutZ = new CityListAdapter(choose, null, cities.cityBean, null).getSections();
        assertEquals("X", withoutZ[withoutZ.length - 1]);
    }

    @Test
    public void builtInNavigationOpensSimpleNaviAndSpeaks() {
        ExpriActivity expri = stores();
        // The gps button of the first row opens a chooser sheet, whose 取消 button proves it is
        // showing.
        storeList().getChildAt(0).findViewById(R.id.list_expr_gps).performClick();
        assertNotNull(dialogButton("取消"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        dialogButton("使用自带地图导航").performClick();
        assertFalse("the chooser closes", sheet.isShowing());
        Intent navi = app.follow(3000);
        assertEquals(SimpleNaviActivity.class.getName(), navi.getComponent().getClassName());
        AppRunner.idle(300);
        // The navigation screen speaks through TextToSpeech; the shadow of the latest instance
        // holds the last text it spoke.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The spoken text is used as the failure message, so a mismatch shows what was actually
        // said.
        assertTrue(tts.getLastSpokenText(), tts.getLastSpokenText().startsWith("开始导航，全程"));
    }

    /** A store record without coordinates has no location, as for malformed ones. */
    @Test
    public void storeWithoutCoordinatesHasNoLocation() {
        // A freshly built record has no coordinates set, and toNavPoint must yield null for it.
        assertNull(new ExprBean().toNavPoint());
    }

    @Test
    public void brandStreetGoodsSortPageFilterAndOpen() {
        home();
        GridView theme = grid(R.id.gv_theme_home);
        theme.performItemClick(theme.getChildAt(1), 1, 1); // 乳胶, a web page
        assertEquals(WebDetail.class.getName(), app.follow(3000).getComponent().getClassName());
        WebView page = (WebView) app.current.findViewById(R.id.wb_view);
        // the page's link to the 1.8米 mattresses opens the brand street
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://m.shop.example/category-chuangdian/list-s3/"));
        // shouldOverrideUrlLoading returns true for this link, and the web screen starts the brand
        // street in its place.
        Intent brand = app.follow(3000);
        assertEquals(BrandStreetDetailsActivity.class.getName(), brand.getComponent().getClassName());
        // goods() reads street, so it must be set before any waitFor below.
        street = app.current;
        // The first page holds 6 goods in the default order.
        AppRunner.waitFor(() -> goods().size() == 6);
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1006", "1007"), goods());
        street.findViewById(R.id.composite_sort_button_id).performClick(); // 销量
        AppRunner.waitFor(() -> "1002".equals(goods().get(0)));
        assertEquals(Arrays.asList("1002", "1008", "1001", "1006", "1010", "1003"), goods());
        street.findViewById(R.id.sort_arrow).performClick(); // 价格, high to low
        AppRunner.waitFor(() -> "1007".equals(goods().get(0)));
        assertEquals(Arrays.asList("1007", "1004", "1010", "1003", "1006", "1001"), goods());

        PullToRefreshGridView ptr = (PullToRefreshGridView) street.findViewById(R.id.pull_refresh_grid);
        // Selecting the last of the 6 items scrolls to the bottom, and idling lets the scroll
        // settle; the upward drag only loads more when the grid is at its end.
        ptr.getRefreshableView().setSelection(5);
        AppRunner.idle(200);
        AppRunner.drag(ptr, -600); // pull up: the next page appended
        // The next page appends 2 goods after the first 6, so the size goes from 6 to 8.
        AppRunner.waitFor(() -> goods().size() == 8);
        assertEquals(Arrays.asList("1008", "1002"), goods().subList(6, 8));
        ptr.getRefreshableView().setSelection(0);
        AppRunner.idle(200);
        // Pulling down from the top replaces the list with the first page, so the size returns to
        // 6.
        AppRunner.drag(ptr, 600); // pull down: the first page again
        AppRunner.waitFor(() -> goods().size() == 6);

        street.findViewById(R.id.filtrate_table_id).performClick();
        assertEquals(ChooseActivity.class.getName(), app.follow(3000).getComponent().getClassName());
        ListView groups = (ListView) app.current.findViewById(R.id.choose_item_list);
        AppRunner.idle(200);
        View material = null;
        // Scans the visible group rows for the one labelled 材质; if none matches, material stays
        // null and the next line throws.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (AppRunner.withText(groups.getChildAt(i), "材质") != null) {
                material = groups.getChildAt(i);
            }
        }
        GridView options = (GridView) material.findViewById(R.id.grid_type);
        // Each option cell is built with getView, not taken from the laid-out children, so cells
        // off screen can still be matched and clicked.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View cell = options.getAdapter().getView(i, null, options);
            if (AppRunner.withText(cell, "弹簧") != null) {
                options.performItemClick(cell, i, i);
            }
        }
        // Confirming returns to the brand street, which reloads with the filter applied while
        // keeping the price order chosen earlier.
        app.current.findViewById(R.id.confirm).performClick();
        AppRunner.waitFor(() -> goods().size() == 2);
        assertEquals("in the price order", Arrays.asList("1007", "1004"), goods());

        GridView grid = ptr.getRefreshableView();
        // The second grid cell is 1004; its detail page gets the goods id and the goods page URL
        // as extras.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent detail = shadowOf(street).getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("goodsId"));
        assertEquals("http://m.furniture-store.example/category-chuang/goods-1004.html", detail.getStringExtra("urlKey"));
    }

    @Test
    public void brandStreetTurnedKeepsOneList() {
        // The street opens directly from an intent carrying a category, a list id and a title,
        // without going through the home tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandStreetDetailsActivity.class)
                .putExtra("category", "chuangdian").putExtra("list_id", "b1").putExtra("name_title", "眠乐");
        app = new AppRunner().open(intent);
        // recreate() rebuilds the activity as a configuration change does, and controller.get()
        // then returns the new instance.
        app.controller.recreate();
        street = app.controller.get();
        AppRunner.waitFor(() -> goods().size() > 0);
        // After the rebuild the container must hold a single child, so the list from the first
        // instance was not left under the new one.
        assertEquals("one list, none over it", 1, ((ViewGroup) street.findViewById(R.id.fl_brand_streed_details)).getChildCount());
    }

    private Activity street;

    private List<String> goods() {
        PullToRefreshGridView ptr = (PullToRefreshGridView) street.findViewById(R.id.pull_refresh_grid);
        List<String> ids = new ArrayList<String>();
        // Before the grid is inflated this returns an empty list, so waitFor conditions stay false
        // instead of throwing.
        if (ptr == null) {
            return ids;
        }
        GridView grid = ptr.getRefreshableView();
        for (int i = 0; i < grid.getCount(); i++) {
            ids.add(((GoodsBean) grid.getItemAtPosition(i)).getId());
        }
        return ids;
    }
}

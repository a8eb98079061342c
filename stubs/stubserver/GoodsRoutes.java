/*
 * Stands in for: the shop's web server paths of goods lists, goods images, prices and sales (category tab, brand street).
 * Part of stubserver (see ShopServer); answers are computed from the data beside it (GoodsData, goods-data.json).
 *
 * Paths (any host):
 *   GET /solr_api/newjson<list path>                     goods list (GoodsApi.getGoodsList)
 *   GET /mll_api/api/ipad_imgthumb?ids=<id>*<id>*        goods image paths (GoodsApi.getGoodsImages)
 *   GET /mem_ajax/?act=sales_num_ids&type=price|sale_num&id=<id>_<id>_
 *                                                        live price and sales (GoodsApi.getGoodsPriceAndSales)
 *   GET /images/goods/<id>_<kind>.png, /images/brand/b<id>.png   the images themselves (PNG)
 *
 * A list path is "<category path>" or "<category path>list-<seg>-<seg>.../" (e.g.
 * "/category-chuangdian/list-b1-s3-2000_3999-o4-p2/"). Segments: b<brand id>, s/m/c<option id>
 * (the filter groups of goods-data.json), <min>_<max> (price range on the shown price),
 * o<order>, p<page>; other segments are kept in the URLs handed back but filter nothing.
 * Orders: none = the data's order, o1 newest (add_time), o2 popularity (click_count),
 * o3 sales, o4 price high to low, o5 price low to high. The price sort URL of a list sorted o4 is
 * o5 and otherwise o4, so each tap on the price tab turns the order round.
 * Pages hold GoodsData.pageSize() goods; a page past the last is answered with the last.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.MiniHttp.Handler;
import stubserver.MiniHttp.Req;
import stubserver.MiniHttp.Resp;

final class GoodsRoutes {

    private static final String LIST_BASE = "/solr_api/newjson";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<String, byte[]>();

    static void add(Map<String, Handler> routes) {
        routes.put(LIST_BASE + "/*", GoodsRoutes::goodsList);
        routes.put("/mll_api/api/ipad_imgthumb", GoodsRoutes::goodsImages);
        routes.put("/mem_ajax/", GoodsRoutes::memAjax);
        routes.put("/images/goods/*", GoodsRoutes::image);
        routes.put("/images/brand/*", GoodsRoutes::image);
    }

    // ---------------------------------------------------------------- list path

    /** A list path taken apart: category path, filters by group key, order, page. */
    static final class ListQuery {
        String cat;
        /** group key ("b", "s", "m", "c", "price") -> segment */
        final Map<String, String> filters = new LinkedHashMap<String, String>();
        /** segments this server does not filter on, kept as they came */
        final List<String> others = new ArrayList<String>();
        String order = "";
        int page = 1;

        static ListQuery parse(String path) {
            ListQuery q = new ListQuery();
            int list = path.indexOf("list-");
            if (list > 0) {
                q.cat = path.substring(0, list);
                String rest = path.substring(list + "list-".length());
                if (rest.endsWith("/")) {
                    rest = rest.substring(0, rest.length() - 1);
                }
                for (String seg : rest.split("-")) {
                    q.addSegment(seg);
                }
            } else {
                q.cat = path.endsWith("/") ? path : path + "/";
            }
            return q;
        }

        private void addSegment(String seg) {
            if (seg.isEmpty()) {
                return;
            }
            if (seg.matches("\\d+_\\d+")) {
                filters.put("price", seg);
            } else if (seg.matches("o\\d+")) {
                order = seg;
            } else if (seg.matches("p\\d+")) {
                page = Math.max(1, Integer.parseInt(seg.substring(1)));
            } else if (seg.matches("[a-z]\\d+") && isGroupKey(seg.substring(0, 1))) {
                filters.put(seg.substring(0, 1), seg);
            } else {
                others.add(seg);
            }
        }

        private static boolean isGroupKey(String key) {
            if ("b".equals(key)) {
                return true;
            }
            for (GoodsData.Prop p : GoodsData.props()) {
                if (p.key.equals(key)) {
                    return true;
                }
            }
            return false;
        }

        /** The list path with these filters (one group replaced or dropped), order and page. */
        String path(Map<String, String> filters, String order, int page) {
            List<String> segs = new ArrayList<String>(filters.values());
            segs.addAll(others);
            if (!order.isEmpty()) {
                segs.add(order);
            }
            if (page > 1) {
                segs.add("p" + page);
            }
            return segs.isEmpty() ? cat : cat + "list-" + String.join("-", segs) + "/";
        }

        String path(String order, int page) {
            return path(filters, order, page);
        }

        boolean matches(GoodsData.Goods g) {
            for (Map.Entry<String, String> f : filters.entrySet()) {
                String seg = f.getValue();
                if ("price".equals(f.getKey())) {
                    String[] range = seg.split("_");
                    double price = g.showPrice();
                    if (price < Double.parseDouble(range[0]) || price > Double.parseDouble(range[1])) {
                        return false;
                    }
                } else if (!g.has(f.getKey(), seg.substring(1))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * GET http://www.homestore.example/solr_api/newjson<list path>
     * GoosListBaseBean JSON: goods_list (one page), current_page, max_page, record_count, the
     * paging URLs (dopage_url_first/next/previous/end, goto_page_url), the sort URLs
     * (order_add_time_url, order_click_count_url, order_total_sold_yes_count_url,
     * order_effect_price_url), order, sort, basePriceUrl and propertyList (the filter groups with
     * the options the matching goods carry; option url "<cat>list-<seg>/", brand options with
     * brand_logo). All URLs are list paths to append to /solr_api/newjson.
     */
    static Resp goodsList(Req req) {
        ListQuery q = ListQuery.parse(req.path.substring(LIST_BASE.length()));
        List<GoodsData.Goods> found = new ArrayList<GoodsData.Goods>();
        for (GoodsData.Goods g : GoodsData.inCategory(q.cat)) {
            if (q.matches(g)) {
                found.add(g);
            }
        }
        Comparator<GoodsData.Goods> order = comparator(q.order);
        if (order != null) {
            found.sort(order);
        }
        int size = GoodsData.pageSize();
        int maxPage = Math.max(1, (found.size() + size - 1) / size);
        int page = Math.min(q.page, maxPage);
        List<Map<String, Object>> pageGoods = new ArrayList<Map<String, Object>>();
        for (GoodsData.Goods g : found.subList(Math.min(found.size(), (page - 1) * size),
                Math.min(found.size(), page * size))) {
            pageGoods.add(listItem(g, q.cat));
        }

        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("goods_list", pageGoods);
        out.put("current_page", page);
        out.put("max_page", maxPage);
        out.put("record_count", found.size());
        out.put("page_count", String.valueOf(maxPage));
        out.put("totalProSize", String.valueOf(found.size()));
        out.put("dopage_url_first", q.path(q.order, 1));
        out.put("dopage_url_previous", q.path(q.order, Math.max(1, page - 1)));
        out.put("dopage_url_next", q.path(q.order, Math.min(maxPage, page + 1)));
        out.put("dopage_url_end", q.path(q.order, maxPage));
        out.put("goto_page_url", q.path(q.order, page));
        out.put("order_add_time_url", q.path("o1", 1));
        out.put("order_click_count_url", q.path("o2", 1));
        out.put("order_total_sold_yes_count_url", q.path("o3", 1));
        out.put("order_effect_price_url", q.path("o4".equals(q.order) ? "o5" : "o4", 1));
        out.put("order", q.order);
        out.put("sort", sortName(q.order));
        Map<String, String> noPrice = new LinkedHashMap<String, String>(q.filters);
        noPrice.remove("price");
        out.put("basePriceUrl", q.path(noPrice, q.order, 1));
        out.put("is_select_condition", q.filters.isEmpty() ? "0" : "1");
        out.put("propertyList", propertyList(q, found));
        return Resp.json(GSON.toJson(out));
    }

    private static Comparator<GoodsData.Goods> comparator(String order) {
        switch (order) {
            case "o1":
                return Comparator.comparingLong((GoodsData.Goods g) -> g.add_time).reversed();
            case "o2":
                return Comparator.comparingInt((GoodsData.Goods g) -> g.click_count).reversed();
            case "o3":
                return Comparator.comparingInt((GoodsData.Goods g) -> g.sales).reversed();
            case "o4":
                return Comparator.comparingDouble((GoodsData.Goods g) -> g.showPrice()).reversed();
            case "o5":
                return Comparator.comparingDouble((GoodsData.Goods g) -> g.showPrice());
            default:
                return null;
        }
    }

    private static String sortName(String order) {
        switch (order) {
            case "o1":
                return "add_time";
            case "o2":
                return "click_count";
            case "o3":
                return "total_sold_yes_count";
            case "o4":
                return "effect_price_desc";
            case "o5":
                return "effect_price_asc";
            default:
                return "";
        }
    }

    private static Map<String, Object> listItem(GoodsData.Goods g, String cat) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", g.id);
        m.put("goods_name", g.goods_name);
        m.put("new_goods_name", g.goods_name);
        m.put("brand_name", g.brandName());
        m.put("style_name", g.style_name);
        m.put("activity_name", g.activity_name == null ? "" : g.activity_name);
        m.put("goods_uri", cat + "goods-" + g.id + ".html");
        m.put("shop_name", GoodsData.shop().name);
        m.put("shop_id", GoodsData.shop().id);
        m.put("shop_price", g.shop_price);
        m.put("market_price", g.market_price);
        m.put("show_price", g.showPrice());
        m.put("total_sold_yes_count", g.sales);
        return m;
    }

    /** The filter groups: brand, the data's groups, price; each with the options found carries. */
    private static List<Map<String, Object>> propertyList(ListQuery q, List<GoodsData.Goods> found) {
        List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> brands = new ArrayList<Map<String, Object>>();
        for (GoodsData.Brand b : GoodsData.brands()) {
            if (anyHas(found, "b", b.id)) {
                Map<String, Object> o = option(b.name, q.cat + "list-b" + b.id + "/");
                o.put("brand_logo", b.logo);
                brands.add(o);
            }
        }
        addGroup(groups, q, "b", "品牌", brands);
        for (GoodsData.Prop p : GoodsData.props()) {
            List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, String> o : p.options.entrySet()) {
                if (anyHas(found, p.key, o.getKey())) {
                    options.add(option(o.getValue(), q.cat + "list-" + p.key + o.getKey() + "/"));
                }
            }
            addGroup(groups, q, p.key, p.name, options);
        }
        List<Map<String, Object>> prices = new ArrayList<Map<String, Object>>();
        for (String range : GoodsData.priceRanges()) {
            String[] r = range.split("_");
            double min = Double.parseDouble(r[0]);
            double max = Double.parseDouble(r[1]);
            for (GoodsData.Goods g : found) {
                if (g.showPrice() >= min && g.showPrice() <= max) {
                    prices.add(option(r[0] + "-" + r[1] + "元", q.cat + "list-" + range + "/"));
                    break;
                }
            }
        }
        addGroup(groups, q, "price", "价格", prices);
        return groups;
    }

    private static void addGroup(List<Map<String, Object>> groups, ListQuery q, String key, String name,
                                 List<Map<String, Object>> options) {
        if (options.isEmpty()) {
            return;
        }
        Map<String, String> others = new LinkedHashMap<String, String>(q.filters);
        others.remove(key);
        Map<String, Object> group = new LinkedHashMap<String, Object>();
        group.put("name", name);
        group.put("all_core_cat_url", q.path(others, "", 1));
        group.put("core_list", options);
        groups.add(group);
    }

    private static Map<String, Object> option(String name, String url) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("name", name);
        o.put("url", url);
        return o;
    }

    private static boolean anyHas(List<GoodsData.Goods> goods, String key, String optionId) {
        for (GoodsData.Goods g : goods) {
            if (g.has(key, optionId)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- images, prices

    /**
     * GET http://www.homestore.example/mll_api/api/ipad_imgthumb?ids=1001*1002*
     * {"error":"0","message":"","result":[{goods_id, goods_thumb, img_345_229, img_576_382,
     * img_290_192, water_1024, no_water_565}]} for the known ids (image paths, no host); without
     * ids: error "1" and a result that is no array.
     */
    static Resp goodsImages(Req req) {
        String ids = req.param("ids", "");
        if (ids.isEmpty()) {
            return imagesError("缺少参数ids");
        }
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (String id : ids.split("\\*")) {
            GoodsData.Goods g = GoodsData.byId(id.trim());
            if (g == null) {
                continue;
            }
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("goods_id", g.id);
            m.put("goods_thumb", g.image("thumb"));
            m.put("img_345_229", g.image("345_229"));
            m.put("img_576_382", g.image("576_382"));
            m.put("img_290_192", g.image("290_192"));
            m.put("water_1024", g.image("water_1024"));
            m.put("no_water_565", g.image("no_water_565"));
            result.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", "0");
        out.put("message", "");
        out.put("result", result);
        return Resp.json(GSON.toJson(out));
    }

    private static Resp imagesError(String message) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", "1");
        out.put("message", message);
        out.put("result", "");
        return Resp.json(GSON.toJson(out));
    }

    /**
     * GET http://www.homestore.example/mem_ajax/?act=sales_num_ids&type=price%7Csale_num&id=1001_1002_
     * {"error":"0","result":{"price":[{goods_id, show_price:"2899.00"}],"sale_num":[{goods_id,
     * num:"356"}]}}, each list only when type names it; the known ids only. Other acts or no ids:
     * error "1" with a message and a result that is no object.
     */
    static Resp memAjax(Req req) {
        if (!"sales_num_ids".equals(req.param("act"))) {
            return imagesError("未知操作");
        }
        String ids = req.param("id", "");
        if (ids.isEmpty()) {
            return imagesError("缺少参数id");
        }
        List<String> types = java.util.Arrays.asList(req.param("type", "").split("\\|"));
        List<Map<String, String>> prices = new ArrayList<Map<String, String>>();
        List<Map<String, String>> sales = new ArrayList<Map<String, String>>();
        for (String id : ids.split("_")) {
            GoodsData.Goods g = GoodsData.byId(id.trim());
            if (g == null) {
                continue;
            }
            Map<String, String> p = new LinkedHashMap<String, String>();
            p.put("goods_id", g.id);
            p.put("show_price", GoodsData.priceText(g.showPrice()));
            prices.add(p);
            Map<String, String> s = new LinkedHashMap<String, String>();
            s.put("goods_id", g.id);
            s.put("num", String.valueOf(g.sales));
            sales.add(s);
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        if (types.contains("price")) {
            result.put("price", prices);
        }
        if (types.contains("sale_num")) {
            result.put("sale_num", sales);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", "0");
        out.put("result", result);
        return Resp.json(GSON.toJson(out));
    }

    /**
     * GET http://<any image host>/images/goods/<id>_<kind>.png or /images/brand/b<id>.png
     * A solid PNG in the goods' colour (brand logos: a colour from the brand id); 404 for paths
     * that name no goods image or brand logo.
     */
    static Resp image(Req req) {
        String path = req.path.substring(1);
        Integer rgb = null;
        if (path.startsWith("images/goods/")) {
            String name = path.substring("images/goods/".length());
            int underscore = name.indexOf('_');
            GoodsData.Goods g = underscore < 0 ? null : GoodsData.byId(name.substring(0, underscore));
            if (g != null && GoodsData.IMAGE_KINDS.contains(name.substring(underscore + 1).replace(".png", ""))
                    && path.equals(g.image(name.substring(underscore + 1).replace(".png", "")))) {
                rgb = Integer.parseInt(g.color.substring(1), 16);
            }
        } else {
            for (GoodsData.Brand b : GoodsData.brands()) {
                if (path.equals(b.logo)) {
                    rgb = 0x303030 | (b.id.hashCode() * 0x2f5a3b & 0xcfcfcf);
                }
            }
        }
        if (rgb == null) {
            return Resp.text(404, "no such image");
        }
        final int colour = rgb;
        byte[] png = IMAGES.computeIfAbsent(path, k -> Png.solid(48, colour));
        return Resp.of(200, "image/png", png);
    }
}

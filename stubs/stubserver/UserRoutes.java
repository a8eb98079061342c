/*
 * Stands in for: the shop's web server paths of the Me tab: profile, avatar upload, collections, feedback, logout.
 * Part of stubserver (see ShopServer); answers are computed from the data beside it.
 *
 * Paths (the app calls each on its own host name; keys are host-qualified so that other areas'
 * pages on the same paths, e.g. m.shop.example/user/, stay theirs):
 *   www.shop.example/user/?act=logout                              ends the request's session
 *   www.shop.example/solr_api/Order/personCenter.do?act=save_basic_info
 *                                                   POST alias[,sex]  nickname and sex
 *   zx.shop.example/user.html?act=changeAvatar      POST pic1..3 (hex PNG)  avatar upload
 *   image.shop.example/zximages/upload/<name>                      the uploaded avatars
 *   app.shop.example/plugins/fastpath/chatapp       POST username, info, md=feedback
 *   www.shop.example/shop_api/api/ad_common_api?ad_code=Android_dsapp_config   app config
 *   image.shop.example/appicon/<name>                              the recommended apps' icons
 *   www.mattress-shop.example/user/?act=collection_list|delete_collection
 *   www.mattress-shop.example/solr_api/rule/rule/query.do?data={"param":{"goods_id":"a,b"}}
 *
 * The session: login binds the app's ECS_ID cookie to the account (ShopServer.sessionUser); the
 * account of a request is the one its own ECS_ID cookie names, until the logout path ends it.
 *
 * Config (the recommended app) comes from user-data.json beside this file (-Dstub.user.data).
 * Feedback and uploaded avatars are kept in memory for the life of the JVM.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.MiniHttp.Handler;
import stubserver.MiniHttp.Req;
import stubserver.MiniHttp.Resp;

final class UserRoutes {

    private static final String AVATAR_HOST = "http://image.shop.example/zximages/";
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G'};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Feedback received: {username, info, os}, oldest first. */
    static final List<String[]> FEEDBACK = new CopyOnWriteArrayList<String[]>();
    /** Uploaded avatar path (under zximages/) -> PNG bytes. */
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<String, byte[]>();

    /** user-data.json */
    static final class UserData {
        /** The desc of Android_dsapp_config: appName, appId, appPageInfo, appRecommed. */
        JsonObject app_config = new JsonObject();
        /** Icon name under image.shop.example/appicon/ -> colour "#rrggbb". */
        Map<String, String> app_icons = new LinkedHashMap<String, String>();
    }

    private static UserData data;

    private UserRoutes() {
    }

    static void add(Map<String, Handler> routes) {
        routes.put("www.shop.example/user/", UserRoutes::logout);
        routes.put("www.shop.example/solr_api/Order/personCenter.do", UserRoutes::saveBasicInfo);
        routes.put("zx.shop.example/user.html", UserRoutes::changeAvatar);
        routes.put("image.shop.example/zximages/upload/*", UserRoutes::uploadedAvatar);
        routes.put("app.shop.example/plugins/fastpath/chatapp", UserRoutes::feedback);
        routes.put("www.shop.example/shop_api/api/ad_common_api", UserRoutes::appConfig);
        routes.put("image.shop.example/appicon/*", UserRoutes::appIcon);
        routes.put("www.mattress-shop.example/user/", UserRoutes::collections);
        routes.put("www.mattress-shop.example/solr_api/rule/rule/query.do", UserRoutes::goodsRule);
        // Internal, for the test harness (not used by the app): the feedback kept, as JSON
        routes.put("/_stub/feedback", req -> Resp.json(GSON.toJson(FEEDBACK)));
    }

    // ---------------------------------------------------------------- profile

    /** GET ?act=logout: ends the request's session. {"error":"0"} (also when none was open). */
    static Resp logout(Req req) {
        if (!"logout".equals(req.param("act"))) {
            return ShopServer.error("1", "未知操作");
        }
        ShopServer.endSession(req);
        return ok("退出成功");
    }

    /**
     * POST alias (and sex "0"|"1"|"2" when the sex changes). A new nickname must have 4 to
     * 20 characters; the sex must be one of the three codes. The account keeps the values.
     */
    static Resp saveBasicInfo(Req req) {
        if (!"save_basic_info".equals(req.param("act"))) {
            return ShopServer.error("1", "未知操作");
        }
        ShopData.User user = ShopServer.sessionUser(req);
        if (user == null) {
            return ShopServer.error("2", "请先登录");
        }
        String alias = req.param("alias", "").trim();
        String sex = req.param("sex");
        boolean newAlias = !alias.isEmpty() && !alias.equals(user.alias);
        if (newAlias && (alias.length() < 4 || alias.length() > 20)) {
            return ShopServer.error("1", "昵称介于4-20个字符");
        }
        if (sex == null && alias.isEmpty()) {
            return ShopServer.error("1", "请输入昵称");
        }
        if (sex != null && !sex.matches("[012]")) {
            return ShopServer.error("1", "性别不正确");
        }
        synchronized (user) {
            if (newAlias) {
                user.alias = alias;
            }
            if (sex != null) {
                user.sex = sex;
            }
        }
        return ok("保存成功");
    }

    /**
     * POST retype=rejson, pic1/pic2/pic3: the avatar as upper-case hex PNG at 160, 56 and 36
     * px. The 160 px one is kept as the account's avatar (served under zximages/upload/).
     * {"error":"0","message":"上传成功","avatar_url":"http://image.shop.example/zximages/upload/..."}
     */
    static Resp changeAvatar(Req req) {
        if (!"changeAvatar".equals(req.param("act"))) {
            return imgError("未知操作");
        }
        ShopData.User user = ShopServer.sessionUser(req);
        if (user == null) {
            return imgError("请先登录");
        }
        byte[] png = fromHex(req.param("pic1", ""));
        if (png == null || png.length < PNG_SIGNATURE.length || !startsWith(png, PNG_SIGNATURE)) {
            return imgError("图片格式不正确");
        }
        String name = "upload/" + user.user_id + "_" + ShopData.randomHex(4) + ".png";
        UPLOADS.put(name, png);
        synchronized (user) {
            user.avatar = name;
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", "0");
        out.put("message", "上传成功");
        out.put("avatar_url", AVATAR_HOST + name);
        return Resp.json(GSON.toJson(out));
    }

    /** GET image.shop.example/zximages/upload/<name>: an uploaded avatar, as uploaded. */
    static Resp uploadedAvatar(Req req) {
        String name = req.path.substring(req.path.indexOf("/zximages/") + "/zximages/".length());
        byte[] png = UPLOADS.get(name);
        return png == null ? Resp.text(404, "no such image") : Resp.of(200, "image/png", png);
    }

    /** POST username, info, md=feedback, os: kept in FEEDBACK. An empty info is refused. */
    static Resp feedback(Req req) {
        if (!"feedback".equals(req.param("md"))) {
            return ShopServer.error("1", "未知操作");
        }
        String info = req.param("info", "").trim();
        if (info.isEmpty()) {
            return ShopServer.error("1", "意见不能为空");
        }
        FEEDBACK.add(new String[] {req.param("username", ""), info, req.param("os", "")});
        ShopServer.log("feedback from " + req.param("username", "") + ": " + info);
        return ok("感谢您的反馈");
    }

    /**
     * ?ad_code=Android_dsapp_config: {"Android_dsapp_config":[{"desc":"<app_config JSON>"}]}.
     * Other codes have no entries here: {"<code>":[]}.
     */
    static Resp appConfig(Req req) {
        String code = req.param("ad_code", "");
        List<Map<String, String>> entries = new ArrayList<Map<String, String>>();
        if ("Android_dsapp_config".equals(code)) {
            Map<String, String> entry = new LinkedHashMap<String, String>();
            entry.put("desc", GSON.toJson(data().app_config));
            entries.add(entry);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put(code, entries);
        return Resp.json(GSON.toJson(out));
    }

    /** GET image.shop.example/appicon/<name>: a PNG in the icon's colour from the config. */
    static Resp appIcon(Req req) {
        String name = req.path.substring(req.path.indexOf("/appicon/") + "/appicon/".length());
        String color = data().app_icons.get(name);
        if (color == null) {
            return Resp.text(404, "no such image");
        }
        return Resp.of(200, "image/png", Png.solid(48, Integer.parseInt(color.substring(1), 16)));
    }

    // ---------------------------------------------------------------- collections

    /**
     * GET ?act=collection_list&pageSize=n&page=p: the account's collections (Collections,
     * newest first), one page, goods_list an object keyed by rec_id, collection_all the total.
     * GET ?act=delete_collection&collection_id=<rec_id>: removes one of the account's entries.
     */
    static Resp collections(Req req) {
        String act = req.param("act", "");
        ShopData.User user = ShopServer.sessionUser(req);
        if ("delete_collection".equals(act)) {
            if (user == null) {
                return ShopServer.error("2", "请先登录");
            }
            if (!Collections.remove(user.user_id, req.param("collection_id", ""))) {
                return ShopServer.error("1", "该收藏不存在");
            }
            return ok("删除成功");
        }
        if (!"collection_list".equals(act)) {
            return ShopServer.error("1", "未知操作");
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        if (user == null) {
            out.put("error", "2");
            out.put("msg", "请先登录");
            out.put("collection_all", 0);
            return Resp.json(GSON.toJson(out));
        }
        List<Collections.Entry> all = Collections.list(user.user_id);
        int size = Math.max(1, req.intParam("pageSize", 50));
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> goodsList = new LinkedHashMap<String, Object>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Collections.Entry e = all.get(i);
            GoodsData.Goods g = GoodsData.byId(e.goods_id);
            if (g != null) {
                goodsList.put(e.rec_id, collectedGoods(e, g));
            }
        }
        Map<String, Object> pager = new LinkedHashMap<String, Object>();
        pager.put("page", page);
        pager.put("size", size);
        pager.put("record_count", all.size());
        pager.put("start", (page - 1) * size);
        pager.put("page_count", (all.size() + size - 1) / size);
        out.put("error", "0");
        out.put("collection_all", all.size());
        out.put("pager", pager);
        out.put("goods_list", goodsList);
        return Resp.json(GSON.toJson(out));
    }

    /** One goods_list item: every key the app reads, from the goods and the collection entry. */
    private static Map<String, Object> collectedGoods(Collections.Entry e, GoodsData.Goods g) {
        String price = GoodsData.priceText(g.showPrice());
        String image = "http://image.shop.example/";
        Map<String, String> priceType = new LinkedHashMap<String, String>();
        priceType.put("show_price", price);
        priceType.put("type", g.promote_price > 0 ? "促销价" : "本店价");
        Map<String, String> salesPopular = new LinkedHashMap<String, String>();
        salesPopular.put("sales", String.valueOf(g.sales));
        salesPopular.put("popularity", String.valueOf(g.click_count));
        String link = (g.cats.isEmpty() ? "/" : g.cats.get(0)) + "goods-" + g.id + ".html";

        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("price_type", priceType);
        m.put("sales_popular", salesPopular);
        m.put("rec_id", e.rec_id);
        m.put("goods_id", g.id);
        m.put("add_time", e.add_time);
        m.put("is_on_sale", "1");
        m.put("goods_name", g.goods_name);
        m.put("goods_link", link);
        m.put("url", link);
        m.put("goods_sn", "MLL" + g.id);
        m.put("goods_thumb", image + g.image("thumb"));
        m.put("goods_thumb_576_382", image + g.image("576_382"));
        m.put("goods_thumb_290_192", image + g.image("290_192"));
        m.put("goods_thumb_345_229", image + g.image("345_229"));
        // the goods have no second (template) image set
        m.put("goods_thumb_1", "");
        m.put("goods_thumb_1_576_382", "");
        m.put("goods_thumb_1_290_192", "");
        m.put("goods_thumb_1_345_229", "");
        m.put("promote_start_date", g.promote_price > 0 ? "0" : "");
        m.put("promote_end_date", g.promote_price > 0 ? "0" : "");
        m.put("effect_price", price);
        m.put("promote_price", g.promote_price > 0 ? GoodsData.priceText(g.promote_price) : "0");
        m.put("shop_price", GoodsData.priceText(g.shop_price));
        m.put("shopprice", GoodsData.priceText(g.shop_price));
        m.put("user_price", GoodsData.priceText(g.shop_price));
        m.put("org_price", GoodsData.priceText(g.market_price));
        m.put("market_price", GoodsData.priceText(g.market_price));
        m.put("commentcount", "0");
        m.put("comment_num", "0");
        m.put("sales", String.valueOf(g.sales));
        m.put("sold_count", String.valueOf(g.sales));
        m.put("popularity", String.valueOf(g.click_count));
        m.put("click_count", String.valueOf(g.click_count));
        m.put("relation_goods", "");
        m.put("activity_type", g.activity_name == null ? "" : g.activity_name);
        m.put("pinyin", "");
        m.put("is_attention", "1");
        m.put("style_id", "");
        return m;
    }

    /**
     * GET ?data={"param":{"goods_id":"a,b"}}: {"rows":[{goodsId, catName, styleName,
     * brandName, totalSoldCount}]} for each known goods id, in the order asked.
     */
    static Resp goodsRule(Req req) {
        String ids = "";
        try {
            JsonObject param = JsonParser.parseString(req.param("data", "{}")).getAsJsonObject()
                    .getAsJsonObject("param");
            if (param != null && param.has("goods_id")) {
                ids = param.get("goods_id").getAsString();
            }
        } catch (RuntimeException e) {
            return ShopServer.error("1", "参数错误");
        }
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String id : ids.split(",")) {
            GoodsData.Goods g = GoodsData.byId(id.trim());
            if (g == null) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("goodsId", g.id);
            row.put("catName", g.categoryName());
            row.put("styleName", g.style_name == null ? "" : g.style_name);
            row.put("brandName", g.brandName());
            row.put("totalSoldCount", String.valueOf(g.sales));
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("rows", rows);
        return Resp.json(GSON.toJson(out));
    }

    // ---------------------------------------------------------------- helpers

    private static Resp ok(String msg) {
        return ShopServer.error("0", msg);
    }

    private static Resp imgError(String message) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", "1");
        out.put("message", message);
        return Resp.json(GSON.toJson(out));
    }

    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }

    private static boolean startsWith(byte[] bytes, byte[] prefix) {
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }


    private static synchronized UserData data() {
        if (data == null) {
            data = ShopData.readJson("stub.user.data", "stubs/stubserver/user-data.json", UserData.class);
        }
        return data;
    }
}

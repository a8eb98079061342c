/*
 * Stands in for: the shop's web server paths of goods detail pages, match and similar goods, collection add from a page.
 * Part of stubserver (see ShopServer); answers are computed from the data beside it.
 *
 * Paths:
 *   GET /add_cart/?step=insertGoodsToCollect&goodsId=<id>  (www.mattress-shop.example)
 *       (CollectionApi.addToCollection) adds the goods to the session user's collection
 *       (Collections): {"error":"0"|"1" not logged in|"2" no such goods|"3" already held,"msg"}
 *   GET /mll_api/api/new_goodsTuijian?goods_id=<id>  (HomeApi.getNewGoodsRecommend, 品味匹配)
 *       [{"sort_name","maingoods":{..},"tuijian":[{..}]}]: one group per other category holding
 *       goods of the same style, in category order; [] for an unknown goods
 *   GET www.shop.example/app?goods_id=<id>&pageSize=<n>&startPage=<p>  (HomeApi.getPagedGoodsList,
 *       相似推荐) {"code","description","page_info":{..},"rows":[..]}: the other goods of its first
 *       category, the closest price first
 *   GET m.shop.example/... (also mtest.shop.example, m.furniture-shop.example, m.exampleshop.example,
 *       the other names the app uses for the mobile site)  the mobile site's HTML pages the app's web
 *       screens show (WebDetail, WebActivity): goods pages /category-<c>/goods-<id>.html, category
 *       lists /category-<c>/[list-<x>/], the home page, cart (/flow/?step=cart|done), the user's
 *       pages (/user/?act=order_list|address_list|login, /user/login/), articles and their lists
 *       (/article/<cat>/[<id>.html]) and the fixed pages of web-data.json. Each page carries
 *       <meta name="keywords"> and <meta name="description"> (read by the app with jsoup) and the
 *       script function _getWebPageTitle() that the app calls for the title bar.
 * Data: GoodsData (goods), web-data.json beside this file (fixed pages, articles; path relative to
 * the project root, -Dstub.web.data=path overrides it).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.MiniHttp.Handler;
import stubserver.MiniHttp.Req;
import stubserver.MiniHttp.Resp;

final class WebRoutes {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String IMAGE_HOST = "http://image.shop.example/";
    /** The mobile site, under each name the app uses for it; its links point at the first. */
    private static final String[] MOBILE_HOSTS = {"m.shop.example", "mtest.shop.example", "m.furniture-shop.example", "m.exampleshop.example"};
    private static final String SITE = "http://" + MOBILE_HOSTS[0];
    private static final Pattern GOODS_PAGE = Pattern.compile("/category-[\\w-]+/goods-(\\d+)\\.html");
    private static final Pattern CATEGORY_PAGE = Pattern.compile("(/category-[\\w-]+/)(list-[\\w-]+/?)?");
    private static final Pattern ARTICLE_PAGE = Pattern.compile("/article/([\\w-]+)/(?:(\\w+)\\.html)?");

    static final class Page {
        String path;
        String title;
        String keywords;
        String description;
    }

    static final class ArticleCat {
        String id;
        String name;
    }

    static final class Article {
        String id;
        String cat;
        String title;
        String keywords;
        String description;
        String body;
    }

    static final class WebData {
        String service_phone;
        List<Page> pages = new ArrayList<Page>();
        List<ArticleCat> article_cats = new ArrayList<ArticleCat>();
        List<Article> articles = new ArrayList<Article>();
    }

    private static WebData web;

    static void add(Map<String, Handler> routes) {
        routes.put("/add_cart/", WebRoutes::addCollect);
        routes.put("/mll_api/api/new_goodsTuijian", WebRoutes::matchGoods);
        routes.put("www.shop.example/app", WebRoutes::similarGoods);
        for (String host : MOBILE_HOSTS) {
            routes.put(host + "/*", WebRoutes::page);
        }
    }

    private static synchronized WebData web() {
        if (web == null) {
            web = ShopData.readJson("stub.web.data", "stubs/stubserver/web-data.json", WebData.class);
        }
        return web;
    }

    // ---------------------------------------------------------------- collection

    static Resp addCollect(Req req) {
        if (!"insertGoodsToCollect".equals(req.param("step"))) {
            return ShopServer.error("1", "未知操作");
        }
        ShopData.User user = ShopServer.sessionUser(req);
        if (user == null) {
            return ShopServer.error("1", "请先登录");
        }
        GoodsData.Goods goods = GoodsData.byId(req.param("goodsId", ""));
        if (goods == null) {
            return ShopServer.error("2", "该商品不存在");
        }
        if (Collections.add(user.user_id, goods.id) == null) {
            return ShopServer.error("3", "该商品已经存在于您的收藏夹中。");
        }
        return ShopServer.error("0", "已加入收藏夹");
    }

    // ---------------------------------------------------------------- match and similar goods

    static Resp matchGoods(Req req) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        GoodsData.Goods main = GoodsData.byId(req.param("goods_id", ""));
        if (main != null) {
            for (GoodsData.Category c : GoodsData.categories()) {
                if (main.cats.contains(c.path)) {
                    continue;
                }
                List<Map<String, String>> tuijian = new ArrayList<Map<String, String>>();
                for (GoodsData.Goods g : GoodsData.inCategory(c.path)) {
                    if (!g.id.equals(main.id) && main.style_name.equals(g.style_name)) {
                        tuijian.add(matchItem(g));
                    }
                }
                if (!tuijian.isEmpty()) {
                    Map<String, Object> group = new LinkedHashMap<String, Object>();
                    group.put("sort_name", c.name);
                    group.put("maingoods", matchItem(main));
                    group.put("tuijian", tuijian);
                    out.add(group);
                }
            }
        }
        return Resp.json(GSON.toJson(out));
    }

    /** A goods as MatcjGoodsBean's TuijianBean / MaingoodsBean: bare paths and full URLs, as the app reads them. */
    private static Map<String, String> matchItem(GoodsData.Goods g) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("goods_id", g.id);
        m.put("goods_name", g.goods_name);
        m.put("brand_name", g.brandName());
        m.put("style_name", g.style_name);
        m.put("effect_price", GoodsData.priceText(g.showPrice()));
        m.put("total_sold_count", String.valueOf(g.sales));
        m.put("goods_url", SITE + goodsPath(g));
        m.put("goods_thumb", g.image("thumb"));
        m.put("goods_thumb_1", g.image("345_229"));
        m.put("goods_thumb_290_192", IMAGE_HOST + g.image("290_192"));
        m.put("goods_thumb_345_229", IMAGE_HOST + g.image("345_229"));
        m.put("goods_thumb_576_382", IMAGE_HOST + g.image("576_382"));
        m.put("goods_thumb_1_290_192", IMAGE_HOST + g.image("290_192"));
        m.put("goods_thumb_1_345_229", IMAGE_HOST + g.image("345_229"));
        m.put("goods_thumb_1_576_382", IMAGE_HOST + g.image("576_382"));
        return m;
    }

    static Resp similarGoods(Req req) {
        final GoodsData.Goods main = GoodsData.byId(req.param("goods_id", ""));
        List<GoodsData.Goods> similar = new ArrayList<GoodsData.Goods>();
        if (main != null && !main.cats.isEmpty()) {
            for (GoodsData.Goods g : GoodsData.inCategory(main.cats.get(0))) {
                if (!g.id.equals(main.id)) {
                    similar.add(g);
                }
            }
            similar.sort((a, b) -> Double.compare(Math.abs(a.showPrice() - main.showPrice()),
                    Math.abs(b.showPrice() - main.showPrice())));
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("startPage", 1));
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (int i = (page - 1) * size; i < Math.min(similar.size(), page * size); i++) {
            GoodsData.Goods g = similar.get(i);
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("brand", g.brandName());
            row.put("goods_id", g.id);
            row.put("goods_name", g.goods_name);
            row.put("goods_price", GoodsData.priceText(g.showPrice()));
            row.put("goods_thumb_1", g.image("345_229"));
            row.put("goods_thumb__2", g.image("290_192"));
            row.put("goods_total_sale", String.valueOf(g.sales));
            row.put("picture", g.image("576_382"));
            row.put("style", g.style_name);
            rows.add(row);
        }
        Map<String, String> pageInfo = new LinkedHashMap<String, String>();
        pageInfo.put("current_page", String.valueOf(page));
        pageInfo.put("total_count", String.valueOf(similar.size()));
        pageInfo.put("totalpage", String.valueOf((similar.size() + size - 1) / size));
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("code", main == null ? "1" : "0");
        out.put("description", main == null ? "商品不存在" : "");
        out.put("page_info", pageInfo);
        out.put("rows", rows);
        return Resp.json(GSON.toJson(out));
    }


    // ---------------------------------------------------------------- pages

    static Resp page(Req req) {
        String path = req.path;
        Matcher m = GOODS_PAGE.matcher(path);
        if (m.matches()) {
            return goodsPage(GoodsData.byId(m.group(1)));
        }
        if ("/flow/".equals(path) || "/flow".equals(path)) {
            if ("cart".equals(req.param("step"))) {
                return html("购物车", "购物车", "购物车", ShopServer.sessionUser(req) == null
                        ? "<p>登录后查看购物车</p>" + link("/user/?act=login", "登录")
                        : "<p>购物车里还没有商品</p>" + link("/", "去逛逛"));
            }
            if ("done".equals(req.param("step")) && req.param("sn") != null) {
                return html("订单提交成功", "订单", "订单 " + esc(req.param("sn")) + " 已提交",
                        "<p>订单号 " + esc(req.param("sn")) + "</p>" + link("/user/?act=order_list", "查看订单"));
            }
        }
        if ("/user/login/".equals(path) || "/user/login".equals(path)
                || (path.startsWith("/user") && "login".equals(req.param("act")))) {
            return html("登录", "登录", "用户登录", "<p>请在客户端登录</p>");
        }
        if (path.startsWith("/user") && req.param("act") != null) {
            ShopData.User user = ShopServer.sessionUser(req);
            String title = "order_list".equals(req.param("act")) ? "我的订单"
                    : "address_list".equals(req.param("act")) ? "收货地址" : null;
            if (title != null) {
                return html(title, title, title, (user == null
                        ? link("/user/?act=login", "登录") : "<p>" + esc(user.alias) + "，暂无记录</p>")
                        + link("/user/?act=address_list", "收货地址"));
            }
        }
        m = CATEGORY_PAGE.matcher(path);
        if (m.matches() && GoodsData.category(m.group(1)) != null) {
            GoodsData.Category c = GoodsData.category(m.group(1));
            StringBuilder body = new StringBuilder();
            for (GoodsData.Goods g : GoodsData.inCategory(c.path)) {
                body.append(link(goodsPath(g), g.goods_name));
            }
            return html(c.name, c.name, c.name + "：共 " + GoodsData.inCategory(c.path).size() + " 件商品", body.toString());
        }
        m = ARTICLE_PAGE.matcher(path);
        if (m.matches()) {
            return articlePage(m.group(1), m.group(2));
        }
        for (Page p : web().pages) {
            if (p.path.equals(path)) {
                return html(p.title, p.keywords, p.description, fixedPageBody(p));
            }
        }
        return Resp.text(404, "no such page");
    }

    private static Resp goodsPage(GoodsData.Goods g) {
        if (g == null) {
            return Resp.text(404, "no such goods");
        }
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(esc(g.goods_name)).append("</h1>");
        body.append("<p>").append(esc(g.brandName())).append(" ").append(esc(g.style_name))
                .append(" ￥").append(GoodsData.priceText(g.showPrice())).append(" 已售 ").append(g.sales).append("</p>");
        body.append(link("/flow/?step=cart", "购物车"));
        body.append(link("http://chat.shop.example/mchat/mobile.html?goods_id=" + g.id, "在线客服"));
        body.append(link("tel:" + web().service_phone, "客服电话 " + web().service_phone));
        if (!g.cats.isEmpty() && GoodsData.category(g.cats.get(0)) != null) {
            GoodsData.Category c = GoodsData.category(g.cats.get(0));
            body.append(link(categoryListPath(c, g), c.name + " " + g.brandName()));
            for (GoodsData.Goods other : GoodsData.inCategory(c.path)) {
                if (!other.id.equals(g.id) && other.brand_id.equals(g.brand_id)) {
                    body.append(link(goodsPath(other), other.goods_name));
                }
            }
        }
        String description = g.goods_name + "，" + g.style_name + "风格，售价"
                + GoodsData.priceText(g.showPrice()) + "元，已售" + g.sales + "件";
        return html("商品详情", g.brandName() + "," + g.categoryName() + "," + g.style_name, description, body.toString());
    }

    private static Resp articlePage(String catId, String articleId) {
        ArticleCat cat = null;
        for (ArticleCat c : web().article_cats) {
            if (c.id.equals(catId)) {
                cat = c;
            }
        }
        if (cat == null) {
            return Resp.text(404, "no such article list");
        }
        if (articleId == null) {
            StringBuilder body = new StringBuilder();
            StringBuilder titles = new StringBuilder();
            for (Article a : web().articles) {
                // the top list (资讯) holds every sleep article, a sub-list only its own
                if (a.cat.equals(cat.id) || (a.cat.startsWith(cat.id + "-"))) {
                    body.append(link("/article/" + a.cat + "/" + a.id + ".html", a.title));
                    titles.append(titles.length() == 0 ? "" : "，").append(a.title);
                }
            }
            return html(cat.name, cat.name, cat.name + "：" + titles, body.toString());
        }
        for (Article a : web().articles) {
            if (a.cat.equals(cat.id) && a.id.equals(articleId)) {
                return html(a.title, a.keywords, a.description, "<h1>" + esc(a.title) + "</h1><p>" + esc(a.body) + "</p>");
            }
        }
        return Resp.text(404, "no such article");
    }

    private static String fixedPageBody(Page p) {
        StringBuilder body = new StringBuilder();
        if ("/".equals(p.path)) {
            for (GoodsData.Category c : GoodsData.categories()) {
                body.append(link(c.path, c.name));
            }
        } else if ("/app_brand_street.html".equals(p.path)) {
            for (GoodsData.Category c : GoodsData.categories()) {
                for (GoodsData.Brand b : GoodsData.brands()) {
                    for (GoodsData.Goods g : GoodsData.inCategory(c.path)) {
                        if (g.brand_id.equals(b.id)) {
                            body.append(link(categoryListPath(c, g), c.name + " " + b.name));
                            break;
                        }
                    }
                }
            }
        } else {
            for (ArticleCat c : web().article_cats) {
                if (c.id.startsWith("chuangdian")) {
                    body.append(link("/article/" + c.id + "/", c.name));
                }
            }
        }
        return body.toString();
    }

    private static String goodsPath(GoodsData.Goods g) {
        String cat = g.cats.isEmpty() ? "/category-chuang/" : g.cats.get(0);
        return cat + "goods-" + g.id + ".html";
    }

    /** The brand's list in a category, as the app's link pattern has it: /category-x/list-b<id>/?name=<名> */
    private static String categoryListPath(GoodsData.Category c, GoodsData.Goods g) {
        try {
            return c.path + "list-b" + g.brand_id + "/?name=" + URLEncoder.encode(g.brandName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A link; a path points at the site's own host, as the app's link rules expect. */
    private static String link(String href, String text) {
        return "<p><a href=\"" + esc(href.startsWith("/") ? SITE + href : href) + "\">" + esc(text) + "</a></p>";
    }

    private static Resp html(String title, String keywords, String description, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<title>" + esc(title) + "</title>"
                + "<meta name=\"keywords\" content=\"" + esc(keywords) + "\">"
                + "<meta name=\"description\" content=\"" + esc(description) + "\">"
                + "<script>function _getWebPageTitle(){return " + GSON.toJson(title) + ";}</script>"
                + "</head><body>" + body + "</body></html>\n";
        return Resp.of(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

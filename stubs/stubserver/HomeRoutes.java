/*
 * Stands in for: the shop's web server paths of the home tab: ads, theme grid, hot series, experience stores.
 * Part of stubserver (see ShopServer); answers are computed from the data beside it.
 *
 * Paths:
 *   GET /mll_api/api/ad_common_api?ad_code=<code>[&city_id=<id>]   (HomeApi.getAdPositionByCity,
 *       getFocus, getHot, getNationalAdPosition) {"<code>":[{"src","url","desc","order"}]}: the ads
 *       of that code in data order; with city_id only those that run in that city (city_id=0 gives
 *       the national ones); an unknown code gives an empty list, a missing code status 400
 *   GET /mll_api/api/expr_location?cityId=<id>   (HomeApi.getExprLocation) the experience stores of
 *       that city as a JSON array of ExprBean fields, in data order; [] for a city without stores
 *   GET image.mattress-shop.example/<ad src>     an ad's picture, PNG in the ad's colour
 *   GET image.example/<store image path>         a store's picture, PNG in the store's colour
 *   (the city list, /mll_api/api/exprListCity, is ShopServer's)
 * Data: home-data.json beside this file (path relative to the project root, -Dstub.home.data=path
 * overrides it), read once on first use.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.MiniHttp.Handler;
import stubserver.MiniHttp.Req;
import stubserver.MiniHttp.Resp;

final class HomeRoutes {

    private static final String DEFAULT_DATA = "stubs/stubserver/home-data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<String, byte[]>();

    static final class Ad {
        String code;
        /** City ids the ad runs in; empty means every city. */
        List<String> cities = new ArrayList<String>();
        String src;
        String url;
        String desc;
        String order;
        String color;
    }

    /** One store: the ExprBean fields the app reads, plus the colour of its picture. */
    static final class Store {
        String expr_id;
        String expr_name;
        String city_id;
        String city;
        String province_id;
        String district_id;
        String addr;
        String expr_address;
        String phone;
        String coordinates;
        String sale_time;
        String business_hours;
        String expr_img;
        String is_demo;
        String color;
    }

    static final class HomeData {
        List<Ad> ads = new ArrayList<Ad>();
        List<Store> stores = new ArrayList<Store>();
    }

    private static HomeData data;

    static void add(Map<String, Handler> routes) {
        routes.put("/mll_api/api/ad_common_api", HomeRoutes::ads);
        routes.put("/mll_api/api/expr_location", HomeRoutes::stores);
        routes.put("image.mattress-shop.example/*", HomeRoutes::adImage);
        routes.put("image.example/*", HomeRoutes::storeImage);
    }

    private static synchronized HomeData data() {
        if (data == null) {
            data = ShopData.readJson("stub.home.data", DEFAULT_DATA, HomeData.class);
        }
        return data;
    }

    /** {"<ad_code>":[{"src","url","desc","order"}]} */
    static Resp ads(Req req) {
        String code = req.param("ad_code");
        if (code == null || code.isEmpty()) {
            return Resp.text(400, "missing ad_code");
        }
        String city = req.param("city_id");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Ad ad : data().ads) {
            if (!code.equals(ad.code)) {
                continue;
            }
            if (city != null && !ad.cities.isEmpty() && !ad.cities.contains(city)) {
                continue;
            }
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("src", ad.src);
            m.put("url", ad.url);
            m.put("desc", ad.desc);
            m.put("order", ad.order);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put(code, list);
        return Resp.json(GSON.toJson(out));
    }

    /** [ExprBean...] of the city */
    static Resp stores(Req req) {
        String city = req.param("cityId", "");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Store s : data().stores) {
            if (!city.equals(s.city_id)) {
                continue;
            }
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("expr_id", s.expr_id);
            m.put("expr_name", s.expr_name);
            m.put("province_id", s.province_id);
            m.put("city_id", s.city_id);
            m.put("district_id", s.district_id);
            m.put("phone", s.phone);
            m.put("addr", s.addr);
            m.put("sale_time", s.sale_time);
            m.put("expr_img", s.expr_img);
            m.put("coordinates", s.coordinates);
            m.put("city", s.city);
            m.put("contact_phone", s.phone);
            m.put("business_hours", s.business_hours);
            m.put("expr_address", s.expr_address);
            m.put("is_demo", s.is_demo);
            list.add(m);
        }
        return Resp.json(GSON.toJson(list));
    }

    static Resp adImage(Req req) {
        String path = req.path.substring(1);
        for (Ad ad : data().ads) {
            if (path.equals(ad.src)) {
                return png(path, ad.color);
            }
        }
        return Resp.text(404, "no such image");
    }

    static Resp storeImage(Req req) {
        String path = req.path.substring(1);
        for (Store s : data().stores) {
            if (s.expr_img == null) {
                continue;
            }
            for (String img : s.expr_img.split("\\|")) {
                if (!img.isEmpty() && path.equals(img)) {
                    return png(path, s.color);
                }
            }
        }
        return Resp.text(404, "no such image");
    }

    private static Resp png(String path, String color) {
        byte[] png = IMAGES.computeIfAbsent(path, p -> Png.solid(64, Integer.parseInt(color.substring(1), 16)));
        return Resp.of(200, "image/png", png);
    }
}

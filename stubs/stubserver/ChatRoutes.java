/*
 * Stands in for: the shop's web server path of a goods' base info, which the chat screens read for
 * goods cards, and the chat server's store for the audio of voice messages. Part of stubserver
 * (see ShopServer); answers are computed from GoodsData and the uploaded audio.
 *
 * Paths (any host):
 *   GET /mll_api/api/moreGoodsRightdetailApi?goods_id=<id>
 *       (GoodsDetailApi.getGoodsRightDetail: choosing a chat to share goods into, the chat's goods
 *       card; ChatService.getProductInfo: the goods behind a card in the chat)
 *       {"<id>": {goods_id, goods_name, master_goods_name, brand_id, brand_name, style_name,
 *       goods_img, goods_thumb, goods_thumb_1, water_1024, no_water_565 (image paths, no host),
 *       goods_url (its page under the site, no host), shop_price, market_price, promote_price,
 *       show_price, click_count, goods_number, total_sold_yes_count, shop_id, shop_name,
 *       cat_name}}; an unknown id (or none: "null") gets an empty object under it.
 *   POST http://chat.shop.example/chat/audio/<file name>, the audio file as body
 *       (com.rallelin.core.ChatService: sending a voice message) stores it under a new number;
 *       the answer is the URL it is served at, http://chat.shop.example/chat/audio/<n>/<file name>
 *   GET http://chat.shop.example/chat/audio/<n>/<file name>
 *       (ChatMessageAdapter.saveAudio: playing a voice message) the stored audio; 404 if none
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.MiniHttp.Handler;
import stubserver.MiniHttp.Req;
import stubserver.MiniHttp.Resp;

final class ChatRoutes {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** "<n>/<file name>" -> the uploaded audio */
    private static final Map<String, byte[]> AUDIO = new ConcurrentHashMap<String, byte[]>();
    private static final AtomicInteger AUDIO_COUNT = new AtomicInteger();

    static void add(Map<String, Handler> routes) {
        routes.put("/mll_api/api/moreGoodsRightdetailApi", ChatRoutes::goodsBaseInfo);
        routes.put("chat.shop.example/chat/audio/*", ChatRoutes::audio);
    }

    static Resp audio(Req req) {
        String name = req.path.substring(req.path.indexOf("/chat/audio/") + "/chat/audio/".length());
        if ("POST".equals(req.method)) {
            if (name.isEmpty() || name.contains("/")) {
                return Resp.text(400, "no file name");
            }
            String key = AUDIO_COUNT.incrementAndGet() + "/" + name;
            AUDIO.put(key, req.body);
            return Resp.text(200, "http://" + req.host + "/chat/audio/" + key);
        }
        byte[] audio = AUDIO.get(name);
        return audio == null ? Resp.text(404, "no such audio") : Resp.of(200, "audio/amr", audio);
    }

    static Resp goodsBaseInfo(Req req) {
        String id = req.param("goods_id", "null");
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        GoodsData.Goods g = GoodsData.byId(id);
        if (g != null) {
            info.put("goods_id", g.id);
            info.put("goods_name", g.goods_name);
            info.put("master_goods_name", g.goods_name);
            info.put("brand_id", g.brand_id);
            info.put("brand_name", g.brandName());
            info.put("style_name", g.style_name);
            info.put("goods_img", g.image("big"));
            info.put("goods_thumb", g.image("thumb"));
            info.put("goods_thumb_1", g.image("345_229"));
            info.put("water_1024", g.image("water_1024"));
            info.put("no_water_565", g.image("no_water_565"));
            String cat = g.cats.isEmpty() ? "/" : g.cats.get(0);
            info.put("goods_url", (cat.endsWith("/") ? cat : cat + "/").substring(1) + "goods-" + g.id + ".html");
            info.put("shop_price", GoodsData.priceText(g.shop_price));
            info.put("market_price", GoodsData.priceText(g.market_price));
            info.put("promote_price", GoodsData.priceText(g.promote_price));
            info.put("show_price", GoodsData.priceText(g.showPrice()));
            info.put("click_count", String.valueOf(g.click_count));
            info.put("goods_number", String.valueOf(g.goods_number));
            info.put("total_sold_yes_count", String.valueOf(g.sales));
            info.put("shop_id", String.valueOf(GoodsData.shop().id));
            info.put("shop_name", GoodsData.shop().name);
            info.put("cat_name", g.categoryName());
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put(id, info);
        return Resp.json(GSON.toJson(out));
    }
}

/*
 * Stands in for: the shop's goods database behind its web servers (goods, categories, brands,
 * filter properties). Test-only code, not part of the app.
 *
 * Read with Gson from goods-data.json beside this file (path relative to the project root, like
 * shop-data.json; -Dstub.goods.data=path overrides it), once per class loader, on first use.
 *
 * Package-private API for the route files (GoodsRoutes, HomeRoutes, WebRoutes, UserRoutes):
 *   GoodsData.all()                  every goods, in data order (the "default" order)
 *   GoodsData.byId(id)               one goods, or null
 *   GoodsData.inCategory(path)       goods listed under a category path ("/category-chuangdian/";
 *                                    the trailing slash is optional), data order
 *   GoodsData.categories()           [{path, name}];  GoodsData.category(path) -> one or null
 *   GoodsData.brands()               [{id, name, logo}]; GoodsData.brand(id) -> one or null
 *   GoodsData.props()                filter groups [{key, name, options id->name}] (keys s, m, c;
 *                                    the brand group is "b" over brands(), the price group
 *                                    "<min>_<max>" over priceRanges())
 *   GoodsData.priceRanges()          ["0_1999", ...]
 *   GoodsData.pageSize()             goods per list page
 *   GoodsData.shop()                 the store selling the goods {id, name}
 *
 * A Goods has the fields of the data (id, goods_name, brand_id, style_name, activity_name, cats,
 * props, shop_price, market_price, promote_price, sales, click_count, add_time, goods_number,
 * color) and:
 *   brandName()                      the brand's name
 *   showPrice()                      promote_price when set, else shop_price
 *   categoryName()                   name of its first category
 *   image(kind)                      its image path (no host, no leading slash), kind one of
 *                                    GoodsData.IMAGE_KINDS: "thumb", "345_229", "576_382",
 *                                    "290_192", "water_1024", "no_water_565", "big".
 *                                    GoodsRoutes serves every such path (and brand logos) as a
 *                                    PNG in the goods' colour on any image host.
 *   has(key, optionId)               true if the goods carries that filter option
 *   priceText(double)                a price as the shop prints it ("2899.00")
 */
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GoodsData {

    static final List<String> IMAGE_KINDS = Collections.unmodifiableList(Arrays.asList(
            "thumb", "345_229", "576_382", "290_192", "water_1024", "no_water_565", "big"));

    static final class Category {
        String path;
        String name;
    }

    static final class Brand {
        String id;
        String name;
        /** Path under http://image.shop.example/ */
        String logo;
    }

    static final class Prop {
        /** Segment letter of the list path. */
        String key;
        String name;
        /** option id -> name, in display order */
        LinkedHashMap<String, String> options = new LinkedHashMap<String, String>();
    }

    static final class Shop {
        int id;
        String name;
    }

    static final class Goods {
        String id;
        String goods_name;
        String brand_id;
        String style_name;
        String activity_name;
        List<String> cats = new ArrayList<String>();
        /** group key -> option ids */
        Map<String, List<String>> props = new LinkedHashMap<String, List<String>>();
        double shop_price;
        double market_price;
        /** 0 when there is no promotion */
        double promote_price;
        int sales;
        int click_count;
        /** epoch seconds */
        long add_time;
        int goods_number;
        /** "#rrggbb", the colour of its images */
        String color;

        String brandName() {
            Brand b = brand(brand_id);
            return b == null ? "" : b.name;
        }

        double showPrice() {
            return promote_price > 0 ? promote_price : shop_price;
        }

        String categoryName() {
            Category c = cats.isEmpty() ? null : category(cats.get(0));
            return c == null ? "" : c.name;
        }

        String image(String kind) {
            return "images/goods/" + id + "_" + kind + ".png";
        }

        boolean has(String key, String optionId) {
            if ("b".equals(key)) {
                return optionId.equals(brand_id);
            }
            List<String> ids = props.get(key);
            return ids != null && ids.contains(optionId);
        }
    }

    private int page_size = 10;
    private Shop shop = new Shop();
    private List<Category> categories = new ArrayList<Category>();
    private List<Brand> brands = new ArrayList<Brand>();
    private List<Prop> props = new ArrayList<Prop>();
    private List<String> price_ranges = new ArrayList<String>();
    private List<Goods> goods = new ArrayList<Goods>();

    private static GoodsData data;

    private GoodsData() {
    }

    private static synchronized GoodsData data() {
        if (data == null) {
            GoodsData d = ShopData.readJson("stub.goods.data", "stubs/stubserver/goods-data.json", GoodsData.class);
            if (d.goods == null) {
                throw new IllegalStateException("stubserver: no goods in the goods data");
            }
            data = d;
        }
        return data;
    }

    static List<Goods> all() {
        return Collections.unmodifiableList(data().goods);
    }

    static Goods byId(String id) {
        for (Goods g : data().goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    static List<Goods> inCategory(String path) {
        String p = withSlash(path);
        List<Goods> out = new ArrayList<Goods>();
        for (Goods g : data().goods) {
            for (String c : g.cats) {
                if (withSlash(c).equals(p)) {
                    out.add(g);
                    break;
                }
            }
        }
        return out;
    }

    static List<Category> categories() {
        return Collections.unmodifiableList(data().categories);
    }

    static Category category(String path) {
        String p = withSlash(path);
        for (Category c : data().categories) {
            if (withSlash(c.path).equals(p)) {
                return c;
            }
        }
        return null;
    }

    static List<Brand> brands() {
        return Collections.unmodifiableList(data().brands);
    }

    static Brand brand(String id) {
        for (Brand b : data().brands) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    static List<Prop> props() {
        return Collections.unmodifiableList(data().props);
    }

    static List<String> priceRanges() {
        return Collections.unmodifiableList(data().price_ranges);
    }

    static int pageSize() {
        return data().page_size;
    }

    static Shop shop() {
        return data().shop;
    }

    static String priceText(double price) {
        return String.format(Locale.ROOT, "%.2f", price);
    }

    private static String withSlash(String path) {
        return path.endsWith("/") ? path : path + "/";
    }
}

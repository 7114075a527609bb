// Stands in for the shop server's search calls: hot searches, suggestions, results and the
// recommendations shown when nothing matched.
package com.example.fanrun.stubserver;

import static com.example.fanrun.stubserver.Answers.given;
import static com.example.fanrun.stubserver.Answers.number;
import static com.example.fanrun.stubserver.Answers.ok;
import static com.example.fanrun.stubserver.Answers.page;

import com.example.fanrun.model.meal.EditSearchsPojo;
import com.example.fanrun.model.meal.HotSearchInfoPojo;
import com.example.fanrun.model.meal.HotSearchPojo;
import com.example.fanrun.model.meal.SearchNoneListPojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Search: hot searches, suggestions, results (filtered, sorted, paged) and recommendations. */
class SearchHandlers {

    /** Suggestions shown under the search box at most. */
    static final int SUGGESTIONS = 10;

    static void addTo(StubServer s) {
        Store store = s.store();

        s.route("hot_searchs", r -> {
            List<Store.Sl> hot = new ArrayList<>();
            for (int id : store.hotSearches) {
                hot.add(store.slById(id));
            }
            return ok(HotSearchPojo.class, hot);
        });

        // Goods names holding the typed text.
        s.route("ed_searchs", r -> {
            String text = r.field("goods_name");
            List<Store.Goods> found = new ArrayList<>();
            for (Store.Goods g : store.goods) {
                if (given(text) && found.size() < SUGGESTIONS && contains(g.goods_name, text)) {
                    found.add(g);
                }
            }
            return ok(EditSearchsPojo.class, found);
        });

        // The query matches goods names, category names (any level) and brand names. state sorts:
        // 1 price up, 2 price down, 3 popularity; goods_Sales (any value) sorts by sales.
        s.route("hot_search_info", r -> {
            String name = r.field("name");
            int slId = number(r.field("classify_sl_id"));
            int brandId = number(r.field("brand_id"));
            String min = r.field("min_moneys");
            String max = r.field("max_moneys");
            List<Store.Goods> found = CatalogHandlers.select(store, g -> (!given(name) || matches(store, g, name.trim()))
                    && (slId == 0 || g.goods_sl_id == slId)
                    && (brandId == 0 || g.goods_brand_id == brandId)
                    && (!given(min) || g.goods_money >= Double.parseDouble(min.trim()))
                    && (!given(max) || g.goods_money <= Double.parseDouble(max.trim())));
            String state = r.field("state");
            if (given(r.field("goods_Sales"))) {
                found.sort(Comparator.comparingInt((Store.Goods g) -> g.goods_Sales).reversed());
            } else if ("1".equals(state)) {
                found.sort(Comparator.comparingDouble(g -> g.goods_money));
            } else if ("2".equals(state)) {
                found.sort(Comparator.comparingDouble((Store.Goods g) -> g.goods_money).reversed());
            } else if ("3".equals(state)) {
                found.sort(Comparator.comparingInt((Store.Goods g) -> g.goods_popularity).reversed());
            }
            return ok(HotSearchInfoPojo.class, CatalogHandlers.trees(page(found, r.intField("page"), CatalogHandlers.PAGE_SIZE)));
        });

        // What sells best, paged, for a search without results.
        s.route("search_none_li", r -> {
            List<Store.Goods> goods = new ArrayList<>(store.goods);
            goods.sort(Comparator.comparingInt((Store.Goods g) -> g.goods_Sales).reversed());
            return ok(SearchNoneListPojo.class, page(goods, number(r.field("start")), CatalogHandlers.PAGE_SIZE));
        });
    }

    static boolean matches(Store store, Store.Goods g, String query) {
        Store.Sl sl = store.slById(g.goods_sl_id);
        Store.Brand brand = store.brandById(g.goods_brand_id);
        if (contains(g.goods_name, query) || (brand != null && contains(brand.brand_name, query))) {
            return true;
        }
        if (sl != null && contains(sl.sl_name, query)) {
            return true;
        }
        for (Store.Sl3 sl3 : store.sl3s) {
            if (sl3.classify_3_id == g.goods_sl_3_id && contains(sl3.classify_3_name, query)) {
                return true;
            }
        }
        for (Store.Title title : store.titles) {
            if (sl != null && title.title_id == sl.title_id && contains(title.classify_title_name, query)) {
                return true;
            }
        }
        return false;
    }

    static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }
}

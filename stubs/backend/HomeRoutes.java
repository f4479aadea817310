/*
 * The stand-in backend's endpoints for the home screens (see Backend): the CMS articles (announcements, daily papers,
 * benefit class) and one article's info, the top banner and the ad slot with their pictures and pages, the live
 * figures, the bank-bill and commercial-bill prices and the market statistics, all from seed-home.json.
 */
package backend;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class HomeRoutes {

    /** Where the pictures and pages the banners and ads point at are served; seeded paths start with it. */
    private static final String FILES = "/files/home/";

    private HomeRoutes() {
    }

    static void register(Backend b) {
        b.route(BaseUrl.GongGaoUrl, false, r -> articles(b, r, "1"));
        b.route(BaseUrl.HomeBenefitClassUrl, false, r -> articles(b, r, "4"));
        b.route(BaseUrl.NEWS_PAPER, false, r -> articles(b, r, "10"));
        b.route(BaseUrl.ARTICLE_INFO, false, r -> {
            JsonObject article = b.find("homeArticles", "id", r.tail(BaseUrl.ARTICLE_INFO));
            return article == null ? Backend.envelope(1, "文章不存在") : Backend.ok(article);
        });
        b.route(BaseUrl.HomeBannerUrl, false, r -> Backend.ok(linked(b, b.list("homeBanners"))));
        b.route(BaseUrl.ShouYeGuangGaoWeiUrl, false, r -> Backend.ok(linked(b, b.list("homeAds"))));
        b.route(FILES, false, r -> {
            String name = r.tail(FILES);
            JsonObject files = b.data.getAsJsonObject("homeFiles");
            JsonObject pages = b.data.getAsJsonObject("homePages");
            if (files.has(name)) return Base64.getDecoder().decode(files.get(name).getAsString());
            if (pages.has(name)) return pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8);
            return Backend.envelope(404, "no such file: " + name);
        });
        b.route(BaseUrl.HOME_REAL_TIME, false, r -> Backend.ok(b.data.get("homeRealTime")));
        b.route(BaseUrl.DEAL_PRICE_DATA, false, r -> {
            // price and days are the indexes of the amount and term the user picked
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.list("homeDealPrices")) {
                JsonObject set = e.getAsJsonObject();
                if (set.get("price").getAsString().equals(r.str("price")) && set.get("days").getAsString().equals(r.str("days"))) {
                    rows = set.getAsJsonArray("rows");
                }
            }
            return Backend.ok(rows);
        });
        b.route(BaseUrl.BS_PRICE_DATA, false, r -> Backend.ok(b.list("homeBsPrices")));
        b.route(BaseUrl.HOME_MARKET_DATA, false, r -> Backend.ok(b.data.get("homeMarket")));
    }

    /**
     * The articles of one category, newest first as stored: only published ones when isPublish is asked, without
     * their content when needContent is "no", and one page of them, from offset start or by page, limit long.
     */
    private static JsonObject articles(Backend b, Backend.Request r, String category) {
        JsonArray all = new JsonArray();
        for (JsonElement e : b.list("homeArticles")) {
            JsonObject article = e.getAsJsonObject();
            if (!category.equals(article.get("category").getAsString())) continue;
            if (r.str("isPublish") != null && !r.str("isPublish").equals(article.get("isPublish").getAsString())) continue;
            if ("no".equals(r.str("needContent"))) {
                article = article.deepCopy();
                article.remove("content");
            }
            all.add(article);
        }
        if (r.str("start") == null) return Backend.ok(Backend.page(all, r));
        int start = (int) Double.parseDouble(r.str("start"));
        int limit = r.str("limit") == null ? 10 : (int) Double.parseDouble(r.str("limit"));
        JsonArray list = new JsonArray();
        for (int i = Math.max(start, 0); i < Math.min(all.size(), start + limit); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        return Backend.ok(page);
    }

    /** Banner or ad entries with their picture (url) and page (href) made full addresses on this server. */
    private static JsonArray linked(Backend b, JsonArray entries) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"url", "href"}) {
                String path = entry.has(key) && !entry.get(key).isJsonNull() ? entry.get(key).getAsString() : "";
                if (path.startsWith("/")) entry.addProperty(key, b.url() + path);
            }
            out.add(entry);
        }
        return out;
    }
}

/*
 * The stand-in backend's endpoints for the mine screens (see Backend): the reward account and its withdrawals, the
 * messages, the ad space, the e-account balances per pay channel and their user-centre page, the company's bank
 * accounts and the about-us articles. Amounts are in cents (分). A withdrawal pays out every withdrawable reward at once.
 * The seller pay types (AMOUNT_OPEN_STATUE) are PublishRoutes' getPayType; the order counts are OrderRoutes'; the
 * margin endpoints are HallRoutes'.
 */
package backend;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class MineRoutes {

    /** The ad pictures and pages, with the ad's id and ".png" or ".html" appended. */
    static final String AD_FILES = "/mine/ad/";
    /** The e-account user centre as the pay service hands it out; the app opens it with "open" replaced by "m". */
    static final String USER_CENTRE = "/pay/open/userCenter";

    private MineRoutes() {
    }

    static void register(Backend b) {
        // LeiJiShouYi, JiangLiMingXiUrl and TiXianUrl are the same path
        b.route(BaseUrl.LeiJiShouYi, true, r -> rewards(b, r));
        b.route(BaseUrl.TiXianJiLuUrl, true, r -> {
            JsonArray records = new JsonArray();
            for (JsonObject w : own(b, "mineWithdrawals", r)) records.add(w);
            JsonArray newestFirst = new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) newestFirst.add(records.get(i));
            JsonObject withdraws = new JsonObject();
            withdraws.add("records", Backend.page(newestFirst, r).get("list"));
            JsonObject answer = Backend.envelope(0, "success");
            answer.add("withdraws", withdraws);
            return answer;
        });
        b.route(BaseUrl.withdrawCode, true, r -> {
            String mobile = r.user.get("mobile").getAsString();
            if (!mobile.equals(r.str("mobile"))) return Backend.envelope(1, "手机号与账户不符");
            b.newCode(mobile);
            return Backend.ok(null);
        });
        b.route(BaseUrl.TiXianShenQingUrl, true, r -> withdraw(b, r));

        b.route(BaseUrl.Notice_MESSAGE_UEL, true, r -> messages(b, r, false));
        b.route(BaseUrl.HISTORY_MESSAGE_UEL, true, r -> messages(b, r, true));

        // the ad space: url is the picture, href the page it opens, type the page's title
        b.route(BaseUrl.MyGuangGaoWeiUrl, false, r -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : b.list("mineAds")) {
                JsonObject ad = e.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.addProperty("url", b.url() + ad.get("picture").getAsString());
                entry.addProperty("href", b.url() + ad.get("page").getAsString());
                entry.add("type", ad.get("title"));
                ads.add(entry);
            }
            return Backend.ok(ads);
        });
        b.route(AD_FILES, false, r -> {
            String name = r.tail(AD_FILES);
            JsonObject ad = b.find("mineAds", "id", name.replaceFirst("\\.(png|html)$", ""));
            if (ad == null) return Backend.envelope(404, "广告不存在");
            if (name.endsWith(".png")) return picture(new Color(0xC8, 0x3A, 0x3A), 64, 24);
            return ("<html><body>" + ad.get("content").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8);
        });

        b.route(BaseUrl.PAY_AMOUNT_INFO, true, r -> {
            JsonObject balances = b.find("mineChannelBalances", "corpId", corpId(r));
            JsonObject data = new JsonObject();
            if (balances != null) {
                for (String channel : new String[]{"YILLION", "HELIPAY"}) {
                    if (balances.has(channel)) data.add(channel, balances.get(channel));
                }
            }
            return Backend.ok(data);
        });
        b.route(BaseUrl.PAY_AMOUNT_WEB_INFO, true, r -> {
            JsonObject page = new JsonObject();
            if (b.find("mineChannelBalances", "corpId", corpId(r)) == null) {
                page.addProperty("status", "100001");
                page.addProperty("message", "未开通电子账户");
            } else {
                page.addProperty("status", "000000");
                page.addProperty("url", b.url() + USER_CENTRE + "?corpId=" + corpId(r));
            }
            return Backend.ok(page);
        });
        b.route(USER_CENTRE.replace("open", "m"), false, r -> {
            JsonObject balances = b.find("mineChannelBalances", "corpId", r.str("corpId"));
            String channel = r.str("channel");
            if (balances == null || channel == null || !balances.has(channel)) {
                return "<html><body><p>未开通该渠道账户</p></body></html>".getBytes(StandardCharsets.UTF_8);
            }
            JsonObject account = balances.getAsJsonObject(channel);
            return ("<html><body><h3>" + channel + " 账户中心</h3><p>可用余额（分）：" + account.get("available").getAsString()
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });

        // the app sends the company id as "corpld"; a company sees its own accounts only
        b.route(BaseUrl.PAY_BANK_LIST, true, r -> {
            String asked = r.str("corpld") != null ? r.str("corpld") : r.str("corpId");
            if (!corpId(r).equals(asked)) return Backend.envelope(1, "无权查看该企业账户");
            JsonArray accounts = new JsonArray();
            for (JsonObject a : own(b, "mineBankAccounts", r)) accounts.add(a);
            JsonObject answer = Backend.envelope(0, "success");
            answer.add("bankList", accounts);
            return answer;
        });

        for (String article : new String[]{BaseUrl.PingTaiJieShaoUrl, BaseUrl.YeWUHeGuiUrl, BaseUrl.LianXiWoMenUrl,
                BaseUrl.JiaRuWoMenUrl}) {
            b.route(article, false, r -> {
                JsonObject a = b.find("mineArticles", "id", r.tail(BaseUrl.ARTICLE_INFO));
                return a == null ? Backend.envelope(404, "文章不存在") : Backend.ok(a);
            });
        }
    }

    private static String corpId(Backend.Request r) {
        return r.user.get("corpId").getAsString();
    }

    private static java.util.List<JsonObject> own(Backend b, String list, Backend.Request r) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : b.list(list)) {
            if (corpId(r).equals(e.getAsJsonObject().get("corpId").getAsString())) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    /** Withdrawable: the rewards not yet applied for (status 0). */
    private static long available(Backend b, Backend.Request r) {
        long sum = 0;
        for (JsonObject reward : own(b, "mineRewards", r)) {
            if (reward.get("status").getAsInt() == 0) sum += reward.get("gain").getAsLong();
        }
        return sum;
    }

    private static JsonObject rewards(Backend b, Backend.Request r) {
        long total = 0;
        JsonArray all = new JsonArray();
        java.util.List<JsonObject> rewards = own(b, "mineRewards", r);
        for (int i = rewards.size() - 1; i >= 0; i--) {
            total += rewards.get(i).get("gain").getAsLong();
            all.add(rewards.get(i));
        }
        // the app pages with current/size
        JsonObject paging = new JsonObject();
        paging.add("page", r.params.get("current"));
        paging.add("limit", r.params.get("size"));
        Backend.Request pageRequest = new Backend.Request(r.path);
        pageRequest.params.add("page", paging.get("page"));
        pageRequest.params.add("limit", paging.get("limit"));
        JsonObject pageList = new JsonObject();
        pageList.add("records", Backend.page(all, pageRequest).get("list"));
        JsonObject data = new JsonObject();
        data.addProperty("totalAmt", total);
        data.addProperty("available", available(b, r));
        data.add("pageList", pageList);
        return Backend.ok(data);
    }

    private static JsonObject withdraw(Backend b, Backend.Request r) {
        String[][] fields = {{"xbgUserName", "请输入姓名"}, {"xbgIdNo", "请输入身份证号码"}, {"xbgAccNo", "请输入银行卡号码"},
                {"xbgCode", "请输入验证码"}};
        for (String[] field : fields) {
            if (r.str(field[0]) == null || r.str(field[0]).trim().isEmpty()) return Backend.envelope(1, field[1]);
        }
        String mobile = r.user.get("mobile").getAsString();
        if (!b.takeCode(mobile, r.str("xbgCode"))) return Backend.envelope(1, "验证码错误或已失效");
        long amount = available(b, r);
        if (amount <= 0) return Backend.envelope(1, "暂无可提现金额");
        for (JsonObject reward : own(b, "mineRewards", r)) {
            if (reward.get("status").getAsInt() == 0) reward.addProperty("status", 2);
        }
        String now = Backend.now("yyyy-MM-dd HH:mm:ss");
        JsonObject w = new JsonObject();
        w.addProperty("corpId", corpId(r));
        w.addProperty("amount", amount);
        w.addProperty("createTime", now);
        w.addProperty("handleTime", now);
        w.addProperty("acctNo", r.str("xbgAccNo"));
        w.addProperty("bankChildName", "");
        w.addProperty("withdrawStatus", 2);
        w.addProperty("reason", "");
        w.addProperty("xbgUserName", r.str("xbgUserName"));
        w.addProperty("xbgIdNo", r.str("xbgIdNo"));
        b.list("mineWithdrawals").add(w);
        return Backend.ok(null);
    }

    /** Notices of one type still to do (status 1), or the history: the ones done (status 2) of every type. */
    private static JsonObject messages(Backend b, Backend.Request r, boolean history) {
        JsonArray all = new JsonArray();
        java.util.List<JsonObject> messages = own(b, "mineMessages", r);
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            boolean done = m.get("status").getAsInt() == 2;
            if (history ? done : !done && r.str("type") != null
                    && m.get("type").getAsInt() == (int) Double.parseDouble(r.str("type"))) {
                all.add(m);
            }
        }
        JsonObject page = Backend.page(all, r);
        JsonObject entity = new JsonObject();
        entity.addProperty("currPage", r.str("page") == null ? 1 : (int) Double.parseDouble(r.str("page")));
        entity.addProperty("pageSize", r.str("limit") == null ? 10 : (int) Double.parseDouble(r.str("limit")));
        entity.add("totalPage", page.get("pages"));
        entity.add("totalCount", page.get("total"));
        entity.add("list", page.get("list"));
        JsonObject answer = Backend.envelope(0, "success");
        answer.add("page", entity);
        return answer;
    }

    /** A plain PNG picture of one colour (also the bill pictures of OrderRoutes). */
    static byte[] picture(Color color, int width, int height) throws java.io.IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

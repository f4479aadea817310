/*
 * The stand-in backend's endpoints for the hall screens (see Backend): the bills on sale ("drafts", shared with the
 * publishing and order areas) listed, filtered and sorted as HallRequestSort asks; the saved hall preferences; the
 * price change of one's own bill; the order detail a buyer opens from the hall (with its progress, pay channels,
 * default accounts, margin and fee) and taking the bill.
 */
package backend;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class HallRoutes {

    /** Bills per page of the hall. */
    static final int PAGE_SIZE = 10;
    /** At most this many preferences per company. */
    static final int MAX_LIKES = 30;
    /** The flaw codes LikeView sends in dFlaws, with the words a bill's flaw text holds. */
    static final Map<String, String> FLAWS = new HashMap<>();
    /** The fields the sort bars' tags (0..4) stand for. */
    static final String[] SORT_FIELDS = {"publishDate", "draftAmt", "discountDays", "lakhFee", "annualInterest"};

    static {
        String[][] flaws = {{"0", "无瑕疵"}, {"2", "背书回头"}, {"9", "回出票人aba"}, {"10", "回出票人abca"},
                {"11", "回收款人"}, {"4", "背书重复"}, {"3", "abb"}, {"5", "质押"}, {"6", "保证"}, {"7", "不一致"}, {"8", "其他"}};
        for (String[] f : flaws) FLAWS.put(f[0], f[1]);
    }

    private HallRoutes() {
    }

    static void register(Backend b) {
        for (JsonElement e : b.list("drafts")) price(e.getAsJsonObject());

        b.route(BaseUrl.hall_base_list, true, r -> hallList(b, r));

        // ---- saved preferences of the user's company ----
        b.route(BaseUrl.hall_like_list, true, r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : b.list("hallLikes")) {
                if (corp(r).equals(str(e.getAsJsonObject(), "corpId"))) mine.add(e);
            }
            JsonObject answer = Backend.envelope(0, "success");
            answer.add("list", mine);
            return answer;
        });
        b.route(BaseUrl.save_hall_like_item, true, r -> {
            List<JsonObject> mine = likesOf(b, corp(r));
            if (mine.size() >= MAX_LIKES) return Backend.envelope(1, "偏好数量已达到上限");
            String refused = checkLike(r, mine, null);
            if (refused != null) return Backend.envelope(1, refused);
            JsonObject like = r.params.deepCopy();
            like.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            like.addProperty("corpId", corp(r));
            b.list("hallLikes").add(like);
            return Backend.envelope(0, "保存成功");
        });
        b.route(BaseUrl.edit_hall_list, true, r -> {
            JsonObject like = b.find("hallLikes", "id", r.str("id"));
            if (like == null || !corp(r).equals(str(like, "corpId"))) return Backend.envelope(1, "偏好不存在");
            String refused = checkLike(r, likesOf(b, corp(r)), r.str("id"));
            if (refused != null) return Backend.envelope(1, refused);
            JsonArray all = b.list("hallLikes");
            JsonObject changed = r.params.deepCopy();
            changed.addProperty("corpId", corp(r));
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i) == like) all.set(i, changed);
            }
            return Backend.envelope(0, "保存成功");
        });
        b.route(BaseUrl.delete_hall_like_item, true, r -> {
            JsonObject like = b.find("hallLikes", "id", r.str("id"));
            if (like == null || !corp(r).equals(str(like, "corpId"))) return Backend.envelope(1, "偏好不存在");
            b.list("hallLikes").remove(like);
            return Backend.envelope(0, "删除成功");
        });
        b.route(BaseUrl.RESORT_LIKE, true, r -> {
            JsonArray order = r.params.has("list") ? r.params.getAsJsonArray("list") : new JsonArray();
            for (JsonElement e : order) {
                JsonObject like = b.find("hallLikes", "id", str(e.getAsJsonObject(), "id"));
                if (like != null && corp(r).equals(str(like, "corpId"))) {
                    like.addProperty("sort", str(e.getAsJsonObject(), "sort"));
                }
            }
            return Backend.envelope(0, "success");
        });

        // ---- change the price of one's own bill on sale ----
        b.route(BaseUrl.GaiJiaUrl, true, r -> {
            JsonObject draft = b.find("drafts", "id", r.str("draftId"));
            if (draft == null) return Backend.envelope(1, "票据不存在");
            if (!corp(r).equals(str(draft, "sellerId"))) return Backend.envelope(1, "只能修改自己发布的票据");
            if (draft.get("draftStatus").getAsInt() != 10) return Backend.envelope(1, "票据已不在出售中");
            String interest = r.str("annualInterest");
            BigDecimal rate = new BigDecimal(interest == null ? "" : interest.split("\\|")[0]);
            if (rate.compareTo(BigDecimal.ZERO) < 0 || rate.compareTo(new BigDecimal(360000)) >= 0) {
                return Backend.envelope(1, "年化利率须在0%到36%之间");
            }
            draft.addProperty("annualInterest", rate.intValue());
            draft.addProperty("annualInterestInput", interest);
            draft.addProperty("lakhFee", new BigDecimal(r.str("lakhFee")).doubleValue());
            draft.addProperty("quoteType", new BigDecimal(r.str("quoteType")).intValue());
            draft.addProperty("isBargaining", 0);
            price(draft);
            return Backend.envelope(0, "修改成功");
        });

        // ---- the order detail of a bill (seller/<id> or buyer/<id>) ----
        b.route(BaseUrl.orderXiangQing, true, r -> {
            String tail = r.tail(BaseUrl.orderXiangQing);
            JsonObject draft = b.find("drafts", "id", tail.substring(tail.indexOf('/') + 1));
            if (draft == null) return Backend.envelope(1, "订单不存在");
            JsonObject answer = Backend.envelope(0, "success");
            answer.add("data", withDays(b, draft));
            return answer;
        });
        b.route(BaseUrl.DingDanJinDuUrl, true, r -> {
            JsonObject draft = b.find("drafts", "id", r.str("draftId"));
            if (draft == null) return Backend.envelope(1, "订单不存在");
            String[] steps = {"publishDate", "reciorderTime", "sureorderTime", "payTime", "endorseTime", "signinTime",
                    "endTradeTime"};
            JsonArray useTime = new JsonArray();
            JsonObject data = new JsonObject();
            for (int i = 0; i < steps.length; i++) {
                JsonObject step = new JsonObject();
                step.addProperty("type", i);
                step.addProperty("time", draft.has(steps[i]) && !draft.get(steps[i]).isJsonNull() ? str(draft, steps[i]) : "");
                useTime.add(step);
                data.addProperty(steps[i], step.get("time").getAsString());
            }
            JsonObject answer = Backend.envelope(0, "success");
            answer.add("useTime", useTime);
            answer.add("data", data);
            return answer;
        });
        b.route(BaseUrl.ShangPiaoFuWuFeiUrl, true, r -> {
            JsonObject draft = b.find("drafts", "id", r.str("draftId"));
            if (draft == null) return Backend.envelope(1, "订单不存在");
            JsonObject data = new JsonObject();
            data.addProperty("fee", fee(draft).toPlainString());
            return Backend.ok(data);
        });
        b.route(BaseUrl.GENERATE_PIC, true, r -> {
            JsonObject draft = b.find("drafts", "id", r.str("orderId"));
            if (draft == null) return Backend.envelope(1, "订单不存在");
            JsonObject answer = Backend.envelope(0, "success");
            answer.addProperty("draftPic", b.url() + OrderRoutes.BILL_PIC + str(draft, "id"));
            return answer;
        });

        // ---- what the taker pays with ----
        b.route(BaseUrl.ZhiFuqudaoUrl, true, r -> {
            JsonObject accounts = accountsOf(b, r);
            JsonObject answer = Backend.envelope(0, "success");
            answer.add("zfBankList", accounts.get("zfBankList"));
            answer.add("zpBankList", accounts.get("zpBankList"));
            answer.add("payType", accounts.get("payType"));
            return answer;
        });
        b.route(BaseUrl.GET_BANK_SET, true, r -> Backend.ok(accountsOf(b, r).get("defaults")));
        b.route(URI.create(BaseUrl.GET_MARGIN).getPath(), true, r -> Backend.ok(accountsOf(b, r).get("quota")));
        b.route(BaseUrl.huoquBaozhengjinUrl, true, r -> Backend.ok(accountsOf(b, r).get("margin")));

        // ---- take a bill ----
        b.route(BaseUrl.JieDanUrl, true, r -> {
            JsonObject draft = b.find("drafts", "id", r.str("draftId"));
            if (draft == null) return Backend.envelope(1, "票据不存在");
            if (draft.get("draftStatus").getAsInt() != 10) return Backend.envelope(1, "该票据已被接单或已下架");
            if (corp(r).equals(str(draft, "sellerId"))) return Backend.envelope(1, "不能接自己发布的票据");
            if (r.str("lakhFee") == null
                    || new BigDecimal(r.str("lakhFee")).compareTo(new BigDecimal(str(draft, "lakhFee"))) != 0) {
                return Backend.envelope(1, "当前订单的价格有更新，请确认金额无误后再接单！");
            }
            String payType = r.str("payType");
            if (payType == null || !str(draft, "payType").contains(payType)) return Backend.envelope(1, "该票据不支持此支付渠道");
            JsonObject account = account(b, r);
            if (account == null) return Backend.envelope(1, "请选择背书账户");
            draft.addProperty("draftStatus", 20);
            draft.addProperty("buyerId", corp(r));
            draft.addProperty("buyerCorp", str(b.find("corps", "id", corp(r)), "corpName"));
            draft.addProperty("buyerAccountId", str(account, "id"));
            draft.addProperty("buyerAccountBank", str(account, "bankBranch"));
            draft.addProperty("buyerAreaName", r.str("buyerAreaName"));
            draft.addProperty("payType", Integer.parseInt(payType));
            draft.addProperty("reciorderTime", Backend.now("yyyy-MM-dd HH:mm:ss"));
            return Backend.envelope(0, "接单成功");
        });
    }

    // ---- the hall list ----

    private static JsonObject hallList(Backend b, Backend.Request r) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : b.list("drafts")) {
            JsonObject draft = withDays(b, e.getAsJsonObject());
            if (matches(draft, r)) shown.add(draft);
        }
        Integer column = r.str("orderColumn") == null ? null : (int) Double.parseDouble(r.str("orderColumn"));
        boolean ascending = r.str("orderOrientation") != null && (int) Double.parseDouble(r.str("orderOrientation")) == 1;
        if (column == null || column < 0 || column >= SORT_FIELDS.length) {
            column = 0;
            ascending = false;
        }
        String field = SORT_FIELDS[column];
        Comparator<JsonObject> order = column == 0
                ? Comparator.comparing(d -> str(d, field))
                : Comparator.comparing(d -> new BigDecimal(str(d, field)));
        shown.sort(ascending ? order : order.reversed());

        int current = r.str("current") == null ? 1 : Math.max(1, (int) Double.parseDouble(r.str("current")));
        int totalPage = Math.max(1, (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * PAGE_SIZE; i < Math.min(shown.size(), current * PAGE_SIZE); i++) list.add(shown.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("currPage", current);
        page.addProperty("totalPage", totalPage);
        page.addProperty("totalCount", shown.size());
        page.add("list", list);
        JsonObject answer = Backend.envelope(0, "success");
        answer.add("data", page);
        return answer;
    }

    /** True when the bill passes every filter the request carries (absent ones pass). */
    static boolean matches(JsonObject d, Backend.Request r) {
        int status = d.get("draftStatus").getAsInt();
        String dStatus = r.str("dStatus");
        if (dStatus == null) {
            if (status != 9 && status != 10) return false;
        } else if (!statusIn(dStatus, status)) {
            return false;
        }
        if (r.params.has("dType") && r.params.get("dType").isJsonArray()) {
            List<String> types = strings(r.params.getAsJsonArray("dType"));
            String kind = "2".equals(str(d, "draftType")) ? "2" : str(d, "acceptorType");
            if (!types.contains(kind)) return false;
        }
        String acceptance = str(d, "acceptance");
        if (r.str("keyWords") != null && !r.str("keyWords").isEmpty() && !containsAny(acceptance, r.str("keyWords"))) return false;
        if (r.str("unkeyWords") != null && !r.str("unkeyWords").isEmpty() && containsAny(acceptance, r.str("unkeyWords"))) return false;
        if (!between(str(d, "draftAmt"), r.str("dAmtStart"), r.str("dAmtEnd"))) return false;
        if (!between(str(d, "discountDays"), r.str("dDisDayStart"), r.str("dDisDayEnd"))) return false;
        if (!between(str(d, "lakhFee"), r.str("dLakhFeeStart"), r.str("dLakhFeeEnd"))) return false;
        LocalDate expiry = LocalDate.parse(str(d, "expiryDate"));
        if (r.str("startDate") != null && expiry.isBefore(LocalDate.parse(r.str("startDate")))) return false;
        if (r.str("endDate") != null && expiry.isAfter(LocalDate.parse(r.str("endDate")))) return false;
        if (r.params.has("dDisMonthArr") && r.params.get("dDisMonthArr").isJsonArray()) {
            List<String> months = strings(r.params.getAsJsonArray("dDisMonthArr"));
            if (!months.isEmpty() && !months.contains(String.valueOf(monthBucket(expiry)))) return false;
        }
        if (r.str("dAnnIntRate") != null || r.str("dSerAddFee") != null) {
            // the buyer's price: a year rate (x10000) plus a fee per 100,000 (x100); a bill pays at least as much
            BigDecimal rate = new BigDecimal(r.str("dAnnIntRate") == null ? "0" : r.str("dAnnIntRate"));
            BigDecimal add = new BigDecimal(r.str("dSerAddFee") == null ? "0" : r.str("dSerAddFee"));
            BigDecimal wanted = rate.multiply(new BigDecimal(str(d, "discountDays")))
                    .divide(new BigDecimal(360), 2, RoundingMode.HALF_UP).add(add);
            if (new BigDecimal(str(d, "lakhFee")).compareTo(wanted) < 0) return false;
        }
        if (r.str("dFlaws") != null && !r.str("dFlaws").isEmpty()) {
            List<String> accepted = new ArrayList<>();
            for (String code : r.str("dFlaws").split(",")) accepted.add(FLAWS.get(code.trim()));
            for (String flaw : flawsOf(d)) {
                if (!accepted.contains(flaw)) return false;
            }
        }
        if (r.str("payType") != null && !str(d, "payType").contains(String.valueOf((int) Double.parseDouble(r.str("payType"))))) return false;
        if (r.str("endorseCount") != null) {
            String count = str(d, "endorseCount");
            if (count == null || count.isEmpty() || Integer.parseInt(count) > (int) Double.parseDouble(r.str("endorseCount"))) return false;
        }
        if (r.str("openMargin") != null && !r.str("openMargin").equals(str(d, "openMargin"))) return false;
        return true;
    }

    /** LikeView's sale states: 1 waiting for a taker, 4 not yet on sale, 2 being traded, 3 done. */
    private static boolean statusIn(String dStatus, int status) {
        switch (dStatus) {
            case "1":
                return status == 10;
            case "4":
                return status == 9;
            case "2":
                return status >= 20 && status < 40;
            case "3":
                return status == 40;
            default:
                return false;
        }
    }

    /** 1: up to 3 months to expiry, 2: 3 to 6, 3: 6 to 9, 4: 9 to 12, 5: later. */
    private static int monthBucket(LocalDate expiry) {
        LocalDate today = LocalDate.now();
        for (int k = 1; k <= 4; k++) {
            if (!expiry.isAfter(today.plusMonths(3L * k))) return k;
        }
        return 5;
    }

    private static List<String> flawsOf(JsonObject d) {
        List<String> list = new ArrayList<>();
        String flaw = str(d, "flaw");
        if (flaw == null || flaw.isEmpty()) {
            list.add("无瑕疵");
            return list;
        }
        for (String f : flaw.split("[,，]")) {
            String name = f.replaceAll("\\(.*\\)|（.*）", "").trim();
            list.add(FLAWS.containsValue(name) ? name : "其他");
        }
        return list;
    }

    private static boolean containsAny(String text, String words) {
        for (String w : words.split("[,，]")) {
            if (!w.trim().isEmpty() && text != null && text.contains(w.trim())) return true;
        }
        return false;
    }

    private static boolean between(String value, String min, String max) {
        BigDecimal v = new BigDecimal(value);
        if (min != null && !min.isEmpty() && v.compareTo(new BigDecimal(min)) < 0) return false;
        return max == null || max.isEmpty() || v.compareTo(new BigDecimal(max)) <= 0;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.isJsonNull() ? null : e.getAsString());
        return list;
    }

    // ---- a bill's derived figures ----

    /** A copy of the bill with its discount days as a publication stores them, and its front picture as a full address. */
    static JsonObject withDays(Backend b, JsonObject draft) {
        JsonObject d = draft.deepCopy();
        int days = PublishRoutes.discountDays(b, LocalDate.parse(str(draft, "expiryDate").substring(0, 10)));
        d.addProperty("discountDays", Math.max(0, days));
        String front = str(draft, "frontImg");
        if (front != null && front.startsWith("/")) d.addProperty("frontImg", b.url() + front);
        return d;
    }

    /** The platform fee in cents: 0.05 per 10,000 of face value, at least 10 yuan. */
    static BigDecimal fee(JsonObject draft) {
        BigDecimal fee = new BigDecimal(str(draft, "draftAmt")).divide(new BigDecimal(200000), 0, RoundingMode.HALF_UP);
        return fee.max(new BigDecimal(1000));
    }

    /** Sets what the buyer pays and the seller gets (cents) from the face value and the fee per 100,000. */
    static void price(JsonObject draft) {
        BigDecimal amt = new BigDecimal(str(draft, "draftAmt"));
        BigDecimal interest = amt.multiply(new BigDecimal(str(draft, "lakhFee"))).divide(new BigDecimal(10000000), 0, RoundingMode.HALF_UP);
        BigDecimal sum = amt.subtract(interest);
        BigDecimal fee = fee(draft);
        draft.addProperty("sumAmt", sum.toPlainString());
        draft.addProperty("sellerReceivableAmt", sum.subtract(fee).toPlainString());
        JsonObject orderFee = new JsonObject();
        orderFee.addProperty("draftId", str(draft, "id"));
        orderFee.addProperty("platformFee", fee.doubleValue());
        orderFee.addProperty("sellerFee", fee.intValue());
        orderFee.addProperty("buyerFee", 0);
        draft.add("orderFee", orderFee);
    }

    // ---- helpers ----

    private static String corp(Backend.Request r) {
        return r.user.get("corpId").getAsString();
    }

    /** The pay account of the user's company that the request names by accountId, or null. */
    static JsonObject account(Backend b, Backend.Request r) {
        JsonObject account = null;
        JsonObject accounts = accountsOf(b, r);
        for (String list : new String[]{"zfBankList", "zpBankList"}) {
            for (JsonElement e : accounts.getAsJsonArray(list)) {
                if (String.valueOf(r.str("accountId")).equals(str(e.getAsJsonObject(), "id"))) account = e.getAsJsonObject();
            }
        }
        return account;
    }

    /** The pay accounts, default accounts, quota and margin of the user's company (none when not seeded). */
    private static JsonObject accountsOf(Backend b, Backend.Request r) {
        JsonObject accounts = b.find("hallAccounts", "corpId", corp(r));
        if (accounts != null) return accounts;
        JsonObject none = new JsonObject();
        none.add("zfBankList", new JsonArray());
        none.add("zpBankList", new JsonArray());
        none.add("payType", JsonNull.INSTANCE);
        none.add("defaults", new JsonArray());
        none.add("quota", new JsonObject());
        none.add("margin", new JsonObject());
        return none;
    }

    private static List<JsonObject> likesOf(Backend b, String corpId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : b.list("hallLikes")) {
            if (corpId.equals(str(e.getAsJsonObject(), "corpId"))) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    /** Why a preference cannot be stored (no name, a name or sort another one has), or null. */
    private static String checkLike(Backend.Request r, List<JsonObject> mine, String id) {
        String name = r.str("name");
        if (name == null || name.trim().isEmpty()) return "偏好规则名称不能为空";
        String sort = r.str("sort");
        if (sort == null || !sort.matches("\\d+")) return "偏好序号无效";
        for (JsonObject like : mine) {
            if (like.get("id").getAsString().equals(id)) continue;
            if (name.equals(str(like, "name"))) return "该规则偏好名称已经存在,请重新输入!";
            if (sort.equals(str(like, "sort"))) return "偏好序号已存在";
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

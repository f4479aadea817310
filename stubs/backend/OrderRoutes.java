/*
 * The stand-in backend's endpoints for the order screens (see Backend): the order lists by side, tab and status label,
 * the list actions, the moves of an order through its statuses as seller and buyer act, the SMS codes those moves ask
 * for, the cancel rules, the contract and the agreement PDFs. Orders are the bills of b.list("drafts"); the orders of
 * seed-orders.json ("orderDrafts") are added to it here. Payment is a billing service that can't be had: payUrl hands
 * out a payment page that says so, and nothing here marks an order paid.
 */
package backend;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OrderRoutes {

    /** The path the order list's "list now" button posts to (a literal in the app, no BaseUrl field). */
    static final String TIMED_ORDER = "/order/api/v1/timedOrder/singleLoadingOrder";
    /** The payment page payUrl hands out; its path holds "open", which the app turns into "m". */
    static final String PAY_PAGE = "/pay/open/cashier/";
    /** Where the bill pictures GENERATE_PIC hands out are served, by order id. */
    static final String BILL_PIC = "/files/billpic/";
    /** The front picture of the seeded bills (their frontImg). */
    static final String FRONT_PIC = "/files/draft-front.png";

    private OrderRoutes() {
    }

    static void register(Backend b) {
        if (b.data.has("orderDrafts")) {
            // priced as the hall prices its bills (HallRoutes registers first): the detail screen reads orderFee
            for (JsonElement e : b.data.getAsJsonArray("orderDrafts")) HallRoutes.price(e.getAsJsonObject());
            b.list("drafts").addAll(b.data.getAsJsonArray("orderDrafts"));
        }

        b.route(BaseUrl.MyOrderUrl, true, r -> orderList(b, r));
        b.route(BaseUrl.MyOrderCountUrl, true, r -> {
            String side = r.tail(BaseUrl.MyOrderCountUrl);
            JsonObject counts = new JsonObject();
            // each count with the category its button opens: the seller's, then the buyer's (0: no such button)
            String[][] names = {{"daiShenHe", "1", "0"}, {"daiJieDan", "2", "0"}, {"daiQueRen", "3", "2"}, {"daiDaKuan", "4", "3"},
                    {"daiBeiShu", "5", "4"}, {"daiQianShou", "6", "5"}, {"jiaoYanZhong", "7", "6"}, {"quxiaozhong", "11", "11"}};
            for (String[] name : names) {
                int n = 0;
                for (JsonObject d : mine(b, r.user, side)) {
                    if (inCategory(d, side, Integer.parseInt(name["seller".equals(side) ? 1 : 2]), -1)) n++;
                }
                counts.addProperty(name[0], n);
            }
            return Backend.ok(counts);
        });
        b.route(BaseUrl.JD_MOBILE, true, r -> {
            JsonObject data = new JsonObject();
            data.add("jdMobile", r.user.get("mobile"));
            return Backend.ok(data);
        });

        // ---- list actions (seller) ----
        b.route(BaseUrl.XiaJiaUrl, true, r -> eachOwn(b, r, "draftIds", "seller", new int[]{0, 8, 9, 10}, 52, "下架成功"));
        b.route(BaseUrl.ChongXinFaBuUrl, true, r -> eachOwn(b, r, "draftIds", "seller", new int[]{50, 51, 52}, 10, "重新发布成功"));
        b.route(TIMED_ORDER, true, r -> eachOwn(b, r, "draftId", "seller", new int[]{9}, 10, "上架成功"));
        b.route(BaseUrl.delectOrder, true, r -> {
            String side = r.tail(BaseUrl.delectOrder);
            List<JsonObject> drafts = own(b, r, "draftId", side);
            if (drafts == null) return Backend.envelope(1, "订单不存在");
            for (JsonObject d : drafts) {
                if (!finished(d)) return Backend.envelope(1, "订单" + no(d) + "未结束，不能删除");
            }
            for (JsonObject d : drafts) d.addProperty("removedBy" + side, true);
            return Backend.envelope(0, "删除成功");
        });
        b.route(BaseUrl.CHANGE_TARGET, true, r -> {
            JsonObject d = ownOne(b, r, "seller");
            if (d == null || status(d) != 10) return Backend.envelope(1, "订单状态已变更");
            JsonObject buyer = b.find("users", "mobile", r.str("buyerMobile"));
            if (buyer == null) return Backend.envelope(1, "该手机号未注册");
            if (buyer.get("corpId").equals(r.user.get("corpId"))) return Backend.envelope(1, "不能推送给自己");
            d.addProperty("buyerMobile", r.str("buyerMobile"));
            d.addProperty("firmly", 1);
            return Backend.envelope(0, "推送成功");
        });
        b.route(BaseUrl.CuiDan, true, r -> {
            JsonObject d = b.find("drafts", "id", r.str("draftId"));
            if (d == null || side(d, r.user) == null) return Backend.envelope(1, "订单不存在");
            d.addProperty("reminders", d.has("reminders") ? d.get("reminders").getAsInt() + 1 : 1);
            return Backend.envelope(0, "已提醒对方尽快处理");
        });

        // ---- the order's moves ----
        b.route(BaseUrl.QuerendingdanUrl, true, r -> move(ownOne(b, r, "seller"), 20, 30, "确认订单成功"));
        b.route(BaseUrl.BaoZhenJinUrl, true, r -> {
            String[] idFee = r.tail(BaseUrl.BaoZhenJinUrl).split("/");
            JsonObject d = b.find("drafts", "id", idFee[0]);
            if (d == null || !"buyer".equals(side(d, r.user)) || status(d) != 20) return Backend.envelope(1, "订单状态已变更");
            if (idFee.length < 2 || Double.parseDouble(idFee[1]) != d.get("lakhFee").getAsDouble()) {
                return Backend.envelope(400, "当前订单的价格有更新，请确认金额无误后再接单！");
            }
            d.addProperty("marginFrozen", 1);
            return Backend.envelope(0, "保证金冻结中");
        });
        b.route(BaseUrl.baozhengjindongjieUrl, true, r -> {
            JsonObject d = b.find("drafts", "id", r.str("billId"));
            if (d == null) return Backend.envelope(1, "订单不存在");
            JsonObject data = new JsonObject();
            data.addProperty("orderStatus", d.has("marginFrozen") ? d.get("marginFrozen").getAsInt() : 0);
            return Backend.ok(data);
        });
        b.route(BaseUrl.DingXiangDanUrl, true, r -> {
            JsonObject d = ownOne(b, r, "buyer");
            if (d == null || status(d) != 20 || d.get("firmly").getAsInt() != 1) return Backend.envelope(1, "订单状态已变更");
            if (d.has("openMargin") && d.get("openMargin").getAsInt() == 1 && !d.has("marginFrozen")) {
                return Backend.envelope(1, "保证金未冻结");
            }
            if (r.str("lakhFee") == null || Double.parseDouble(r.str("lakhFee")) != d.get("lakhFee").getAsDouble()) {
                return Backend.envelope(1, "当前订单的价格有更新，请确认金额无误后再接单！");
            }
            JsonObject account = HallRoutes.account(b, r);
            if (account == null) return Backend.envelope(1, "请选择背书账户");
            // the bill is endorsed to the account the buyer chose; the detail and endorsement screens read it back
            d.add("payType", r.params.get("payType"));
            d.add("buyerDraftAccountId", account.get("id"));
            d.add("buyerAccountBank", account.get("bankBranch"));
            JsonObject endorsee = new JsonObject();
            endorsee.add("name", account.get("corpName"));
            endorsee.add("account", account.get("acctNo"));
            endorsee.add("depositBank", account.get("bankBranch"));
            endorsee.add("cnapsCode", account.get("cnapsCode"));
            d.add("endorsee", endorsee);
            return move(d, 20, 30, "接单成功");
        });
        b.route(BaseUrl.payUrl, true, r -> {
            JsonObject d = ownOne(b, r, "buyer");
            if (d == null || status(d) != 30) return Backend.envelope(1, "订单状态已变更");
            JsonObject answer = Backend.envelope(0, "success");
            answer.addProperty("data", b.url() + PAY_PAGE + d.get("id").getAsString());
            return answer;
        });
        b.route(PAY_PAGE.replace("open", "m"), false, r -> ("<html><body><p>订单 " + r.tail(PAY_PAGE.replace("open", "m"))
                + " 未支付</p><p>支付服务在此不可用，订单保持待支付。</p></body></html>").getBytes(StandardCharsets.UTF_8));
        b.route(BaseUrl.BeiShuTiShiUrl, true, r -> move(ownOne(b, r, "seller"), 31, 32, "已通知对方签收"));
        b.route(BaseUrl.QianshoujiefuCodUrl, true, r -> sendCode(b, r, ownOne(b, r, "buyer"), 32));
        b.route(BaseUrl.qianshoujiefu, true, r -> {
            JsonObject d = ownOne(b, r, "buyer");
            if (d == null || status(d) != 32) return Backend.envelope(1, "订单状态已变更");
            if (!d.get("sellerCorp").getAsString().equals(r.str("reciteEnterpriseName"))) {
                return Backend.envelope(1, "背书企业名称与持票方不符");
            }
            if (!b.takeCode(r.user.get("mobile").getAsString(), r.str("verifyCode"))) return Backend.envelope(1, "验证码错误");
            return move(d, 32, 40, "签收成功");
        });
        b.route(BaseUrl.QuerenfangkaunCodUrl, true, r -> sendCode(b, r, ownOne(b, r, "buyer"), 32));
        b.route(BaseUrl.QueRenFangKuan, true, r -> {
            JsonObject d = ownOne(b, r, "buyer");
            if (d == null || status(d) != 32 || d.get("abnormal").getAsInt() == 0) return Backend.envelope(1, "订单状态已变更");
            if (!b.takeCode(r.user.get("mobile").getAsString(), r.str("verifyCode"))) return Backend.envelope(1, "验证码错误");
            return move(d, 32, 40, "放款成功");
        });

        // ---- cancelling ----
        b.route(BaseUrl.CANCEL_RULE, true, r -> {
            String[] parts = r.tail(BaseUrl.CANCEL_RULE).split("/");
            JsonArray rules = new JsonArray();
            for (JsonElement e : b.list("cancelRules")) {
                JsonObject rule = e.getAsJsonObject();
                if (rule.get("draftStatus").getAsString().equals(parts[0])
                        && rule.get("cancelInitiator").getAsString().equals(parts[1])) rules.add(rule);
            }
            return Backend.ok(rules);
        });
        b.route(BaseUrl.OrderVerifiCode, true, r -> {
            JsonObject d = b.find("drafts", "id", r.str("draftId"));
            return sendCode(b, r, d != null && side(d, r.user) != null ? d : null, status(d == null ? new JsonObject() : d));
        });
        b.route(BaseUrl.OrderVerifiCode2, true, r -> sendCode(b, r, ownOne(b, r, "buyer"), 53));
        b.route(BaseUrl.Dingdanquxiao, true, r -> {
            JsonObject d = b.find("drafts", "id", r.str("draftId"));
            String side = d == null ? null : side(d, r.user);
            if (side == null) return Backend.envelope(1, "订单不存在");
            if (r.str("draftStatus") == null || status(d) != (int) Double.parseDouble(r.str("draftStatus"))) {
                return Backend.envelope(1, "订单状态已变更");
            }
            if (r.str("verifyCode") != null && !b.takeCode(r.user.get("mobile").getAsString(), r.str("verifyCode"))) {
                return Backend.envelope(1, "验证码错误");
            }
            if (status(d) == 53) {
                if (side.equals(d.get("orderCancelInitiator").getAsString())) return Backend.envelope(1, "请等待对方确认");
                d.addProperty("draftStatus", 50);
                return Backend.envelope(0, "订单已取消");
            }
            if (!Arrays.asList(20, 30, 31, 32).contains(status(d))) return Backend.envelope(1, "当前状态不能取消");
            JsonObject rule = r.str("opReason") == null ? null
                    : b.find("cancelRules", "id", String.valueOf((int) Double.parseDouble(r.str("opReason"))));
            if (rule == null) return Backend.envelope(1, "请选择取消原因");
            d.addProperty("cancelBeforeStatus", String.valueOf(status(d)));
            d.addProperty("orderCancelInitiator", side);
            d.addProperty("cancelOrderCauses", r.str("cancelOrderCauses"));
            String ext = r.str("opReasonExt");
            d.addProperty("orderCancelReason", rule.get("reason").getAsString() + (ext == null || ext.isEmpty() ? "" : "，" + ext));
            // before the draft is paid the other side need not agree; afterwards it confirms at status 53
            d.addProperty("draftStatus", status(d) <= 30 ? 50 : 53);
            return Backend.envelope(0, status(d) == 50 ? "订单已取消" : "取消申请已提交，等待对方确认");
        });

        // ---- contract and agreement PDFs ----
        b.route(BaseUrl.HeTongHuoQuUrl, true, r -> {
            JsonObject d = b.find("drafts", "id", r.str("draftId"));
            if (d == null || side(d, r.user) == null) return Backend.envelope(1, "订单不存在");
            JsonObject answer = Backend.envelope(0, "success");
            answer.addProperty("data", "<html><body><h3>票据收益权转让合同</h3><p>合同编号：" + d.get("orderNO").getAsString()
                    + "</p><p>转让方：" + d.get("sellerCorp").getAsString() + "</p><p>受让方："
                    + (d.has("buyerCorp") && !d.get("buyerCorp").isJsonNull() ? d.get("buyerCorp").getAsString() : "")
                    + "</p><p>票号：" + no(d) + "</p></body></html>");
            return answer;
        });
        // the agreement PDFs at the paths of their addresses, which a run points at this server
        b.route(URI.create(BaseUrl.ZhuCeXieYi).getPath(), false, r -> pdf("register", 3));
        b.route(URI.create(BaseUrl.PDFFenBaoFuWuXieYi).getPath(), false, r -> pdf("subcontract", 3));
        b.route(BILL_PIC, false, r -> {
            if (b.find("drafts", "id", r.tail(BILL_PIC)) == null) throw new FileNotFoundException(r.path);
            return MineRoutes.picture(new Color(0xE3F1E4), 1000, 500); // a pale-green card of a bill's proportions
        });
        b.route(FRONT_PIC, false, r -> MineRoutes.picture(new Color(0xF5E6C8), 1000, 500)); // a pale-amber card
    }

    // ---- the list ----

    private static JsonObject orderList(Backend b, Backend.Request r) {
        String side = r.tail(BaseUrl.MyOrderUrl);
        int category = (int) Double.parseDouble(r.str("draftStatus"));
        int history = (int) Double.parseDouble(r.str("history"));
        int payType = (int) Double.parseDouble(r.str("payType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : mine(b, r.user, side)) {
            if (history == 1 ? !finished(d) : false) continue;
            if (!inCategory(d, side, category, history)) continue;
            if (payType != -1 && !d.get("payType").getAsString().contains(String.valueOf(payType))) continue;
            if (!empty(r.str("acceptor")) && !d.get("acceptance").getAsString().contains(r.str("acceptor"))) continue;
            if (!empty(r.str("draftNo")) && !no(d).endsWith(r.str("draftNo"))) continue;
            String day = d.get("publishDate").getAsString().substring(0, 10);
            if (!empty(r.str("startTime")) && day.compareTo(r.str("startTime")) < 0) continue;
            if (!empty(r.str("endTime")) && day.compareTo(r.str("endTime")) > 0) continue;
            rows.add(d);
        }
        int current = (int) Double.parseDouble(r.str("current"));
        int size = (int) Double.parseDouble(r.str("size"));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) list.add(HallRoutes.withDays(b, rows.get(i)));
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", rows.size());
        data.addProperty("pageSize", size);
        data.addProperty("totalPage", (rows.size() + size - 1) / size);
        data.addProperty("currPage", current);
        data.add("list", list);
        JsonObject answer = Backend.envelope(0, "success");
        answer.add("data", data);
        return answer;
    }

    /** Whether an order falls under the status label the list sends (its position mapped to a number, per side). */
    static boolean inCategory(JsonObject d, String side, int category, int history) {
        int s = status(d);
        if (category == -1) return true;
        if (history == 1) return category == 1 ? s == 40 : s != 40;
        switch (category) {
            case 2:
                return "seller".equals(side) ? s == 9 || s == 10 : s == 20;
            case 3:
                return "seller".equals(side) ? s == 20 : s == 30;
            case 4:
                return "seller".equals(side) ? s == 30 : s == 31;
            case 5:
                return "seller".equals(side) ? s == 31 : s == 32;
            case 6:
                return "seller".equals(side) ? s == 32 : s == 15 || s == 25;
            case 1:
                return s == 0 || s == 8;
            case 7:
                return "seller".equals(side) ? s == 15 || s == 25 : s == 40;
            case 8:
                return "seller".equals(side) ? s == 40 : s == 50 || s == 33;
            case 9:
                return s == 50 || s == 33;
            case 10:
                return "seller".equals(side) ? s == 51 || s == 52 : s == 53 || s == 54;
            case 11:
                return s == 53 || s == 54;
            default:
                return false;
        }
    }

    /** The orders of user on side ("seller" or "buyer") that the user has not removed from that list. */
    private static List<JsonObject> mine(Backend b, JsonObject user, String side) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.list("drafts")) {
            JsonObject d = e.getAsJsonObject();
            if (side.equals(side(d, user)) && !d.has("removedBy" + side)) rows.add(d);
        }
        return rows;
    }

    /** "seller" or "buyer" when user is that side of the order, else null. */
    static String side(JsonObject d, JsonObject user) {
        String id = user.get("corpId").getAsString();
        if (d.has("sellerId") && id.equals(d.get("sellerId").getAsString())) return "seller";
        if (d.has("buyerId") && !d.get("buyerId").isJsonNull() && id.equals(d.get("buyerId").getAsString())) return "buyer";
        return null;
    }

    /** The bill number, under either of the names the beans read. */
    private static String no(JsonObject d) {
        JsonElement no = d.has("draftNO") ? d.get("draftNO") : d.get("draftNo");
        return no == null || no.isJsonNull() ? "" : no.getAsString();
    }

    static int status(JsonObject d) {
        return d.has("draftStatus") ? d.get("draftStatus").getAsInt() : -1;
    }

    private static boolean finished(JsonObject d) {
        return Arrays.asList(40, 50, 51, 52).contains(status(d));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The orders named (comma-joined) under key, all the user's on side; null when one is not. */
    private static List<JsonObject> own(Backend b, Backend.Request r, String key, String side) {
        if (empty(r.str(key))) return null;
        List<JsonObject> drafts = new ArrayList<>();
        for (String id : r.str(key).split(",")) {
            JsonObject d = b.find("drafts", "id", id.trim());
            if (d == null || !side.equals(side(d, r.user))) return null;
            drafts.add(d);
        }
        return drafts;
    }

    private static JsonObject ownOne(Backend b, Backend.Request r, String side) {
        List<JsonObject> drafts = own(b, r, "draftId", side);
        return drafts == null ? null : drafts.get(0);
    }

    /** Moves each named order of the user's side from one of the statuses from to status to. */
    private static JsonObject eachOwn(Backend b, Backend.Request r, String key, String side, int[] from, int to, String done) {
        List<JsonObject> drafts = own(b, r, key, side);
        if (drafts == null) return Backend.envelope(1, "订单不存在");
        for (JsonObject d : drafts) {
            boolean allowed = false;
            for (int s : from) allowed |= status(d) == s;
            if (!allowed) return Backend.envelope(1, "订单" + no(d) + "状态已变更");
        }
        for (JsonObject d : drafts) d.addProperty("draftStatus", to);
        return Backend.envelope(0, done);
    }

    private static JsonObject move(JsonObject d, int from, int to, String done) {
        if (d == null || status(d) != from) return Backend.envelope(1, "订单状态已变更");
        d.addProperty("draftStatus", to);
        return Backend.envelope(0, done);
    }

    /** Sends a code to the user's phone for an order of theirs in the given status. */
    private static JsonObject sendCode(Backend b, Backend.Request r, JsonObject d, int status) {
        if (d == null || status(d) != status) return Backend.envelope(1, "订单状态已变更");
        b.newCode(r.user.get("mobile").getAsString());
        return Backend.envelope(0, "验证码已发送");
    }

    // ---- a small PDF of some pages, each with its page number ----

    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            String text = "BT /F1 18 Tf 72 770 Td (" + title.replaceAll("[^A-Za-z0-9 _-]", "") + " page " + (i + 1) + " of " + pages + ") Tj ET";
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n" + xref
                + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}

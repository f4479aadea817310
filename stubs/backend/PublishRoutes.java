/*
 * The stand-in backend's endpoints for the publish screens, the discount enquiry and the calculator (see Backend).
 * Uploaded bill images are kept in memory and served back from PIC. Reading a bill from a photo is not rebuilt: an upload
 * of a bill's front answers the fields of the next seeded bill (publishBills) that is not yet published.
 */
package backend;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

final class PublishRoutes {

    /** Where uploaded images are served from, with the image's id appended. */
    static final String PIC = "publish/pic/";
    /** Waiting for a buyer in the hall; a bill is live (listed or being traded) until ENDED. */
    private static final int PUBLISHED = 10;
    /** Traded to the end. */
    private static final int DONE = 40;
    /** From 50 on a bill was taken down, failed or cancelled, and may be published again. */
    private static final int ENDED = 50;

    private static final Map<String, byte[]> PICS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    private PublishRoutes() {
    }

    static void register(Backend b) {
        b.route(PIC, false, r -> {
            byte[] pic = PICS.get(r.tail(PIC));
            return pic != null ? pic : Backend.envelope(404, "图片不存在");
        });
        b.route(BaseUrl.upPic, false, r -> upload(b, r));
        b.route(BaseUrl.getPayType, true, r -> {
            JsonObject answer = Backend.envelope(0, "success");
            JsonObject pay = b.find("publishPayTypes", "corpId", r.user.get("corpId").getAsString());
            answer.add("data", pay != null ? pay : new JsonObject());
            return answer;
        });
        // JisuanqiUrl is the same path: the days a due date moves to the next working day
        b.route(BaseUrl.findAdjustDay, false, r -> {
            LocalDate due = date(r.tail(BaseUrl.findAdjustDay));
            if (due == null) return Backend.envelope(1, "到期日格式错误");
            JsonObject answer = Backend.envelope(0, "success");
            answer.addProperty("day", adjustDays(b, due));
            return answer;
        });
        b.route(BaseUrl.GET_DEFAULT_SET, true, r -> {
            JsonObject set = b.find("publishSellerSettings", "corpId", r.user.get("corpId").getAsString());
            if (set == null) {
                set = new JsonObject();
                set.addProperty("bondSwitch", false);
                set.addProperty("marginType", 1);
            }
            return Backend.ok(set);
        });
        b.route(BaseUrl.QUERY_USER_BY_WORD, true, r -> {
            JsonObject user = b.find("users", "mobile", r.str("mobile"));
            JsonObject corp = user == null ? null : b.find("corps", "id", user.get("corpId").getAsString());
            if (corp == null) return Backend.envelope(1, "该用户不存在");
            if (corp.get("id").getAsString().equals(r.user.get("corpId").getAsString())) {
                return Backend.envelope(1, "不能定向给自己的企业");
            }
            if (corp.get("status").getAsInt() == 0) return Backend.envelope(1, "该企业未认证");
            return Backend.ok(corp);
        });
        // the app sends the buyer's mobile under corpName; a company name is taken too
        b.route(BaseUrl.CHECK_BLACK, true, r -> {
            String other = buyerCorpId(b, r.str("corpName"));
            if (other == null) return Backend.envelope(1, "该用户不存在");
            String mine = r.user.get("corpId").getAsString();
            int result = 0;
            if (blacklisted(b, other, mine)) {
                result = 1;
            } else if (blacklisted(b, mine, other)) {
                result = 2;
            }
            JsonObject answer = Backend.envelope(0, "success");
            answer.addProperty("result", result);
            return answer;
        });
        b.route(BaseUrl.publishDraft, true, r -> publish(b, r));
        b.route(BaseUrl.REPUBLISH, true, r -> republish(b, r));
        b.route(BaseUrl.MiaoTieUrl, false, r -> enquire(b, r));
    }

    private static Object upload(Backend b, Backend.Request r) throws Exception {
        Map<String, byte[]> parts = Multipart.parse(r.body);
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) return Backend.envelope(400, "请上传票据图片");
        if (ImageIO.read(new ByteArrayInputStream(file)) == null) return Backend.envelope(400, "图片格式错误，请上传票据图片");
        String id = String.valueOf(IDS.incrementAndGet());
        PICS.put(id, file);
        String url = b.url() + "/" + PIC + id;
        boolean front = !"2".equals(parts.containsKey("front") ? new String(parts.get("front"), StandardCharsets.UTF_8).trim() : "1");
        JsonObject data = new JsonObject();
        if (front) {
            JsonObject bill = nextBill(b);
            if (bill == null) return Backend.envelope(400, "未能识别票据信息");
            data = bill.deepCopy();
        }
        data.addProperty("imgUrl", url);
        JsonObject answer = Backend.envelope(0, "success");
        answer.add("data", data);
        return answer;
    }

    /** The first seeded bill whose number is not live in drafts. */
    private static JsonObject nextBill(Backend b) {
        for (JsonElement e : b.list("publishBills")) {
            JsonObject bill = e.getAsJsonObject();
            if (live(b, bill.get("draftNo").getAsString()) == null) return bill;
        }
        return null;
    }

    private static JsonObject live(Backend b, String draftNo) {
        for (JsonElement e : b.list("drafts")) {
            JsonObject d = e.getAsJsonObject();
            if (draftNo.equals(str(d, "draftNo")) && d.has("draftStatus") && d.get("draftStatus").getAsInt() < ENDED) {
                return d;
            }
        }
        return null;
    }

    private static Object publish(Backend b, Backend.Request r) {
        String draftNo = r.str("draftNo");
        LocalDate due = date(r.str("expiryDate"));
        if (draftNo == null || draftNo.isEmpty()) return Backend.envelope(1, "票号不能为空");
        if (due == null) return Backend.envelope(1, "到期日格式错误");
        if (!due.isAfter(LocalDate.now())) return Backend.envelope(1, "票据已到期，不能发布");
        if (number(r.str("draftAmt")) <= 0) return Backend.envelope(1, "请输入正确的票面金额");
        if (r.str("payType") == null || r.str("payType").isEmpty()) return Backend.envelope(1, "请选择支付渠道");
        if (live(b, draftNo) != null) return Backend.envelope(1, "该票据已发布，请勿重复发布");
        JsonObject corp = b.find("corps", "id", r.user.get("corpId").getAsString());
        JsonObject draft = new JsonObject();
        draft.addProperty("id", "d" + IDS.incrementAndGet());
        draft.addProperty("draftNo", draftNo);
        draft.addProperty("draftAmt", String.valueOf((long) number(r.str("draftAmt"))));
        draft.addProperty("acceptance", r.str("acceptance"));
        draft.addProperty("expiryDate", r.str("expiryDate"));
        draft.addProperty("cnapsCode", r.str("cnapsCode"));
        JsonObject bill = b.find("publishBills", "draftNo", draftNo);
        draft.addProperty("draftType", bill != null ? bill.get("draftType").getAsInt() : 1);
        String imgs = String.valueOf(r.str("imgs"));
        draft.addProperty("imgs", imgs);
        draft.addProperty("frontImg", imgs.split(",")[0]);
        draft.addProperty("tradeMode", (int) number(r.str("tradeMode")));
        draft.addProperty("channel", (int) number(r.str("channel")));
        draft.addProperty("sellerId", corp.get("id").getAsString());
        draft.addProperty("sellerCorp", corp.get("corpName").getAsString());
        draft.addProperty("sellerMobile", r.user.get("mobile").getAsString());
        boolean firmly = "true".equals(r.str("firmly"));
        draft.addProperty("firmly", firmly ? 1 : 0);
        if (firmly) draft.addProperty("buyerMobile", r.str("buyerMobile"));
        JsonObject answer = quote(b, r, draft);
        if (answer != null) return answer;
        b.list("drafts").add(draft);
        return Backend.ok(draft.get("id").getAsString());
    }

    private static Object republish(Backend b, Backend.Request r) {
        JsonObject draft = b.find("drafts", "id", r.str("draftId"));
        if (draft == null) return Backend.envelope(1, "票据不存在");
        if (!r.user.get("corpId").getAsString().equals(str(draft, "sellerId"))) return Backend.envelope(1, "无权操作该票据");
        int status = draft.has("draftStatus") ? draft.get("draftStatus").getAsInt() : 0;
        if (status == DONE) return Backend.envelope(1, "订单已完成，不能重新发布");
        if (status != PUBLISHED && status < ENDED) return Backend.envelope(1, "该票据正在交易中，不能重新发布");
        LocalDate due = date(str(draft, "expiryDate"));
        if (due == null || !due.isAfter(LocalDate.now())) return Backend.envelope(1, "票据已到期，不能发布");
        if (r.str("payType") == null || r.str("payType").isEmpty()) return Backend.envelope(1, "请选择支付渠道");
        JsonObject changed = draft.deepCopy();
        JsonObject answer = quote(b, r, changed);
        if (answer != null) return answer;
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) draft.add(e.getKey(), e.getValue());
        return Backend.ok(draft.get("id").getAsString());
    }

    /** Puts the seller's terms into draft and makes it live; an answer when a term is wrong, else null. */
    private static JsonObject quote(Backend b, Backend.Request r, JsonObject draft) {
        String annual = String.valueOf(r.str("annualInterest"));
        double rate = number(annual.split("\\|")[0]);
        double lakhFee = number(r.str("lakhFee"));
        if (Double.isNaN(rate) || Double.isNaN(lakhFee) || rate < 0 || lakhFee < 0) return Backend.envelope(1, "请输入正确的价格");
        String openMargin = r.str("openMargin");
        if ("1".equals(openMargin) && r.str("marginType") == null) return Backend.envelope(1, "请选择保证金类型");
        draft.addProperty("flaw", r.str("flaw"));
        draft.addProperty("payType", (int) number(r.str("payType")));
        draft.addProperty("lakhFee", lakhFee);
        draft.addProperty("annualInterest", rate);
        draft.addProperty("annualInterestInput", annual);
        draft.addProperty("quoteType", (int) number(r.str("quoteType")));
        draft.addProperty("endorseCount", r.str("endorseCount"));
        draft.addProperty("isBargaining", (int) number(r.str("isBargaining")));
        draft.addProperty("openMargin", "1".equals(openMargin) ? 1 : 0);
        draft.addProperty("marginType", "1".equals(openMargin) ? (int) number(r.str("marginType")) : 0);
        draft.addProperty("discountDays", discountDays(b, date(str(draft, "expiryDate"))));
        draft.addProperty("draftStatus", PUBLISHED);
        draft.addProperty("orderStatus", String.valueOf(PUBLISHED));
        draft.addProperty("publishDate", Backend.now("yyyy-MM-dd HH:mm:ss"));
        draft.addProperty("updateDate", System.currentTimeMillis());
        return null;
    }

    /** One quote per seeded bank for the bill sent: interest on the days to maturity, and what is paid out. */
    private static Object enquire(Backend b, Backend.Request r) {
        LocalDate due = date(r.str("maturityDate"));
        // sent in fen (万元 x 1e6), quoted in yuan
        double amount = number(r.str("draftAmount")) / 100;
        if (due == null) return Backend.envelope(1, "请选择到期日期");
        if (Double.isNaN(amount) || amount <= 0) return Backend.envelope(1, "请输入票面金额");
        int days = discountDays(b, due);
        JsonArray quotes = new JsonArray();
        for (JsonElement e : b.list("publishDiscountBanks")) {
            JsonObject bank = e.getAsJsonObject().deepCopy();
            if (days <= 0) {
                bank.addProperty("stsDesc", "票据已到期");
            } else if (amount > bank.get("maxAmount").getAsDouble()) {
                bank.addProperty("stsDesc", "超出限额");
            } else {
                double interest = Math.round(amount * bank.get("discountRate").getAsDouble() * days / 360 * 100) / 100.0;
                bank.addProperty("stsDesc", "可以贴现");
                bank.addProperty("interest", interest);
                bank.addProperty("discountAmount", Math.round((amount - interest) * 100) / 100.0);
            }
            quotes.add(bank);
        }
        JsonObject answer = Backend.envelope(0, "success");
        answer.add("data", quotes);
        return answer;
    }

    /** Days from today to the due date, moved on to the next working day. */
    static int discountDays(Backend b, LocalDate due) {
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), due) + adjustDays(b, due);
    }

    /** How many days a due date on a weekend or a seeded holiday moves on to the next working day. */
    static int adjustDays(Backend b, LocalDate due) {
        int days = 0;
        for (LocalDate d = due; d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY
                || holiday(b, d); d = d.plusDays(1)) {
            days++;
        }
        return days;
    }

    private static boolean holiday(Backend b, LocalDate d) {
        for (JsonElement e : b.list("publishHolidays")) {
            if (e.getAsString().equals(d.toString())) return true;
        }
        return false;
    }

    private static String buyerCorpId(Backend b, String mobileOrName) {
        JsonObject user = b.find("users", "mobile", mobileOrName);
        if (user != null) return user.get("corpId").getAsString();
        JsonObject corp = b.find("corps", "corpName", mobileOrName);
        return corp == null ? null : corp.get("id").getAsString();
    }

    private static boolean blacklisted(Backend b, String by, String whom) {
        for (JsonElement e : b.list("publishBlackList")) {
            JsonObject entry = e.getAsJsonObject();
            if (by.equals(str(entry, "corpId")) && whom.equals(str(entry, "blackCorpId"))) return true;
        }
        return false;
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim().length() > 10 ? text.trim().substring(0, 10) : text.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The named parts of a multipart/form-data body; the boundary is the body's first line. */
    static final class Multipart {

        private Multipart() {
        }

        /**
         * Unlike the multipart/form-data standard, which names the boundary in the Content-Type
         * header and lets a preamble come before the first boundary, this parser takes the
         * boundary from the body's first line. It gives back an empty map when the body does not
         * begin with "--" and a line break.
         */
        static Map<String, byte[]> parse(byte[] body) {
            Map<String, byte[]> parts = new ConcurrentHashMap<>();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int eol = text.indexOf("\r\n");
            if (!text.startsWith("--") || eol < 0) return parts;
            String boundary = text.substring(0, eol);
            int at = eol + 2;
            while (true) {
                int headEnd = text.indexOf("\r\n\r\n", at);
                int next = text.indexOf("\r\n" + boundary, headEnd < 0 ? at : headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = text.substring(at, headEnd);
                int n = head.indexOf("name=\"");
                if (n >= 0) {
                    String name = head.substring(n + 6, head.indexOf('"', n + 6));
                    parts.put(name, text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
                }
                at = next + 2 + boundary.length() + 2;
                if (text.startsWith("--", next + 2 + boundary.length())) break;
            }
            return parts;
        }
    }
}

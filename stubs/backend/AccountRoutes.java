/*
 * The stand-in backend's endpoints for the account screens (see Backend): registration, password reset and change,
 * change of the bound phone, and the notification switches. Registered users join b.list("users"), so LoginUrl (in
 * Routes) lets them in; password and phone changes change that user.
 */
package backend;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonObject;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
        // the number is appended to the path; isExist is read as the text "true"/"false"
        b.route(BaseUrl.ChaXunIsZhuCe + "/", false, r -> {
            JsonObject answer = Backend.envelope(0, "success");
            answer.addProperty("isExist", String.valueOf(b.find("users", "mobile", r.tail(BaseUrl.ChaXunIsZhuCe)) != null));
            return answer;
        });
        // a code to a mobile no user has yet: for registering, and for changing to a new number
        Backend.Handler codeToNewMobile = r -> {
            String mobile = r.str("mobile");
            if (!isMobile(mobile)) return Backend.envelope(1, "手机号格式不正确");
            if (b.find("users", "mobile", mobile) != null) return Backend.envelope(1, "该手机号已注册");
            b.newCode(mobile);
            return Backend.ok(null);
        };
        b.route(BaseUrl.GetCaptcha, false, codeToNewMobile);
        b.route(BaseUrl.registerUrl, false, r -> {
            String mobile = r.str("mobile");
            String inviteCode = r.str("inviteCode");
            if (!isMobile(mobile)) return Backend.envelope(1, "手机号格式不正确");
            if (b.find("users", "mobile", mobile) != null) return Backend.envelope(1, "该手机号已注册");
            String passwordFault = passwordFault(r.str("password"), r.str("rePassword"));
            if (passwordFault != null) return Backend.envelope(1, passwordFault);
            if (inviteCode != null && !inviteCode.isEmpty() && b.find("users", "inviteCode", inviteCode) == null) {
                return Backend.envelope(1, "邀请码不存在");
            }
            if (!b.takeCode(mobile, r.str("captcha"))) return Backend.envelope(1, "验证码错误或已失效");
            int n = b.list("users").size() + 1;
            // a new user's company is on file but not yet certified
            JsonObject corp = new JsonObject();
            corp.addProperty("id", "c" + mobile);
            corp.addProperty("corpName", "");
            corp.addProperty("status", 0);
            b.list("corps").add(corp);
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("password", r.str("password"));
            user.addProperty("corpId", corp.get("id").getAsString());
            user.addProperty("userId", "u" + mobile);
            user.addProperty("inviteCode", String.format("SD%04d", n));
            user.addProperty("invitedBy", inviteCode);
            user.addProperty("areaName", "");
            user.addProperty("clientManager", "");
            b.list("users").add(user);
            return Backend.envelope(0, "注册成功");
        });
        b.route(BaseUrl.retrPwdCaptcha, false, r -> {
            String mobile = r.str("mobile");
            if (b.find("users", "mobile", mobile) == null) return Backend.envelope(1, "该手机号未注册");
            b.newCode(mobile);
            return Backend.ok(null);
        });
        b.route(BaseUrl.ZhaoHuiorChongZhiUrl, false, r -> {
            String mobile = r.str("mobile");
            JsonObject user = b.find("users", "mobile", mobile);
            if (user == null) return Backend.envelope(1, "该手机号未注册");
            String passwordFault = passwordFault(r.str("password"), r.str("rePassword"));
            if (passwordFault != null) return Backend.envelope(1, passwordFault);
            if (!b.takeCode(mobile, r.str("captcha"))) return Backend.envelope(1, "验证码错误或已失效");
            user.addProperty("password", r.str("password"));
            return Backend.envelope(0, "密码设置成功");
        });
        b.route(BaseUrl.GengHuanPhoneNumCaptcha, true, codeToNewMobile);
        b.route(BaseUrl.GengHuanPnumUrl, true, r -> {
            String mobile = r.str("mobile");
            String old = r.user.get("mobile").getAsString();
            if (!old.equals(r.str("mobileOld"))) return Backend.envelope(1, "原手机号不正确");
            if (!r.user.get("password").getAsString().equals(r.str("password"))) return Backend.envelope(1, "密码错误");
            if (!isMobile(mobile)) return Backend.envelope(1, "手机号格式不正确");
            if (b.find("users", "mobile", mobile) != null) return Backend.envelope(1, "该手机号已注册");
            if (!b.takeCode(mobile, r.str("captcha"))) return Backend.envelope(1, "验证码错误或已失效");
            r.user.addProperty("mobile", mobile);
            // the old number's sessions end with it
            b.tokens.values().removeIf(old::equals);
            return Backend.envelope(0, "手机号更换成功，请重新登录");
        });
        b.route(BaseUrl.MESSAGE_STATUS, true, r -> Backend.ok(notifySetting(b, r)));
        b.route(BaseUrl.MESSAGE_STATUS_SAVE, true, r -> {
            JsonObject setting = notifySetting(b, r);
            for (String key : new String[]{"appTransactionOpen", "appNoticeOpen"}) {
                String value = r.str(key);
                if (!"0".equals(value) && !"1".equals(value)) return Backend.envelope(1, key + "应为0或1");
            }
            for (String key : new String[]{"appTransactionOpen", "appNoticeOpen"}) {
                setting.addProperty(key, Integer.parseInt(r.str(key)));
            }
            return Backend.ok(null);
        });
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static String passwordFault(String password, String rePassword) {
        if (password == null || password.isEmpty()) return "请输入密码";
        if (!password.equals(rePassword)) return "两次密码不一致";
        return null;
    }

    /** The notification switches of the user's company, both on until it saves its own. */
    private static JsonObject notifySetting(Backend b, Backend.Request r) {
        String corpId = r.user.get("corpId").getAsString();
        JsonObject setting = b.find("accountNotifySettings", "corpId", corpId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("corpId", corpId);
            setting.addProperty("appTransactionOpen", 1);
            setting.addProperty("appNoticeOpen", 1);
            b.list("accountNotifySettings").add(setting);
        }
        return setting;
    }
}

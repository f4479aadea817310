/*
 * The stand-in backend's endpoints of the start path and tabs (see Backend); each area of the app adds its own in
 * <Area>Routes. Each answers with the shape the app's bean for it reads.
 */
package backend;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonObject;

final class Routes {

    private Routes() {
    }

    static void register(Backend b) {
        AccountRoutes.register(b);
        HomeRoutes.register(b);
        HallRoutes.register(b);
        PublishRoutes.register(b);
        OrderRoutes.register(b);
        MineRoutes.register(b);
        ServiceRoutes.register(b);
        // start and tabs
        b.route(BaseUrl.CHECK_VERSION, false, r -> {
            JsonObject version = b.data.getAsJsonObject("version").deepCopy();
            String url = version.get("downloadUrl").getAsString();
            version.addProperty("downloadUrl", url.startsWith("/") ? b.url() + url : url);
            return Backend.ok(version);
        });
        b.route(BaseUrl.CHECK_HB_TIME, false, r -> {
            JsonObject time = b.data.getAsJsonObject("hbTime").deepCopy();
            time.addProperty("now", Backend.now("yyyy-MM-dd'T'HH:mm:ss"));
            return Backend.ok(time);
        });
        b.route(BaseUrl.IsQiYeRenZhengUrl, true, r -> {
            JsonObject answer = Backend.envelope(0, "success");
            answer.add("corpInfo", b.find("corps", "id", r.user.get("corpId").getAsString()));
            return answer;
        });
        b.route(BaseUrl.LoginUrl, false, r -> {
            JsonObject user = b.find("users", "mobile", r.str("mobile"));
            if (user == null || !user.get("password").getAsString().equals(r.str("password"))) {
                return Backend.envelope(1, "账号或密码错误");
            }
            JsonObject answer = Backend.envelope(0, "登录成功");
            for (String key : new String[]{"mobile", "corpId", "userId", "areaName", "clientManager"}) {
                answer.add(key, user.get(key));
            }
            JsonObject corp = b.find("corps", "id", user.get("corpId").getAsString());
            answer.add("corpName", corp.get("corpName"));
            answer.add("newInviteCode", user.get("inviteCode"));
            answer.addProperty("token", b.login(user));
            return answer;
        });
    }
}

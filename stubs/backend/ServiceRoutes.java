/*
 * The stand-in backend's endpoints for the service screens (see Backend): the red packet of the 2021-06-16 activity
 * (who may take one, taking one) and the files the update check points at (the app's package to download).
 */
package backend;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.FileNotFoundException;
import java.util.Base64;

final class ServiceRoutes {

    /** Where the update's downloadUrl points: /files/ and the file's name. */
    static final String FILES = "/files/";

    private ServiceRoutes() {
    }

    static void register(Backend b) {
        // {code,msg}: 0 may take a packet; 403 a company not certified takes no part (the app shows nothing);
        // 412 this user took one already (a toast); any other code is told in the error dialog.
        b.route(BaseUrl.CHECK_HB_AUTH, true, r -> {
            JsonObject corp = b.find("corps", "id", r.user.get("corpId").getAsString());
            if (corp == null || corp.get("status").getAsInt() == 0) {
                return Backend.envelope(403, "企业未认证，不能参与红包活动");
            }
            if (b.find("hbTaken", "mobile", r.user.get("mobile").getAsString()) != null) {
                return Backend.envelope(412, "您已领取过红包");
            }
            if (b.list("hbPackets").size() == 0) {
                return Backend.envelope(1, "红包已被抢完");
            }
            return Backend.envelope(0, "success");
        });
        // Takes the next packet for this user: {takeStatus 1, hbActAmount in fen, url for the QR code};
        // takeStatus 0 when none is left, 2 when the user took one before.
        b.route(BaseUrl.CHECK_HB_STATUS, true, r -> {
            String mobile = r.user.get("mobile").getAsString();
            JsonObject answer = new JsonObject();
            synchronized (b) {
                JsonArray packets = b.list("hbPackets");
                if (b.find("hbTaken", "mobile", mobile) != null) {
                    answer.addProperty("takeStatus", 2);
                } else if (packets.size() == 0) {
                    answer.addProperty("takeStatus", 0);
                } else {
                    JsonObject packet = packets.remove(0).getAsJsonObject();
                    JsonObject taken = packet.deepCopy();
                    taken.addProperty("mobile", mobile);
                    taken.addProperty("takeTime", Backend.now("yyyy-MM-dd'T'HH:mm:ss"));
                    b.list("hbTaken").add(taken);
                    answer = packet;
                    answer.addProperty("takeStatus", 1);
                }
            }
            return Backend.ok(answer);
        });
        // The file's bytes, kept base64 in serviceFiles under its name.
        b.route(FILES, false, r -> {
            JsonObject files = b.data.getAsJsonObject("serviceFiles");
            String name = r.tail(FILES);
            if (files == null || !files.has(name)) {
                throw new FileNotFoundException(name);
            }
            return Base64.getDecoder().decode(files.get(name).getAsString());
        });
    }
}

// Stand-in for RxHttp's Param (rxhttp.wrapper.param.Param), which no registry here serves: one request's
// method, URL, headers and parameters, turned into an OkHttp Request. It is what RxHttp.setOnParamAssembly's
// function receives for every request.
package rxhttp.wrapper.param;

import com.example.shendu.base.BaseUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

public class Param {

    enum Kind { NO_BODY, JSON, JSON_ARRAY, FORM }

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    final Kind kind;
    private final String method;
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    /** query parameters (NO_BODY) or form fields (FORM), in the order added */
    final List<String[]> pairs = new ArrayList<>();
    final List<Object[]> files = new ArrayList<>();
    final JsonObject jsonObject = new JsonObject();
    final JsonArray jsonArray = new JsonArray();

    Param(String method, Kind kind, String url) {
        this.method = method;
        this.kind = kind;
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public Param addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    void addFile(String key, File file) {
        files.add(new Object[]{key, file});
    }

    /**
     * A relative path (with or without a leading slash) is resolved against BaseUrl.baseUrl, the app's default
     * domain, read now so that a changed base URL applies; an absolute http(s) URL is kept.
     */
    static HttpUrl resolve(String url) {
        String u = url;
        if (!u.regionMatches(true, 0, "http://", 0, 7) && !u.regionMatches(true, 0, "https://", 0, 8)) {
            String base = BaseUrl.baseUrl;
            while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
            u = base + (u.startsWith("/") ? u : "/" + u);
        }
        return HttpUrl.get(u);
    }

    Request buildRequest() {
        HttpUrl httpUrl = resolve(url);
        RequestBody body = null;
        switch (kind) {
            case NO_BODY:
                HttpUrl.Builder b = httpUrl.newBuilder();
                for (String[] p : pairs) b.addQueryParameter(p[0], p[1]);
                httpUrl = b.build();
                break;
            case JSON:
                body = RequestBody.create(GsonUtil.getGson().toJson(jsonObject), JSON_TYPE);
                break;
            case JSON_ARRAY:
                body = RequestBody.create(GsonUtil.getGson().toJson(jsonArray), JSON_TYPE);
                break;
            case FORM:
                if (files.isEmpty()) {
                    FormBody.Builder fb = new FormBody.Builder();
                    for (String[] p : pairs) fb.add(p[0], p[1] == null ? "" : p[1]);
                    body = fb.build();
                } else {
                    MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (String[] p : pairs) mb.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
                    for (Object[] f : files) {
                        File file = (File) f[1];
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                        mb.addFormDataPart((String) f[0], file.getName(), RequestBody.create(file, mediaType));
                    }
                    body = mb.build();
                }
                break;
        }
        return new Request.Builder().url(httpUrl).headers(headers.build()).method(method, body).build();
    }
}

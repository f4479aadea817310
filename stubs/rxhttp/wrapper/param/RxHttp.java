// Stand-in for the RxHttp class that RxHttp's annotation processor (rxhttp-compiler) would have generated for
// this app; neither the library nor the processor is served here. Each request is a real OkHttp call whose
// answer is parsed with Gson and delivered by an RxJava 3 Observable. The default domain is the app's
// BaseUrl.baseUrl; asBaseParser/asBaseParserList come from the app's @Parser(name = "BaseParser").
package rxhttp.wrapper.param;

import android.util.Log;

import com.example.shendu.utils.http.BaseParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.AbstractParser;

@SuppressWarnings("unchecked")
public abstract class RxHttp<R extends RxHttp<R>> {

    private static final String TAG = "RxHttp";
    private static volatile boolean debug;
    private static volatile Function<? super Param, ? extends Param> onParamAssembly;
    private static OkHttpClient client;

    private Param param;
    private boolean assembled;

    RxHttp(Param param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new Param("GET", Param.Kind.NO_BODY, url));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new Param("POST", Param.Kind.JSON, url));
    }

    public static RxHttpJsonArrayParam postJsonArray(String url) {
        return new RxHttpJsonArrayParam(new Param("POST", Param.Kind.JSON_ARRAY, url));
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(new Param("POST", Param.Kind.FORM, url));
    }

    /** When on, every request and its answer are written to the log (tag "RxHttp"). */
    public static void setDebug(boolean debug) {
        RxHttp.debug = debug;
    }

    /** The function gets every request's Param just before it is sent (once per request) and returns the Param to send. */
    public static void setOnParamAssembly(Function<? super Param, ? extends Param> onParamAssembly) {
        RxHttp.onParamAssembly = onParamAssembly;
    }

    Param getParam() {
        return param;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new AbstractParser<T>(type) {
            @Override
            public T onParse(Response response) throws IOException {
                return convert(response, mType);
            }
        });
    }

    public Observable<String> asString() {
        return asClass(String.class);
    }

    /** The body is a BaseBean wrapping T; see the app's BaseParser. */
    public <T> Observable<T> asBaseParser(Class<T> type) {
        return asParser(new BaseParser<T>(type));
    }

    /** The body is a BaseBean wrapping a list of T. */
    public <T> Observable<List<T>> asBaseParserList(Class<T> type) {
        Type listType = ParameterizedTypeImpl.get(List.class, type);
        return asParser(new BaseParser<List<T>>(listType));
    }

    /**
     * Each subscription makes the call. Like the generated class, the request runs on an IO thread unless the
     * caller's chain says otherwise; callers move the result to the main thread with observeOn. Disposing cancels
     * the call; a non-2xx answer fails with HttpStatusCodeException.
     */
    private <T> Observable<T> asParser(AbstractParser<T> parser) {
        return Observable.<T>create(emitter -> {
            try {
                Call call = client().newCall(assemble().buildRequest());
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) throw new HttpStatusCodeException(response);
                    T result = parser.onParse(response);
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                // after a dispose the cancelled call's failure has no one to go to
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private synchronized Param assemble() throws Throwable {
        Function<? super Param, ? extends Param> f = onParamAssembly;
        if (!assembled && f != null) {
            param = f.apply(param);
        }
        assembled = true;
        return param;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        if (!debug) return chain.proceed(request);
                        long start = System.nanoTime();
                        Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers() + bodyText(request));
                        Response response;
                        try {
                            response = chain.proceed(request);
                        } catch (IOException e) {
                            Log.d(TAG, "<-- HTTP FAILED " + request.url() + ": " + e);
                            throw e;
                        }
                        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + " ms)\n"
                                + response.peekBody(1024 * 1024).string());
                        return response;
                    })
                    .build();
        }
        return client;
    }

    private static String bodyText(Request request) throws IOException {
        if (request.body() == null) return "";
        if (request.body() instanceof MultipartBody) return "(multipart body, " + request.body().contentLength() + " bytes)";
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }
}

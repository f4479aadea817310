// Stand-in for RxHttp's HttpStatusCodeException (rxhttp.wrapper.exception.HttpStatusCodeException), which no
// registry here serves. Raised for an answer whose HTTP status is not 2xx: getLocalizedMessage() is the status
// code (e.g. "416"), getMessage() the status code and reason phrase; toString() also carries the answer's body,
// where the app looks for the server's reason (e.g. "token超时失效").
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {

    private final String statusCode;
    private final String result;

    public HttpStatusCodeException(Response response) {
        super((response.code() + " " + response.message()).trim());
        this.statusCode = String.valueOf(response.code());
        String body;
        try {
            body = response.peekBody(1024 * 1024).string();
        } catch (IOException | IllegalStateException e) {
            body = "";
        }
        this.result = body;
    }

    @Override
    public String getLocalizedMessage() {
        return statusCode;
    }

    @Override
    public String toString() {
        return super.toString() + "\n" + result;
    }
}

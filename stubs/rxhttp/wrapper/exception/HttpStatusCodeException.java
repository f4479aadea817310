// Stand-in for RxHttp's HttpStatusCodeException (rxhttp.wrapper.exception.HttpStatusCodeException), which no
// registry here serves. Raised for an answer whose HTTP status is not 2xx: getLocalizedMessage() is the status
// code (e.g. "416"), getMessage() the status code and reason phrase.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {

    private final String statusCode;

    public HttpStatusCodeException(Response response) {
        super((response.code() + " " + response.message()).trim());
        this.statusCode = String.valueOf(response.code());
    }

    @Override
    public String getLocalizedMessage() {
        return statusCode;
    }
}

// Stand-in for RxHttp's ParseException (rxhttp.wrapper.exception.ParseException), which no registry here serves.
// Thrown by a parser when the server answered but refused the request: getLocalizedMessage() is the server's
// code, getMessage() its message (the app's ErrorInfo reads them this way).
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {

    private final String errorCode;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }
}

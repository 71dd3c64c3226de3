/*
 * Carries a code for the kind of failure and, for HTTP status failures, the server status;
 * toString shows both.
 */
package app.request.exception;

/**
 * 请求失败：code 表示失败的种类（4000 无网络，4001 读写错误，4002 HTTP 状态码不是 2xx/302，4005 超时，
 * 4006 连接错误，4007 SSL 错误，7000 解析错误），httpCode 是 4002 时服务器返回的状态码。
 */
public class RequestException extends Exception {
    public final int code;
    public final int httpCode;

    public RequestException(int code, String message) {
        // httpCode 0 means there is no server status, and toString then leaves it out.
        this(code, message, 0);
    }

    public RequestException(int code, String message, int httpCode) {
        super(message);
        this.code = code;
        this.httpCode = httpCode;
    }

    public RequestException(int code, Throwable cause) {
        super(cause);
        this.code = code;
        this.httpCode = 0;
    }

    public RequestException(int code, Throwable cause, String url) {
        // The message is the url, then " : ", then the cause's toString.
        super(url + " : " + cause, cause);
        this.code = code;
        this.httpCode = 0;
    }

    @Override
    public String toString() {
        // Example: code 4002, httpCode 404 and message "Not Found" give
        // RequestException{code=4002, http=404, message=Not Found}.
        return "RequestException{code=" + code + (httpCode != 0 ? ", http=" + httpCode : "")
                + ", message=" + getMessage() + "}";
    }
}

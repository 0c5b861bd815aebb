// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names.
package pro.userx.server.model.response;

/** The server's answer: its data, its error code and its status. */
public final class BaseApiResponse<T> {
    private final T data;
    private final ErrorCode errorCode;
    private final Status status;

    public BaseApiResponse(T data, ErrorCode errorCode, Status status) {
        this.data = data;
        this.errorCode = errorCode;
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}

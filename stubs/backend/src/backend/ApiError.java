// Stands in for the app's backend: an error answer (HTTP status, code, message).
package backend;

public class ApiError extends RuntimeException {

    final int status;
    final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}

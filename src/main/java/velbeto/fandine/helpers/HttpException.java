package velbeto.fandine.helpers;

import velbeto.fandine.utils.Utils;

import retrofit2.Response;

/**
 * A request that failed at the server or was answered in a way the caller cannot use. Its
 * message is what the user is shown.
 */
public class HttpException extends Exception {

    public HttpException() {
        super();
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Response<?> response) {
        super(Utils.getErrorMessage(response));
    }
}

package alsavo.com.decoratemaster.api;

import java.util.Map;

/**
 * Receives the results of ApiTool2.postApi on the main thread; requestUrl is the very URL string
 * that was posted.
 */
public interface BaseView {

    /**
     * The reply's code was "1"; jsonStr is the whole reply body.
     */
    void onComplete(String requestUrl, String jsonStr);

    /**
     * The server answered with a code other than "1"; error holds the reply's fields, with "code"
     * and "message" always present.
     */
    void onError(String requestUrl, Map<String, String> error);

    /**
     * The request did not get through (no connection, or an HTTP status that is not 2xx).
     */
    void onException(Exception e);
}

package administrator.example.com.framing.listener;

/**
 * Result of an HttpRequest call, delivered on the main thread. On success error is null; on
 * failure response is "" and error says why.
 */
public interface ResponseListener {
    void onResponse(String response, Exception error);
}

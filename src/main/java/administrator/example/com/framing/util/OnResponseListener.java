package administrator.example.com.framing.util;

/**
 * Receives what a screen opened with jump(...) handed back through setResponse, or null when it
 * closed without doing so.
 */
public interface OnResponseListener {
    void OnResponse(JumpParameter parameter);
}

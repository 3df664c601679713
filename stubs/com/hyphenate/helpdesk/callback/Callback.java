// Stand-in for the Easemob help-desk SDK's com.hyphenate.helpdesk.callback.Callback (no registry serves it).
package com.hyphenate.helpdesk.callback;

/** Outcome of a chat-client call (log-in, log-out). */
public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

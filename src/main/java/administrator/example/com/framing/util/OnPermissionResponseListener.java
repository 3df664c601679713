/*
 * Reports a permission request: onSuccess with a String array, or onFail.
 */
package administrator.example.com.framing.util;

/**
 * Result of requestPermission.
 */
public interface OnPermissionResponseListener {
    void onSuccess(String[] permissions);

    void onFail();
}

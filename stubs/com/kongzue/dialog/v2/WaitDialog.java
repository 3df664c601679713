/*
 * Stand-in for Kongzue Dialog v2's WaitDialog: a modal "please wait" dialog (a spinning progress bar
 * and the given message) shown by the static show(context, message) and closed by the static
 * dismiss(), which is safe to call when none is showing. One wait dialog at a time: show() replaces
 * the one already showing. Only the members the app calls.
 */
package com.kongzue.dialog.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {

    private static WaitDialog current;

    private final Dialog dialog;

    private WaitDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static WaitDialog show(Context context, String message) {
        dismiss();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return new WaitDialog(null);
            }
        }
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (110 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        box.addView(progress, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        String shown = message == null ? "" : message.trim();
        text.setText(shown);
        text.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        box.addView(text, textParams);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        WaitDialog waitDialog = new WaitDialog(dialog);
        current = waitDialog;
        dialog.show();
        return waitDialog;
    }

    /** Closes the wait dialog that is showing, if any. */
    public static void dismiss() {
        WaitDialog showing = current;
        current = null;
        if (showing == null || showing.dialog == null) {
            return;
        }
        try {
            if (showing.dialog.isShowing()) {
                showing.dialog.dismiss();
            }
        } catch (RuntimeException ignored) {
            // its window is already gone with its activity
        }
    }
}

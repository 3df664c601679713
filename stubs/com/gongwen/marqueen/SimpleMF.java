/*
 * Stand-in for the marquee library's SimpleMF (com.gongwen.marqueen): turns a list of texts into
 * the one-line TextViews that a SimpleMarqueeView flips through.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E> {

    private final Context context;
    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    /** One line per item, its text being the item's String value. */
    public void setData(List<E> data) {
        views.clear();
        if (data == null) {
            return;
        }
        for (E item : data) {
            TextView view = new TextView(context);
            view.setText(String.valueOf(item));
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            view.setTextSize(13);
            view.setTextColor(Color.DKGRAY);
            views.add(view);
        }
    }

    List<TextView> getMarqueeViews() {
        return views;
    }
}

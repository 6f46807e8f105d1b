// Stand-in for XPopup's CenterListPopupView (com.lxj.xpopup, not served): a titled list of items,
// the checked one marked; a tap reports the item and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends BasePopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener listener;
    private int checkedPosition;

    public CenterListPopupView(Context context, CharSequence title, String[] data, int[] iconIds,
                               int checkedPosition, OnSelectListener listener) {
        super(context);
        this.title = title;
        // iconIds is dropped, so no icons show, unlike the library, which puts iconIds[i] beside
        // item i.
        this.data = data;
        this.checkedPosition = checkedPosition;
        this.listener = listener;
    }

    public CenterListPopupView setCheckedPosition(int position) {
        checkedPosition = position;
        return this;
    }

    @Override
    protected void onCreate() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView head = new TextView(getContext());
            head.setText(title);
            head.setTextSize(18);
            head.setPadding(pad, pad, pad, pad);
            list.addView(head);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(i == checkedPosition ? "✓ " + data[i] : data[i]);
            item.setTextSize(16);
            item.setTextColor(i == checkedPosition ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            item.setPadding(pad, pad / 2, pad, pad / 2);
            item.setOnClickListener(v -> {
                checkedPosition = position;
                listener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        addView(scroll);
    }
}

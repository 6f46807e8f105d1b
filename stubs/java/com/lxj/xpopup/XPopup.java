// Stand-in for XPopup's entry point (com.lxj.xpopup, not served).
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds,
                                                int checkedPosition, OnSelectListener selectListener) {
            return new CenterListPopupView(context, title, data, iconIds, checkedPosition, selectListener);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // Returned as is, while the library first gives the view the builder's settings.
            return popupView;
        }
    }
}

// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served): a view shown in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    protected Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** A layout inflated into the popup before onCreate; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, when the popup's content exists. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            dialog.setContentView(this);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

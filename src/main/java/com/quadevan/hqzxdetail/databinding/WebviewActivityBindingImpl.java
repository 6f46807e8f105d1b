package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding whose constructor only hands component and root to the base.
 */
public class WebviewActivityBindingImpl extends WebviewActivityBinding {
  public WebviewActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

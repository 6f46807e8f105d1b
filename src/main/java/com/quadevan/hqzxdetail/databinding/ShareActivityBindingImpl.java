package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding that only forwards the component and root view to its base.
 */
public class ShareActivityBindingImpl extends ShareActivityBinding {
  public ShareActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete subclass whose constructor only forwards the component and root view upward.
 */
public class ZhiboActivityBindingImpl extends ZhiboActivityBinding {
  public ZhiboActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

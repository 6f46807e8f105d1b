package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete subclass adding nothing beyond forwarding the component and root view upward.
 */
public class CgdetailsActivityBindingImpl extends CgdetailsActivityBinding {
  public CgdetailsActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

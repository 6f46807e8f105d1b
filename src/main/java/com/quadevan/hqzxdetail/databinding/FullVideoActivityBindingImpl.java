package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding that adds no behaviour, forwarding the component and root view to the base.
 */
public class FullVideoActivityBindingImpl extends FullVideoActivityBinding {
  public FullVideoActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

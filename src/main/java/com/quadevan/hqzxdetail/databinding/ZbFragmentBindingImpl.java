package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding that just forwards its component and root view to the base.
 */
public class ZbFragmentBindingImpl extends ZbFragmentBinding {
  public ZbFragmentBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

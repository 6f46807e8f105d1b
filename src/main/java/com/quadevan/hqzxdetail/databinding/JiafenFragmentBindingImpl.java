package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding that only forwards its component and root view to the base.
 */
public class JiafenFragmentBindingImpl extends JiafenFragmentBinding {
  public JiafenFragmentBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

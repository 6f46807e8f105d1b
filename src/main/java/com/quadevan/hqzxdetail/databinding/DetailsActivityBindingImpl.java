package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding that passes its component and root view straight to the base.
 */
public class DetailsActivityBindingImpl extends DetailsActivityBinding {
  public DetailsActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

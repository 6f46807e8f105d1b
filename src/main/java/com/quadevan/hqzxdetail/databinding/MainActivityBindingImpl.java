package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding that adds nothing and forwards its component and root view.
 */
public class MainActivityBindingImpl extends MainActivityBinding {
  public MainActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete subclass that forwards the component and root view to its base, nothing more.
 */
public class SplashActivityBindingImpl extends SplashActivityBinding {
  public SplashActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

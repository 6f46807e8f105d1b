package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding that only hands the component and root view to its abstract base.
 */
public class ActivityWebview222BindingImpl extends ActivityWebview222Binding {
  public ActivityWebview222BindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

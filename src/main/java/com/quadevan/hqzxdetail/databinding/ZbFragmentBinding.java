/*
 * Abstract data-binding base; zero observable fields are passed, so no bound variable is tracked.
 */
package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
public abstract class ZbFragmentBinding extends ViewDataBinding {
  protected ZbFragmentBinding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

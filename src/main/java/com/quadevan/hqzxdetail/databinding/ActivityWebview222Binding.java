/*
 * Abstract data-binding base for one layout, passing zero observable local fields, so nothing is
 * watched.
 */
package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
public abstract class ActivityWebview222Binding extends ViewDataBinding {
  protected ActivityWebview222Binding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

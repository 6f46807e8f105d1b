/*
 * Abstract data-binding base for this layout, passing zero observable fields, so it watches
 * nothing.
 */
package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
public abstract class WebviewActivityBinding extends ViewDataBinding {
  protected WebviewActivityBinding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

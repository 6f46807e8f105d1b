/*
 * Abstract data-binding base for one layout, built with zero observable local fields, so nothing
 * triggers a rebind.
 */
package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  protected FragmentVideoPlayerBinding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

/*
 * Abstract data-binding base; it passes zero observable local fields, so no variable causes a
 * rebind.
 */
package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
public abstract class MoveListsFragmentBinding extends ViewDataBinding {
  protected MoveListsFragmentBinding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

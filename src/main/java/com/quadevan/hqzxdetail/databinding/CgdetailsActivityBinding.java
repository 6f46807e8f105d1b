/*
 * Abstract data-binding base for this layout; zero observable fields, so it never reacts to
 * changes.
 */
package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
public abstract class CgdetailsActivityBinding extends ViewDataBinding {
  protected CgdetailsActivityBinding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

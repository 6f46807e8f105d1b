/*
 * Abstract data-binding base; the zero given to the parent means it observes no fields.
 */
package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
public abstract class MainActivity3Binding extends ViewDataBinding {
  protected MainActivity3Binding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

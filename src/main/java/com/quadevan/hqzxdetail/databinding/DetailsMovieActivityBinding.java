/*
 * Abstract data-binding base for one layout, created with zero observable fields, so no bound
 * variable is tracked.
 */
package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
public abstract class DetailsMovieActivityBinding extends ViewDataBinding {
  protected DetailsMovieActivityBinding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete subclass that only forwards its component and root view upward.
 */
public class SearchActivityBindingImpl extends SearchActivityBinding {
  public SearchActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

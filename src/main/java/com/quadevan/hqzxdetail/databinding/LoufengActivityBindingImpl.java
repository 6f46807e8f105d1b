package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete subclass that just hands the component and root view to the base.
 */
public class LoufengActivityBindingImpl extends LoufengActivityBinding {
  public LoufengActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

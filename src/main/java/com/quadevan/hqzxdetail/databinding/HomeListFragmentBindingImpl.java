package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding whose constructor forwards the component and root to its base.
 */
public class HomeListFragmentBindingImpl extends HomeListFragmentBinding {
  public HomeListFragmentBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding class that only passes the component and root view to its abstract base.
 */
public class MoveListsFragmentBindingImpl extends MoveListsFragmentBinding {
  public MoveListsFragmentBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

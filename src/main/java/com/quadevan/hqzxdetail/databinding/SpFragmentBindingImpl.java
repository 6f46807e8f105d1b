package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding whose constructor just passes its component and root view upward.
 */
public class SpFragmentBindingImpl extends SpFragmentBinding {
  public SpFragmentBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

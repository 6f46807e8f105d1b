package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete subclass whose only work is passing the component and root view to its base.
 */
public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding {
  public FragmentVideoPlayerBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

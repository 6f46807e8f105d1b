package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding whose constructor only forwards the component and root view upward.
 */
public class MainActivity3BindingImpl extends MainActivity3Binding {
  public MainActivity3BindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

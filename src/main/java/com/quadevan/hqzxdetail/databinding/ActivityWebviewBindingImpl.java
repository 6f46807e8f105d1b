package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding whose constructor just forwards component and root to the base.
 */
public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {
  public ActivityWebviewBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding whose constructor forwards the component and root view to the base.
 */
public class ReportLayoutBindingImpl extends ReportLayoutBinding {
  public ReportLayoutBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

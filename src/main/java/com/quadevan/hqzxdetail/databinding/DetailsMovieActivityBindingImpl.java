package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding class; its constructor only forwards the component and root view upward.
 */
public class DetailsMovieActivityBindingImpl extends DetailsMovieActivityBinding {
  public DetailsMovieActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

package com.quadevan.hqzxdetail.databinding;
import android.view.View;
import androidx.databinding.DataBindingComponent;
/**
 * Concrete binding that adds no behaviour beyond passing the component and root view to the base.
 */
public class SearchMovieActivityBindingImpl extends SearchMovieActivityBinding {
  public SearchMovieActivityBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }
}

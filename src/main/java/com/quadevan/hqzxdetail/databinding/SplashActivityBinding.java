package com.quadevan.hqzxdetail.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

// Written in the shape the data binding compiler would generate; the layout has no variables.
public abstract class SplashActivityBinding extends ViewDataBinding {
  protected SplashActivityBinding(DataBindingComponent c, View root) {
    super(c, root, 0);
  }
}

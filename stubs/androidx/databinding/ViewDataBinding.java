// Stand-in for androidx.databinding:databinding-runtime, which the registry here does not serve:
// a binding that registers itself for its root view, so that DataBindingUtil.getBinding finds it.
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
  private final View mRoot;

  protected ViewDataBinding(View root) {
    mRoot = root;
    DataBindingUtil.BINDINGS.put(root, this);
  }

  @Override
  public View getRoot() {
    return mRoot;
  }
}

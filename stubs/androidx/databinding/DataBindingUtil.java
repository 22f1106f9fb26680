// Stand-in for androidx.databinding:databinding-runtime, which the registry here does not serve:
// getBinding returns the ViewDataBinding set up for a view, or null where there is none.
package androidx.databinding;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class DataBindingUtil {
  static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return (T) BINDINGS.get(view);
  }
}

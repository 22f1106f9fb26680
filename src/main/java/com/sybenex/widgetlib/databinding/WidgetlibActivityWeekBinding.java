/*
 * Gives typed access to the RecyclerView and Toolbar of the widgetlib_activity_week layout under
 * its LinearLayout root. Callers either inflate the layout, which then calls bind, or call bind on
 * a view they already have. bind checks rv_week, then toolbar, and fails with a
 * NullPointerException naming the first one absent.
 */
package com.sybenex.widgetlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sybenex.widgetlib.R;

public final class WidgetlibActivityWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final Toolbar toolbar;

  private WidgetlibActivityWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWeek, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvWeek = rvWeek;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetlibActivityWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetlibActivityWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root from the parent's layout params. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.widgetlib_activity_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetlibActivityWeekBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return, so the code after the block runs only when some lookup
    // returned null.
    missingId: {
      id = R.id.rv_week;
      RecyclerView rvWeek = rootView.findViewById(id);
      if (rvWeek == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new WidgetlibActivityWeekBinding((LinearLayout) rootView, rvWeek, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

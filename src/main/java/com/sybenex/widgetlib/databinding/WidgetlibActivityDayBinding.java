/*
 * Binds the widgetlib_activity_day layout, exposing its two RecyclerViews and its Toolbar as
 * fields on a LinearLayout root. Either inflate overload builds the tree and defers to bind. bind
 * resolves rv_date, rv_week and toolbar in that order and builds the holder only when all three
 * exist.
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

public final class WidgetlibActivityDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final Toolbar toolbar;

  private WidgetlibActivityDayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDate, @NonNull RecyclerView rvWeek, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvDate = rvDate;
    this.rvWeek = rvWeek;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetlibActivityDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetlibActivityDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps the parent's layout params on
    // the root. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.widgetlib_activity_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetlibActivityDayBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps to the throw below with id left at that view's id. For example,
    // if rv_date and rv_week are found but toolbar is not, the message names toolbar.
    missingId: {
      id = R.id.rv_date;
      RecyclerView rvDate = rootView.findViewById(id);
      if (rvDate == null) {
        break missingId;
      }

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

      // This cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new WidgetlibActivityDayBinding((LinearLayout) rootView, rvDate, rvWeek, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

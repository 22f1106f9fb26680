/*
 * Binds widgetlib_layout_calendar_item_week, a LinearLayout root that holds two TextViews. inflate
 * builds the tree and calls bind. bind reuses the root as llItem, looks up tv_position and
 * tv_rage, and returns the holder only when both are found.
 */
package com.sybenex.widgetlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sybenex.widgetlib.R;

public final class WidgetlibLayoutCalendarItemWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvRage;

  private WidgetlibLayoutCalendarItemWeekBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull TextView tvPosition, @NonNull TextView tvRage) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvPosition = tvPosition;
    this.tvRage = tvRage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetlibLayoutCalendarItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetlibLayoutCalendarItemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below, so the root is added to parent at most once. With
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.widgetlib_layout_calendar_item_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetlibLayoutCalendarItemWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llItem is the root itself, not a child, so it is cast without a lookup. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // This is reached only after tv_position was found, so a missing tv_rage yields a message
      // naming tv_rage.
      id = R.id.tv_rage;
      TextView tvRage = rootView.findViewById(id);
      if (tvRage == null) {
        break missingId;
      }

      return new WidgetlibLayoutCalendarItemWeekBinding((LinearLayout) rootView, llItem, tvPosition,
          tvRage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of widgetlib_layout_calendar_item_day: the FrameLayout root, a background
 * ImageView and a TextView. inflate creates the tree and passes its root to bind. bind resolves
 * iv_bg and tv_position and builds the holder only when both exist.
 */
package com.sybenex.widgetlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sybenex.widgetlib.R;

public final class WidgetlibLayoutCalendarItemDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvPosition;

  private WidgetlibLayoutCalendarItemDayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItemLayout, @NonNull ImageView ivBg, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.flItemLayout = flItemLayout;
    this.ivBg = ivBg;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetlibLayoutCalendarItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetlibLayoutCalendarItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root the parent's layout params without
    // attaching it. A true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.widgetlib_layout_calendar_item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetlibLayoutCalendarItemDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flItemLayout is the root itself, so this cast runs before any lookup. A root that is not a
      // FrameLayout throws ClassCastException here, ahead of any missing-id check, and
      // flItemLayout and getRoot return the same view.
      FrameLayout flItemLayout = (FrameLayout) rootView;

      // If iv_bg is missing, the message names iv_bg even when tv_position is missing too, because
      // tv_position is not looked up after the break.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      return new WidgetlibLayoutCalendarItemDayBinding((FrameLayout) rootView, flItemLayout, ivBg,
          tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of widgetlib_layout_calendar_item_month through fields: the FrameLayout root,
 * also held as flItemLayout, plus an ImageView and a TextView. The inflate overloads build the
 * tree and defer to bind. bind finds iv_bg and tv_position and builds the holder only when both
 * are present; otherwise it throws with the missing view's resource name.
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

public final class WidgetlibLayoutCalendarItemMonthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvPosition;

  private WidgetlibLayoutCalendarItemMonthBinding(@NonNull FrameLayout rootView,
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
  public static WidgetlibLayoutCalendarItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetlibLayoutCalendarItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, which keeps the parent's layout
    // params. addView then runs only for a true flag, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widgetlib_layout_calendar_item_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetlibLayoutCalendarItemMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast of the root to FrameLayout comes first, so a wrong root type fails with
      // ClassCastException before iv_bg or tv_position is looked up.
      FrameLayout flItemLayout = (FrameLayout) rootView;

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

      return new WidgetlibLayoutCalendarItemMonthBinding((FrameLayout) rootView, flItemLayout, ivBg,
          tvPosition);
    }
    // getResourceName turns the int id from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the two buttons of layout_two_button and to its ConstraintLayout root.
 * inflate builds the tree and passes the root to bind, which checks that both buttons exist before
 * building the holder. A missing button ends in a NullPointerException that names its id.
 */
package com.sybenex.widgetlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sybenex.widgetlib.R;

public final class LayoutTwoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBottom;

  @NonNull
  public final AppCompatButton btnTop;

  @NonNull
  public final ConstraintLayout conRoot;

  private LayoutTwoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBottom, @NonNull AppCompatButton btnTop,
      @NonNull ConstraintLayout conRoot) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.conRoot = conRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it afterwards only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwoButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both buttons are absent the message names btn_bottom, the
    // first one tried.
    missingId: {
      id = R.id.btn_bottom;
      AppCompatButton btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_top;
      AppCompatButton btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      // conRoot is the root itself rather than a child found by id, so it needs no lookup, and
      // getRoot and conRoot return the same object. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      ConstraintLayout conRoot = (ConstraintLayout) rootView;

      return new LayoutTwoButtonBinding((ConstraintLayout) rootView, btnBottom, btnTop, conRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_view layout so callers reach its five child views through typed fields instead of
 * repeated lookups. The inflate methods build the view tree and hand its root to bind, which finds
 * each child by id, checks that it exists, and only then builds the holder, whose fields are all
 * final. getRoot returns the RelativeLayout under which the children were found.
 */
package com.sybenex.widgetlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sybenex.widgetlib.R;

public final class ItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftImg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final View viewRedPoint;

  private ItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftImg,
      @NonNull ImageView ivRight, @NonNull TextView tvLeftText, @NonNull TextView tvRightText,
      @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.ivLeftImg = ivLeftImg;
    this.ivRight = ivRight;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout params that
    // suit the parent without attaching it. Attaching then happens below only when asked, so a
    // true flag needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so the
    // exception names the first missing view. For example, if iv_left_img is found but iv_right is
    // not, the message ends with the resource name of iv_right, and the later ids are never
    // checked.
    missingId: {
      id = R.id.iv_left_img;
      ImageView ivLeftImg = rootView.findViewById(id);
      if (ivLeftImg == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = rootView.findViewById(id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.view_red_point;
      View viewRedPoint = rootView.findViewById(id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the given root is not a RelativeLayout, even if
      // every child was found.
      return new ItemViewBinding((RelativeLayout) rootView, ivLeftImg, ivRight, tvLeftText,
          tvRightText, viewRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

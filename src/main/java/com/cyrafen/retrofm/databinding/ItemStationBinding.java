/*
 * Binds the item_station layout, whose root is itself a shapeable image view, so the root and the
 * exposed imageView field are the same view object. Each inflate overload passes the root to bind,
 * which only checks for null and casts.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyrafen.retrofm.R;

public final class ItemStationBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * Same object as rootView, so a change made through either reference affects the one view.
   */
  @NonNull
  public final ShapeableImageView imageView;

  private ItemStationBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; the view is attached below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the image.
    ShapeableImageView imageView = (ShapeableImageView) rootView;

    return new ItemStationBinding((ShapeableImageView) rootView, imageView);
  }
}

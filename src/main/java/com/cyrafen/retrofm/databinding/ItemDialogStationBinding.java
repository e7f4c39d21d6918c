/*
 * Binds one station row layout: a ConstraintLayout root with an ImageView, a ShapeableImageView
 * and an ExtendTextView, all three required. inflate builds R.layout.item_dialog_station and
 * passes the root to bind. bind finds the children by id in order and either returns a binding
 * whose fields are all non-null or throws naming the first id it could not find.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.vkatz.katzext.widgets.ExtendTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyrafen.retrofm.R;

public final class ItemDialogStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icRhythm;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ExtendTextView stationView;

  private ItemDialogStationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icRhythm,
      @NonNull ShapeableImageView imageView, @NonNull ExtendTextView stationView) {
    this.rootView = rootView;
    this.icRhythm = icRhythm;
    this.imageView = imageView;
    this.stationView = stationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false gives the row that container's
    // layout params without adding it; only a true flag adds it, via addView below.
    View root = inflater.inflate(R.layout.item_dialog_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is R.id.ic_rhythm while the field is icRhythm, so the layout must declare the
      // underscore spelling.
      id = R.id.ic_rhythm;
      ImageView icRhythm = ViewBindings.findChildViewById(rootView, id);
      if (icRhythm == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.stationView;
      // ExtendTextView comes from the katzext library; a view of another class at this id fails
      // with ClassCastException here.
      ExtendTextView stationView = ViewBindings.findChildViewById(rootView, id);
      if (stationView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ItemDialogStationBinding((ConstraintLayout) rootView, icRhythm, imageView,
          stationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

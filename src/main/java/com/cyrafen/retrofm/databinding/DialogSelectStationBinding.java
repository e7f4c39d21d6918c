/*
 * Binds the dialog_select_station layout: a LinearLayout root with a close image and a
 * RecyclerView of stations. inflate loads the layout without attaching and passes it to bind. bind
 * looks up both children and returns the binding, or throws a NullPointerException naming the
 * first one missing.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

/**
 * All three view fields are fixed at construction and are never null.
 */
public final class DialogSelectStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView stationsView;

  private DialogSelectStationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull RecyclerView stationsView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.stationsView = stationsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but false, so the root comes back on its own and is added
    // afterwards only on request.
    View root = inflater.inflate(R.layout.dialog_select_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // closeButton is checked first, so if it and stationsView are both absent, only closeButton is
    // reported.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.stationsView;
      RecyclerView stationsView = ViewBindings.findChildViewById(rootView, id);
      if (stationsView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which the layout's top element must be.
      return new DialogSelectStationBinding((LinearLayout) rootView, closeButton, stationsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_region_station layout, a linear layout root holding a city text view and a
 * frequency text view. The inflate overloads inflate the layout and hand its root to bind. bind
 * finds both children by ID and builds the binding only when each is present; otherwise it throws.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

public final class ItemRegionStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView frequencyView;

  private ItemRegionStationBinding(@NonNull LinearLayout rootView, @NonNull TextView cityView,
      @NonNull TextView frequencyView) {
    this.rootView = rootView;
    this.cityView = cityView;
    this.frequencyView = frequencyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses its layout parameters without attaching; the view is added
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_region_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionStationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.frequencyView;
      TextView frequencyView = ViewBindings.findChildViewById(rootView, id);
      if (frequencyView == null) {
        break missingId;
      }

      return new ItemRegionStationBinding((LinearLayout) rootView, cityView, frequencyView);
    }
    // For example, if cityView is absent, id is R.id.cityView and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_frequency layout, a constraint layout root with city and frequency text views
 * and a tower image view. Each inflate overload inflates the layout and passes the root to bind.
 * bind looks up the three children by ID and builds the binding only once all are found. A missing
 * child stops the lookups and raises NullPointerException naming that ID.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

public final class LayoutFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView frequencyView;

  @NonNull
  public final AppCompatImageView towerImageView;

  private LayoutFrequencyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityView,
      @NonNull TextView frequencyView, @NonNull AppCompatImageView towerImageView) {
    this.rootView = rootView;
    this.cityView = cityView;
    this.frequencyView = frequencyView;
    this.towerImageView = towerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching while still using parent's layout parameters; attaching
    // happens next only on request, so parent must not be null then.
    View root = inflater.inflate(R.layout.layout_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrequencyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor with id left
    // at the ID just tried.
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

      // Checked last, so if both frequencyView and towerImageView are missing, only frequencyView
      // is reported.
      id = R.id.towerImageView;
      AppCompatImageView towerImageView = ViewBindings.findChildViewById(rootView, id);
      if (towerImageView == null) {
        break missingId;
      }

      return new LayoutFrequencyBinding((ConstraintLayout) rootView, cityView, frequencyView,
          towerImageView);
    }
    // getResourceName turns the int ID into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

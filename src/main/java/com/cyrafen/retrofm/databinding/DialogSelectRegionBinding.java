/*
 * Binds the dialog_select_region layout: a LinearLayout root with a close image, an included
 * frequency layout and a RecyclerView of regions. inflate loads the layout detached and calls
 * bind. bind finds the three children in order, wraps the include in a LayoutFrequencyBinding and
 * returns the whole binding, or throws on the first absent id.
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

public final class DialogSelectRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Nested binding for the included layout, built inside bind from the view found under
   * R.id.frequencyLayout.
   */
  @NonNull
  public final LayoutFrequencyBinding frequencyLayout;

  @NonNull
  public final RecyclerView regionsView;

  private DialogSelectRegionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull LayoutFrequencyBinding frequencyLayout,
      @NonNull RecyclerView regionsView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.frequencyLayout = frequencyLayout;
    this.regionsView = regionsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root joins it on the next lines when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectRegionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in the order closeButton, frequencyLayout, regionsView. With both the close
    // image and the list gone, the error names closeButton.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.frequencyLayout;
      View frequencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLayout == null) {
        break missingId;
      }
      LayoutFrequencyBinding binding_frequencyLayout = LayoutFrequencyBinding.bind(frequencyLayout);

      id = R.id.regionsView;
      RecyclerView regionsView = ViewBindings.findChildViewById(rootView, id);
      if (regionsView == null) {
        break missingId;
      }

      return new DialogSelectRegionBinding((LinearLayout) rootView, closeButton,
          binding_frequencyLayout, regionsView);
    }
    // Turns id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

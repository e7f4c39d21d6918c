/*
 * Binds the dialog_geo_select layout: a LinearLayout root with a close image, a message text, and
 * negative and positive buttons. inflate loads the layout detached and hands it to bind. bind
 * checks the four children in a fixed order and returns a binding only when all of them are found.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

/**
 * Every public field is final and non-null and is set once by the private constructor, so a
 * binding exists only with all four views present.
 */
public final class DialogGeoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private DialogGeoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull TextView messageTextView,
      @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.messageTextView = messageTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params can be built for it; attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.dialog_geo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeoSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order btnClose, messageTextView, negativeButton, positiveButton, and the
    // first absent one is reported. With messageTextView and positiveButton both gone, the error
    // names messageTextView.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new DialogGeoSelectBinding((LinearLayout) rootView, btnClose, messageTextView,
          negativeButton, positiveButton);
    }
    // The thrown NullPointerException carries the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_news_detail layout: a LinearLayout root holding a category label, a close
 * image, a picture, a title text and a WebView. inflate loads the layout without attaching and
 * passes it to bind. bind finds the five children one by one and either wraps them in a binding or
 * throws, naming the first one absent.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;

public final class DialogNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryNameView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * The WebView child; bind only locates it and sets nothing on it.
   */
  @NonNull
  public final WebView webView;

  private DialogNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryNameView, @NonNull AppCompatImageView closeView,
      @NonNull AppCompatImageView imageView, @NonNull TextView titleView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.categoryNameView = categoryNameView;
    this.closeView = closeView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built with no container and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_news_detail, parent, false);
    // Attaching here instead of through the inflater keeps bind receiving the layout's own root;
    // parent must not be null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.categoryNameView;
      TextView categoryNameView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameView == null) {
        break missingId;
      }

      id = R.id.closeView;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the root is cast to LinearLayout.
      return new DialogNewsDetailBinding((LinearLayout) rootView, categoryNameView, closeView,
          imageView, titleView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

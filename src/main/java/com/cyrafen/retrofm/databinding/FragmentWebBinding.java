/*
 * Binds the web screen layout, a ScrollView root containing one required TouchyWebView exposed as
 * webView. inflate builds R.layout.fragment_web and passes its root to bind. bind finds the web
 * view by id and either returns a complete binding or throws naming the missing id.
 */
package com.cyrafen.retrofm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.presentation.components.TouchyWebView;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TouchyWebView webView;

  private FragmentWebBinding(@NonNull ScrollView rootView, @NonNull TouchyWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even with a parent, so bind gets the layout's own root; attaching happens
    // only on request below.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only one required child, so the throw below can only ever name R.id.webView.
      id = R.id.webView;
      TouchyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentWebBinding((ScrollView) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.cyrafen.retrofm.fragments.horoscope;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.retrofm.R;

/**
 * Binds the three share icons of ShareHoroscopeDialogFragment and clears them on unbind.
 */
public class ShareHoroscopeDialogFragment_ViewBinding implements Unbinder {
  private ShareHoroscopeDialogFragment target;

  public ShareHoroscopeDialogFragment_ViewBinding(ShareHoroscopeDialogFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or has another view type.
    target.vkView = Utils.findRequiredViewAsType(source, R.id.fragment_horoscope_vk, "field 'vkView'", ImageView.class);
    target.fbView = Utils.findRequiredViewAsType(source, R.id.fragment_horoscope_fb, "field 'fbView'", ImageView.class);
    target.okView = Utils.findRequiredViewAsType(source, R.id.fragment_horoscope_ok, "field 'okView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareHoroscopeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vkView = null;
    target.fbView = null;
    target.okView = null;
  }
}

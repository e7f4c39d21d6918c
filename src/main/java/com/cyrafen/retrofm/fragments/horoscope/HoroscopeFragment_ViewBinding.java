/*
 * Binds and releases the four views of HoroscopeFragment. The constructor looks up each view by id
 * in the inflated layout and assigns it to the fragment field, throwing an exception when an id is
 * missing or has another type. unbind nulls those fields and clears the target, so a second call
 * throws IllegalStateException.
 */
package com.cyrafen.retrofm.fragments.horoscope;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.retrofm.R;

public class HoroscopeFragment_ViewBinding implements Unbinder {
  private HoroscopeFragment target;

  public HoroscopeFragment_ViewBinding(HoroscopeFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_horoscope_list, "field 'listView'", RecyclerView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.fragment_horoscope_description, "field 'descriptionView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.fragment_horoscope_title, "field 'titleView'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.fragment_horoscope_share, "field 'shareView'", Button.class);
  }

  @Override
  public void unbind() {
    HoroscopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.descriptionView = null;
    target.titleView = null;
    target.shareView = null;
  }
}

/*
 * ButterKnife binding for MainStationAdapter.Holder: finds the title text and icon views in the
 * row and stores the black text color on the holder; unbind clears the two view fields.
 */
package com.cyrafen.retrofm.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.retrofm.R;

public class MainStationAdapter$Holder_ViewBinding implements Unbinder {
  private MainStationAdapter.Holder target;

  public MainStationAdapter$Holder_ViewBinding(MainStationAdapter.Holder target, View source) {
    this.target = target;

    target.streamView = Utils.findRequiredViewAsType(source, R.id.item_station_title, "field 'streamView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.item_station_icon, "field 'iconView'", ImageView.class);

    // The color is read once per holder from the row's context and is kept after unbind.
    target.blackTextColor = ContextCompat.getColor(source.getContext(), R.color.blackText);
  }

  @Override
  public void unbind() {
    MainStationAdapter.Holder target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streamView = null;
    target.iconView = null;
  }
}

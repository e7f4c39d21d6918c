/*
 * Binds AlarmFragment's six view fields to views found by id in its layout, and on unbind clears
 * them together with the stored target so the views are no longer referenced.
 */
package com.cyrafen.retrofm.fragments.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.retrofm.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent or holds a view of another class, so a
   * layout that no longer matches fails when the fragment binds rather than later as null fields.
   */
  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    target.alarmIsSetTitleView = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_is_set_title, "field 'alarmIsSetTitleView'", TextView.class);
    target.alarmIsSetView = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_is_set, "field 'alarmIsSetView'", ToggleButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_streams, "field 'listView'", ListView.class);
    target.repeatView = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_repeat_schedule, "field 'repeatView'", TextView.class);
    target.repeatContainerView = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_repeat, "field 'repeatContainerView'", RelativeLayout.class);
    target.alarmIconView = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_icon, "field 'alarmIconView'", ImageView.class);
  }

  /**
   * Calling unbind twice throws, since the first call sets target to null; afterwards the
   * fragment's view fields are null and must not be used.
   */
  @Override
  public void unbind() {
    AlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmIsSetTitleView = null;
    target.alarmIsSetView = null;
    target.listView = null;
    target.repeatView = null;
    target.repeatContainerView = null;
    target.alarmIconView = null;
  }
}

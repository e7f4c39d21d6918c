/*
 * Backs a single-choice list of stations, drawing each as a checkbox and tracking one selected
 * index in stationPosition. A click on a checked box moves the selection there, tells the
 * OnAlarmChangedListener, and redraws every row so only the selected one stays checked.
 * setStationPosition seeds the index and getSelectedStationNumber reads the chosen station's
 * number.
 */
package com.cyrafen.retrofm.fragments.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.RetroFmApplication;
import com.cyrafen.retrofm.model.Station;

import java.util.List;

class AlarmStationsAdapter extends BaseAdapter {
    private List<Station> stations;
    private Context context;
    /**
     * Index into stations of the selected row; it starts at 0 unless setStationPosition is called,
     * and it is not range-checked.
     */
    private int stationPosition;
    private OnAlarmChangedListener listener;

    AlarmStationsAdapter(List<Station> stations, Context context, OnAlarmChangedListener listener) {
        this.stations = stations;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Station getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedStationNumber() {
        // Fails with an out-of-range index if stations is empty or the stored index is past its
        // end.
        return stations.get(stationPosition).getNumber();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm_list, parent, false);
        }

        final Station station = getItem(position);

        final CheckBox checkBox = convertView.findViewById(R.id.item_alarm_list_stream);
        checkBox.setText(station.getTitle());
        checkBox.setTypeface(RetroFmApplication.getPlumbBold());

        if(stationPosition == position) {
            checkBox.setChecked(true);
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.background_check_stream, 0);
        } else {
            checkBox.setChecked(false);
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.background_check_stream_transparent, 0);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs. Clicking the selected row
                // unchecks it, so stationPosition stays put and notifyDataSetChanged redraws it
                // checked again; the selection can move but never be cleared.
                if(checkBox.isChecked()) {
                    stationPosition = position;
                }
                if(listener != null) {
                    listener.onAlarmChanged();
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    void setStationPosition(int stationPosition) {
        this.stationPosition = stationPosition;
    }

    interface OnAlarmChangedListener {
        void onAlarmChanged();
    }
}

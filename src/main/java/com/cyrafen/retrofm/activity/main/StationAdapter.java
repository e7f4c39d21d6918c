/*
 * Shows stations as RecyclerView rows, styling each row's title and icon by whether it is the
 * application's current station while playback is on. A row tap logs an analytics event, switches
 * that row's icon to its enabled state and passes the station to the listener. setPlaying only
 * stores the flag that later binds read; rows already on screen keep their look until they are
 * bound again.
 */
package com.cyrafen.retrofm.activity.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.RetroFmApplication;
import com.cyrafen.retrofm.managers.AnalyticsHelper;
import com.cyrafen.retrofm.model.Station;

import java.util.List;

class StationAdapter extends RecyclerView.Adapter<StationAdapter.Holder> {

	interface OnStationClickListener {
		void onStationClick(Station station);
	}

	private List<Station> stations;
	private OnStationClickListener listener;
	private Context context;
	private boolean isPlaying;

	StationAdapter(List<Station> stations, OnStationClickListener listener, Context context) {
		this.stations = stations;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		final Station item = stations.get(position);
		holder.streamView.setText(item.getTitle());

		// A row is highlighted only when all three hold: a current station exists, its number
		// equals this row's, and isPlaying is true; with no current station the null check stops
		// before the number comparison.
		if (RetroFmApplication.getInstance().getCurrentStation() != null
				&& item.getNumber() == RetroFmApplication.getInstance().getCurrentStation().getNumber()
				&& isPlaying) {
			holder.iconView.setImageResource(item.getEnabledIcon());
			holder.streamView.setTextColor(context.getResources().getColor(item.getColor()));
			holder.streamView.setShadowLayer(2, -1, -1, holder.blackTextColor);
		} else {
			// Both branches set icon, text colour and shadow, because a recycled holder would
			// otherwise keep the previous row's highlight; a shadow radius of 0 removes the
			// shadow.
			holder.iconView.setImageResource(item.getDisabledIcon());
			holder.streamView.setTextColor(holder.blackTextColor);
			holder.streamView.setShadowLayer(0, 0, 0, holder.blackTextColor);
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener a tap does nothing at all, not even the analytics event or the
				// icon change.
				if (listener != null) {
					AnalyticsHelper.sendAnalytics(item.getTitle() + "_left");
					holder.iconView.setImageResource(item.getEnabledIcon());
					listener.onStationClick(item);
				}
			}
		});
	}

	List<Station> getStations() {
		return stations;
	}

	@Override
	public int getItemCount() {
		return stations.size();
	}

	void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	class Holder extends RecyclerView.ViewHolder {

		@BindView(R.id.item_station_title)
		TextView streamView;
		@BindView(R.id.item_station_icon)
		ImageView iconView;
		@BindColor(R.color.blackText)
		int blackTextColor;

		Holder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

/*
 * Shows stations in a RecyclerView, each item sized to a quarter of the parent's width, with the
 * current station highlighted while playback is on. Highlighting compares each station's number
 * with the current station from preferences and depends on the flag set by setPlaying. A tap sends
 * an analytics event and passes the station to the listener.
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

class MainStationAdapter extends RecyclerView.Adapter<MainStationAdapter.Holder> {

    private Context context;
    private List<Station> stations;
    private OnStationClickListener listener;
    private boolean isPlaying;

    MainStationAdapter(List<Station> stations, OnStationClickListener listener, Context context) {
        this.stations = stations;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_station, parent, false);
        // four stations fit across the row
        int width = parent.getWidth() / 4;
        view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Station item = stations.get(position);

        holder.streamView.setText(item.getTitle());
        // getCurrentStation parses stored JSON and is called twice per bind; a null current
        // station leaves every row in the plain style.
        if((RetroFmApplication.getInstance().getCurrentStation() != null && item.getNumber() == RetroFmApplication.getInstance().getCurrentStation().getNumber()) && isPlaying){
            holder.iconView.setImageResource(item.getEnabledMiniIcon());
            holder.streamView.setTextColor(context.getResources().getColor(item.getColor()));
            holder.streamView.setShadowLayer(1,-1,-1,holder.blackTextColor);
        }
        else{
            // Both branches set icon, text color and shadow, so a recycled holder never keeps the
            // highlighted look of its previous station.
            holder.iconView.setImageResource(item.getDisabledMiniIcon());
            holder.streamView.setTextColor(holder.blackTextColor);
            holder.streamView.setShadowLayer(0,0,0,holder.blackTextColor);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is sent even when no listener is set.
                AnalyticsHelper.sendAnalytics(item.getTitle() + "_main");
                if (listener != null) {
                    listener.onStationClick(item);
                }
            }
        });
    }

    /**
     * Only stores the flag; rows change only after the adapter is notified and rebinds them.
     */
    void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    interface OnStationClickListener{
        void onStationClick(Station station);
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_station_title)
        TextView streamView;
        @BindView(R.id.item_station_icon)
        ImageView iconView;
        @BindColor(R.color.blackText)
        int blackTextColor;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

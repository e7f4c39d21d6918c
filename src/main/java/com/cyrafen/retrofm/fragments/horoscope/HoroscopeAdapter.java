/*
 * Lists horoscope signs as icons with single selection, where each row shows its selected or
 * disabled icon according to its item's flag. Clicking a row clears the flag on every item, sets
 * it on the clicked one, reports that item to the OnHoroscopeItemClickListener and redraws the
 * whole list so the icons follow.
 */
package com.cyrafen.retrofm.fragments.horoscope;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.model.Horoscope;

import java.util.List;

class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.Holder> {
    private List<Horoscope> items;
    private OnHoroscopeItemClickListener listener;

    HoroscopeAdapter(List<Horoscope> items, OnHoroscopeItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horoscope, parent, false);
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Horoscope item = items.get(position);

        if(item.isSelected()) {
            holder.iconView.setImageResource(item.getSelectedIconId());
        } else {
            holder.iconView.setImageResource(item.getDisabledIconId());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags first keeps at most one item selected; for example, with the
                // row at position 2 selected, clicking position 5 leaves only position 5 flagged.
                for(int i = 0; i < getItemCount(); i++) {
                    items.get(i).setSelected(false);
                }
                item.setSelected(true);
                if(listener != null) {
                    listener.onHoroscopeItemClick(item);
                }
                // A full refresh is needed because the previously selected row, which may be
                // anywhere in the list, must switch to its disabled icon.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    interface OnHoroscopeItemClickListener {
        void onHoroscopeItemClick(Horoscope item);
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView iconView;

        Holder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.item_horoscope_icon);
        }
    }
}

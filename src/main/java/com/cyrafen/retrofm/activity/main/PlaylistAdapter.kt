/*
 * Binds playlist entries to RecyclerView rows, each showing the entry's time, an "artist - song"
 * title and a play or pause icon. Only rows whose entry has a URL respond to taps. A tap flips the
 * entry's isPlaying flag, clears the flag on the row tapped before, redraws every row and tells
 * the optional listener. Row 0 is always styled as the current song. Because the flags live on the
 * shared items, callers see those changes too.
 */
package com.cyrafen.retrofm.activity.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.model.PlaylistItem
import com.cyrafen.retrofm.utils.dateformatting.PlaylistTimeFormatter

import java.util.Date

class PlaylistAdapter(val items: List<PlaylistItem>, private val listener: OnPlaylistClickListener?) : RecyclerView.Adapter<PlaylistAdapter.Holder>() {

	/**
	 * Index of the last tapped row. It starts at 0, so a first tap elsewhere clears the top
	 * entry's flag.
	 */
	private var currentPosition: Int = 0

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_playlist, parent, false)
		return Holder(view)
	}

	override fun onBindViewHolder(holder: Holder, position: Int) {
		val item = items[position]
		// Treats item.time as seconds and scales it to the milliseconds Date takes, e.g. 1500
		// becomes 1500000.
		holder.timeView.text = PlaylistTimeFormatter().format(Date(item.time * 1000))
		holder.titleView.text = String.format("%s - %s", item.artist, item.song)

		if (!item.url.isNullOrEmpty()) {
			holder.playView.visibility = View.VISIBLE
			holder.itemView.setOnClickListener(object : View.OnClickListener {
				override fun onClick(view: View?) {
					// Tapping the same row again skips this reset, so its flag just toggles back.
					if (currentPosition != holder.adapterPosition) {
						items[currentPosition].isPlaying = false
					}
					item.isPlaying = !item.isPlaying
					currentPosition = holder.layoutPosition
					notifyDataSetChanged()
					listener?.onPlaylistClick(item)
				}
			})
		} else {
			holder.playView.visibility = View.INVISIBLE
			// Rows are recycled and may still hold the listener from an entry that had a URL, so
			// it is cleared here.
			holder.itemView.setOnClickListener(null)
		}

		if (item.isPlaying) {
			holder.playView.setImageResource(R.drawable.ic_pause_small)
		} else {
			holder.playView.setImageResource(R.drawable.ic_play_small)
		}

		if (position == 0) {
			holder.backgroundView.setBackgroundResource(R.drawable.current_song_background)
			holder.currentSongView.visibility = View.VISIBLE
		} else {
			holder.backgroundView.setBackgroundResource(R.drawable.current_song_transparent_background)
			holder.currentSongView.visibility = View.INVISIBLE
		}
	}

	fun updateCurrentPlaylistItem(item: PlaylistItem) {
		item.isPlaying = !item.isPlaying
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return items.size
	}

	inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val backgroundView: LinearLayout = itemView.findViewById(R.id.item_playlist_background)
		val timeView: TextView = itemView.findViewById(R.id.item_playlist_time)
		val playView: ImageView = itemView.findViewById(R.id.item_playlist_play)
		val titleView: TextView = itemView.findViewById(R.id.item_playlist_title)
		val currentSongView: TextView = itemView.findViewById(R.id.item_playlist_current_song)
	}

	interface OnPlaylistClickListener {
		fun onPlaylistClick(item: PlaylistItem)
	}
}

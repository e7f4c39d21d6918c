/*
 * Hand-written ListAdapter that lists the selected podcast first, grey and disabled, and the
 * others in black, enabled and forwarding taps to onItemClick. setItems only swaps the backing
 * list. Observer registration is ignored, so no change notification is sent, and new items appear
 * only when the view next queries the adapter.
 */
package com.cyrafen.retrofm.presentation.screen.podcast

import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.ItemPodcastBinding
import com.cyrafen.retrofm.domen.model.PodcastItem
import com.cyrafen.retrofm.utils.getCompatColor

class PodcastItemsAdapter(
    private val onItemClick: (PodcastItem) -> Unit
) : ListAdapter {

    private var _items = listOf<PodcastItem>()

    fun setItems(items: List<PodcastItem>) {
        // sortedBy is stable and false sorts before true, so selected items move to the front
        // while the rest keep their order. For example, [A, B*, C] becomes [B*, A, C].
        _items = items.sortedBy { !it.isSelected }
    }

    override fun getCount(): Int = _items.size

    override fun getItem(position: Int): PodcastItem = _items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = 0

    override fun getViewTypeCount(): Int = 1

    override fun getView(position: Int, itemView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call, and the recycled itemView is never reused.
        val binding =
            ItemPodcastBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        binding.root.text = _items[position].name
        binding.root.setTextColor(binding.root.context.getCompatColor(if (_items[position].isSelected) R.color.gray_a0a0a0 else R.color.black))
        binding.root.setOnClickListener { onItemClick(_items[position]) }
        return binding.root
    }

    override fun isEmpty(): Boolean = _items.isEmpty()


    override fun areAllItemsEnabled(): Boolean = _items.all { !it.isSelected }

    override fun isEnabled(position: Int): Boolean = !_items[position].isSelected

    override fun hasStableIds(): Boolean = true

    override fun registerDataSetObserver(observer: DataSetObserver?) {}

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {}
}

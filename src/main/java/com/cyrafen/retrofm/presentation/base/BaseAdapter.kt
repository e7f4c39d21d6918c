/*
 * Generic RecyclerView adapter: onCreateViewHolder inflates a binding through bindingFactory and
 * wraps it with holderFactory, onBindViewHolder passes each item to its holder, and ListAdapter
 * diffs list updates with the given callback.
 */
package com.cyrafen.retrofm.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

open class BaseAdapter<T, VB : ViewBinding>(
    protected val bindingFactory: (inflater: LayoutInflater, parent: ViewGroup) -> VB,
    protected val holderFactory: (binding: VB) -> BaseViewHolder<T, VB>,
    protected val diff: DiffUtil.ItemCallback<T>,
    private val onItemClick: ((item: T, position: Int) -> Unit)? = null
) : ListAdapter<T, BaseViewHolder<T, VB>>(diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T, VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = bindingFactory(inflater, parent)

        return holderFactory(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T, VB>, position: Int) {
        // With three items, positions 0 and 1 get true and position 2 gets false.
        holder.bindView(getItem(position), position < itemCount - 1, onItemClick)
    }
}

/*
 * Holder base that uses the item binding's root as its view; subclasses fill it for each item and
 * are told whether more items follow.
 */
package com.cyrafen.retrofm.presentation.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T, VB : ViewBinding>(itemBinding: VB) :
    RecyclerView.ViewHolder(itemBinding.root) {
    abstract fun bindView(
        data: T,
        isNotLastItem: Boolean,
        onItemClick: ((item: T, position: Int) -> Unit)?
    )
}

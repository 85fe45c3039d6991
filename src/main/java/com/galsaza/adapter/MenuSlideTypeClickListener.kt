/*
 * Passes a click on a menu slide row to the adapter's manage listener as the row's type; does
 * nothing without a listener.
 */
package com.galsaza.adapter

import android.view.View

import com.galsaza.model.MenuSlideItem

internal class MenuSlideTypeClickListener(
    val item: MenuSlideItem,
    val adapter: MenuSlideAdapter,
    val position: Int,
    val holder: MenuSlideAdapter.MenuViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.getManageListener()?.onSourceSelected(item.type)
    }
}

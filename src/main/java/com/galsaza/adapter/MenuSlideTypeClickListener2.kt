/*
 * On click, reports the row item's type to the adapter's manage listener, if one is set; otherwise
 * the click is ignored.
 */
package com.galsaza.adapter

import android.view.View

import com.galsaza.model.MenuSlideItem

internal class MenuSlideTypeClickListener2(
    val item: MenuSlideItem,
    val adapter: MenuSlideAdapter,
    val position: Int,
    val holder: MenuSlideAdapter.MenuViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.getManageListener()?.onSourceSelected(item.type)
    }
}

/*
 * A menu list row carrying optional header data and optional item data.
 */
package com.galsaza.model

data class MenuListCellData(val headerData: MenuListHeaderCellData?, val cellData: NewPlayControlMenuItemData?)

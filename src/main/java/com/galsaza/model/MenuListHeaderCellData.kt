/*
 * Header row data for a menu list, holding only a nullable title.
 */
package com.galsaza.model

data class MenuListHeaderCellData(val title: String?)

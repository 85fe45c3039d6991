/*
 * One language row: its displayed code and whether it is currently selected.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lan

import java.io.Serializable

data class SettingAppLanItem (var value: String, var bSelected: Boolean = false) : Serializable

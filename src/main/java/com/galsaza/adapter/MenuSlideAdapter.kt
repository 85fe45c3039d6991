/*
 * Binds a mixed slide-menu list to a RecyclerView, where each MenuSlideItem's slideGroup picks
 * both a layout and a binding routine. getItemViewType returns the layout resource id itself,
 * which onCreateViewHolder inflates directly. MenuViewHolder looks up every known child id, so
 * views missing from that layout stay null. onBindViewHolder dispatches on the group again,
 * coloring views from ThemeColors and FeatureFlags. For input-switch rows it compares the row
 * against the playback source reported by MenuSlideManager. Clicks leave through listener
 * interfaces read at click time, and item or selection changes are stored without any notify call.
 */
package com.galsaza.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.k.state.MusicManager
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.skin.SkinViews
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.menubar.PlaybackStateTracker
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter.AudioInputListAdapter
import com.galsaza.view.pagesmsccontent.easylink.common.shape.ShapeFactory
import config.FeatureFlags
import config.ThemeColors
import java.util.Locale

/**
 * Holds the current menu list, the selected row and the listeners. None of its setters notify the
 * RecyclerView, so a caller that changes items or selectedPosition must request a rebind itself
 * before the change shows on screen.
 */
class MenuSlideAdapter : RecyclerView.Adapter<MenuSlideAdapter.MenuViewHolder>() {
    /**
     * Null until setItems is called, and getItemCount then reports zero, so no position is bound.
     * Entries inside the list may be null: they get the default layout and are left unbound.
     */
    private var items: List<MenuSlideItem>? = null
    private var itemClickListener: OnItemClickListener2? = null
    private var typeListener: OnTypeSelectListener? = null
    private var sourceListener: OnSourceSelectListener? = null
    private var stateListener: OnStateChangeListener? = null
    /**
     * Row index that the classic menu style and bindSwitchModeBackground draw as selected. The
     * value -1 matches no adapter position, so by default no row is selected.
     */
    private var selectedPosition = -1

    // Background of the audio output info box, tinted with the subtitle color
    private val backgroundDrawable: GradientDrawable
        get() {
            // Built fresh on every read: the named skin drawable goes through
            // SkinUtils.mutateDrawable before its color is set to the subtitle color with alpha
            // factor 0.04. The cast throws ClassCastException if that skin resource is not a
            // GradientDrawable.
            val drawable = SkinUtils.mutateDrawable(SkinUtils.getDrawableByName("bg_ticket_item"))
            val gradientDrawable = drawable as GradientDrawable
            gradientDrawable.setColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor))
            return gradientDrawable
        }

    fun setItemClickListener(listener: OnItemClickListener2?) {
        itemClickListener = listener
    }

    /**
     * Stores the reference as given, with no copy and no notify. Later edits the caller makes to
     * the same list object are seen at the next bind.
     */
    fun setItems(list: List<MenuSlideItem>?) {
        items = list
    }

    fun getItems(): List<MenuSlideItem>? {
        return items
    }

    fun getItemClickListener(): OnItemClickListener2? {
        return itemClickListener
    }

    /**
     * Returns the listener stored by setManageListener, the one the Manage label of box title rows
     * calls.
     */
    fun getManageListener(): OnSourceSelectListener? {
        return sourceListener
    }

    /**
     * Returns a layout resource id rather than a small index, so RecyclerView pools holders per
     * layout and onCreateViewHolder can inflate viewType directly. Groups without a case here, and
     * items whose group is null, get the Muzo2 layout when FeatureFlags.isMuzo2MenuStyle is on and
     * item_menu_slide otherwise. A null item always gets item_menu_slide, and
     * TYPE_LIGHT_RECENTLY_PRESET gets it whatever the flag.
     */
    override fun getItemViewType(position: Int): Int {
        val list = items
        if (list != null) {
            // Indexes the list directly, so position must be below items.size. RecyclerView only
            // asks for positions under getItemCount, which keeps this in range.
            val item: MenuSlideItem? = list[position]
            if (item != null) {
                val group = item.slideGroup
                if (group != null) {
                    when (group) {
                        MenuSlideItem.EnumSlideGroup.TYPE_TOP_TITLE -> {
                            return R.layout.item_menu_slide_top_title
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_SEARCH_ITEM -> {
                            return R.layout.item_menu_slide_search
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP -> {
                            return R.layout.item_menu_slide_switchmode
                        }

                        // Separator and coming-soon rows share one layout and are bound by the
                        // same branch in onBindViewHolder.
                        MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP, MenuSlideItem.EnumSlideGroup.TYPE_PLM_COMING_SOON -> {
                            return R.layout.item_menu_slide_sperator
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP -> {
                            return R.layout.item_menu_slide_box_top
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM -> {
                            return R.layout.item_menu_slide_box_bottom
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE -> {
                            return R.layout.item_menu_slide_box_top_title
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_PLM_CONTAINER -> {
                            return R.layout.view_menu_slide_device_source
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_BOTTOM_SPILT -> {
                            return R.layout.item_menu_slide_bottom
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_BOX_MANAGE_TOP_TITLE -> {
                            return R.layout.item_menu_slide_box_top_title_more
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_BOX_AUDIO_OUTPUT -> {
                            return R.layout.item_audio_output_info
                        }

                        MenuSlideItem.EnumSlideGroup.TYPE_LIGHT_RECENTLY_PRESET -> {
                            return R.layout.item_menu_slide
                        }

                        else -> {}
                    }
                }
                if (FeatureFlags.isMuzo2MenuStyle) {
                    return R.layout.item_menu_slide_muzo2
                }
            }
        }
        return R.layout.item_menu_slide
    }

    fun setStateListener(stateListener: OnStateChangeListener?) {
        this.stateListener = stateListener
    }

    fun setManageListener(sourceListener: OnSourceSelectListener?) {
        this.sourceListener = sourceListener
    }

    /**
     * Zero when no list is set, so RecyclerView never calls getItemViewType or onBindViewHolder,
     * both of which read items by index.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Only stores the index, and the highlight moves on screen after the old and new positions are
     * rebound. The value is compared with bind positions, so after inserts or removals the caller
     * must update it too, or a different row shows as selected.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun setTypeListener(typeListener: OnTypeSelectListener?) {
        this.typeListener = typeListener
    }

    /**
     * viewType is the layout id from getItemViewType. Inflation uses MusicManager.context instead
     * of the parent's context, so theme attributes resolve against that context. attachToRoot is
     * false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(
            LayoutInflater.from(MusicManager.context).inflate(viewType, parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val list = items
        if (list != null) {
            val item: MenuSlideItem? = list[position]
            if (item == null) {
                return
            }
            val group = item.slideGroup
            // Bottom split rows have nothing to bind, so the inflated layout is shown as it is.
            if (group == MenuSlideItem.EnumSlideGroup.TYPE_BOTTOM_SPILT) {
                return
            }
            if (group == MenuSlideItem.EnumSlideGroup.TYPE_TOP_TITLE) {
                holder.getTitle()?.setTextColor(ThemeColors.subtitleColor)
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_SEARCH_ITEM) {
                // Search row: the pill background, the icon and the hint-like title use the
                // subtitle color at alpha factors 0.1, 0.8 and 0.6. The title text is always the
                // localized search label, never item.title.
                holder.getLayout()?.background?.setTint(
                    SkinUtils.withAlpha(
                        0.1f,
                        ThemeColors.subtitleColor
                    )
                )
                // Taps anywhere on the row go to itemClickListener with this position and item.
                bindClickListener(position, item, holder)
                holder.getIcon()?.background?.setTint(
                    SkinUtils.withAlpha(
                        0.8f,
                        ThemeColors.subtitleColor
                    )
                )
                holder.getTitle()?.setTextColor(
                    SkinUtils.withAlpha(
                        0.6f,
                        ThemeColors.subtitleColor
                    )
                )
                holder.getTitle()?.setText(SkinUtils.localize("search_Search"))
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
                // Order matters here. bindTitleAndIcon sets the plain icon, and
                // bindSwitchModeBackground replaces it with the skinned one and may set a
                // background. bindSwitchModeItem runs last, so its icon, title color and item-view
                // background override both earlier calls.
                bindClickListener(position, item, holder)
                bindTitleAndIcon(holder, item)
                bindSwitchModeBackground(item, position, holder.getItemView(), holder)
                bindSwitchModeItem(item, holder)
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP || group == MenuSlideItem.EnumSlideGroup.TYPE_PLM_COMING_SOON) {
                // iconID is used twice for these rows: as the image here and as the icon view's
                // background resource on the next line.
                bindTitleAndIcon(holder, item)
                holder.getIcon()?.setBackgroundResource(item.iconID)
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP || group == MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM) {
                // Top and bottom box caps only get a tinted background; they carry no text and no
                // click handler.
                holder.getLayout()?.background?.setTint(
                    SkinUtils.withAlpha(
                        0.04f,
                        ThemeColors.subtitleColor
                    )
                )
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE) {
                holder.getTitle()?.setText(item.title)
                holder.getTitle()?.setTextColor(ThemeColors.subtitleColor)
                // The Manage label is given text, color and a click handler but stays GONE in this
                // group. TYPE_BOX_MANAGE_TOP_TITLE below is the variant that shows it.
                holder.getRightTitle()?.let {
                    it.visibility = View.GONE
                    it.setTextColor(ThemeColors.activeTextColor)
                    it.setText("Manage")
                    it.setOnClickListener {
                        sourceListener?.onSourceSelected(
                            item.type
                        )
                    }
                }
                holder.getLayout()?.setBackgroundColor(
                    SkinUtils.withAlpha(
                        0.04f,
                        ThemeColors.subtitleColor
                    )
                )
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_PLM_CONTAINER) {
                // Reads the current device at bind time. The nested source list gets a fresh
                // layout manager and adapter for that device on every bind, so a device change
                // only appears after this row is rebound.
                val manager: WAApplication =
                    WAApplication.applicationInstance
                val device: DeviceItem? =
                    manager.currentDevice
                holder.getDeviceSourceList()?.setLayoutManager(
                    AudioInputListAdapter.createLayoutManager(
                        MusicManager.context,
                        device
                    )
                )
                // Sources picked in the nested list are forwarded as their type string to
                // typeListener, which is read when the pick happens.
                holder.getDeviceSourceList()?.setAdapter(
                    AudioInputListAdapter.createAdapter(
                        MusicManager.context,
                        device,
                        item.getDevicesources(),
                        InputSourceAdapter.OnSourceSelectedListener { typeListener?.onTypeSelected(it) }
                    )
                )
                holder.getLayout()?.setBackgroundColor(
                    SkinUtils.withAlpha(
                        0.04f,
                        ThemeColors.subtitleColor
                    )
                )
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_BOX_MANAGE_TOP_TITLE) {
                holder.getTitle()?.setText(item.title)
                holder.getTitle()?.setTextColor(ThemeColors.subtitleColor)
                holder.getRightTitle()?.let {
                    // Rounded background from ShapeFactory, sized by the width_1 and width_12
                    // dimensions, each cut to whole pixels by toInt, and colored with the subtitle
                    // color at alpha factor 0.3.
                    it.setBackground(
                        ShapeFactory().createRoundRect(
                            WAApplication.appResources.getDimension(R.dimen.width_1)
                                .toInt(),
                            SkinUtils.withAlpha(0.3f, ThemeColors.subtitleColor),
                            WAApplication.appResources.getDimension(R.dimen.width_12)
                                .toInt(),
                            false,
                            -1,
                            255
                        )
                    )
                    it.setTextColor(ThemeColors.subtitleColor)
                    it.setText(SkinUtils.localize("content_Manage"))
                    // Unlike the plain box title, this group makes the label visible, and a tap
                    // reports item.type to sourceListener.
                    it.visibility = View.VISIBLE
                    it.setOnClickListener {
                        sourceListener?.onSourceSelected(
                            item.type
                        )
                    }
                }
                holder.getLayout()?.setBackgroundColor(
                    SkinUtils.withAlpha(
                        0.04f,
                        ThemeColors.subtitleColor
                    )
                )
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_BOX_AUDIO_OUTPUT) {
                val manager2: WAApplication =
                    WAApplication.applicationInstance
                val device2: DeviceItem? = manager2.currentDevice
                // The tinted box background is applied before the device check, so it is set even
                // when the box is then hidden.
                holder.getLayout()?.setBackgroundDrawable(backgroundDrawable)
                // With no current device the whole box is hidden. Otherwise it is made visible
                // again, because a recycled holder may have been hidden by an earlier bind.
                if (device2 != null) {
                    holder.getLayout()?.setVisibility(View.VISIBLE)
                    holder.getTitle()?.setTextColor(ThemeColors.subtitleColor)
                    val devInfoExt: DeviceInfoExt = device2.devInfoExt
                    val dlnaPlayMedium: String = devInfoExt.dlnaPlayMedium
                    // Any medium that getSourceName does not know gives an empty string, which is
                    // shown as Wi-Fi. For example, BLUETOOTH gives the localized Audio source:
                    // label, a space and the content_Bluetooth string.
                    val sourceName = getSourceName(device2, dlnaPlayMedium)
                    val sourceText =
                        if (TextUtils.isEmpty(sourceName)) "Wi-Fi" else sourceName
                    holder.getTitle()?.setText(
                        SkinUtils.localize("Audio source:") + " " + sourceText
                    )
                    val audioOutputType: String =
                        device2.devStatus.audio_output_type
                    // getAudioOutputName returns an empty string for a null or unknown type, and
                    // then the subtitle is hidden. The text and color are written in both
                    // branches; only the visibility differs.
                    val outputName = getAudioOutputName(device2, audioOutputType)
                    if (TextUtils.isEmpty(outputName)) {
                        holder.getSubtitle()?.setTextColor(ThemeColors.subtitleColor)
                        holder.getSubtitle()?.setText(SkinUtils.localize("Audio output:") + " " + outputName)
                        holder.getSubtitle()?.setVisibility(View.GONE)
                    } else {
                        holder.getSubtitle()?.setTextColor(ThemeColors.subtitleColor)
                        holder.getSubtitle()?.setText(SkinUtils.localize("Audio output:") + " " + outputName)
                        holder.getSubtitle()?.setVisibility(View.VISIBLE)
                    }
                } else {
                    holder.getLayout()?.setVisibility(View.GONE)
                }
            } else if (group == MenuSlideItem.EnumSlideGroup.TYPE_TOP_TITLE) {
                holder.getTitle()?.setTextColor(
                    ThemeColors.subtitleColor
                )
            } else {
                // Default menu entries: row clicks, title and icon are bound first, then the row
                // is styled for the active menu style.
                bindClickListener(position, item, holder)
                bindTitleAndIcon(holder, item)
                // Muzo2 style hides the beta tip, shows a song count only for favorites, tints the
                // more icon and uses flat 0.04-alpha backgrounds. selectedPosition plays no part
                // in this style.
                if (FeatureFlags.isMuzo2MenuStyle) {
                    holder.getBetaTips()?.setVisibility(View.GONE)
                    if (item.type == "favorite") {
                        holder.getSubtitle()?.setVisibility(View.VISIBLE)
                        // Count label example: 1 gives "1 " followed by the content__Song string,
                        // and 3 gives "3 " followed by content__Songs. Zero also takes the
                        // singular key, because only counts above 1 use the plural.
                        val cot: String =
                            item.getCounts().toString() + ' ' + SkinUtils.localize(
                                if (item.getCounts() > 1) "content__Songs" else "content__Song"
                            )
                        holder.getSubtitle()?.setText(cot)
                        holder.getSubtitle()?.setTextColor(ThemeColors.dividerLightColor)
                    } else {
                        holder.getSubtitle()?.setVisibility(View.GONE)
                    }
                    // The more icon is only styled when the layout has one. If the tinted drawable
                    // comes back null, the view keeps whatever image it already had.
                    if (holder.getMore() != null) {
                        holder.getMore()?.setVisibility(View.VISIBLE)
                        val drawable: Drawable? = SkinUtils.getDrawableWithTint(
                            "devicelist_settings_more_default",
                            SkinUtils.withAlpha(0.3f, ThemeColors.subtitleColor)
                        )
                        if (drawable != null) {
                            holder.getMore()?.setImageDrawable(drawable)
                        }
                    }
                    holder.getTitle()?.setTextColor(
                        ThemeColors.subtitleColor
                    )
                    holder.getLayout()?.setBackgroundColor(
                        SkinUtils.withAlpha(
                            0.04f,
                            ThemeColors.subtitleColor
                        )
                    )
                    holder.getSplit()?.setBackgroundColor(
                        SkinUtils.withAlpha(
                            0.04f,
                            ThemeColors.subtitleColor
                        )
                    )
                } else {
                    // Classic style: the row at selectedPosition gets the chosen background tinted
                    // with the primary color, and every other row gets the
                    // select_icon_menu_choosed background.
                    if (selectedPosition == position) {
                        val item2: String = item.type
                        val icon = getIconRes(item)
                        // spotify, deezer and Prime show getIconRes's resource unchanged. Prime
                        // has no entry in that table, so for it this is item.iconID.
                        if (item2 == "spotify" || item2 == "deezer" || item2 == "Prime") {
                            holder.getIcon()?.setImageResource(icon)
                            // If applyDrawableTint returns null, the untinted chosen drawable is
                            // used instead. Either way, the background only changes while
                            // FeatureFlags.isFragmentNavigationDisabled is false.
                            val drawable13 = WAApplication.applicationInstance.resources.getDrawable(R.drawable.icon_menu_choosed)
                            val drawable17 = SkinUtils.applyDrawableTint(
                                WAApplication.applicationInstance, drawable13, ThemeColors.primaryColor
                            )
                            if (FeatureFlags.isBlackIconStyle) {
                                holder.getTitle()?.setTextColor(Color.BLACK)
                            } else {
                                holder.getTitle()?.setTextColor(MusicManager.resources.getColor(R.color.menu_choosed))
                            }
                            if (!FeatureFlags.isFragmentNavigationDisabled) {
                                if (drawable17 != null) {
                                    holder.getLayout()?.setBackgroundDrawable(drawable17)
                                } else {
                                    holder.getLayout()?.setBackground(drawable13)
                                }
                            }
                        } else {
                            val drawable = WAApplication.applicationInstance.resources.getDrawable(icon)
                            val drawable15 = WAApplication.applicationInstance.resources.getDrawable(R.drawable.icon_menu_choosed)
                            val drawable16 = SkinUtils.applyDrawableTint(
                                WAApplication.applicationInstance, drawable15, ThemeColors.primaryColor
                            )
                            // The title is first set to menu_choosed and then to black in
                            // black-icon style, where the icon is also tinted black. If the tint
                            // returns null, the icon set by bindTitleAndIcon stays. Outside that
                            // style, the icon is shown untinted.
                            holder.getTitle()?.setTextColor(MusicManager.resources.getColor(R.color.menu_choosed))
                            if (FeatureFlags.isBlackIconStyle) {
                                if (drawable != null) {
                                    val tinted = SkinUtils.tintWithColor(drawable, Color.parseColor("#000000"))
                                    if (tinted != null) {
                                        holder.getIcon()?.setImageDrawable(tinted)
                                    }
                                }
                                holder.getTitle()?.setTextColor(Color.BLACK)
                            } else {
                                holder.getIcon()?.setImageDrawable(drawable)
                            }
                            if (!FeatureFlags.isFragmentNavigationDisabled) {
                                val layout = holder.getLayout()
                                if (drawable16 != null) {
                                    layout?.setBackgroundDrawable(drawable16)
                                } else {
                                    layout?.setBackgroundDrawable(drawable15)
                                }
                            }
                        }
                    } else {
                        val i: String = item.type
                        val iconRes = getIconRes(item)
                        // Unselected streaming rows: spotify switches to an unselected or Muzo2
                        // icon depending on black-icon style, and deezer always uses the 024
                        // drawable. Prime keeps the result from getIconRes.
                        if (i == "spotify" || i == "deezer" || i == "Prime") {
                            var iconId2 = iconRes
                            if (i == "spotify") {
                                iconId2 = if (FeatureFlags.isBlackIconStyle) {
                                    R.drawable.sourcemanage_spotify_012_unselected
                                } else {
                                    R.drawable.icon_browse_muzo2_spotify
                                }
                            } else if (i == "deezer") {
                                iconId2 = R.drawable.sourcemanage_sourcehome_024_selected
                            }
                            holder.getLayout()?.setBackgroundResource(R.drawable.select_icon_menu_choosed)
                            holder.getIcon()?.setImageResource(iconId2)
                            // Unselected titles use menu_choosed_none. When fragment navigation is
                            // disabled, they take menu_choosed on the next lines, the same color
                            // as a selected row.
                            holder.getTitle()?.setTextColor(MusicManager.resources.getColor(R.color.menu_choosed_none))
                            if (FeatureFlags.isFragmentNavigationDisabled) {
                                holder.getTitle()?.setTextColor(MusicManager.resources.getColor(R.color.menu_choosed))
                            }
                        } else {
                            // getIconRes must yield a valid drawable id, because
                            // Resources.getDrawable throws NotFoundException for an unknown id.
                            // The drawable is loaded here even when black-icon style is off.
                            val drawable = WAApplication.applicationInstance.resources.getDrawable(iconRes)
                            holder.getLayout()?.setBackgroundResource(R.drawable.select_icon_menu_choosed)
                            holder.getTitle()?.setTextColor(MusicManager.resources.getColor(R.color.menu_choosed_none))
                            if (FeatureFlags.isFragmentNavigationDisabled) {
                                holder.getTitle()?.setTextColor(MusicManager.resources.getColor(R.color.menu_choosed))
                            }
                            // Black-icon style tints the unselected icon with the hint color. A
                            // null tint result keeps the icon from bindTitleAndIcon.
                            if (FeatureFlags.isBlackIconStyle) {
                                if (drawable != null) {
                                    val tinted = SkinUtils.tintWithColor(drawable, ThemeColors.hintColor)
                                    if (tinted != null) {
                                        holder.getIcon()?.setImageDrawable(tinted)
                                    }
                                }
                            } else {
                                holder.getIcon()?.setImageDrawable(drawable)
                            }
                        }
                    }
                    // With fragment navigation disabled, every row except add_musice_service shows
                    // the more icon tinted with the full subtitle color. With it enabled, the more
                    // view is not touched here, so it keeps its state from the layout or from a
                    // recycled holder.
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        if (item.type == "add_musice_service") {
                            holder.getMore()?.setVisibility(View.GONE)
                        } else {
                            holder.getMore()?.setVisibility(View.VISIBLE)
                            val drawable: Drawable? = SkinUtils.getDrawableWithTint(
                                "devicelist_settings_more_default",
                                ThemeColors.subtitleColor
                            )
                            if (drawable != null) {
                                holder.getMore()?.setImageDrawable(drawable)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a device's audio_output_type code to a localized label. The when on hashCode only
     * narrows the choice, and each case then compares the exact string. So only "1" to "4" produce
     * a label, and every other value, null included, yields an empty string. Codes "2" and "3"
     * depend on DeviceProperty.isMuzoProProject: for example, "3" gives devicelist_COAX_Out on
     * such a project and devicelist_Bluetooth elsewhere.
     */
    private fun getAudioOutputName(device: DeviceItem, type: String?): String {
        val localize: String
        if (type != null) {
            when (type.hashCode()) {
                49 -> {
                    if (type == "1") {
                        return SkinUtils.localize("devicelist_SPDIF")
                    }
                    return ""
                }

                50 -> {
                    if (type == "2") {
                        if (DeviceProperty.isMuzoProProject(device.project)) {
                            localize = SkinUtils.localize("NewDeviceList_Line_Out")
                        } else {
                            localize = SkinUtils.localize("devicelist_Aux_Out")
                        }
                        return localize
                    }
                    return ""
                }

                51 -> {
                    if (type == "3") {
                        if (DeviceProperty.isMuzoProProject(device.project)) {
                            return SkinUtils.localize("devicelist_COAX_Out")
                        }
                        return SkinUtils.localize("devicelist_Bluetooth")
                    }
                    return ""
                }

                52 -> {
                    if (type == "4") {
                        return SkinUtils.localize("Phone_Jack")
                    }
                    return ""
                }

                else -> return ""
            }
        } else {
            return ""
        }
    }

    /**
     * Maps a DLNA play medium to a display label, or to an empty string when nothing matches,
     * which the caller replaces with Wi-Fi. AIRPLAY, BLUETOOTH, LINE-IN, SECORD_LINEIN,
     * SONGLIST-LOCAL_TF and OPTICAL must match exactly, while the rest are compared after
     * upper-casing with the default locale. So "udisk" finds the USB label, but "airplay" finds
     * nothing. Several results are fixed strings rather than localized keys.
     */
    private fun getSourceName(device: DeviceItem, source: String): String {
        var localize: String
        if (source == "AIRPLAY") {
            localize = SkinUtils.localize("devicelist_AirPlay")
        } else if (source == "BLUETOOTH") {
            localize = SkinUtils.localize("content_Bluetooth")
        } else if (source == "LINE-IN") {
            localize = SkinUtils.localize("devicelist_Line_In")
        } else if (source == "SECORD_LINEIN") {
            // Second line-in: the localized Line In label with 2 appended, or the plain text AUX
            // when FeatureFlags.showLineIn2AsAux is set.
            var lineIn: String = SkinUtils.localize("content_Line_In") + "2"
            if (FeatureFlags.showLineIn2AsAux) {
                lineIn = "AUX"
            }
            localize = lineIn
        } else if (source.uppercase(Locale.getDefault()) == "FM") {
            localize = SkinUtils.localize("Radio")
        } else if (source == "SONGLIST-LOCAL_TF") {
            localize = SkinUtils.localize("mymusic_TF_Card")
        } else if (source == "OPTICAL") {
            localize = SkinUtils.localize("devicelist_Optical")
        } else if (source.uppercase(Locale.getDefault()) == "UDISK") {
            localize = SkinUtils.localize("devicelist_USB_Devices")
        } else if (source.uppercase(Locale.getDefault()) == "EXTERNAL_USB") {
            localize = SkinUtils.localize("devicelist_USB_Devices")
        } else if (source.uppercase(Locale.getDefault()) == "EXTERNAL_TFCARD") {
            localize = SkinUtils.localize("mymusic_TF_Card")
        } else if (source.uppercase(Locale.getDefault()) == "SPOTIFY") {
            localize = "Spotify"
        } else if (source.uppercase(Locale.getDefault()) == "ALEXA_PANDORA") {
            localize = "Pandora"
        } else if (source.uppercase(Locale.getDefault()) == "RCA") {
            // RCA defaults to the stereo analog label and becomes Line In when
            // DeviceProperty.isMuzoProProject is true for the device's project.
            localize = SkinUtils.localize("NewContent_Stereo_Analog_Audio")
            if (DeviceProperty.isMuzoProProject(device.project)) {
                localize = SkinUtils.localize("content_Line_In")
            }
        } else if (source.uppercase(Locale.getDefault()) == "CO_AXIAL") {
            localize = SkinUtils.localize("CO-AXIAL")
        } else if (source.uppercase(Locale.getDefault()) == "SECOND_CO_AXIAL") {
            localize = SkinUtils.localize("CO-AXIAL") + "2"
        } else if (source.uppercase(Locale.getDefault()) == "HDMI") {
            localize = "HDMI"
        } else if (source.uppercase(Locale.getDefault()) == "CD") {
            localize = "CD"
        } else if (source.uppercase(Locale.getDefault()) == "PHONO") {
            localize = "PHONO"
        } else if (source.uppercase(Locale.getDefault()) == "ARC") {
            localize = "ARC"
        } else {
            localize = ""
        }
        return localize
    }

    /**
     * Resolves the icon for a menu type. Keys match case-sensitively, so "Spotify" would not find
     * the spotify entry. Any type not listed, Prime among them, falls back to the item's own
     * iconID. The spotify icons change with FeatureFlags.isFragmentNavigationDisabled.
     */
    private fun getIconRes(itemModel: MenuSlideItem): Int {
        val key = itemModel.type
        val mValue = when (key) {
            "favorite" -> R.drawable.sourcemanage_sourcehome_002_selected
            "music" -> R.drawable.sourcemanage_sourcehome_003_selected
            "search" -> R.drawable.sourcemanage_sourcehome_001_selected
            "douban" -> R.drawable.sourcemanage_sourcehome_007_selected
            "pandora" -> R.drawable.sourcemanage_sourcehome_005_selected
            "TuneIn" -> R.drawable.sourcemanage_sourcehome_006_selected
            "Ximalaya" -> R.drawable.sourcemanage_sourcehome_009_selected
            "spotify", "Zentalia Spotify" -> if (FeatureFlags.isFragmentNavigationDisabled) {
                R.drawable.sourcemanage_spotify_012_unselected
            } else {
                R.drawable.sourcemanage_spotify_012
            }

            "light_ctrl" -> R.drawable.icon_menu_lightctrl_pressed
            "IHeartRadio" -> R.drawable.sourcemanage_sourcehome_008_selected
            "Qingtingfm" -> R.drawable.sourcemanage_sourcehome_011_selected
            "tfcard" -> R.drawable.sourcemanage_home_004_selected
            "downloaded" -> R.drawable.sourcemanage_home_005_selected
            "QQPlayer" -> R.drawable.sourcemanage_sourcehome_012_selected
            "TiDal" -> R.drawable.sourcemanage_sourcehome_013_selected
            "Rhapsody" -> R.drawable.sourcemanage_sourcehome_016_selected
            "Aldi Life Muisk" -> R.drawable.sourcemanage_sourcehome_aldi_selected
            "Amazon" -> R.drawable.sourcemanage_sourcehome_023_selected
            "Qobuz" -> R.drawable.sourcemanage_sourcehome_022_selected
            "add_musice_service" -> R.drawable.sourcemanage_sourcehome_017_selected
            "deezer", "deezer2" -> R.drawable.sourcemanage_sourcehome_024_selected
            "radiode" -> R.drawable.sourcemanage_sourcehome_025_selected
            "baiduvoice" -> R.drawable.sourcemanage_sourcehome_029_selected
            "duerosskillsstore" -> R.drawable.sourcemanage_sourcehome_034_selected
            "tencent tvs" -> R.drawable.sourcemanage_sourcehome_030_selected
            "vTuner" -> R.drawable.sourcemanage_sourcehome_018_selected
            "BaiduWithXiaodu" -> R.drawable.sourcemanage_sourcehome_046_selected
            "QQFM" -> R.drawable.sourcemanage_sourcehome_015_selected
            "Internet Radio" -> R.drawable.sourcemanage_sourcehome_048_selected
            "IxsaVex" -> R.drawable.sourcemanage_sourcehome_049
            "Calm Radio" -> R.drawable.sourcemanage_sourcehome_050
            "Sound Cloud" -> R.drawable.sourcemanage_sourcehome_051
            "RadioParadise" -> R.drawable.sourcemanage_sourcehome_052
            "RoonReady" -> R.drawable.sourcemanage_sourcehome_053
            else -> itemModel.iconID
        }
        return mValue
    }

    /**
     * Styles an input-switch row against the playback state. Each known type maps to the source id
     * the menu bar model reports for it, plus a fallback icon. Three cases follow: the device is
     * on its default source, the device is on this row's input, or neither. Only the second always
     * shows the switch-mode image; the first shows it just for PLM_CLOUD_PLAY.
     */
    private fun bindSwitchModeItem(item: MenuSlideItem, holder: MenuViewHolder) {
        val menuSlideManager: MenuSlideManager =
            MenuSlideManager.getInstance()
        val menuBarModel: PlaybackStateTracker = menuSlideManager.getMenuBarModel()
        val source = menuBarModel.getSource()
        val defaultSource = menuBarModel.defaultSource()
        val type = item.type
        // Fallback icon for types that set none of their own, such as plm_coaxial and
        // plm_coaxial2.
        var iconRes = R.drawable.sourcemanage_sourcehome_037_selected
        // Source id that the menu bar model reports while this input is playing
        val sourceType: Int
        if (type == "plm_line-in") {
            sourceType = 1
            iconRes = R.drawable.icon_menu_interf_bp
        } else if (type == "plm_radio") {
            sourceType = 7
            iconRes = R.drawable.sourcemanage_sourcehome_radio_selected
        } else if (type == "plm_line-in2") {
            sourceType = 8
            iconRes = if (FeatureFlags.isFragmentNavigationDisabled) {
                R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2
            } else {
                R.drawable.sourcemanage_sourcehome_linein2_selected
            }
        } else if (type == "plm_bluetooth") {
            sourceType = 2
            iconRes = R.drawable.icon_menu_bt_p
        } else if (type == "plm_udisk") {
            sourceType = 9999
            iconRes = R.drawable.icon_menu_usb_p
        } else if (type == "plm_tfcard") {
            sourceType = 9998
            iconRes = R.drawable.icon_menu_tf_pressed
        } else if (type == "plm_optical") {
            iconRes = R.drawable.icon_menu_interf_ap
            sourceType = 4
        } else if (type == "plm_optical2") {
            sourceType = 18
            iconRes = R.drawable.icon_menu_interf_ap
        } else if (type == "plm_coaxial2") {
            sourceType = 19
        } else if (type == "plm_ext_usb") {
            sourceType = 3
            iconRes = R.drawable.icon_menu_usb_p
        } else if (type == "plm_rca") {
            sourceType = 5
            iconRes = if (FeatureFlags.isFragmentNavigationDisabled) {
                R.drawable.icon_menu_rcaf_muzo2
            } else {
                R.drawable.icon_menu_rcaf
            }
        } else if (type == "plm_coaxial") {
            sourceType = 6
        } else if (type == "plm_xlr") {
            sourceType = 9
            iconRes = R.drawable.sourcemanage_sourcehome_035_selected
        } else if (type == "PLM_HDMI") {
            sourceType = 10
            iconRes = R.drawable.sourcemanage_sourcehome_043_selected
        } else if (type == "PLM_CD") {
            sourceType = 11
            iconRes = R.drawable.sourcemanage_sourcehome_047_selected
        } else if (type == "plm_phono") {
            sourceType = 16
            iconRes = R.drawable.sourcemanage_sourcehome_049_selected
        } else if (type == "PLM_CLOUD_PLAY") {
            // Cloud play shares defaultSource as its id, so it can only be marked current through
            // the first case below.
            sourceType = defaultSource
            iconRes = R.drawable.sourcemanage_sourcehome_044_default
        } else if (type == "plm_arc") {
            sourceType = 22
            iconRes = R.drawable.selector_icon_menu_arc
        } else if (type == "DAB") {
            sourceType = 17
            iconRes = R.drawable.sourcemanage_sourcehome_radio_selected
        } else {
            // Unknown type: because its sourceType equals defaultSource, it is caught by the first
            // case when source equals defaultSource and otherwise lands in the third. There, an
            // iconRes of 0 makes black-icon style skip the icon, leaving the one set earlier.
            sourceType = defaultSource
            iconRes = 0
        }
        // Tested before source == sourceType, so an input whose id equals defaultSource is always
        // handled here. Every row is styled as not current, with the unselected title color.
        if (source == defaultSource) {
            val colorTransparent: Int =
                WAApplication.applicationInstance.resources.getColor(R.color.transparent)
            val colorOrange: Int = ThemeColors.primaryColor
            if (FeatureFlags.isBlackIconStyle) {
                val drawable = WAApplication.applicationInstance.resources.getDrawable(item.iconID)
                if (drawable != null) {
                    val tinted = SkinUtils.tintWithColor(drawable, ThemeColors.hintColor)
                    if (tinted != null) {
                        holder.getIcon()?.setImageDrawable(tinted)
                    }
                }
                holder.getTitle()?.setTextColor(
                    MusicManager.resources.getColor(R.color.menu_choosed_none)
                )
            } else {
                holder.getIcon()?.setImageResource(item.iconID)
                holder.getTitle()?.setTextColor(
                    MusicManager.resources.getColor(R.color.menu_choosed_none)
                )
                // With fragment navigation disabled, the icon is re-tinted with the subtitle color
                // and the title turns menu_choosed. plm_rca is the exception for the icon and
                // keeps its plain image.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    if (type != "plm_rca") {
                        val drawable = WAApplication.applicationInstance.resources.getDrawable(item.iconID)
                        if (drawable != null) {
                            val tinted = SkinUtils.tintWithColor(drawable, ThemeColors.subtitleColor)
                            if (tinted != null) {
                                holder.getIcon()?.setImageDrawable(tinted)
                            }
                        }
                    }
                    holder.getTitle()?.setTextColor(
                        MusicManager.resources.getColor(R.color.menu_choosed)
                    )
                }
            }
            // The same selector is built in all three cases, so the row background does not tell
            // the current input apart. The icon, title color and switch-mode image do that.
            holder.getItemView().setBackground(
                SkinUtils.buildSelectorDrawable(
                    WAApplication.applicationInstance,
                    "icon_menu_choosed_none",
                    colorTransparent,
                    "icon_menu_choosed",
                    colorOrange
                )
            )
            // Hidden here for every row; the PLM_CLOUD_PLAY block below makes it visible again for
            // that row only.
            holder.getSwitchMode()?.setVisibility(View.INVISIBLE)
            if (type == "PLM_CLOUD_PLAY") {
                if (FeatureFlags.isBlackIconStyle) {
                    // Black-icon style puts a mutated, tinted copy of the checked image in the
                    // switch-mode view, re-tints the icon from iconRes with the same color, and
                    // turns the title black.
                    val checked = WAApplication.applicationInstance.resources.getDrawable(R.drawable.icon_menu_plm_checked)
                    if (checked != null) {
                        val mutated = SkinUtils.mutateDrawable(checked)
                        if (mutated != null) {
                            val tinted = SkinUtils.tintWithColor(mutated, -16777216)
                            holder.getSwitchMode()?.setImageDrawable(tinted)
                        }
                    }
                    val drawable = WAApplication.applicationInstance.resources.getDrawable(iconRes)
                    if (drawable != null) {
                        val tinted = SkinUtils.tintWithColor(drawable, -16777216)
                        if (tinted != null) {
                            holder.getIcon()?.setImageDrawable(tinted)
                        }
                    }
                    holder.getTitle()?.setTextColor(Color.BLACK)
                    holder.getTitle()?.setTextColor(Color.BLACK)
                    holder.getSwitchMode()?.setVisibility(View.VISIBLE)
                } else {
                    holder.getIcon()?.setImageResource(R.drawable.sourcemanage_sourcehome_044_selected)
                    holder.getTitle()?.setTextColor(MusicManager.resources.getColor(R.color.menu_choosed))
                    holder.getSwitchMode()?.setVisibility(View.VISIBLE)
                }
            }
        } else if (source == sourceType) {
            val colorTransparent2 =
                WAApplication.applicationInstance.resources.getColor(R.color.transparent)
            val colorOrange2 = ThemeColors.primaryColor
            if (FeatureFlags.isBlackIconStyle) {
                val checked = WAApplication.applicationInstance.resources.getDrawable(R.drawable.icon_menu_plm_checked)
                if (checked != null) {
                    val mutated = SkinUtils.mutateDrawable(checked)
                    if (mutated != null) {
                        val tinted = SkinUtils.tintWithColor(mutated, -16777216)
                        holder.getSwitchMode()?.setImageDrawable(tinted)
                    }
                }
                val drawable = WAApplication.applicationInstance.resources.getDrawable(iconRes)
                if (drawable != null) {
                    val tinted = SkinUtils.tintWithColor(drawable, -16777216)
                    if (tinted != null) {
                        holder.getIcon()?.setImageDrawable(tinted)
                    }
                }
                holder.getTitle()?.setTextColor(Color.BLACK)
                if (type == "PLM_CLOUD_PLAY") {
                    holder.getIcon()?.setImageResource(R.drawable.sourcemanage_sourcehome_044_default)
                    holder.getTitle()?.setTextColor(Color.BLACK)
                    holder.getSwitchMode()?.setVisibility(View.VISIBLE)
                }
            } else {
                holder.getIcon()?.setImageResource(iconRes)
                holder.getTitle()?.setTextColor(MusicManager.resources.getColor(R.color.menu_choosed))
                if (FeatureFlags.isFragmentNavigationDisabled && type != "plm_rca") {
                    val drawable = WAApplication.applicationInstance.resources.getDrawable(item.iconID)
                    if (drawable != null) {
                        val tinted = SkinUtils.tintWithColor(drawable, ThemeColors.subtitleColor)
                        if (tinted != null) {
                            holder.getIcon()?.setImageDrawable(tinted)
                        }
                    }
                }
            }
            holder.getItemView().setBackground(
                SkinUtils.buildSelectorDrawable(
                    WAApplication.applicationInstance,
                    "icon_menu_choosed_none",
                    colorTransparent2,
                    "icon_menu_choosed",
                    colorOrange2
                )
            )
            holder.getSwitchMode()?.setVisibility(View.VISIBLE)
        } else {
            val colorTransparent3 =
                WAApplication.applicationInstance.resources.getColor(R.color.transparent)
            val colorOrange3 = ThemeColors.primaryColor
            if (FeatureFlags.isBlackIconStyle) {
                if (iconRes != 0) {
                    val drawable = WAApplication.applicationInstance.resources.getDrawable(iconRes)
                    if (drawable != null) {
                        val tinted = SkinUtils.tintWithColor(drawable, ThemeColors.hintColor)
                        if (tinted != null) {
                            holder.getIcon()?.setImageDrawable(tinted)
                        }
                    }
                }
                holder.getTitle()?.setTextColor(
                    MusicManager.resources.getColor(R.color.menu_choosed_none)
                )
            } else {
                holder.getIcon()?.setImageResource(item.iconID)
                holder.getTitle()?.setTextColor(
                    MusicManager.resources.getColor(R.color.menu_choosed_none)
                )
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    if (type != "plm_rca") {
                        val drawable = WAApplication.applicationInstance.resources.getDrawable(item.iconID)
                        if (drawable != null) {
                            val tinted = SkinUtils.tintWithColor(drawable, ThemeColors.subtitleColor)
                            if (tinted != null) {
                                holder.getIcon()?.setImageDrawable(tinted)
                            }
                        }
                    }
                    holder.getTitle()?.setTextColor(
                        MusicManager.resources.getColor(R.color.menu_choosed)
                    )
                }
            }
            holder.getItemView().setBackground(
                SkinUtils.buildSelectorDrawable(
                    WAApplication.applicationInstance,
                    "icon_menu_choosed_none",
                    colorTransparent3,
                    "icon_menu_choosed",
                    colorOrange3
                )
            )
            holder.getSwitchMode()?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Both branches apply the skinned icon for item.resName. Only rows other than selectedPosition
     * also get the select_icon_menu_choosed background, and bindSwitchModeItem replaces that
     * later. The left padding becomes 5 raw pixels, not scaled for screen density, while the other
     * sides keep their values.
     */
    private fun bindSwitchModeBackground(item: MenuSlideItem, position: Int, view: View, holder: MenuViewHolder) {
        if (selectedPosition == position) {
            SkinViews.setImageSkin(holder.getIcon(), item.resName)
        } else {
            SkinViews.setViewBackground(view, "select_icon_menu_choosed")
            SkinViews.setImageSkin(holder.getIcon(), item.resName)
        }
        view.setPadding(5, view.paddingTop, view.paddingRight, view.paddingBottom)
    }

    /**
     * Default title and icon taken from the item. Later binding steps in several groups overwrite
     * both.
     */
    private fun bindTitleAndIcon(holder: MenuViewHolder, item: MenuSlideItem) {
        holder.getIcon()?.setImageResource(item.iconID)
        holder.getTitle()?.setText(item.title)
    }

    /**
     * A null holder is ignored. The lambda captures position at bind time but reads
     * itemClickListener when the click happens, so a listener set after binding still receives
     * clicks.
     */
    private fun bindClickListener(position: Int, item: MenuSlideItem?, holder: MenuViewHolder?) {
        if (holder != null) {
            holder.getItemView()?.setOnClickListener {
                itemClickListener?.onItemClick(position, item)
            }
        }
    }

    /**
     * item is nullable in the signature, though bindClickListener is only reached from
     * onBindViewHolder after the null check on the item.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: MenuSlideItem?)
    }

    /**
     * Receives the type of a source chosen in the nested list of the TYPE_PLM_CONTAINER row.
     */
    interface OnTypeSelectListener {
        fun onTypeSelected(type: String?)
    }

    interface OnStateChangeListener

    /**
     * Called with item.type when the Manage label of a box title row is tapped.
     */
    interface OnSourceSelectListener {
        fun onSourceSelected(type: String?)
    }

    /**
     * Looks up every child id any menu layout may use. findViewById returns null for ids the
     * inflated layout lacks, so every lookup except the root is nullable and callers use safe
     * calls.
     */
    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemRootView: View
        private val betaTipsView: TextView?
        private val deviceSourceList: RecyclerView?
        private val iconView: ImageView?
        private val layoutView: RelativeLayout?
        private val moreView: ImageView?
        private val rightTitleView: TextView?
        private val splitView: View?
        private val subtitleView: TextView?
        private val switchModeView: ImageView?
        private val titleView: TextView?

        init {
            // iconView is searched from itemView and the rest from itemRootView; the two refer to
            // the same view.
            itemRootView = itemView
            iconView = itemView.findViewById<ImageView?>(R.id.vicon)
            titleView = itemRootView.findViewById<TextView?>(R.id.vtitle)
            rightTitleView = itemRootView.findViewById<TextView?>(R.id.browse_box_top_title_r_tv)
            subtitleView = itemRootView.findViewById<TextView?>(R.id.vsubtitle)
            betaTipsView = itemRootView.findViewById<TextView?>(R.id.beta_tips)
            switchModeView = itemRootView.findViewById<ImageView?>(R.id.vswitchmode)
            moreView = itemRootView.findViewById<ImageView?>(R.id.vmore)
            layoutView = itemRootView.findViewById<RelativeLayout?>(R.id.vlayout)
            splitView = itemRootView.findViewById<View?>(R.id.vspilt)
            deviceSourceList = itemRootView.findViewById<RecyclerView?>(R.id.device_source_rv)
        }

        fun getBetaTips(): TextView? {
            return betaTipsView
        }

        fun getItemView(): View {
            return itemRootView
        }

        fun getDeviceSourceList(): RecyclerView? {
            return deviceSourceList
        }

        fun getIcon(): ImageView? {
            return iconView
        }

        fun getLayout(): RelativeLayout? {
            return layoutView
        }

        fun getMore(): ImageView? {
            return moreView
        }

        fun getSplit(): View? {
            return splitView
        }

        fun getSubtitle(): TextView? {
            return subtitleView
        }

        fun getSwitchMode(): ImageView? {
            return switchModeView
        }

        fun getTitle(): TextView? {
            return titleView
        }

        fun getRightTitle(): TextView? {
            return rightTitleView
        }
    }
}

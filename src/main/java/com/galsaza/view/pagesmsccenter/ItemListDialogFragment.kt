/*
 * Shows a bottom sheet listing menu sections, each a header row followed by its item rows, with a
 * cancel button that dismisses it. The caller fills items and sets the shared selectedListener
 * before showing. onCreateView forces the sheet expanded and caps its height once shown, and
 * onViewCreated flattens the sections into one row list for ItemListAdapter. The adapter tells
 * headers from items by whether headerData is set, and a tapped item row passes its data to
 * selectedListener.
 */
package com.galsaza.view.pagesmsccenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsaza.Stream.R
import com.galsaza.model.MenuListCellData
import com.galsaza.model.MenuListHeaderCellData
import com.galsaza.model.NewPlayControlMenuItemData
import com.galsaza.model.NewPlayControlMenuSectionData

class ItemListDialogFragment : BottomSheetDialogFragment() {

    /**
     * One listener in the companion serves every instance: the last assignment wins and it stays
     * referenced after any sheet is destroyed.
     */
    companion object {
        // init selectedListener outside.
        var selectedListener : ItemSelectedListener? = null
    }

    // The sections to show: set by the caller before the sheet is shown.
    var items = ArrayList<NewPlayControlMenuSectionData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Relies on BottomSheetDialogFragment having built its BottomSheetDialog before
        // onCreateView runs.
        val baseDialog = dialog as BottomSheetDialog

        // Opens fully expanded instead of at peek height.
        baseDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // maxHeight is in pixels and caps how tall the sheet can grow.
        // (The behavior of material 1.2.1 has no maxHeight, so the cap is put on the sheet when shown.)
        baseDialog.setOnShowListener {
            // design_bottom_sheet is the Material container that holds the sheet content.
            val sheet = baseDialog.findViewById<View>(R.id.design_bottom_sheet)
            // A sheet measured at 3400 px is cut to 3000 and laid out again, while one at 2500 px
            // is left alone; the check runs only when the dialog is shown, so later growth is not
            // capped.
            if (sheet != null && sheet.height > 3000) {
                sheet.layoutParams.height = 3000
                sheet.requestLayout()
            }
        }

        return inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_muzo2_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.play_control_menu_list)

        val cancel = view.findViewById<Button>(R.id.play_contol_dialog_cancel_button)
        cancel.setOnClickListener {
            dismiss()
        }
        list?.layoutManager = LinearLayoutManager(context)

        // Sections A with two items and B with null items flatten to four rows: header A, item,
        // item, header B.
        val adapterItems = ArrayList<MenuListCellData>()
        for( section in items) {
            // Header rows carry only headerData and item rows only cellData; view type and binding
            // both depend on that split.
            adapterItems.add(MenuListCellData(MenuListHeaderCellData(section.title), null))
            for(item in section.items.orEmpty()) {
                adapterItems.add(MenuListCellData(null, item))
            }
        }
        // items are read only here, so changing them after the view is created does not update the
        // list.
        list?.adapter = ItemListAdapter(adapterItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ItemListAdapter(private val listData: ArrayList<MenuListCellData>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val VIEW_TYPE_HEADER = 0
        val VIEW_TYPE_ITEM   = 1

        override fun getItemCount() = listData.size

        /**
         * Any row with headerData counts as a header, whatever its cellData holds.
         */
        override fun getItemViewType(position: Int): Int {
            return if (listData[position].headerData != null) {
                VIEW_TYPE_HEADER
            } else {
                VIEW_TYPE_ITEM
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_HEADER) {
                return HeaderViewHolder(
                        LayoutInflater.from(parent.context),
                        parent
                )
            } else {
                return ItemViewHolder(
                    LayoutInflater.from(parent.context),
                    parent
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item: MenuListCellData = listData[position]
            // Uses the same test as getItemViewType, so each cast matches the holder created for
            // that row.
            if (item.headerData != null) {
                val viewHolder = holder as HeaderViewHolder
                viewHolder.titleView.text = item.headerData?.title
            } else {
                val viewHolder = holder as ItemViewHolder
                viewHolder.titleView.text = item.cellData?.title
                viewHolder.subTitleView.text = item.cellData?.subTitle
                viewHolder.iconView.setImageDrawable(item.cellData?.icon)

                // Set on every bind, replacing the listener of a recycled row; the sheet is not
                // dismissed here, so it stays open unless the listener closes it.
                holder.itemView.setOnClickListener {
                    selectedListener?.onItemSelected(item.cellData)
                }
            }
        }
    }

    private inner class HeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(
            inflater.inflate(
                    R.layout.fragment_play_control_more_menu_header_muzo2_new,
                    parent,
                    false
            )
    ) {
        val titleView: TextView = itemView.findViewById(R.id.play_contol_dialog_header_text)
    }


    private inner class ItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(
            inflater.inflate(
                    R.layout.fragment_play_control_more_menu_cell_muzo2_new,
                    parent,
                    false
            )
    ) {
        private val rightIconView: ImageView = itemView.findViewById(R.id.play_contol_dialog_cell_right_icon)
        val titleView: TextView = itemView.findViewById(R.id.play_contol_dialog_cell_title)
        val subTitleView: TextView = itemView.findViewById(R.id.play_contol_dialog_cell_sub_title)
        val iconView: ImageView = itemView.findViewById(R.id.play_contol_dialog_cell_icon)
    }

    /**
     * Gets the tapped row's item data, which is null if that row was built without one.
     */
    interface ItemSelectedListener {
        fun onItemSelected(item: NewPlayControlMenuItemData?)
    }
}

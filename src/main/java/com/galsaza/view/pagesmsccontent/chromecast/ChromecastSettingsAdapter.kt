/*
 * Renders a settings list in a RecyclerView with two kinds of row: items whose item_type is
 * SETTING_ITEM_TYPE.NONE become plain section headers, and all others become tappable content
 * rows. The caller supplies data through setItems and a listener through setClickListener.
 * getItemViewType picks the holder type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder colours the views from ThemeColors. Each content row's strBGName picks one of
 * four card backgrounds and whether its divider shows, so consecutive rows can be drawn as one
 * card. Taps on a content row's body go to the listener with the position and item from bind time.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import config.ThemeColors

class ChromecastSettingsAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ContentSettingItem> = ArrayList()
    /**
     * The two view-type ids must stay distinct, because onCreateViewHolder compares against
     * viewTypeGroup and treats every other value as a content row.
     */
    private var viewTypeGroup: Int = 0  // ViewType for header item
    private val viewTypeItem = 1    // ViewType for content item
    private val context = context
    private var clickListener: ItemClickListener? = null

    /**
     *
     * Set items list data
     *
     */
    fun setItems(items: List<ContentSettingItem>) {
        // Only the reference is replaced and no notify method is called, so the caller must
        // trigger a refresh, such as notifyDataSetChanged, for the list to redraw.
        this.items = items
    }

    /**
     *
     * Set item click listener
     *
     */
    fun setClickListener(listener: ItemClickListener?) {
        // Passing null stops click forwarding. The field is read when a tap happens, not at bind
        // time, so replacing the listener also affects rows already on screen.
        this.clickListener = listener
    }

    /**
     *
     * Return item count
     *
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     *
     * Determine a view type for an item at an index
     *
     */
    override fun getItemViewType(position: Int): Int {
        // Any position outside items throws IndexOutOfBoundsException; RecyclerView only asks for
        // positions below getItemCount.
        val rowType = items[position].item_type
        return if (rowType == SETTING_ITEM_TYPE.NONE) {
            viewTypeGroup
        } else {
            viewTypeItem
        }
    }

    /**
     *
     * Bind the content for the item sent in the arguments to the view holder sent in the arguments
     *
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bind data to view holder
        val item = items[position]
        // The branch follows the holder class, so a header never gets a background, status text or
        // click handler.
        if (holder is HeaderViewHolder) {
            // set title
            holder.getTitleView()?.let {
                it.text = item.title
                it.setTextColor(ThemeColors.subtitleColor)
                // Headers use the subtitle colour at 55% opacity. Content titles below are reset
                // to full opacity, because recycled views keep their old alpha.
                it.alpha = 0.55f
            }
        } else if (holder is ContentViewHolder) {
            // update body
            holder.getBodyLayout()?.let {
                // strBGName picks the card shape: "-1" rounds the top corners, "0" is square, "1"
                // rounds the bottom corners, "2" rounds all four, and any other value clears the
                // background. A group of three rows would therefore use -1, 0, 1, and a single row
                // would use 2.
                val drawable: GradientDrawable? = if (TextUtils.equals(item.strBGName, "-1")) {
                    holder.getDividerView()?.let {
                        it.visibility = View.VISIBLE
                    }
                    topRoundedBackground()
                } else if (TextUtils.equals(item.strBGName, "0")) {
                    holder.getDividerView()?.let {
                        it.visibility = View.VISIBLE
                    }
                    flatBackground()
                } else if (TextUtils.equals(item.strBGName, "1")) {
                    holder.getDividerView()?.let {
                        it.visibility = View.GONE
                    }
                    bottomRoundedBackground()
                } else if (TextUtils.equals(item.strBGName, "2")) {
                    holder.getDividerView()?.let {
                        it.visibility = View.GONE
                    }
                    roundedBackground()
                } else {
                    holder.getDividerView()?.let {
                        it.visibility = View.GONE
                    }
                    null
                }
                // Unknown codes assign null, which also removes a background left over from a
                // recycled row.
                it.background = drawable
            }

            // update divider
            holder.getDividerView()?.let {
                // The divider is the subtitle colour at 8% alpha. Its visibility follows the same
                // table as the background: it shows under "-1" and "0", whose bottom corners are
                // square, and is hidden for every other code.
                it.setBackgroundColor(ThemeColors.subtitleColor)
                it.alpha = 0.08f
                if (TextUtils.equals(item.strBGName, "-1")) {
                    it.visibility = View.VISIBLE
                } else if (TextUtils.equals(item.strBGName, "0")) {
                    it.visibility = View.VISIBLE
                } else if (TextUtils.equals(item.strBGName, "1")) {
                    it.visibility = View.GONE
                } else if (TextUtils.equals(item.strBGName, "2")) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.GONE
                }
            }

            // set title
            holder.getTitleView()?.let {
                it.text = item.title
                it.setTextColor(ThemeColors.subtitleColor)
                it.alpha = 1.0f
            }

            // update body status text
            holder.getStatusView()?.let {
                // In content rows the status view is always made visible, even when sub_desc is
                // empty.
                it.text = item.sub_desc
                it.visibility = View.VISIBLE
                // OPTION_2 rows show the status in the active colour with no trailing icon. Every
                // other type gets the hint colour and a right-hand arrow drawable from the skin.
                if (item.item_type == SETTING_ITEM_TYPE.OPTION_2) {
                    it.setTextColor(ThemeColors.activeTextColor)
                    it.setCompoundDrawables(null, null, null, null)
                } else {
                    it.setTextColor(ThemeColors.hintColor)
                    val drawable = SkinUtils.getDrawableByName("global_next_highlighted")
                    // setCompoundDrawables draws nothing at zero size, so the bounds are set from
                    // the drawable's minimum size. If the skin has no such drawable, null is
                    // passed and no icon appears.
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    it.setCompoundDrawables(null, null, drawable, null)
                }
            }

            // Press-alpha feedback goes on the body, the same view that gets the click listener
            // below.
            TouchUtils.setPressAlpha(holder.getBodyLayout())
            holder.getBodyLayout()?.let {
                // A new listener is set on every bind, replacing the one left by the holder's
                // previous item.
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // position and item are the values captured when this row was bound.
                        clickListener?.let { listener ->
                            listener.onItemClick(position, item)
                        }
                    }
                })
            }
        }
    }

    /**
     *
     * Create a view holder
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Create Header ViewHolder
        return if (viewType == viewTypeGroup) {
            // attachToRoot is false so that RecyclerView can add the view itself, while the parent
            // still supplies layout params during inflation.
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chromecast_manager_group,
                    parent,
                    false
                )
            HeaderViewHolder(view)
        } else { // Create Content ViewHolder
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chromecast_manager_content,
                    parent,
                    false
                )
            ContentViewHolder(view)
        }

    }

    /**
     *
     * Header ViewHolder
     *
     */
    class HeaderViewHolder constructor(contentView: View) : RecyclerView.ViewHolder(contentView) {
        private val rootView: View = contentView
        /**
         * findViewById returns null when the layout lacks the id, which is why every getter is
         * nullable and the adapter reaches views through ?.let.
         */
        private val titleView: TextView? = itemView.findViewById(R.id.tv_title)

        fun getTitleView(): TextView? = titleView
    }

    /**
     *
     * Content ViewHolder
     *
     */
    class ContentViewHolder constructor(contentView: View) : RecyclerView.ViewHolder(contentView) {
        private val contentView: View = contentView
        private val bodyLayout: RelativeLayout? = itemView.findViewById(R.id.body_layout)
        private val titleView: TextView? = itemView.findViewById(R.id.tv_title)
        private val statusView: TextView? = itemView.findViewById(R.id.tv_status)
        private val dividerView: View? = itemView.findViewById(R.id.vline)

        fun getBodyLayout(): RelativeLayout? = bodyLayout
        fun getStatusView(): TextView? = statusView
        fun getTitleView(): TextView? = titleView
        fun getDividerView(): View? = dividerView
    }

    /**
     *
     * Item click callback interface
     *
     */
    interface ItemClickListener {
        /**
         * position is the adapter index captured at bind time; item is the ContentSettingItem that
         * was bound there.
         */
        fun onItemClick(position: Int, item: ContentSettingItem)
    }

    /**
     * All four backgrounds share one fill, the subtitle colour at 4% alpha. Zero radii give the
     * square shape used for middle rows.
     */
    private fun flatBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor))
        shape.cornerRadii = floatArrayOf(0f,0f,0f,0f,0f,0f,0f,0f)
        return shape
    }

    private fun bottomRoundedBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor))
        val radius = WAApplication.appResources.getDimension(R.dimen.width_10)
        // cornerRadii holds x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so only the last four values round the bottom corners.
        shape.cornerRadii = floatArrayOf(0f,0f,0f,0f,radius,radius,radius,radius)
        return shape
    }

    private fun topRoundedBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor))
        val radius = WAApplication.appResources.getDimension(R.dimen.width_10)
        // The first four values round the top-left and top-right corners. The bottom stays square
        // so the row meets the one beneath it.
        shape.cornerRadii = floatArrayOf(radius,radius,radius,radius,0f,0f,0f,0f)
        return shape
    }

    private fun roundedBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor))
        // A single cornerRadius rounds all four corners equally, for a row that stands alone.
        shape.cornerRadius = WAApplication.appResources.getDimension(R.dimen.width_10)
        return shape
    }
}

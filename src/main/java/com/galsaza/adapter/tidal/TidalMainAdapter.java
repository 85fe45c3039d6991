/*
 * Fills menu rows, each with an icon and a title. Rows whose item is flagged as the logout entry
 * show a logout label and fetch their icon from a URL through GlideMgtUtil. Taps on that label
 * reach OnLogoutListener with the row position. Other rows show a tinted local icon and a tinted
 * arrow beside the title. The image callbacks post back through the context cast to Activity, so
 * the adapter must be built with an Activity context.
 */
package com.galsaza.adapter.tidal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TidalMainAdapter extends ImageResourceAdapter {
	private Context context = null;
	private List<TiDalMainBaseItem> items = new ArrayList<TiDalMainBaseItem>();
	OnLogoutListener logoutListener;

	public TidalMainAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is replaced without notifying observers, so new items show only after the view is
	 * redrawn or notified.
	 */
	public void setItems(List<TiDalMainBaseItem> items) {
		this.items = items;
	}

	public void setLogoutListener(OnLogoutListener l) {
		logoutListener = l;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns the position itself, not the item.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		TidalMainViewHolder holder = null;
		if (convertView == null) {
			holder = new TidalMainViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_main, null);

			holder.iconView = (ImageView) convertView.findViewById(R.id.vimg_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtxt_title);
			holder.logoutView = (TextView) convertView.findViewById(R.id.vlogout);
			convertView.setTag(holder);
		} else {
			holder = (TidalMainViewHolder) convertView.getTag();
		}

		final TiDalMainBaseItem item = items.get(position);
		// The icon is first set to the item's resource. For the logout entry this is later
		// replaced by the loaded image or the tinted fallback.
		holder.iconView.setVisibility(View.VISIBLE);
		holder.iconView.setImageResource(item.img_id);
		// Tagging the icon with its item lets the async image callbacks check that the view has
		// not been rebound to another row since the load began.
		holder.iconView.setTag(R.id.vimg_icon, item);
		if (holder.logoutView != null)
			holder.logoutView.setText(SkinUtils.localize("tidal_Logout"));
		holder.titleView.setText(item.name);
		holder.titleView.setTextColor(ThemeColors.subtitleColor);

		if (item.bLogitem) {
			holder.logoutView.setVisibility(View.VISIBLE);
			holder.logoutView.setTextColor(ThemeColors.subtitleColor);
			// Clears any arrow left on a recycled view by the non-logout branch.
			holder.titleView.setCompoundDrawables(null, null, null, null);

			// The image is requested as a square whose side is the width_80 dimension.
			int w = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_80);
			int h = w;
			ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(w,
					h);
			ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
					.setSkipMemoryCache(false).setAsBitmap(true)
					.setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_001)
					.setErrorResId(R.drawable.sourcemanage_tidalhome_001)
					.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
					.setSize(overrideSize).build();
			final ImageView iconView = holder.iconView;
			GlideMgtUtil.loadBitmap(context, item.imgUrl, config, new BitmapLoadingListener() {

				@Override
				public void onError() {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A recycled view that now shows another item is left untouched.
							if (iconView.getTag(R.id.vimg_icon) != item)
								return;
							// On failure the placeholder drawable is tinted with the hint colour
							// and shown instead.
							int color = ThemeColors.hintColor;
							Drawable drawable = WAApplication.appResources
									.getDrawable(R.drawable.sourcemanage_tidalhome_001);
							Drawable drawableNew = SkinUtils.applyDrawableTint(
									WAApplication.applicationInstance, drawable, color);
							if (drawableNew != null) {
								drawableNew.setBounds(0, 0, drawableNew.getMinimumWidth(),
										drawableNew.getMinimumHeight());
								iconView.setImageDrawable(drawableNew);
							}
						}
					});
				}

				@Override
				public void onSuccess(Bitmap bitmap) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (iconView.getTag(R.id.vimg_icon) != item)
								return;
							// A null bitmap is handled the same way as a load error.
							if (bitmap == null) {
								int color = ThemeColors.hintColor;
								Drawable drawable = WAApplication.appResources
										.getDrawable(R.drawable.sourcemanage_tidalhome_001);
								Drawable drawableNew = SkinUtils.applyDrawableTint(
										WAApplication.applicationInstance, drawable, color);
								if (drawableNew != null) {
									drawableNew.setBounds(0, 0, drawableNew.getMinimumWidth(),
											drawableNew.getMinimumHeight());
									iconView.setImageDrawable(drawableNew);
								}

							} else {
								iconView.setImageBitmap(bitmap);
							}
						}

					});
				}
			});
			holder.logoutView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != logoutListener) {
						// Only the row position is passed on.
						logoutListener.onLogout(position);
					}
				}
			});
		} else {
			Drawable drawable = null;
			// An img_id of 0, or a resource that yields no drawable, falls back to a default icon.
			if (item.img_id == 0) {
				drawable = WAApplication.appResources
						.getDrawable(R.drawable.sourcemanage_tidalhome_010);
			} else {
				drawable = WAApplication.appResources.getDrawable(item.img_id);
			}

			if (drawable == null) {
				drawable = WAApplication.appResources
						.getDrawable(R.drawable.sourcemanage_tidalhome_010);
			}
			int color = ThemeColors.hintColor;
			Drawable drawableNew = SkinUtils.applyDrawableTint(
					WAApplication.applicationInstance, drawable, color);
			if (drawableNew != null) {
				drawableNew.setBounds(0, 0, drawableNew.getMinimumWidth(),
						drawableNew.getMinimumHeight());
				holder.iconView.setImageDrawable(drawableNew);
			}

			// Hides the logout label, which a recycled view may still show from the logout branch.
			holder.logoutView.setVisibility(View.GONE);

			Drawable drawable_right = WAApplication.appResources
					.getDrawable(R.drawable.select_icon_menu_local_more);

			if (drawable_right != null) {
				int color_right = ThemeColors.subtitleColor;
				Drawable drawableNew_right = SkinUtils.applyDrawableTint(
						WAApplication.applicationInstance, drawable_right, color_right);
				// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
				// are set to its minimum size.
				drawableNew_right.setBounds(0, 0, drawableNew_right.getMinimumWidth(),
						drawableNew_right.getMinimumHeight());
				holder.titleView.setCompoundDrawables(null, null, drawableNew_right, null);
			}
		}
		return convertView;
	}

	static class TidalMainViewHolder {
		public TextView titleView = null;
		public ImageView iconView = null;
		public TextView logoutView = null;
	}

	public interface OnLogoutListener {
		void onLogout(int position);
	}

}

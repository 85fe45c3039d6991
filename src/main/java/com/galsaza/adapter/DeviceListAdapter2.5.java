package com.galsaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.MultiroomGroupHelper;
import com.galsaza.utils.device.DeviceIdUtils;
import com.views.view.blur.BlurUtil;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;

import config.FeatureFlags;
import config.ThemeColors;
import java.util.List;

public class DeviceListAdapter2 extends GlobalImageAdapter {

	public FragMenuContentRT menuFragment;
	static Handler uiHandler = new Handler();
	private boolean hasPendingUpdate = false;
	GradientDrawable roundedBackground = null;
	private int selectedIndex = 0;
	public Context context;
	GradientDrawable masterBackground, itemBackground;
	Drawable mutedIcon, volumeIcon;
	public final class ViewHolder {

		public RelativeLayout rootLayout;
        public TextView titleText;
		public TextView artistText;
		public LinearLayout bottomLayout;
		public TextView nameText;
		public TextView artistText2;
		public TextView detailText;
        public View topDivider;
        public RelativeLayout contentLayout;
        public TextView volumeLabel;
        public RelativeLayout actionLayout;
        public Button actionButton;
        public ImageView lockIcon;
        public ImageView masterIcon;
        public TextView artistText3;
        public TextView statusText2;
        public ImageView statusIcon;
        public TextView subtitleText;
        public ImageView playIcon;
        public TextView statusText;
        public TextView aliasText;
        public ImageView editIcon;
        public View divider;
        public LinearLayout infoLayout;
		public ImageView volumeIcon;
		public SeekBar volumeSeekBar;
        public RelativeLayout sliderLayout;
        public ImageView batteryIcon;
        public TextView batteryPercent;
        public String uuid;
        public RelativeLayout actionLayout2;
        public ImageView actionIcon;
        public SwipeLayout swipeLayout;
        public ImageView channelIcon;
        public ImageView arrowIcon;
        public RelativeLayout actionLayout3;
        public TextView extraText;
        public ImageView arrowIcon2;
        public ImageView updateIcon;
        public ImageView extraIcon;
        public View bottomDivider;
	}

	/**
	 * 绑定音量
	 */
	private void bindVolume(ViewHolder holder, DeviceItem item) {
		if(item == null)
			return;

		if(holder == null)
			return;

		if(holder.volumeSeekBar == null)
			return;

		// With fragment navigation off and drag mode 1 the slider is left untouched, so a value
		// being dragged is not overwritten by a rebind.
		if(FeatureFlags.isFragmentNavigationDisabled && FragMenuContentRT.dragVolumeMode == 1) {
			return;
		}
		
        // Starts from the device's own DLNA volume; replaced by the group volume when the device
        // leads slaves, so a group row shows one combined level.
        int dlnaCurrentVolume = item.devInfoExt.getDlnaCurrentVolume();

        if (FeatureFlags.showMultiroomStatus) {
        	List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
        	if (slaveList != null && slaveList.size() > 0) {
        		int groupVolume = MultiroomGroupHelper.getGroupVolume(item);
        		dlnaCurrentVolume = groupVolume;
			}
		}

        holder.volumeSeekBar.setProgress(dlnaCurrentVolume);

		setVolumeSeekBarStyle(holder, item);

        // Zero volume takes the muted path: muted thumb tint and muted icon. Any value above zero
        // shows the normal icon.
        if (dlnaCurrentVolume > 0) {
			if (FeatureFlags.useNewDeviceListStyle) {
				// 音量滑块
				Drawable d = SkinUtils.getDrawableWithTint("devlist_seek_thum_new",
						FeatureFlags.tintLockedVolume && item.devStatus.volum_control == 1
								? ThemeColors.volumeGrayColor : ThemeColors.subtitleColor);
				if (d != null) {
					holder.volumeSeekBar.setThumb(d);
				}
			} else {
				ColorStateList tint = menuFragment.createThumbTint(false);
				if (FeatureFlags.useGroupItemStyle) {
					tint = menuFragment.createThumbTintForGroup(false, isInCurrentGroup(item));
				}
				// A device whose volume control is locked (volum_control == 1) gets the gray tint,
				// which overrides the group tint chosen above.
				if (FeatureFlags.tintLockedVolume && item.devStatus.volum_control == 1) {
                    tint = getSeekBarTint();
                }
				if (tint != null)
					holder.volumeSeekBar.setThumbTintList(tint);
			}
			if (volumeIcon != null && holder.volumeIcon != null)
				holder.volumeIcon.setImageDrawable(volumeIcon);
		} else {
			ColorStateList tint = menuFragment.createThumbTint(true);
			if (FeatureFlags.useGroupItemStyle) {
				// In the muted path the group tint is still built with false, so group style hides
				// the muted tint unless volume is locked.
				tint = menuFragment.createThumbTintForGroup(false, isInCurrentGroup(item));
			}
			if (FeatureFlags.tintLockedVolume && item.devStatus.volum_control == 1) {
                tint = getSeekBarTint();
            }
			if (tint != null)
				holder.volumeSeekBar.setThumbTintList(tint);

			if (mutedIcon != null && holder.volumeIcon != null)
				holder.volumeIcon.setImageDrawable(mutedIcon);
		}

    }

	/**
	 * 绑定封面
	 */
	private void bindCover(ViewHolder holder, DeviceItem item, int position) {
		// Offline always loads art; online only masters and masked slaves do, so an unmasked slave
		// row keeps its previous image.
		if (WAApplication.applicationInstance.offline)
			loadAlbumArt(holder, item, item.devInfoExt, position, true);
		else if (item.pendSlave.equals("master"))
			loadAlbumArt(holder, item, item.devInfoExt, position, true);
		else if (item.pendSlave.equals("slave") && item.pendMask.equals("mask"))
			loadAlbumArt(holder, item, item.devInfoExt, position, true);
    }

	/**
	 * 着色
	 */
	private void applyIconTint(ViewHolder holder, DeviceItem item) {
        if (holder.titleText != null) {
            holder.titleText.setTextColor(ThemeColors.whiteFixedColor);
        }

        if (holder.artistText != null) {
            holder.artistText.setTextColor(ThemeColors.whiteFixedColor);
        }

        if (holder.artistText2 != null) {
            Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", ThemeColors.whiteFixedColor, "icon_dev_setting_pressed", ThemeColors.whiteFixedColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.artistText2.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (holder.detailText != null) {
            Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", ThemeColors.whiteFixedColor, "icon_dev_setting_pressed", ThemeColors.whiteFixedColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.detailText.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (holder.subtitleText != null) {
            Drawable drawable = SkinUtils.getDrawableWithTint("icon_group", ThemeColors.whiteFixedColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, 0 + drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.subtitleText.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (holder.statusText2 != null) {
            holder.statusText2.setTextColor(ThemeColors.whiteFixedColor);
        }

        // 圆角样式
        if (holder.statusIcon != null) {
			GradientDrawable gd = createRoundedBackground(item);
			if (gd != null)
				holder.statusIcon.setBackground(gd);
		}
    }

	/**
	 * Applies the change since the last call (volume - selectedIndex) to the item and every slave
	 * of its group, so members keep their offsets. Example: selectedIndex 40, volume 50, device at
	 * 30 gives 30 + diff; if calculateVolume returns 10 the device goes to 40.
	 */
	private void setVolumeLevel(int volume, DeviceItem item, ViewHolder holder) {
		// selectedIndex holds the previous slider value and is only advanced when the item has
		// slaves, so for a device with no slaves each call measures the change from the same base.
		int diff = calculateVolume(item, volume - selectedIndex);
		int vol = item.devInfoExt.getDlnaCurrentVolume() + diff;
		// The derived volume is clamped to 0..100 before it is sent.
		if(vol <= 0) {
			vol = 0;
		} else if(vol >= 100) {
			vol = 100;
		}

		// A slider at either end overrides the derived value, so dragging to the end mutes or
		// maxes every member regardless of its offset.
		if(volume <= 0) {
			setDeviceVolume(item, 0);
		} else if(volume >= 100) {
			setDeviceVolume(item, 100);
		} else {
			setDeviceVolume(item, vol);
		}
		
		List<DeviceItem> list = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
		if (list != null && list.size() > 0) {
			for (int i = 0, k = list.size(); i < k; i++) {
				DeviceItem dev = list.get(i);
				if (dev != null) {
					// Each slave is offset from its own current volume, not the master's, so
					// relative levels inside the group are kept until one member hits a bound.
					vol = dev.devInfoExt.getDlnaCurrentVolume() + diff;
					if(vol <= 0) {
						vol = 0;
					} else if(vol >= 100) {
						vol = 100;
					}

					if(volume <= 0) {
						setDeviceVolume(dev, 0);
					} else if(volume >= 100) {
						setDeviceVolume(dev, 100);
					} else {
						setDeviceVolume(dev, vol);
					}
				}
			}

			// Only updated inside the group branch; the icon and member rows are refreshed only
			// for groups too.
			selectedIndex = volume;
			
			if(volume <= 0) {
				if(mutedIcon != null && holder.volumeIcon != null)
					holder.volumeIcon.setImageDrawable(mutedIcon);
			} else {
				if(volumeIcon != null && holder.volumeIcon != null)
					holder.volumeIcon.setImageDrawable(volumeIcon);
			}
			bindGroupMembers(holder.bottomLayout, item);
		}
	}

	/**
	 * Highlights the row of the device whose id matches displayName. Rows without the
	 * sortview_selectbackground_new view fall back to applySelectedState.
	 */
	final void bindSelection(final ViewHolder holder, final DeviceItem item, DeviceItem selectedDevice) {
		if(item == null)
			return;

		// Returns early when the layout has no top divider, since every branch below changes its
		// visibility.
		if(holder.topDivider == null)
			return;

		RelativeLayout backgroundLayout = (RelativeLayout) holder.rootLayout
				.findViewById(R.id.sortview_selectbackground_new);

		if(backgroundLayout != null) {
			String uuid = WAApplication.applicationInstance.displayName;
			if (uuid != null && DeviceIdUtils.getInstance().isSameDevice(uuid, item.uuid)) {
				if(FeatureFlags.isFragmentNavigationDisabled && FeatureFlags.highlightWithColor) {
					bindAlbumBackground(holder, item);
				} else {
					holder.topDivider.setVisibility(View.GONE);
					if (!FeatureFlags.useWhiteIcons && holder.arrowIcon2 != null) {
						holder.arrowIcon2.setVisibility(View.VISIBLE);
					}

					if (FeatureFlags.expandableGroups) {
						initMasterBackground();
						if (masterBackground != null) {
							backgroundLayout.setBackground(masterBackground);
						}
					} else {
						Drawable drawable = WAApplication.appResources.getDrawable(R.drawable.global_012_varo);
						drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
						if (drawable != null)
							backgroundLayout.setBackground(drawable);
					}
				}
				if (FeatureFlags.useNewDeviceListStyle) {
					holder.rootLayout.setAlpha(1.0f);
				}
            } else {
				if(FeatureFlags.useGroupItemStyle){
					initItemBackground();
					if (itemBackground != null) {
						backgroundLayout.setBackground(itemBackground);
					}
				}else{
					// Resource 0 clears the background so a recycled row does not keep a
					// highlight.
					backgroundLayout.setBackgroundResource(0);
				}
				holder.topDivider.setVisibility(View.GONE);
                if (holder.bottomDivider != null) {
                    holder.bottomDivider.setVisibility(View.GONE);
                }

                if (holder.arrowIcon2 != null) {
                    holder.arrowIcon2.setVisibility(View.GONE);
                }

                // 着色
				if (FeatureFlags.useWhiteIcons) {
					applyItemColors(holder, item);
				}

				if (FeatureFlags.useNewDeviceListStyle) {
					// Unselected rows are dimmed to 0.7 alpha in the new style; the selected row
					// is reset to 1.0 because views are recycled.
					holder.rootLayout.setAlpha(0.7f);
				}
			}

		} else {
			applySelectedState(holder, item, selectedDevice);
		}
	}

	private void bindAlbumBackground(ViewHolder holder, DeviceItem item) {
		if (FeatureFlags.useWhiteIcons) {
			applyIconTint(holder, item);
		}

		// Tinting runs before the null checks, so it uses the item before item is checked.
		if(item == null)
			return;

		if(item.devInfoExt == null)
			return;

		AlbumInfo info = item.devInfoExt.albumInfo;
		if(info == null)
			return;

		String albumArtURI = info.albumArtURI;
		// An empty URI is set to "" so the checks below treat null and empty alike.
		if(TextUtils.isEmpty(albumArtURI)) {
			albumArtURI = "";
		}
		// Art from the older rhapsody and napster direct hosts is loaded from api.napster.com
		// instead; all three hosts map to the same target.
		if ((albumArtURI != null) && (albumArtURI
				.contains("direct.rhapsody.com") || albumArtURI.contains("direct.napster.com") || albumArtURI.contains("direct-ns.rhapsody.com")))
		{
			albumArtURI = albumArtURI.replace("direct.rhapsody.com", "api.napster.com");
			albumArtURI = albumArtURI.replace("direct.napster.com", "api.napster.com");
			albumArtURI = albumArtURI.replace("direct-ns.rhapsody.com", "api.napster.com");
		}

		int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
		ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
		ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				.setSkipMemoryCache(false)
				.setAsBitmap(true)
				.setPlaceHolderResId(R.drawable.global_images)
				.setErrorResId(R.drawable.global_images)
				.setSize(overrideSize)
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
				.build();

		// With no art the row is highlighted by color or a blurred placeholder, but only when a
		// current device with a uuid exists and the item has a uuid.
		if(TextUtils.isEmpty(albumArtURI)) {
			DeviceItem masterDev = WAApplication.applicationInstance.currentDevice;
			if(masterDev == null) {
				return;
			} else {
				if(TextUtils.isEmpty(masterDev.uuid)) {
					return;
				}
			}

			if(TextUtils.isEmpty(item.uuid)) {
				return;
			}

			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(FeatureFlags.highlightWithColor) {
						GradientDrawable gdr = (GradientDrawable) WAApplication.appResources.getDrawable(R.drawable.item_slected_bg);
						gdr.setColor(ThemeColors.tealDarkColor);

						if (!FeatureFlags.useWhiteIcons) {
							if (holder.arrowIcon2 != null) {
								holder.arrowIcon2.setVisibility(View.VISIBLE);
								holder.arrowIcon2.setBackground(gdr);
							}
						} else {
                            // Child index 1 of the root layout is taken as the content background;
                            // this depends on the layout's child order.
                            holder.rootLayout.getChildAt(1).setBackground(gdr);
                            if (holder.arrowIcon2 != null) {
                                holder.arrowIcon2.setVisibility(View.GONE);
                            }
                        }

						if(holder.bottomDivider != null) {
							holder.bottomDivider.setVisibility(View.GONE);
						}
					} else {
						Bitmap bitmap = BitmapFactory.decodeResource(WAApplication.appResources,
								R.drawable.global_images);
						bitmap = BlurUtil.blur(bitmap, context);
						if (bitmap != null) {
							if (holder.arrowIcon2 != null) {
								holder.arrowIcon2.setVisibility(View.VISIBLE);
								holder.arrowIcon2.setImageBitmap(bitmap);
							}
							holder.topDivider.setVisibility(View.VISIBLE);
							// Child 0 gets the blurred placeholder as its background.
							holder.rootLayout.getChildAt(0).setBackground(new BitmapDrawable(bitmap));
						}
					}
				}
			});
		} else {
			GlideMgtUtil.loadBitmap(context.getApplicationContext(), albumArtURI, config,
					new DeviceHighlightListener(this, item, holder, R.drawable.global_images));
		}
	}

	/**
	 * Synchronized so concurrent binds on this adapter do not interleave image requests.
	 */
	private synchronized void loadAlbumArt(ViewHolder holder, DeviceItem item, DeviceInfoExt dev, int position,
										   boolean overwriteExistUri) {
		if (!overwriteExistUri)
			return;

		if(item == null)
			return;

		// These two uuids mark placeholder rows and never load art.
		if(item.uuid != null && (item.uuid.equals("end release remain uuid") || item.uuid
				.equals("end release first uuid"))) {
			return;
		}

		if(holder.masterIcon == null)
			return;

		boolean mf = FeatureFlags.isFragmentNavigationDisabled;

		int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
		ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
		ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				.setSkipMemoryCache(false)
				.setAsBitmap(true)
				.setPlaceHolderResId(R.drawable.global_images)
				.setErrorResId(R.drawable.global_images)
				.setSize(overrideSize)
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
				.build();

		// The new list style replaces the config with the same settings plus corners rounded to
		// width_4.
		if (FeatureFlags.useNewDeviceListStyle) {
			config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
					.setSkipMemoryCache(false)
					.setAsBitmap(true)
					.setPlaceHolderResId(R.drawable.global_images)
					.setErrorResId(R.drawable.global_images)
					.setSize(overrideSize)
					.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
					.setRoundedCorners(true)
					.setRadius(context.getResources().getDimensionPixelOffset(R.dimen.width_4))
					.build();
		}

		final String albumArtURI = dev.albumInfo.albumArtURI;
		// Missing art, or the literal "un_known" or "unknown", sets the placeholder at once; a
		// load is still started below and may replace it.
		if (albumArtURI == null
				|| albumArtURI.length() <= 0 || dev.albumInfo.albumArtURI.equals("un_known") || dev.albumInfo.albumArtURI.equals("unknown"))
			holder.masterIcon.setImageResource(R.drawable.global_images);

		String albumart = dev.albumInfo.albumArtURI;
		// AirPlay sources use their own loader; all other media go through Glide with the host
		// rewrite.
		if (dev.getDlnaPlayMedium().equals("AIRPLAY")) {
			loadAirplayAlbumArt(context, item, dev.albumInfo.albumArtURI, holder.masterIcon, R.drawable.global_images);
		} else {
			final String oldUri = albumart;
			String newUri;
			if ((oldUri != null) && (oldUri
					.contains("direct.rhapsody.com") || oldUri.contains("direct.napster.com") || oldUri.contains("direct-ns.rhapsody.com"))) {
				newUri = oldUri.replace("direct.rhapsody.com", "api.napster.com");
				newUri = newUri.replace("direct.napster.com", "api.napster.com");
				newUri = newUri.replace("direct-ns.rhapsody.com", "api.napster.com");
			} else {
				newUri = oldUri;
			}

			GlideMgtUtil.loadBitmap(context.getApplicationContext(), newUri, config,
					new DeviceBitmapListener(this, item, holder, R.drawable.global_images));
		}
	}

	/**
	 * Highlight for rows without the dedicated background view; it draws on child 1 of the root
	 * layout.
	 */
	private void applySelectedState(ViewHolder holder, DeviceItem item, DeviceItem selectedDevice) {
		if(item == null)
			return;

		if(holder.topDivider == null)
			return;

		String uuid = WAApplication.applicationInstance.displayName;
		if (uuid != null && DeviceIdUtils.getInstance().isSameDevice(uuid, item.uuid)) {
			// With color highlighting the top divider is left as is.
			if(!FeatureFlags.highlightWithColor)
				holder.topDivider.setVisibility(View.GONE);

			if (FeatureFlags.expandableGroups) {
				initMasterBackground();
				if (masterBackground != null) {
					holder.rootLayout.getChildAt(1).setBackground(masterBackground);
				}
			} else {
				Drawable drawable = WAApplication.appResources.getDrawable(R.drawable.global_012_varo);
				drawable =SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
				if (drawable != null)
					holder.rootLayout.getChildAt(1).setBackground(drawable);
			}

			if (holder.arrowIcon2 != null) {
				holder.arrowIcon2.setVisibility(View.VISIBLE);
			}
		} else {
			holder.rootLayout.getChildAt(1).setBackgroundResource(0);

			if(!FeatureFlags.highlightWithColor)
				holder.topDivider.setVisibility(View.GONE);

			if (holder.arrowIcon2 != null) {
				holder.arrowIcon2.setVisibility(View.GONE);
			}
		}
	}

	private void bindGroupState(final ViewHolder holder, final DeviceItem item) {
		if(holder == null)
			return;

		if(item == null)
			return;

		// A device counts as grouped when it has at least one slave.
		if (FeatureFlags.showMultiroomStatus) {// 是否显示多房间状态
			List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
			boolean inGroup = false;
			if (slaveList != null && slaveList.size() > 0) {
				inGroup = true;
			}

			if (holder.channelIcon != null) {
				if (inGroup) {
					holder.channelIcon.setVisibility(View.GONE);
				} else {
					holder.channelIcon.setVisibility(View.VISIBLE);
				}
			}

			if (FeatureFlags.expandableGroups) {
				if (inGroup) {
					if(holder.statusIcon != null)
						holder.statusIcon.setVisibility(View.VISIBLE);

					if(holder.detailText != null)
						holder.detailText.setVisibility(View.GONE);

					// The group state -1 becomes 1 (collapsed) on first bind; 0 means expanded and
					// shows the member rows.
					if (item.mBtnOpenGroupStatus == -1)
						item.mBtnOpenGroupStatus = 1;

					Drawable drawable = null;
					int color = ThemeColors.subtitleColor;
					if (FeatureFlags.useWhiteIcons) {
						color = WAApplication.appResources.getColor(R.color.white);
					}
					// Open and close icons are swapped: expanded shows the close icon, collapsed
					// the open icon.
					if (item.mBtnOpenGroupStatus == 0) {
						if (holder.bottomLayout != null)
							holder.bottomLayout.setVisibility(View.VISIBLE);
						drawable = SkinUtils.getDrawableWithTint("devicemanage_devicehome_close", color);
					} else if (item.mBtnOpenGroupStatus == 1) {
						if (holder.bottomLayout != null)
							holder.bottomLayout.setVisibility(View.GONE);
						drawable = SkinUtils.getDrawableWithTint("devicemanage_devicehome_open", color);
					}

					if (drawable != null) {
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						if (holder.statusIcon != null)
							holder.statusIcon.setImageDrawable(drawable);
					}
				} else {
					if(holder.statusIcon != null)
						holder.statusIcon.setVisibility(View.GONE);

					if(holder.detailText != null)
						holder.detailText.setVisibility(View.VISIBLE);
				}

				if(holder.statusText2 != null) {
					if (inGroup) {
						holder.statusText2.setVisibility(View.VISIBLE);
					} else {
						holder.statusText2.setVisibility(View.GONE);
					}
				}

				if(holder.bottomLayout != null) {
					if (inGroup) {
						if (item.mBtnOpenGroupStatus == 0) {
							holder.bottomLayout.setVisibility(View.VISIBLE);
						} else if (item.mBtnOpenGroupStatus == 1) {
							holder.bottomLayout.setVisibility(View.GONE);
						}
					} else {
						// Devices with no slaves never show the member area.
						holder.bottomLayout.setVisibility(View.GONE);
					}
				}
			}
		}

		findTipsIcon(holder);
	}
	
    /**
     * With expandable groups the inline slider is used; otherwise touching it opens the group
     * volume dialog.
     */
    private void setupVolumeTouch(final ViewHolder holder, final DeviceItem item) {
		if(FeatureFlags.expandableGroups)
			return;
    	
        holder.volumeSeekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN opens the dialog, so one touch opens it once.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					DlgOperateGroupDevice dlg = new DlgOperateGroupDevice(context);
					dlg.build2()
						.setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.setTitle(SkinUtils.localize(""))
						.setSubTitle(SkinUtils.localize("content_Volume"))
						.setCancelText(SkinUtils.localize("setting_Done"))
						.setDevice(item)
						.setGroupType(DlgOperateGroupDevice.GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP)
						.setDeviceSelectListener(new DlgOperateGroupDevice.DeviceSelectListener() {
							@Override
							public void onDeviceSelected(DeviceItem dev) {
							}
						})
						.setResultListener(new DlgOperateGroupDevice.ResultListener() {
							@Override
							public void onResult(String uuid) {
							}
						})
						.show();
				}
				// Returning true consumes every touch, so the SeekBar itself never moves.
				return true;
			}
		});
    }
    
}

/*
 * Holds typed references to the views of the layout frag_spotify_play_view_muzo2_new, whose root
 * is a LinearLayout. A caller gets an instance from inflate, which inflates the layout and may add
 * it to a parent, or from bind, which finds each required view by id under a root that is already
 * inflated. bind looks the views up one at a time in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names that id. Every field is final and is set
 * only by the private constructor, so an instance never changes after bind returns it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

/**
 * Implements the androidx ViewBinding contract, whose one method, getRoot, is narrowed here to
 * return the LinearLayout root rather than a plain View.
 */
public final class FragSpotifyPlayViewMuzo2NewBinding implements ViewBinding {
	/**
	 * The root passed to bind, kept private and exposed only through getRoot. It is the same
	 * object as the public vcontent field, because bind passes rootView for both.
	 */
	private final LinearLayout rootView;

	/**
	 * Each public field below holds a view found under the root by the id of the same name in
	 * snake case, for example item_layout for itemLayout. After bind succeeds, none of them is
	 * null.
	 */
	public final RelativeLayout itemLayout;

	public final RelativeLayout leftLayout;

	public final TextView musicQuality;

	public final RelativeLayout playViewHeader;

	public final ImageView primeThumbDown;

	public final ImageView primeThumbUp;

	public final RelativeLayout rightLayout;

	public final RelativeLayout rlImages;

	public final RelativeLayout rlOption;

	public final LinearLayout rlPlayControl;

	public final RelativeLayout rlSource;

	/**
	 * Declared as a plain View, so bind stores whatever object has the id seekbar_enable without a
	 * cast. Any view class placed under that id is accepted.
	 */
	public final View seekbarEnable;

	public final RelativeLayout sourceLayout;

	public final TextView tvFixed;

	public final TextView tvTitle;

	public final TextView vaudioOutput;

	public final Button vbtnBack;

	/**
	 * CircleImageView comes from com.views.view. bind casts to it, so a layout that puts a
	 * different class under vcircle_img makes bind throw ClassCastException instead of the
	 * missing-view exception.
	 */
	public final CircleImageView vcircleImg;

	public final Button vcollapse;

	/**
	 * The root LinearLayout itself, not a child. It holds the same reference as the private
	 * rootView.
	 */
	public final LinearLayout vcontent;

	public final LinearLayout vcontentBody;

	public final RelativeLayout vdeviceSelectVolbox;

	public final ImageView vfavorite;

	public final RelativeLayout vfixedVolume;

	public final ImageView vihrImg;

	public final ImageView vliveNext;

	public final ImageView vlivePrev;

	public final ImageView vliveStop;

	/**
	 * Typed with AutofitTextView from me.grantland.widget, while the similar musicQuality and
	 * vqualityNew fields are plain TextViews. Code that sets text on this field can rely on that
	 * subclass only here.
	 */
	public final AutofitTextView vquality;

	public final TextView vqualityNew;

	public final CircleImageView vrotateCover;

	/**
	 * vseekTime and vseekVol are the only SeekBar fields. A caller that needs progress or max
	 * values reads them from these two references.
	 */
	public final SeekBar vseekTime;

	public final SeekBar vseekVol;

	/**
	 * vsingerName and vsongName are the only fields typed as MarqueeTextView from
	 * com.galsaza.view.custom_view. bind casts to that class, so the layout must declare that
	 * class under these ids.
	 */
	public final MarqueeTextView vsingerName;

	public final ImageView vsongList;

	public final ImageView vsongListNew;

	public final ImageView vsongListPreset;

	public final ImageView vsongMode;

	public final ImageView vsongMore;

	public final MarqueeTextView vsongName;

	public final ImageView vsongNext;

	public final ImageView vsongOperateMore;

	public final ImageView vsongPlay;

	public final ImageView vsongPrev;

	public final TextView vsongRemainingTimetotal;

	public final RelativeLayout vsongTimebox;

	public final TextView vsongTimetick;

	public final TextView vsongTimetotal;

	public final LinearLayout vsongbox;

	public final ImageView vsource;

	public final ImageView vsourceOld;

	public final ImageView vsrc;

	public final ImageView vsubsource;

	public final ImageView vsubsourceOld;

	public final TextView vtitle;

	public final RelativeLayout vvolbox;

	public final ImageView vvolumeBar;

	/**
	 * Private, so bind is the only way to build an instance. It stores each argument with no
	 * checks of its own. The order of the fifty-seven parameters must match the argument list at
	 * the call in bind exactly, because many adjacent parameters share a type and a swap would
	 * compile without error.
	 */
	private FragSpotifyPlayViewMuzo2NewBinding(LinearLayout rootView, RelativeLayout itemLayout,
			RelativeLayout leftLayout, TextView musicQuality, RelativeLayout playViewHeader, ImageView primeThumbDown,
			ImageView primeThumbUp, RelativeLayout rightLayout, RelativeLayout rlImages, RelativeLayout rlOption,
			LinearLayout rlPlayControl, RelativeLayout rlSource, View seekbarEnable, RelativeLayout sourceLayout,
			TextView tvFixed, TextView tvTitle, TextView vaudioOutput, Button vbtnBack, CircleImageView vcircleImg,
			Button vcollapse, LinearLayout vcontent, LinearLayout vcontentBody, RelativeLayout vdeviceSelectVolbox,
			ImageView vfavorite, RelativeLayout vfixedVolume, ImageView vihrImg, ImageView vliveNext,
			ImageView vlivePrev, ImageView vliveStop, AutofitTextView vquality, TextView vqualityNew,
			CircleImageView vrotateCover, SeekBar vseekTime, SeekBar vseekVol, MarqueeTextView vsingerName,
			ImageView vsongList, ImageView vsongListNew, ImageView vsongListPreset, ImageView vsongMode,
			ImageView vsongMore, MarqueeTextView vsongName, ImageView vsongNext, ImageView vsongOperateMore,
			ImageView vsongPlay, ImageView vsongPrev, TextView vsongRemainingTimetotal, RelativeLayout vsongTimebox,
			TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource,
			ImageView vsourceOld, ImageView vsrc, ImageView vsubsource, ImageView vsubsourceOld, TextView vtitle,
			RelativeLayout vvolbox, ImageView vvolumeBar) {
		this.rootView = rootView;
		this.itemLayout = itemLayout;
		this.leftLayout = leftLayout;
		this.musicQuality = musicQuality;
		this.playViewHeader = playViewHeader;
		this.primeThumbDown = primeThumbDown;
		this.primeThumbUp = primeThumbUp;
		this.rightLayout = rightLayout;
		this.rlImages = rlImages;
		this.rlOption = rlOption;
		this.rlPlayControl = rlPlayControl;
		this.rlSource = rlSource;
		this.seekbarEnable = seekbarEnable;
		this.sourceLayout = sourceLayout;
		this.tvFixed = tvFixed;
		this.tvTitle = tvTitle;
		this.vaudioOutput = vaudioOutput;
		this.vbtnBack = vbtnBack;
		this.vcircleImg = vcircleImg;
		this.vcollapse = vcollapse;
		this.vcontent = vcontent;
		this.vcontentBody = vcontentBody;
		this.vdeviceSelectVolbox = vdeviceSelectVolbox;
		this.vfavorite = vfavorite;
		this.vfixedVolume = vfixedVolume;
		this.vihrImg = vihrImg;
		this.vliveNext = vliveNext;
		this.vlivePrev = vlivePrev;
		this.vliveStop = vliveStop;
		this.vquality = vquality;
		this.vqualityNew = vqualityNew;
		this.vrotateCover = vrotateCover;
		this.vseekTime = vseekTime;
		this.vseekVol = vseekVol;
		this.vsingerName = vsingerName;
		this.vsongList = vsongList;
		this.vsongListNew = vsongListNew;
		this.vsongListPreset = vsongListPreset;
		this.vsongMode = vsongMode;
		this.vsongMore = vsongMore;
		this.vsongName = vsongName;
		this.vsongNext = vsongNext;
		this.vsongOperateMore = vsongOperateMore;
		this.vsongPlay = vsongPlay;
		this.vsongPrev = vsongPrev;
		this.vsongRemainingTimetotal = vsongRemainingTimetotal;
		this.vsongTimebox = vsongTimebox;
		this.vsongTimetick = vsongTimetick;
		this.vsongTimetotal = vsongTimetotal;
		this.vsongbox = vsongbox;
		this.vsource = vsource;
		this.vsourceOld = vsourceOld;
		this.vsrc = vsrc;
		this.vsubsource = vsubsource;
		this.vsubsourceOld = vsubsourceOld;
		this.vtitle = vtitle;
		this.vvolbox = vvolbox;
		this.vvolumeBar = vvolumeBar;
	}

	/**
	 * Finds every required view under rootView and returns a binding only when all of them exist.
	 * The lookups are nested, so each one runs only after the one before it returned non-null. The
	 * first null skips all remaining lookups and falls through to the throw at the end of the
	 * method. findViewById searches rootView and its descendants, so a view may sit at any depth,
	 * and when an id appears more than once the first match found is the one kept.
	 */
	public static FragSpotifyPlayViewMuzo2NewBinding bind(View rootView) {
		// i is set to each id just before that id is looked up. When a lookup returns null, i
		// still holds the id that failed, and the exception message uses it. Each new lookup needs
		// a matching assignment to i, or the message would name the wrong view.
		int i = R.id.item_layout;
		// Each cast runs before its null check. A missing view therefore yields null and reaches
		// the NullPointerException path, while a view of the wrong class throws ClassCastException
		// at this point and never reaches that path.
		RelativeLayout itemLayout = (RelativeLayout) rootView.findViewById(R.id.item_layout);
		if (itemLayout != null) {
			i = R.id.left_layout;
			RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(R.id.left_layout);
			if (leftLayout != null) {
				i = R.id.music_quality;
				TextView musicQuality = (TextView) rootView.findViewById(R.id.music_quality);
				if (musicQuality != null) {
					i = R.id.play_view_header;
					RelativeLayout playViewHeader = (RelativeLayout) rootView.findViewById(R.id.play_view_header);
					if (playViewHeader != null) {
						i = R.id.prime_thumb_down;
						ImageView primeThumbDown = (ImageView) rootView.findViewById(R.id.prime_thumb_down);
						if (primeThumbDown != null) {
							i = R.id.prime_thumb_up;
							ImageView primeThumbUp = (ImageView) rootView.findViewById(R.id.prime_thumb_up);
							if (primeThumbUp != null) {
								i = R.id.right_layout;
								RelativeLayout rightLayout = (RelativeLayout) rootView.findViewById(R.id.right_layout);
								if (rightLayout != null) {
									i = R.id.rl_images;
									RelativeLayout rlImages = (RelativeLayout) rootView.findViewById(R.id.rl_images);
									if (rlImages != null) {
										i = R.id.rl_option;
										RelativeLayout rlOption = (RelativeLayout) rootView.findViewById(R.id.rl_option);
										if (rlOption != null) {
											i = R.id.rl_play_control;
											// rl_play_control is cast to LinearLayout, even though
											// most other rl_ and layout ids in this method are
											// cast to RelativeLayout. The layout must use exactly
											// that class for this id.
											LinearLayout rlPlayControl = (LinearLayout) rootView.findViewById(R.id.rl_play_control);
											if (rlPlayControl != null) {
												i = R.id.rl_source;
												RelativeLayout rlSource = (RelativeLayout) rootView.findViewById(R.id.rl_source);
												if (rlSource != null) {
													i = R.id.seekbar_enable;
													// No cast is made here, so this step can fail only
													// when the id is missing, never because of the
													// view's class.
													View seekbarEnable = rootView.findViewById(R.id.seekbar_enable);
													if (seekbarEnable != null) {
														i = R.id.source_layout;
														RelativeLayout sourceLayout = (RelativeLayout) rootView.findViewById(R.id.source_layout);
														if (sourceLayout != null) {
															i = R.id.tv_fixed;
															TextView tvFixed = (TextView) rootView.findViewById(R.id.tv_fixed);
															if (tvFixed != null) {
																i = R.id.tv_title;
																TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
																if (tvTitle != null) {
																	i = R.id.vaudio_output;
																	TextView vaudioOutput = (TextView) rootView.findViewById(R.id.vaudio_output);
																	if (vaudioOutput != null) {
																		i = R.id.vbtn_back;
																		Button vbtnBack = (Button) rootView.findViewById(R.id.vbtn_back);
																		if (vbtnBack != null) {
																			i = R.id.vcircle_img;
																			CircleImageView vcircleImg = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
																			if (vcircleImg != null) {
																				i = R.id.vcollapse;
																				Button vcollapse = (Button) rootView.findViewById(R.id.vcollapse);
																				if (vcollapse != null) {
																					// vcontent is the root itself, so there is no lookup
																					// and no null check for it, and i is left unchanged.
																					// If rootView is not a LinearLayout, this cast
																					// throws ClassCastException before any later view is
																					// checked.
																					LinearLayout vcontent = (LinearLayout) rootView;
																					i = R.id.vcontent_body;
																					// vcontent_body is found by id under the root. This
																					// is a different lookup from vcontent, which was
																					// taken directly from rootView on the previous step.
																					LinearLayout vcontentBody = (LinearLayout) rootView.findViewById(R.id.vcontent_body);
																					if (vcontentBody != null) {
																						i = R.id.vdevice_select_volbox;
																						RelativeLayout vdeviceSelectVolbox = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
																						if (vdeviceSelectVolbox != null) {
																							i = R.id.vfavorite;
																							ImageView vfavorite = (ImageView) rootView.findViewById(R.id.vfavorite);
																							if (vfavorite != null) {
																								i = R.id.vfixed_volume;
																								RelativeLayout vfixedVolume = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
																								if (vfixedVolume != null) {
																									i = R.id.vihr_img;
																									ImageView vihrImg = (ImageView) rootView.findViewById(R.id.vihr_img);
																									if (vihrImg != null) {
																										i = R.id.vlive_next;
																										ImageView vliveNext = (ImageView) rootView.findViewById(R.id.vlive_next);
																										if (vliveNext != null) {
																											i = R.id.vlive_prev;
																											ImageView vlivePrev = (ImageView) rootView.findViewById(R.id.vlive_prev);
																											if (vlivePrev != null) {
																												i = R.id.vlive_stop;
																												ImageView vliveStop = (ImageView) rootView.findViewById(R.id.vlive_stop);
																												if (vliveStop != null) {
																													i = R.id.vquality;
																													// The lookup casts to AutofitTextView. The layout
																													// has to declare that exact class, or a subclass of
																													// it, under vquality for this step to pass.
																													AutofitTextView vquality = (AutofitTextView) rootView.findViewById(R.id.vquality);
																													if (vquality != null) {
																														i = R.id.vquality_new;
																														TextView vqualityNew = (TextView) rootView.findViewById(R.id.vquality_new);
																														if (vqualityNew != null) {
																															i = R.id.vrotate_cover;
																															CircleImageView vrotateCover = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
																															if (vrotateCover != null) {
																																i = R.id.vseek_time;
																																// vseek_time and vseek_vol are each cast to SeekBar.
																																// A ProgressBar or another view under either id
																																// would throw ClassCastException here.
																																SeekBar vseekTime = (SeekBar) rootView.findViewById(R.id.vseek_time);
																																if (vseekTime != null) {
																																	i = R.id.vseek_vol;
																																	SeekBar vseekVol = (SeekBar) rootView.findViewById(R.id.vseek_vol);
																																	if (vseekVol != null) {
																																		i = R.id.vsinger_name;
																																		// vsinger_name and, further on, vsong_name are cast
																																		// to MarqueeTextView. A plain TextView under either
																																		// id passes the null check only after failing the
																																		// cast, so it throws ClassCastException.
																																		MarqueeTextView vsingerName = (MarqueeTextView) rootView.findViewById(R.id.vsinger_name);
																																		if (vsingerName != null) {
																																			i = R.id.vsong_list;
																																			ImageView vsongList = (ImageView) rootView.findViewById(R.id.vsong_list);
																																			if (vsongList != null) {
																																				i = R.id.vsong_list_new;
																																				ImageView vsongListNew = (ImageView) rootView.findViewById(R.id.vsong_list_new);
																																				if (vsongListNew != null) {
																																					i = R.id.vsong_list_preset;
																																					ImageView vsongListPreset = (ImageView) rootView.findViewById(R.id.vsong_list_preset);
																																					if (vsongListPreset != null) {
																																						i = R.id.vsong_mode;
																																						ImageView vsongMode = (ImageView) rootView.findViewById(R.id.vsong_mode);
																																						if (vsongMode != null) {
																																							i = R.id.vsong_more;
																																							ImageView vsongMore = (ImageView) rootView.findViewById(R.id.vsong_more);
																																							if (vsongMore != null) {
																																								i = R.id.vsong_name;
																																								MarqueeTextView vsongName = (MarqueeTextView) rootView.findViewById(R.id.vsong_name);
																																								if (vsongName != null) {
																																									i = R.id.vsong_next;
																																									ImageView vsongNext = (ImageView) rootView.findViewById(R.id.vsong_next);
																																									if (vsongNext != null) {
																																										i = R.id.vsong_operate_more;
																																										ImageView vsongOperateMore = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
																																										if (vsongOperateMore != null) {
																																											i = R.id.vsong_play;
																																											ImageView vsongPlay = (ImageView) rootView.findViewById(R.id.vsong_play);
																																											if (vsongPlay != null) {
																																												i = R.id.vsong_prev;
																																												ImageView vsongPrev = (ImageView) rootView.findViewById(R.id.vsong_prev);
																																												if (vsongPrev != null) {
																																													i = R.id.vsong_remaining_timetotal;
																																													TextView vsongRemainingTimetotal = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
																																													if (vsongRemainingTimetotal != null) {
																																														i = R.id.vsong_timebox;
																																														RelativeLayout vsongTimebox = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
																																														if (vsongTimebox != null) {
																																															i = R.id.vsong_timetick;
																																															TextView vsongTimetick = (TextView) rootView.findViewById(R.id.vsong_timetick);
																																															if (vsongTimetick != null) {
																																																i = R.id.vsong_timetotal;
																																																TextView vsongTimetotal = (TextView) rootView.findViewById(R.id.vsong_timetotal);
																																																if (vsongTimetotal != null) {
																																																	i = R.id.vsongbox;
																																																	LinearLayout vsongbox = (LinearLayout) rootView.findViewById(R.id.vsongbox);
																																																	if (vsongbox != null) {
																																																		i = R.id.vsource;
																																																		ImageView vsource = (ImageView) rootView.findViewById(R.id.vsource);
																																																		if (vsource != null) {
																																																			i = R.id.vsource_old;
																																																			ImageView vsourceOld = (ImageView) rootView.findViewById(R.id.vsource_old);
																																																			if (vsourceOld != null) {
																																																				i = R.id.vsrc;
																																																				ImageView vsrc = (ImageView) rootView.findViewById(R.id.vsrc);
																																																				if (vsrc != null) {
																																																					i = R.id.vsubsource;
																																																					ImageView vsubsource = (ImageView) rootView.findViewById(R.id.vsubsource);
																																																					if (vsubsource != null) {
																																																						i = R.id.vsubsource_old;
																																																						ImageView vsubsourceOld = (ImageView) rootView.findViewById(R.id.vsubsource_old);
																																																						if (vsubsourceOld != null) {
																																																							i = R.id.vtitle;
																																																							TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
																																																							if (vtitle != null) {
																																																								i = R.id.vvolbox;
																																																								RelativeLayout vvolbox = (RelativeLayout) rootView.findViewById(R.id.vvolbox);
																																																								if (vvolbox != null) {
																																																									i = R.id.vvolume_bar;
																																																									// vvolume_bar is the last required view. Only when
																																																									// it is non-null, after every earlier check has
																																																									// passed, does the method build a binding.
																																																									ImageView vvolumeBar = (ImageView) rootView.findViewById(R.id.vvolume_bar);
																																																									if (vvolumeBar != null) {
																																																										// rootView is cast to LinearLayout again for the
																																																										// private root field. The same object was already
																																																										// cast for vcontent, so this cast cannot fail at
																																																										// this point. The arguments follow the constructor's
																																																										// parameter order.
																																																										return new FragSpotifyPlayViewMuzo2NewBinding(
																																																											(LinearLayout) rootView,
																																																											itemLayout,
																																																											leftLayout,
																																																											musicQuality,
																																																											playViewHeader,
																																																											primeThumbDown,
																																																											primeThumbUp,
																																																											rightLayout,
																																																											rlImages,
																																																											rlOption,
																																																											rlPlayControl,
																																																											rlSource,
																																																											seekbarEnable,
																																																											sourceLayout,
																																																											tvFixed,
																																																											tvTitle,
																																																											vaudioOutput,
																																																											vbtnBack,
																																																											vcircleImg,
																																																											vcollapse,
																																																											vcontent,
																																																											vcontentBody,
																																																											vdeviceSelectVolbox,
																																																											vfavorite,
																																																											vfixedVolume,
																																																											vihrImg,
																																																											vliveNext,
																																																											vlivePrev,
																																																											vliveStop,
																																																											vquality,
																																																											vqualityNew,
																																																											vrotateCover,
																																																											vseekTime,
																																																											vseekVol,
																																																											vsingerName,
																																																											vsongList,
																																																											vsongListNew,
																																																											vsongListPreset,
																																																											vsongMode,
																																																											vsongMore,
																																																											vsongName,
																																																											vsongNext,
																																																											vsongOperateMore,
																																																											vsongPlay,
																																																											vsongPrev,
																																																											vsongRemainingTimetotal,
																																																											vsongTimebox,
																																																											vsongTimetick,
																																																											vsongTimetotal,
																																																											vsongbox,
																																																											vsource,
																																																											vsourceOld,
																																																											vsrc,
																																																											vsubsource,
																																																											vsubsourceOld,
																																																											vtitle,
																																																											vvolbox,
																																																											vvolumeBar
																																																										);
																																																									}
																																																								}
																																																							}
																																																						}
																																																					}
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null, and i then holds the id of that first missing
		// view. getResourceName returns the full name in the form package:type/entry. For example,
		// if left_layout is absent, the message ends with the package name followed by
		// :id/left_layout. Views later in the order are never checked, so only the first absent
		// view is reported.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
	}

	/**
	 * Inflates with no parent and no attach. Without a parent, LayoutInflater does not turn the
	 * layout root's layout_ attributes into LayoutParams, so the returned root has none until it
	 * is added to a container.
	 */
	public static FragSpotifyPlayViewMuzo2NewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * parent may be null only when attachToParent is false. When attachToParent is true, parent is
	 * dereferenced to add the view, so a null parent throws NullPointerException there.
	 */
	public static FragSpotifyPlayViewMuzo2NewBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Always inflates with attachToRoot false, even when a parent is given. The parent is
		// still passed so that LayoutInflater can create LayoutParams of the parent's type from
		// the root's attributes. Inflating with false also makes the call return the layout's own
		// root rather than the parent, and bind needs that root.
		View root = inflater.inflate(R.layout.frag_spotify_play_view_muzo2_new, parent, false);
		if (attachToParent) {
			// The root is added by hand after inflation, giving the same result as inflating with
			// attachToRoot true while keeping root as the layout root. The add happens before
			// bind, so if bind then throws, the view is already a child of parent.
			parent.addView(root);
		}
		// The binding is built from the freshly inflated root. Any view missing from the layout
		// shows up here as a NullPointerException from bind, and a view of the wrong class shows
		// up as a ClassCastException.
		return bind(root);
	}

	/**
	 * Returns the same root that was passed to bind, which is also the object held by vcontent.
	 * When inflate was used, this is the view returned by LayoutInflater, attached to the parent
	 * or not depending on attachToParent.
	 */
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}

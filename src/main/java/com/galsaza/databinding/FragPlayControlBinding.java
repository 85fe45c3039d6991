/*
 * Holds direct, typed references to the views of the R.layout.frag_play_control layout, so that
 * callers can reach the player panel's texts, bars, buttons and images without searching the tree
 * again. The inflate overloads build the view tree from that layout and pass its root to bind.
 * bind finds every child by id and calls the private constructor only when all of them are
 * present. The constructor stores each reference in a final field, and getRoot returns the
 * RelativeLayout the tree was bound from. Nothing here sets content or listeners; the class only
 * hands out the views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

/**
 * 播放器 UI 组件 编译生成对象
 */
public final class FragPlayControlBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind fills it by casting its argument, so the
     * layout's root element must be a RelativeLayout.
     */
    private final RelativeLayout rootView;
    /**
     * Found under R.id.backlayout. Like every public field, it is non-null once an instance
     * exists, because bind throws before the constructor runs if any lookup returns null.
     */
    public final RelativeLayout backlayout;

    /**
     * 气泡元素，底部
     */
    public final ImageView bubbleBottom;

    /**
     * 气泡中心容器
     */
    public final RelativeLayout bubbleCenterContainer;

    /**
     * 气泡元素，顶部
     */
    public final ImageView bubbleTop;

    /**
     * 播放器面板头部
     */
    public final RelativeLayout layoutTop;
    /**
     * primeThumbDown and primeThumbUp are plain ImageViews found under prime_thumb_down and
     * prime_thumb_up.
     */
    public final ImageView primeThumbDown;
    public final ImageView primeThumbUp;
    /**
     * Found under R.id.rl_source, which lies in the same layout as varoSource, vsource and
     * vsourceTitle.
     */
    public final RelativeLayout rlSource;

    /**
     * 气泡音量容器
     */
    public final RelativeLayout vBubbleVolcontainer;
    /**
     * Found under R.id.varo_source.
     */
    public final ImageView varoSource;

    /**
     * 返回按钮
     */
    public final Button vbtnBack;

    /**
     * 播放模式切换按钮
     */
    public final ImageView vbtnplaymode;
    /**
     * Found under R.id.vchannel_bar as a plain ImageView.
     */
    public final ImageView vchannelBar;

    /**
     * 圆型图片
     */
    public final CircleImageView vcircleImg;

    /**
     * 关闭按钮
     */
    public final Button vcollapse;
    /**
     * vcontentBg and vcover are RelativeLayout containers found under vcontent_bg and vcover.
     */
    public final RelativeLayout vcontentBg;
    public final RelativeLayout vcover;

    /**
     * 喜爱按钮
     */
    public final ImageView vfavorite;

    /**
     * 播放面板尾部
     */
    public final RelativeLayout vfooter;

    /**
     * 播放器面板头部
     */
    public final RelativeLayout vheader;
    /**
     * vihrImg, vimgBack and vimgMiddle are ImageViews found under vihr_img, vimg_back and
     * vimg_middle.
     */
    public final ImageView vihrImg;
    public final ImageView vimgBack;
    public final ImageView vimgMiddle;
    /**
     * Found under R.id.vmenubar as a RelativeLayout. Changing its element type in the layout XML
     * would break the typed lookup in bind.
     */
    public final RelativeLayout vmenubar;

    /**
     * 更多选项容器
     */
    public final LinearLayout vmorebar;

    /**
     * 音质信息显示
     */
    public final TextView vquality;

    /**
     * 专辑封面旋转图片，圆型图片
     */
    public final CircleImageView vrotateCover;

    /**
     * 播放进度条
     */
    public final SeekBar vseekTime;

    /**
     * 播放进度条，不能拖动
     */
    public final ProgressBar vseekTimeNodrag;

    /**
     * 音量进度条
     */
    public final SeekBar vseekVol;
    /**
     * vshadow and vshadowFrontbg are ImageViews. The second is found under an id that ends in an
     * underscore, vshadow_frontbg_, so renaming it in the layout means changing the lookup in bind
     * as well.
     */
    public final ImageView vshadow;
    public final ImageView vshadowFrontbg;

    /**
     * 歌手名称
     */
    public final TextView vsingerName;

    /**
     * 专辑名称
     */
    public final TextView vsongAlbum;
    /**
     * vsongCoverBox and vsongInfoBar are RelativeLayout containers found under vsong_cover_box and
     * vsong_info_bar.
     */
    public final RelativeLayout vsongCoverBox;
    public final RelativeLayout vsongInfoBar;
    /**
     * vsongList, vsongMode and vsongMore are ImageViews found under vsong_list, vsong_mode and
     * vsong_more.
     */
    public final ImageView vsongList;
    public final ImageView vsongMode;
    public final ImageView vsongMore;

    /**
     * 歌曲名称
     */
    public final TextView vsongName;

    /**
     * 下一首歌曲
     */
    public final ImageView vsongNext;

    /**
     * 播放，暂停
     */
    public final ImageView vsongPlay;
    /**
     * Found under R.id.vsong_playctrlbox. It is a RelativeLayout, while vsongbox is a
     * LinearLayout.
     */
    public final RelativeLayout vsongPlayctrlbox;

    /**
     * 上一首歌曲
     */
    public final ImageView vsongPrev;
    /**
     * vsongSeekbg and vsongTimebox are found under vsong_seekbg and vsong_timebox.
     */
    public final ImageView vsongSeekbg;
    public final RelativeLayout vsongTimebox;

    /**
     * 歌曲播放计时
     */
    public final TextView vsongTimetick;

    /**
     * 歌曲播放计时-总长
     */
    public final TextView vsongTimetotal;
    /**
     * Found under R.id.vsongbox as a LinearLayout.
     */
    public final LinearLayout vsongbox;

    /**
     * 音源选择按钮
     */
    public final ImageView vsource;
    /**
     * vsourceTitle and vtitle are TextViews found under vsource_title and vtitle.
     */
    public final TextView vsourceTitle;
    public final TextView vtitle;

    /**
     * 音量控制容器
     */
    public final LinearLayout vvolbox;
    /**
     * Found under R.id.vvolume_bar as an ImageView, distinct from the SeekBar vseekVol.
     */
    public final ImageView vvolumeBar;

    /**
     * 音量控制元素 容器
     */
    public final RelativeLayout vvolumlayout;

    /**
     * Private, so bind is the only way to create an instance. It does no checks of its own and
     * relies on bind having already rejected every null view.
     */
    private FragPlayControlBinding(RelativeLayout rootView, RelativeLayout backlayout, ImageView bubbleBottom,
            RelativeLayout bubbleCenterContainer, ImageView bubbleTop, RelativeLayout layoutTop,
            ImageView primeThumbDown, ImageView primeThumbUp, RelativeLayout rlSource,
            RelativeLayout vBubbleVolcontainer, ImageView varoSource, Button vbtnBack, ImageView vbtnplaymode,
            ImageView vchannelBar, CircleImageView vcircleImg, Button vcollapse, RelativeLayout vcontentBg,
            RelativeLayout vcover, ImageView vfavorite, RelativeLayout vfooter, RelativeLayout vheader,
            ImageView vihrImg, ImageView vimgBack, ImageView vimgMiddle, RelativeLayout vmenubar,
            LinearLayout vmorebar, TextView vquality, CircleImageView vrotateCover, SeekBar vseekTime,
            ProgressBar vseekTimeNodrag, SeekBar vseekVol, ImageView vshadow, ImageView vshadowFrontbg,
            TextView vsingerName, TextView vsongAlbum, RelativeLayout vsongCoverBox, RelativeLayout vsongInfoBar,
            ImageView vsongList, ImageView vsongMode, ImageView vsongMore, TextView vsongName, ImageView vsongNext,
            ImageView vsongPlay, RelativeLayout vsongPlayctrlbox, ImageView vsongPrev, ImageView vsongSeekbg,
            RelativeLayout vsongTimebox, TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox,
            ImageView vsource, TextView vsourceTitle, TextView vtitle, LinearLayout vvolbox, ImageView vvolumeBar,
            RelativeLayout vvolumlayout) {
        // The root is stored apart from the child references, so getRoot can return it without a
        // lookup.
        this.rootView = rootView;
        this.backlayout = backlayout;
        this.bubbleBottom = bubbleBottom;
        this.bubbleCenterContainer = bubbleCenterContainer;
        this.bubbleTop = bubbleTop;
        this.layoutTop = layoutTop;
        this.primeThumbDown = primeThumbDown;
        this.primeThumbUp = primeThumbUp;
        this.rlSource = rlSource;
        this.vBubbleVolcontainer = vBubbleVolcontainer;
        this.varoSource = varoSource;
        this.vbtnBack = vbtnBack;
        this.vbtnplaymode = vbtnplaymode;
        this.vchannelBar = vchannelBar;
        this.vcircleImg = vcircleImg;
        this.vcollapse = vcollapse;
        this.vcontentBg = vcontentBg;
        this.vcover = vcover;
        this.vfavorite = vfavorite;
        this.vfooter = vfooter;
        this.vheader = vheader;
        this.vihrImg = vihrImg;
        this.vimgBack = vimgBack;
        this.vimgMiddle = vimgMiddle;
        this.vmenubar = vmenubar;
        this.vmorebar = vmorebar;
        this.vquality = vquality;
        this.vrotateCover = vrotateCover;
        this.vseekTime = vseekTime;
        this.vseekTimeNodrag = vseekTimeNodrag;
        this.vseekVol = vseekVol;
        this.vshadow = vshadow;
        this.vshadowFrontbg = vshadowFrontbg;
        this.vsingerName = vsingerName;
        this.vsongAlbum = vsongAlbum;
        this.vsongCoverBox = vsongCoverBox;
        this.vsongInfoBar = vsongInfoBar;
        this.vsongList = vsongList;
        this.vsongMode = vsongMode;
        this.vsongMore = vsongMore;
        this.vsongName = vsongName;
        this.vsongNext = vsongNext;
        this.vsongPlay = vsongPlay;
        this.vsongPlayctrlbox = vsongPlayctrlbox;
        this.vsongPrev = vsongPrev;
        this.vsongSeekbg = vsongSeekbg;
        this.vsongTimebox = vsongTimebox;
        this.vsongTimetick = vsongTimetick;
        this.vsongTimetotal = vsongTimetotal;
        this.vsongbox = vsongbox;
        this.vsource = vsource;
        this.vsourceTitle = vsourceTitle;
        this.vtitle = vtitle;
        this.vvolbox = vvolbox;
        this.vvolumeBar = vvolumeBar;
        this.vvolumlayout = vvolumlayout;
    }

    /**
     * rootView must be the layout root or an ancestor of every listed id, since findViewById
     * searches the view and its descendants. A view found under an id but of a different class
     * than expected fails with ClassCastException at the assignment, not through the missing-id
     * path.
     */
    public static FragPlayControlBinding bind(View rootView) {
        // Looks up every required child view; the first missing one ends in an exception naming its id.
        int id;
        // The block can only be left in two ways: through the return once all lookups succeed, or
        // through a break. Any code after the block therefore runs only when some view was not
        // found.
        missingId: {
            // Lookups run in a fixed order, and the first null ends the search. For example, if
            // both backlayout and vtitle are absent, only backlayout is named in the error.
            id = R.id.backlayout;
            RelativeLayout backlayout = rootView.findViewById(id);
            if (backlayout == null) {
                break missingId;
            }

            id = R.id.bubble_bottom;
            ImageView bubbleBottom = rootView.findViewById(id);
            if (bubbleBottom == null) {
                break missingId;
            }

            id = R.id.bubble_center_container;
            RelativeLayout bubbleCenterContainer = rootView.findViewById(id);
            if (bubbleCenterContainer == null) {
                break missingId;
            }

            id = R.id.bubble_top;
            ImageView bubbleTop = rootView.findViewById(id);
            if (bubbleTop == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.prime_thumb_down;
            ImageView primeThumbDown = rootView.findViewById(id);
            if (primeThumbDown == null) {
                break missingId;
            }

            id = R.id.prime_thumb_up;
            ImageView primeThumbUp = rootView.findViewById(id);
            if (primeThumbUp == null) {
                break missingId;
            }

            id = R.id.rl_source;
            RelativeLayout rlSource = rootView.findViewById(id);
            if (rlSource == null) {
                break missingId;
            }

            id = R.id.vBubbleVolcontainer;
            RelativeLayout vBubbleVolcontainer = rootView.findViewById(id);
            if (vBubbleVolcontainer == null) {
                break missingId;
            }

            id = R.id.varo_source;
            ImageView varoSource = rootView.findViewById(id);
            if (varoSource == null) {
                break missingId;
            }

            id = R.id.vbtn_back;
            Button vbtnBack = rootView.findViewById(id);
            if (vbtnBack == null) {
                break missingId;
            }

            id = R.id.vbtnplaymode;
            ImageView vbtnplaymode = rootView.findViewById(id);
            if (vbtnplaymode == null) {
                break missingId;
            }

            id = R.id.vchannel_bar;
            ImageView vchannelBar = rootView.findViewById(id);
            if (vchannelBar == null) {
                break missingId;
            }

            id = R.id.vcircle_img;
            CircleImageView vcircleImg = rootView.findViewById(id);
            if (vcircleImg == null) {
                break missingId;
            }

            id = R.id.vcollapse;
            Button vcollapse = rootView.findViewById(id);
            if (vcollapse == null) {
                break missingId;
            }

            id = R.id.vcontent_bg;
            RelativeLayout vcontentBg = rootView.findViewById(id);
            if (vcontentBg == null) {
                break missingId;
            }

            id = R.id.vcover;
            RelativeLayout vcover = rootView.findViewById(id);
            if (vcover == null) {
                break missingId;
            }

            id = R.id.vfavorite;
            ImageView vfavorite = rootView.findViewById(id);
            if (vfavorite == null) {
                break missingId;
            }

            id = R.id.vfooter;
            RelativeLayout vfooter = rootView.findViewById(id);
            if (vfooter == null) {
                break missingId;
            }

            id = R.id.vheader;
            RelativeLayout vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }

            id = R.id.vihr_img;
            ImageView vihrImg = rootView.findViewById(id);
            if (vihrImg == null) {
                break missingId;
            }

            id = R.id.vimg_back;
            ImageView vimgBack = rootView.findViewById(id);
            if (vimgBack == null) {
                break missingId;
            }

            id = R.id.vimg_middle;
            ImageView vimgMiddle = rootView.findViewById(id);
            if (vimgMiddle == null) {
                break missingId;
            }

            id = R.id.vmenubar;
            RelativeLayout vmenubar = rootView.findViewById(id);
            if (vmenubar == null) {
                break missingId;
            }

            id = R.id.vmorebar;
            LinearLayout vmorebar = rootView.findViewById(id);
            if (vmorebar == null) {
                break missingId;
            }

            id = R.id.vquality;
            TextView vquality = rootView.findViewById(id);
            if (vquality == null) {
                break missingId;
            }

            id = R.id.vrotate_cover;
            CircleImageView vrotateCover = rootView.findViewById(id);
            if (vrotateCover == null) {
                break missingId;
            }

            id = R.id.vseek_time;
            SeekBar vseekTime = rootView.findViewById(id);
            if (vseekTime == null) {
                break missingId;
            }

            id = R.id.vseek_time_nodrag;
            ProgressBar vseekTimeNodrag = rootView.findViewById(id);
            if (vseekTimeNodrag == null) {
                break missingId;
            }

            id = R.id.vseek_vol;
            SeekBar vseekVol = rootView.findViewById(id);
            if (vseekVol == null) {
                break missingId;
            }

            id = R.id.vshadow;
            ImageView vshadow = rootView.findViewById(id);
            if (vshadow == null) {
                break missingId;
            }

            // The trailing underscore is part of the resource id and must match the layout XML
            // exactly.
            id = R.id.vshadow_frontbg_;
            ImageView vshadowFrontbg = rootView.findViewById(id);
            if (vshadowFrontbg == null) {
                break missingId;
            }

            id = R.id.vsinger_name;
            TextView vsingerName = rootView.findViewById(id);
            if (vsingerName == null) {
                break missingId;
            }

            id = R.id.vsong_album;
            TextView vsongAlbum = rootView.findViewById(id);
            if (vsongAlbum == null) {
                break missingId;
            }

            id = R.id.vsong_cover_box;
            RelativeLayout vsongCoverBox = rootView.findViewById(id);
            if (vsongCoverBox == null) {
                break missingId;
            }

            id = R.id.vsong_info_bar;
            RelativeLayout vsongInfoBar = rootView.findViewById(id);
            if (vsongInfoBar == null) {
                break missingId;
            }

            id = R.id.vsong_list;
            ImageView vsongList = rootView.findViewById(id);
            if (vsongList == null) {
                break missingId;
            }

            id = R.id.vsong_mode;
            ImageView vsongMode = rootView.findViewById(id);
            if (vsongMode == null) {
                break missingId;
            }

            id = R.id.vsong_more;
            ImageView vsongMore = rootView.findViewById(id);
            if (vsongMore == null) {
                break missingId;
            }

            id = R.id.vsong_name;
            TextView vsongName = rootView.findViewById(id);
            if (vsongName == null) {
                break missingId;
            }

            id = R.id.vsong_next;
            ImageView vsongNext = rootView.findViewById(id);
            if (vsongNext == null) {
                break missingId;
            }

            id = R.id.vsong_play;
            ImageView vsongPlay = rootView.findViewById(id);
            if (vsongPlay == null) {
                break missingId;
            }

            id = R.id.vsong_playctrlbox;
            RelativeLayout vsongPlayctrlbox = rootView.findViewById(id);
            if (vsongPlayctrlbox == null) {
                break missingId;
            }

            id = R.id.vsong_prev;
            ImageView vsongPrev = rootView.findViewById(id);
            if (vsongPrev == null) {
                break missingId;
            }

            id = R.id.vsong_seekbg;
            ImageView vsongSeekbg = rootView.findViewById(id);
            if (vsongSeekbg == null) {
                break missingId;
            }

            id = R.id.vsong_timebox;
            RelativeLayout vsongTimebox = rootView.findViewById(id);
            if (vsongTimebox == null) {
                break missingId;
            }

            id = R.id.vsong_timetick;
            TextView vsongTimetick = rootView.findViewById(id);
            if (vsongTimetick == null) {
                break missingId;
            }

            id = R.id.vsong_timetotal;
            TextView vsongTimetotal = rootView.findViewById(id);
            if (vsongTimetotal == null) {
                break missingId;
            }

            id = R.id.vsongbox;
            LinearLayout vsongbox = rootView.findViewById(id);
            if (vsongbox == null) {
                break missingId;
            }

            id = R.id.vsource;
            ImageView vsource = rootView.findViewById(id);
            if (vsource == null) {
                break missingId;
            }

            id = R.id.vsource_title;
            TextView vsourceTitle = rootView.findViewById(id);
            if (vsourceTitle == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vvolbox;
            LinearLayout vvolbox = rootView.findViewById(id);
            if (vvolbox == null) {
                break missingId;
            }

            id = R.id.vvolume_bar;
            ImageView vvolumeBar = rootView.findViewById(id);
            if (vvolumeBar == null) {
                break missingId;
            }

            id = R.id.vvolumlayout;
            RelativeLayout vvolumlayout = rootView.findViewById(id);
            if (vvolumlayout == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null. The cast throws
            // ClassCastException if the bound root is not a RelativeLayout. A null rootView never
            // gets here, because the first findViewById call would already fail.
            return new FragPlayControlBinding((RelativeLayout) rootView, backlayout, bubbleBottom,
                    bubbleCenterContainer, bubbleTop, layoutTop, primeThumbDown, primeThumbUp, rlSource,
                    vBubbleVolcontainer, varoSource, vbtnBack, vbtnplaymode, vchannelBar, vcircleImg, vcollapse,
                    vcontentBg, vcover, vfavorite, vfooter, vheader, vihrImg, vimgBack, vimgMiddle, vmenubar,
                    vmorebar, vquality, vrotateCover, vseekTime, vseekTimeNodrag, vseekVol, vshadow, vshadowFrontbg,
                    vsingerName, vsongAlbum, vsongCoverBox, vsongInfoBar, vsongList, vsongMode, vsongMore, vsongName,
                    vsongNext, vsongPlay, vsongPlayctrlbox, vsongPrev, vsongSeekbg, vsongTimebox, vsongTimetick,
                    vsongTimetotal, vsongbox, vsource, vsourceTitle, vtitle, vvolbox, vvolumeBar, vvolumlayout);
        }
        // getResourceName turns the numeric id into its package:type/entry form, for example an id
        // named vtitle gives a name ending in id/vtitle.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that want to handle
        // that case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment. The layout root then gets no LayoutParams
     * generated from its XML attributes until it is added to a container.
     */
    public static FragPlayControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it. When
     * attachToParent is false, parent may be null or non-null and is only used for layout
     * parameters.
     */
    public static FragPlayControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is always passed here so that inflate returns the layout root itself rather than
        // the parent. bind needs that root, and attachment is done by hand below.
        View root = inflater.inflate(R.layout.frag_play_control, parent, false);
        if (attachToParent) {
            // Attachment happens before bind. If bind then throws for a missing view, the inflated
            // tree stays added to parent.
            parent.addView(root);
        }
        // Both inflate overloads end here, so they share the same missing-view and class checks as
        // a direct bind call.
        return bind(root);
    }

    /**
     * Narrows the interface's View return type to RelativeLayout, matching the cast made in bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

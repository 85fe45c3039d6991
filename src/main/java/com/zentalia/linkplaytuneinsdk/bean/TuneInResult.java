/*
 * Holds one parsed browse response (a header, either a single Item or an Items list, paging,
 * presentation and style metadata) and turns it into LPPlayMusicList sections through
 * getLPMusicLists. That method picks one of three shapes: a single Item, an Items list where some
 * entry has children (one section per entry), or a flat Items list (one section). Each section
 * header comes from convertMusicHeader, which also reads the shared Paging and Header fields, and
 * canShow drops some layouts; each row comes from convertMusicItem. Paging and Header must be set
 * before getLPMusicLists is called, because header conversion reads them.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import android.text.TextUtils;

import com.soltevex.tunein.TuneInManager;
import com.k.i.api.TuneInUrls;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

public class TuneInResult {

    private HeaderBean Header;
    /**
     * When Item is non-null, getLPMusicLists uses only Item and ignores Items entirely.
     */
    private TuneInItemBean Item;
    private List<TuneInItemBean> Items;


    /**
     * Its Title is compared case-insensitively with "Browse" in convertMusicHeader to decide
     * whether mixed view is turned off.
     */
    public static class HeaderBean {

        private String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
        }
    }

    public HeaderBean getHeader() {
        return Header;
    }

    public void setHeader(HeaderBean header) {
        Header = header;
    }

    public TuneInItemBean getItem() {
        return Item;
    }

    public void setItem(TuneInItemBean item) {
        Item = item;
    }

    public List<TuneInItemBean> getItems() {
        return Items;
    }

    public void setItems(List<TuneInItemBean> items) {
        Items = items;
    }

    /**
     * Returns false for the Carousel and HeaderlessCard layouts, compared case-insensitively; a
     * null layout returns true, because equalsIgnoreCase(null) is false. It runs after
     * convertMusicHeader, so it sees any layout that was replaced from the first child.
     */
    private boolean canShow(TuneInHeader tuneInHeader) {
        if ("Carousel".equalsIgnoreCase(tuneInHeader.getLayout())) {
            //卡罗素
            return false;
        }
        if ("HeaderlessCard".equalsIgnoreCase(tuneInHeader.getLayout())) {
            //headerless
            return false;
        }
        return true;
    }

    /**
     * Builds a section header from one item, with fields applied in order so that later steps can
     * override earlier ones: paging, layout, navigation, pivots, mixed view, then head type from
     * the container type and finally from the first child. initType only seeds the mixed-view
     * flag, and later rules may clear it.
     */
    private TuneInHeader convertMusicHeader(TuneInItemBean tuneInItemBean,boolean initType) {
        TuneInHeader tuneInHeader = new TuneInHeader();
        tuneInHeader.setMediaSource("newTuneIn");
        tuneInHeader.setMediaType("RADIO-NETWORK");
        tuneInHeader.setHeadId(tuneInItemBean.getGuideId());
        // Paging belongs to the whole response, so every section built from it gets the same
        // totals, next link and per-page count; the int total is stored as a String.
        if (this.Paging!=null){
            tuneInHeader.setTotalTracks(String.valueOf(this.Paging.getTotalItemCount()));
            tuneInHeader.setNext(this.Paging.getNext());
            tuneInHeader.setPerPage(this.Paging.getItemCount());
        }
        tuneInHeader.setHeadTitle(tuneInItemBean.getTitle());
        if (tuneInItemBean.getPresentation()!=null) {
            tuneInHeader.setLayout(tuneInItemBean.getPresentation().getLayout());
        }
        // A container navigation supplies the section's "more" title and URL and hides the footer
        // "more" control.
        if (tuneInItemBean.getContainerNavigation()!=null) {
            tuneInHeader.setContainerNavigationTitle(tuneInItemBean.getContainerNavigation().getTitle());
            tuneInHeader.setContainerNavigationUrl(tuneInItemBean.getContainerNavigation().getUrl());
            tuneInHeader.setHideFooterMore(true);
        }

        if (tuneInItemBean.getPivots()!=null) {
            if (tuneInItemBean.getPivots().getContents()!=null) {
                //查询list
                tuneInHeader.setPivotsContentsUrl(tuneInItemBean.getPivots().getContents().getUrl());
            }
            // Pivots.More overwrites the navigation URL and title set just above, but it does not
            // set hideFooterMore.
            if (tuneInItemBean.getPivots().getMore()!=null) {
                //container
                tuneInHeader.setContainerNavigationUrl(tuneInItemBean.getPivots().getMore().getUrl());
                tuneInHeader.setContainerNavigationTitle(tuneInItemBean.getPivots().getMore().getDisplayName());
            }
        }
        tuneInHeader.setMixedView(initType);
        if (this.Header!=null){
            if ("Browse".equalsIgnoreCase(this.Header.getTitle())&&"HeaderlessList".equalsIgnoreCase(tuneInHeader.getLayout())
            &&"Root".equalsIgnoreCase(tuneInItemBean.getContainerType())){
                tuneInHeader.setMixedView(false);
            }
        }

        // First choice of head type from the container type: Artists gives 3, Stations gives 4,
        // and anything else gives 6. Example: "Programs" gives shows=true, episodes=false, type 6.
        if ("Artists".equalsIgnoreCase(tuneInItemBean.getContainerType())){
            tuneInHeader.setHeadType(3);
        }else if ("Stations".equalsIgnoreCase(tuneInItemBean.getContainerType())){
            tuneInHeader.setHeadType(4);
        }else {
            tuneInHeader.setShows("Programs".equalsIgnoreCase(tuneInItemBean.getContainerType()));
            tuneInHeader.setEpisodes("Topics".equalsIgnoreCase(tuneInItemBean.getContainerType()));
            tuneInHeader.setHeadType(6);
        }

        // When the first child is non-null, the head type is always rewritten below, so the
        // container-type choice survives only for items with no children or a null first child.
        // The shows and episodes flags are not reset there. Example: container "Stations" sets 4,
        // and a first child of type "Artist" changes it to 3.
        if (tuneInItemBean.getChildren()!=null&&!tuneInItemBean.getChildren().isEmpty()){
            //find Header Layout
            if (tuneInItemBean.getChildren().get(0)!=null){
                if (tuneInItemBean.getChildren().get(0).getPresentation()!=null){
                    String layout = tuneInItemBean.getChildren().get(0).getPresentation().getLayout();
                    // Brick layout is true only when the item's own layout is Gallery and the
                    // first child's layout is BrickTile. It is computed before the layout may be
                    // replaced on the next lines, so it tests the item's original layout.
                    tuneInHeader.setBrickLayout("Gallery".equalsIgnoreCase(tuneInHeader.getLayout())&&"BrickTile".equalsIgnoreCase(layout));
                    // An OnDemandTile or Prompt layout on the first child replaces the header
                    // layout. A Prompt child also supplies the title when the item's title is null
                    // or empty, and it turns mixed view off even after the Browse rule above.
                    if ("OnDemandTile".equalsIgnoreCase(layout)||"Prompt".equalsIgnoreCase(layout)){
                        tuneInHeader.setLayout(layout);
                        if ("Prompt".equalsIgnoreCase(layout)){
                            if (TextUtils.isEmpty(tuneInHeader.getHeadTitle())){
                                tuneInHeader.setHeadTitle(tuneInItemBean.getChildren().get(0).getTitle());
                            }
                            tuneInHeader.setMixedView(false);
                        }
                    }
                }
                //find Header Type
                if ("Artist".equalsIgnoreCase(tuneInItemBean.getChildren().get(0).getType())){
                    tuneInHeader.setHeadType(3);
                }else if ("Station".equalsIgnoreCase(tuneInItemBean.getChildren().get(0).getType())){
                    tuneInHeader.setHeadType(4);
                }else {
                    tuneInHeader.setHeadType(6);
                }
            }
        }
        return tuneInHeader;
    }

    /**
     * Maps one item to a playable row: id, title, image, subtitle, description, actions and
     * default action name. It then resolves the track URL and lets properties override the image
     * and add a location.
     */
    private TuneInPlayItem convertMusicItem(TuneInItemBean tuneInItemBean) {
        TuneInPlayItem tuneInPlayItem = new TuneInPlayItem();
        tuneInPlayItem.setTrackId(tuneInItemBean.getGuideId());//guideId描述
        tuneInPlayItem.setTrackName(tuneInItemBean.getTitle());
        tuneInPlayItem.setTrackImage(tuneInItemBean.getImage());
        tuneInPlayItem.setSubTitle(tuneInItemBean.getSubtitle());
        // TextUtils.isEmpty covers both null and an empty title, so either falls back to the
        // subtitle.
        if (TextUtils.isEmpty(tuneInPlayItem.getTrackName())){
            tuneInPlayItem.setTrackName(tuneInItemBean.getSubtitle());
        }
        tuneInPlayItem.setDescription(tuneInItemBean.getDescription());
        tuneInPlayItem.setActions(tuneInItemBean.getActions());
        try {
            // The action name must be set before the stream branch below, which reads it back to
            // decide the custom-URL flag.
            tuneInPlayItem.setActionName(tuneInItemBean.getBehaviors().getDefault().getActionName());
        }catch (Exception e){
            // any part of the chain may be missing
        }
        // With no Play action, the track URL is never set.
        if (tuneInItemBean.getActions() != null) {
            if (tuneInItemBean.getActions().getPlay() != null) {
                TuneInItemBean.ActionsBean.PlayBean play = tuneInItemBean.getActions().getPlay();
                //可播放链接
                if (TextUtils.isEmpty(play.getStream())) {
                    String rootTuneInPath = String.format("https://api.radiotime.com/profiles/%s/media", play.getGuideId())+ "?";
                    rootTuneInPath += "" + TuneInUrls.buildQueryParams(false);
                    tuneInPlayItem.setTrackUrl(rootTuneInPath);
                } else {
                    tuneInPlayItem.setCustomUrl("Play".equalsIgnoreCase(tuneInPlayItem.getActionName()));
                    tuneInPlayItem.setTrackUrl(play.getStream());
                }
            }
        }
        try {
            // When this whole chain resolves, the brick image replaces the image set earlier, even
            // if getImageUrl returns null. When any link is missing, the exception leaves the
            // earlier image in place.
            tuneInPlayItem.setTrackImage(tuneInItemBean.getProperties().getBrickImage().getImageUrl());
        }catch (Exception e){
            // any part of the chain may be missing
        }
        try {
            tuneInPlayItem.setLocationName(tuneInItemBean.getProperties().getLocation().getDisplayName());
        }catch (Exception e){
            // any part of the chain may be missing
        }
        return tuneInPlayItem;
    }

    /**
     * Returns a new list each call and never returns null. The list is empty when Item and Items
     * are both null, or when canShow rejects every header. Each section gets its own account from
     * TuneInManager.getInstance().buildAccount().
     */
    public List<LPPlayMusicList> getLPMusicLists() {
        List<LPPlayMusicList> playMusicLists = new ArrayList<>();
        // Single-item shape: the header is built with mixed view false. The item's children become
        // the rows, or the item itself becomes the only row when it has none.
        if (this.Item != null) {
            TuneInHeader tuneInHeader = convertMusicHeader(this.Item,false);
            if (canShow(tuneInHeader)) {
                LPPlayMusicList playMusicList = new LPPlayMusicList();
                playMusicList.setAccount(TuneInManager.getInstance().buildAccount());
                playMusicList.setHeader(tuneInHeader);
                List<TuneInPlayItem> list = new ArrayList<>();
                if (this.Item.getChildren()!=null&&!this.Item.getChildren().isEmpty()) {
                    for (TuneInItemBean item : this.Item.getChildren()) {
                        TuneInPlayItem tuneInPlayItem = convertMusicItem(item);
                        list.add(tuneInPlayItem);
                    }
                } else {
                    TuneInPlayItem tuneInPlayItem = convertMusicItem(this.Item);
                    list.add(tuneInPlayItem);
                }
                playMusicList.setList(list);
                playMusicLists.add(playMusicList);
            }
        } else if (this.Items != null) {
            // One entry with a non-empty child list is enough to treat the whole list as
            // multi-level.
            boolean multiLevelInterface = false;
            for (TuneInItemBean itemBean : this.Items) {
                if (itemBean.getChildren() != null&&!itemBean.getChildren().isEmpty()) {
                    multiLevelInterface = true;
                    break;
                }
            }
            // Multi-level shape: one section per entry, with mixed view initially true. Entries
            // without children become one-row sections holding themselves. Example: three entries
            // where one has four children give up to three sections with 1, 4 and 1 rows.
            if (multiLevelInterface) {
                for (TuneInItemBean itemBean : this.Items) {
                    TuneInHeader tuneInHeader = convertMusicHeader(itemBean,true);
                    if (canShow(tuneInHeader)) {
                        LPPlayMusicList playMusicList = new LPPlayMusicList();
                        playMusicList.setAccount(TuneInManager.getInstance().buildAccount());
                        playMusicList.setHeader(tuneInHeader);
                        List<TuneInPlayItem> list = new ArrayList<>();
                        if (itemBean.getChildren() != null&&!itemBean.getChildren().isEmpty()) {
                            for (TuneInItemBean item : itemBean.getChildren()) {
                                TuneInPlayItem tuneInPlayItem = convertMusicItem(item);
                                list.add(tuneInPlayItem);
                            }
                        } else {
                            TuneInPlayItem tuneInPlayItem = convertMusicItem(itemBean);
                            list.add(tuneInPlayItem);
                        }
                        playMusicList.setList(list);
                        playMusicLists.add(playMusicList);
                    }
                }
            } else {
                // Flat shape: a single header taken from the first entry, or from a new empty
                // TuneInItemBean when the list is empty or its first entry is null. Example: five
                // leaf stations give one section with five rows.
                TuneInHeader tuneInHeader = convertMusicHeader(!this.Items.isEmpty()&&this.Items.get(0)!=null?this.Items.get(0):new TuneInItemBean(),false);
                if (canShow(tuneInHeader)) {
                    LPPlayMusicList playMusicList = new LPPlayMusicList();
                    playMusicList.setAccount(TuneInManager.getInstance().buildAccount());
                    playMusicList.setHeader(tuneInHeader);
                    List<TuneInPlayItem> tuneInPlayItems = new ArrayList<>();
                    // Every entry becomes a row here, including the first one that also supplied
                    // the header.
                    for (TuneInItemBean itemBean : this.Items) {
                        TuneInPlayItem tuneInPlayItem = convertMusicItem(itemBean);
                        tuneInPlayItems.add(tuneInPlayItem);
                    }
                    playMusicList.setList(tuneInPlayItems);
                    playMusicLists.add(playMusicList);
                }
            }
        }
        return playMusicLists;
    }

    public MetadataBean getMetadata() {
        return Metadata;
    }

    public void setMetadata(MetadataBean metadata) {
        Metadata = metadata;
    }

    public PagingBean getPaging() {
        return Paging;
    }

    public void setPaging(PagingBean paging) {
        Paging = paging;
    }

    public PresentationBean getPresentation() {
        return Presentation;
    }

    public void setPresentation(PresentationBean presentation) {
        Presentation = presentation;
    }

    /**
     * Of these three fields, Paging is the one read during conversion, by convertMusicHeader for
     * every header.
     */
    private PresentationBean Presentation;
    private MetadataBean Metadata;
    private PagingBean Paging;

    /**
     * Counts as sent in the response: ItemCount becomes the header's per-page value,
     * TotalItemCount its total tracks as text, and Next its next link. The ints stay 0 when
     * absent.
     */
    public static class PagingBean {

        private int ItemCount;
        private String Next;
        private int TotalItemCount;

        public int getItemCount() {
            return ItemCount;
        }

        public void setItemCount(int ItemCount) {
            this.ItemCount = ItemCount;
        }

        public String getNext() {
            return Next;
        }

        public void setNext(String Next) {
            this.Next = Next;
        }

        public int getTotalItemCount() {
            return TotalItemCount;
        }

        public void setTotalItemCount(int TotalItemCount) {
            this.TotalItemCount = TotalItemCount;
        }
    }


    /**
     * Style hints from the response, grouped under Styles. getLPMusicLists does not read them, so
     * only callers of getMetadata see them.
     */
    public static class MetadataBean {

        private StylesBean Styles;

        public StylesBean getStyles() {
            return Styles;
        }

        public void setStyles(StylesBean Styles) {
            this.Styles = Styles;
        }

        /**
         * Each member is an optional style entry that holds a single string attribute; a missing
         * entry stays null.
         */
        public static class StylesBean {

            private GalleryMiniItemBean GalleryMiniItem;
            private GalleryMiniItemContainerBean GalleryMiniItemContainer;
            private ExtendedLandscapeCarouselItemBean ExtendedLandscapeCarouselItem;
            private GalleryLeftAlignedItemTextBean GalleryLeftAlignedItemText;
            private GalleryCircleItemsBean GalleryCircleItems;
            private LeftAlignedTextContainerBean LeftAlignedTextContainer;
            private ExtendedLandscapeCarouselContainerBean ExtendedLandscapeCarouselContainer;

            public GalleryMiniItemBean getGalleryMiniItem() {
                return GalleryMiniItem;
            }

            public void setGalleryMiniItem(GalleryMiniItemBean GalleryMiniItem) {
                this.GalleryMiniItem = GalleryMiniItem;
            }

            public GalleryMiniItemContainerBean getGalleryMiniItemContainer() {
                return GalleryMiniItemContainer;
            }

            public void setGalleryMiniItemContainer(GalleryMiniItemContainerBean GalleryMiniItemContainer) {
                this.GalleryMiniItemContainer = GalleryMiniItemContainer;
            }

            public ExtendedLandscapeCarouselItemBean getExtendedLandscapeCarouselItem() {
                return ExtendedLandscapeCarouselItem;
            }

            public void setExtendedLandscapeCarouselItem(ExtendedLandscapeCarouselItemBean ExtendedLandscapeCarouselItem) {
                this.ExtendedLandscapeCarouselItem = ExtendedLandscapeCarouselItem;
            }

            public GalleryLeftAlignedItemTextBean getGalleryLeftAlignedItemText() {
                return GalleryLeftAlignedItemText;
            }

            public void setGalleryLeftAlignedItemText(GalleryLeftAlignedItemTextBean GalleryLeftAlignedItemText) {
                this.GalleryLeftAlignedItemText = GalleryLeftAlignedItemText;
            }

            public GalleryCircleItemsBean getGalleryCircleItems() {
                return GalleryCircleItems;
            }

            public void setGalleryCircleItems(GalleryCircleItemsBean GalleryCircleItems) {
                this.GalleryCircleItems = GalleryCircleItems;
            }

            public LeftAlignedTextContainerBean getLeftAlignedTextContainer() {
                return LeftAlignedTextContainer;
            }

            public void setLeftAlignedTextContainer(LeftAlignedTextContainerBean LeftAlignedTextContainer) {
                this.LeftAlignedTextContainer = LeftAlignedTextContainer;
            }

            public ExtendedLandscapeCarouselContainerBean getExtendedLandscapeCarouselContainer() {
                return ExtendedLandscapeCarouselContainer;
            }

            public void setExtendedLandscapeCarouselContainer(ExtendedLandscapeCarouselContainerBean ExtendedLandscapeCarouselContainer) {
                this.ExtendedLandscapeCarouselContainer = ExtendedLandscapeCarouselContainer;
            }

            /**
             * TileSize is kept as the raw string and is not validated here.
             */
            public static class GalleryMiniItemBean {

                private String TileSize;

                public String getTileSize() {
                    return TileSize;
                }

                public void setTileSize(String TileSize) {
                    this.TileSize = TileSize;
                }
            }

            /**
             * Same shape as GalleryMiniItemBean, but applied at container level.
             */
            public static class GalleryMiniItemContainerBean {

                private String TileSize;

                public String getTileSize() {
                    return TileSize;
                }

                public void setTileSize(String TileSize) {
                    this.TileSize = TileSize;
                }
            }

            /**
             * TitleMaxLineCount is stored as a String; callers must parse it themselves before
             * using it as a number.
             */
            public static class ExtendedLandscapeCarouselItemBean {

                private String TitleMaxLineCount;

                public String getTitleMaxLineCount() {
                    return TitleMaxLineCount;
                }

                public void setTitleMaxLineCount(String TitleMaxLineCount) {
                    this.TitleMaxLineCount = TitleMaxLineCount;
                }
            }

            /**
             * TileTitleAlignment is kept as the raw string from the response.
             */
            public static class GalleryLeftAlignedItemTextBean {

                private String TileTitleAlignment;

                public String getTileTitleAlignment() {
                    return TileTitleAlignment;
                }

                public void setTileTitleAlignment(String TileTitleAlignment) {
                    this.TileTitleAlignment = TileTitleAlignment;
                }
            }

            /**
             * TileShape is kept as the raw string from the response.
             */
            public static class GalleryCircleItemsBean {

                private String TileShape;

                public String getTileShape() {
                    return TileShape;
                }

                public void setTileShape(String TileShape) {
                    this.TileShape = TileShape;
                }
            }

            /**
             * Container-level counterpart of GalleryLeftAlignedItemTextBean, with the same single
             * string field.
             */
            public static class LeftAlignedTextContainerBean {

                private String TileTitleAlignment;

                public String getTileTitleAlignment() {
                    return TileTitleAlignment;
                }

                public void setTileTitleAlignment(String TileTitleAlignment) {
                    this.TileTitleAlignment = TileTitleAlignment;
                }
            }

            /**
             * Container-level counterpart of ExtendedLandscapeCarouselItemBean; its
             * TitleMaxLineCount is likewise an unparsed String.
             */
            public static class ExtendedLandscapeCarouselContainerBean {

                private String TitleMaxLineCount;

                public String getTitleMaxLineCount() {
                    return TitleMaxLineCount;
                }

                public void setTitleMaxLineCount(String TitleMaxLineCount) {
                    this.TitleMaxLineCount = TitleMaxLineCount;
                }
            }
        }
    }
}

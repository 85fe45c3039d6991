/*
 * Converts a parsed metadata response into a two-level play list for the browse layout. The
 * response holds ordered rows, each listing category ids, plus one shared pool of category
 * records. Callers hand in the response through setMetadata and then call getLPPlayMusicList. That
 * method sorts the rows by position and turns each row into an item. It then attaches to each item
 * a nested list built by looking up the row's category ids in the shared pool. Image paths on both
 * levels go through getImageUrl, and the sort reorders the stored rows list in place, so
 * getMetadata afterwards returns the rows in position order.
 */
package com.zentalia.lpmscalmradio.bean;

import android.text.TextUtils;

import com.elmetec.manager.ElmeTecService;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the ElmeTec browse metadata (rows plus a shared pool of categories) into the play-list
 * model used by the browse layout.
 */
public class ElmeTecMetaData {

    /**
     * Parsed response held between setMetadata and getLPPlayMusicList; while it is null,
     * getLPPlayMusicList yields an empty item list.
     */
    private MetadataBean metadata;

    /**
     * Prefixes a relative art path with the fixed image host. A null or empty path becomes an
     * empty string rather than a bare host URL, so items without art get "" as their image.
     */
    private String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) return "";

        String url = "https://arts.elmetec.com" + path;
        return url;
    }

    /**
     * Builds the browse list: a header titled with the caller's title, the account from the
     * service singleton, then one item per usable row. Rows that are null or list no category ids
     * are dropped, so the result can be shorter than rows. For a row with categories [3, 7] and a
     * pool holding ids 7 and 3, the nested list comes out in the row's order: category 3, then
     * category 7.
     */
    public LPPlayMusicList getLPPlayMusicList(String title) {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        ElmeTecHeader header = new ElmeTecHeader();
        header.setMediaSource("ElmeTec");
        header.setMediaType("ElmeTec");
        header.setLayoutType("Browse");
        header.setHeadTitle(title);
        lpPlayMusicList.setHeader(header);
        lpPlayMusicList.setAccount(ElmeTecService.getInstance().buildAccount());

        List<LPPlayItem> items = new ArrayList<>();
        // Null metadata, a missing rows list or an empty one all return the header and account
        // with an empty item list, never a null list.
        if (metadata == null || metadata.rows == null || metadata.rows.isEmpty()) {
            //数据为空
            lpPlayMusicList.setList(items);
            return lpPlayMusicList;
        }

        //对rows进行排序
        Collections.sort(metadata.rows);

        // Rows are visited after the sort, so items follow ascending position; that sort has
        // already reordered metadata.rows itself.
        for (MetadataBean.RowsBean row : metadata.rows) {
            if (row == null) continue;
            // A row with no category ids would have nothing to nest, so it is skipped entirely
            // rather than shown as an empty entry.
            if (row.getCategories() == null || row.getCategories().isEmpty())
                continue;

            ElmeTecPlayItem playItem = new ElmeTecPlayItem();
            // The row's own id becomes the track id; the nested category items built below get no
            // track id.
            playItem.setTrackId(String.valueOf(row.getId()));
            playItem.setTrackName(row.getTitle());
            playItem.setTrackImage(getImageUrl(row.getBackground_art_url()));

            // When the shared pool is missing or empty, the row item is still added but carries no
            // nested categories list.
            if (metadata.getCategories() != null && !metadata.getCategories().isEmpty()) {
                LPPlayMusicList categoriesList = new LPPlayMusicList();
                ElmeTecHeader header2 = new ElmeTecHeader();
                header2.setMediaSource("ElmeTec");
                header2.setMediaType("ElmeTec");
                header2.setLayoutType("Browse");
                header2.setHeadTitle(row.getTitle());
                categoriesList.setHeader(header2);

                List<LPPlayItem> playItems = new ArrayList<>();
                // Nested order follows the row's id list, not the pool's order. Each id is matched
                // against every pool entry, so a pool holding the same id twice yields two items,
                // an id repeated in the row repeats too, and an id with no match adds nothing.
                for (Integer categoryId : row.getCategories()) {
                    if (categoryId == null) continue;
                    for (MetadataBean.CategoriesBean category : metadata.getCategories()) {
                        if (category == null) continue;
                        // The Integer id from the row is unboxed for the comparison with the int
                        // pool id; null ids were already skipped above.
                        if (categoryId == category.getId()) {
                            ElmeTecPlayItem playItem2 = new ElmeTecPlayItem();
                            playItem2.setTrackName(category.getTitle());
                            playItem2.setTrackImage(getImageUrl(category.getBackground_art_url()));
                            // setChannels stores the list it is given, so the item and the pool
                            // entry share the same channel list object.
                            playItem2.setChannels(category.getChannels());
                            // Marks the nested entry so consumers can tell category items apart
                            // from row items.
                            playItem2.setCategoryItem(true);
                            playItems.add(playItem2);
                        }
                    }
                }

                categoriesList.setList(playItems);
                playItem.setCategories(categoriesList);
            }

            items.add(playItem);
        }

        lpPlayMusicList.setList(items);

        return lpPlayMusicList;
    }

    public MetadataBean getMetadata() {
        return metadata;
    }

    public void setMetadata(MetadataBean metadata) {
        this.metadata = metadata;
    }

    /**
     * Mirrors the response by field name: rows refer to categories only by integer id, and
     * categories hold the art, title and channel data.
     */
    public static class MetadataBean {
        private List<CategoriesBean> categories;
        private List<RowsBean> rows;

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setCategories(List<CategoriesBean> categories) {
            this.categories = categories;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One record from the shared category pool; getLPPlayMusicList reads only its id, title,
         * background_art_url and channels.
         */
        public static class CategoriesBean {
            private String background_art_url;
            private Object hd_landscape_art_url;
            private Object hd_portrait_art_url;
            private String hd_square_art_url;
            /**
             * Matched against the ids listed in RowsBean.categories.
             */
            private int id;
            private boolean is_atmospheric;
            private Object landscape_art_url;
            private Object portrait_art_url;
            private String square_art_url;
            private String tiny_square_art_url;
            private String title;
            private Object video_id;
            private List<Integer> channels;
            private List<Integer> similar_categories;

            public String getBackground_art_url() {
                return background_art_url;
            }

            public List<Integer> getChannels() {
                return channels;
            }

            public Object getHd_landscape_art_url() {
                return hd_landscape_art_url;
            }

            public Object getHd_portrait_art_url() {
                return hd_portrait_art_url;
            }

            public String getHd_square_art_url() {
                return hd_square_art_url;
            }

            public int getId() {
                return id;
            }

            public Object getLandscape_art_url() {
                return landscape_art_url;
            }

            public Object getPortrait_art_url() {
                return portrait_art_url;
            }

            public List<Integer> getSimilar_categories() {
                return similar_categories;
            }

            public String getSquare_art_url() {
                return square_art_url;
            }

            public String getTiny_square_art_url() {
                return tiny_square_art_url;
            }

            public String getTitle() {
                return title;
            }

            public Object getVideo_id() {
                return video_id;
            }

            public boolean isIs_atmospheric() {
                return is_atmospheric;
            }

            public void setBackground_art_url(String background_art_url) {
                this.background_art_url = background_art_url;
            }

            public void setChannels(List<Integer> channels) {
                this.channels = channels;
            }

            public void setHd_landscape_art_url(Object hd_landscape_art_url) {
                this.hd_landscape_art_url = hd_landscape_art_url;
            }

            public void setHd_portrait_art_url(Object hd_portrait_art_url) {
                this.hd_portrait_art_url = hd_portrait_art_url;
            }

            public void setHd_square_art_url(String hd_square_art_url) {
                this.hd_square_art_url = hd_square_art_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_atmospheric(boolean is_atmospheric) {
                this.is_atmospheric = is_atmospheric;
            }

            public void setLandscape_art_url(Object landscape_art_url) {
                this.landscape_art_url = landscape_art_url;
            }

            public void setPortrait_art_url(Object portrait_art_url) {
                this.portrait_art_url = portrait_art_url;
            }

            public void setSimilar_categories(List<Integer> similar_categories) {
                this.similar_categories = similar_categories;
            }

            public void setSquare_art_url(String square_art_url) {
                this.square_art_url = square_art_url;
            }

            public void setTiny_square_art_url(String tiny_square_art_url) {
                this.tiny_square_art_url = tiny_square_art_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideo_id(Object video_id) {
                this.video_id = video_id;
            }
        }

        /**
         * One row; its categories list holds ids into MetadataBean.categories, and position
         * decides where it lands after sorting.
         */
        public static class RowsBean implements Comparable<RowsBean> {
            private String app_art_url;
            private String art_url;
            private String background_art_url;
            private String roku_art_url;
            private String sonos_art_url;
            private int category;
            private ColorsBean colors;
            private int id;
            private String kind;
            private int position;
            private String title;
            private Object video_id;
            private String web_art_url;
            /**
             * Ids looked up in the shared category pool; an empty or null list makes
             * getLPPlayMusicList drop the row.
             */
            private List<Integer> categories;

            public String getApp_art_url() {
                return app_art_url;
            }

            public String getArt_url() {
                return art_url;
            }

            public String getBackground_art_url() {
                return background_art_url;
            }

            public List<Integer> getCategories() {
                return categories;
            }

            public int getCategory() {
                return category;
            }

            public ColorsBean getColors() {
                return colors;
            }

            public int getId() {
                return id;
            }

            public String getKind() {
                return kind;
            }

            public int getPosition() {
                return position;
            }

            public String getRoku_art_url() {
                return roku_art_url;
            }

            public String getSonos_art_url() {
                return sonos_art_url;
            }

            public String getTitle() {
                return title;
            }

            public Object getVideo_id() {
                return video_id;
            }

            public String getWeb_art_url() {
                return web_art_url;
            }

            public void setApp_art_url(String app_art_url) {
                this.app_art_url = app_art_url;
            }

            public void setArt_url(String art_url) {
                this.art_url = art_url;
            }

            public void setBackground_art_url(String background_art_url) {
                this.background_art_url = background_art_url;
            }

            public void setCategories(List<Integer> categories) {
                this.categories = categories;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public void setColors(ColorsBean colors) {
                this.colors = colors;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setRoku_art_url(String roku_art_url) {
                this.roku_art_url = roku_art_url;
            }

            public void setSonos_art_url(String sonos_art_url) {
                this.sonos_art_url = sonos_art_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideo_id(Object video_id) {
                this.video_id = video_id;
            }

            public void setWeb_art_url(String web_art_url) {
                this.web_art_url = web_art_url;
            }

            /**
             * Orders by position, smallest first, by subtraction: positions 2 and 5 give -3, so
             * the row at 2 sorts first. Equal positions give 0, and Collections.sort is stable, so
             * such rows keep their response order.
             */
            @Override
            public int compareTo(RowsBean next) {
                //按position从小到大排序
                return this.position - next.position;
            }

            /**
             * Gradient start and end colors for the row, kept as the response's strings;
             * getLPPlayMusicList does not read them.
             */
            public static class ColorsBean {
                private String gradient_end;
                private String gradient_start;

                public String getGradient_end() {
                    return gradient_end;
                }

                public String getGradient_start() {
                    return gradient_start;
                }

                public void setGradient_end(String gradient_end) {
                    this.gradient_end = gradient_end;
                }

                public void setGradient_start(String gradient_start) {
                    this.gradient_start = gradient_start;
                }
            }
        }
    }
}

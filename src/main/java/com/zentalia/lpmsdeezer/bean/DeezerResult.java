/*
 * Models any node of a JSON response as one recursive type: most nested objects are DeezerResult
 * again, so a single class covers every depth, and a few leaves use BehaviourDTO, WwwDTO and
 * ImagesDTO. Three methods turn a parsed tree into the kit's list model. getAddToPlaylistData
 * builds a playlist form from `fields`. getLPPlayMusicList builds a header plus item list from
 * `content` and `actions`, calling getDeezerPlayItem once per entry, and getDeezerPlayItem calls
 * itself for an entry's artist and album. Fields typed as Object are turned back into JSON with
 * GsonUtils.toJson2 and parsed again into typed maps or lists before use.
 */
package com.zentalia.lpmsdeezer.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garlemex.DeezerRepository;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeezerResult {
    private DeezerResult account;
    private DeezerResult actions;
    private DeezerResult album;
    private DeezerResult any;
    private DeezerResult artist;
    private DeezerResult authentication;
    private BehaviourDTO behaviour;
    private List<DeezerResult> buttons;
    private String caption;
    private DeezerResult collection;
    /**
     * Tag strings the methods below search by exact match, such as "content:mixes" on a list node
     * and "charts:tracks" on a playlist entry.
     */
    private List<String> contains;
    private DeezerResult content;
    private DeezerResult context;
    private String created;
    private DeezerResult creator;
    private DeezerResult delete;
    private String description;
    private long duration;
    private List<DeezerResult> entries;
    private DeezerResult filter;
    private long followers;
    /**
     * Segment list of an entry's id: getDeezerPlayItem reads index 1 as the kind and index 2 as
     * the item id, and ignores the rest.
     */
    private List<String> id;
    private DeezerResult insert;
    private String key;
    private List<List<String>> languages;
    private int limit;
    private DeezerResult logout;
    private DeezerResult message;
    private DeezerResult mix;
    private String name;
    private String next;
    private int offset;
    /**
     * Kept as Object because its shape varies: getAddToPlaylistData parses it as a map from option
     * key to node, and the filter branch of getLPPlayMusicList parses it as a list of nodes.
     */
    private Object options;
    private DeezerResult pagination;
    private DeezerResult playlist;
    private DeezerResult podcast;
    /**
     * Only the part before the first "T" is kept, as the release date of the built item.
     */
    private String released;
    private DeezerResult remove;
    /**
     * Substring of the filter `url` that getLPPlayMusicList replaces with an option's composed id.
     */
    private String replace;
    private DeezerResult search;
    /**
     * On a collection node it feeds the header's total track count, and on an entry it is copied
     * to the item's size.
     */
    private int size;
    private DeezerResult statistics;
    private Object status;
    private List<DeezerResult> streams;
    private DeezerResult synchronize;
    private String title;
    private DeezerResult track;
    private String type;
    private String updated;
    private String url;
    private DeezerResult user;
    private Object validate;
    private String value;
    /**
     * Option map of a filter node, keyed by the option key that becomes the second half of an
     * option id.
     */
    private Map<String, DeezerResult> values;
    private WwwDTO www;
    private List<ImagesDTO> images;
    private boolean multiple;
    private boolean required;
    private boolean selectable;

    /**
     * Form fields of a playlist form; getAddToPlaylistData uses only those whose type is "text" or
     * "select".
     */
    private List<DeezerResult> fields;

    public List<DeezerResult> getFields() {
        return fields;
    }

    public void setFields(List<DeezerResult> fields) {
        this.fields = fields;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public List<ImagesDTO> getImages() {
        return images;
    }

    public void setImages(List<ImagesDTO> images) {
        this.images = images;
    }

    public DeezerResult getAccount() {
        return account;
    }

    public void setAccount(DeezerResult account) {
        this.account = account;
    }

    public DeezerResult getActions() {
        return actions;
    }

    public void setActions(DeezerResult actions) {
        this.actions = actions;
    }

    public DeezerResult getAlbum() {
        return album;
    }

    public void setAlbum(DeezerResult album) {
        this.album = album;
    }

    public DeezerResult getAny() {
        return any;
    }

    public void setAny(DeezerResult any) {
        this.any = any;
    }

    public DeezerResult getArtist() {
        return artist;
    }

    public void setArtist(DeezerResult artist) {
        this.artist = artist;
    }

    public DeezerResult getAuthentication() {
        return authentication;
    }

    public void setAuthentication(DeezerResult authentication) {
        this.authentication = authentication;
    }

    public BehaviourDTO getBehaviour() {
        return behaviour;
    }

    public void setBehaviour(BehaviourDTO behaviour) {
        this.behaviour = behaviour;
    }

    public List<DeezerResult> getButtons() {
        return buttons;
    }

    public void setButtons(List<DeezerResult> buttons) {
        this.buttons = buttons;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public DeezerResult getCollection() {
        return collection;
    }

    public void setCollection(DeezerResult collection) {
        this.collection = collection;
    }

    public List<String> getContains() {
        return contains;
    }

    public void setContains(List<String> contains) {
        this.contains = contains;
    }

    public DeezerResult getContent() {
        return content;
    }

    public void setContent(DeezerResult content) {
        this.content = content;
    }

    public DeezerResult getContext() {
        return context;
    }

    public void setContext(DeezerResult context) {
        this.context = context;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public DeezerResult getCreator() {
        return creator;
    }

    public void setCreator(DeezerResult creator) {
        this.creator = creator;
    }

    public DeezerResult getDelete() {
        return delete;
    }

    public void setDelete(DeezerResult delete) {
        this.delete = delete;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<DeezerResult> getEntries() {
        return entries;
    }

    public void setEntries(List<DeezerResult> entries) {
        this.entries = entries;
    }

    public DeezerResult getFilter() {
        return filter;
    }

    public void setFilter(DeezerResult filter) {
        this.filter = filter;
    }

    public long getFollowers() {
        return followers;
    }

    public void setFollowers(long followers) {
        this.followers = followers;
    }

    public List<String> getId() {
        return id;
    }

    public void setId(List<String> id) {
        this.id = id;
    }

    public DeezerResult getInsert() {
        return insert;
    }

    public void setInsert(DeezerResult insert) {
        this.insert = insert;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<List<String>> getLanguages() {
        return languages;
    }

    public void setLanguages(List<List<String>> languages) {
        this.languages = languages;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public DeezerResult getLogout() {
        return logout;
    }

    public void setLogout(DeezerResult logout) {
        this.logout = logout;
    }

    public DeezerResult getMessage() {
        return message;
    }

    public void setMessage(DeezerResult message) {
        this.message = message;
    }

    public DeezerResult getMix() {
        return mix;
    }

    public void setMix(DeezerResult mix) {
        this.mix = mix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Object getOptions() {
        return options;
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    public DeezerResult getPagination() {
        return pagination;
    }

    public void setPagination(DeezerResult pagination) {
        this.pagination = pagination;
    }

    public DeezerResult getPlaylist() {
        return playlist;
    }

    public void setPlaylist(DeezerResult playlist) {
        this.playlist = playlist;
    }

    public DeezerResult getPodcast() {
        return podcast;
    }

    public void setPodcast(DeezerResult podcast) {
        this.podcast = podcast;
    }

    public String getReleased() {
        return released;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public DeezerResult getRemove() {
        return remove;
    }

    public void setRemove(DeezerResult remove) {
        this.remove = remove;
    }

    public String getReplace() {
        return replace;
    }

    public void setReplace(String replace) {
        this.replace = replace;
    }

    public DeezerResult getSearch() {
        return search;
    }

    public void setSearch(DeezerResult search) {
        this.search = search;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public DeezerResult getStatistics() {
        return statistics;
    }

    public void setStatistics(DeezerResult statistics) {
        this.statistics = statistics;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public List<DeezerResult> getStreams() {
        return streams;
    }

    public void setStreams(List<DeezerResult> streams) {
        this.streams = streams;
    }

    public DeezerResult getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(DeezerResult synchronize) {
        this.synchronize = synchronize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DeezerResult getTrack() {
        return track;
    }

    public void setTrack(DeezerResult track) {
        this.track = track;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DeezerResult getUser() {
        return user;
    }

    public void setUser(DeezerResult user) {
        this.user = user;
    }

    public Object getValidate() {
        return validate;
    }

    public void setValidate(Object validate) {
        this.validate = validate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Map<String, DeezerResult> getValues() {
        return values;
    }

    public void setValues(Map<String, DeezerResult> values) {
        this.values = values;
    }

    public WwwDTO getWww() {
        return www;
    }

    public void setWww(WwwDTO www) {
        this.www = www;
    }

    /**
     * Returns null when there are no fields. Each "text" field adds its own create-playlist item
     * whose path is `url` plus "?name=" with an empty value, where name is the field's name. Each
     * option of the "select" field adds an item with both parameters; for example, a text field
     * named "t", a select named "f" and option key "7" give url + "?t=&f=7". When several fields
     * share a type, the last one's name and options win.
     */
    public LPPlayMusicList getAddToPlaylistData(String mediaInfo) {
        if (fields == null || fields.isEmpty()) {
            return null;
        }
        Object selectOptions = null;
        LPPlayMusicList list = new LPPlayMusicList();
        LPDeezerHeader header = new LPDeezerHeader();
        header.setHeadTitle(title);
        header.setSearchUrl(mediaInfo);
        header.setAddToPlaylist(true);
        List<LPPlayItem> items = new ArrayList<>();
        // Both keys start as empty strings, so a form without a text or select field still builds
        // paths, just with an empty parameter name.
        String textKey = "";
        String selectKey = "";
        for (DeezerResult result : fields) {
            if (result != null) {
                if ("text".equals(result.type)) {
                    textKey = result.name;
                    LPDeezerPlayItem deezerPlayItem = new LPDeezerPlayItem();
                    deezerPlayItem.setTrackName(result.title);
                    deezerPlayItem.setPath(url + "?" + textKey + "=");
                    deezerPlayItem.setCreatePlaylist(true);
                    items.add(deezerPlayItem);
                } else if ("select".equals(result.type)) {
                    selectKey = result.name;
                    selectOptions = result.options;
                }
            }
        }
        // Option items are built only after the loop, so they use the final textKey even when the
        // text field comes after the select field in `fields`. The options are turned back into
        // JSON and parsed as a map, because they arrive typed as Object.
        String optionStr = GsonUtils.toJson2(selectOptions);
        if (!TextUtils.isEmpty(optionStr)) {
            Map<String, DeezerResult> result = GsonUtils.fromModelJson(optionStr, new TypeToken<Map<String, DeezerResult>>() {
            });
            if (result != null && !result.isEmpty()) {
                for (Map.Entry<String, DeezerResult> entry : result.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    LPDeezerPlayItem deezerPlayItem = new LPDeezerPlayItem();
                    // The text parameter stays empty, and the select parameter carries this
                    // option's key.
                    deezerPlayItem.setPath(url + "?" + textKey + "=&" + selectKey + "=" + entry.getKey());
                    if (entry.getValue() != null) {
                        deezerPlayItem.setTrackName(entry.getValue().title);
                        // The first image, when present and not null, becomes the option's
                        // thumbnail.
                        if(entry.getValue().images != null && !entry.getValue().images.isEmpty()) {
                            ImagesDTO imagesDTO = entry.getValue().images.get(0);
                            if (imagesDTO != null) {
                                deezerPlayItem.setTrackImage(imagesDTO.getUrl());
                            }
                        }
                    }
                    items.add(deezerPlayItem);
                }
            }
        }
        // The header carries this node's title and mediaInfo as its search URL, and is flagged as
        // an add-to-playlist list.
        list.setList(items);
        list.setHeader(header);
        return list;
    }

    /**
     * Builds one page from this node. The header describes the parent item that was opened (its
     * id, name, path and type) and keeps a link back to it. Items come from `content.entries` in
     * order, followed by an optional logout item. The parent item passed in is changed as well: it
     * receives the synchronize action when this node has one.
     */
    public LPPlayMusicList getLPPlayMusicList(LPDeezerPlayItem deezerPlayItem, String mediaInfo) {
        LPPlayMusicList list = new LPPlayMusicList();
        LPDeezerHeader deezerHeader = new LPDeezerHeader();
        deezerHeader.setMediaSource("Deezer2");
        deezerHeader.setMediaType("SONGLIST-NETWORK");
        deezerHeader.setHeadId(deezerPlayItem.getTrackId());
        deezerHeader.setHeadTitle(deezerPlayItem.getTrackName());
        deezerHeader.setSearchUrl(deezerPlayItem.getPath());
        deezerHeader.setHeadType(deezerPlayItem.getItemType());
        deezerHeader.setFatherItem(deezerPlayItem);
        // Each level of the actions.content.actions.synchronize chain is checked, because any of
        // them may be absent.
        if (actions != null && actions.content != null && actions.content.actions != null && actions.content.actions.synchronize != null) {
            LPDeezerPlayItem item = new LPDeezerPlayItem();
            item.setTrackName(actions.content.actions.synchronize.title);
            item.setPath(actions.content.actions.synchronize.url);
            deezerPlayItem.setSynchronize(item);
        }
        // The header is marked as a mix as soon as one tag equals "content:mixes"; other tags are
        // ignored.
        if (contains != null && !contains.isEmpty()) {
            for (String tem : contains) {
                if ("content:mixes".equals(tem)) {
                    deezerHeader.setMix(true);
                    break;
                }
            }
        }
        // The account comes from the DeezerRepository singleton, not from this node.
        list.setAccount(DeezerRepository.instance.buildAccount());
        List<LPPlayItem> items = new ArrayList<>();
        if (content != null) {
            if (content.collection != null) {
                deezerHeader.setTotalTracks(String.valueOf(content.collection.size));
            }
            // Filter options come as an untyped value, so they are re-serialized and parsed as a
            // list, and only the first element is used. Each entry of its `values` becomes an
            // option item whose id is the element's key, a colon and the entry key. For example,
            // key "sort" and entry key "new" give "sort:new".
            if (content.filter != null && content.filter.options != null) {
                String filterStr = GsonUtils.toJson2(content.filter.options);
                if (!TextUtils.isEmpty(filterStr)) {
                    List<DeezerResult> deezerResults = GsonUtils.fromModelJson(filterStr, new TypeToken<List<DeezerResult>>() {
                    });
                    if (deezerResults != null && !deezerResults.isEmpty() && deezerResults.get(0) != null) {
                        String url = content.filter.url;
                        String replace = content.filter.replace;
                        DeezerResult result = deezerResults.get(0);
                        Map<String, DeezerResult> map = result.values;
                        if (map != null && !map.isEmpty()) {
                            List<LPDeezerPlayItem> options = new ArrayList<>();
                            for (Map.Entry<String, DeezerResult> entry : result.values.entrySet()) {
                                if (entry == null) {
                                    continue;
                                }
                                LPDeezerPlayItem item1 = new LPDeezerPlayItem();
                                item1.setTrackId(result.getKey() + ":" + entry.getKey());
                                // The option path is set only when both the URL and the
                                // placeholder are non-empty; every occurrence of the placeholder
                                // is replaced. For example, url ".../x?s=R" with replace "R" gives
                                // ".../x?s=sort:new".
                                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(replace)) {
                                    item1.setPath(url.replace(replace, item1.getTrackId()));
                                }
                                if (entry.getValue() != null) {
                                    item1.setTrackName(entry.getValue().title);
                                }
                                options.add(item1);
                            }
                            deezerHeader.setOptions(options);
                        }
                    }
                }
            }
            // The next-page link is passed through as-is; it is null when the node has none.
            if (content.pagination != null) {
                deezerHeader.setNext(content.pagination.next);
            }
            if (content.collection != null) {
                deezerHeader.setTotalTracks(String.valueOf(content.collection.size));
            }
            if (content.entries != null && !content.entries.isEmpty()) {
                // The index i is passed on even when earlier entries were null and skipped, so a
                // skipped entry leaves a gap in the positions, which are i + 1.
                for (int i = 0; i < content.entries.size(); i++) {
                    DeezerResult item = content.entries.get(i);
                    if (item == null) {
                        continue;
                    }
                    LPPlayItem deezerPlayItem1 = getDeezerPlayItem(i, mediaInfo, item);
                    // Every item under a parent whose id is "charts" gets type 0, which overrides
                    // whatever kind its id segments gave.
                    if ("charts".equals(deezerPlayItem.getTrackId())) {
                        deezerPlayItem1.setItemType(0);
                    }
                    items.add(deezerPlayItem1);
                }
            }
        }
        // The logout item is added after all entries, with position 0 and the logout flag, so it
        // can be told apart from normal items.
        if (actions != null && actions.authentication != null && actions.authentication.actions != null && actions.authentication.actions.logout != null) {
            LPDeezerPlayItem item = new LPDeezerPlayItem();
            item.setTrackName(actions.authentication.actions.logout.title);
            item.setPosition(0);
            item.setLogoutItem(true);
            item.setPath(actions.authentication.actions.logout.url);
            item.setContains(actions.authentication.actions.logout.contains);
            items.add(item);
        }
        list.setHeader(deezerHeader);
        list.setList(items);
        return list;
    }

    /**
     * Converts one entry node, which is `content` here and not the field of the same name. The
     * kind in id segment 1 picks the item type: track 5, album 2, artist 3, playlist 1 (or 0 when
     * tagged "charts:tracks"), podcast 6, episode 8, mix 4. A "genre" only sets the genre flag,
     * and other kinds leave the type unset. Segment 2 becomes the track id, so for example
     * ["x","album","42"] gives type 2 with id "42".
     */
    public LPDeezerPlayItem getDeezerPlayItem(int itemPosition, String mediaInfo, DeezerResult content) {
        LPDeezerPlayItem deezerPlayItem = new LPDeezerPlayItem();
        // a missing or malformed id list only ends the type and id parsing
        try {
            for (int i = 0; i < content.id.size(); i++) {
                String temId = content.id.get(i);
                if (i == 1) {
                    if ("track".equals(temId)) {//歌曲
                        deezerPlayItem.setItemType(5);
                    } else if ("album".equals(temId)) {//专辑
                        deezerPlayItem.setItemType(2);
                    } else if ("artist".equals(temId)) {//音乐家
                        deezerPlayItem.setItemType(3);
                    } else if ("playlist".equals(temId)) {//播放列表
                        deezerPlayItem.setItemType(1);
                        if(content.contains != null && !content.contains.isEmpty()) {
                            for (String tem : content.contains) {
                                if ("charts:tracks".equals(tem)) {
                                    deezerPlayItem.setItemType(0);
                                    break;
                                }
                            }
                        }
                    } else if ("podcast".equals(temId)) {//播客
                        deezerPlayItem.setItemType(6);
                    } else if ("episode".equals(temId)) {//电台节目
                        deezerPlayItem.setItemType(8);
                    } else if ("mix".equals(temId)) {//混合
                        deezerPlayItem.setItemType(4);
                    } else if ("genre".equals(temId)) {//流派
                        deezerPlayItem.setGenre(true);
                    }
                } else if (i == 2) {
                    deezerPlayItem.setTrackId(temId);
                }
            }
        } catch (Exception e) {
        }
        // Remove takes priority over insert, and status is set to true only in the remove case.
        // When the collection actions exist but hold neither, an empty item is still attached.
        if (content.actions != null && content.actions.collection != null && content.actions.collection.actions != null) {
            LPDeezerPlayItem item2 = new LPDeezerPlayItem();
            if (content.actions.collection.actions.remove != null) {
                item2.setStatus(true);
                item2.setTrackName(content.actions.collection.actions.remove.title);
                item2.setPath(content.actions.collection.actions.remove.url);
            } else if (content.actions.collection.actions.insert != null) {
                item2.setTrackName(content.actions.collection.actions.insert.title);
                item2.setPath(content.actions.collection.actions.insert.url);
            }
            deezerPlayItem.setCollection(item2);
        }
        // Each of the three playlist actions is checked on its own, so an item can carry any
        // combination of remove, delete and insert.
        if (content.actions != null && content.actions.playlist != null && content.actions.playlist.actions != null) {
            if (content.actions.playlist.actions.remove != null) {
                LPDeezerPlayItem item = new LPDeezerPlayItem();
                item.setTrackName(content.actions.playlist.actions.remove.title);
                item.setPath(content.actions.playlist.actions.remove.url);
                deezerPlayItem.setPlaylistRemove(item);
            }
            if (content.actions.playlist.actions.delete != null) {
                LPDeezerPlayItem item = new LPDeezerPlayItem();
                item.setTrackName(content.actions.playlist.actions.delete.title);
                item.setPath(content.actions.playlist.actions.delete.url);
                deezerPlayItem.setPlaylistDelete(item);
            }
            if (content.actions.playlist.actions.insert != null) {
                LPDeezerPlayItem item = new LPDeezerPlayItem();
                item.setTrackName(content.actions.playlist.actions.insert.title);
                item.setPath(content.actions.playlist.actions.insert.url);
                item.setPlaylistInsert(item);
                deezerPlayItem.setPlaylistInsert(item);
            }
        }
        if (content.images != null && !content.images.isEmpty()) {
            // Most kinds take the second-to-last image, while tracks (5) and mixes (4) take the
            // first. This check relies on the type already set from the id segments above. With 4
            // images the index is 2, and with 1 image it is -1, which is then clamped to 0.
            int position = content.images.size() - 2;
            if (deezerPlayItem.getItemType() == 5 || deezerPlayItem.getItemType() == 4) {
                position = 0;
            }
            if (position < 0) {
                position = 0;
            }
            ImagesDTO imagesDTO = content.images.get(position);
            if (imagesDTO != null) {
                deezerPlayItem.setTrackImage(imagesDTO.getUrl());
            }
        }
        if (content.artist != null) {
            // Artist and album are converted by the same method with position 0 and empty
            // mediaInfo, so they get position 1. The recursion goes only as deep as the nesting in
            // the parsed data.
            deezerPlayItem.setArtist(getDeezerPlayItem(0, "", content.artist));
        }
        if (content.album != null) {
            deezerPlayItem.setAlbum(getDeezerPlayItem(0, "", content.album));
        }
        if (content.creator != null) {
            deezerPlayItem.setCreator(content.creator.title);
        }
        deezerPlayItem.setTrackName(content.title);
        // The zero-based index from the caller is shown one-based, so entry 0 has position 1.
        deezerPlayItem.setPosition(itemPosition + 1);
        deezerPlayItem.setSize(content.size);
        if (content.statistics != null) {
            deezerPlayItem.setFollowers(content.statistics.followers);
        }
        // The item is marked playable only when the first stream is present and not null. Later
        // streams are not checked.
        if (content.streams != null && !content.streams.isEmpty() && content.streams.get(0) != null) {
            deezerPlayItem.setCanPly(true);
        }
        deezerPlayItem.setDescription(content.description);
        // Everything before the first "T" is kept, so a date-time string becomes its date part. A
        // value without "T" leaves the release date unset.
        if (!TextUtils.isEmpty(content.released) && content.released.contains("T")) {
            deezerPlayItem.setReleaseDate(content.released.substring(0, content.released.indexOf("T")));
        }
        deezerPlayItem.setTrackDuration(content.duration);
        deezerPlayItem.setPath(content.url);
        // The track URL is the caller's mediaInfo, while the path is the entry's own url.
        deezerPlayItem.setTrackUrl(mediaInfo);
        deezerPlayItem.setBehaviour(content.behaviour);
        deezerPlayItem.setContains(content.contains);
        return deezerPlayItem;
    }
}

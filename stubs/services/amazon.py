"""Amazon Music's browse API (music-api.amazon.com), as the services stand-in (standin.py) serves it.

Every answer is one document of keyed sections, as the app's AmazonNavigationNodes reads it: "result"
names a navigation node, whose items refer to item descriptions; an item with children names a node
summary whose description is the path of its page (relative to the page that lists it, or "#node" for
a node held in the same document), and a track names a playable with its track definition (title,
artist, album, and the stream URL with its expiry). Built from the catalog: the root (albums, artists,
playlists), an album's and a playlist's tracks, an artist's albums, one track, and search ("Amazon
Music": songs, albums, artists and playlists that hold every word; type=catalog_track gives the songs
alone). A page is known by its last path segments (albums/ID/, …), so it opens under any page that
lists it. Every request needs the account's bearer token (the speaker's, handed to the app), else 401.

api.amazon.com: the token a speaker signs an account in with (auth/o2/token, grant_type=password with
the username and the speaker's uuid, kept while the stand-in runs), and that account's profile
(user/profile: its user_id and name) for the token, or for the token as the app keeps it (encrypted
with the speaker's uuid, AES-128/ECB as the speaker hands it over); 401 for any other.
"""
import datetime
import re
import subprocess

HOSTS = ("music-api.amazon.com", "api.amazon.com")


def _by_id(items, value):
    return next((i for i in items if i["id"] == value), None)


class Doc:
    """One answer: the node of the page and the sections its items refer to."""

    def __init__(self, req, node, title, description):
        self.req, self.node = req, node
        self.data = {"result": "#" + node,
                     "navigationNodeDescriptions": {node: {"summary": "#" + node + "_summary", "items": []}},
                     "navigationNodeSummaries": {node + "_summary": {"title": title, "description": description,
                                                                     "numItemsOfInterest": 0}},
                     "itemDescriptions": {}, "playables": {}, "trackDefinitions": {}}

    def node_items(self, node=None):
        return self.data["navigationNodeDescriptions"][node or self.node]["items"]

    def add_node(self, node, title):
        """A node held in this document (its items' description is "#node")."""
        self.data["navigationNodeDescriptions"][node] = {"summary": "#" + node + "_summary", "items": []}
        self.data["navigationNodeSummaries"][node + "_summary"] = {"title": title, "description": "#" + node}

    def link(self, item_id, label, path, subtitle="", node=None):
        """An item with children: its page is path."""
        self.node_items(node).append("#" + item_id)
        self.data["itemDescriptions"][item_id] = {"itemLabel": label, "subtitle": subtitle,
                                                  "navigationNodeSummary": "#" + item_id + "_nns"}
        self.data["navigationNodeSummaries"][item_id + "_nns"] = {"title": label, "description": path}

    def track(self, t, node=None):
        """A track the speaker can play: its item, playable and definition."""
        cat = self.req.catalog
        item_id, album, artist = "catalog_track_" + t["id"], _by_id(cat["albums"], t["album"]), _by_id(cat["artists"], t["artist"])
        self.node_items(node).append("#" + item_id)
        self.data["itemDescriptions"][item_id] = {"itemLabel": t["title"], "subtitle": artist["name"], "playable": "#p_" + t["id"]}
        self.data["playables"]["p_" + t["id"]] = {"self": "tracks/%s/" % t["id"], "trackDefinition": "#td_" + t["id"]}
        self.data["trackDefinitions"]["td_" + t["id"]] = self.definition(t, album, artist)

    def definition(self, t, album, artist):
        expires = datetime.datetime.now(datetime.timezone.utc) + datetime.timedelta(hours=1)
        return {"title": t["title"], "trackTag": t["id"], "isExplicit": False,
                "artist": {"name": artist["name"], "asin": artist["id"], "uri": "/catalog/artists/%s/" % artist["id"]},
                "album": {"name": album["title"], "asin": album["id"]},
                "audio": {"uri": t["stream"], "expires": expires.strftime("%Y-%m-%dT%H:%M:%S.000Z")}}

    def answer(self):
        for node in self.data["navigationNodeDescriptions"].values():
            summary = self.data["navigationNodeSummaries"][node["summary"][1:]]
            summary["numItemsOfInterest"] = len(node["items"])
        return 200, self.data


def _artist_name(req, item):
    return _by_id(req.catalog["artists"], item["artist"])["name"]


def _search(req):
    cat, text, kind = req.catalog, req.query.get("keywords", ""), req.query.get("type", "")
    doc = Doc(req, "search", "Search", "search_desc")
    tracks = req.find([dict(t, artist_name=_artist_name(req, t)) for t in cat["tracks"]], text, "title", "artist_name")
    if kind == "catalog_track":
        for t in tracks:
            doc.track(t)
        return doc.answer()
    found = {"catalog_tracks_search_desc": ("Songs", tracks),
             "catalog_albums_search_desc": ("Albums", req.find([dict(a, artist_name=_artist_name(req, a)) for a in cat["albums"]],
                                                               text, "title", "artist_name")),
             "catalog_artists_search_desc": ("Artists", req.find(cat["artists"], text, "name")),
             "catalog_playlists_search_desc": ("Playlists", req.find(cat["playlists"], text, "title", "description"))}
    if not any(items for _, items in found.values()):
        return doc.answer()
    doc.add_node("catalog_search", "Amazon Music")
    doc.link("catalog_section", "Amazon Music", "#catalog_search")
    for node, (title, items) in found.items():
        if not items:
            continue
        doc.link(node + "_row", title, "#" + node, node="catalog_search")
        if node == "catalog_tracks_search_desc":
            # songs are one chunk of track instances (the app's search-track list, paged with type=catalog_track)
            doc.data["trackContainerChunkDescriptions"] = {"catalog_chunk": {
                "title": title, "trackInstances": ["#catalog_track_" + t["id"] for t in items]}}
            doc.data["trackInstances"] = {"catalog_track_" + t["id"]: {"trackDefinition": "#td_" + t["id"]} for t in items}
            for t in items:
                doc.data["trackDefinitions"]["td_" + t["id"]] = doc.definition(
                    t, _by_id(cat["albums"], t["album"]), _by_id(cat["artists"], t["artist"]))
            continue
        doc.add_node(node, title)
        for i in items:
            _list_item(req, doc, node.split("_")[1][:-1], i, node=node)
    return doc.answer()


def _list_item(req, doc, kind, item, node=None, in_list=False):
    """An album, artist or playlist row, whose page is KINDs/ID/ under the page that lists it (ID/ under
    the list of its kind)."""
    path = ("%s/" if in_list else kind + "s/%s/") % item["id"]
    if kind == "album":
        doc.link("catalog_album_" + item["id"], item["title"], path, _artist_name(req, item), node)
    elif kind == "artist":
        doc.link("catalog_artist_" + item["id"], item["name"], path, "", node)
    else:
        doc.link("catalog_playlist_" + item["id"], item["title"], path, item.get("description", ""), node)


def _as_app_keeps(token, uuid):
    """token encrypted with the speaker's uuid (its first 16 bytes, zero-padded), in Base64."""
    key = uuid.encode("utf-8")[:16].ljust(16, b"\0").hex()
    return subprocess.run(["openssl", "enc", "-aes-128-ecb", "-K", key, "-a", "-A"], input=token.encode("utf-8"),
                          capture_output=True, check=True).stdout.decode().strip()


def _account_api(req):
    tokens = req.state.setdefault("tokens", {})  # token -> (user, the uuid of the speaker it was given to)
    if req.path.rstrip("/") == "/auth/o2/token" and req.method == "POST":
        form = req.form()
        if form.get("grant_type") != "password" or not form.get("username"):
            return 400, {"error": "invalid_grant"}
        token = "am-" + form["username"]
        tokens[token] = (form["username"], form.get("device", ""))
        return 200, {"access_token": token, "refresh_token": "am-rt-" + form["username"], "token_type": "bearer", "expires_in": 3600}
    if req.path == "/user/profile":
        bearer = req.headers.get("Authorization", "")[len("Bearer "):]
        user = next((u for t, (u, uuid) in tokens.items() if bearer and bearer in (t, uuid and _as_app_keeps(t, uuid))), None)
        if user is None:
            return 401, {"error": "invalid_token"}
        return 200, {"user_id": "amzn1.account." + user.encode("utf-8").hex().upper(), "name": user}
    return 404, {"message": "no such page"}


def handle(req):
    if req.host == "api.amazon.com":
        return _account_api(req)
    if not req.headers.get("Authorization", "").startswith("Bearer ") or len(req.headers["Authorization"]) <= 7:
        return 401, {"message": "no account"}
    cat, path = req.catalog, req.path
    if re.match(r"^/search/?$", path):
        return _search(req)
    if path == "/":
        doc = Doc(req, "root", "Amazon Music", "root_desc")
        doc.link("albums", "Albums", "catalog/albums/")
        doc.link("artists", "Artists", "catalog/artists/")
        doc.link("playlists", "Playlists", "catalog/playlists/")
        return doc.answer()
    m = re.search(r"/(albums|artists|playlists|tracks)/([^/]*)/?$", path)
    if not m:
        return 404, {"message": "no such page"}
    kind, iid = m.group(1), m.group(2)
    if not iid:  # a whole list: catalog/albums/, catalog/artists/, catalog/playlists/
        doc = Doc(req, kind, kind.capitalize(), "catalog_%s_desc" % kind)
        for item in cat[kind]:
            _list_item(req, doc, kind[:-1], item, in_list=True)
        return doc.answer()
    item = _by_id(cat[kind], iid)
    if item is None:
        return 404, {"message": "no such " + kind[:-1]}
    if kind == "artists":
        doc = Doc(req, "artist_" + iid, item["name"], "catalog_artist_desc")
        for album in cat["albums"]:
            if album["artist"] == iid:
                _list_item(req, doc, "album", album)
        return doc.answer()
    if kind == "tracks":
        doc = Doc(req, "track_" + iid, item["title"], "catalog_track_desc")
        doc.track(item)
        return doc.answer()
    doc = Doc(req, kind[:-1] + "_" + iid, item["title"], "catalog_album_desc" if kind == "albums" else "prime_playlist")
    for tid in item["tracks"]:
        doc.track(_by_id(cat["tracks"], tid))
    return doc.answer()

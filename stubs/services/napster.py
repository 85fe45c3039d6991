"""Napster's catalogue API (api.napster.com, and the same under api.rhapsody.com), as the services
stand-in (standin.py) serves it.

Built from the catalog: top and new tracks, albums and artists, the genres as featured tags, one post
(a genre's editorial page) a genre, an album or a track with its tracks, a genre's or an artist's
top lists, and search over artists, tracks, albums and playlists (there are none). A track carries
its stream URL, which the speaker fetches from a queue's SearchUrl (a top-tracks or album-tracks URL).
"""
import re

HOSTS = ("api.napster.com", "api.rhapsody.com")


def _by_id(items, value):
    return next((i for i in items if i["id"] == value), None)


def _artist(req, aid):
    a = _by_id(req.catalog["artists"], aid)
    return {"id": a["id"], "name": a["name"], "genre": _genre(req, a["genre"])} if a else None


def _genre(req, gid):
    g = _by_id(req.catalog["genres"], gid)
    return {"id": g["id"], "name": g["name"]} if g else None


def _image(req, kind, iid):
    url = "https://%s/imageserver/v2/%s/%s/images/500x500.png" % (req.host, kind, iid)
    return [{"url": url, "width": 500, "height": 500}]


def _album(req, a, with_tracks=False):
    album = {"id": a["id"], "name": a["title"], "label": "", "released": a["year"], "artist": _artist(req, a["artist"]),
             "images": _image(req, "albums", a["id"])}
    if with_tracks:
        album["tracks"] = [_track(req, t) for t in req.catalog["tracks"] if t["album"] == a["id"]]
    return album


def _track(req, t):
    album = _by_id(req.catalog["albums"], t["album"])
    return {"id": t["id"], "name": t["title"], "duration": t["duration"], "artist": _artist(req, t["artist"]),
            "album": {"id": album["id"], "name": album["title"]} if album else None, "stream": t["stream"]}


def _page(items, req):
    offset, limit = int(req.query.get("offset") or 0), int(req.query.get("limit") or 0) or len(items)
    return items[offset:offset + limit]


def _in_genre(req, t, gid):
    return _by_id(req.catalog["artists"], t["artist"])["genre"] == gid


def _post(req, g):
    tracks = [_track(req, t) for t in req.catalog["tracks"] if _in_genre(req, t, g["id"])]
    return {"id": "pp." + g["id"], "name": g["name"] + " Essentials", "author": "Napster", "date": 0, "type": "post",
            "image": _image(req, "posts", g["id"])[0]["url"], "tracks": tracks}


def _search(req):
    cat, text, kind = req.catalog, req.query.get("q", ""), req.query.get("type", "track")
    artist_name = lambda i: _by_id(cat["artists"], i["artist"])["name"]
    if kind == "artist":
        found = [_artist(req, a["id"]) for a in req.find(cat["artists"], text, "name")]
    elif kind == "album":
        found = [_album(req, a) for a in req.find([dict(a, artist_name=artist_name(a)) for a in cat["albums"]],
                                                  text, "title", "artist_name")]
    elif kind == "track":
        found = [_track(req, t) for t in req.find([dict(t, artist_name=artist_name(t)) for t in cat["tracks"]],
                                                  text, "title", "artist_name")]
    else:
        found = []
    return 200, {kind + "s": _page(found, req)}


def handle(req):
    cat, path = req.catalog, req.path
    if path == "/v1/tracks/top":
        return 200, {"tracks": _page([_track(req, t) for t in cat["tracks"]], req)}
    if path == "/v1/artists/top":
        return 200, {"artists": _page([_artist(req, a["id"]) for a in cat["artists"]], req)}
    if path in ("/v1/albums/new", "/v1/albums/top", "/v1/albums/picks"):
        albums = sorted(cat["albums"], key=lambda a: -a["year"]) if path.endswith("new") else cat["albums"]
        return 200, {"albums": _page([_album(req, a) for a in albums], req)}
    if path == "/v1/tags/featured":
        return 200, {"tags": [dict(_genre(req, g["id"]), type="genre") for g in cat["genres"]]}
    if path == "/v1/posts":
        return 200, {"posts": _page([_post(req, g) for g in cat["genres"]], req)}
    m = re.match(r"/v1/posts/pp\.(\w+)$", path)
    if m:
        genre = _by_id(cat["genres"], m.group(1))
        return (200, {"posts": [_post(req, genre)]}) if genre else (404, {"error": "no post"})
    if path == "/v1/search":
        return _search(req)
    m = re.match(r"/v1/albums/(\w+)(/tracks)?$", path)
    if m:
        album = _by_id(cat["albums"], m.group(1))
        if album is None:
            return 404, {"error": "no album " + m.group(1)}
        if m.group(2):
            return 200, {"tracks": _album(req, album, True)["tracks"]}
        return 200, {"albums": [_album(req, album, True)]}
    m = re.match(r"/v1/tracks/(\w+)$", path)
    if m:
        track = _by_id(cat["tracks"], m.group(1))
        return (200, {"tracks": [_track(req, track)]}) if track else (404, {"error": "no track " + m.group(1)})
    m = re.match(r"/v1/artists/(\w+)(?:/(tracks|albums)/top)?$", path)
    if m:
        artist = _artist(req, m.group(1))
        if artist is None:
            return 404, {"error": "no artist " + m.group(1)}
        if m.group(2) == "tracks":
            return 200, {"tracks": _page([_track(req, t) for t in cat["tracks"] if t["artist"] == artist["id"]], req)}
        if m.group(2) == "albums":
            return 200, {"albums": _page([_album(req, a) for a in cat["albums"] if a["artist"] == artist["id"]], req)}
        return 200, {"artists": [artist]}
    m = re.match(r"/v1/genres/(\w+)/(tracks|albums|artists)/top$", path)
    if m:
        gid, kind = m.groups()
        if kind == "tracks":
            items = [_track(req, t) for t in cat["tracks"] if _in_genre(req, t, gid)]
        elif kind == "albums":
            items = [_album(req, a) for a in cat["albums"] if _in_genre(req, a, gid)]
        else:
            items = [_artist(req, a["id"]) for a in cat["artists"] if a["genre"] == gid]
        return 200, {kind: _page(items, req)}
    if path.startswith("/imageserver/"):
        return 404, {"error": "no image"}
    return 404, {"error": "not found"}

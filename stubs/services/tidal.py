"""TIDAL's API (api.tidal.com/v1), as the services stand-in (standin.py) serves it to the TIDAL pages.

Everything is built from the catalog: its artists, albums, tracks and playlists, its genres (TIDAL's
genres) and the moods of its playlists. Featured holds "new" (newest albums first) and "top" (every
album, by title); rising is the newest year's albums. Pages carry TIDAL's paging (limit, offset,
totalNumberOfItems, items); search matches the query against names and titles. Artists, albums and
tracks carry TIDAL's numeric ids (the catalog's id without its letters: tr113 is 113) and are found by
either. A user's favourites, own playlists (POST users/ID/playlists makes one, POST playlists/UUID/items
adds tracks to it) and session are kept while the stand-in runs; a user's pages and a playlist's items
carry an ETag. Tracks carry their stream as url, which the speaker plays when it fetches a queue's
SearchUrl (it fetches with no token, so catalog pages need none; a user's own pages need the
Authorization bearer).
"""
import hashlib
import json
import re
import uuid

HOSTS = ("api.tidal.com",)
KINDS = {"playlists": "uuids", "albums": "albumIds", "artists": "artistIds", "tracks": "trackIds"}


def _tid(oid):
    return int(re.sub(r"\D", "", oid))


def _by_id(req, kind, oid):
    if kind == "playlists":
        return next((x for x in req.catalog[kind] + req.state.get("playlists", []) if x["id"] == oid), None)
    return next((x for x in req.catalog[kind] if str(oid) in (x["id"], str(_tid(x["id"])))), None)


def _artist(req, a):
    return {"id": _tid(a["id"]), "name": a["name"], "picture": a["id"], "type": "ARTIST"}


def _artist_ref(req, aid):
    a = _by_id(req, "artists", aid)
    return {"id": _tid(aid), "name": a["name"] if a else ""}


def _album(req, al):
    tracks = [_by_id(req, "tracks", t) for t in al["tracks"]]
    return {"id": _tid(al["id"]), "title": al["title"], "cover": al["id"], "numberOfTracks": len(tracks),
            "duration": sum(t["duration"] for t in tracks), "releaseDate": "%d-01-01" % al["year"],
            "copyright": "(P) %d %s" % (al["year"], _artist_ref(req, al["artist"])["name"]), "audioQuality": "LOSSLESS",
            "allowStreaming": True, "artist": _artist_ref(req, al["artist"]), "artists": [_artist_ref(req, al["artist"])]}


def _track(req, t):
    al = _by_id(req, "albums", t["album"])
    return {"id": _tid(t["id"]), "title": t["title"], "duration": t["duration"], "trackNumber": al["tracks"].index(t["id"]) + 1,
            "allowStreaming": True, "audioQuality": "LOSSLESS", "url": t["stream"], "artist": _artist_ref(req, t["artist"]),
            "artists": [_artist_ref(req, t["artist"])], "album": {"id": _tid(al["id"]), "title": al["title"], "cover": al["id"]}}


def _playlist(req, p):
    tracks = [_by_id(req, "tracks", t) for t in p["tracks"]]
    return {"uuid": p["id"], "title": p["title"], "description": p["description"], "type": "USER" if p.get("owner") else "EDITORIAL",
            "numberOfTracks": len(tracks), "duration": sum(t["duration"] for t in tracks), "squareImage": p["id"]}


def _genre_of(req, obj):
    return _by_id(req, "artists", obj["artist"])["genre"] if "artist" in obj else obj.get("genre")


def _page(req, items):
    offset, limit = int(req.query.get("offset") or 0), int(req.query.get("limit") or 0)
    return 200, {"limit": limit, "offset": offset, "totalNumberOfItems": len(items),
                 "items": items[offset:offset + limit] if limit > 0 else items[offset:]}


def _category(name, path, kinds):
    return dict({"name": name, "path": path, "image": path}, **{"has" + k.capitalize(): True for k in kinds})


def _lists(req, albums, tracks, playlists):
    """The list kinds a featured category, genre or mood holds: name -> the page's items."""
    return {"albums": [_album(req, a) for a in albums], "tracks": [_track(req, t) for t in tracks],
            "playlists": [_playlist(req, p) for p in playlists],
            "artists": [_artist(req, a) for a in req.catalog["artists"] if any(x["artist"] == a["id"] for x in albums)]}


def _groups(req, root):
    """The categories under featured, genres or moods: path -> (name, their lists)."""
    cat = req.catalog
    if root == "featured":
        newest = sorted(cat["albums"], key=lambda a: -a["year"])
        by_title = sorted(cat["albums"], key=lambda a: a["title"])
        return {"new": ("New", _lists(req, newest, [_by_id(req, "tracks", a["tracks"][0]) for a in newest], cat["playlists"])),
                "top": ("Top", _lists(req, by_title, sorted(cat["tracks"], key=lambda t: t["title"]), []))}
    if root == "genres":
        return {g["name"].lower(): (g["name"], _lists(req, [a for a in cat["albums"] if _genre_of(req, a) == g["id"]],
                                                      [t for t in cat["tracks"] if _genre_of(req, t) == g["id"]],
                                                      [p for p in cat["playlists"] if p["genre"] == g["id"]]))
                for g in cat["genres"] if any(_genre_of(req, a) == g["id"] for a in cat["albums"])}
    if root == "moods":
        moods = sorted({p["mood"] for p in cat["playlists"]})
        return {m.lower(): (m, _lists(req, [], [], [p for p in cat["playlists"] if p["mood"] == m])) for m in moods}
    if root == "rising":
        year = max(a["year"] for a in cat["albums"])
        albums = [a for a in cat["albums"] if a["year"] == year]
        return {"": ("Rising", _lists(req, albums, [_by_id(req, "tracks", t) for a in albums for t in a["tracks"]], []))}
    if root == "master/recommended":
        return {"": ("Masters", _lists(req, cat["albums"], [], cat["playlists"]))}
    return {}


def _tagged(req, status, body):
    """A user's page or a playlist's items with its ETag (a hash of them); asked again with that ETag
    (If-None-Match), it answers 304 with no body."""
    if req.method != "GET" or status != 200:
        return status, body
    etag = '"%s"' % hashlib.sha1(json.dumps(body, sort_keys=True).encode()).hexdigest()[:16]
    return (304, b"", {"ETag": etag}) if req.headers.get("If-None-Match") == etag else (200, body, {"ETag": etag})


def _favourites(req, uid):
    return req.state.setdefault("favourites", {}).setdefault(uid, {k: [] for k in KINDS})


def _user(req, uid, rest):
    if not (req.headers.get("Authorization") or "").startswith("Bearer "):
        return 401, {"status": 401, "userMessage": "sign in first"}
    fav = _favourites(req, uid)
    if rest == "subscription":
        return 200, {"subscription": {"type": "HiFi"}, "highestSoundQuality": "HI_RES", "status": "ACTIVE"}
    if rest == "favorites/ids":
        return 200, {k[:-1].upper(): [i if k == "playlists" else str(_tid(i)) for i in v] for k, v in fav.items()}
    m = re.match(r"favorites/(\w+)(?:/([\w-]+))?$", rest)
    if m and m.group(1) in KINDS:
        kind, ids = m.group(1), fav[m.group(1)]
        if req.method == "POST":
            for obj in filter(None, (_by_id(req, kind, oid) for oid in req.form().get(KINDS[kind], "").split(","))):
                if obj["id"] not in ids:
                    ids.insert(0, obj["id"])
            return 200, {}
        obj = _by_id(req, kind, m.group(2))
        if req.method == "DELETE" and obj and obj["id"] in ids:
            ids.remove(obj["id"])
            return 200, {}
        if req.method == "GET" and not m.group(2):
            make = {"playlists": _playlist, "albums": _album, "artists": _artist, "tracks": _track}[kind]
            return _page(req, [{"created": "", "item": make(req, _by_id(req, kind, oid))} for oid in ids])
    own = [p for p in req.state.setdefault("playlists", []) if p["owner"] == uid]
    if rest == "playlists" and req.method == "POST":
        made = {"id": str(uuid.uuid4()), "title": req.form().get("title", ""), "description": req.form().get("description", ""),
                "tracks": [], "owner": uid}
        req.state["playlists"].append(made)
        return 201, _playlist(req, made)
    if rest == "playlists":
        return _page(req, [_playlist(req, p) for p in own])
    if rest == "playlistsAndFavoritePlaylists":
        return _page(req, [{"type": "USER_CREATED", "playlist": _playlist(req, p)} for p in own] +
                     [{"type": "FAVORITE", "playlist": _playlist(req, _by_id(req, "playlists", oid))} for oid in fav["playlists"]])
    return 404, {"status": 404, "userMessage": "not found"}


def _search(req):
    cat, text = req.catalog, req.query.get("query", "")
    found = {"artists": [_artist(req, a) for a in req.find(cat["artists"], text, "name")],
             "albums": [_album(req, a) for a in req.find(cat["albums"], text, "title")],
             "tracks": [_track(req, t) for t in req.find(cat["tracks"], text, "title")],
             "playlists": [_playlist(req, p) for p in req.find(cat["playlists"], text, "title", "description")]}
    types = [t.lower() for t in req.query.get("types", "ARTISTS,ALBUMS,TRACKS,PLAYLISTS").split(",")]
    return 200, {kind: _page(req, items)[1] for kind, items in found.items() if kind in types}


def handle(req):
    path = re.sub(r"^/v1/", "", req.path).strip("/")
    token = (req.headers.get("Authorization") or "").replace("Bearer", "").strip()
    if path == "sessions":
        if not token:
            return 401, {"status": 401, "userMessage": "sign in first"}
        return 200, {"sessionId": hashlib.sha1(token.encode()).hexdigest()[:32], "countryCode": req.query.get("countryCode", "US")}
    if path == "search":
        return _search(req)
    m = re.match(r"users/([\w-]+)/(.+)$", path)
    if m:
        return _tagged(req, *_user(req, m.group(1), m.group(2)))
    m = re.match(r"(featured|genres|moods|rising|master/recommended)(?:/([\w-]*?))?(?:/(albums|tracks|playlists|artists))?$", path)
    if m and m.group(1) in ("rising", "master/recommended") and m.group(2) in ("albums", "tracks", "playlists", "artists"):
        m = re.match(r"(.+?)()/(albums|tracks|playlists|artists)$", path)
    if m:
        groups = _groups(req, m.group(1))
        key, kind = m.group(2) or "", m.group(3)
        if not key and not kind and "" not in groups:  # the categories themselves
            return 200, [_category(name, p, [k for k, v in lists.items() if v]) for p, (name, lists) in groups.items()]
        if key not in groups:
            return 404, {"status": 404, "userMessage": "no category " + path}
        name, lists = groups[key]
        if not kind:
            return 200, _category(name, key, [k for k, v in lists.items() if v])
        return _page(req, lists[kind])
    m = re.match(r"(albums|artists|playlists|tracks)/([\w-]+)(?:/(\w+))?$", path)
    if m:
        kind, oid, part = m.groups()
        obj = _by_id(req, kind, oid)
        if obj is None:
            return 404, {"status": 404, "userMessage": "no %s %s" % (kind[:-1], oid)}
        cat, oid = req.catalog, obj["id"]
        if kind == "albums" and not part:
            return 200, _album(req, obj)
        if kind == "albums" and part == "tracks":
            return _page(req, [_track(req, _by_id(req, "tracks", t)) for t in obj["tracks"]])
        if kind == "albums" and part == "similar":
            return _page(req, [_album(req, a) for a in cat["albums"] if a["id"] != oid and _genre_of(req, a) == _genre_of(req, obj)])
        if kind == "artists" and not part:
            return 200, _artist(req, obj)
        if kind == "artists" and part == "albums":
            singles = req.query.get("filter") == "EPSANDSINGLES"
            return _page(req, [_album(req, a) for a in cat["albums"] if a["artist"] == oid and (len(a["tracks"]) < 3) == singles])
        if kind == "artists" and part == "toptracks":
            return _page(req, [_track(req, t) for t in cat["tracks"] if t["artist"] == oid])
        if kind == "artists" and part == "related":
            return _page(req, [_artist(req, a) for a in cat["artists"] if a["id"] != oid and a["genre"] == obj["genre"]])
        if kind == "artists" and part == "bio":
            albums = [a["title"] for a in cat["albums"] if a["artist"] == oid]
            return 200, {"text": "%s: %s." % (obj["name"], ", ".join(albums)), "source": "TIDAL"}
        if kind == "playlists" and not part:
            return 200, _playlist(req, obj)
        if kind == "playlists" and part == "items" and req.method == "POST" and obj.get("owner"):
            added = [t["id"] for t in filter(None, (_by_id(req, "tracks", i) for i in req.form().get("itemIds", "").split(",")))]
            at = int(req.form().get("toIndex") or 0)
            obj["tracks"][at:at] = added
            return 200, {"lastUpdated": len(obj["tracks"]), "addedItemIds": [_tid(t) for t in added]}
        if kind == "playlists" and part == "items":
            return _tagged(req, *_page(req, [{"type": "track", "item": _track(req, _by_id(req, "tracks", t))} for t in obj["tracks"]]))
    return 404, {"status": 404, "userMessage": "not found: " + path}

"""Napster's catalogue API (api.napster.com, and the same under api.rhapsody.com), as the services
stand-in (standin.py) serves it.

Built from the catalog: top and new tracks, albums and artists, the genres as featured tags, one post
(a genre's editorial page) a genre, an album or a track with its tracks, a genre's or an artist's
top lists, search over artists, tracks, albums and playlists (there are none), a playlist's tracks,
and stations (ps.GENRE: the genre's tracks; an artist's or a track's station plays its genre). A
track carries its stream URL, which the speaker fetches from a queue's SearchUrl (a top-tracks,
album-tracks, station or member URL).

The member calls (/v1/me/...) need the account's token (Authorization: Bearer nap-USER, the token the
speaker's sign-in gives USER), else 401; each member's data starts as the catalog's (napster.accounts)
and is kept while the stand-in runs: the library's tracks (an album added or removed adds or removes
its tracks; its albums and artists are those of its tracks), favourite tracks, playlists (created,
filled, emptied, deleted), saved stations and the listening history.
"""
import datetime
import json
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
    released = datetime.datetime(a["year"], 1, 1, tzinfo=datetime.timezone.utc).timestamp() * 1000  # in ms, as the app reads it
    album = {"id": a["id"], "name": a["title"], "label": "", "released": int(released), "artist": _artist(req, a["artist"]),
             "images": _image(req, "albums", a["id"])}
    if with_tracks:
        album["tracks"] = [_track(req, t) for t in req.catalog["tracks"] if t["album"] == a["id"]]
    return album


def _track(req, t):
    album = _by_id(req.catalog["albums"], t["album"])
    return {"id": "Tra." + t["id"][2:], "name": t["title"], "duration": t["duration"], "artist": _artist(req, t["artist"]),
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


def _station(req, gid):
    g = _genre(req, gid)
    image = _image(req, "stations", "ps." + gid)[0]["url"]
    return {"id": "ps." + gid, "name": g["name"], "type": "genre",
            "artists": ", ".join(a["name"] for a in req.catalog["artists"] if a["genre"] == gid),
            "images": {"url": image, "large": image}} if g else None


def _tid(iid):
    """The catalog's id of a track id as Napster gives it (Tra.NUMBER); any other id as it is."""
    return "tr" + iid[4:] if iid.lower().startswith("tra.") else iid


def _station_genre(req, sid):
    """The genre a station plays: ps.GENRE's, or that of the artist (or the track's artist) it is named after."""
    if sid.startswith("ps."):
        return sid[3:]
    track = _by_id(req.catalog["tracks"], _tid(sid))
    artist = _by_id(req.catalog["artists"], track["artist"] if track else sid)
    return artist["genre"] if artist else None


def _member(req, user):
    """A member's data, first the catalog's."""
    if user not in req.state.setdefault("members", {}):
        given = req.catalog["napster"]["accounts"].get(user, {})
        req.state["members"][user] = json.loads(json.dumps(
            {k: given.get(k, []) for k in ("library", "favorites", "playlists", "stations", "listens")}))
    return req.state["members"][user]


def _ids(req):
    """The ids a member call names: ?id=, or a body's {"favorites"|"tracks": [{"id": ...}, ...]}."""
    if req.query.get("id"):
        return [_tid(req.query["id"])]
    body = req.json() or {}
    return [_tid(i.get("id") or "") for k in ("favorites", "tracks") for i in body.get(k) or [] if isinstance(i, dict)]


def _tracks(req, ids):
    return [_track(req, t) for t in (_by_id(req.catalog["tracks"], i) for i in ids) if t]


def _playlist(p):
    return {"id": p["id"], "name": p["name"], "numberOfTracks": len(p["tracks"])}


def _me(req, mine, path):
    cat, method = req.catalog, req.method
    library = mine["library"]
    lib_albums = [a for a in cat["albums"] if any(t in library for t in a["tracks"])]
    m = re.match(r"/v1/me/(favorites|library/tracks|stations)(?:/([\w.]+))?$", path)
    if m:
        kind, iid = m.group(1), _tid(m.group(2) or "")
        kept = mine["favorites" if kind == "favorites" else "library" if kind == "library/tracks" else "stations"]
        if method == "POST":
            kept[:0] = [i for i in _ids(req) if i not in kept]
        elif method == "DELETE" and iid in kept:
            kept.remove(iid)
        elif iid:  # whether the item is kept: the list of it alone, or an empty one
            return 200, {"favorites": [{"id": iid}] if iid in kept else []}
        if kind == "stations":
            return 200, {"stations": [s for s in (_station(req, _station_genre(req, i) or "") for i in kept) if s]}
        return 200, {"tracks": _page(_tracks(req, kept), req)}
    if path == "/v1/me/listens":
        return 200, {"tracks": _page(_tracks(req, mine["listens"]), req)}
    m = re.match(r"/v1/me/library/albums(?:/(\w+))?(/tracks)?$", path)
    if m:
        album = _by_id(cat["albums"], m.group(1) or req.query.get("id", ""))
        if method == "POST" and album:
            library[:0] = [t for t in album["tracks"] if t not in library]
        elif method == "DELETE" and album:
            library[:] = [t for t in library if t not in album["tracks"]]
        elif m.group(2):
            return 200, {"tracks": _tracks(req, [t for t in album["tracks"] if t in library] if album else [])}
        return 200, {"albums": [_album(req, a) for a in lib_albums]}
    m = re.match(r"/v1/me/library/artists(?:/(\w+)/albums)?$", path)
    if m and m.group(1):
        return 200, {"albums": _page([_album(req, a) for a in lib_albums if a["artist"] == m.group(1)], req)}
    if m:
        return 200, {"artists": [_artist(req, a["id"]) for a in cat["artists"] if any(al["artist"] == a["id"] for al in lib_albums)]}
    m = re.match(r"/v1/me/playlists(?:/([\w.]+))?(/tracks)?$", path)
    if m:
        mine_lists, pid = mine["playlists"], m.group(1)
        playlist = next((p for p in mine_lists if p["id"] == pid), None)
        if pid and playlist is None:
            return 404, {"error": "no playlist " + pid}
        if m.group(2):  # its tracks: added (POST), set (PUT), emptied (DELETE)
            given = [i for i in _ids(req) if _by_id(cat["tracks"], i)]
            playlist["tracks"] = playlist["tracks"] + given if method == "POST" else given if method == "PUT" else \
                [] if method == "DELETE" else playlist["tracks"]
            return 200, {"tracks": _tracks(req, playlist["tracks"])}
        if method == "DELETE":
            mine_lists.remove(playlist)
        elif method == "POST" and req.query.get("id"):  # a catalogue playlist, kept with its tracks
            given = _by_id(cat["playlists"], req.query["id"])
            if given is None:
                return 404, {"error": "no playlist " + req.query["id"]}
            if not any(p["id"] == given["id"] for p in mine_lists):
                mine_lists.append({"id": given["id"], "name": given["title"], "tracks": list(given["tracks"])})
        elif method == "POST":  # a new one: {"playlists": {"name": ...}}
            name = ((req.json() or {}).get("playlists") or {}).get("name", "")
            req.state["created"] = req.state.get("created", 0) + 1
            playlist = {"id": "mp.new%d" % req.state["created"], "name": name, "tracks": []}
            mine_lists.append(playlist)
            return 200, {"playlists": [_playlist(playlist)]}
        return 200, {"playlists": [_playlist(p) for p in mine_lists]}
    return 404, {"error": "not found"}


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
    if path.startswith("/v1/me/"):
        auth = req.headers.get("Authorization", "")
        if not auth.startswith("Bearer nap-") or len(auth) <= len("Bearer nap-"):
            return 401, {"error": "no account"}
        return _me(req, _member(req, auth[len("Bearer nap-"):]), path)
    m = re.match(r"/v1/playlists/([\w.]+)/tracks$", path)
    if m:  # a catalogue playlist, or a member's
        users = set(cat["napster"]["accounts"]) | set(req.state.get("members", {}))
        playlist = next((p for p in cat["playlists"] + [p for u in users for p in _member(req, u)["playlists"]]
                         if p["id"] == m.group(1)), None)
        return (200, {"tracks": _tracks(req, playlist["tracks"])}) if playlist else (404, {"error": "no playlist " + m.group(1)})
    m = re.match(r"/v1/stations/([\w.]+)/tracks$", path)
    if m:
        gid = _station_genre(req, m.group(1))
        return 200, {"tracks": _page([_track(req, t) for t in cat["tracks"] if _in_genre(req, t, gid)], req)}
    m = re.match(r"/v1/genres/(\w+)/stations$", path)
    if m:
        station = _station(req, m.group(1))
        return 200, {"stations": [station] if station else []}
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
    m = re.match(r"/v1/tracks/([\w.]+)$", path)
    if m:
        track = _by_id(cat["tracks"], _tid(m.group(1)))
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

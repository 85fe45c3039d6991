"""Qobuz's API (www.qobuz.com/api.json/0.2), as the services stand-in (standin.py) serves it to the Qobuz pages.

Everything is built from the catalog: its artists, albums, tracks, playlists and genres, and its
"qobuz" part (the plans an account can hold, the accounts that hold another plan than the first, and
each account's purchases). Numeric Qobuz ids are the digits of the catalog's ids (artist a100 is 100,
track tr111 is 111); album ids stay as they are. Featured albums: new-releases (newest first),
most-streamed (by how many playlists hold their tracks), best-sellers (by how many accounts bought
them), editor-picks (albums with a track in a playlist) and press-awards (the older ones, oldest
first), each narrowed to genre_ids when given; featured playlists are the catalog's. Lists carry
Qobuz's paging (offset, limit, total, items).
An account is signed in with user/login (the speaker does it for the app); its token
(user_auth_token or the X-User-Auth-Token header) names it on the user's own calls: favourites and
playlists (kept while the stand-in runs) and purchases. track/getFileUrl gives a track's stream in
the format asked for (format_id 5 MP3, 6 CD, 7 and 27 hi-res), or in the best one the account's
plan allows. app_id is taken as given.
"""
import re
import time

HOSTS = ("www.qobuz.com",)
FORMATS = {5: (44.1, 16, "audio/mpeg"), 6: (44.1, 16, "audio/flac"), 7: (96, 24, "audio/flac"), 27: (192, 24, "audio/flac")}
FAVORITE_KINDS = ("albums", "tracks", "artists")


def _num(oid):
    return int(re.sub(r"\D", "", oid))


def _by_id(req, kind, oid):
    oid = str(oid)
    return next((x for x in req.catalog[kind] if x["id"] == oid or (kind != "albums" and oid.isdigit() and _num(x["id"]) == int(oid))), None)


def _page(req, items, key=None):
    offset, limit = int(req.query.get("offset") or 0), int(req.query.get("limit") or 50)
    page = {"offset": offset, "limit": limit, "total": len(items), "items": items[offset:offset + limit]}
    return {key: page} if key else page


def _genre(req, gid):
    g = _by_id(req, "genres", gid)
    return {"id": _num(g["id"]), "name": g["name"], "slug": g["name"].lower().replace(" ", "-"), "color": "#5eabc1", "path": [_num(g["id"])]}


def _artist(req, a):
    albums = [al for al in req.catalog["albums"] if al["artist"] == a["id"]]
    return {"id": _num(a["id"]), "name": a["name"], "slug": a["name"].lower().replace(" ", "-"), "albums_count": len(albums),
            "picture": None, "image": None}


def _image(oid):
    return {"small": "https://www.qobuz.com/images/%s_230.jpg" % oid, "thumbnail": "https://www.qobuz.com/images/%s_50.jpg" % oid,
            "large": "https://www.qobuz.com/images/%s_600.jpg" % oid}


def _album(req, al, with_tracks=False):
    artist = _by_id(req, "artists", al["artist"])
    tracks = [_by_id(req, "tracks", t) for t in al["tracks"]]
    out = {"id": al["id"], "qobuz_id": _num(al["id"]), "title": al["title"], "artist": _artist(req, artist), "image": _image(al["id"]),
           "genre": _genre(req, artist["genre"]), "label": {"id": 1, "name": artist["name"] + " Records", "slug": "records",
                                                            "supplier_id": 1, "albums_count": 1},
           "tracks_count": len(tracks), "media_count": 1, "duration": sum(t["duration"] for t in tracks),
           "released_at": int(time.mktime((al["year"], 1, 1, 0, 0, 0, 0, 0, 0))), "release_date_original": "%d-01-01" % al["year"],
           "popularity": 0, "streamable": True, "purchasable": True, "previewable": True, "sampleable": True, "downloadable": True,
           "displayable": True, "hires": False, "maximum_bit_depth": 16, "maximum_sampling_rate": 44.1,
           "copyright": "(P) %d %s" % (al["year"], artist["name"]), "description": "", "goodies": [], "articles": []}
    if with_tracks:
        out["tracks"] = _page(req, [_track(req, t) for t in tracks])
    return out


def _track(req, t):
    al = _by_id(req, "albums", t["album"])
    artist = _by_id(req, "artists", t["artist"])
    return {"id": _num(t["id"]), "title": t["title"], "duration": t["duration"], "track_number": al["tracks"].index(t["id"]) + 1,
            "media_number": 1, "version": None, "performer": {"id": _num(artist["id"]), "name": artist["name"]},
            "performers": "%s, MainArtist" % artist["name"], "copyright": "(P) %d %s" % (al["year"], artist["name"]),
            "streamable": True, "purchasable": True, "previewable": True, "sampleable": True, "downloadable": True, "displayable": True,
            "hires": False, "maximum_bit_depth": 16, "maximum_sampling_rate": 44.1, "album": _album(req, al)}


def _playlist(req, p, with_tracks=False, owner=None):
    tracks = [_by_id(req, "tracks", t) for t in p["tracks"]]
    out = {"id": _num(p["id"]), "name": p["title"], "description": p["description"], "tracks_count": len(tracks),
           "duration": sum(t["duration"] for t in tracks), "owner": owner or {"id": 2, "name": "Qobuz"}, "is_public": True,
           "is_collaborative": False, "is_featured": owner is None, "is_published": True, "users_count": 0,
           "created_at": 0, "updated_at": 0, "public_at": 0, "genres": [_genre(req, p["genre"])] if p.get("genre") else [],
           "images": [_image(t["album"])["small"] for t in tracks[:4]], "images150": [_image(t["album"])["small"] for t in tracks[:4]],
           "images300": [_image(t["album"])["large"] for t in tracks[:4]], "tags": []}
    if with_tracks:
        out["tracks"] = _page(req, [dict(_track(req, t), position=i + 1, playlist_track_id=_num(p["id"]) * 100 + i + 1)
                                    for i, t in enumerate(tracks)])
    return out


def _plans(req):
    return req.catalog["qobuz"]["plans"]


def _account(req):
    """The signed-in account the request's token names (None without one)."""
    token = req.query.get("user_auth_token") or req.headers.get("X-User-Auth-Token") or ""
    return req.state.setdefault("tokens", {}).get(token)


def _user(req, login):
    q = req.catalog["qobuz"]
    plan = q["accounts"].get(login, {}).get("plan", next(iter(_plans(req))))
    return {"id": sum(map(ord, login)) * 1000 + 2, "login": login, "email": login + "@example.org", "country_code": "FR",
            "display_name": login, "credential": dict(_plans(req)[plan], id=list(_plans(req)).index(plan) + 1)}


def _featured_albums(req, kind):
    cat = req.catalog
    in_playlists = lambda al: sum(any(t in p["tracks"] for t in al["tracks"]) for p in cat["playlists"])
    bought = lambda al: sum(al["id"] in a.get("purchases", []) for a in cat["qobuz"]["accounts"].values())
    order = {"new-releases": lambda al: -al["year"], "most-streamed": lambda al: -in_playlists(al),
             "best-sellers": lambda al: -bought(al), "editor-picks": lambda al: al["title"], "press-awards": lambda al: al["year"]}
    albums = sorted(cat["albums"], key=order.get(kind, order["new-releases"]))
    if kind == "editor-picks":
        albums = [al for al in albums if in_playlists(al)]
    if kind == "press-awards":
        albums = albums[:-1] if len(albums) > 1 else albums
    genres = [g for g in req.query.get("genre_ids", "").split(",") if g.strip()]
    if genres:
        albums = [al for al in albums if str(_num(_by_id(req, "artists", al["artist"])["genre"])) in genres]
    return albums


def _search(req, kinds):
    cat, text = req.catalog, req.query.get("query", "")
    found = {"albums": lambda: [_album(req, a) for a in req.find(cat["albums"], text, "title")],
             "tracks": lambda: [_track(req, t) for t in req.find(cat["tracks"], text, "title")],
             "artists": lambda: [_artist(req, a) for a in req.find(cat["artists"], text, "name")],
             "playlists": lambda: [_playlist(req, p) for p in req.find(cat["playlists"], text, "title", "description")]}
    out = {"query": text}
    for kind in kinds:
        out[kind] = _page(req, found[kind]())
    return 200, out


def _user_call(req, path, account):
    login = account["login"]
    fav = req.state.setdefault("favourites", {}).setdefault(login, {k: [] for k in FAVORITE_KINDS})
    mine = req.state.setdefault("playlists", {}).setdefault(login, [])
    if path == "favorite/getUserFavorites":
        kinds = [req.query["type"]] if req.query.get("type") in FAVORITE_KINDS else FAVORITE_KINDS
        make = {"albums": lambda oid: _album(req, _by_id(req, "albums", oid)),
                "tracks": lambda oid: _track(req, _by_id(req, "tracks", oid)),
                "artists": lambda oid: _artist(req, _by_id(req, "artists", oid))}
        return 200, dict({k: _page(req, [make[k](oid) for oid in fav[k]]) for k in kinds}, user={"id": account["id"], "login": login})
    if path in ("favorite/create", "favorite/delete"):
        for kind in FAVORITE_KINDS:
            for oid in filter(None, req.query.get(kind[:-1] + "_ids", "").split(",")):
                obj = _by_id(req, kind, oid)
                if obj is None:
                    return 400, {"status": "error", "code": 400, "message": "no %s %s" % (kind[:-1], oid)}
                if path.endswith("create") and obj["id"] not in fav[kind]:
                    fav[kind].insert(0, obj["id"])
                if path.endswith("delete") and obj["id"] in fav[kind]:
                    fav[kind].remove(obj["id"])
        return 200, {"status": "success"}
    if path == "favorite/status":
        kind = (req.query.get("type") or "") + ("" if (req.query.get("type") or "").endswith("s") else "s")
        obj = _by_id(req, kind, req.query.get("item_id", "")) if kind in FAVORITE_KINDS else None
        return 200, {"status": bool(obj and obj["id"] in fav[kind])}
    if path == "purchase/getUserPurchases":
        bought = req.catalog["qobuz"]["accounts"].get(login, {}).get("purchases", [])
        return 200, {"albums": _page(req, [_album(req, _by_id(req, "albums", i)) for i in bought if i.startswith("al")]),
                     "tracks": _page(req, [_track(req, _by_id(req, "tracks", i)) for i in bought if i.startswith("tr")])}
    if path == "playlist/getUserPlaylists":
        owner = {"id": account["id"], "name": login}
        return 200, {"user": owner, "playlists": _page(req, [_playlist(req, p, owner=owner) for p in mine])}
    return 404, {"status": "error", "code": 404, "message": "No route found for " + path}


def _file_url(req, account):
    t = _by_id(req, "tracks", req.query.get("track_id", ""))
    if t is None:
        return 404, {"status": "error", "code": 404, "message": "No result matching given argument"}
    asked = int(req.query.get("format_id") or 5)
    rights = account["credential"]["parameters"]
    bought = t["album"] in req.catalog["qobuz"]["accounts"].get(account["login"], {}).get("purchases", [])
    allowed = [5] + ([6] if rights["lossless_streaming"] else []) + (
        [7, 27] if rights["hires_streaming"] or (bought and rights["hires_purchases_streaming"]) else [])
    got = max([f for f in allowed if f <= asked] or [5])
    rate, depth, mime = FORMATS[got]
    out = {"track_id": _num(t["id"]), "format_id": got, "mime_type": mime, "sampling_rate": rate, "bit_depth": depth,
           "duration": t["duration"], "url": t["stream"]}
    if got != asked:
        out["restrictions"] = [{"code": "FormatRestrictedByFormatAvailability"}]
    return 200, out


def handle(req):
    path = re.sub(r"^/api\.json/0\.2/", "", req.path).strip("/")
    cat = req.catalog
    if path == "user/login":
        login = req.query.get("username") or req.form().get("username", "")
        if not login:
            return 401, {"status": "error", "code": 401, "message": "User authentication is required."}
        user = _user(req, login)
        token = "qobuz-%s-%d" % (login, user["id"])
        req.state.setdefault("tokens", {})[token] = user
        return 200, {"user": user, "user_auth_token": token}
    if path.startswith(("favorite/", "purchase/", "playlist/getUserPlaylists", "track/getFileUrl")):
        account = _account(req)
        if account is None:
            return 401, {"status": "error", "code": 401, "message": "User authentication is required."}
        return _file_url(req, account) if path == "track/getFileUrl" else _user_call(req, path, account)
    if path == "album/getFeatured":
        return 200, _page(req, [_album(req, al) for al in _featured_albums(req, req.query.get("type", ""))], "albums")
    if path == "playlist/getFeatured":
        return 200, _page(req, [_playlist(req, p) for p in cat["playlists"]], "playlists")
    if path == "genre/list":
        return 200, {"genres": _page(req, [_genre(req, g["id"]) for g in cat["genres"]
                                           if any(a["genre"] == g["id"] for a in cat["artists"])])}
    if path == "album/get":
        al = _by_id(req, "albums", req.query.get("album_id", ""))
        return (200, _album(req, al, True)) if al else (404, {"status": "error", "code": 404, "message": "No result matching given argument"})
    if path == "playlist/get":
        p = _by_id(req, "playlists", req.query.get("playlist_id", ""))
        return (200, _playlist(req, p, "tracks" in req.query.get("extra", ""))) if p else (
            404, {"status": "error", "code": 404, "message": "No result matching given argument"})
    if path == "artist/get":
        a = _by_id(req, "artists", req.query.get("artist_id", ""))
        if a is None:
            return 404, {"status": "error", "code": 404, "message": "No result matching given argument"}
        return 200, dict(_artist(req, a), biography={"summary": "", "content": ""},
                         albums=_page(req, [_album(req, al) for al in cat["albums"] if al["artist"] == a["id"]]))
    if path == "artist/getSimilarArtists":
        a = _by_id(req, "artists", req.query.get("artist_id", ""))
        similar = [_artist(req, x) for x in cat["artists"] if a and x["id"] != a["id"] and x["genre"] == a["genre"]]
        return 200, _page(req, similar, "artists")
    kinds = {"catalog/search": ["albums", "tracks", "artists", "playlists"], "album/search": ["albums"],
             "track/search": ["tracks"], "artist/search": ["artists"]}
    if path in kinds:
        wanted = req.query.get("type")
        return _search(req, [wanted] if wanted in kinds["catalog/search"] else kinds[path])
    return 404, {"status": "error", "code": 404, "message": "No route found for " + path}

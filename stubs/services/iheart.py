"""iHeartRadio's API (api2.iheart.com), as the services stand-in (standin.py) serves it.

Built from the catalog: live stations (by genre or words), their genres, custom radio (an artist's
station and its tracks), podcasts (categories, shows, episodes), search over stations, artists,
tracks and shows, recommendations for a profile, and a profile's favourite stations, kept per
profile (X-User-ID, the speaker's profileId) while the stand-in runs. A live station's or an
episode's answer carries its stream URL, which the speaker fetches from a queue's SearchUrl.
"""
import re

HOSTS = ("api2.iheart.com",)


def _by_id(items, key, value):
    return next((i for i in items if i[key] == value), None)


def _genre_name(req, gid):
    genre = _by_id(req.catalog["genres"], "id", gid)
    return genre["name"] if genre else ""


def _artist(req, aid):
    return _by_id(req.catalog["artists"], "id", aid)


def _station(req, s):
    return {"id": s["id"], "name": s["name"], "description": s["slogan"], "logo": s["image"], "responseType": "LIVE",
            "callLetters": s["name"].split()[0].upper(), "freq": "", "band": "FM", "city": s["location"],
            "genres": [{"id": s["genre"], "name": _genre_name(req, s["genre"])}], "streams": {"shoutcast_stream": s["stream"]}}


def _tracks(req, artist_id):
    return [{"trackId": t["id"], "title": t["title"], "artistId": t["artist"], "artist": _artist(req, t["artist"])["name"],
             "duration": t["duration"], "stream": t["stream"]} for t in req.catalog["tracks"] if t["artist"] == artist_id]


def _podcast(p):
    return {"id": p["id"], "title": p["name"], "subtitle": p["description"], "description": p["description"]}


def _episode(p, e):
    return {"id": e["id"], "podcastId": p["id"], "podcastSlug": p["id"], "title": e["name"], "subTitle": p["name"],
            "duration": e["duration"], "description": p["description"], "stream": e["stream"]}


def _page(items, req, start="offset", count="limit"):
    offset, limit = int(req.query.get(start) or 0), int(req.query.get(count) or 0) or len(items)
    return items[offset:offset + limit]


def _favorites(req, profile):
    return req.state.setdefault("favorites", {}).setdefault(profile, [])


def _favorite(req, kind, sid):
    """A favourite as the profile's list gives it: live stations by id, custom radio by artist."""
    station = _by_id(req.catalog["stations"], "id", sid)
    if kind == "LR" and station:
        return {"id": sid, "name": station["name"], "type": "LR", "stationType": "LIVE", "description": station["slogan"]}
    artist = _artist(req, sid.replace("CR-", ""))
    if kind == "CR" and artist:
        return {"id": "CR-" + artist["id"], "name": artist["name"] + " Radio", "type": "CR", "stationType": "ARTIST",
                "artistSeed": artist["id"]}
    podcast = _by_id(req.catalog["podcasts"], "id", sid)
    if kind == "CT" and podcast:
        return {"id": sid, "name": podcast["name"], "type": "CT", "stationType": "TALK_SHOW", "seedShow": sid}
    return None


def _heard(req, kind, sid, title, seed):
    """The stations the speaker has fetched to play, latest first (the speaker's requests carry no profile)."""
    heard = [h for h in req.state.setdefault("heard", []) if h["id"] != sid]
    req.state["heard"] = [{"id": sid, "title": title, "radioType": kind, "seedId": seed}] + heard


def _search(req):
    cat, text = req.catalog, req.query.get("keywords", "")
    stations = req.find([dict(s, genre_name=_genre_name(req, s["genre"])) for s in cat["stations"]], text,
                        "name", "slogan", "location", "genre_name")
    artists = req.find(cat["artists"], text, "name")
    tracks = req.find([dict(t, artist_name=_artist(req, t["artist"])["name"]) for t in cat["tracks"]], text, "title", "artist_name")
    shows = req.find(cat["podcasts"], text, "name", "description")
    page = lambda items: _page(items, req, "startIndex", "maxRows")
    return 200, {"stations": page([{"id": s["id"], "name": s["name"], "description": s["slogan"], "newlogo": s["image"]}
                                   for s in stations]),
                 "artists": page([{"artistId": a["id"], "artistName": a["name"]} for a in artists]),
                 "tracks": page([{"trackId": t["id"], "title": t["title"], "artistId": t["artist"], "artist": t["artist_name"]}
                                 for t in tracks]),
                 "talkShows": page([{"id": p["id"], "title": p["name"], "subtitle": p["description"]} for p in shows])}


def handle(req):
    cat, path = req.catalog, req.path
    profile = req.headers.get("X-User-ID") or ""
    if path == "/api/v1/bootstrap/registerClient":
        return 200, {"clientInstanceId": "client-" + req.query.get("deviceId", ""), "duration": 0}
    if path == "/api/v2/content/liveStationGenres":
        return 200, {"hits": [{"id": g["id"], "name": g["name"]} for g in cat["genres"]]}
    if path == "/api/v2/content/liveStations":
        named = [dict(s, genre_name=_genre_name(req, s["genre"])) for s in cat["stations"]]
        hits = req.find(named, req.query.get("q", ""), "name", "slogan", "location", "genre_name")
        return 200, {"total": len(hits), "hits": [_station(req, s) for s in _page(hits, req)]}
    m = re.match(r"/api/v2/content/liveStations/([\w-]+)$", path)
    if m:  # a live station, with its stream: what the speaker plays for a queue's SearchUrl
        station = _by_id(cat["stations"], "id", m.group(1))
        if station and not profile:  # the speaker's fetch (the app's carries its profile): heard
            _heard(req, "LIVE", station["id"], station["name"], station["id"])
        return (200, {"hits": [_station(req, station)]}) if station else (404, {"error": "no station " + m.group(1)})
    if path == "/api/v2/content/genre":
        return 200, {"genreList": [{"id": g["id"], "name": g["name"]} for g in cat["genres"]]}
    if path == "/api/v2/recs/genre":
        artists = [a for a in cat["artists"] if a["genre"] == req.query.get("genreId")]
        return 200, {"values": [{"contentId": a["id"], "label": a["name"] + " Radio", "type": "ARTIST", "subType": "ARTIST"}
                                for a in _page(artists, req)]}
    m = re.match(r"/api/v2/recs/(\w+)/$", path)
    if m:  # for a profile: the artists' stations and the live stations of its favourites' genres, else every one
        genres = {s["genre"] for s in cat["stations"] if _favorite(req, "LR", s["id"]) in _favorites(req, m.group(1))}
        values = [{"contentId": a["id"], "label": a["name"] + " Radio", "subLabel": _genre_name(req, a["genre"]),
                   "type": "CR", "subType": "ARTIST"} for a in cat["artists"] if not genres or a["genre"] in genres]
        values += [{"contentId": s["id"], "label": s["name"], "subLabel": s["slogan"], "type": "LR", "subType": "LIVE",
                    "content": {"streams": {"shoutcast_stream": s["stream"]}, "link": ""}}
                   for s in cat["stations"] if not genres or s["genre"] in genres]
        return 200, {"values": _page(values, req)}
    m = re.match(r"/api/v1/radio/createStation/(artistId|trackId)/(\w+)$", path)
    if m:  # an artist's (or a track's artist's) station, with the tracks it plays
        track = _by_id(cat["tracks"], "id", m.group(2))
        artist = _artist(req, track["artist"] if track else m.group(2))
        if artist is None:
            return 404, {"error": "no artist " + m.group(2)}
        if not profile:
            _heard(req, "ARTIST", "CR-" + artist["id"], artist["name"] + " Radio", artist["id"])
        return 200, {"id": "CR-" + artist["id"], "name": artist["name"] + " Radio", "tracks": _tracks(req, artist["id"])}
    if path == "/api/v1/catalog/searchAll":
        return _search(req)
    if path == "/api/v3/podcast/categories":
        return 200, {"categories": [{"id": g["id"], "name": g["name"]} for g in cat["genres"]
                                    if any(p["genre"] == g["id"] for p in cat["podcasts"])]}
    m = re.match(r"/api/v3/podcast/categories/(\w+)$", path)
    if m:
        return 200, {"podcasts": [_podcast(p) for p in cat["podcasts"] if p["genre"] == m.group(1)]}
    m = re.match(r"/api/v3/podcast/podcasts/(\w+)/episodes$", path)
    if m:
        podcast = _by_id(cat["podcasts"], "id", m.group(1))
        return (200, {"data": [_episode(podcast, e) for e in _page(podcast["episodes"], req)]}) if podcast else (404, {})
    m = re.match(r"/api/v3/podcast/episodes/(\w+)$", path)
    if m:  # an episode, with its stream: what the speaker plays for a queue's SearchUrl
        found = next(((p, e) for p in cat["podcasts"] for e in p["episodes"] if e["id"] == m.group(1)), None)
        return (200, {"episode": _episode(*found)}) if found else (404, {"error": "no episode " + m.group(1)})
    m = re.match(r"/api/v2/profile/(\w+)/favorites(?:/station/(\w+)/([\w-]+)(/delete)?)?$", path)
    if m:
        if m.group(1) != profile:
            return 401, {"error": "not this profile's session"}
        favorites = _favorites(req, profile)
        if m.group(2):
            item = _favorite(req, m.group(2), m.group(3))
            if item is None:
                return 404, {"error": "no station " + m.group(3)}
            if item in favorites:
                favorites.remove(item)
            if not m.group(4):
                favorites.insert(0, item)
        return 200, {"values": _page(favorites, req)}
    if re.match(r"/api/v1/history/(\w+)/getAll$", path):
        return 200, {"events": req.state.get("heard", [])}
    m = re.match(r"/api/v1/radio/([\w-]+)/getStreamUrl$", path)
    if m:  # a skip: six an hour
        skips = req.state.setdefault("skips", {})
        skips[profile] = skips.get(profile, 0) + 1
        return 200, {"hourSkipsRemaining": max(0, 6 - skips[profile]), "daySkipsRemaining": max(0, 60 - skips[profile])}
    return 404, {"error": "not found"}

"""TuneIn's guide (api.radiotime.com) and account host, as the services stand-in (standin.py) serves them.

The guide's pages are built from the catalog: home (stations, genres, podcasts), the browse root
(genres and podcasts), a genre's stations and podcasts, search over stations and podcasts, a
profile with its contents, and a station's or episode's media (its stream URL, which the speaker
fetches from a queue's SearchUrl). Follows (favourites) need a bearer token and are kept per token.
"""
import re

HOSTS = ("api.radiotime.com", "account.core-api.tunein.com")
PARAMS = ("partnerId", "serial", "version", "latlon")


def _base(req):
    return "https://" + req.host


def _q(req):
    """The partner parameters of the request, carried into the URLs it hands out."""
    return "&".join("%s=%s" % (k, req.query[k]) for k in PARAMS if k in req.query)


def _genre(req, gid):
    return next((g for g in req.catalog["genres"] if g["id"] == gid), None)


def _follows(req):
    token = (req.headers.get("Authorization") or "").replace("Bearer", "").strip()
    return req.state.setdefault("follows", {}).setdefault(token, []) if token else None


def _station(req, s, follows):
    return {"GuideId": s["id"], "Title": s["name"], "Subtitle": s["slogan"], "Description": s["description"],
            "Image": s["image"], "Type": "Station",
            "Actions": {"Play": {"GuideId": s["id"]}, "Profile": {"Url": "%s/profiles/%s?%s" % (_base(req), s["id"], _q(req))},
                        "Follow": {"IsFollowing": s["id"] in (follows or []), "FollowText": "Favorite"}},
            "Behaviors": {"Default": {"ActionName": "Play"}},
            "Properties": {"Location": {"DisplayName": s["location"]}}}


def _podcast(req, p):
    return {"GuideId": p["id"], "Title": p["name"], "Subtitle": p["description"], "Description": p["description"],
            "Image": p["image"], "Type": "Program",
            "Actions": {"Profile": {"Url": "%s/profiles/%s?%s" % (_base(req), p["id"], _q(req))}},
            "Behaviors": {"Default": {"ActionName": "Profile"}}}


def _episode(p, e):
    return {"GuideId": e["id"], "Title": e["name"], "Subtitle": p["name"], "Image": p["image"], "Type": "Topic",
            "Actions": {"Play": {"GuideId": e["id"], "StartTime": e["date"], "Duration": str(e["duration"])}},
            "Behaviors": {"Default": {"ActionName": "Play"}}}


def _link(req, gid, title):
    return {"GuideId": gid, "Title": title, "Type": "Link",
            "Actions": {"Browse": {"Url": "%s/categories/%s?%s" % (_base(req), gid, _q(req))}},
            "Behaviors": {"Default": {"ActionName": "Browse"}}}


def _section(gid, title, kind, children):
    return [{"GuideId": gid, "Title": title, "ContainerType": kind, "Children": children}] if children else []


def _page(title, items):
    return 200, {"Header": {"Title": title}, "Paging": {"ItemCount": len(items), "TotalItemCount": len(items)}, "Items": items}


def _category(req, cid, follows):
    cat = req.catalog
    if cid == "home":
        return _page("Home", _section("c-stations", "Popular Stations", "Stations", [_station(req, s, follows) for s in cat["stations"]])
                     + _section("c-genres", "Genres", "Categories", [_link(req, g["id"], g["name"]) for g in cat["genres"]])
                     + _section("c-podcasts", "Podcasts", "Programs", [_podcast(req, p) for p in cat["podcasts"]]))
    if cid == "root":
        return _page("Browse", [_link(req, g["id"], g["name"]) for g in cat["genres"]] + [_link(req, "podcasts", "Podcasts")])
    if cid == "podcasts":
        return _page("Podcasts", [_podcast(req, p) for p in cat["podcasts"]])
    genre = _genre(req, cid)
    if genre is None:
        return 404, {"error": "no category " + cid}
    return _page(genre["name"], _section(cid + "-stations", genre["name"] + " Stations", "Stations",
                                         [_station(req, s, follows) for s in cat["stations"] if s["genre"] == cid])
                 + _section(cid + "-podcasts", genre["name"] + " Podcasts", "Programs",
                            [_podcast(req, p) for p in cat["podcasts"] if p["genre"] == cid]))


def _search(req, follows):
    cat, text = req.catalog, req.query.get("query", "")
    named = [dict(s, genre_name=_genre(req, s["genre"])["name"]) for s in cat["stations"]]
    stations = req.find(named, text, "name", "slogan", "location", "genre_name")
    podcasts = req.find(cat["podcasts"], text, "name", "description")
    return _page("Search", _section("search-stations", "Stations", "Stations", [_station(req, s, follows) for s in stations])
                 + _section("search-podcasts", "Podcasts", "Programs", [_podcast(req, p) for p in podcasts]))


def _profile(req, gid, part, follows):
    cat = req.catalog
    station = next((s for s in cat["stations"] if s["id"] == gid), None)
    podcast = next((p for p in cat["podcasts"] if p["id"] == gid), None)
    episode = next(((p, e) for p in cat["podcasts"] for e in p["episodes"] if e["id"] == gid), None)
    if part == "media":  # what the speaker plays for a queue's SearchUrl
        if station:
            return 200, {"Items": [{"GuideId": gid, "Title": station["name"], "Subtitle": station["slogan"],
                                    "Url": station["stream"], "MediaType": "mp3", "Bitrate": 128}]}
        if episode:
            return 200, {"Items": [{"GuideId": gid, "Title": episode[1]["name"], "Subtitle": episode[0]["name"],
                                    "Url": episode[1]["stream"], "MediaType": "mp3", "Duration": episode[1]["duration"]}]}
    elif part == "contents" and podcast:
        return _page(podcast["name"], [_episode(podcast, e) for e in podcast["episodes"]])
    elif not part and station:
        return 200, {"Header": {"Title": station["name"]}, "Item": _station(req, station, follows)}
    elif not part and podcast:
        item = _podcast(req, podcast)
        item["Pivots"] = {"Contents": {"Url": "%s/profiles/%s/contents?%s" % (_base(req), gid, _q(req))}}
        return 200, {"Header": {"Title": podcast["name"]}, "Item": item}
    return 404, {"error": "no profile " + gid}


def handle(req):
    if req.host == "account.core-api.tunein.com":
        body = req.json() or {}
        if req.path == "/account/refresh" and body.get("refresh_token"):
            code = str(body["refresh_token"])
            return 200, {"access_token": "at-" + code, "refresh_token": code, "expires_in": 3600}
        if req.path == "/account/logout":
            req.state.get("follows", {}).pop(body.get("refresh_token"), None)
            return 200, {}
        return 400, {"error": "bad request"}
    follows = _follows(req)
    m = re.match(r"/categories/([\w-]+)$", req.path)
    if m and req.method == "GET":
        return _category(req, m.group(1), follows)
    if req.path == "/profiles" and req.method == "GET":
        return _search(req, follows)
    if req.path.startswith("/profiles/me") or req.path.startswith("/favorites/"):
        if follows is None:
            return 401, {"error": "sign in first"}
        m = re.match(r"/favorites/(\w+)$", req.path)
        if m and req.method == "POST":
            if m.group(1) not in follows:
                follows.append(m.group(1))
            return 200, {}
        if m and req.method == "DELETE":
            if m.group(1) in follows:
                follows.remove(m.group(1))
            return 200, {}
        if req.path == "/profiles/me/follows":
            return _page("Favorites", _section("follows", "Stations", "Stations",
                                               [_station(req, s, follows) for s in req.catalog["stations"] if s["id"] in follows]))
    m = re.match(r"/profiles/(\w+)(?:/(media|contents))?$", req.path)
    if m and req.method == "GET":
        return _profile(req, m.group(1), m.group(2), follows)
    return 404, {"error": "not found"}

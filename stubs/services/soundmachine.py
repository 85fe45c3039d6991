"""Sound Machine's API (api.sound-machine.com), as the services stand-in (standin.py) serves it.

A speaker signs an account in (POST /login: username, password, and the speaker's uuid as device);
any name and password open an account, which gets its access_token, app_id and app_secret. Every other
request carries access_token, app_id and signature, the hex HMAC-SHA1 under the app_secret of
"GET" + path + "0" + app_id + access_token, and is refused unless it checks out. The app keeps and
sends the token and secret AES-encrypted with the speaker's uuid (IxsaVexAccountStore), so the
account also answers to those forms; the speaker sends them as they were given.

Pages come from the catalog: genres, stations (the albums, as playlists), a genre's stations, mixes
(one an artist), the account's schedules (none) and its own stations (those it marks favourite);
/queue/fill/playlist|mix/ID gives the tracks the speaker fills a queue with.
"""
import hashlib
import hmac
import re
import secrets
import subprocess

HOSTS = ("api.sound-machine.com",)
PAGE = 20


def _device_form(text, uuid):
    """AES-128/ECB/PKCS5 under the uuid's first 16 bytes, in Base64: how the app keeps what the speaker hands it."""
    key = uuid.encode("utf-8")[:16].ljust(16, b"\0").hex()
    return subprocess.run(["openssl", "enc", "-aes-128-ecb", "-K", key, "-a", "-A"], input=text.encode("utf-8"),
                          capture_output=True, check=True).stdout.decode().strip()


def _login(req):
    form = req.form()
    if not form.get("username"):
        return 400, {"error": "username missing"}
    accounts = req.state.setdefault("accounts", {})
    number = req.state["signed_in"] = req.state.get("signed_in", 0) + 1
    user = {"id": str(number), "username": form["username"], "name": form["username"], "app_id": "app%d" % number,
            "access_token": secrets.token_hex(16), "app_secret": secrets.token_hex(20)}
    account = dict(user, stations=[])
    accounts[user["access_token"]] = (account, user["app_secret"])
    if form.get("device"):
        accounts[_device_form(user["access_token"], form["device"])] = (account, _device_form(user["app_secret"], form["device"]))
    return 200, user


def _account(req):
    """The account a signed request comes from, or None."""
    token, app_id = req.query.get("access_token", ""), req.query.get("app_id", "")
    account, secret = req.state.get("accounts", {}).get(token, (None, ""))
    signed = hmac.new(secret.encode("utf-8"), ("GET%s0%s%s" % (req.path, app_id, token)).encode("utf-8"), hashlib.sha1).hexdigest()
    if account and app_id == account["app_id"] and hmac.compare_digest(signed, req.query.get("signature", "")):
        return account
    return None


def _artist(req, aid):
    return next(a for a in req.catalog["artists"] if a["id"] == aid)


def _station(req, album, account):
    artist = _artist(req, album["artist"])
    return {"id": album["id"], "name": album["title"], "description": "%d tracks" % len(album["tracks"]),
            "featured_artists": artist["name"], "owner_id": "0", "date": str(album["year"]),
            "favorite": album["id"] in account["stations"]}


def _page(items, page):
    return 200, {"count": str(len(items)), "offset": page * PAGE, "items": items[page * PAGE:(page + 1) * PAGE]}


def _tracks(req, ids):
    tracks = {t["id"]: t for t in req.catalog["tracks"]}
    albums = {a["id"]: a for a in req.catalog["albums"]}
    return [{"title": tracks[i]["title"], "artist": _artist(req, tracks[i]["artist"])["name"],
             "album": albums[tracks[i]["album"]]["title"], "url": tracks[i]["stream"], "duration": tracks[i]["duration"]}
            for i in ids]


def handle(req):
    if req.path == "/login" and req.method == "POST":
        return _login(req)
    account = _account(req)
    if account is None:
        return 401, {"error": "invalid access_token or signature"}
    cat = req.catalog
    stations = lambda albums: [_station(req, a, account) for a in albums]
    m = re.match(r"/(playlists|mixes|schedules)/list/(\d+)$", req.path)
    if m:
        items = {"playlists": stations(cat["albums"]),
                 "mixes": [{"id": a["id"], "name": a["name"] + " Mix", "featured_artists": a["name"]} for a in cat["artists"]],
                 "schedules": []}[m.group(1)]
        return _page(items, int(m.group(2)))
    if req.path == "/genres":
        return _page([{"id": g["id"], "name": g["name"]} for g in cat["genres"]], 0)
    m = re.match(r"/playlists/genre/(\w+)$", req.path)
    if m:
        return _page(stations([a for a in cat["albums"] if _artist(req, a["artist"])["genre"] == m.group(1)]), 0)
    if req.path == "/playlists/mine":
        return 200, stations([a for a in cat["albums"] if a["id"] in account["stations"]])
    m = re.match(r"/playlists/(favorite|unfavorite)/(\w+)$", req.path)
    if m and any(a["id"] == m.group(2) for a in cat["albums"]):
        if m.group(1) == "favorite" and m.group(2) not in account["stations"]:
            account["stations"].append(m.group(2))
        if m.group(1) == "unfavorite" and m.group(2) in account["stations"]:
            account["stations"].remove(m.group(2))
        return 200, {"status": "ok"}
    m = re.match(r"/queue/fill/(playlist|mix)/(\w+)$", req.path)
    if m:
        if m.group(1) == "playlist":
            ids = next((a["tracks"] for a in cat["albums"] if a["id"] == m.group(2)), [])
        else:
            ids = [t["id"] for t in cat["tracks"] if t["artist"] == m.group(2)]
        return (200, {"tracks": _tracks(req, ids)}) if ids else (404, {"error": "nothing to play"})
    return 404, {"error": "not found"}

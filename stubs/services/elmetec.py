"""Calm Radio's hosts (api.elmetec.com, elmetec.com), as the services stand-in (standin.py) serves them.

From the catalog's "calm_radio" part: the channel list (each channel with its free streams, none when
only subscribers hear it, and its subscriber streams), the browse metadata (rows of channel
categories), and the favourites of an account (favorites.php, kept per token while the stand-in runs).
The licence check (/v2/check) is a licence server: it always answers that the account holds no licence.
"""
import json

HOSTS = ("api.elmetec.com", "elmetec.com")
STREAM = "http://streams.services.example/calm/%d-%d.mp3"


def _channel(c):
    return {"id": c["id"], "title": c["title"], "description": c["description"],
            "free": [{"bitrate": 64, "url": STREAM % (c["id"], 64)}] if c["free"] else [],
            "vip": [{"bitrate": rate, "url": STREAM % (c["id"], rate)} for rate in (128, 192, 320)]}


def _favorites(req):
    favorites = req.state.setdefault("favorites", {}).setdefault(req.query.get("token", ""), [])
    known = {c["id"] for c in req.catalog["calm_radio"]["channels"]}
    action, cid = req.query.get("action"), int(req.query.get("id") or 0)
    if action == "list":
        return 200, json.dumps(favorites)
    if action in ("add", "remove") and cid in known:
        if action == "add" and cid not in favorites:
            favorites.append(cid)
        if action == "remove" and cid in favorites:
            favorites.remove(cid)
        return 200, {"status": "ok", "favorites": favorites}
    return 400, {"error": "unknown action or channel"}


def handle(req):
    calm = req.catalog["calm_radio"]
    if req.host == "elmetec.com" and req.path == "/player/favorites.php" and req.query.get("token"):
        return _favorites(req)
    if req.path == "/v2/channels.json" and req.method == "GET":
        return 200, {"channels": [_channel(c) for c in calm["channels"]]}
    if req.path == "/v2/metadata.json" and req.method == "GET":
        return 200, {"metadata": {"rows": calm["rows"], "categories": calm["categories"]}}
    if req.path == "/v2/check" and req.method == "POST":
        return 200, {"license_count": 0}
    return 404, {"error": "not found"}

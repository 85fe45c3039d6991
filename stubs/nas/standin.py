#!/usr/bin/env python3
"""NAS stand-in: a DLNA media server on the home network, on a loopback address only.

It serves the music library in library.json (beside this file) through its UPnP description and
the ContentDirectory service: Browse (BrowseDirectChildren) of its folders, albums, artists and
playlists, Search by the criteria the app sends (upnp:class =/derivedfrom, and/or, contains), and
GetSearchCapabilities. It announces itself (SSDP NOTIFY ssdp:alive) where the phone's app listens,
now and then, as a media server does while it is on.

Settings (environment):
  STANDIN_NAS      "IP:PORT" of the server (default 127.0.0.150:8200)
  STANDIN_NAS_NAME its name (default "Home NAS")
  STANDIN_NOTIFY   "IP:PORT" where the phone's app hears SSDP announcements (none by default)
"""
import json
import os
import re
import socket
import threading
import time
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

ADDRESS = os.environ.get("STANDIN_NAS", "127.0.0.150:8200")
NAME = os.environ.get("STANDIN_NAS_NAME", "Home NAS")
NOTIFY = os.environ.get("STANDIN_NOTIFY", "")
HOST, PORT = ADDRESS.rsplit(":", 1)
if not HOST.startswith("127."):
    raise SystemExit("NAS stand-in: only loopback addresses (127.0.0.0/8) are allowed: " + HOST)
UUID = "4d696e69-444c-164e-9d41-" + "".join("%02x" % int(p) for p in HOST.split(".")) + "0000"
CD = "urn:schemas-upnp-org:service:ContentDirectory:1"
DEVICE = "urn:schemas-upnp-org:device:MediaServer:1"


def build_library():
    """Every object by id: {id, parent, class, title, artist, album, children, url}; the tree is root 0 >
    Albums > album > tracks, All Tracks > tracks, Playlists > playlist > tracks, Artists > artist > tracks."""
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "library.json"), encoding="utf-8") as f:
        data = json.load(f)
    objs = {}

    def add(oid, parent, cls, title, **extra):
        objs[oid] = dict(id=oid, parent=parent, cls=cls, title=title, artist="", album="", children=[], url="", **extra)
        if parent in objs:
            objs[parent]["children"].append(oid)
        return objs[oid]

    add("0", "-1", "object.container", NAME)
    for oid, title in (("albums", "Albums"), ("artists", "Artists"), ("tracks", "All Tracks"), ("playlists", "Playlists")):
        add(oid, "0", "object.container", title)
    for n, t in enumerate(data["tracks"], 1):
        album_id = "album-" + re.sub(r"\W+", "-", t["album"]).lower()
        artist_id = "artist-" + re.sub(r"\W+", "-", t["artist"]).lower()
        if album_id not in objs:
            add(album_id, "albums", "object.container.album.musicAlbum", t["album"], ).update(artist=t["artist"])
        if artist_id not in objs:
            add(artist_id, "artists", "object.container.person.musicArtist", t["artist"]).update(artist=t["artist"])
        track = add("track-%d" % n, album_id, "object.item.audioItem.musicTrack", t["title"])
        track.update(artist=t["artist"], album=t["album"], duration=t.get("duration", "0:03:00"),
                     url="http://%s/media/%d.mp3" % (ADDRESS, n))
        for holder in ("tracks", artist_id):
            objs[holder]["children"].append(track["id"])
    for p in data.get("playlists", []):
        pid = "playlist-" + re.sub(r"\W+", "-", p["title"]).lower()
        add(pid, "playlists", "object.container.playlistContainer", p["title"])
        objs[pid]["children"] = ["track-%d" % (i + 1) for i, t in enumerate(data["tracks"]) if t["title"] in p["tracks"]]
    return objs


LIBRARY = build_library()


def didl(objs):
    out = []
    for o in objs:
        meta = "<dc:title>%s</dc:title><upnp:class>%s</upnp:class>" % (escape(o["title"]), o["cls"])
        if o["artist"]:
            meta += "<upnp:artist>%s</upnp:artist><dc:creator>%s</dc:creator>" % (escape(o["artist"]), escape(o["artist"]))
        if o["album"]:
            meta += "<upnp:album>%s</upnp:album>" % escape(o["album"])
        if o["cls"].startswith("object.container"):
            out.append('<container id="%s" parentID="%s" childCount="%d" restricted="1" searchable="1">%s</container>'
                       % (escape(o["id"]), escape(o["parent"]), len(o["children"]), meta))
        else:
            out.append('<item id="%s" parentID="%s" restricted="1">%s<res protocolInfo="http-get:*:audio/mpeg:*" duration="%s">%s</res></item>'
                       % (escape(o["id"]), escape(o["parent"]), meta, o["duration"], escape(o["url"])))
    return ('<DIDL-Lite xmlns="urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" xmlns:dc="http://purl.org/dc/elements/1.1/" '
            'xmlns:upnp="urn:schemas-upnp-org:metadata-1-0/upnp/">%s</DIDL-Lite>' % "".join(out))


TOKEN = re.compile(r'\s*(?:(\()|(\))|"((?:\\.|[^"\\])*)"|([^\s()"]+))')


def parse_criteria(text):
    """The search criteria of the UPnP ContentDirectory (and/or of relations, in brackets) as a test of one object."""
    tokens = [(m.group(1) or m.group(2) or m.group(4), m.group(3)) for m in TOKEN.finditer(text) if m.group(0).strip()]
    pos = [0]

    def take():
        pos[0] += 1
        return tokens[pos[0] - 1]

    def peek():
        return tokens[pos[0]][0] if pos[0] < len(tokens) else None

    def value(o, prop):
        return {"dc:title": o["title"], "upnp:class": o["cls"], "upnp:artist": o["artist"], "dc:creator": o["artist"],
                "upnp:album": o["album"], "@id": o["id"], "@parentID": o["parent"]}.get(prop)

    def relation():
        if peek() == "(":
            take()
            test = disjunction()
            take()
            return test
        prop, op, (_, operand) = take()[0], take()[0], take()
        operand = re.sub(r"\\(.)", r"\1", operand or "")
        tests = {"=": lambda v: v == operand, "!=": lambda v: v != operand,
                 "contains": lambda v: operand.lower() in v.lower(), "doesNotContain": lambda v: operand.lower() not in v.lower(),
                 "derivedfrom": lambda v: v == operand or v.startswith(operand + "."),
                 "exists": lambda v: operand == "true"}
        return lambda o: value(o, prop) is not None and (value(o, prop) != "" or op == "exists") and tests[op](value(o, prop))

    def conjunction():
        test = relation()
        while peek() == "and":
            take()
            left, right = test, relation()
            test = lambda o, l=left, r=right: l(o) and r(o)
        return test

    def disjunction():
        test = conjunction()
        while peek() == "or":
            take()
            left, right = test, conjunction()
            test = lambda o, l=left, r=right: l(o) or r(o)
        return test

    if text.strip() in ("", "*"):
        return lambda o: True
    return disjunction()


def under(oid):
    """The objects below a container, each once."""
    seen, todo = [], list(LIBRARY[oid]["children"])
    while todo:
        child = todo.pop(0)
        if child not in seen:
            seen.append(child)
            todo += LIBRARY[child]["children"]
    return [LIBRARY[c] for c in seen]


def page(objs, args):
    start, count = int(args.get("StartingIndex") or 0), int(args.get("RequestedCount") or 0)
    shown = objs[start:start + count] if count else objs[start:]
    return {"Result": didl(shown), "NumberReturned": len(shown), "TotalMatches": len(objs), "UpdateID": 1}


def content_directory(action, args):
    if action == "Browse":
        oid = args.get("ObjectID", "0")
        if oid not in LIBRARY:
            raise KeyError("no such object " + oid)
        if args.get("BrowseFlag") == "BrowseMetadata":
            return page([LIBRARY[oid]], {})
        return page([LIBRARY[c] for c in LIBRARY[oid]["children"]], args)
    if action == "Search":
        test = parse_criteria(args.get("SearchCriteria", ""))
        return page([o for o in under(args.get("ContainerID") or "0") if test(o)], args)
    if action == "GetSearchCapabilities":
        return {"SearchCaps": "dc:title,dc:creator,upnp:artist,upnp:album,upnp:class"}
    if action == "GetSortCapabilities":
        return {"SortCaps": ""}
    if action == "GetSystemUpdateID":
        return {"Id": 1}
    raise KeyError("no action " + action)


SCPD = ('<?xml version="1.0"?><scpd xmlns="urn:schemas-upnp-org:service-1-0"><specVersion><major>1</major><minor>0</minor></specVersion>'
        '<actionList>%s</actionList></scpd>' % "".join("<action><name>%s</name></action>" % a for a in
                                                        ("Browse", "Search", "GetSearchCapabilities", "GetSortCapabilities", "GetSystemUpdateID")))


def description():
    return ('<?xml version="1.0"?><root xmlns="urn:schemas-upnp-org:device-1-0"><specVersion><major>1</major><minor>0</minor></specVersion>'
            '<device><deviceType>%s</deviceType><friendlyName>%s</friendlyName><manufacturer>Stand-in</manufacturer>'
            '<modelName>NAS Stand-in</modelName><modelNumber>1</modelNumber><modelDescription>DLNA media server</modelDescription>'
            '<UDN>uuid:%s</UDN><serviceList><service><serviceType>%s</serviceType><serviceId>urn:upnp-org:serviceId:ContentDirectory</serviceId>'
            '<SCPDURL>/cd.xml</SCPDURL><controlURL>/ctl/ContentDirectory</controlURL><eventSubURL>/evt/ContentDirectory</eventSubURL>'
            '</service></serviceList></device></root>' % (DEVICE, escape(NAME), UUID, CD))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    def reply(self, code, body, ctype='text/xml; charset="utf-8"'):
        data = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path == "/description.xml":
            self.reply(200, description())
        elif self.path == "/cd.xml":
            self.reply(200, SCPD)
        else:
            self.reply(404, "not found", "text/plain")

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", "0")))
        action = (self.headers.get("SOAPACTION", "").strip('"').split("#") + [""])[1]
        try:
            call = next(el for el in ET.fromstring(body).iter() if el.tag.rsplit("}", 1)[-1] == action)
            out = content_directory(action, {el.tag.rsplit("}", 1)[-1]: el.text or "" for el in call})
            self.reply(200, '<?xml version="1.0"?><s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" '
                            's:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"><s:Body><u:%sResponse xmlns:u="%s">%s'
                            '</u:%sResponse></s:Body></s:Envelope>'
                       % (action, CD, "".join("<%s>%s</%s>" % (k, escape(str(v)), k) for k, v in out.items()), action))
        except (StopIteration, ET.ParseError, ValueError, KeyError, IndexError) as e:
            self.reply(500, '<?xml version="1.0"?><s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"><s:Body><s:Fault>'
                            '<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError '
                            'xmlns="urn:schemas-upnp-org:control-1-0"><errorCode>402</errorCode><errorDescription>%s'
                            '</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>' % escape(str(e)))


def announce():
    host, port = NOTIFY.rsplit(":", 1)
    sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    while True:
        for nt in ("upnp:rootdevice", DEVICE, CD):
            sock.sendto(("NOTIFY * HTTP/1.1\r\nHOST: %s\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: http://%s/description.xml\r\n"
                         "NT: %s\r\nNTS: ssdp:alive\r\nSERVER: Linux UPnP/1.0 StandIn/1.0\r\nUSN: uuid:%s::%s\r\n\r\n"
                         % (NOTIFY, ADDRESS, nt, UUID, nt)).encode("utf-8"), (host, int(port)))
        time.sleep(10)


def main():
    server = ThreadingHTTPServer((HOST, int(PORT)), Handler)
    server.daemon_threads = True
    if NOTIFY:
        threading.Thread(target=announce, daemon=True).start()
    print("NAS stand-in: %s (uuid:%s) on %s, %d objects" % (NAME, UUID, ADDRESS, len(LIBRARY)), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()

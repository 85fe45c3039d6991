#!/usr/bin/env python3
"""Speaker stand-in: plays the Wi-Fi speakers the app drives, on loopback addresses only.

Each speaker has its own 127.0.0.x address, name and state. It answers the HTTP API
(/httpapi.asp?command=...), its UPnP description, SOAP control of AVTransport, RenderingControl
and PlayQueue, GENA subscriptions (with NOTIFY events on change), SSDP searches, and the TCP
pass-through to its MCU (uart_pass_port), which drives the speaker's light, and its iperf server
(TCP 5001), which takes the app's throughput test.

Settings (environment):
  STANDIN_SPEAKERS   "IP=NAME,IP=NAME" (default "127.0.0.2=Living Room,127.0.0.3=Kitchen")
  STANDIN_HTTP_PORT  port of the HTTP API (default 80, the port the app uses)
  STANDIN_UPNP_PORT  port of the UPnP description, control and events (default 49152)
  STANDIN_SSDP       "IP:PORT" the SSDP searches come to (default 127.0.0.1:1900)
  STANDIN_MDNS       "IP:PORT" the mDNS (DNS-SD) queries come to (default 127.0.0.1:5353); each
                     speaker is a _zentalia._tcp service whose TXT record holds its uuid
  STANDIN_USB        a folder that stands for the USB disk in each speaker (none by default); its
                     audio files make the speaker's USBDiskQueue, mounted at /media/sda1
  STANDIN_WAITING    "IP=NAME,…" speakers waiting for setup (default "127.0.0.9=New Speaker"): not on the
                     network yet, they answer only their HTTP API, at the address that stands for their own
                     access point, until given the network and its password, by EasyLink (a plain message
                     "EZLINK" with SSID and PASSWORD lines, sent where the SSDP searches go) or by
                     wlanConnectApEx; then they answer the phone's EasyLink port (UDP 18983 on the sender's
                     address) until told EasyLinkResponseStop, and SSDP, mDNS and UPnP as the others do
  STANDIN_NOTIFY     "IP:PORT" where the phone's app hears SSDP announcements (none by default): a speaker
                     announces itself (NOTIFY ssdp:alive) when the phone comes onto its network or it joins
                     the phone's, as a device does on a new network
  STANDIN_NETWORK    the network the speakers are on and the phone is on (default "HomeNet")
  STANDIN_PASSWORD   its password, the one a waiting speaker joins with (default "secret123")
  STANDIN_HIDDEN     "NAME=PASSWORD" of a hidden network in the speakers' range (default "Attic=hush-hush"): not
                     in their scan, a waiting speaker joins it when given its name and password
  STANDIN_FIRMWARE   the newest firmware the update server offers, found by a speaker told StartCheck
                     (default "4.6.500000")

Music services: the speaker streams the services of the app's Browse list (its streams bits), keeps one
account a service (AccountSource), and plays a queue that carries only a SearchUrl by fetching it from the
service, as a speaker does: host names resolve through stubs/services/hosts (the services stand-in) and
HTTPS is checked against its certificate. standinSignIn:SOURCE:USER (never sent by the app) signs an
account in, standing for a sign-in made where it can't be here (a web page, or the vendor's native form).

Offline: standinOffline:IP (never sent by the app; to any speaker's HTTP API, the named one's too) takes the
control side from the speaker at IP: its HTTP API, UPnP control (SOAP) and events (GENA) close every request
unanswered, while it still answers SSDP searches and serves its description, so the app hears it on the network
but can't reach it (the device list's offline row). standinOnline:IP, to another speaker, gives it back; it then
announces itself (NOTIFY ssdp:alive, where STANDIN_NOTIFY is set) and the app's retries find it.
"""
import struct
import collections
import html
import hashlib
import hmac
import json
import ssl
import subprocess
import os
import re
import socket
import threading
import time
import urllib.parse
import urllib.request
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape
import xml.etree.ElementTree as ET


def loopback(ip):
    if not ip.startswith("127."):
        raise SystemExit("stand-in: only loopback addresses (127.0.0.0/8) are allowed: " + ip)
    return ip


HTTP_PORT = int(os.environ.get("STANDIN_HTTP_PORT", "80"))
UPNP_PORT = int(os.environ.get("STANDIN_UPNP_PORT", "49152"))
SSDP_ADDR = os.environ.get("STANDIN_SSDP", "127.0.0.1:1900")
NOTIFY_ADDR = os.environ.get("STANDIN_NOTIFY", "")
MDNS_ADDR = os.environ.get("STANDIN_MDNS", "127.0.0.1:5353")
USB_DIR = os.environ.get("STANDIN_USB", "")
NETWORK = os.environ.get("STANDIN_NETWORK", "HomeNet")
PASSWORD = os.environ.get("STANDIN_PASSWORD", "secret123")
FIRMWARE = os.environ.get("STANDIN_FIRMWARE", "4.6.500000")
PHONE = {"wifi": NETWORK}  # the network the phone is on: the speakers' network or a waiting speaker's access point
# the networks in the speakers' range besides their own access points: name, BSSID, auth, encryption, signal, channel
NETWORKS = [(NETWORK, "00:11:22:33:44:55", "WPA2PSK", "AES", "90", "6"), ("Cafe", "00:11:22:33:44:66", "OPEN", "NONE", "40", "11")]
HIDDEN, HIDDEN_PASSWORD = os.environ.get("STANDIN_HIDDEN", "Attic=hush-hush").split("=", 1)  # a network that doesn't broadcast its name
AUDIO = (".mp3", ".flac", ".m4a", ".aac", ".wav", ".ogg", ".wma", ".ape", ".aiff", ".aif")
MDNS_TYPE = "_zentalia._tcp.local"

SERVICES = {
    "AVTransport": "urn:schemas-upnp-org:service:AVTransport:1",
    "RenderingControl": "urn:schemas-upnp-org:service:RenderingControl:1",
    "PlayQueue": "urn:schemas-wiimu-com:service:PlayQueue:1",
}
SERVICE_IDS = {
    "AVTransport": "urn:upnp-org:serviceId:AVTransport",
    "RenderingControl": "urn:upnp-org:serviceId:RenderingControl",
    "PlayQueue": "urn:wiimu-com:serviceId:PlayQueue",
}

# the graphic EQ's presets (EQGetList, EQLoad): ten band values each
EQ_PRESETS = {"Flat": [50] * 10, "Rock": [65, 60, 55, 45, 40, 45, 55, 60, 65, 65],
              "Jazz": [55, 55, 50, 55, 45, 45, 50, 55, 55, 60], "Classical": [60, 55, 50, 50, 50, 50, 45, 45, 50, 55]}


SPEAKERS = []  # every speaker this stand-in runs; a speaker joins another's group by its SSID

SERVICES_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "services")
# The services a speaker streams (the app's codec bits): TuneIn 16, iHeartRadio 17, TIDAL 18,
# Spotify 22, Napster 23, Qobuz 27, beside the speaker's older bits 1-14.
STREAMS = hex(0x7ffe | sum(1 << bit for bit in (16, 17, 18, 22, 23, 27)))
# Fields a service's pages read from its signed-in account (GetUserInfo's Result) besides msg and
# username, by AccountSource (lower case): fn(speaker, user, login_args) -> dict. A helper adding a
# service adds its entry here.
SIGN_IN_FIELDS = {
    "tidal": lambda sp, user, args: {"access_token": "tidal-at-" + user, "refresh_token": "tidal-rt-" + user, "expires_in": 86400,
                                     "user": {"userId": str(sum(map(ord, user)) * 1000 + 1), "username": user, "countryCode": "US"}},
    # the speaker signs in at Qobuz (user/login) and reports the account and token it got
    "qobuz": lambda sp, user, args: service_json("https://www.qobuz.com/api.json/0.2/user/login",
                                                 {"username": user, "password": args.get("PassWord", "")}),
    "newtunein": lambda sp, user, args: {"token": encrypt("at-" + user, sp.uuid), "refresh_token": encrypt("rt-" + user, sp.uuid),
                                         "expires_in": 3600},
    "elmetec": lambda sp, user, args: {"userName": user, "accessToken": "at-" + user},
    # the speaker signs in at Sound Machine, passing the password as the app sent it, and reports the account it got
    "ixsavex": lambda sp, user, args: service_json("https://api.sound-machine.com/login",
                                                   {"username": user, "password": args.get("PassWord", ""), "device": sp.uuid}),
    # iHeartRadio and Napster report a signed-in account as "Auto_Define"; Amazon Music's token is plain
    "iheartradio": lambda sp, user, args: {"msg": "Auto_Define", "name": user, "profileId": str(int(hexs(user)[:8], 16)),
                                           "sessionId": "ihr-" + user, "custom.radio": "1", "countryCode": "US"},
    "rhapsody": lambda sp, user, args: {"msg": "Auto_Define", "access_token": "nap-" + user, "refresh_token": "nap-rt-" + user,
                                        "expires_in": "3600", "guid": "G" + hexs(user)[:8], "catalog": "US", "state": "ACTIVE"},
    # the speaker gets its Amazon token for the account (auth/o2/token) and reports it
    "prime": lambda sp, user, args: (lambda got: {"token": got.get("access_token"), "refresh_token": got.get("refresh_token"),
                                                  "expires_in": got.get("expires_in")})(
        service_json("https://api.amazon.com/auth/o2/token", {"grant_type": "password", "username": user, "device": sp.uuid})),
}
# The music services the speaker names, with their versions (and TIDAL's qualities), when asked for its
# StreamCapability: TIDAL's 2.x flow, and Qobuz before 1.4 (its requests carry app_id and user_auth_token).
# A helper adding a service adds it here.
STREAM_SERVICES = [{"name": "IxsaVex", "version": "1.1"},
                   {"name": "Tidal", "version": "2.2.1", "quality": ["LOW", "HIGH", "LOSSLESS", "HI_RES"]},
                   {"name": "Qobuz", "version": "1.3"}]


def read_hosts():
    names = {}
    with open(os.path.join(SERVICES_DIR, "hosts")) as f:
        for line in f:
            words = line.split("#", 1)[0].split()
            names.update((n.lower(), words[0]) for n in words[1:])
    return names


_getaddrinfo = socket.getaddrinfo


def getaddrinfo(host, *args, **kwargs):
    """Names resolve through stubs/services/hosts only (as the app's do); addresses are taken as they are."""
    name = host.decode() if isinstance(host, bytes) else str(host)
    if not re.match(r"[\d.]+$", name):
        name = read_hosts().get(name.lower())
        if name is None:
            raise socket.gaierror(socket.EAI_NONAME, "not in stubs/services/hosts: %s" % host)
    return _getaddrinfo(name, *args, **kwargs)


socket.getaddrinfo = getaddrinfo


def encrypt(text, key):
    """AES-128/ECB/PKCS5 with the key's first 16 bytes (zero-padded), in Base64: how the speaker hands
    the app a token (keyed by its uuid), as the app's LPStringUtils reads it."""
    k = key.encode("utf-8")[:16].ljust(16, b"\0").hex()
    return subprocess.run(["openssl", "enc", "-aes-128-ecb", "-K", k, "-a", "-A"], input=text.encode("utf-8"),
                          capture_output=True, check=True).stdout.decode().strip()


def service_json(url, form=None, headers=None):
    """The JSON answer of a service (a form POST when form is given, with the headers given); {} when it can't be had."""
    try:
        context = ssl.create_default_context(cafile=os.path.join(SERVICES_DIR, "cert.pem"))
        data = urllib.parse.urlencode(form).encode("utf-8") if form is not None else None
        with urllib.request.urlopen(urllib.request.Request(url, data, headers or {}), timeout=5, context=context) as answer:
            return json.loads(answer.read().decode("utf-8"))
    except (OSError, ValueError):
        return {}


def search_tracks(url, pick=lambda data: data, headers=None):
    """The tracks a SearchUrl names, fetched from the service (with the headers given): those of its
    JSON answer, or of the part of it that pick gives (json_tracks)."""
    return json_tracks(pick(service_json(url, headers=headers)))


def json_tracks(data):
    """Each JSON object of data that carries an http(s) stream URL is one track: its title, artist or
    subtitle, album, and the ids of the track, its artist and its album (an artist or album given as an
    object gives its name and id)."""
    tracks = []

    def walk(node):
        if isinstance(node, list):
            for v in node:
                walk(v)
        elif isinstance(node, dict):
            text = lambda *keys: next((node[k] for k in keys if isinstance(node.get(k), str)), "")
            ref = lambda key: node[key] if isinstance(node.get(key), dict) else {}
            oid = lambda *keys: next((str(node[k]) for k in keys if isinstance(node.get(k), (str, int))), "")
            stream = text("Url", "url", "streamUrl", "stream_url", "Stream", "stream")
            if isinstance(node.get("streams"), dict):  # its stream URLs by kind (iHeartRadio's live stations)
                stream = next((u for u in node["streams"].values() if str(u).startswith("http")), stream)
            if stream.startswith("http"):
                tracks.append({"title": text("Title", "title", "name"),
                               "artist": text("artist", "Artist", "Subtitle", "subtitle", "subTitle") or ref("artist").get("name", ""),
                               "album": text("album", "Album") or ref("album").get("title", ""), "url": stream,
                               "duration": int(node.get("Duration") or node.get("duration") or 0) * 1000,
                               "id": oid("id", "trackId", "GuideId"), "artist_id": oid("artistId") or str(ref("artist").get("id", "")),
                               "album_id": oid("albumId") or str(ref("album").get("id", ""))})
            else:
                walk(list(node.values()))

    try:
        walk(data)
    except (TypeError, ValueError):
        pass
    return tracks


def iheart_tracks(url):
    """The station, artist station or episode an iHeartRadio SearchUrl names, with what the app's parser
    for iHeartRadio reads: song:subid, the station's id (a live station's, an artist station's, an
    episode's show's), and song:description, the kind of station that the URL names."""
    data = service_json(url)
    kind = next((k for part, k in (("/liveStations/", "LIVE"), ("/createStation/", "CUSTOM"), ("/podcast/", "PODCAST"))
                 if part in url), "")
    station = str(data.get("id") or data.get("episode", {}).get("podcastId") or "")
    return [dict(t, subid=station or t["id"], kind=kind) for t in json_tracks(data)]


def sound_machine_url(speaker, url):
    """url signed by the speaker with its Sound Machine account: access_token, app_id and the hex HMAC-SHA1
    under its app_secret of "GET" + path + "0" + app_id + access_token."""
    account = speaker.accounts.get("ixsavex", {})
    token, app_id = account.get("access_token", ""), account.get("app_id", "")
    text = "GET%s0%s%s" % (urllib.parse.urlsplit(url).path, app_id, token)
    signature = hmac.new(account.get("app_secret", "").encode("utf-8"), text.encode("utf-8"), hashlib.sha1).hexdigest()
    return url + "?" + urllib.parse.urlencode({"access_token": token, "app_id": app_id, "signature": signature})


# How the speaker reads a queue's SearchUrl for a service, by its SourceName (lower case): fn(speaker, url)
# -> tracks; other services' URLs are fetched as they are (search_tracks).
SEARCH_URL_TRACKS = {
    # wiimu_search://ID: Calm Radio's channel ID, its free streams (the licence server refuses every account)
    "elmetec": lambda sp, url: search_tracks("https://api.elmetec.com/v2/channels.json", lambda data: [
        dict(stream, title=c["title"], artist="Calm Radio") for c in data.get("channels", [])
        if str(c["id"]) == url.split("://")[-1] for stream in c["free"]]),
    "iheartradio": lambda sp, url: iheart_tracks(url),
    "ixsavex": lambda sp, url: search_tracks(sound_machine_url(sp, url)),
    # Amazon Music: the page read with the speaker's account token; its tracks are its track definitions
    "prime": lambda sp, url: [
        {"title": d.get("title", ""), "artist": d.get("artist", {}).get("name", ""), "album": d.get("album", {}).get("name", ""),
         "url": d["audio"]["uri"], "duration": 0, "id": d.get("trackTag", ""), "artist_id": d.get("artist", {}).get("asin", ""),
         "album_id": d.get("album", {}).get("asin", "")}
        for d in service_json(url, headers={"Authorization": "Bearer " + sp.accounts.get("prime", {}).get("token", "")})
        .get("trackDefinitions", {}).values() if str(d.get("audio", {}).get("uri", "")).startswith("http")],
    "qobuz": lambda sp, url: qobuz_tracks(sp, url),
    # Napster: the member's lists (favourites, library, history) are read with the account's token
    "rhapsody": lambda sp, url: search_tracks(url, headers={"Authorization": "Bearer " + sp.accounts.get("rhapsody", {}).get("access_token", "")}),
}


def qobuz_tracks(speaker, url):
    """The tracks of a Qobuz SearchUrl (an album, a playlist, favourites, purchases: its items with a
    performer), each streamed from track/getFileUrl in the format of the queue's Quality (1 MP3, 2 CD,
    3 and 4 hi-res) as the speaker's account may play it."""
    token = speaker.accounts.get("qobuz", {}).get("user_auth_token", "")
    data = service_json(url if "user_auth_token=" in url else url + ("&" if "?" in url else "?") + urllib.parse.urlencode({"user_auth_token": token}))
    found = []

    def walk(node, album=""):
        if isinstance(node, list):
            for v in node:
                walk(v, album)
        elif isinstance(node, dict):
            if isinstance(node.get("performer"), dict) and "id" in node:
                found.append((node, (node.get("album") or {}).get("title") or album))
            else:
                for k, v in node.items():
                    walk(v, node.get("title", album) if k == "tracks" else album)

    walk(data)
    fmt = {"1": 5, "2": 6, "3": 7, "4": 27}.get(speaker.quality, 6)
    tracks = []
    for t, album in found:
        f = service_json("https://www.qobuz.com/api.json/0.2/track/getFileUrl?" + urllib.parse.urlencode(
            {"track_id": t["id"], "format_id": fmt, "user_auth_token": token}))
        if str(f.get("url", "")).startswith("http"):
            tracks.append({"title": t.get("title", ""), "artist": t["performer"].get("name", ""), "album": album, "url": f["url"],
                           "duration": int(t.get("duration") or 0) * 1000, "format": f.get("format_id"), "id": str(t["id"]),
                           "artist_id": str(t["performer"].get("id", "")), "album_id": str((t.get("album") or {}).get("id", ""))})
    return tracks


def hexs(text):
    return text.encode("utf-8").hex().upper()


def unhex(text):
    try:
        return bytes.fromhex(text).decode("utf-8")
    except ValueError:
        return text


class Speaker:
    def __init__(self, index, ip, name, joined=True):
        self.ip = loopback(ip)
        self.lock = threading.RLock()
        self.uuid = "FF31F09E-%04X-4C6E-9A1B-%012X" % (index, 0x00226C000000 + index)
        mac = "00:22:6C:00:00:%02X" % index
        self.status = {
            "uuid": self.uuid, "upnp_uuid": "uuid:" + self.uuid, "DeviceName": name, "GroupName": name, "ssid": name.replace(" ", "_") if joined else name,
            "language": "en_us", "firmware": "4.6.415145", "mcu_ver": "0", "hardware": "A31", "build": "release",
            "project": "STANDIN_SPEAKER", "priv_prj": "STANDIN_SPEAKER", "Release": "20231201",
            "group": "0", "expired": "0", "internet": "1", "netstat": "2" if joined else "0", "essid": hexs(NETWORK) if joined else "",
            "apcli0": ip if joined else "0.0.0.0", "eth2": "0.0.0.0", "MAC": mac, "STA_MAC": mac, "ETH_MAC": "00:00:00:00:00:00",
            "BT_MAC": mac, "date": time.strftime("%Y:%m:%d"), "time": time.strftime("%H:%M:%S"),
            "VersionUpdate": "0", "NewVer": "0", "RSSI": "-45", "WifiChannel": "6", "battery": "0",
            "battery_percent": "0", "securemode": "0", "security": "http", "EQ_support": "1",
            "upnp_version": "1005", "capability": "0x20684000", "cap1": "0x20000", "streams": STREAMS, "streams_all": STREAMS, "plm_support": "0x16", "preset_key": "6", "service_version": "1.0",
            "max_volume": "100", "volume_control": "1", "uart_pass_port": "8899", "communication_port": "8819",
            "region": "unknown", "prompt_status": "1", "alexa_ver": "20180604", "DeviceSN": "SN%06d" % index,
            "silenceOTATime": "", "cast_enable": 0, "lbc_support": 1, "tidal_version": "2.0",
            "new_iheart_podcast": "1",  # it plays iHeartRadio's podcasts
        }
        self.player = {"type": "0", "ch": "0", "mode": "10", "loop": "0", "eq": "0", "status": "stop",
                       "curpos": "0", "offset_pts": "0", "totlen": "0", "Title": "", "Artist": "", "Album": "",
                       "alarmflag": "0", "plicount": "0", "plicurr": "0", "vol": "30", "mute": "0"}
        self.eq = {"Bass": 0, "Treble": 0, "on": 1, "name": "Flat", "bands": list(EQ_PRESETS["Flat"])}
        self.output = {"hardware": "2", "source": "0", "airplay": "0"}  # 1 SPDIF, 2 AUX, 3 coax, 4 phone jack
        self.cast_to = set()  # uuids of the AirPlay receivers it casts to
        self.input_names = {"Line-In": "", "SPDIF-In": ""}  # the names the user gave the line-in and optical inputs
        self.log = collections.deque(maxlen=500)  # the speaker's own log: the commands it was sent, latest last
        self.hearing = False  # a voice request or intercom message is coming in on its voice port
        self.sys_log = None  # the log as getsyslog last wrote it to /data/sys.log
        self.shutdown_at = 0  # when the sleep timer ends (time.time()), 0 when none is set
        self.medium = "NETWORK"  # playback medium: the network or the input switched to
        self.wlan_band = "0"  # 1: 5 GHz only
        self.net_switches = {}
        self.sync_delay = 0  # audio sync: extra play delay in ms
        self.output_voltage = "2"  # line-out level: 1 = 1 Vrms, 2 = 2 Vrms, 3 = 800 mVrms, 4 = 500 mVrms
        self.slaves = []
        self.alarms = {}
        self.alarm_queue = {}  # name -> AlarmInfo XML (SetAlarmQueue)
        # Alarms set by voice through Alexa, and their sound (tone id; 6 plays the alarm queue the app backed up)
        self.alexa_alarms = []
        self.alexa_tone = {"tonecount": "5", "toneid": "1", "prewake": "0", "volume": "50"}
        self.presets = [{"number": i + 1, "name": "", "url": "", "source": "", "picurl": ""} for i in range(6)]
        self.bt_history = []
        self.light = {"power": False, "percentage": 100}  # the light behind the speaker's MCU (IoT light 1)
        self.ota = None  # a firmware update under way: [status, progress] (1 download, 3 write, 6 reboot)
        # Bluetooth devices in the speaker's range, and the transmitter's scan and pairing state
        self.bt_in_range = [{"name": "Headphones", "ad": "11:22:33:44:55:%02X" % index, "ct": 0, "role": "Audio Sink"}]
        self.bt_found = None
        self.bt_pair = 0
        self.bt_server = 0  # the transmitter's server, once started (startbtserver)
        self.queues = {}  # name -> list of {"title","artist","album","url","metadata" (as sent), …}
        self.backups = {}  # name -> PlayList XML kept by BackUpQueue (a service's list, e.g. its login)
        self.current_queue = ""
        self.uri_track = None  # a URL played outside the queue (SetAVTransportURI, play:URL): the current track
        self.accounts = {}  # AccountSource (lower case) -> the signed-in account, as GetUserInfo reports it
        self.pda_info = {}
        self.alexa = {"language": "en-US", "country": "US", "prompt": 1, "soft_mute": "0", "music_hd": "0"}
        self.easylink_replying = True  # answers the phone's EasyLink until told to stop
        self.offline = False  # takes no commands (standinOffline) until told standinOnline
        self.joined = joined  # on the network; a speaker waiting for setup is not
        self.network = NETWORK  # the network it is on, once joined
        self.subscribers = {}  # sid -> (service, callback url, seq)
        self.sid_counter = 0

    def leave(self, ip):
        """Drops the slave on ip from this master's group; that speaker stands alone again."""
        self.slaves = [s for s in self.slaves if s.get("ip") != ip]
        for sp in SPEAKERS:
            if sp.ip == ip:
                sp.status.pop("master_uuid", None)
                sp.status.pop("master_ip", None)

    # --- music-service accounts ---
    def sign_in(self, source, user, args=None):
        """Keeps source's account (one a service), with the fields its pages read, as GetUserInfo reports it."""
        fields = SIGN_IN_FIELDS.get(source.lower(), lambda sp, u, a: {})(self, user, args or {})
        self.accounts[source.lower()] = dict({"msg": "login", "username": user}, **fields)
        return self.accounts[source.lower()]

    def user_info(self, source):
        """GetUserInfo's Result: the signed-in account, or the sign-in the speaker offers (client id, redirect URL)."""
        offer = {"clientId": self.uuid.split("-")[0], "redirectUrl": "http://%s/%s/auth" % (self.ip, source)}
        return json.dumps(dict(offer, **self.accounts.get(source.lower(), {"msg": "not login"})))

    # --- playback state ---
    def current_track(self):
        if self.uri_track:  # a URL played outside the queue
            return self.uri_track
        q = self.queues.get(self.current_queue, [])
        i = int(self.player["plicurr"]) - 1
        return q[i] if 0 <= i < len(q) else None

    def play_index(self, index):
        q = self.queues.get(self.current_queue, [])
        if not q:
            return False
        index = max(1, min(index, len(q)))
        t, self.uri_track = q[index - 1], None
        self.player.update(plicount=str(len(q)), plicurr=str(index), status="play", curpos="0",
                           Title=hexs(t.get("title", "")), Artist=hexs(t.get("artist", "")),
                           Album=hexs(t.get("album", "")), totlen=str(t.get("duration", 0)))
        self.medium = "SONGLIST-LOCAL" if self.current_queue == "USBDiskQueue" else "SONGLIST-NETWORK"  # a queue plays
        return True

    def queue_name(self, args):
        """The queue an action names; "CurrentQueue" (or no name, as a queue made without one is kept) is the one that is playing, under its own name."""
        name = args.get("QueueName", "") or "CurrentQueue"
        return self.current_queue if name == "CurrentQueue" and self.current_queue else name

    def transport_state(self):
        return {"play": "PLAYING", "pause": "PAUSED_PLAYBACK", "stop": "STOPPED", "load": "TRANSITIONING"}[self.player["status"]]

    # --- HTTP API ---
    def command(self, cmd):
        with self.lock:
            self.log.append("%s httpapi: %s" % (time.strftime("%Y-%m-%d %H:%M:%S"), cmd))
            return self._command(cmd)

    def _command(self, cmd):
        st, pl = self.status, self.player
        if cmd in ("getStatusEx", "getStatus") or cmd.startswith("getStatus:"):
            st["date"], st["time"] = time.strftime("%Y:%m:%d"), time.strftime("%H:%M:%S")
            st["group"] = "1" if self.slaves or st.get("master_uuid") else "0"
            return json.dumps(st)
        if cmd == "getPlayerStatus":
            return json.dumps(pl)
        if cmd.startswith("setPlayerCmd:"):
            return self.player_cmd(cmd[len("setPlayerCmd:"):])
        if cmd.startswith("setDeviceName:"):
            st["DeviceName"] = urllib.parse.unquote_plus(cmd.split(":", 1)[1])
            self.notify_all({"DeviceName": st["DeviceName"]})
            return "OK"
        if cmd.startswith("setHexDeviceName:"):
            st["DeviceName"] = unhex(cmd.split(":", 1)[1])
            return "OK"
        if cmd.startswith("setGroupName:"):
            st["GroupName"] = urllib.parse.unquote(cmd.split(":", 1)[1])
            return "OK"
        if cmd.startswith("setSSID:"):
            st["ssid"] = unhex(cmd.split(":", 1)[1])
            return "OK"
        if cmd.startswith("setHideSSID:"):
            st["hideSSID"] = cmd.split(":", 1)[1]
            return "OK"
        if cmd.startswith("setLanguage:"):
            st["language"] = cmd.split(":", 1)[1]
            return "OK"
        # Alexa: its language and country, request sound, microphone (soft mute) and HD music
        al = self.alexa
        m = re.match(r"(alexaSetLanguage|setAlexaCountry|talksetPrompt|setSoftMute|setAvsMusicHDEnable):(.*)$", cmd)
        if m:
            key = {"alexaSetLanguage": "language", "setAlexaCountry": "country", "talksetPrompt": "prompt",
                   "setSoftMute": "soft_mute", "setAvsMusicHDEnable": "music_hd"}[m.group(1)]
            al[key] = int(m.group(2)) if key == "prompt" else urllib.parse.unquote(m.group(2))
            return "OK"
        if cmd in ("alexaGetLanguage", "getAlexaCountry", "getSoftMute"):
            return al[{"alexaGetLanguage": "language", "getAlexaCountry": "country", "getSoftMute": "soft_mute"}[cmd]]
        if cmd == "getAvsMusicHDEnable":
            return "AvsMusicHDEnable:" + al["music_hd"]
        if cmd == "getAsrStatus":
            return json.dumps({"hands_free": 1, "have_prompt": al["prompt"]})
        if cmd == "alexaLogOut":
            return "OK"
        if cmd == "getAlexaProfile":  # the Login with Amazon client the speaker's Alexa signs in through
            return json.dumps({"name": st["project"], "client_id": "client." + self.uuid.split("-")[0], "client_secret": self.uuid.replace("-", "")})
        if cmd in ("PromptEnable", "PromptDisable"):
            st["prompt_status"] = "1" if cmd == "PromptEnable" else "0"
            return "OK"
        if cmd.startswith("setTimezone:") or cmd.startswith("timeSync:"):
            return "OK"
        if cmd in ("Cast:EnableCast", "Cast:Disable"):
            st["cast_enable"] = 1 if cmd == "Cast:EnableCast" else 0  # Chromecast built-in
            return "OK"
        if cmd.startswith("setMaxVolume:"):
            st["max_volume"] = str(max(0, min(100, int(cmd.split(":", 1)[1]))))
            return "OK"
        if cmd.startswith("setShutdown:"):
            secs = int(cmd.split(":", 1)[1])
            self.shutdown_at = time.time() + secs if secs > 0 else 0
            return "OK"
        if cmd == "getShutdown":
            return str(max(0, int(round(self.shutdown_at - time.time()))) if self.shutdown_at else 0)
        if cmd == "EQGet":
            return "On" if self.eq["on"] else "Off"
        if cmd in ("EQOn", "EQOff"):
            self.eq["on"] = 1 if cmd == "EQOn" else 0
            return "OK"
        m = re.match(r"EQSet:(Bass|Treble):(-?\d+)$", cmd)
        if m:
            self.eq[m.group(1)] = int(m.group(2))
            return "OK"
        if cmd.startswith("EQLoad:"):
            pl["eq"] = cmd.split(":", 1)[1]
            if pl["eq"] in EQ_PRESETS:
                self.eq["name"], self.eq["bands"] = pl["eq"], list(EQ_PRESETS[pl["eq"]])
            return "OK"
        if cmd == "EQGetList":
            return json.dumps(list(EQ_PRESETS))
        if cmd == "EQGetBand":
            return json.dumps({"EQStat": "On" if self.eq["on"] else "Off", "Name": self.eq["name"],
                               "EQBand": [{"index": i, "value": v} for i, v in enumerate(self.eq["bands"])]})
        if cmd == "GetSyncPlayExtraDelay":
            return json.dumps({"SyncPlayExtraDelay": self.sync_delay})
        if cmd.startswith("SetSyncPlayExtraDelay:"):
            self.sync_delay = int(cmd.split(":", 1)[1])
            return "OK"
        if cmd == "getOutputVoltage":
            return self.output_voltage
        if cmd.startswith("setOutputVoltage:"):
            self.output_voltage = cmd.split(":", 1)[1]
            return "OK"
        if cmd == "getEqualizer":
            return json.dumps({"Bass": self.eq["Bass"], "Treble": self.eq["Treble"], "EQ": pl["eq"]})
        if cmd == "multiroom:getSlaveList":
            return json.dumps({"slaves": len(self.slaves), "wmrm_version": "4.2", "slave_list": self.slaves})
        if cmd == "multiroom:Ungroup":
            for s in list(self.slaves):
                self.leave(s["ip"])
            return "OK"
        if cmd.startswith("multiroom:SlaveKickout:"):
            self.leave(cmd.split(":", 2)[2])
            return "OK"
        m = re.match(r"multiroom:(SlaveVolume|SlaveChannel|SlaveDeviceName|SlaveMask|SlaveUnMask):([^:]+):?(.*)$", cmd)
        if m:
            for s in self.slaves:
                if s.get("ip") == m.group(2):
                    key = {"SlaveVolume": "volume", "SlaveChannel": "channel", "SlaveDeviceName": "name"}.get(m.group(1), "mask")
                    s[key] = m.group(3) if key != "mask" else ("1" if m.group(1) == "SlaveMask" else "0")
                    return "OK"
            return "Failed"
        if cmd.startswith("ConnectMasterAp:JoinGroupMaster:"):
            return "OK"
        m = re.match(r"multiroom:ConnnectAP:([^:]+):(ConnectMasterAp:.*)$", cmd)
        if m:  # a slave of this master is moved to another master's group
            slave = next((sp for sp in SPEAKERS if sp.ip == m.group(1) and any(s["ip"] == sp.ip for s in self.slaves)), None)
            if slave is None:
                return "Failed"
            self.leave(slave.ip)
            return slave.command(m.group(2))
        m = re.match(r"ConnectMasterAp:ssid=([0-9A-Fa-f]*):", cmd)
        if m:
            master = next((sp for sp in SPEAKERS if sp is not self and sp.status["ssid"] == unhex(m.group(1))), None)
            if master is None:
                return "Failed"
            for sp in SPEAKERS:  # a speaker is in one group at a time
                sp.slaves = [s for s in sp.slaves if s["ip"] != self.ip]
            with master.lock:
                master.slaves.append({"name": st["DeviceName"], "uuid": self.uuid, "ip": self.ip, "version": "4.2",
                                      "volume": pl["vol"], "mute": pl["mute"], "channel": pl["ch"], "mask": "0"})
            st.update(group="1", master_uuid=master.uuid, master_ip=master.ip)
            return "OK"
        if cmd in ("getNetwork", "wlanGetConnectState"):
            return "OK" if cmd == "wlanGetConnectState" else json.dumps({"dhcp": "1", "ip": self.ip, "essid": st["essid"], "securemode": st["securemode"]})
        if cmd.startswith("setNetwork:"):
            return "OK"
        if cmd == "getWlanBandConfig":
            return self.wlan_band
        if cmd.startswith("setWlanBandConfig:"):
            self.wlan_band = cmd.split(":", 1)[1]
            return "OK"
        m = re.match(r"(get|set)(NetworkPreferDNS|WlanConnectDisable|IPV6Enable|WlanRoamConfig)(?:Status)?(?::(\w+))?$", cmd)
        if m:  # the network page's other switches ("1" on): preferred DNS, Wi-Fi turned off, IPv6, roaming
            if m.group(1) == "set":
                self.net_switches[m.group(2)] = m.group(3)
                return "OK"
            return self.net_switches.get(m.group(2), "0")
        if cmd == "getStaticIpInfo":  # its address comes from DHCP
            return json.dumps({"wlanStaticIpEnable": 0, "ethStaticIpEnable": 0})
        m = re.match(r"wlanConnectApEx:ssid=([^:]*):ch=[^:]*:auth=([^:]*):encry=[^:]*:pwd=([^:]*):", cmd)
        if m and (self.joined or self.join(unhex(m.group(1)), unhex(m.group(3)))):
            st["essid"], st["securemode"], st["netstat"] = m.group(1), "0" if m.group(2) == "OPEN" else "1", "2"
            return "OK"
        if cmd == "EasyLinkResponseStop":
            self.easylink_replying = False
            return "OK"
        if cmd == "wlanGetApListEx":
            return json.dumps({"res": "1", "aplist": [{"ssid": hexs(n), "bssid": b, "auth": a, "encry": e, "rssi": r, "channel": c,
                                                        "extch": "0"} for n, b, a, e, r, c in NETWORKS]})
        if cmd == "getNewAudioOutputModeSupportList":
            return json.dumps({"audioOutputMode": [{"index": 0, "mode": "AUDIO_OUTPUT_SPDIF_MODE"}, {"index": 1, "mode": "AUDIO_OUTPUT_AUX_MODE"}]})
        if cmd == "getNewAudioOutputHardwareMode":
            return json.dumps(self.output)
        m = re.match(r"(?:setAudioOutputHardwareMode|GNOTIFY=KeyEvent):(\w+)$", cmd)
        if m:
            hw = {"SPDIF": "1", "AUX": "2"}.get(m.group(1), m.group(1))
            if hw not in ("1", "2", "3", "4"):
                return "Failed"
            self.output.update(hardware=hw, source="0", airplay="0")  # a wired output ends casting
            self.cast_to.clear()
            return "OK"
        if cmd == "audio_cast:get_speaker_list":  # AirPlay receivers it sees: the other speakers on the network
            return json.dumps({"speaker_list": [{"id": sp.uuid, "name": sp.status["DeviceName"], "selected": sp.uuid in self.cast_to}
                                                for sp in SPEAKERS if sp is not self and sp.joined]})
        m = re.match(r"audio_cast:speaker_(enable|disable):(.+)$", cmd)
        if m:
            if not any(sp.uuid == m.group(2) and sp is not self and sp.joined for sp in SPEAKERS):
                return json.dumps({"code": 1, "msg": "no such speaker"})
            (self.cast_to.add if m.group(1) == "enable" else self.cast_to.discard)(m.group(2))
            self.output["airplay"] = "1" if self.cast_to else "0"
            return json.dumps({"code": 0, "msg": "OK"})
        if cmd == "getsyslog":
            self.sys_log = "\n".join(self.log) + "\n"  # the app then fetches it from /data/sys.log
            return "OK"
        if cmd == "getModeRename":
            return json.dumps(self.input_names)
        if cmd.startswith("setModeRename:"):
            names = json.loads(cmd.split(":", 1)[1])  # {"Line-In": NAME} or {"SPDIF-In": NAME}; others keep theirs
            self.input_names.update((k, v) for k, v in names.items() if k in self.input_names and v is not None)
            return "OK"
        if cmd == "getbtstatus":  # the transmitter's server: status 1 runs, 0 is stopped
            return json.dumps({"status": 1 if self.bt_server else 0, "server": self.bt_server})
        m = re.match(r"(start|stop)btserver:(\d+)$", cmd)
        if m:
            self.bt_server = int(m.group(2)) if m.group(1) == "start" else 0
            return "OK"
        if cmd == "getbthistory":
            return json.dumps({"num": len(self.bt_history), "scan_status": 0, "list": self.bt_history})
        if cmd.startswith("startbtdiscovery:") or cmd == "clearbtdiscoveryresult":
            self.bt_found = [dict(b) for b in self.bt_in_range] if cmd != "clearbtdiscoveryresult" else None
            return "OK"
        if cmd == "getbtdiscoveryresult":
            found = self.bt_found or []
            return json.dumps({"num": len(found), "scan_status": 4 if self.bt_found is not None else 0, "list": found})
        if cmd == "getbtpairstatus":
            return json.dumps({"result": self.bt_pair})
        m = re.match(r"(connect|disconnect)bta2dpsynk:(.+)$", cmd)
        if m:
            dev = next((b for b in self.bt_in_range if b["ad"] == m.group(2)), None)
            known = next((b for b in self.bt_history if b["ad"] == m.group(2)), None)
            if m.group(1) == "disconnect":
                if known:
                    known["ct"] = 0
                return "OK"
            self.bt_pair = 2 if dev else 3  # paired, or failed: not in range
            if dev:
                for b in self.bt_history:
                    b["ct"] = 0
                if not known:
                    known = dict(dev)
                    self.bt_history.insert(0, known)
                known["ct"] = 1
            return "OK"
        if cmd.startswith("delbthistory:"):
            mac = cmd.split(":", 1)[1]
            self.bt_history = [b for b in self.bt_history if b.get("ad") != mac]
            return "OK"
        m = re.match(r"standinPhoneWifi:(.*)$", cmd)
        if m:
            # Not sent by the app: stands for the phone's Wi-Fi joining a network (the start's wifi command);
            # the answer is that network's BSSID (a speaker's own access point has its MAC)
            PHONE["wifi"] = m.group(1)
            for sp in SPEAKERS:
                sp.announce()
            aps = [sp for sp in SPEAKERS if sp.status["ssid"] == m.group(1)]
            return aps[0].status["MAC"].lower() if aps else next((n[1] for n in NETWORKS if n[0] == m.group(1)), "")
        m = re.match(r"standinSignIn:([^:]+):(.+)$", cmd)
        if m:
            # Not sent by the app: stands for a sign-in to a music service made where it can't be made here
            return json.dumps(self.sign_in(m.group(1), m.group(2)))
        m = re.match(r"standin(Offline|Online):(.+)$", cmd)
        if m:
            # Not sent by the app: the speaker at that address loses its control side (its HTTP API, UPnP control
            # and events drop every request, while it still answers SSDP and serves its description) or gets it back
            for sp in (sp for sp in SPEAKERS if sp.ip == m.group(2)):
                sp.offline = m.group(1) == "Offline"
                sp.announce()
            return "OK"
        m = re.match(r"(setTuneinToken|setPrimeToken):(.*)$", cmd)
        if m:  # the app hands the speaker the tokens of a sign-in it made: username=…:token=…:refreshToken=…:expires_in=…
            args = dict(kv.split("=", 1) for kv in m.group(2).split(":") if "=" in kv) or {"token": m.group(2)}
            source = "newTuneIn" if m.group(1) == "setTuneinToken" else "Prime"
            self.accounts[source.lower()] = {"msg": "login", "username": args.get("username", ""), "token": args.get("token", ""),
                                             "refresh_token": args.get("refreshToken", ""), "expires_in": int(args.get("expires_in") or 0)}
            return "OK"
        if cmd == "refreshTuneinToken":
            return json.dumps(self.accounts["newtunein"]) if "newtunein" in self.accounts else "Failed"
        m = re.match(r"tidallogin:oauthcode=(.+)$", cmd)
        if m:  # the code of TIDAL's sign-in page, which the speaker trades for its session
            return json.dumps(self.sign_in("Tidal", urllib.parse.unquote(m.group(1)), {"code": urllib.parse.unquote(m.group(1))}))
        if cmd == "GetAmazonConfig":
            return json.dumps({"enableHD": 1, "enableAtmos": 0})
        if cmd == "GetAmazonHD":
            return "1"
        if cmd.startswith("setTuneinLocation:") or cmd.startswith("setTuneinFavoriteState:"):
            return "OK"
        if cmd == "getMvRemoteUpdateStart":
            if st["VersionUpdate"] != "1":
                return "Failed"
            self.ota = self.ota or [1, 0]
            return "OK"
        if cmd in ("getMvRomDownloadV2Status", "getMvRomDownloadStatus"):
            # Each read moves the update on a step: download and write by halves, then the reboot into the new firmware
            if self.ota is None:
                return json.dumps({"status": 8, "progress": 0})
            status, progress = self.ota
            if progress < 100 and status != 6:
                self.ota[1] = progress + 50
            elif status != 6:
                self.ota = [status + 2 if status == 1 else 6, 0]
            else:
                st.update(firmware=st["NewVer"], VersionUpdate="0", NewVer="0")
                self.ota = None
            return json.dumps({"status": status, "progress": progress})
        if cmd.startswith("setMvRemoteSilenceOTATime:"):
            st["silenceOTATime"] = cmd.split(":", 1)[1]  # the silent-update window, "start-end" in UTC; empty cancels it
            return "OK"
        if cmd in ("GetUpdateServer", "getMvRemoteUpdateStatus", "getMvRomBurnPrecent"):
            return {"GetUpdateServer": "", "getMvRemoteUpdateStatus": "10", "getMvRomBurnPrecent": "0"}[cmd]
        if cmd == "StartCheck":  # the speaker asks the update server, which offers FIRMWARE where it is newer
            if [int(n) for n in FIRMWARE.split(".")] > [int(n) for n in st["firmware"].split(".")]:
                st.update(VersionUpdate="1", NewVer=FIRMWARE)
            return "OK"
        if cmd.startswith("SetUpdateServer:"):
            return "OK"
        if cmd == "getWeatherInfo":
            return json.dumps({"zipcode": st.get("zipcode", "")})
        if cmd.startswith("setWeatherLocation:"):
            st["zipcode"] = cmd.split(":")[1]
            return json.dumps({"status": "ok"})
        if cmd == "getbatteryval":
            return "0"
        m = re.match(r"getAlarmClock:(\d+)$", cmd)
        if m:
            return json.dumps(self.alarms.get(m.group(1), {"enable": "0"}))
        m = re.match(r"setAlarmClock:(\d+):(.*)$", cmd)
        if m:
            self.alarms[m.group(1)] = {"enable": "1", "trigger": m.group(2)}
            return "OK"
        if cmd == "alarmStop":
            return "OK"
        if cmd == "alertget":
            return json.dumps(dict(self.alexa_tone, allAlarm=self.alexa_alarms))
        m = re.match(r"alexaSetAlarm:(\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d)(?::(.*))?$", cmd)
        if m:
            # Not sent by the app: stands for a user asking Alexa for an alarm ("…+0000" as the speaker lists it)
            self.alexa_alarms.append({"ID": str(len(self.alexa_alarms) + 1), "Time": m.group(1) + "+0000",
                                      "LocalTime": m.group(1) + "+0000", "type": "Alarm", "status": "ON",
                                      "repeat": m.group(2) or ""})
            return "OK"
        m = re.match(r"talksetAlarmTone:(\d+)$", cmd)
        if m:
            self.alexa_tone["toneid"] = m.group(1)
            return "OK"
        if cmd == "getPresetInfo":
            return json.dumps({"preset_num": len(self.presets), "preset_list": self.presets})
        m = re.match(r"MCUKeyShortClick:(\d+)$", cmd)
        if m:
            p = self.presets[int(m.group(1)) - 1] if 0 < int(m.group(1)) <= len(self.presets) else None
            if p and not p["url"] and p["name"] in self.backups:  # the key names the list the app backed up: it plays
                backup = self.backups[p["name"]]
                stream = html.unescape(ET.fromstring(backup).findtext(".//SearchUrl") or "")
                self.queues[p["name"]] = parse_queue(backup)[1] or [{"url": stream, "title": p["name"].split("_#~")[0], "artist": "", "album": ""}]
                self.current_queue = p["name"]
                self.play_index(1)
                self.notify_all()
                return "OK"
            if not p or not p["url"]:
                return "Failed"
            # the key's station plays as the speaker's queue, under the key's name, from the key's source
            self.queues[p["name"]] = [{"url": p["url"], "title": p["name"], "artist": "", "album": "", "source": p["source"]}]
            self.current_queue = p["name"]
            self.play_index(1)
            self.notify_all()
            return "OK"
        if cmd in ("reboot", "restoreToDefault"):
            return "OK"
        return "unknown command"

    # --- setup: a speaker waiting for it joins the network with the right password ---
    def reachable(self):
        """Whether the phone's searches reach this speaker: on the speakers' network once joined, or on its own access point."""
        return PHONE["wifi"] == self.status["ssid"] or self.joined and PHONE["wifi"] == self.network

    def join(self, ssid, password):
        if (ssid, password) not in ((NETWORK, PASSWORD), (HIDDEN, HIDDEN_PASSWORD)):
            return False
        self.joined, self.network = True, ssid
        self.status.update(essid=hexs(ssid), netstat="2", apcli0=self.ip)
        self.announce()
        return True

    def announce(self):
        """NOTIFY ssdp:alive to where the app listens, while the phone's searches reach this speaker."""
        if not NOTIFY_ADDR or not self.reachable():
            return
        host, port = NOTIFY_ADDR.rsplit(":", 1)
        with socket.socket(socket.AF_INET, socket.SOCK_DGRAM) as sock:
            for nt in ("upnp:rootdevice", "urn:schemas-upnp-org:device:MediaRenderer:1"):
                sock.sendto(("NOTIFY * HTTP/1.1\r\nHOST: %s\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: http://%s:%d/description.xml\r\n"
                             "NT: %s\r\nNTS: ssdp:alive\r\nSERVER: Linux UPnP/1.0 StandIn/1.0\r\nUSN: uuid:%s::%s\r\nSECURITY: %s\r\n\r\n"
                             % (NOTIFY_ADDR, self.ip, UPNP_PORT, nt, self.uuid, nt, self.status["security"])).encode("utf-8"),
                            (host, int(port)))

    def easylink(self, ssid, password, phone):
        """The EasyLink sender's message: once joined, the speaker answers the phone on its EasyLink port."""
        if self.joined or not self.join(ssid, password):
            return
        reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: http://%s:%d/description.xml\r\n"
                 "SERVER: Linux UPnP/1.0 StandIn/1.0\r\nUSN: uuid:%s::urn:schemas-upnp-org:device:MediaRenderer:1\r\n"
                 "EASYLINK: 1\r\n\r\n" % (self.ip, UPNP_PORT, self.uuid)).encode("utf-8")

        def answer():
            with socket.socket(socket.AF_INET, socket.SOCK_DGRAM) as sock:
                sock.bind((self.ip, 0))
                for _ in range(60):
                    if not self.easylink_replying:
                        return
                    sock.sendto(reply, (phone, 18983))
                    time.sleep(1)
        threading.Thread(target=answer, daemon=True).start()

    # --- MCU pass-through (TCP, uart_pass_port): "MCU+PAS+…&" commands to the speaker's MCU ---
    def mcu(self, cmd):
        """The MCU's replies to one command, or none."""
        with self.lock:
            lt = self.light
            if cmd in ("MCU+USB+GET", "MCU+MMC+GET"):  # USB disk / TF card: 001 present, 000 absent
                return ["AXX+%s+%s&" % (cmd[4:7], "001" if cmd[4:7] == "USB" and USB_DIR else "000")]
            m = re.match(r"MCU\+PAS\+([BT])(-?\d+)$", cmd)  # bass / treble, -5..5
            if m:
                self.eq["Bass" if m.group(1) == "B" else "Treble"] = max(-5, min(5, int(m.group(2))))
                return []
            m = re.match(r"MCU\+PAS\+IOT1(\+ON|\+OFF|\+Getlightstatus|Percentage\+(\d+))$", cmd)
            if not m:
                return []
            if m.group(2):
                lt["percentage"] = max(0, min(100, int(m.group(2))))
                return ["MCU+PAS+IOT1Percentage+%d&" % lt["percentage"]]
            if m.group(1) in ("+ON", "+OFF"):
                lt["power"] = m.group(1) == "+ON"
            return ["MCU+PAS+IOT1+%03d&" % (lt["percentage"] if lt["power"] else 0)]  # 000: off

    def player_cmd(self, arg):
        pl = self.player
        name, _, value = arg.partition(":")
        if name == "vol":
            pl["vol"] = str(max(0, min(int(self.status["max_volume"]), int(value))))
        elif name == "mute":
            pl["mute"] = "1" if value == "1" else "0"
        elif name in ("pause", "onepause") and pl["status"] == "play":
            pl["status"] = "pause"
        elif name in ("resume", "onepause"):
            if pl["status"] in ("pause", "stop"):
                pl["status"] = "play"
        elif name == "stop":
            pl["status"] = "stop"
        elif name == "play":
            url = urllib.parse.unquote(value)
            self.uri_track = {"url": url, "title": url.rsplit("/", 1)[-1], "artist": "", "album": ""}
            pl.update(status="play", curpos="0", Title=hexs(url.rsplit("/", 1)[-1]), Artist="", Album="")
            self.medium = "NETWORK"
        elif name == "next":
            if not self.play_index(int(pl["plicurr"]) + 1):
                return "Failed"
        elif name == "prev":
            if not self.play_index(int(pl["plicurr"]) - 1):
                return "Failed"
        elif name == "seek":
            pl["curpos"] = str(int(value) * 1000)
        elif name == "loopmode":
            pl["loop"] = value
        elif name == "switchmode":
            # the input chosen is what the speaker then reports as its playback medium
            pl["mode"], self.medium = value, "NETWORK" if value == "wifi" else value
        elif name == "playindex":
            if not self.play_index(int(value)):
                return "Failed"
        else:
            return "unknown command"
        self.notify_all()
        return "OK"

    # --- UPnP ---
    def description(self):
        services = "".join(
            "<service><serviceType>%s</serviceType><serviceId>%s</serviceId><SCPDURL>/upnp/%s.xml</SCPDURL>"
            "<controlURL>/upnp/control/%s</controlURL><eventSubURL>/upnp/event/%s</eventSubURL></service>"
            % (SERVICES[s], SERVICE_IDS[s], s, s, s) for s in SERVICES)
        return ('<?xml version="1.0"?><root xmlns="urn:schemas-upnp-org:device-1-0"><specVersion><major>1</major>'
                '<minor>0</minor></specVersion><device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>'
                '<friendlyName>%s</friendlyName><manufacturer>Stand-in</manufacturer><modelName>STANDIN_SPEAKER</modelName>'
                '<modelNumber>1</modelNumber><modelDescription>Speaker stand-in</modelDescription><UDN>uuid:%s</UDN>'
                '<serviceList>%s</serviceList></device></root>'
                % (escape(self.status["DeviceName"]), self.uuid, services))

    def soap(self, service, action, args):
        with self.lock:
            return self._soap(service, action, args)

    def _soap(self, service, action, a):
        pl = self.player
        if service == "AVTransport":
            simple = {"Play": "resume", "Pause": "pause", "Stop": "stop", "Next": "next", "Previous": "prev"}
            if action in simple:
                if self.player_cmd(simple[action]) != "OK":
                    raise SoapError(701, "Transition not available")
                return {}
            if action in ("Seek", "SeekForward", "SeekBackward"):
                target = a.get("Target", "0")
                if action == "Seek":
                    h, m, s = (target.split(":") + ["0", "0"])[:3] if ":" in target else ("0", "0", target)
                    secs = int(h) * 3600 + int(m) * 60 + int(float(s))
                else:
                    step = 10
                    secs = int(pl["curpos"]) // 1000 + (step if action == "SeekForward" else -step)
                self.player_cmd("seek:%d" % max(0, secs))
                return {}
            if action == "SetAVTransportURI":
                self.player_cmd("play:" + urllib.parse.quote(a.get("CurrentURI", "")))
                t = didl_track(a.get("CurrentURI", ""), a.get("CurrentURIMetaData", ""))  # the track with the metadata sent
                if t["metadata"]:
                    self.uri_track = t
                    pl.update(Title=hexs(t["title"]), Artist=hexs(t["artist"]), Album=hexs(t["album"]))
                return {}
            if action == "SetPlayMode":
                pl["loop"] = {"NORMAL": "4", "REPEAT_ALL": "0", "REPEAT_ONE": "1", "SHUFFLE": "3"}.get(a.get("NewPlayMode"), "0")
                self.notify_all()
                return {}
            if action == "GetTransportInfo":
                return {"CurrentTransportState": self.transport_state(), "CurrentTransportStatus": "OK", "CurrentSpeed": "1"}
            if action in ("GetMediaInfo", "GetPositionInfo", "GetInfoEx"):
                out = {"NrTracks": pl["plicount"], "MediaDuration": clock(int(pl["totlen"]) // 1000),
                       "CurrentURI": "", "CurrentURIMetaData": self.metadata(), "PlayMedium": self.medium,
                       "TrackSource": (self.current_track() or {}).get("source", "")}
                if action != "GetMediaInfo":
                    out.update(Track=pl["plicurr"], TrackDuration=out["MediaDuration"], TrackMetaData=out["CurrentURIMetaData"],
                               RelTime=clock(int(pl["curpos"]) // 1000), AbsTime=clock(int(pl["curpos"]) // 1000))
                if action == "GetInfoEx":
                    out.update(CurrentTransportState=self.transport_state(), LoopMode=pl["loop"], CurrentVolume=pl["vol"],
                               CurrentChannel=pl["ch"], SlaveList=json.dumps({"slaves": len(self.slaves), "slave_list": self.slaves}),
                               PlaylistName=self.current_queue, PlayType=pl["mode"], VerUpdateFlag=self.status["VersionUpdate"])
                return out
            if action == "GetPDADeviceInfo":
                return dict(self.pda_info)
            if action == "SetPDADeviceInfo":
                self.pda_info = {k: v for k, v in a.items() if k != "InstanceID"}
                return {}
        if service == "RenderingControl":
            if action == "GetVolume":
                return {"CurrentVolume": pl["vol"]}
            if action == "SetVolume":
                self.player_cmd("vol:" + a.get("DesiredVolume", "0"))
                return {}
            if action == "GetMute":
                return {"CurrentMute": pl["mute"]}
            if action == "SetMute":
                self.player_cmd("mute:" + ("1" if a.get("DesiredMute") in ("1", "true") else "0"))
                return {}
            if action == "SetChannel":
                pl["ch"] = a.get("Channel", "0")
                return {}
            if action == "StreamServicesCapability":
                return {"StreamCapability": json.dumps({"version": "1.0", "services": STREAM_SERVICES})}
            # The speaker's alarms (AlarmInfo XML), kept by name
            if action == "SetAlarmQueue":
                info = ET.fromstring(a.get("AlarmContext", ""))
                self.alarm_queue[info.findtext("Name") or ""] = a.get("AlarmContext", "")
                return {}
            if action == "GetAlarmQueue":
                return {"AlarmContext": "<AlarmList>%s</AlarmList>" % "".join(
                    "<Item%d>%s</Item%d>" % (i + 1, x, i + 1) for i, x in enumerate(self.alarm_queue.values()))}
            if action == "DeleteAlarmQueue":
                self.alarm_queue.pop(a.get("AlarmName", ""), None)
                return {}
            if action == "GetControlDeviceInfo":
                return {"MultiType": "1" if not self.status.get("master_uuid") else "0", "Router": "",
                        "Ssid": self.status["ssid"], "SlaveMask": "0", "CurrentVolume": pl["vol"], "CurrentMute": pl["mute"],
                        "CurrentChannel": pl["ch"], "SlaveList": json.dumps({"slaves": len(self.slaves), "slave_list": self.slaves}),
                        "Status": json.dumps(self.status)}
        if service == "PlayQueue":
            if action == "CreateQueue" or action in ("ReplaceQueue", "AppendTracksInQueue", "AppendTracksInQueueEx"):
                name, tracks = parse_queue(a.get("QueueContext", ""))
                name = name or self.current_queue or "CurrentQueue"
                info = ET.fromstring(a["QueueContext"]).find("ListInfo") if a.get("QueueContext", "").strip() else None
                search_url = html.unescape(info.findtext("SearchUrl") or "") if info is not None else ""
                source = html.unescape(info.findtext("SourceName") or "") if info is not None else ""
                self.quality = (info.findtext("Quality") or "") if info is not None else ""  # a service's streaming quality
                filled = not tracks and search_url
                if filled:  # the speaker fills the queue from the service
                    fill = SEARCH_URL_TRACKS.get(source.lower(), lambda sp, url: search_tracks(url))
                    name, tracks = html.unescape(name), fill(self, search_url)
                for t in tracks:
                    t["source"] = source
                    t["search"] = search_url if filled else ""
                if action.startswith("Append") and filled and any(t.get("search") == search_url for t in self.queues.get(name, [])):
                    pass  # the rest of a list the queue was filled with already: it holds it whole
                elif action.startswith("Append"):
                    self.queues.setdefault(name, []).extend(tracks)
                else:
                    self.queues[name] = tracks
                start = info.findtext("StartPlayIndex") if info is not None else None
                if action == "CreateQueue" and start and tracks:  # a queue made to play plays at once
                    self.current_queue = name
                    self.play_index(int(start))
                self.notify_all()
                return {}
            if action == "DeleteQueue":
                self.queues.pop(a.get("QueueName", ""), None)
                return {}
            if action == "RemoveTracksInQueue":
                q = self.queues.get(self.queue_name(a), [])
                start, end = int(a.get("RangStart", a.get("RangeStart", "1"))), int(a.get("RangEnd", a.get("RangeEnd", "0")))
                del q[start - 1:end]
                return {}
            if action == "BrowseQueue":
                name = self.queue_name(a)
                if name not in self.queues and name in self.backups:
                    return {"QueueContext": self.backups[name]}
                if name == "USBDiskQueue" and USB_DIR and name not in self.queues:
                    self.queues[name] = usb_tracks()
                if name not in self.queues:
                    raise SoapError(800, "No such queue")
                return {"QueueContext": queue_xml(name, self.queues[name])}
            if action == "PlayQueueWithIndex":
                self.current_queue = self.queue_name(a)
                if not self.play_index(int(a.get("Index", "1"))):
                    raise SoapError(801, "Empty queue")
                self.notify_all()
                return {}
            if action == "GetQueueIndex":
                return {"CurrentIndex": self.player["plicurr"], "CurrentPage": "0"}
            if action == "SetQueueLoopMode":
                pl["loop"] = a.get("LoopMode", "0")
                return {}
            if action == "GetQueueLoopMode":
                return {"LoopMode": pl["loop"]}
            if action == "SetKeyMapping":
                # The preset keys the app saves: KeyN fills preset slot N, an empty KeyN clears it.
                root = ET.fromstring(a.get("QueueContext", "<KeyList/>"))
                for key in root:
                    m = re.match(r"Key(\d+)$", key.tag)
                    if m and 0 < int(m.group(1)) <= len(self.presets):
                        self.presets[int(m.group(1)) - 1].update(
                            name=key.findtext("Name") or "", url=key.findtext("Url") or "",
                            picurl=key.findtext("PicUrl") or "", source=key.findtext("Source") or "")
                return {}
            if action in ("GetKeyMapping", "BrowseSpotifyList"):
                keys = "".join("<Key%d><Name>%s</Name><Url>%s</Url><PicUrl>%s</PicUrl><Source>%s</Source></Key%d>" % (
                    p["number"], escape(p["name"]), escape(p["url"]), escape(p["picurl"]), escape(p["source"]),
                    p["number"]) if p["name"] else "<Key%d></Key%d>" % (p["number"], p["number"])
                    for p in self.presets)
                out = {"QueueContext": "<?xml version=\"1.0\"?><KeyList><ListName>KeyMappingQueue</ListName>"
                                       "<MaxNumber>%d</MaxNumber>%s</KeyList>" % (len(self.presets), keys)}
                if action == "BrowseSpotifyList":
                    # The same keys after a leading entry that is no preset (the app drops the list's first entry),
                    # and (Result) the keys that hold Spotify content, as the speaker's Spotify list
                    out["QueueContext"] = out["QueueContext"].replace("<Key1>", "<Key0></Key0><Key1>", 1)
                    out["Result"] = "<SpotifyList>%s</SpotifyList>" % "".join(
                        "<List%d><PresetName>%s</PresetName><PresetKey>%d</PresetKey><Name>%s</Name></List%d>" % (
                            p["number"], escape(p["name"]), p["number"], escape(p["name"]), p["number"])
                        for p in self.presets if p["name"] and p["source"].upper() == "SPOTIFY")
                return out
            if action == "GetUserInfo":
                return {"Result": self.user_info(a.get("AccountSource", ""))}
            if action == "UserLogin":
                if a.get("UserName"):
                    self.sign_in(a.get("AccountSource", ""), a["UserName"], a)
                return {"Result": self.user_info(a.get("AccountSource", ""))}
            if action == "UserLogout":
                self.accounts.pop(a.get("AccountSource", "").lower(), None)
                return {"Result": "OK"}
            if action == "BackUpQueue":
                # A queue for a key press or an alarm (PressType) is kept as the speaker's ActionQueue;
                # another list is kept as sent, and a login list (Login_username) gets the login's
                # outcome in MarkSearch: "2", failed, as the stand-in reaches no music service.
                root = ET.fromstring(a.get("QueueContext", "") or "<PlayList/>")
                if root.findtext(".//PressType"):
                    self.queues["ActionQueue"] = parse_queue(a.get("QueueContext", ""))[1]
                    return {}
                info = root.find("ListInfo")
                if info is not None and info.find("Login_username") is not None:
                    for old in info.findall("MarkSearch"):
                        info.remove(old)
                    ET.SubElement(info, "MarkSearch").text = "2"
                self.backups[root.findtext("ListName") or ""] = ET.tostring(root, encoding="unicode")
                return {}
            if action in ("SetQueuePolicy", "SetSongsRecord"):
                return {}
        raise SoapError(401, "Invalid Action")

    def metadata(self):
        """The playing track's DIDL-Lite: the one it came with, else the one the speaker makes for it."""
        t = self.current_track()
        if not t:
            return ""
        return t.get("metadata") or didl(t)

    # --- GENA ---
    def subscribe(self, service, callback):
        with self.lock:
            self.sid_counter += 1
            sid = "uuid:%s-sub-%d" % (self.uuid, self.sid_counter)
            self.subscribers[sid] = [service, callback, 0]
        threading.Thread(target=self.notify, args=(sid,), daemon=True).start()
        return sid

    def last_change(self, service, vals=None):
        pl = self.player
        if vals:
            # A change that the speaker announces on its own (its new name) rides on RenderingControl.
            ns = "urn:schemas-upnp-org:metadata-1-0/RCS/"
        elif service == "AVTransport":
            vals = {"TransportState": self.transport_state(), "CurrentTrack": pl["plicurr"], "NumberOfTracks": pl["plicount"],
                    "CurrentTrackMetaData": self.metadata(), "LoopMode": pl["loop"], "PlaybackStorageMedium": self.medium,
                    "TrackSource": (self.current_track() or {}).get("source", "")}
            ns = "urn:schemas-upnp-org:metadata-1-0/AVT/"
        elif service == "RenderingControl":
            vals = {"Volume": pl["vol"], "Mute": pl["mute"], "Channel": pl["ch"]}
            ns = "urn:schemas-upnp-org:metadata-1-0/RCS/"
        else:
            vals = {"QueueName": self.current_queue, "CurrentIndex": pl["plicurr"]}
            ns = "urn:schemas-wiimu-com:metadata-1-0/PlayQueue/"
        inner = "".join('<%s val="%s"/>' % (k, escape(str(v), {'"': "&quot;"})) for k, v in vals.items())
        return '<Event xmlns="%s"><InstanceID val="0">%s</InstanceID></Event>' % (ns, inner)

    def notify(self, sid, vals=None):
        with self.lock:
            sub = self.subscribers.get(sid)
            if not sub or (vals and sub[0] != "RenderingControl"):
                return
            service, callback, seq = sub
            sub[2] += 1
            body = ('<?xml version="1.0"?><e:propertyset xmlns:e="urn:schemas-upnp-org:event-1-0"><e:property>'
                    '<LastChange>%s</LastChange></e:property></e:propertyset>' % escape(self.last_change(service, vals)))
        url = urllib.parse.urlparse(callback)
        if not loopback(url.hostname):
            return
        req = urllib.request.Request(callback, data=body.encode("utf-8"), method="NOTIFY",
                                     headers={"CONTENT-TYPE": 'text/xml; charset="utf-8"', "NT": "upnp:event",
                                              "NTS": "upnp:propchange", "SID": sid, "SEQ": str(seq)})
        try:
            urllib.request.urlopen(req, timeout=30).read()
        except socket.timeout:
            pass  # a busy phone is still subscribed
        except Exception:
            with self.lock:
                self.subscribers.pop(sid, None)

    def notify_all(self, vals=None):
        for sid in list(self.subscribers):
            threading.Thread(target=self.notify, args=(sid, vals), daemon=True).start()


class SoapError(Exception):
    def __init__(self, code, text):
        super().__init__(text)
        self.code, self.text = code, text


def clock(secs):
    return "%d:%02d:%02d" % (secs // 3600, secs // 60 % 60, secs % 60)


def parse_queue(xml_text):
    """Name and tracks of a PlayList XML (QueueContext): each track's URL, its DIDL-Lite metadata as sent,
    and the title, artist and album read from it."""
    if not xml_text.strip():
        return "", []
    root = ET.fromstring(xml_text)
    name = root.findtext(".//ListName") or root.findtext(".//QueueName") or ""
    tracks = []
    for track in root.iter():
        if not re.match(r"Track\d+$", track.tag):
            continue
        tracks.append(didl_track(track.findtext("URL") or "", track.findtext("Metadata") or ""))
    return name, tracks


def didl_track(url, meta):
    """A track sent with its DIDL-Lite metadata: its URL, the metadata as sent, and the title, artist and
    album read from it (as text: the app's DIDL may use a prefix that it doesn't declare, song:)."""
    t = {"url": url, "title": "", "artist": "", "album": "", "metadata": meta}
    for tag in ("title", "artist", "album"):
        m = re.search(r"<(?:\w+:)?%s(?:\s[^>]*)?>(.*?)</(?:\w+:)?%s>" % (tag, tag), meta, re.S)
        if m:
            t[tag] = html.unescape(m.group(1).replace("<![CDATA[", "").replace("]]>", ""))
    return t


def didl(t):
    """The DIDL-Lite a speaker reports for a track that came without its own: its title, artist, album and
    stream, with the ids that the app's parsers read (song:id, song:singerid, song:albumid; iHeartRadio's
    song:subid and song:description)."""
    ids = "".join("<song:%s>%s</song:%s>" % (tag, escape(t[key]), tag) for tag, key in (
        ("id", "id"), ("singerid", "artist_id"), ("albumid", "album_id"), ("subid", "subid"), ("description", "kind")) if t.get(key))
    return ('<DIDL-Lite xmlns="urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" xmlns:dc="http://purl.org/dc/elements/1.1/" '
            'xmlns:upnp="urn:schemas-upnp-org:metadata-1-0/upnp/" xmlns:song="www.audio-vendor.example/song/">'
            '<item id="%s">%s<dc:title>%s</dc:title><upnp:artist>%s</upnp:artist><upnp:album>%s</upnp:album><res>%s</res></item>'
            '</DIDL-Lite>' % ((escape(t.get("id", ""), {'"': "&quot;"}), ids) + tuple(escape(t.get(k, "")) for k in ("title", "artist", "album", "url"))))


def usb_tracks():
    """The audio files on the USB disk folder, by path, as the speaker lists its USB queue."""
    paths = sorted(os.path.relpath(os.path.join(top, f), USB_DIR).replace(os.sep, "/")
                   for top, _, files in os.walk(USB_DIR) for f in files if f.lower().endswith(AUDIO))
    return [{"url": "/media/sda1/" + p, "title": p.rsplit("/", 1)[-1].rsplit(".", 1)[0], "artist": "", "album": ""}
            for p in paths]


def queue_xml(name, tracks):
    items = "".join("<Track%d><URL>%s</URL><Metadata>%s</Metadata>%s</Track%d>" % (
        i + 1, escape(t["url"]), escape(t.get("metadata") or didl(t)),
        "<Source>%s</Source>" % escape(t["source"]) if t.get("source") else "", i + 1)  # the service a track came from
        for i, t in enumerate(tracks))
    return ("<?xml version=\"1.0\"?><PlayList><ListName>%s</ListName><ListInfo><TrackNumber>%d</TrackNumber>"
            "</ListInfo><Tracks>%s</Tracks></PlayList>" % (escape(name), len(tracks), items))


def handler_for(speaker):
    class Handler(BaseHTTPRequestHandler):
        protocol_version = "HTTP/1.1"

        def log_message(self, fmt, *args):
            pass

        def reply(self, code, body, ctype="text/plain", headers=None):
            data = body.encode("utf-8")
            self.send_response(code)
            self.send_header("Content-Type", ctype)
            self.send_header("Content-Length", str(len(data)))
            for k, v in (headers or {}).items():
                self.send_header(k, v)
            self.end_headers()
            self.wfile.write(data)

        def dropped(self):
            """An offline speaker closes the connection unanswered, save for its description."""
            if speaker.offline and not self.path.endswith("/description.xml"):
                self.close_connection = True
                return True
            return False

        def do_GET(self):
            url = urllib.parse.urlsplit(self.path)
            if self.dropped():
                return
            if url.path == "/httpapi.asp":
                query = url.query
                cmd = urllib.parse.unquote(query[len("command="):]) if query.startswith("command=") else ""
                self.reply(200, speaker.command(cmd))
            elif url.path == "/description.xml":
                self.reply(200, speaker.description(), "text/xml")
            elif url.path == "/data/sys.log" and speaker.sys_log is not None:
                self.reply(200, speaker.sys_log)
            else:
                self.reply(404, "not found")

        def do_POST(self):
            service = self.path.rsplit("/", 1)[-1]
            if self.dropped():
                return
            body = self.rfile.read(int(self.headers.get("Content-Length", "0")))
            action = (self.headers.get("SOAPACTION", "").strip('"').split("#") + [""])[1]
            args = {}
            try:
                envelope = ET.fromstring(body)
                call = next(el for el in envelope.iter() if el.tag.rsplit("}", 1)[-1] == action)
                args = {el.tag.rsplit("}", 1)[-1]: el.text or "" for el in call}
                out = speaker.soap(service, action, args)
                xml = "".join("<%s>%s</%s>" % (k, escape(str(v)), k) for k, v in out.items())
                self.reply(200, '<?xml version="1.0"?><s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" '
                                's:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"><s:Body><u:%sResponse xmlns:u="%s">'
                                '%s</u:%sResponse></s:Body></s:Envelope>' % (action, SERVICES.get(service, ""), xml, action),
                           'text/xml; charset="utf-8"')
            except SoapError as e:
                self.soap_fault(e.code, e.text)
            except (StopIteration, ET.ParseError, ValueError, KeyError) as e:
                self.soap_fault(402, "Invalid Args: %s" % e)

        def soap_fault(self, code, text):
            self.reply(500, '<?xml version="1.0"?><s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"><s:Body>'
                            '<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>'
                            '<UPnPError xmlns="urn:schemas-upnp-org:control-1-0"><errorCode>%d</errorCode>'
                            '<errorDescription>%s</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>'
                       % (code, escape(text)), 'text/xml; charset="utf-8"')

        def do_SUBSCRIBE(self):
            service = self.path.rsplit("/", 1)[-1]
            if self.dropped():
                return
            sid = self.headers.get("SID")
            if sid and sid in speaker.subscribers:
                self.reply(200, "", headers={"SID": sid, "TIMEOUT": "Second-1800"})
                return
            callback = (self.headers.get("CALLBACK") or "").strip("<> ")
            if service not in SERVICES or not callback:
                self.reply(412, "Precondition Failed")
                return
            self.reply(200, "", headers={"SID": speaker.subscribe(service, callback), "TIMEOUT": "Second-1800"})

        def do_UNSUBSCRIBE(self):
            ok = speaker.subscribers.pop(self.headers.get("SID", ""), None) is not None
            self.reply(200 if ok else 412, "")

    return Handler


def serve_mcu(speaker, port):
    """The speaker's TCP pass-through to its MCU: frames of a 20-byte header (magic, little-endian
    payload length, reserved) and the payload, one or more "MCU+…&" commands."""
    server = socket.socket(socket.AF_INET, socket.SOCK_STREAM)
    server.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    server.bind((speaker.ip, port))
    server.listen(4)

    def talk(conn):
        with conn:
            data = b""
            while True:
                chunk = conn.recv(1024)
                if not chunk:
                    return
                data += chunk
                while len(data) >= 20 and len(data) >= 20 + struct.unpack_from("<I", data, 4)[0]:
                    n = struct.unpack_from("<I", data, 4)[0]
                    text, data = data[20:20 + n].decode("utf-8", "replace"), data[20 + n:]
                    for cmd in (c for c in text.split("&") if c):
                        for reply in speaker.mcu(cmd):
                            body = reply.encode("utf-8")
                            conn.sendall(struct.pack("<III", 538482200, len(body), 0) + bytes(8) + body)

    while True:
        conn, _ = server.accept()
        threading.Thread(target=talk, args=(conn,), daemon=True).start()


def serve_voice(speaker, port, rate):
    """The speaker's voice port, as the app's IntercomSender talks to it (18100: a request for its Alexa,
    16 kHz; 19100: an intercom message, 8 kHz; 16-bit mono): it answers FREE, or BUSY while it hears
    another; then "seq=ALEXA&" or "seq=START&", the audio (raw, or in "seq=NNNN&len=NNNNNNNN&" frames),
    and "seq=END&" (sent) or "seq=DROP&" (dropped). Its log says what it heard."""
    server = socket.socket(socket.AF_INET, socket.SOCK_STREAM)
    server.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    server.bind((speaker.ip, port))
    server.listen(4)

    def talk(conn):
        with conn:
            with speaker.lock:
                busy, speaker.hearing = speaker.hearing, True
            conn.sendall(b"BUSY" if busy else b"FREE")
            if busy:
                return
            data = b""
            try:
                while not data.endswith((b"seq=END&", b"seq=DROP&")):
                    chunk = conn.recv(65536)
                    if not chunk:
                        break
                    data += chunk
            finally:
                speaker.hearing = False
        start = re.match(rb"seq=(ALEXA|START)&", data)
        if not start:
            return
        end = re.search(rb"seq=(END|DROP)&$", data)
        body, audio = data[start.end():end.start() if end else len(data)], 0
        if start.group(1) == b"ALEXA":
            audio = len(body)
        while start.group(1) == b"START" and len(body) >= 22:  # the intercom's frames: the header, then len bytes
            n = int(body[13:21])
            audio, body = audio + min(n, len(body) - 22), body[22 + n:]
        speaker.log.append("%s voice: %s, %.1f s of audio, %s" % (
            time.strftime("%Y-%m-%d %H:%M:%S"), "Alexa request" if start.group(1) == b"ALEXA" else "intercom message",
            audio / 2.0 / rate, {b"END": "sent", b"DROP": "dropped"}.get(end.group(1) if end else b"", "cut off")))

    while True:
        conn, _ = server.accept()
        threading.Thread(target=talk, args=(conn,), daemon=True).start()


def serve_iperf(speaker, port=5001):
    """The speaker's iperf server (TCP 5001), which the app's throughput test sends to: it takes and drops what comes."""
    server = socket.create_server((speaker.ip, port))

    def sink(conn):
        with conn:
            while conn.recv(65536):
                pass

    while True:
        threading.Thread(target=sink, args=(server.accept()[0],), daemon=True).start()


def serve_ssdp(speakers):
    host, port = SSDP_ADDR.rsplit(":", 1)
    sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    sock.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    sock.bind((loopback(host), int(port)))
    while True:
        data, sender = sock.recvfrom(4096)
        text = data.decode("utf-8", "replace")
        if text.startswith("EZLINK") and sender[0].startswith("127."):
            lines = dict(l.split(": ", 1) for l in text.split("\r\n") if ": " in l)
            for sp in speakers:
                sp.easylink(lines.get("SSID", ""), lines.get("PASSWORD", ""), sender[0])
            continue
        if not text.startswith("M-SEARCH") or not sender[0].startswith("127."):
            continue
        st = ""
        for line in text.split("\r\n"):
            if line.upper().startswith("ST:"):
                st = line[3:].strip()
        for sp in (sp for sp in speakers if sp.reachable()):
            targets = ["upnp:rootdevice", "urn:schemas-upnp-org:device:MediaRenderer:1", "uuid:" + sp.uuid] + list(SERVICES.values())
            for target in (targets if st == "ssdp:all" else [st] if st in targets else []):
                usn = "uuid:%s" % sp.uuid + ("" if target.startswith("uuid:") else "::" + target)
                reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: http://%s:%d/description.xml\r\n"
                         "SERVER: Linux UPnP/1.0 StandIn/1.0\r\nST: %s\r\nUSN: %s\r\nSECURITY: %s\r\n\r\n"
                         % (sp.ip, UPNP_PORT, target, usn, sp.status["security"]))
                sock.sendto(reply.encode("utf-8"), sender)


def dns_name(name):
    return b"".join(bytes([len(l)]) + l for l in (x.encode("utf-8") for x in name.split(".") if x)) + b"\0"


def read_name(msg, off):
    labels = []
    while msg[off]:
        if msg[off] & 0xC0 == 0xC0:
            return ".".join(labels + [read_name(msg, ((msg[off] & 0x3F) << 8) | msg[off + 1])[0]]).strip("."), off + 2
        labels.append(msg[off + 1:off + 1 + msg[off]].decode("utf-8"))
        off += msg[off] + 1
    return ".".join(labels), off + 1


def mdns_answers(speakers, qname, qtype):
    """Resource records answering one question (PTR of the service type, SRV/TXT of an instance, A of a host)."""
    out = []
    for sp in (sp for sp in speakers if sp.reachable()):
        instance = "%s.%s" % (sp.status["DeviceName"], MDNS_TYPE)
        host = "speaker-%s.local" % sp.ip.replace(".", "-")
        if qname.lower() == MDNS_TYPE.lower() and qtype in (12, 255):
            out.append((qname, 12, dns_name(instance)))
        if qname.lower() == instance.lower() and qtype in (33, 255):
            out.append((qname, 33, struct.pack(">HHH", 0, 0, HTTP_PORT) + dns_name(host)))
        if qname.lower() == instance.lower() and qtype in (16, 255):
            txt = {"uuid": sp.uuid, "security": "http", "bootid": "1"}
            entries = [("%s=%s" % kv).encode("utf-8") for kv in txt.items()]
            out.append((qname, 16, b"".join(bytes([len(e)]) + e for e in entries)))
        if qname.lower() == host.lower() and qtype in (1, 255):
            out.append((qname, 1, socket.inet_aton(sp.ip)))
    return out


def serve_mdns(speakers):
    host, port = MDNS_ADDR.rsplit(":", 1)
    sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    sock.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    sock.bind((loopback(host), int(port)))
    while True:
        msg, sender = sock.recvfrom(9000)
        if not sender[0].startswith("127.") or len(msg) < 12:
            continue
        try:
            qd = struct.unpack(">H", msg[4:6])[0]
            off, answers = 12, []
            for _ in range(qd):
                name, off = read_name(msg, off)
                qtype = struct.unpack(">H", msg[off:off + 2])[0]
                off += 4
                answers += mdns_answers(speakers, name, qtype)
        except (IndexError, struct.error, UnicodeDecodeError):
            continue
        if answers:
            body = b"".join(dns_name(n) + struct.pack(">HHIH", t, 1, 120, len(d)) + d for n, t, d in answers)
            sock.sendto(msg[:2] + struct.pack(">HHHHH", 0x8400, 0, len(answers), 0, 0) + body, sender)


def main():
    spec = os.environ.get("STANDIN_SPEAKERS", "127.0.0.2=Living Room,127.0.0.3=Kitchen")
    speakers = SPEAKERS
    waiting = os.environ.get("STANDIN_WAITING", "127.0.0.9=New Speaker")
    entries = [(s, True) for s in spec.split(",") if s.strip()] + [(s, False) for s in waiting.split(",") if s.strip()]
    for i, (entry, joined) in enumerate(entries):
        ip, _, name = entry.partition("=")
        # the uuid and MAC follow the address, so speakers on other addresses are other speakers
        SPEAKERS.append(Speaker(int(ip.strip().rsplit(".", 1)[-1]), ip.strip(), name.strip() or "Speaker %d" % (i + 1), joined))
    for sp in speakers:
        for port in sorted({HTTP_PORT, UPNP_PORT}):
            server = ThreadingHTTPServer((sp.ip, port), handler_for(sp))
            server.daemon_threads = True
            threading.Thread(target=server.serve_forever, daemon=True).start()
        threading.Thread(target=serve_mcu, args=(sp, int(sp.status["uart_pass_port"])), daemon=True).start()
        for port, rate in ((18100, 16000), (19100, 8000)):
            threading.Thread(target=serve_voice, args=(sp, port, rate), daemon=True).start()
        threading.Thread(target=serve_iperf, args=(sp,), daemon=True).start()
        print("speaker stand-in: %s (%s) on %s ports %d/%d%s" % (sp.status["DeviceName"], sp.uuid, sp.ip, HTTP_PORT, UPNP_PORT,
                                                                "" if sp.joined else ", waiting for setup"), flush=True)
    threading.Thread(target=serve_mdns, args=(speakers,), daemon=True).start()
    print("speaker stand-in: mDNS on %s" % MDNS_ADDR, flush=True)
    print("speaker stand-in: SSDP on %s" % SSDP_ADDR, flush=True)
    serve_ssdp(speakers)


if __name__ == "__main__":
    main()

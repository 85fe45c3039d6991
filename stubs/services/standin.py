#!/usr/bin/env python3
"""Services stand-in: answers the hosts of the music services and clouds the app calls, on loopback only.

One server, on the loopback address that ./hosts gives those names (the app and the speaker stand-in
resolve them through that file), over HTTP (port 80) and HTTPS (port 443, with ./cert.pem and
./key.pem, a certificate for every name in ./hosts; the JVM trusts it through ./truststore.p12).
A request goes to the module that lists its Host; stream URLs of the catalog (host
streams.services.example) get a few seconds of silent MP3.

Each service is one module beside this file (e.g. tunein.py), loaded at start; it declares
  HOSTS = ("api.example.com", ...)   the host names it answers (each also in ./hosts and the certificate)
  def handle(req): ...               returns (status, body) or (status, body, headers); a dict or list
                                     body goes out as JSON, a str as text (XML when it starts with "<"),
                                     bytes as they are
where req (Request below) has method, host, path, query (name -> last value), params (name -> all
values), headers, body (bytes), json(), form(), catalog (./catalog.json, shared by all modules), state
(a dict kept for this module while the stand-in runs) and find(items, text, *keys). Calls into the
modules are serialised, so a module needs no locks.

Settings (environment):
  STANDIN_SERVICES_HTTP_PORT   port of plain HTTP (default 80)
  STANDIN_SERVICES_HTTPS_PORT  port of HTTPS (default 443)
"""
import glob
import importlib.util
import json
import os
import ssl
import sys
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
sys.dont_write_bytecode = True  # no __pycache__ beside the modules (the start rebuilds when stubs/ changes)
HTTP_PORT = int(os.environ.get("STANDIN_SERVICES_HTTP_PORT", "80"))
HTTPS_PORT = int(os.environ.get("STANDIN_SERVICES_HTTPS_PORT", "443"))
MEDIA_HOST = "streams.services.example"
LOCK = threading.Lock()


def read_hosts(path=os.path.join(HERE, "hosts")):
    """Name -> address of a hosts file."""
    names = {}
    with open(path) as f:
        for line in f:
            words = line.split("#", 1)[0].split()
            for name in words[1:]:
                names[name.lower()] = words[0]
    return names


class Request:
    def __init__(self, method, host, target, headers, body, catalog, state):
        url = urllib.parse.urlsplit(target)
        self.method, self.host, self.path, self.headers, self.body = method, host, url.path, headers, body
        self.params = urllib.parse.parse_qs(url.query, keep_blank_values=True)
        self.query = {k: v[-1] for k, v in self.params.items()}
        self.catalog, self.state = catalog, state

    def json(self):
        try:
            return json.loads(self.body.decode("utf-8") or "null")
        except ValueError:
            return None

    def form(self):
        return {k: v[-1] for k, v in urllib.parse.parse_qs(self.body.decode("utf-8"), keep_blank_values=True).items()}

    @staticmethod
    def find(items, text, *keys):
        """The items in which one of the keys' values holds every word of text (case ignored)."""
        words = (text or "").lower().split()
        return [i for i in items if words and all(any(w in str(i.get(k, "")).lower() for k in keys) for w in words)]


def silent_mp3(seconds=5):
    """MPEG-1 Layer III frames of silence (128 kbit/s, 44.1 kHz): what a stream URL of the catalog plays."""
    frame = bytes([0xFF, 0xFB, 0x90, 0x64]) + bytes(413)
    return frame * int(seconds * 38.28)


def load_modules():
    """Host -> module, from every module beside this file that declares HOSTS and handle."""
    by_host = {}
    for path in sorted(glob.glob(os.path.join(HERE, "*.py"))):
        name = os.path.splitext(os.path.basename(path))[0]
        if name == "standin":
            continue
        spec = importlib.util.spec_from_file_location("services_" + name, path)
        module = importlib.util.module_from_spec(spec)
        spec.loader.exec_module(module)
        if not hasattr(module, "HOSTS") or not hasattr(module, "handle"):
            continue
        module.STATE = {}
        for host in module.HOSTS:
            by_host[host.lower()] = module
    return by_host


def handler_for(modules, catalog):
    class Handler(BaseHTTPRequestHandler):
        protocol_version = "HTTP/1.1"

        def log_message(self, fmt, *args):
            pass

        def answer(self):
            host = (self.headers.get("Host") or "").split(":")[0].lower()
            body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            headers = {}
            if host == MEDIA_HOST:
                status, out, headers = 200, silent_mp3(), {"Content-Type": "audio/mpeg"}
            elif host in modules:
                module = modules[host]
                req = Request(self.command, host, self.path, self.headers, body, catalog, module.STATE)
                try:
                    with LOCK:
                        result = module.handle(req)
                except Exception as e:  # a module's fault is the server's 500, as a real one would answer
                    result = (500, {"error": "%s: %s" % (type(e).__name__, e)})
                status, out = result[0], result[1]
                headers = dict(result[2]) if len(result) > 2 else {}
            else:
                status, out = 404, {"error": "no service answers " + host}
            if isinstance(out, (dict, list)):
                data = json.dumps(out).encode("utf-8")
                headers.setdefault("Content-Type", "application/json;charset=utf-8")
            elif isinstance(out, str):
                data = out.encode("utf-8")
                headers.setdefault("Content-Type", "text/xml;charset=utf-8" if out.startswith("<") else "text/plain;charset=utf-8")
            else:
                data = out or b""
            print("%s %s %s%s -> %d" % (host, self.command, "https " if self.server.server_port == HTTPS_PORT else "", self.path, status), flush=True)
            self.send_response(status)
            for k, v in headers.items():
                self.send_header(k, v)
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            if self.command != "HEAD":
                self.wfile.write(data)

        do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = do_HEAD = answer

    return Handler


class TlsServer(ThreadingHTTPServer):
    """HTTPS: each connection's handshake runs in its own thread."""
    daemon_threads = True
    context = None

    def finish_request(self, request, client_address):
        request.settimeout(30)
        try:
            request = self.context.wrap_socket(request, server_side=True)
        except (ssl.SSLError, OSError):
            return
        super().finish_request(request, client_address)


def main():
    addresses = {ip for ip in read_hosts().values() if ip != "127.0.0.1"}
    if len(addresses) != 1 or not next(iter(addresses)).startswith("127."):
        raise SystemExit("services stand-in: ./hosts must name one loopback address for the services: %s" % addresses)
    ip = addresses.pop()
    with open(os.path.join(HERE, "catalog.json")) as f:
        catalog = json.load(f)
    modules = load_modules()
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, "cert.pem"), os.path.join(HERE, "key.pem"))
    TlsServer.context = context
    servers = [ThreadingHTTPServer((ip, HTTP_PORT), handler_for(modules, catalog)),
               TlsServer((ip, HTTPS_PORT), handler_for(modules, catalog))]
    for server in servers:
        server.daemon_threads = True
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("services stand-in: %s on %s ports %d/%d (https)" % (", ".join(sorted({m.__name__[9:] for m in modules.values()})),
                                                              ip, HTTP_PORT, HTTPS_PORT), flush=True)
    threading.Event().wait()


if __name__ == "__main__":
    sys.exit(main())

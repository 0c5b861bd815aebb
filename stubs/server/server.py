#!/usr/bin/env python3
"""Stand-in for the store's HTTP API (every host the app calls), for runs and tests on this machine.

Routing, JSON helpers, data loading and per-user/device state. Each API area is a file of its
own beside this one (geo.py, cities.py, ...) that registers its routes with @route; all of them
are imported at start. Start: python3 server.py [--port PORT]  (PORT 0 picks a free port).
"""
import argparse
import importlib
import json
import os
import re
import sys
import threading
import traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_DIR = os.path.join(HERE, "data")
ROUTES = []  # (method, compiled pattern, number of placeholders, handler)
LOCK = threading.RLock()
STATES = {}  # state key -> dict of areas ("cart", "orders", ...), created on first use
TOKENS = {}  # access token -> user id; the auth area fills it when it issues tokens
CHECKS = []  # run on every request before its handler (an area appends them); one may raise HttpError
DEVICE_HEADERS = ("X-Device-Id", "Device-Id", "X-Device-Uuid", "X-Client-Id", "Client-Id")
_data = {}


class HttpError(Exception):
    """Raised by a handler to answer with an error status and the store's error body."""

    def __init__(self, status, message):
        super().__init__(message)
        self.status, self.message = status, message


class Raw:
    """A non-JSON answer (an image, a file) a handler returns."""

    def __init__(self, body, content_type):
        self.body, self.content_type = body, content_type


def route(method, pattern):
    """Registers a handler for METHOD and a Retrofit-style path ('a/{id}/b'); {name} = one segment."""
    pattern = pattern.split("?")[0].strip("/")
    rx = re.sub(r"\{(\w+)\}", r"(?P<\1>[^/]+)", pattern)

    def deco(fn):
        ROUTES.append((method, re.compile("^" + rx + "/?$"), pattern.count("{"), fn))
        return fn
    return deco


def data(name):
    """The parsed contents of data/NAME.json (read once)."""
    with LOCK:
        if name not in _data:
            with open(os.path.join(DATA_DIR, name + ".json"), encoding="utf-8") as f:
                _data[name] = json.load(f)
        return _data[name]


def image_url(req, name):
    """Absolute URL of an image this server serves (media.py), on the host the app called."""
    return "http://%s/f3/api/v1/images/%s.jpg" % (req.headers.get("Host", "127.0.0.1"), name)


def state_for(key):
    """The state dict for one user/device key (created empty on first use)."""
    with LOCK:
        return STATES.setdefault(key, {})


def read_body(handler):
    """The request body, sized by Content-Length or sent in chunks."""
    if "chunked" in (handler.headers.get("Transfer-Encoding") or "").lower():
        parts = []
        while True:
            size = int(handler.rfile.readline().split(b";")[0].strip() or b"0", 16)
            if size == 0:
                while handler.rfile.readline().strip():
                    pass
                return b"".join(parts)
            parts.append(handler.rfile.read(size))
            handler.rfile.readline()
    length = int(handler.headers.get("Content-Length") or 0)
    return handler.rfile.read(length) if length else b""


class Request:
    """What a handler gets: method, path, query, headers, body, path params and the state key."""

    def __init__(self, handler, method, params):
        parts = urlsplit(handler.path)
        self.method, self.path, self.params = method, parts.path, params
        self.query = parse_qs(parts.query, keep_blank_values=True)
        self.headers = handler.headers
        self.raw = read_body(handler)
        forwarded = handler.headers.get("X-Forwarded-For")
        self.address = forwarded.split(",")[0].strip() if forwarded else handler.client_address[0]
        self._body = None

    def q(self, name, default=None):
        """First value of a query parameter."""
        values = self.query.get(name)
        return values[0] if values else default

    def qint(self, name, default):
        try:
            return int(self.q(name, default))
        except (TypeError, ValueError):
            raise HttpError(400, "parameter %s must be a number" % name)

    @property
    def body(self):
        """The JSON body (an empty dict when there is none)."""
        if self._body is None:
            try:
                self._body = json.loads(self.raw.decode("utf-8")) if self.raw.strip() else {}
            except ValueError:
                raise HttpError(400, "body is not JSON")
        return self._body

    @property
    def token(self):
        auth = self.headers.get("Authorization") or ""
        return auth[7:].strip() if auth.lower().startswith("bearer ") else auth.strip()

    @property
    def key(self):
        """State key: the signed-in user for a known token, else the token, else the device."""
        token = self.token
        if token:
            return TOKENS.get(token) or "token:" + token
        for h in DEVICE_HEADERS:
            if self.headers.get(h):
                return "device:" + self.headers[h]
        return "address:" + self.address

    @property
    def state(self):
        return state_for(self.key)

    def require_user(self):
        """The user id for the request's token; 401 when it has none the auth area knows."""
        user = TOKENS.get(self.token)
        if not user:
            raise HttpError(401, "unauthorized")
        return user


def error_body(status, message):
    """The store's error body (ServerErrorResponse): a top-level message and an error object."""
    reason = BaseHTTPRequestHandler.responses.get(status, ("",))[0]
    return {"message": message, "error": {"status": reason, "code": status, "message": message}}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def _serve(self, method):
        path = urlsplit(self.path).path.strip("/")
        found = [(n, m, fn) for (meth, rx, n, fn) in ROUTES
                 if meth == method for m in [rx.match(path)] if m]
        status, obj = 404, error_body(404, "no route " + method + " /" + path)
        if found:
            n, m, fn = min(found, key=lambda t: t[0])  # literal segments win over {params}
            try:
                req = Request(self, method, {k: unquote(v) for k, v in m.groupdict().items()})
                for check in CHECKS:
                    check(req)
                result = fn(req)
                status, obj = result if isinstance(result, tuple) else (200, result)
            except HttpError as e:
                status, obj = e.status, error_body(e.status, e.message)
            except Exception as e:  # a fault in an area answers 500 and is logged, the server goes on
                traceback.print_exc()
                status, obj = 500, error_body(500, repr(e))
        else:
            read_body(self)
        ctype = obj.content_type if isinstance(obj, Raw) else "application/json; charset=utf-8"
        body = obj.body if isinstance(obj, Raw) else b"" if obj is None else json.dumps(obj, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self._serve("GET")

    def do_POST(self):
        self._serve("POST")

    def do_PUT(self):
        self._serve("PUT")

    def do_DELETE(self):
        self._serve("DELETE")

    def do_PATCH(self):
        self._serve("PATCH")

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.address_string(), fmt % args))


def load_areas():
    """Imports every other .py file here; each registers its routes with @route on import."""
    sys.modules.setdefault("server", sys.modules[__name__])
    for name in sorted(os.listdir(HERE)):
        if name.endswith(".py") and name != "server.py":
            importlib.import_module(name[:-3])


def main():
    parser = argparse.ArgumentParser(description="Store API stand-in")
    parser.add_argument("--port", type=int, default=8089, help="0 picks a free port")
    parser.add_argument("--host", default="127.0.0.1")
    args = parser.parse_args()
    sys.dont_write_bytecode = True  # no __pycache__ in the checkout
    sys.path.insert(0, HERE)
    load_areas()
    httpd = ThreadingHTTPServer((args.host, args.port), Handler)
    print("listening on %d" % httpd.server_address[1], flush=True)
    httpd.serve_forever()


if __name__ == "__main__":
    main()

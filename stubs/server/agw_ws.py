"""Stands in for the store's web socket (kz.lanvotia.websocket.WebSocketClient) at GET `agw/ws` on the
API host: the RFC 6455 handshake, then text frames both ways (the client's masked, this server's not).
The client's messages ({"OP": "INIT"}, "PING", {"OP": "AUTH", ...}) are read and left unanswered; a
close is answered with a close. The store sends a socket's device, known by its address, its events as
{"type", "body": the event's JSON as a string} (send_to); marketing.py sends the registration event.
"""
import base64
import hashlib
import json
import struct
import threading

from server import Handler

GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
SOCKETS = {}  # client address -> [open connections (handlers)]
SOCKETS_LOCK = threading.Lock()


def _frame(opcode, payload=b""):
    n = len(payload)
    head = struct.pack("!BB", 0x80 | opcode, n) if n < 126 else \
        struct.pack("!BBH", 0x80 | opcode, 126, n) if n < 65536 else struct.pack("!BBQ", 0x80 | opcode, 127, n)
    return head + payload


def _read(handler):
    """One frame from the client: (opcode, payload); None when the connection ends."""
    head = handler.rfile.read(2)
    if len(head) < 2:
        return None
    n = head[1] & 0x7F
    if n == 126:
        n = struct.unpack("!H", handler.rfile.read(2))[0]
    elif n == 127:
        n = struct.unpack("!Q", handler.rfile.read(8))[0]
    mask = handler.rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
    data = handler.rfile.read(n)
    return head[0] & 0x0F, bytes(b ^ mask[i % 4] for i, b in enumerate(data))


def send_to(address, event_type, body):
    """Sends the event to every socket open from [address]; answers how many got it."""
    frame = _frame(1, json.dumps({"type": event_type, "body": json.dumps(body, ensure_ascii=False)},
                                 ensure_ascii=False).encode("utf-8"))
    with SOCKETS_LOCK:
        handlers = list(SOCKETS.get(address, []))
    for handler in handlers:
        with handler.ws_lock:
            handler.wfile.write(frame)
            handler.wfile.flush()
    return len(handlers)


def _serve(handler):
    key = handler.headers.get("Sec-WebSocket-Key", "")
    accept = base64.b64encode(hashlib.sha1((key + GUID).encode()).digest()).decode()
    handler.send_response(101)
    handler.send_header("Upgrade", "websocket")
    handler.send_header("Connection", "Upgrade")
    handler.send_header("Sec-WebSocket-Accept", accept)
    handler.end_headers()
    handler.wfile.flush()
    handler.ws_lock, handler.close_connection = threading.Lock(), True
    address = handler.client_address[0]
    with SOCKETS_LOCK:
        SOCKETS.setdefault(address, []).append(handler)
    try:
        while True:
            frame = _read(handler)
            if frame is None or frame[0] == 8:
                if frame is not None:
                    with handler.ws_lock:
                        handler.wfile.write(_frame(8, frame[1][:2]))
                break
            if frame[0] == 9:  # ping
                with handler.ws_lock:
                    handler.wfile.write(_frame(10, frame[1]))
    except OSError:
        pass
    finally:
        with SOCKETS_LOCK:
            SOCKETS[address].remove(handler)


_get = Handler.do_GET


def do_GET(handler):
    if handler.path.split("?")[0].strip("/") == "agw/ws" and \
            (handler.headers.get("Upgrade") or "").lower() == "websocket":
        return _serve(handler)
    _get(handler)


Handler.do_GET = do_GET

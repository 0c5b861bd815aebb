"""Stands in for an order's live status (the app's socket.io client, OrderDynamicStatusRepositoryImpl):
Engine.IO 4 over HTTP long-polling only (the handshake offers no upgrade), socket.io 5 packets, at
GET/POST socket.io/?EIO=4&transport=polling[&sid=]. The client connects with ?order_id=&lang= and its
bearer token; its event "status" is answered with the event "status" whose argument is a JSON string
(OrderStatusResponse): {"status": the order's current status, "statuses": its stages [{"status",
"title", "description", "updated_at"}], "shipping_group_statuses": null}. The stages are the steps of
its kind of shipping (data/order_stages.json: pickup or delivery) with the time each reached one was
reached (the order's history, orders.py); a status off those steps (cancelled, returned ...) follows
the steps reached. Once asked, a change of the order's status is sent on the client's next poll.
Only the caller's own order answers; another's gets a socket.io connect error.
"""
import json
import threading
import uuid

from server import data, route, HttpError, Raw, LOCK, TOKENS
import checkout as CO

SESSIONS = {}  # sid -> {"order_id", "user", "lang", "queue": [packets], "asked": bool, "sent": status}
WAKE = threading.Condition(LOCK)
PING_MS = 20000
SEP = "\x1e"


def _text(body):
    return Raw(body.encode("utf-8"), "text/plain; charset=UTF-8")


def stages(order, lang):
    """The order's status answer: its stages with the reached ones' times."""
    stages = data("order_stages")
    titles = stages["titles"].get(lang) or stages["titles"]["ru"]
    kind = "pickup" if "pickup" in str((order.get("shipping") or {}).get("type") or "") else "delivery"
    history = order.get("history") or {"order_created": order["created_at"]}
    steps = list(stages[kind])
    if order["status"] not in steps:
        steps = [s for s in steps if s in history] + [order["status"]]
    return {"status": order["status"], "shipping_group_statuses": None,
            "statuses": [{"status": s, "title": titles.get(s, s), "description": "",
                          "updated_at": history.get(s)} for s in steps]}


def _status_packet(session):
    order = CO.ORDERS[session["order_id"]]
    session["sent"] = order["status"]
    return "42" + json.dumps(["status", json.dumps(stages(order, session["lang"]), ensure_ascii=False)],
                             ensure_ascii=False)


@route("GET", "socket.io")
def poll(req):
    sid = req.q("sid")
    if sid is None:  # the Engine.IO handshake
        order_id, user = req.q("order_id", ""), TOKENS.get(req.token)
        sid = uuid.uuid4().hex
        with LOCK:
            SESSIONS[sid] = {"order_id": order_id, "user": user, "lang": req.q("lang", "ru"), "queue": [],
                             "asked": False, "sent": None,
                             "own": user is not None and order_id in CO.ORDERS and order_id in req.state.get("orders", [])}
        return _text("0" + json.dumps({"sid": sid, "upgrades": [], "pingInterval": PING_MS,
                                       "pingTimeout": PING_MS, "maxPayload": 1000000}))
    with WAKE:
        session = SESSIONS.get(sid)
        if session is None:
            raise HttpError(400, "unknown session")

        def ready():
            order = CO.ORDERS.get(session["order_id"])
            return session["queue"] or (session["asked"] and order and order["status"] != session["sent"])
        if not WAKE.wait_for(ready, PING_MS / 1000.0):
            return _text("2")  # a ping the client answers
        if not session["queue"]:
            session["queue"].append(_status_packet(session))
        packets, session["queue"] = session["queue"], []
    return _text(SEP.join(packets))


@route("POST", "socket.io")
def send(req):
    with WAKE:
        session = SESSIONS.get(req.q("sid") or "")
        if session is None:
            raise HttpError(400, "unknown session")
        for packet in req.raw.decode("utf-8").split(SEP):
            if packet.startswith("40"):  # the socket.io connect of the main namespace
                session["queue"].append('40{"sid":"%s"}' % uuid.uuid4().hex if session["own"]
                                        else '44{"message":"order not found"}')
            elif packet.startswith("42") and session["own"]:
                event = json.loads(packet[2:])
                if event and event[0] == "status":
                    session["asked"] = True
                    session["queue"].append(_status_packet(session))
            elif packet in ("1", "41"):  # closed by the client
                SESSIONS.pop(req.q("sid"), None)
        WAKE.notify_all()
    return _text("ok")

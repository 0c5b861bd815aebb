"""Stands in for the broker's file service (app.checkout.api.BankStatementApi, on the finance host):
POST api/v1/broker-file-service/file/statement takes a bank statement as the multipart part "file"
(a PDF of at most 2 MB) and answers {"message", "filename", "fileEncoded"}: the name the service
keeps it under and its content in Base64. The statements received are kept (with the client's
state key); GET `_stub/broker/statements` lists them (stand-in only, for checks).
"""
import base64
import uuid

from server import route, HttpError, LOCK

MAX_BYTES = 2 * 1024 * 1024
RECEIVED = []    # {"filename", "name", "size", "key"}


def _file_part(req):
    """The (file name, content) of the multipart part named "file"."""
    content_type = req.headers.get("Content-Type") or ""
    boundary = content_type.partition("boundary=")[2].split(";")[0].strip().strip('"')
    if not content_type.lower().startswith("multipart/form-data") or not boundary:
        raise HttpError(400, "a multipart body is expected")
    for part in req.raw.split(b"--" + boundary.encode())[1:-1]:
        head, _, content = part.partition(b"\r\n\r\n")
        disposition = next((line for line in head.decode("utf-8", "replace").split("\r\n")
                            if line.lower().startswith("content-disposition")), "")
        if 'name="file"' in disposition:
            name = disposition.partition('filename="')[2].partition('"')[0] or "statement.pdf"
            return name, content[:-2] if content.endswith(b"\r\n") else content
    raise HttpError(400, "part file is missing")


@route("POST", "api/v1/broker-file-service/file/statement")
def upload_statement(req):
    name, content = _file_part(req)
    if not content.startswith(b"%PDF"):
        raise HttpError(400, "a statement must be a PDF file")
    if len(content) > MAX_BYTES:
        raise HttpError(413, "a statement must be at most 2 MB")
    stored = "%s_%s" % (uuid.uuid4().hex[:12], name)
    with LOCK:
        RECEIVED.append({"filename": stored, "name": name, "size": len(content), "key": req.key})
    return {"message": "statement received", "filename": stored,
            "fileEncoded": base64.b64encode(content).decode("ascii")}


@route("GET", "_stub/broker/statements")
def statements(req):
    with LOCK:
        return {"statements": list(RECEIVED)}

"""Stands in for the image service f3/api/v1/images/... (product, banner, icon images).

Every image name answers a small PNG of one color worked out from the name, so that different
images differ and any image the data names loads.
"""
import hashlib
import struct
import zlib

from server import route, Raw

SIZE = 16


def png(name):
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    rows = b"".join(b"\x00" + bytes((r, g, b)) * SIZE for _ in range(SIZE))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    header = struct.pack(">IIBBBBB", SIZE, SIZE, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")


@route("GET", "f3/api/v1/images/{name}")
def image(req):
    return Raw(png(req.params["name"].rsplit(".", 1)[0]), "image/png")


@route("GET", "f3/api/v1/images/{width}/{height}/{name}")
def sized_image(req):
    return Raw(png(req.params["name"].rsplit(".", 1)[0]), "image/png")

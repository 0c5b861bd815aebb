"""Stands in for the products' PDF instructions: GET katalog/api/v1/products/{sku}/instruction.pdf,
the file the product page downloads from the link in a product's "instruction" field (products.py
gives the link for products that have one).

A product has an instruction when its category, or a category above it, has steps in
data/instructions.json. The PDF is made from the product (title, brand, model, sku,
specifications) and its category's steps.
"""
from server import data, route, HttpError, Raw
import products


def steps_for(p):
    """The instruction steps of the nearest category of P that has some, or None."""
    path = products.categories()[p["category"]]["path"] if "category" in p else []
    for cat_id in reversed(path):
        if cat_id in data("instructions"):
            return data("instructions")[cat_id]
    return None


def link(req, p):
    """The URL of P's instruction on the host the app called, or None when P has none."""
    if steps_for(p) is None:
        return None
    return "http://%s/katalog/api/v1/products/%s/instruction.pdf" % (req.headers.get("Host", "127.0.0.1"), p["sku"])


def _text(s):
    """A PDF string literal of S (characters outside Latin-1 become '?')."""
    s = s.encode("latin-1", "replace").decode("latin-1")
    return "(%s)" % s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")


def pdf(p, steps):
    """A one-page PDF: the product's heading, its specifications (those in Latin letters), then the
    numbered steps; the full title is the document's title."""
    specs = data("attributes")["specs"]
    lines = ["%s %s (sku %s)" % (p.get("brand", "").title(), p.get("model", ""), p["sku"]), ""]
    lines += ["%s: %s" % (code, value) for code, value in p.get("specs", {}).items()
              if code in specs and all(ord(c) < 256 for c in str(value))]
    lines += [""] + ["%d. %s" % (i + 1, step) for i, step in enumerate(steps)]
    return document(lines, p["title"])


def document(lines, title):
    """A one-page PDF of LINES (Helvetica, one under the other) whose document title is TITLE."""
    stream = "BT /F1 11 Tf 40 800 Td 14 TL " + " ".join("%s '" % _text(line) for line in lines) + " ET"
    title = "<FEFF%s>" % title.encode("utf-16-be").hex().upper()
    objects = [
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
        " /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length %d >>\nstream\n%s\nendstream" % (len(stream.encode("latin-1")), stream),
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        "<< /Title %s >>" % title,
    ]
    out, offsets = b"%PDF-1.4\n", []
    for i, body in enumerate(objects):
        offsets.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (i + 1, body)).encode("latin-1")
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)).encode()
    out += "".join("%010d 00000 n \n" % o for o in offsets).encode()
    out += ("trailer\n<< /Size %d /Root 1 0 R /Info %d 0 R >>\nstartxref\n%d\n%%%%EOF\n"
            % (len(objects) + 1, len(objects), xref)).encode()
    return out


@route("GET", "katalog/api/v1/products/{sku}/instruction.pdf")
def instruction(req):
    p = products.find_product(req.params["sku"])
    steps = steps_for(p)
    if steps is None:
        raise HttpError(404, "product %s has no instruction" % p["sku"])
    return Raw(pdf(p, steps), "application/pdf")

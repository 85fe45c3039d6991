"""Stand-in for the support-ticket host that the feedback page sends to (FeedbackManager.baseUrl).

POST /api/logs takes the form (its "metadata" field, the report as JSON) and the zipped logs (its "file"
field), keeps them, and answers the confirmation id and where the upload can be fetched.
GET /api/logs lists what was kept (id, metadata and the files in each zip); GET /api/logs/ID.zip gives
an upload back as it came.
"""
import email.parser
import email.policy
import io
import json
import zipfile

HOSTS = ("freshdesk.vendor.example",)


def form_fields(req):
    """name -> bytes of a multipart/form-data body."""
    head = b"Content-Type: " + req.headers.get("Content-Type", "").encode("latin-1") + b"\r\n\r\n"
    message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(head + req.body)
    if not message.is_multipart():
        return {}
    return {part.get_param("name", header="content-disposition"): part.get_payload(decode=True)
            for part in message.iter_parts()}


def handle(req):
    uploads = req.state.setdefault("uploads", [])
    if req.path == "/api/logs" and req.method == "POST":
        fields = form_fields(req)
        if "file" not in fields or "metadata" not in fields:
            return 400, {"error": "the form needs its metadata and file fields"}
        try:
            with zipfile.ZipFile(io.BytesIO(fields["file"])) as z:
                files = sorted(z.namelist())
            metadata = json.loads(fields["metadata"].decode("utf-8"))
        except (zipfile.BadZipFile, ValueError) as e:
            return 400, {"error": "unreadable upload: %s" % e}
        ident = "FB%05d" % (len(uploads) + 1)
        uploads.append({"id": ident, "metadata": metadata, "files": files, "zip": fields["file"]})
        return 200, {"confirmationID": ident, "downloadUrl": "https://%s/api/logs/%s.zip" % (req.host, ident)}
    if req.path == "/api/logs" and req.method == "GET":
        return 200, [{k: u[k] for k in ("id", "metadata", "files")} for u in uploads]
    for u in uploads:
        if req.method == "GET" and req.path == "/api/logs/%s.zip" % u["id"]:
            return 200, u["zip"], {"Content-Type": "application/zip"}
    return 404, {"error": "not found"}

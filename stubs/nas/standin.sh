#!/bin/sh
# Starts the NAS stand-in (stubs/nas/standin.py): a DLNA media server holding stubs/nas/library.json,
# answering its UPnP description and ContentDirectory Browse/Search. Settings: see the top of standin.py.
exec python3 "$(dirname "$0")/standin.py" "$@"

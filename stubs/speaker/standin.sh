#!/bin/sh
# Starts the speaker stand-in (stubs/speaker/standin.py): speakers on loopback addresses answering
# the HTTP API, UPnP (description, SOAP, GENA) and SSDP. Settings: see the top of standin.py.
exec python3 "$(dirname "$0")/standin.py" "$@"

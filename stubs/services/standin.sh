#!/bin/sh
# Starts the services stand-in (stubs/services/standin.py): the music services' and clouds' hosts,
# over HTTP and HTTPS on the loopback address that stubs/services/hosts gives them.
exec python3 "$(dirname "$0")/standin.py" "$@"

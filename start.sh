#!/usr/bin/env bash
# The start (README "Start"): boots the app under Robolectric as a phone would and takes commands,
# one a line, from standard input or a file. Usage: ./start.sh [ACTIVITY-CLASS] [COMMAND-FILE]
# The stand-ins under stubs/ that are programs (each stubs/*/standin.sh) are started first and stopped
# at the end; UPnP search and mDNS are pointed at the loopback addresses they answer on, and host names
# resolve through stubs/services/hosts to the services stand-in, whose certificate the JVM trusts.
set -euo pipefail
cd "$(dirname "$0")"
activity=${1:-}
input=${2:--}
cp=app/target/start.classpath
if [ ! -f "$cp" ] || [ -n "$(find src stubs pom.xml app/pom.xml android-libs/pom.xml excluded-sources.txt -newer "$cp" -print -quit 2>/dev/null)" ]; then
  mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test >&2
  touch "$cp"  # the plugin leaves an unchanged classpath file as it was
fi
pids=()
trap 'for p in "${pids[@]}"; do kill "$p" 2>/dev/null || true; done' EXIT
for standin in stubs/*/standin.sh; do
  [ -f "$standin" ] || continue
  STANDIN_NOTIFY=127.0.0.1:1901 bash "$standin" >"app/target/$(basename "$(dirname "$standin")").log" 2>&1 &
  pids+=($!)
done
[ ${#pids[@]} -eq 0 ] || sleep 2
java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/services/hosts -Djavax.net.ssl.trustStore=stubs/services/truststore.p12 -Drobolectric.bindRealServices=true -Drobolectric.logging=app/target/app.log \
  -Dupnp.search.address=127.0.0.1:1900 -Dupnp.notify.address=127.0.0.1:1901 -Dmdns.address=127.0.0.1:5353 -Dspeaker.ap.address=127.0.0.9 -Dstart.activity="$activity" -Dstart.input="$input" \
  -cp "app/target/test-classes:app/target/classes:$(cat "$cp")" com.galsaza.start.AppStart

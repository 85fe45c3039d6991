#!/usr/bin/env bash
# Makes R.java (for the app's package and every library package) and the resource package that
# Robolectric loads, with Debian's aapt against the API-29 framework. The app's res/ comes first, so
# its values win over the libraries'.
# Usage: aapt.sh <project root> <this module's target> <android-libs target>
set -euo pipefail
root=$1; target=$2; libs=$3
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
args=(-S "$root/src/main/res")
for res in "$libs"/aar-res/*/res; do args+=(-S "$res"); done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
# The app's other R packages: the modules the code imports R from, and the libraries.
extra=$( (cat "$libs/aar-res/packages.txt"; cat "$root/app/r-packages.txt") | grep -v '^#' | grep . | sort -u | paste -sd: )
aapt package -f -m --auto-add-overlay --no-version-vectors -0 wav \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$target/classes/app-resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/classes/app-resources.apk
android_custom_package=com.galsaza.Stream
PROPS

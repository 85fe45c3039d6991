#!/usr/bin/env bash
# Unpacks every .aar that maven-dependency-plugin copied to $1/aars: classes.jar and libs/*.jar into
# $1/classes (this module's jar), res/ into $1/aar-res/<artifact>/res for aapt, and each library's
# package name into $1/aar-res/packages.txt (aapt's --extra-packages, so that its R class is made).
set -euo pipefail
target=$1
# The support library's resources clash with androidx core's, and the app uses neither its R nor its views.
skip_res="support-compat"
rm -rf "$target/aar-res" "$target/aar-tmp"
mkdir -p "$target/classes" "$target/aar-res"
: > "$target/aar-res/packages.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  artifact=${name%-*}
  tmp="$target/aar-tmp/$name"
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
  done
  package=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  echo "$package" >> "$target/aar-res/packages.txt"
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ] && [[ " $skip_res " != *" $artifact "* ]]; then
    mkdir -p "$target/aar-res/$artifact"
    cp -r "$tmp/res" "$target/aar-res/$artifact/res"
    # aapt reads ids declared as <item type="id">, not the newer <id> tag.
    { grep -rl '<id name=' "$target/aar-res/$artifact/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
  fi
done
sort -u -o "$target/aar-res/packages.txt" "$target/aar-res/packages.txt"
rm -rf "$target/aar-tmp"
# ARouter hands a route's arguments to platform and support-library fragments; the app's routed fragments
# are androidx ones, so that one name is rewritten to androidx, as Jetifier does when an androidx app is built.
perl -0777 -pi -e 's#\x01\x00\x1fandroid/support/v4/app/Fragment#\x01\x00\x1eandroidx/fragment/app/Fragment#g' \
  "$target/classes/com/alibaba/android/arouter/launcher/_ARouter.class"

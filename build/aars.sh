#!/usr/bin/env bash
# Unpacks the aars that maven-dependency-plugin copied: the app's (target/aar) give their classes to
# target/classes, and their res/ and ours go through one aapt run that writes R for the app and for
# each library package (target/generated-sources/r) and the binary resources (target/resources.ap_);
# the aars only the tests use (in target/test-aar, not in target/aar) give their classes to
# target/test-classes.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
rm -rf target/aar-x target/generated-sources/r
mkdir -p target/aar-x target/classes target/test-classes target/generated-sources/r
res=() packages=()
for aar in target/aar/*.aar target/test-aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar-x/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../../../$aar")
  if [ "${aar%/*}" = target/test-aar ]; then out=target/test-classes; else out=target/classes; fi
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "../aar-x/$name/classes.jar")
  if [ "$out" = target/classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf target/classes/META-INF target/test-classes/META-INF
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"

#!/usr/bin/env bash
# Compiles the app's and every AAR's resources with aapt2, links them against Debian's
# framework-res.apk and writes R.java for the app and each library package. The assets go into the
# same apk, where Robolectric reads them.
# Arguments: framework-res.apk, the folder the AARs are unpacked into, the build folder
# (the dependency plugin has copied the AARs into its aar-files folder).
set -euo pipefail
framework=$1
aars=$(realpath -m "$2") out=$(realpath -m "$3")
base=$(cd "$(dirname "$0")/.." && pwd)
for aar in "$out"/aar-files/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar") && touch "$dir/.unpacked"
  fi
done
mkdir -p "$out/res" "$out/generated-sources/r"
overlays=() packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip="$out/res/$name.zip"
    [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    overlays+=(-R "$zip")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
done
rm -f "$out/res/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$out/res/app.zip"
rm -rf "$out/generated-sources/r"/*
aapt2 link -o "$out/app-res.apk" -I "$framework" \
  --manifest "$base/src/main/AndroidManifest.xml" --java "$out/generated-sources/r" \
  -A "$base/src/main/assets" --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  "$out/res/app.zip" "${overlays[@]}"

#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar (classes into target/classes, res into their own
# folders) and compiles src/main/res with them through aapt: R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
res=(-S src/main/res)
pkgs=za.co.melrefen.tablet.ticketing:za.co.immedia.materialcompat
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J target/generated-sources/r -F target/resources.ap_

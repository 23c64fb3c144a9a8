#!/usr/bin/env bash
# Unpacks the resolved AARs, puts their classes on the class path (target/classes for the
# app's, target/test-classes for test-only ones) and runs Debian's aapt (v1) over the app's
# and the libraries' resources: R.java for every package (-J) and the resource table (-F).
# Called by exec-maven-plugin (generate-sources): android-prepare.sh <basedir> <android dir> <extra packages>
set -euo pipefail
base=$1 out=$2 extra=$3
framework=/usr/share/android-framework-res/framework-res.apk
target=$base/target

rm -rf "$out/aar" "$out/r" "$out/resources.ap_"
mkdir -p "$out/aar" "$out/r" "$target/classes" "$target/test-classes"

IFS=: read -r -a all <<<"$(cat "$out/aars.txt")"
main=":$(cat "$out/aars-main.txt"):"

res_args=(-S "$base/src/main/res")
packages=$extra
n=0
for aar in "${all[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n + 1))
  name=$(basename "$aar" .aar)
  dir=$out/aar/$(printf '%03d' "$n")-$name
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  case $main in *":$aar:"*) classes=$target/classes ;; *) classes=$target/test-classes ;; esac
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$classes" && jar xf "$j")
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 knows resource qualifiers up to API 29 only
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
    [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && packages=$packages:$pkg
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" \
  -J "$out/r" \
  -F "$out/resources.ap_"
# the app's own Manifest class (its permission names) is a source file of the app
rm -f "$out/r/com/zaltalio/Manifest.java"

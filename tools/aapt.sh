#!/usr/bin/env bash
# Android resources and AARs for a Maven build, with Debian's aapt (v1).
# usage: aapt.sh <basedir> <target-dir>
#  - unzips each AAR in <target>/aar-files/{main,test}/ to <target>/aar/{main,test}/<name>/
#  - runs aapt once: <target>/resources.ap_ (for Robolectric) and R.java for the app and for
#    every AAR's package (--extra-packages), all with the same ids, in <target>/generated-sources/r
set -euo pipefail
base=$1; target=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }
for kind in main test; do
  rm -rf "$target/aar/$kind"; mkdir -p "$target/aar/$kind"
  for f in "$target/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    d="$target/aar/$kind/$(basename "$f" .aar)"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
  done
done
# aapt (v1) rejects a format on a reference to an android: attribute inside declare-styleable
# ("Attribute android:alpha has already been defined"; constraintlayout 2.x), and knows no <id name=".."/>
# (lifecycle 2.3, savedstate 1.1: "Found tag id where item is expected"); aapt2 accepts both.
find "$target/aar/main" -path '*/res/values*' -name '*.xml' -print0 |
  xargs -0 -r sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
# aapt (v1) wants an id declared before "@id/x" refers to it (material 1.3+ layouts refer forward); "@+id/x" declares it.
find "$target/aar/main" -path '*/res/layout*' -name '*.xml' -print0 |
  xargs -0 -r sed -i -E 's/"@id\//"@+id\//g'
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/assets"
args=(); pkgs=()
for d in "$target"/aar/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  # an AAR's assets (e.g. the rich editor's editor.html and scripts) go into the app's assets
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$target/assets/"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$fw" -A "$target/assets" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"

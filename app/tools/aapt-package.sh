#!/bin/bash
# Build the app's binary resources with Debian's aapt (1) against the API-29 framework-res.apk:
#   - R.java for the app package and for every library package whose aar has a non-empty R.txt
#     (library R classes are not in the aars' classes.jar)
#   - resources.ap_: compiled AndroidManifest.xml + resources.arsc + res/ + assets/ (app + libraries)
#   - test-config/com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: aapt-package.sh <src/main dir> <dir of unpacked aars> <out dir> <generated R source dir>
set -euo pipefail
MAIN=$1 LIBS=$2 OUT=$3 GEN=$4
APP_PACKAGE=com.olympusoft.iptvFLUTV
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
[ -d "$LIBS" ] || { echo "$LIBS missing: build from the reactor root (android-libs first)" >&2; exit 1; }

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/test-config/com/android/tools" "$OUT/aapt-r" "$GEN"

# Library order for -S (aapt 1: leftmost -S wins): app first, then libraries with larger R.txt
# first (an aar's R.txt also lists its dependencies' symbols, so higher-level libraries come
# before the ones they build on: material, constraintlayout, appcompat, leanback, ..., core).
res_args=(-S "$MAIN/res")
asset_args=()
[ -d "$MAIN/assets" ] && asset_args+=(-A "$MAIN/assets")
packages=()
while read -r _ dir; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg=$dir/R.txt")
  fi
done < <(for d in "$LIBS"/*/; do d=${d%/}; echo "$( [ -f "$d/R.txt" ] && wc -l < "$d/R.txt" || echo 0) $d"; done | sort -k1,1nr -k2,2)

set -x
aapt package -f -m --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --custom-package "$APP_PACKAGE" \
  -J "$OUT/aapt-r" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
set +x
# aapt's own R.java (and its --extra-packages copies) carry every symbol plus javadoc: ~2.7 MB per
# package. Instead write compact R classes from the merged R.txt: the app's with all symbols, each
# library's with the symbols of its aar's R.txt, all with the ids of this resources.ap_.
rm -rf "$OUT/aapt-r"
AWK="$(dirname "$0")/r-txt-to-java.awk"
gen() { mkdir -p "$GEN/${1//.//}"; awk -v pkg="$1" -f "$AWK" "$2" "$OUT/R.txt" > "$GEN/${1//.//}/R.java"; }
gen "$APP_PACKAGE" "$OUT/R.txt"
for entry in "${packages[@]}"; do gen "${entry%%=*}" "${entry#*=}"; done
cp "$MAIN/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

# Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; assets must be
# inside the resource apk (android_merged_assets / android_merged_resources are ignored).
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF

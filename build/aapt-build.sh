#!/usr/bin/env bash
# Called by maven-antrun (generate-sources) after dependency:copy-dependencies put every AAR in target/aar/*.aar.
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes for kotlinc/javac/surefire
#  2. aapt v1: app res + every AAR's res -> R.java for the app and each library package, and target/resources.ap_
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE="$1"; TARGET="$2"
AAR="$TARGET/aar"; CLASSES="$TARGET/classes"; GEN="$TARGET/generated-sources/r"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res (API 29)
MANIFEST="$BASE/src/main/AndroidManifest.xml"
mkdir -p "$CLASSES" "$GEN" "$TARGET/test-classes/com/android/tools"

libres=(); pkgs=()
for f in "$AAR"/*.aar; do
  d="${f%.aar}"
  if [ "$f" -nt "$d" ] || [ ! -d "$d" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    libres+=("$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the code reads these packages' R for ids of the merged resources
pkgs+=(com.yalantis.ucrop com.just.agentweb.filechooser androidx.media)
readarray -t pkgs < <(printf "%s\n" "${pkgs[@]}" | sort -u)
# SmartRefreshLayout 2.1.0 still names support-library classes: give them their androidx names
{ grep -rlZ "android/support/" "$CLASSES/com/scwang" || true; } | xargs -0 -r python3 "$BASE/build/jetify.py"
python3 "$BASE/build/aapt-fixres.py" "${libres[@]}"

# framework-res.apk is API 29, but androidx.core >= 1.7 puts android:lStar (API 31) in <declare-styleable
# ColorStateListItem>. Give aapt that one attr, with its real id (android.R.attr.lStar = 0x01010647 in
# android-all 35), as a second framework include.
STUB="$TARGET/android-stub"; mkdir -p "$STUB/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$STUB/res/values/attrs.xml"
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/stub.apk"

args=(-M "$MANIFEST" -S "$BASE/src/main/res")
for r in "${libres[@]}"; do args+=(-S "$r"); done
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay "${args[@]}" -I "$FRAMEWORK" -I "$STUB/stub.apk" \
  -J "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$TARGET/resources.ap_" 2>&1 \
  | { grep -v 'ResourceType W' || true; }   # pipefail: an aapt error still fails the build

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS

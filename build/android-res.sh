#!/usr/bin/env bash
# Android "resource + AAR" step for a plain-Maven build (no SDK, no Gradle).
#   1. unzips every AAR that Maven resolved (lists written by dependency:build-classpath),
#      puts its classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#      target/test-classes (AARs that only the tests bring, e.g. androidx.test:monitor);
#   2. rewrites aapt2-only syntax in the unpacked AAR res/ (normalize_res below);
#   3. runs Debian's aapt (v1, linked against the API 29 framework-res) over the app's res/
#      plus every AAR's res/ (merged with --auto-add-overlay: app first, then the AARs in
#      Maven's dependency order) and assets, giving R.java for the app package and a binary
#      resources .ap_ (resources.arsc + compiled XML + manifest + assets) for Robolectric;
#   4. writes R.java for every library package from the AAR's R.txt (build/gen-r.awk);
#   5. writes com/android/tools/test_config.properties into target/test-classes.
# Needs: aapt, android-framework-res (Debian), unzip, sed, awk, perl, bash 4+.
# Usage: android-res.sh <basedir> <build dir>
set -euo pipefail
BASEDIR=${1:?basedir}; TARGET=${2:?build dir}
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
AARDIR=$TARGET/aar
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
TESTCFG=$TARGET/test-classes/com/android/tools/test_config.properties

command -v "$AAPT" >/dev/null || { echo "android-res: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

aar_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# Attributes of the android: namespace newer than the API 29 framework-res that aapt links
# against. Their declarations/uses are removed from the unpacked AAR copies (see below).
NEW_ANDROID_ATTRS=${NEW_ANDROID_ATTRS:-lStar}

# Rewrites the unpacked copy of an AAR's res/ into what aapt v1 + API 29 accepts:
#   - drops resource dirs qualified -v30 and up (API 30+ only; they refer to API 30+
#     framework attrs/colors such as @android:color/system_neutral1_600);
#   - <id name="x"/>                         -> <item type="id" name="x"/>  (aapt2-only tag)
#   - <attr format=".." name="android:x"/>   -> <attr name="android:x"/>    (v1: "already defined")
#   - <attr name="android:<new>"/> and android:<new>="..." removed, <new> in NEW_ANDROID_ATTRS;
#   - <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction" ...> (v1: "Fraction types not allowed");
#   - aapt2 <macro>s inlined (build/expand-macros.pl).
normalize_res() {
  [ -d "$1" ] || return 0
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  local a sed_new=()
  for a in $NEW_ANDROID_ATTRS; do
    sed_new+=(-e "s#<attr name=\"android:$a\"[[:space:]]*/>##g" -e "s#[[:space:]]android:$a=\"[^\"]*\"##g")
  done
  find "$1" -name '*.xml' -type f -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    "${sed_new[@]}"
  perl "$BASEDIR/build/expand-macros.pl" "$1"
}

# unzip an AAR once (re-done when the .aar is newer than the marker)
unpack() {  # $1 = .aar ; prints the dir
  local aar=$1 name dir
  # artifactId-version plus a checksum of the path: two groups may ship the same file name
  name=$(basename "$aar" .aar)-$(printf '%s' "$aar" | cksum | cut -d' ' -f1); dir=$AARDIR/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    normalize_res "$dir/res" >&2
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}
extract_classes() {  # $1 = unpacked aar dir, $2 = classes dir
  mkdir -p "$2"
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  return 0
}

mkdir -p "$AARDIR"
mapfile -t MAIN < <(aar_list "$TARGET/aar-main.txt")
mapfile -t ALL  < <(aar_list "$TARGET/aar-test.txt")
# outside libraries on the old support library, jetified by build/jetify.sh
for f in "$TARGET"/jetified/*.aar; do [ -f "$f" ] && MAIN+=("$f"); done
for f in "$TARGET"/jetified/*.jar; do [ -f "$f" ] && unzip -q -o "$f" -d "$TARGET/classes" -x 'META-INF/*'; done

APP_PKG=$(manifest_pkg "$MANIFEST")
res_args=(-S "$RES")
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args+=(-A "$BASEDIR/src/main/assets")
extra=()
declare -A seen=()
for aar in "${MAIN[@]}"; do
  seen[$aar]=1
  d=$(unpack "$aar")
  extract_classes "$d" "$TARGET/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then asset_args+=(-A "$d/assets"); fi
  pkg=$(manifest_pkg "$d/AndroidManifest.xml")
  # a library whose code refers to its R (non-empty R.txt) needs R in its own package
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -s "$d/R.txt" ]; then extra+=("$pkg=$d/R.txt"); fi
done
for aar in "${ALL[@]}"; do   # test-only AARs: classes for the tests only
  [ -n "${seen[$aar]:-}" ] && continue
  d=$(unpack "$aar")
  extract_classes "$d" "$TARGET/test-classes"
done

rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT" "$(dirname "$TESTCFG")"

# aapt v1 rejects a forward "@id/x" (x given by "@+id/x" later on), which aapt2 accepts:
# declare every "@id/x" referred to anywhere as <item type="id"> in one more res dir.
IDS=$OUT/ids-res/values
mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@id/[A-Za-z0-9_.]+' "${res_args[$i]}" 2>/dev/null || true
  done | sed 's#@id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/ids.xml"
res_args+=(-S "$OUT/ids-res")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} -I "$FRAMEWORK" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
# R for each library package: only the symbols of its own R.txt, final values from aapt's
# R.txt (aapt's --extra-packages would write the full table into every package: 27 x 2 MB)
declare -A done_pkg=()
for e in "${extra[@]}"; do
  pkg=${e%%=*}; rtxt=${e#*=}
  [ -n "${done_pkg[$pkg]:-}" ] && continue; done_pkg[$pkg]=1
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" -f "$BASEDIR/build/gen-r.awk" "$OUT/R.txt" "$rtxt" > "$GEN/${pkg//.//}/R.java"
done
# aapt writes the manifest it linked into the .ap_; Robolectric also parses the XML one
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
cat > "$TESTCFG" <<CFG
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
CFG
echo "android-res: $APP_PKG + ${#extra[@]} library packages, $(( ${#res_args[@]} / 2 )) res dirs -> $OUT/resources.ap_"

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): sources less build/excluded-sources.txt,
# R classes and the resource package from Debian's aapt, and each AAR's classes on the class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. The sources that compile: src/main/java less the excluded list.
rm -rf $T/filtered-src && mkdir -p $T/filtered-src
grep -v '^\s*\(#\|$\)' "${EXCLUDED_SOURCES:-build/excluded-sources.txt}" > $T/excluded.txt || true
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxFf ../../../$T/excluded.txt | tar -cf - -T -) | tar -C $T/filtered-src -xf -
# Stand-ins for libraries that no registry serves (see README).
[ -d stubs/src ] && cp -r stubs/src/. $T/filtered-src/

# 2. Each AAR unpacked once; their resources, less attributes and folders newer than aapt's API 29.
mkdir -p $T/aar-res $T/aars $T/classes
packages=()
res_args=()
jetify=()
for file in $T/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar=$T/aars/$name
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  if [ -f "$aar/classes.jar" ] && [ ! -f "$T/aar-stamps/$name" ]; then
    unzip -qo "$aar/classes.jar" -d $T/classes || true
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && { unzip -qo "$lib" -d $T/classes || true; }; done
    case $name in *expandablerecyclerview*) jetify+=($T/classes/com/thoughtbot);; com.parse.parse*) jetify+=($T/classes/com/parse);; esac
    mkdir -p $T/aar-stamps && touch "$T/aar-stamps/$name"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    if [ ! -d "$T/aar-res/$name" ]; then
      cp -r "$aar/res" "$T/aar-res/$name.tmp"
      find "$T/aar-res/$name.tmp" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
      python3 build/fix_res.py "$T/aar-res/$name.tmp" && mv "$T/aar-res/$name.tmp" "$T/aar-res/$name"
    fi
    res_args+=(-S "$T/aar-res/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# Pre-AndroidX libraries' classes, once each folder, after all their AARs are unpacked.
[ ${#jetify[@]} -gt 0 ] && python3 build/jetify.py $(printf '%s\n' "${jetify[@]}" | sort -u)

# 3. R for the app and each library package, and the resource package (with the assets) Robolectric loads.
mkdir -p $T/r-src
packages+=(cmb.res)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
ressum=$( (find src/main/res src/main/assets src/main/AndroidManifest.xml -type f | sort | xargs cat; echo "$extra") | md5sum)
if [ "$ressum" != "$(cat $T/res.md5 2>/dev/null)" ]; then
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I $FRAMEWORK --extra-packages "$extra" \
    -J $T/r-src -F $T/resources.ap_ 2>&1 | { grep -v "nothing matches overlay" || true; }
  # aapt1 drops android:lStar (API 31) from ColorStateListItem; androidx.core reads its index, which is its own lStar's.
  find $T/r-src -name R.java -exec sed -i -E 's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
  # The R classes are compiled apart, only when the resources change, onto the class path.
  javac -J-Xmx4g -nowarn -d $T/classes $(find $T/r-src -name R.java)
  echo "$ressum" > $T/res.md5
fi

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.fensalix.app
EOF

#!/usr/bin/env bash
# Unpacks the AARs that the pom copied (classes.jar onto the class path), links the app's resources with each
# runtime AAR's (Debian's aapt), writes the R classes, the resource package and Robolectric's
# test_config.properties. Run by the pom in generate-sources; $1 is framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
unpack() { # kind, folder whose class path gets the AAR's classes
    for file in "$target/aar-files/$1"/*.aar; do
        dir="$target/aar/$(basename "$file" .aar)"
        [ -f "$dir/.done" ] && continue
        mkdir -p "$dir" "$2"
        (cd "$dir" && jar xf "$file" && [ ! -f classes.jar ] || (cd "$2" && jar xf "$dir/classes.jar"))
        [ "$1" = runtime ] || rm -rf "$dir/res" "$dir/AndroidManifest.xml"
        # what this aapt (API 29) can't read: <id> tags, a format given to a framework attribute, ids used before
        # they are declared
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
        touch "$dir/.done"
    done
}
unpack runtime "$target/classes"
unpack compile "$target/classes"
unpack test "$target/test-classes"
res_args=(-S src/main/res)
packages=com.welnedex.highoneresort
for aar in "$target"/aar/*/; do
    [ -f "$aar/AndroidManifest.xml" ] || continue
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$1" \
    --custom-package com.welnedex.highonepoint --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.welnedex.highonepoint
PROPS

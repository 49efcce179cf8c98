#!/usr/bin/env bash
# Android build step for Maven: unpacks the AARs that Maven copied to BUILD/aars, puts their
# classes into BUILD/classes, and links the app's and the AARs' resources with aapt into R.java
# (for the app and every library package) and the resource package that Robolectric reads.
set -euo pipefail
build=$1
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$build/classes/com/android/tools" "$build/generated-sources/r" "$build/aar"
res=(-S "$top/src/main/res")
pkgs=(androidx.preference com.zallalio.ad.oemadsdk)
for aar in "$build"/aars/*.aar; do
    dir="$build/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$build/classes"
        done
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.bluewhale.wallpaper$' | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$build/generated-sources/r" \
    --extra-packages "$extra" -F "$build/resources.ap_"
cat > "$build/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.bluewhale.wallpaper
PROPS

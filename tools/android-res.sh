#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the
# class path (target/classes, or target/test-classes for the test-only ones), runs aapt to make R and
# target/resources.ap_, and writes the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=()
pkgs=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    case "$name" in
        monitor-*|espresso-*) dest=$t/test-classes; test_only=1 ;;
        *) dest=$t/classes; test_only=0 ;;
    esac
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
        unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
        touch "$dir/.unpacked"
    fi
    if [ "$test_only" = 1 ]; then continue; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
# com.lanbera.countrypicker's classes use the app's resources through their own R
pkgs+=(com.lanbera.countrypicker)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$extra" \
    $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
    -F "$t/resources.ap_"
# aapt v1 knows no navigation type: the graph is res/xml/nav_graph_main.xml, and R.navigation names it
r=$t/generated-sources/r/com/lanbera/neuro/R.java
nav=$(awk '/public static final class xml /{x=1} x && /int nav_graph_main=/{sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$r")
sed -i '$d' "$r"
printf '    public static final class navigation {\n        public static final int nav_graph_main=%s;\n    }\n}\n' "$nav" >> "$r"
{
    echo "android_resource_apk=$t/resources.ap_"
    echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
    if [ -d src/main/assets ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$t/test-classes/com/android/tools/test_config.properties"

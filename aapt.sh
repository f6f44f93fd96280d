#!/usr/bin/env bash
# Unpacks the support library AARs: their classes go onto the class path, their resources
# through aapt together with the app's own, which writes R for the app and every AAR package.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" && mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
unpack() { # $1 folder of AARs, $2 classes folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        d="$t/aar-x/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
        done
        echo "$d"
    done
}
unpack "$t/test-aars" "$t/test-classes" > /dev/null
res=() pkgs=()
for d in $(unpack "$t/aars" "$t/classes"); do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

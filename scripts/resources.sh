#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar (classes onto the class path, res/ kept for
# aapt) and target/aar-test (test classes), then makes R and the resource package with aapt.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aarx $T/generated-sources/r
RES=""; PKGS=""
for a in $T/aar/*.aar $T/aar-test/*.aar; do
    n=$(basename "$a" .aar); d=$T/aarx/$n
    case "$a" in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$out"
        done
    fi
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        RES="$RES -S $d/res"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        PKGS="$PKGS:$p"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=alsavo.com.decoratemaster
PROPS

#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts (run by exec-maven-plugin from the project root):
# unpacks the aars that maven-dependency-plugin copied to target/aar/main (into target/classes) and
# target/aar/test (into target/test-classes), then compiles the app's and the aars' resources with
# Debian's aapt v1 into R classes for every package that reads its own R, and into target/resources.apk,
# which Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
stamp=$T/resources.apk
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aar -newer "$stamp" | head -1)" ]; then
    exit 0
fi
rm -rf $T/aar-unpacked $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/classes $T/test-classes $T/generated-sources/r
resources=()
packages=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
    dir=$T/aar-unpacked/$(basename "$aar" .aar)
    classes=$T/classes
    case "$aar" in $T/aar/test/*) classes=$T/test-classes ;; esac
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 reads none of these aapt2-only forms.
        find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e \
            's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/="\@id\//="\@+id\//g' {} +
        resources+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)

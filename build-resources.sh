#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts their
# classes beside the app's (test-scope ones beside the tests'), and runs aapt over the app's and the
# compile-scope AARs' resources to write R for each package and the resource apk Robolectric loads.
set -e
t=target
for scope in compile test; do
    classes=$t/classes
    [ $scope = test ] && classes=$t/test-classes
    mkdir -p $classes
    for aar in $t/aar-$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes -x 'META-INF/*'
    done
done

packages=
libraryRes=()
for manifest in $t/aar-compile/*/AndroidManifest.xml; do
    dir=$(dirname "$manifest")
    packages=$packages:$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
    [ -d "$dir/res" ] && libraryRes+=(-S "$dir/res")
done

mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -M src/main/AndroidManifest.xml -S src/main/res "${libraryRes[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.belriren.englishgeeta
EOF

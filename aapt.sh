#!/bin/bash
# Build step, run by Maven before compiling: unpacks each AAR that Maven copied to
# target/dependency and puts its classes into target/classes, then makes with Debian's aapt the
# R classes of the app and of each library package, and the resource apk that Robolectric reads
# through test_config.properties.
set -euo pipefail
t=$PWD/target
mkdir -p "$t/classes" "$t/r" "$t/test-classes/com/android/tools"
res=() packages=()
for aar in "$t"/dependency/*.aar; do
  d=${aar%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  (cd "$t/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/r" -F "$t/resources.ap_"
cat >"$t/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.alrorio.gps.speedometer.speed.odometer
END

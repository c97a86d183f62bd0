#!/bin/bash
# Unpacks the AARs' classes into target/classes, and makes R (for every package that reads it),
# R2 (ButterKnife's name for a library's R) and the resource APK with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target; mkdir -p $out/classes $out/generated-sources/r
res=(-S src/main/res); pkgs=(com.ixvenor.EOP.Test com.briroza.platform.im com.briroza.platform.sc)
for f in $out/aarfiles/*.aar; do
  d=$out/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && (cd $out/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' || true)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  # The support library's resources are the same as androidx's (which are given): its R is made
  # from those, as Jetifier would map it.
  case "$p" in android.support.*|android.arch.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $out/resources.ap_
sed 's/public final class R /public final class R2 /; s/class R {/class R2 {/' \
  $out/generated-sources/r/com/lorderel/shimao/R.java > $out/generated-sources/r/com/lorderel/shimao/R2.java
mkdir -p $out/test-classes/com/android/tools
cat > $out/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lorderel.shimao
P

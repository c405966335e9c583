#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes onto the class paths, resources for
# aapt) and links the app's resources with Debian's aapt: R.java for the app and the AndroidX
# packages, and the resource apk (res and assets) that Robolectric reads.
# Usage: link-resources.sh <project dir> <framework-res.apk> <extra R packages>
set -e
base=$1; target=$base/target
cd "$target/aars"
S=""
for f in *.aar; do
  n=$(basename "$f" .aar); mkdir -p "$n"; unzip -qo "$f" -d "$n"
  case $n in monitor-*|espresso-*) dest=$target/test-classes;; *) dest=$target/classes;; esac
  mkdir -p "$dest"
  if [ -f "$n/classes.jar" ]; then unzip -qo "$n/classes.jar" -d "$dest"; fi
  if [ -d "$n/res" ]; then
    # aapt v1 rejects <id name="x"/> and <attr format="..." name="android:..."/>
    find "$n/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
    S="$S -S $n/res"
  fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $S -A "$base/src/main/assets" \
  -I "$2" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$3"

#!/usr/bin/env bash
# Build step (generate-sources): the source tree minus the excluded files, the AARs' classes on the class
# path, and Debian's aapt over the app's and the AARs' resources -> R.java for every package + resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: target/src mirrors src/main/java by symlinks, leaving out what BUILD_EXCLUDED names.
rm -rf $T/src && mkdir -p $T/src
mapfile -t globs < <(printf '%s\n' "${BUILD_EXCLUDED:-}" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' || true)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
  for g in "${globs[@]}"; do [[ $f == $g ]] && continue 2; done
  mkdir -p "$T/src/$(dirname "$f")" && ln -s "$PWD/src/main/java/$f" "$T/src/$f"
done

# 2. AARs: classes into the class output (test-only ones into the test output), res for aapt.
fix_for_aapt1() {  # rewrite the aapt2-only forms that aapt v1 refuses
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<id name="([^"]*)">[^<]*</id>|<item type="id" name="\1"/>|g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g'
  find "$1" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's|"@id/|"@+id/|g'
}
mkdir -p $T/classes $T/test-classes $T/aar
res=() libpkgs=()
main_list=$(tr ':' ' ' < $T/aar-main.txt 2>/dev/null || true)
for aar in $main_list; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then unzip -qo "$aar" -d "$d"; [ -d "$d/res" ] && fix_for_aapt1 "$d/res"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && res+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then libpkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for aar in $(tr ':' ' ' < $T/aar-test.txt 2>/dev/null || true); do
  case " $main_list " in *" $aar "*) continue;; esac
  d=$T/aar/$(basename "$aar" .aar); [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/test-classes; done
done

rm -f $T/classes/META-INF/MANIFEST.MF $T/classes/module-info.class $T/test-classes/META-INF/MANIFEST.MF $T/test-classes/module-info.class

# 3. aapt: R for the app's four packages and every library package, and the resources apk Robolectric reads.
[ -d src/main/assets ] && res+=(-A src/main/assets)
pkgs=$(printf '%s:' cn.draberex.base_util com.syrotro.pdf com.rentenor.ocr "${libpkgs[@]}"); pkgs=${pkgs%:}
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I $FRAMEWORK --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
# R classes that the project carries by hand win over the generated ones.
(cd src/main/java && find . -name R.java) | while read -r r; do rm -f "$T/generated-sources/r/$r"; done

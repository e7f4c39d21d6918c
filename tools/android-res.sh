#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# the main AARs to target/aar and the test-only AARs to target/aar-test. It does what Gradle would:
#   - each AAR's classes.jar (and libs/*.jar) -> unpacked into target/classes (test AARs: target/test-classes),
#     so that they are on the compile and test class paths;
#   - each AAR's res/ -> made digestible for aapt v1 (see fix_res) and linked with the app's res/ by aapt
#     against Debian's API-29 framework-res.apk, giving target/resources.ap_ and R.java for the app
#     (target/generated-sources/r-app) and for every library package with resources (target/generated-sources/r-libs);
#   - target/test-classes/com/android/tools/test_config.properties, which points Robolectric at all that.
# Needs: aapt (Debian package aapt), /usr/share/android-framework-res/framework-res.apk (android-framework-res),
#        perl, and unzip or the JDK's jar.
set -euo pipefail
BASE=${1:?project basedir}; OUT=${2:?build directory}; PKG=${3:?app package}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
API=29                                   # API level of that framework-res.apk
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

X=$OUT/aar-exploded; R_APP=$OUT/generated-sources/r-app; R_LIBS=$OUT/generated-sources/r-libs
rm -rf "$X" "$R_APP" "$R_LIBS" "$OUT/r-java"; mkdir -p "$X" "$R_APP" "$R_LIBS" "$OUT/classes" "$OUT/test-classes/com/android/tools"

unpack() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# aapt v1 predates some things that AARs built by aapt2 contain; rewrite the copy of res/ in place.
fix_res() {
  perl - "$1" "$API" <<'PERL'
use strict; use warnings; use File::Find;
my ($res, $api) = @ARGV; my (%macro, @files);
# folders for a newer API than the framework we link against (-v30, -v31, ...): dropped, their base folders stay
for my $d (glob("$res/*")) {
  if ($d =~ /-v(\d+)(?:-|$)/ && $1 > $api) { system('rm', '-rf', $d) == 0 or die; next; }
  # aapt v1 knows no res/navigation: the graphs go to res/xml (R.navigation is added back to R.java below)
  if ($d =~ m{/navigation((?:-[^/]*)?)$}) { my $x = "$res/xml$1"; mkdir $x; system("mv '$d'/* '$x'/ && rmdir '$d'") == 0 or die; }
}
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
sub slurp { open my $h, '<', $_[0] or die "$_[0]: $!"; local $/; <$h> }
for my $f (@files) { my $s = slurp($f); $macro{$1} = $2 while $s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g; }
for my $f (@files) {
  my $s = slurp($f); my $o = $s;
  $s =~ s{^[ \t]*<macro name="[^"]+">[^<]*</macro>[ \t]*\n}{}mg;                          # <macro> (aapt2 only) ...
  1 while $s =~ s{\@macro/([\w.]+)}{$macro{$1} // die "$f: unknown macro $1\n"}ge;          # ... inlined where used
  $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                          # <id name=".."/> (aapt2 only)
  $s =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;  # fraction in <dimen>
  $s =~ s{<attr format="[^"]*" name="(android:\w+)"\s*/>}{<attr name="$1"/>}g;             # android: attr with a format
  $s =~ s{="\@id/}{="\@+id/}g if $f !~ m{/values[^/]*/[^/]*$};                             # forward @id/ references
  $s =~ s{\@navigation/}{\@xml/}g;                                                        # res/navigation -> res/xml
  if ($s ne $o) { open my $h, '>', $f or die; print $h $s; close $h; }
}
PERL
}

# the app's own res/ goes through the same rewrite, on a copy
APP_RES=$OUT/app-res; rm -rf "$APP_RES"; cp -r "$BASE/src/main/res" "$APP_RES"; fix_res "$APP_RES"
NAV_GRAPHS=$(cd "$BASE/src/main/res" && ls navigation*/*.xml 2>/dev/null | sed 's#.*/##; s#\.xml$##' | sort -u || true)

RES_ARGS=(); PKGS=()
for kind in main test; do
  src=$OUT/aar; dest=$OUT/classes
  if [ $kind = test ]; then src=$OUT/aar-test; dest=$OUT/test-classes; fi
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$kind/$(basename "$aar" .aar); mkdir -p "$d"; unpack "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j" "$dest"; done
    [ $kind = main ] || continue
    # the Odnoklassniki SDK's R is committed (its served res differs from it): neither res nor R.txt goes on
    case $(basename "$aar") in ru.ok.*) continue;; esac
    if [ -d "$d/res" ]; then fix_res "$d/res"; RES_ARGS+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  done
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

# Attributes newer than API 29 that libraries name in <declare-styleable> (androidx.core: android:lStar).
# A tiny extra "android" package gives them their real ids, so the R.styleable arrays come out as with the real SDK.
STUB=$X/framework-stub; mkdir -p "$STUB/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
cat > "$STUB/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/stub.apk"

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
PKGS+=(by.vkatz.katzext)                 # R of the katzext stand-in in stubs/
EXTRA=$(IFS=:; echo "${PKGS[*]}")
mkdir -p "$OUT/r-java"
# "ResourceType W ... entry count inconsistent / beyond type entryCount" lines come from the stub: harmless.
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$APP_RES" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -I "$STUB/stub.apk" \
  -J "$OUT/r-java" --extra-packages "$EXTRA" -F "$OUT/resources.ap_" 2> >(grep -v '^ResourceType W' >&2)

# R.java: drop the javadoc (most of the bytes), app R for kotlinc+javac, library R classes for javac only.
find "$OUT/r-java" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'
APP_DIR=${PKG//.//}
mkdir -p "$R_APP/$APP_DIR"; mv "$OUT/r-java/$APP_DIR/R.java" "$R_APP/$APP_DIR/R.java"
# R.navigation.<graph> as an alias of R.xml.<graph>, as code written for aapt2 expects
if [ -n "$NAV_GRAPHS" ]; then
  NAV="$NAV_GRAPHS" perl -0pi -e '
    my ($xml) = /public static final class xml \{(.*?)\}/s or die "no R.xml\n";
    my $c = "    public static final class navigation {\n";
    for my $g (split " ", $ENV{NAV}) {
      $xml =~ /int \Q$g\E\s*=\s*(0x[0-9a-f]+);/ or die "no R.xml.$g\n";
      $c .= "        public static final int $g=$1;\n";
    }
    s/\}\s*\z/$c    }\n}\n/;' "$R_APP/$APP_DIR/R.java"
fi
cp -r "$OUT/r-java/." "$R_LIBS/"; rm -rf "$OUT/r-java"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: ${#RES_ARGS[@]} res args, ${#PKGS[@]} library R packages, $OUT/resources.ap_"

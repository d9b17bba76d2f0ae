#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, makes R and the resource APK with Debian's aapt,
# generates the missing view binding classes and lays out the sources that compile (all but scripts/left-out.txt).
set -eo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
t="$root/target"
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "missing $fw: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. AARs: unpack each, merge its classes into target/aar-classes (copied into target/classes, the compile and test
#    class path), the test ones into test-libs.
unpack() { # $1 = aar dir, $2 = unpack root, $3 = classes dir
  mkdir -p "$3"
  for aar in "$1"/*.aar; do
    d="$2/$(basename "$aar" .aar)"
    [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$aar"); }
    [ -f "$3/.$(basename "$aar")" ] && continue
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$3" && jar xf "$j")
    done
    touch "$3/.$(basename "$aar")"
  done
  rm -rf "$3/META-INF/"*.SF "$3/META-INF/"*.RSA "$3/META-INF/"*.DSA
}
unpack "$t/aars" "$t/aar" "$t/aar-classes"
unpack "$t/test-aars" "$t/test-aar" "$t/test-libs"
# target/classes starts from the AAR classes alone, so that no class of an earlier build stands in for a source.
rm -rf "$t/classes" && cp -r "$t/aar-classes" "$t/classes"

# 2. Resources: AAPT1-compatible copies of the AARs' res, a shim of newer framework resources, then aapt.
python3 "$root/scripts/aapt_res.py" "$t"
shim="$t/framework-shim.apk"
if [ ! -f "$shim" ]; then
  mkdir -p "$t/shim"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$t/shim/AndroidManifest.xml"
  aapt package -f -x -M "$t/shim/AndroidManifest.xml" -S "$root/scripts/framework-shim/res" -F "$shim"
fi
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
args=(-S "$root/src/main/res")
pkgs=com.synevik.library
for d in "$t"/aar-res/*/; do
  args+=(-S "$d")
  pkgs="$pkgs:$(cat "$d/../$(basename "$d").pkg")"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I "$fw" -I "$shim" -A "$root/src/main/assets" -J "$t/generated-sources/r" -F "$t/resources.ap_" "${args[@]}" \
--extra-packages "$pkgs" 2>&1 | { grep -v 'ResourceType W\|Package not found for resource #0101' || true; }

# 3. View bindings for the layouts whose binding class the first commit lacks.
rm -rf "$t/generated-sources/viewbinding"
python3 "$root/scripts/viewbinding.py" "$root/src/main/res/layout" "$root/src/main/java" "$t/generated-sources/viewbinding" \
  "$root/scripts/left-out.txt"

# 4. The sources that compile: every file under src/main/java and stubs/ but those listed in scripts/left-out.txt,
#    linked under target/src/main and target/src/stubs (two source roots, so that package paths hold for Java).
rm -rf "$t/src" && mkdir -p "$t/src/main" "$t/src/stubs"
python3 - "$root" "$t/src" <<'EOF'
import os, sys
root, out = sys.argv[1], sys.argv[2]
left = {l.split('#')[0].strip() for l in open(os.path.join(root, 'scripts/left-out.txt'))} - {''}
for base in ('src/main/java', 'stubs'):
    top = os.path.join(root, base)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(d, f), top)
            if rel in left:
                continue
            dst = os.path.join(out, 'main' if base == 'src/main/java' else 'stubs', rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, f), dst)
EOF

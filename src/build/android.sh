# Unpacks the support AARs onto the class path, then links src/main/res with aapt2 under package id
# 0x46, keeping every id that R.java gives (the build fails if one differs), and writes the R classes
# of the support libraries. Needs sh, awk, unzip and aapt2 (Debian: aapt, android-framework-res).
set -eu
B=$1; T=$2; PKG=com.jd.lib.jdpaycode
RJAVA=$B/src/main/java/com/jd/lib/jdpaycode/R.java; O=$T/aapt2
unpack() { mkdir -p "$2"; for f in "$1"/*.aar; do [ -e "$f" ] || continue
    d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done; done; }
unpack "$T/aar" "$T/classes"; unpack "$T/aar-test" "$T/test-classes"
rm -rf "$O"; mkdir -p "$O/flat" "$O/gen"
awk -v pkg=$PKG -f "$B/src/build/stable-ids.awk" $(ls "$B"/src/main/res/values*/*.xml 2>/dev/null) "$RJAVA" > "$O/stable-ids.txt"
OVERLAYS=""; EXTRA=""   # lowest priority first
for lib in support-compat coordinatorlayout transition recyclerview-v7 cardview-v7 appcompat-v7 design; do
  d=$T/aar/com.android.support.$lib
  aapt2 compile --dir "$d/res" -o "$O/flat/$lib.zip"
  OVERLAYS="$OVERLAYS -R $O/flat/$lib.zip"
  EXTRA="$EXTRA${EXTRA:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt2 compile --dir "$B/src/main/res" -o "$O/flat/app.zip"
ASSETS=""; if [ -d "$B/src/main/assets" ]; then ASSETS="-A $B/src/main/assets"; fi
aapt2 link -o "$O/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$B/src/main/AndroidManifest.xml" --package-id 0x46 --allow-reserved-package-id \
  --stable-ids "$O/stable-ids.txt" --auto-add-overlay $OVERLAYS -R "$O/flat/app.zip" \
  --java "$O/gen" --extra-packages "$EXTRA" --output-text-symbols "$O/R.txt" $ASSETS
rm "$O/gen/$(echo $PKG | tr . /)/R.java"
awk -v pkg=x -f "$B/src/build/stable-ids.awk" "$RJAVA" | sed 's/^x://' > "$O/expected.txt"
awk 'NR == FNR { split($1, a, "/"); want[a[1] "/" a[2]] = $3; next }
     $1 == "int" && ($2 "/" $3) in want && want[$2 "/" $3] != $4 {
       print "id mismatch: " $2 "/" $3 " R.java=" want[$2 "/" $3] " aapt2=" $4; bad = 1 }
     END { exit bad }' "$O/expected.txt" "$O/R.txt"

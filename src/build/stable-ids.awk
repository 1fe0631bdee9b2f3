# Turns R.java into aapt2's --stable-ids list, so that every resource keeps the id R.java gives it.
# The res xml files come first: they map a field name back to a dotted resource name (style names).
FILENAME ~ /\.xml$/ {
  line = $0
  while (match(line, /name="[^"]*\.[^"]*"/)) {
    n = substr(line, RSTART + 6, RLENGTH - 7); m = n; gsub(/\./, "_", m); real[m] = n
    line = substr(line, RSTART + RLENGTH)
  }
  next
}
/static class/ { t = $0; sub(/.*class[ \t]+/, "", t); sub(/[ \t{].*/, "", t); next }
t != "styleable" && match($0, /static int [A-Za-z0-9_]+ *= *[0-9]+/) {
  s = substr($0, RSTART + 11, RLENGTH - 11); split(s, kv, / *= */)
  name = (kv[1] in real) ? real[kv[1]] : kv[1]
  printf "%s:%s/%s = 0x%08x\n", pkg, t, name, kv[2]
}

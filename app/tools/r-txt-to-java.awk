# Writes R.java for package `pkg` from aapt's merged R.txt (second file), keeping only the
# symbols named in the first file (a library's own R.txt from its aar; for the app pass the
# merged R.txt twice). usage: awk -v pkg=androidx.core -f r-txt-to-java.awk <names R.txt> <merged R.txt>
FNR == NR { want[$2 SUBSEP $3] = 1; next }
{
  type = $2; name = $3
  if (!((type SUBSEP name) in want)) next
  if (!(type in body)) types[++nt] = type
  if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); line = "    public static final int[] " name " = " v ";" }
  else line = "    public static final int " name " = " $4 ";"
  body[type] = body[type] line "\n"
  found[type SUBSEP name] = 1
}
END {
  print "/* generated from aapt R.txt by r-txt-to-java.awk */"
  print "package " pkg ";"
  print ""
  print "public final class R {"
  print "  private R() {}"
  for (i = 1; i <= nt; i++) {
    t = types[i]
    print "  public static final class " t " {"
    print "    private " t "() {}"
    printf "%s", body[t]
    print "  }"
  }
  print "}"
  for (k in want) if (!(k in found)) missing++
  if (missing) printf "r-txt-to-java: %s: %d symbols of its R.txt are not in the merged resources\n", pkg, missing > "/dev/stderr"
}

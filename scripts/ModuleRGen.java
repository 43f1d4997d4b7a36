/*
 * Works in three passes. It loads every symbol of the full table into a map, then scans the
 * sources for R.type.name references that the map knows, then writes one R class per package with
 * a nested class per type holding only the symbols found. Sorted sets and maps keep the output
 * order the same from run to run, and every package gets the same body.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes R.java for the app's own modules and SDK parts whose resources live in the app's res/
 * (cn.melvirio.afui.R, com.meldavik.live.R, ...): each holds the app's ids, from aapt's full
 * symbol table, of every R.type.name the sources reference.
 * Usage: java ModuleRGen.java APP_R_TXT OUT_SRC_DIR PKG[,PKG...] SRC_DIR...
 */
public class ModuleRGen {
    public static void main(String[] args) throws IOException {
        Map<String, String> full = new HashMap<>();           // "type name" -> "int[]|int\tvalue"
        for (String l : Files.readAllLines(Paths.get(args[0]))) {
            String[] f = l.split(" ", 4);
            // A line splits into at most four fields. For example, "int string title 0x7f0f0001"
            // gives key "string title" and value "int\t0x7f0f0001". A styleable line keeps its
            // whole "{ ... }" list in the fourth field, which is valid as an array initializer.
            // Lines with fewer fields are skipped.
            if (f.length == 4) full.put(f[1] + " " + f[2], f[0] + "\t" + f[3]);
        }
        // \b lets a match start right after a dot, so qualified forms such as android.R.id.x also
        // match. Only names present in the table are kept.
        Pattern ref = Pattern.compile("\\bR\\.(\\w+)\\.(\\w+)");
        Set<String> used = new TreeSet<>();
        for (int i = 3; i < args.length; i++) {
            // A source argument that is not a directory is skipped without a message.
            if (!Files.isDirectory(Paths.get(args[i]))) continue;
            try (Stream<Path> files = Files.walk(Paths.get(args[i]))) {
                for (Path p : files.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                    Matcher m = ref.matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                    while (m.find()) if (full.containsKey(m.group(1) + " " + m.group(2))) used.add(m.group(1) + " " + m.group(2));
                }
            }
        }
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String k : used) {
            String[] tn = k.split(" "), tv = full.get(k).split("\t", 2);
            types.computeIfAbsent(tn[0], t -> new StringBuilder())
                    .append("    public static final ").append(tv[0]).append(' ').append(tn[1]).append(" = ").append(tv[1]).append(";\n");
        }
        for (String pkg : args[2].split(",")) {
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
            types.forEach((t, body) -> src.append("  public static final class ").append(t)
                    .append(" {\n    private ").append(t).append("() {}\n").append(body).append("  }\n"));
            Path f = Paths.get(args[1]).resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, src.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("ModuleRGen: R.java for " + args[2] + ", " + used.size() + " symbols");
    }
}

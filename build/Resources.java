// Build step run by the pom (generate-sources): unpacks the .aar dependencies, makes their resources
// readable for Debian's old aapt, runs aapt once for app + libraries, writes R/R2 and the library R classes.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs once per build through main. main sets target and unpacked, and every other method reads
 * them. frameworkAttrs starts out null and is filled on first use.
 */
public class Resources {
    /**
     * aapt is given this framework package with -I. known() also dumps it to learn which android:
     * attributes exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The entry at index 1 is passed to aapt as --extra-packages, so aapt writes an R for it as
     * well. Both entries get an R2 copy, and libraryR skips both.
     */
    static final String[] APP_PACKAGES = {"com.braredor.image.qnscanocr", "com.braredor.common"};
    static Path target, unpacked;
    static Set<String> frameworkAttrs;

    /**
     * args[0] is the build output folder. Main aars are unpacked into classes and later handed to
     * aapt. A test aar is unpacked into test-classes only when no main aar has the same file name.
     */
    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        unpacked = target.resolve("aar-x");
        List<Path> libs = new ArrayList<>();
        for (Path aar : list(target.resolve("aar/main"))) libs.add(unpack(aar, target.resolve("classes")));
        Set<String> mainNames = list(target.resolve("aar/main")).stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        for (Path aar : list(target.resolve("aar/test")))
            if (!mainNames.contains(aar.getFileName().toString())) unpack(aar, target.resolve("test-classes"));
        aapt(libs);
    }

    /**
     * A missing folder gives an empty list. Sorting keeps the unpack order, and so the order of -S
     * folders given to aapt, the same on every run.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    /** Unzips the aar once into target/aar-x/NAME, its jars into classesDir, and rewrites its res. */
    static Path unpack(Path aar, Path classesDir) throws Exception {
        // For example, "foo-1.0.aar" unpacks into aar-x/foo-1.0.
        Path dir = unpacked.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
        // The .done marker is written only after every step below succeeds, so an aar whose
        // unpacking failed partway is unpacked again next time.
        if (Files.exists(dir.resolve(".done"))) return dir;
        unzip(Files.newInputStream(aar), dir, false);
        for (Path jar : jars(dir)) unzip(Files.newInputStream(jar), classesDir, true);
        if (Files.isDirectory(dir.resolve("res"))) rewriteRes(dir.resolve("res"), dir.resolve("res-aapt"));
        Files.createFile(dir.resolve(".done"));
        // Deleting the packaged resources makes aapt() run again. Its up-to-date check looks only
        // at app files, not at unpacked libraries.
        Files.deleteIfExists(target.resolve("resources.ap_"));
        return dir;
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>(list(dir.resolve("libs")));
        // classes.jar goes first, so same-named entries from the jars in libs/ overwrite it when
        // they are unzipped later.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(0, dir.resolve("classes.jar"));
        return jars;
    }

    static void unzip(InputStream in, Path to, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // && binds tighter than ||, so folders are always skipped. The signature,
                // module-info and versioned-entry filter applies only when classesOnly is set.
                if (e.isDirectory() || classesOnly && (n.matches("META-INF/.*\\.(SF|RSA|DSA)") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/"))) continue;
                Path p = to.resolve(n).normalize();
                Files.createDirectories(p.getParent());
                // Files.copy reads the current zip entry up to its end, not the rest of the
                // stream.
                Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- library resources for old aapt (API 29 framework) ----

    static void rewriteRes(Path res, Path out) throws IOException {
        // The first pass gathers every <macro> from all xml files, so a file can use a macro
        // defined in another file. A later definition with the same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files)
            if (f.toString().endsWith(".xml")) for (Matcher m = macro.matcher(Files.readString(f)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
        Set<String> renamed = new TreeSet<>();
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
            // A folder qualified for API 30 or higher is left out entirely. For example,
            // values-v31 is skipped and values-v21 is kept; a folder with no -vN part is always
            // kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path o = out.resolve(res.relativize(f));
            Files.createDirectories(o.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
            // Only folders whose names start with "values" get the values rewrite. Every other xml
            // file gets the id and attribute rewrite.
            Files.writeString(o, rewrite(Files.readString(f), folder.startsWith("values"), macros, renamed));
        }
        // Unknown android: attributes declared in values files were renamed to android_NAME. This
        // file declares each one once, with a broad format. The TreeSet keeps the names unique and
        // sorted.
        if (!renamed.isEmpty()) {
            StringBuilder sb = new StringBuilder("<resources>\n");
            for (String a : renamed) sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|float|string|integer|dimension|color|boolean\"/>\n");
            Files.createDirectories(out.resolve("values"));
            Files.writeString(out.resolve("values/android_compat_attrs.xml"), sb.append("</resources>\n"));
        }
    }

    static String rewrite(String x, boolean values, Map<String, String> macros, Set<String> renamed) throws IOException {
        // Macro definitions are stripped from the text. Their values were already collected in
        // rewriteRes.
        x = x.replaceAll("(?s)<macro name=.*?</macro>", "");
        // Up to five rounds run, so a macro whose value is another macro reference still resolves.
        // An unknown name is left as it is, and the five-round cap stops the loop.
        for (int i = 0; i < 5 && x.contains("@macro/"); i++)
            x = replace(x, "@macro/([\\w.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
        if (!values) {
            // Turning "@id/x" into "@+id/x" makes aapt create the id even when no values file
            // declares it.
            x = x.replace("\"@id/", "\"@+id/");
            // drop attributes the API 29 framework does not know
            return replace(x, "\\s+android:(\\w+)=\"[^\"]*\"", m -> known(m.group(1)) ? m.group() : "");
        }
        x = x.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
        // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="w">50%</item>.
        x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Style items that set an unknown framework attribute are removed. This covers both
        // self-closing items and items with a body, which end at the nearest </item>.
        x = replace(x, "<item name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", m -> known(m.group(1)) ? m.group() : "");
        // A known android: attribute keeps its other XML attributes but loses any format. An
        // unknown one becomes android_NAME, loses its other XML attributes and is recorded in
        // renamed.
        return replace(x, "<attr ([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>", m -> {
            if (!known(m.group(2))) { renamed.add(m.group(2)); return "<attr name=\"android_" + m.group(2) + "\"" + m.group(4) + ">"; }
            return ("<attr " + m.group(1) + "name=\"android:" + m.group(2) + "\"" + m.group(3)).replaceAll("\\s*format=\"[^\"]*\"", "") + m.group(4) + ">";
        });
    }

    /**
     * This callback may throw IOException, which known() can raise through run(). The
     * java.util.function types do not allow checked exceptions.
     */
    interface Fn { String apply(Matcher m) throws IOException; }

    /**
     * It works like replaceAll with a function. quoteReplacement makes $ and \ in the callback's
     * result literal, and DOTALL lets . match across lines.
     */
    static String replace(String s, String regex, Fn fn) throws IOException {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
        return m.appendTail(sb).toString();
    }

    /**
     * The first call runs aapt dump once and caches every name found as "android:attr/NAME:".
     * Later calls only look up the cache.
     */
    static boolean known(String attr) throws IOException {
        if (frameworkAttrs == null) {
            frameworkAttrs = new HashSet<>();
            Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(run("aapt", "dump", "resources", FRAMEWORK));
            while (m.find()) frameworkAttrs.add(m.group(1));
        }
        return frameworkAttrs.contains(attr);
    }

    // ---- aapt and R classes ----

    static void aapt(List<Path> libs) throws Exception {
        // gen holds the generated R sources. The apk is both aapt's output and the timestamp for
        // the up-to-date check.
        Path gen = target.resolve("generated-sources/aapt"), apk = target.resolve("resources.ap_");
        // These are the inputs to the up-to-date check; paths that do not exist are dropped. This
        // build file is among them, so editing it makes aapt run again.
        List<Path> appRes = Stream.of("src/main/AndroidManifest.xml", "src/main/res", "stubs/res", "src/main/assets", "build/Resources.java")
                .map(Paths::get).filter(Files::exists).collect(Collectors.toList());
        if (!Files.exists(Paths.get("src/main/AndroidManifest.xml"))) throw new IOException("src/main/AndroidManifest.xml is missing");
        // The step is skipped when both outputs exist and no input file is newer than the apk.
        if (Files.exists(apk) && Files.exists(gen) && newest(appRes) < Files.getLastModifiedTime(apk).toMillis()) return;
        // -m creates package folders under -J. --auto-add-overlay lets the later -S folders add
        // new resources. aapt takes the first match across -S folders, so app res comes before
        // stubs and libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
                "-I", FRAMEWORK, "-S", "src/main/res"));
        if (Files.isDirectory(Paths.get("stubs/res"))) cmd.addAll(List.of("-S", "stubs/res"));
        for (Path l : libs) if (Files.isDirectory(l.resolve("res-aapt"))) cmd.addAll(List.of("-S", l.resolve("res-aapt").toString()));
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        // gen is wiped so R files for packages that are no longer present do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        // --output-text-symbols writes target/R.txt, which libraryR reads.
        cmd.addAll(List.of("--extra-packages", APP_PACKAGES[1], "-J", gen.toString(), "--output-text-symbols", target.toString(), "-F", apk.toString()));
        // The apk is deleted first, so a failed aapt run leaves no apk and the next build does not
        // skip this step.
        Files.deleteIfExists(apk);
        run(cmd.toArray(new String[0]));
        for (String p : APP_PACKAGES) {
            Path r = gen.resolve(p.replace('.', '/') + "/R.java");
            // R2 is the same class with only its header renamed, so it keeps every value of R.
            Files.writeString(r.resolveSibling("R2.java"), Files.readString(r).replaceFirst("public final class R \\{", "public final class R2 {"));
        }
        libraryR(libs, gen);
    }

    /** Each library package gets an R class holding the names of its R.txt with the values of the app's R.txt. */
    static void libraryR(List<Path> libs, Path gen) throws IOException {
        // Each R.txt line reads "type class name value", for example "int string app_name
        // 0x7f0c001b", which is stored under the key "string/app_name". The split limit of 4 keeps
        // an int[] value such as "{ 0x1, 0x2 }" whole.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            values.put(t[1] + "/" + t[2], t[3]);
        }
        // The map runs package → inner class → set of "type name". The sorted maps give stable
        // output and merge libraries that share a package.
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        Pattern pkg = Pattern.compile("package=\"([\\w.]+)\"");
        for (Path l : libs) {
            if (!Files.exists(l.resolve("R.txt")) || !Files.exists(l.resolve("AndroidManifest.xml"))) continue;
            Matcher m = pkg.matcher(Files.readString(l.resolve("AndroidManifest.xml")));
            if (!m.find()) continue;
            TreeMap<String, TreeSet<String>> classes = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(l.resolve("R.txt"))) {
                String[] t = line.split(" ", 4);
                if (t.length == 4) classes.computeIfAbsent(t[1], k -> new TreeSet<>()).add(t[0] + " " + t[2]);
            }
        }
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> p : byPackage.entrySet()) {
            // The app packages are skipped here because aapt already wrote their R classes.
            if (Arrays.asList(APP_PACKAGES).contains(p.getKey()) || p.getValue().isEmpty()) continue;
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> c : p.getValue().entrySet()) {
                sb.append("  public static final class ").append(c.getKey()).append(" {\n");
                for (String f : c.getValue()) {
                    String[] tn = f.split(" ");
                    String v = values.get(c.getKey() + "/" + tn[1]);
                    // A name missing from the app's table gets 0 for an int or {} for an array.
                    // Its full name is listed in R-missing.txt.
                    if (v == null) { missing.add(p.getKey() + ".R." + c.getKey() + "." + tn[1]); v = tn[0].equals("int") ? "0" : "{}"; }
                    sb.append("    public static final ").append(tn[0]).append(' ').append(tn[1]).append(" = ").append(v).append(";\n");
                }
                sb.append("  }\n");
            }
            Path out = gen.resolve(p.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }
        System.out.println("[Resources] R classes for " + byPackage.size() + " library packages; names not in the table: " + missing.size());
        Files.write(target.resolve("R-missing.txt"), missing);
    }

    /**
     * Gives the newest modification time, in milliseconds, of any file or folder under the roots,
     * or 0 when there are none.
     */
    static long newest(List<Path> roots) throws IOException {
        long t = 0;
        for (Path r : roots) try (Stream<Path> s = Files.walk(r)) { t = Math.max(t, s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0)); }
        return t;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order puts children before their parents, so each folder is empty by the time it
        // is deleted.
        try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }

    /**
     * stderr is merged into stdout, and all output is read before waitFor, so the child cannot
     * stall on a full pipe. A non-zero exit prints the output and throws. An interrupt becomes an
     * IOException.
     */
    static String run(String... cmd) throws IOException {
        try {
            Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(pr.getInputStream().readAllBytes());
            if (pr.waitFor() != 0) { System.err.println(out); throw new IOException(cmd[0] + " " + cmd[1] + " failed"); }
            return out;
        } catch (InterruptedException e) { throw new IOException(e); }
    }
}

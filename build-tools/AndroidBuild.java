/*
 * The Android part of the Maven build, run as a single-file program (`java AndroidBuild.java ...`).
 *
 *   classes AARS_TXT OUT_DIR
 *       unpacks each AAR's classes.jar and libs/*.jar into OUT_DIR (the android-libs jar).
 *   aapt AARS_TXT MANIFEST RES_DIR ASSETS_DIR TARGET_DIR FRAMEWORK_APK [EXTRA_PACKAGE ...]
 *       extracts each AAR's res/, rewrites what Debian's aapt (v1, API 29 framework) cannot take, runs aapt once
 *       over the app's and the AARs' resources, and writes TARGET_DIR/resources.ap_ (loaded by Robolectric),
 *       the app's R.java, one R.java per library package (the symbols of its R.txt, ids from this run) and,
 *       for each EXTRA_PACKAGE, an R.java with the app's own symbols.
 *
 * AARS_TXT is the output of `dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true`.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The static fields below are shared state for one aapt run: readFrameworkSymbols must fill
 * publicFramework, and collectMacros must see every library, before any rewriting starts.
 */
public class AndroidBuild {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final Pattern ANDROID_REF = Pattern.compile("^[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)$");
    /**
     * Finds an API-level qualifier in a resource directory name, e.g. "values-v31" or
     * "values-night-v31" give 31; "values-vi" does not match because digits are required.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");

    /**
     * args[0] picks the command; for "aapt", everything after args[6] is the extra package list,
     * empty when exactly seven arguments are given, and fewer arguments end in
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "classes" -> classes(readAars(Path.of(args[1])), Path.of(args[2]));
            case "aapt" -> aapt(readAars(Path.of(args[1])), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]),
                    Path.of(args[5]), Path.of(args[6]), Arrays.asList(args).subList(7, args.length));
            default -> throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    /** The AAR files of a dependency:list output, in its order. */
    static List<Path> readAars(Path list) throws IOException {
        List<Path> aars = new ArrayList<>();
        // Only lines that contain ":aar:" and a ":/" past their first character are kept, so
        // header lines and non-AAR artifacts fall out.
        for (String line : Files.readAllLines(list)) {
            int slash = line.indexOf(":/");
            if (line.contains(":aar:") && slash > 0) {
                // The path starts after the colon before the slash, and any " -- ..." tail is cut,
                // e.g. "g:a:aar:1.0:compile:/m2/a.aar -- module a" gives "/m2/a.aar".
                aars.add(Path.of(line.substring(slash + 1).trim().replaceAll(" -- .*$", "")));
            }
        }
        return aars;
    }

    static void classes(List<Path> aars, Path out) throws IOException {
        // Maps each written entry name to the AAR that last wrote it; it spans all AARs so that
        // duplicates across them are seen, and a later AAR's file replaces an earlier one on disk.
        Map<String, Path> seen = new HashMap<>();
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    String name = entry.getName();
                    // Any .jar under libs/ is taken, including ones in subdirectories of libs/.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(entry), out, aar, seen);
                    }
                }
            }
        }
    }

    static void unpackJar(InputStream in, Path out, Path aar, Map<String, Path> seen) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        // ZipInputStream reads one entry at a time, so the Files.copy below copies only the bytes
        // of the current entry.
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            String name = entry.getName();
            // Directories are created as needed below, and module-info, the manifest and signature
            // files are not copied into the combined output.
            if (entry.isDirectory() || name.equals("module-info.class") || name.equals("META-INF/MANIFEST.MF")
                    || name.matches("META-INF/.*\\.(SF|RSA|DSA)")) {
                continue;
            }
            // The first file of a name keeps it; a later one gets the AAR's file name inserted,
            // e.g. META-INF/library_release.kotlin_module from foo.aar becomes
            // META-INF/library_release_foo.kotlin_module.
            if (name.endsWith(".kotlin_module") && seen.containsKey(name)) {
                // Kotlin finds top-level functions through every META-INF/*.kotlin_module file; two AARs
                // may ship one under the same name (library_release.kotlin_module), so keep both.
                name = name.replace(".kotlin_module", "_" + aar.getFileName().toString().replace(".aar", "") + ".kotlin_module");
            }
            // Duplicate class files are reported but the later copy still overwrites the earlier
            // one; duplicates of other files are replaced without a message.
            Path prev = seen.put(name, aar);
            if (prev != null && name.endsWith(".class")) {
                System.err.println("duplicate class " + name + " in " + prev.getFileName() + " and " + aar.getFileName());
            }
            Path target = out.resolve(name);
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---------------------------------------------------------------------------------------------- resources

    static final class Library {
        /**
         * Name of the library's working directory, e.g. "002-foo" for the second AAR foo.aar; used
         * in the dropped log.
         */
        String dirName;
        /**
         * Package attribute of the AAR's manifest, or null when there is no manifest or no package
         * attribute.
         */
        String packageName;
        /**
         * May not exist when the AAR has no res entries or all of them were dropped, so callers
         * check Files.isDirectory first.
         */
        Path res;
        /**
         * Symbol keys as made by symbolKey, empty when the AAR has no R.txt.
         */
        List<String> rTxt = List.of();
    }

    /**
     * Entries look like "attr/textColor": framework resources whose spec flags carry the public
     * bit.
     */
    static Set<String> publicFramework = new HashSet<>();
    /**
     * Macro name to its trimmed text, gathered across every library; a later library's macro of
     * the same name replaces an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * A TreeMap, so compat_attrs.xml lists the renamed attributes in sorted order on every run.
     */
    static Map<String, String> compatAttrs = new TreeMap<>();
    /**
     * Log of everything dropped or renamed; extractAar and rewrite write to it, and it is open
     * only until just before aapt runs.
     */
    static PrintWriter dropped;

    static void aapt(List<Path> aars, Path manifest, Path appRes, Path assets, Path target, Path framework,
                     List<String> extraPackages) throws Exception {
        // The working tree is wiped and rebuilt on every run, so nothing from an earlier run's
        // extraction is reused.
        Path work = target.resolve("aar-res");
        deleteTree(work);
        Files.createDirectories(work);
        dropped = new PrintWriter(Files.newBufferedWriter(work.resolve("dropped.txt")));
        readFrameworkSymbols(framework);

        List<Library> libraries = new ArrayList<>();
        int index = 1;
        for (Path aar : aars) {
            // The three-digit index keeps AARs with equal file names apart and makes the
            // directories sort in dependency-list order.
            Library lib = extractAar(aar, work.resolve(String.format("%03d-%s", index++,
                    aar.getFileName().toString().replaceAll("\\.aar$", ""))));
            if (lib != null) {
                libraries.add(lib);
            }
        }
        // Every library's macros are collected before any file is rewritten, because a file may
        // use a macro that another library defines.
        for (Library lib : libraries) {
            if (Files.isDirectory(lib.res)) {
                collectMacros(lib.res);
            }
        }
        for (Library lib : libraries) {
            if (Files.isDirectory(lib.res)) {
                rewriteRes(lib.res);
            }
        }
        // Written after rewriting because rewrite fills compatAttrs; with nothing renamed it is an
        // empty resources element.
        Path compat = work.resolve("000-compat-attrs/res/values");
        Files.createDirectories(compat);
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        compatAttrs.forEach((name, format) ->
                attrs.append("    <attr name=\"").append(name).append("\" format=\"").append(format).append("\"/>\n"));
        Files.writeString(compat.resolve("compat_attrs.xml"), attrs.append("</resources>\n"));

        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -f overwrites existing output, -m puts R.java in package directories under -J, and
        // --output-text-symbols writes the R.txt read below into the working directory.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--min-sdk-version", "21",
                "--output-text-symbols", work.toString()));
        // With several -S directories aapt gives the leftmost match precedence, so the app's
        // resources win over the libraries, libraries follow dependency order, and the compat
        // attributes come last.
        if (Files.isDirectory(appRes)) {
            cmd.addAll(List.of("-S", appRes.toString()));
        }
        for (Library lib : libraries) {
            if (Files.isDirectory(lib.res)) {
                cmd.addAll(List.of("-S", lib.res.toString()));
            }
        }
        cmd.addAll(List.of("-S", compat.getParent().toString()));
        if (Files.isDirectory(assets)) {
            cmd.addAll(List.of("-A", assets.toString()));
        }
        // Saved so the exact aapt call can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // Closed here so the log is complete whether or not aapt then fails.
        dropped.close();
        Process aapt = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(work.resolve("aapt-output.txt").toFile()).start();
        int status = aapt.waitFor();
        List<String> output = Files.readAllLines(work.resolve("aapt-output.txt"));
        // The output is printed, minus translation warnings and blank lines, before the status
        // check, so aapt's error messages show even when the build fails.
        output.stream().filter(l -> !l.contains("has no default translation")
                && !l.contains("is not translated") && !l.isBlank()).forEach(System.err::println);
        if (status != 0) {
            throw new IllegalStateException("aapt failed with status " + status);
        }

        // Full symbol table of this run, with every id as aapt assigned it.
        Map<String, String> symbols = readSymbols(work.resolve("R.txt"));
        Map<String, Set<String>> perPackage = new TreeMap<>();
        String appPackage = manifestPackage(manifest);
        for (Library lib : libraries) {
            // Libraries sharing the app's package are skipped, since aapt's own R.java under -J
            // already covers the manifest package; libraries with one package merge into one set
            // with duplicates removed.
            if (lib.packageName != null && !lib.packageName.equals(appPackage)) {
                perPackage.computeIfAbsent(lib.packageName, p -> new LinkedHashSet<>()).addAll(lib.rTxt);
            }
        }
        // Without app resources every extra package still gets an R class, with no fields.
        List<String> appSymbols = Files.isDirectory(appRes) ? appSymbols(symbols, libraries) : List.of();
        for (String extra : extraPackages) {
            perPackage.computeIfAbsent(extra, p -> new LinkedHashSet<>()).addAll(appSymbols);
        }
        // TreeMap iteration writes the packages in sorted name order.
        for (Map.Entry<String, Set<String>> e : perPackage.entrySet()) {
            writeR(gen, e.getKey(), e.getValue(), symbols);
        }
    }

    /** Symbols of the full R.txt that no library declares: the app's own. */
    static List<String> appSymbols(Map<String, String> symbols, List<Library> libraries) {
        // E.g. when a library lists "string abc_x" and the full R.txt holds "string abc_x" and
        // "string app_name", only "string app_name" remains; the result keeps R.txt order.
        Set<String> fromLibraries = new HashSet<>();
        libraries.forEach(l -> fromLibraries.addAll(l.rTxt));
        return symbols.keySet().stream().filter(k -> !fromLibraries.contains(k)).collect(Collectors.toList());
    }

    static void readFrameworkSymbols(Path framework) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).start();
        // A matching line reads like "spec resource 0x01010000 android:attr/theme:
        // flags=0x40000000"; 0x40000000 is the public flag in the spec flags.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) {
                    publicFramework.add(m.group(1) + "/" + m.group(2));
                }
            }
        }
        // Waited on only after all output is read, so a full pipe can't block the process.
        p.waitFor();
    }

    static Library extractAar(Path aar, Path dir) throws IOException {
        Library lib = new Library();
        lib.dirName = dir.getFileName().toString();
        lib.res = dir.resolve("res");
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the manifest, R.txt and res/ entries are taken from the AAR; the package is
                // the first package="..." found in the manifest text.
                if (name.equals("AndroidManifest.xml")) {
                    String text = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                    lib.packageName = m.find() ? m.group(1) : null;
                } else if (name.equals("R.txt")) {
                    String text = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                    lib.rTxt = text.lines().filter(l -> !l.isBlank()).map(AndroidBuild::symbolKey)
                            .collect(Collectors.toList());
                } else if (name.startsWith("res/")) {
                    String[] parts = name.split("/");
                    // parts[1] is the resource directory, e.g. "values-v31" from
                    // "res/values-v31/values.xml".
                    Matcher v = VERSION_QUALIFIER.matcher(parts[1]);
                    // Directories for levels above 29 are dropped and logged as "dir ...";
                    // "values-v29" and lower are kept.
                    if (v.find() && Integer.parseInt(v.group(1)) > 29) {
                        dropped.println("dir " + lib.dirName + "/" + name);
                        continue;
                    }
                    Path target = dir.resolve(name);
                    Files.createDirectories(target.getParent());
                    Files.copy(zip.getInputStream(entry), target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return lib;
    }

    /** "int[] styleable Foo { ... }" and "int attr foo 0x7f..." become "styleable Foo[]" / "attr foo". */
    static String symbolKey(String line) {
        // The value after the name is discarded, so keys compare only type and name between a
        // library's R.txt and this run's; lines with fewer than three fields throw.
        String[] f = line.trim().split("\\s+");
        return f[1] + " " + f[2] + (f[0].equals("int[]") ? "[]" : "");
    }

    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            if (line.isBlank()) {
                continue;
            }
            // The limit of 4 keeps an array value whole, e.g. "int[] styleable Foo { 0x7f010000,
            // 0x7f010001 }" keeps "{ 0x7f010000, 0x7f010001 }"; a repeated key keeps its last
            // value.
            String[] f = line.trim().split("\\s+", 4);
            String key = f[1] + " " + f[2] + (f[0].equals("int[]") ? "[]" : "");
            symbols.put(key, f[3]);
        }
        return symbols;
    }

    static void writeR(Path gen, String pkg, Set<String> keys, Map<String, String> symbols) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : keys) {
            // E.g. key "styleable Foo[]" gives type "styleable" and name "Foo[]", written as an
            // int[] field "Foo" after cutting the last two characters.
            String[] f = key.split(" ");
            StringBuilder b = types.computeIfAbsent(f[0], t -> new StringBuilder());
            if (key.endsWith("[]")) {
                b.append("        public static int[] ").append(f[1], 0, f[1].length() - 2).append(" = ")
                        .append(symbols.getOrDefault(key, "{ }")).append(";\n");
            } else {
                b.append("        public static int ").append(f[1]).append(" = ")
                        .append(symbols.getOrDefault(key, "0")).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("/* Written by AndroidBuild.java from aapt's symbols. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        // Types come out in sorted order through the TreeMap; fields keep the order of the key
        // set.
        types.forEach((type, body) -> src.append("    public static final class ").append(type).append(" {\n")
                .append(body).append("    }\n"));
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.append("}\n"));
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // An empty string when the manifest has no package attribute; aapt compares it with each
        // library's package.
        return m.find() ? m.group(1) : "";
    }

    // ---------------------------------------------------------------------------------------------- rewriting

    static void collectMacros(Path res) throws Exception {
        // Only files in values* directories are searched; the text of each macro element is
        // trimmed before storing.
        for (Path file : xmlFiles(res)) {
            if (file.getParent().getFileName().toString().startsWith("values")) {
                Document doc = parse(file);
                NodeList list = doc.getElementsByTagName("macro");
                for (int i = 0; i < list.getLength(); i++) {
                    Element e = (Element) list.item(i);
                    macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Files under raw* directories are left out, since their XML is packaged as-is;
            // sorting fixes the processing order.
            return s.filter(p -> p.toString().endsWith(".xml") && !p.getParent().getFileName().toString()
                    .startsWith("raw")).sorted().collect(Collectors.toList());
        }
    }

    static void rewriteRes(Path res) throws Exception {
        for (Path file : xmlFiles(res)) {
            Document doc = parse(file);
            boolean values = file.getParent().getFileName().toString().startsWith("values");
            // A file is written back only when something changed, so untouched files keep their
            // exact bytes.
            if (rewrite(doc.getDocumentElement(), values, file)) {
                Transformer t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
                t.transform(new DOMSource(doc), new StreamResult(file.toFile()));
            }
        }
    }

    /** Rewrites one element and its children; true when anything changed. */
    static boolean rewrite(Element e, boolean values, Path file) {
        boolean changed = false;
        NamedNodeMap attributes = e.getAttributes();
        // Walks the attributes from the end, so removing attribute i leaves the indices still to
        // visit unchanged.
        for (int i = attributes.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attributes.item(i);
            String value = a.getValue();
            // Macros are resolved first so the checks below see the final value.
            if (value.startsWith("@macro/")) {
                a.setValue(value = resolveMacro(value));
                changed = true;
            }
            // && binds tighter than ||: an attribute is dropped when it is an android-namespace
            // attribute that isn't public, or when its value refers to a non-public framework
            // resource.
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !publicFramework.contains("attr/" + a.getLocalName())
                    || !knownAndroidRef(value)) {
                dropped.println("attribute " + file + ": " + a.getName() + "=" + value);
                e.removeAttributeNode(a);
                changed = true;
            } else if (!values && value.startsWith("@id/")) {
                a.setValue("@+id/" + value.substring(4));
                changed = true;
            }
        }
        // Children are collected first because the loop below removes and replaces them, which
        // would break a walk over sibling links.
        List<Element> children = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                children.add((Element) n);
            } else if (n instanceof Text && n.getNodeValue().trim().startsWith("@macro/")) {
                // The trimmed text is resolved, so the surrounding whitespace of that text node is
                // replaced too.
                n.setNodeValue(resolveMacro(n.getNodeValue().trim()));
                changed = true;
            }
        }
        for (Element child : children) {
            String tag = child.getTagName();
            String name = child.getAttribute("name");
            String text = child.getTextContent().trim();
            // These elements are removed with all they contain, and not recursed into.
            if (values && (tag.equals("macro") || tag.equals("overlayable") || tag.equals("staticlibrary"))) {
                e.removeChild(child);
                changed = true;
                continue;
            }
            if (values && name.startsWith("android:") && !publicFramework.contains("attr/" + name.substring(8))) {
                // Inside a declare-styleable, <attr name="android:foo"/> becomes android_foo with
                // no format, and compat_attrs.xml then declares it with a broad format; any other
                // such element, such as a style item, is removed.
                if (tag.equals("attr") && e.getTagName().equals("declare-styleable")) {
                    String local = "android_" + name.substring(8);
                    child.setAttribute("name", local);
                    child.removeAttribute("format");
                    compatAttrs.put(local, "reference|string|integer|boolean|color|float|dimension|fraction");
                    dropped.println("renamed " + file + ": " + name + " -> " + local);
                } else {
                    dropped.println("element " + file + ": " + tag + " " + name);
                    e.removeChild(child);
                }
                changed = true;
                continue;
            }
            // A public framework attribute inside a declare-styleable keeps only its name, so it
            // stays a reference to the framework's definition.
            if (values && tag.equals("attr") && name.startsWith("android:") && child.hasAttribute("format")
                    && e.getTagName().equals("declare-styleable")) {
                child.removeAttribute("format");
                changed = true;
            }
            // Only leaf elements are checked; e.g. <color name="x">@android:color/foo</color> is
            // removed when color/foo is not public, while empty text counts as known and is kept.
            if (values && child.getElementsByTagName("*").getLength() == 0 && !knownAndroidRef(
                    text.startsWith("@macro/") ? resolveMacro(text) : text)) {
                dropped.println("element " + file + ": " + tag + " " + name + " = " + text);
                e.removeChild(child);
                changed = true;
                continue;
            }
            // <id name="x"/> directly under resources becomes <item type="id" name="x"/>, losing
            // any other attributes and content.
            if (values && tag.equals("id") && e.getTagName().equals("resources")) {
                Element item = child.getOwnerDocument().createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                e.replaceChild(item, child);
                changed = true;
                continue;
            }
            // E.g. <dimen name="x">50%</dimen> becomes <item type="dimen" format="fraction"
            // name="x">50%</item>, and is still recursed into below.
            if (values && tag.equals("dimen") && text.endsWith("%")) {
                child.getOwnerDocument().renameNode(child, null, "item");
                child.setAttribute("type", "dimen");
                child.setAttribute("format", "fraction");
                changed = true;
            }
            // |= makes a change anywhere in the subtree report the whole element as changed.
            changed |= rewrite(child, values, file);
        }
        return changed;
    }

    static String resolveMacro(String value) {
        // Follows macro chains, e.g. with a = "@macro/b" and b = "@string/x", "@macro/a" gives
        // "@string/x"; an unknown name stays unchanged, and a cycle stops after 20 steps.
        for (int depth = 0; value.startsWith("@macro/") && depth < 20; depth++) {
            value = macros.getOrDefault(value.substring(7), value);
        }
        return value;
    }

    static boolean knownAndroidRef(String value) {
        Matcher m = ANDROID_REF.matcher(value);
        // Values that are no framework reference count as known, so only android references are
        // ever rejected.
        if (!m.matches()) {
            return true;
        }
        // A reference without a type, e.g. "?android:textColor", is looked up as "attr/textColor".
        String type = m.group(1) == null ? "attr" : m.group(1);
        return publicFramework.contains(type + "/" + m.group(2));
    }

    static Document parse(Path file) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes getNamespaceURI and getLocalName in rewrite return the android
        // namespace and bare attribute names.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(file.toFile());
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order puts children before their parents, so each directory is empty
                // when its turn comes; a failed delete is not reported.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }
}

#!/usr/bin/env python3
"""Build step of pom.xml (generate-sources): what the Android Gradle plugin would do for this app.

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars/{main,test}; their
   classes.jar (and libs/*.jar) go into target/classes or target/test-classes.
2. Makes the library resources readable for Debian's aapt (Android 10).
3. Pins every resource of the app to the id that the first commit's R classes name
   (com.quaradex.cleogtavc.R, androidx.coordinatorlayout.R) in a generated public.xml.
4. Runs aapt into target/resources.ap_ (manifest, resources, assets), which Robolectric loads,
   and generates the R classes of the library packages.
Usage: android_resources.py <project dir> <target dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PRIVATE = "cleogtavc.resources"
APP_R = [os.path.join(BASE, "src/main/java/com/quaradex/cleogtavc/R.java"),
         os.path.join(BASE, "src/main/java/androidx/coordinatorlayout/R.java")]
APP_RES = os.path.join(BASE, "src/main/res")
TYPES = {"anim", "animator", "array", "bool", "color", "dimen", "drawable", "font", "fraction", "id",
         "integer", "interpolator", "layout", "macro", "menu", "mipmap", "navigation", "plurals", "raw",
         "string", "style", "transition", "xml"}


def unpack():
    """Unzips each AAR once; returns (package, res dir) of the main ones."""
    libs = []
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        out_classes = os.path.join(TARGET, classes)
        os.makedirs(out_classes, exist_ok=True)
        for aar in sorted(glob.glob(os.path.join(TARGET, "aars", scope, "*", "*.aar"))):
            name = os.path.basename(aar)[:-4]
            if scope == "test" and glob.glob(os.path.join(TARGET, "aars", "main", "*", name + ".aar")):
                continue
            dest = os.path.join(TARGET, "aar", scope, name)
            if not os.path.exists(dest + ".done"):
                shutil.rmtree(dest, ignore_errors=True)
                zipfile.ZipFile(aar).extractall(dest)
                for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            z.extractall(out_classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
                if os.path.isdir(os.path.join(dest, "res")):
                    sanitize(os.path.join(dest, "res"))
                open(dest + ".done", "w").close()
            manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = os.path.join(dest, "res")
            if scope == "main" and os.path.isdir(res) and os.listdir(res):
                libs.append((package, res))
    return libs


def sanitize(res):
    """Rewrites what aapt 1 cannot read in a library's resources."""
    for folder in glob.glob(os.path.join(res, "*-v3?")):
        shutil.rmtree(folder)
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = original = open(path, encoding="utf-8").read()
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<macro name="([^"]+)">(.*?)</macro>', r'<item type="macro" name="\1">\2</item>', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
            text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        else:
            text = text.replace('"@id/', '"@+id/')
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        if text != original:
            open(path, "w", encoding="utf-8").write(text)


def declared(res_dirs):
    """Every (type, name) that the given res folders define."""
    found = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split("-")[0]
            for path in glob.glob(os.path.join(res, folder, "*")):
                if kind != "values":
                    found.add((kind, os.path.basename(path).split(".")[0]))
                    text = open(path, encoding="utf-8", errors="ignore").read() if path.endswith(".xml") else ""
                    found.update(("id", n) for n in re.findall(r'"@\+id/([^"]+)"', text))
                    continue
                text = open(path, encoding="utf-8").read()
                for tag, name in re.findall(r'<([a-z-]+) [^>]*?name="([^"]+)"', text):
                    if tag != "item":
                        found.add(({"string-array": "array", "integer-array": "array"}.get(tag, tag), name))
                for kind, name in re.findall(r'<item [^>]*?type="([^"]+)"[^>]*?name="([^"]+)"', text):
                    found.add((kind, name))
                for name, kind in re.findall(r'<item [^>]*?name="([^"]+)"[^>]*?type="([^"]+)"', text):
                    found.add((kind, name))
    return found


def pins():
    """(type, name) -> id of the first commit's R classes."""
    out = {}
    for path in APP_R:
        kind = None
        for line in open(path, encoding="utf-8"):
            m = re.search(r"class (\w+)", line)
            if m and m.group(1) != "R":
                kind = m.group(1)
            m = re.search(r"public static final int (\w+)\s*=\s*(0x[0-9a-f]+);", line)
            if m and kind != "styleable":
                out[(kind, m.group(1))] = int(m.group(2), 16)
    return out


def public_xml(libs, gen_res):
    everything = declared([APP_RES] + [r for _, r in libs])
    names = {(k, n.replace(".", "_")): n for k, n in everything}
    wanted = pins()
    lines, ids, used_types = [], [], {}
    for (kind, name), value in sorted(wanted.items(), key=lambda x: x[1]):
        if (kind, name) not in names:
            continue
        if kind == "id":
            ids.append(name)
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, names.get((kind, name), name), value))
        used_types.setdefault(kind, (value >> 16) & 0xff)
    # aapt 1 wants type 0x01 left empty: every type present gets a slot of its own.
    free = [t for t in range(2, 0x40) if t not in {(v >> 16) & 0xff for v in wanted.values()}]
    for kind in sorted({k for k, _ in everything if k in TYPES} - set(used_types)):
        name = sorted(n for k, n in everything if k == kind)[0]
        lines.append('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (kind, name, free.pop(0)))
    os.makedirs(os.path.join(gen_res, "values"), exist_ok=True)
    with open(os.path.join(gen_res, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for name in ids:
            f.write('<item type="id" name="%s"/>\n' % name)
        f.write("\n".join(lines) + "\n</resources>\n")


def library_r(libs, src):
    """One full R (non-final nested classes) and one small R a library package extending it."""
    full = open(os.path.join(src, *PRIVATE.split("."), "R.java"), encoding="utf-8").read()
    full = re.sub(r"public static final class (\w+)", r"public static class \1", full)
    open(os.path.join(src, *PRIVATE.split("."), "R.java"), "w", encoding="utf-8").write(full)
    kinds = re.findall(r"public static class (\w+)", full)
    for package in sorted({p for p, _ in libs} - {"androidx.coordinatorlayout", "com.quaradex.cleogtavc"}):
        folder = os.path.join(src, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join("  public static class %s extends %s.R.%s {}\n" % (k, PRIVATE, k) for k in kinds)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\npublic final class R {\n%s}\n" % (package, body))


def main():
    libs = unpack()
    gen_res = os.path.join(TARGET, "generated-res")
    src = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen_res, ignore_errors=True)
    shutil.rmtree(src, ignore_errors=True)
    os.makedirs(src)
    public_xml(libs, gen_res)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "--min-sdk-version", "21", "--target-sdk-version", "34", "-I", FRAMEWORK,
               "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"),
               "-S", gen_res, "-S", APP_RES]
    for _, res in libs:
        command += ["-S", res]
    command += ["-A", os.path.join(BASE, "src/main/assets"), "--custom-package", PRIVATE,
                "-J", src, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)
    library_r(libs, src)


if __name__ == "__main__":
    main()

#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the classes of each unpacked AAR under
target/classes, links the app's resources with the AARs' resources through Debian's aapt into
target/resources.ap_ and R.java files (the app's and one per AAR package), and writes the
test_config.properties that tells Robolectric where the manifest and resources are."""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(root, "target")
aars = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
os.makedirs(classes, exist_ok=True)
os.makedirs(gen, exist_ok=True)
os.makedirs(os.path.join(target, "native"), exist_ok=True)  # for the native stand-in (pom)



def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True)
    return set(re.findall(r"android:attr/(\w+)", dump.stdout))


def old_aapt_values(res):
    """Rewrites what newer build tools put in an AAR's resources into the forms that Debian's
    older aapt reads: <id> tags become <item type="id">, each <macro> is put in place of its
    @macro/ references, a framework attribute in a declare-styleable loses its format, an
    attribute listed twice in one declare-styleable is kept once, and every @id/ reference is
    written @+id/ so that an id may be used before the line that makes it."""
    macros, known = {}, framework_attrs()
    for folder in os.listdir(res):
        # Folders for Android 11 and later use framework resources that Android 10's lack.
        if re.search(r"-v(3\d|[4-9]\d)\b", folder):
            shutil.rmtree(os.path.join(res, folder))
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            tree = ET.parse(path)
            for parent in tree.iter():
                seen = set()
                for child in list(parent):
                    if child.tag == "id":
                        child.tag = "item"
                        child.set("type", "id")
                    elif child.tag == "dimen" and (child.text or "").strip().endswith("%"):
                        child.tag = "item"
                        child.set("type", "dimen")
                        child.set("format", "fraction")
                    elif child.tag == "macro":
                        macros[child.get("name")] = (child.text or "").strip()
                        parent.remove(child)
                    elif (child.get("name") or "").startswith("android:") and \
                            child.get("name")[8:] not in known and child.tag in ("attr", "item"):
                        parent.remove(child)  # a framework attribute newer than Android 10
                        if parent.tag == "declare-styleable":
                            with open(os.path.join(os.path.dirname(res), "dropped-attrs.txt"), "a") as f:
                                f.write("%s %s\n" % (parent.get("name"), child.get("name")[8:]))
                    elif parent.tag == "declare-styleable" and child.tag == "attr":
                        if child.get("name").startswith("android:"):
                            child.attrib.pop("format", None)
                        if child.get("name") in seen:
                            parent.remove(child)
                        seen.add(child.get("name"))
            tree.write(path, encoding="utf-8", xml_declaration=True)
    pattern = re.compile(r"@macro/([\w.]+)")
    for folder, _, names in os.walk(res):
        for name in names:
            path = os.path.join(folder, name)
            if not name.endswith(".xml"):
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            fixed = text.replace("@id/", "@+id/")
            fixed = re.sub(r'\sandroid:(\w+)="[^"]*"',
                           lambda m: m.group(0) if m.group(1) in known else "", fixed)
            while pattern.search(fixed):
                fixed = pattern.sub(lambda m: macros[m.group(1)], fixed)
            if fixed != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(fixed)


res_dirs, packages = [], []
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    if not name.endswith(".aar"):
        continue
    folder = os.path.join(aars, name[:-4])
    if not os.path.isdir(folder):
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            z.extractall(folder)
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    stamp = os.path.join(folder, ".extracted")
    if not os.path.exists(stamp):
        for jar in filter(os.path.isfile, jars):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        open(stamp, "w").close()
    res = os.path.join(folder, "res")
    if os.path.isdir(res) and os.listdir(res) and not os.path.exists(stamp + "-res"):
        old_aapt_values(res)
        open(stamp + "-res", "w").close()
    if os.path.isdir(res) and os.listdir(res):
        with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        res_dirs.append(res)
        packages.append(package)

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
           "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "-S", os.path.join(root, "src", "main", "res")]
for res in res_dirs:
    command += ["-S", res]
if packages:
    command += ["--extra-packages", ":".join(packages)]
assets = os.path.join(root, "src", "main", "assets")
if os.path.isdir(assets):
    command += ["-A", assets]
subprocess.run(command, check=True)

# A library's code may read a styleable index of a framework attribute that Android 10's resources
# lack (ColorStateListItem_android_lStar): such an index points at the library's own attribute of
# the same name where the styleable has one, so the library reads that instead.
dropped = set()
for res in res_dirs:
    listing = os.path.join(os.path.dirname(res), "dropped-attrs.txt")
    if os.path.exists(listing):
        dropped |= set(tuple(line.split()) for line in open(listing) if line.strip())
for folder, _, names in os.walk(gen):
    for name in names:
        path = os.path.join(folder, name)
        with open(path, encoding="utf-8") as f:
            text = f.read()
        extra = ""
        for styleable, attr in sorted(dropped):
            own = re.search(r"public static (?:final )?int %s_%s\s*=\s*(\d+);" % (styleable, attr), text)
            if own and "%s_android_%s" % (styleable, attr) not in text:
                extra += "        public static final int %s_android_%s = %s;\n" % (styleable, attr, own.group(1))
        if extra:
            text = text.replace("public static final class styleable {\n", "public static final class styleable {\n" + extra, 1)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    f.write("android_merged_assets=%s\n" % assets)

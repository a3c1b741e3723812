#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources.

1. Unpacks the classes of every AAR that maven-dependency-plugin copied to target/aar into
   target/classes (androidx.test's into target/test-classes), where kotlinc and javac see them.
2. Links the app's resources with the AARs' resources through Debian's aapt: R.java for the app
   and each library package, and target/resources.ap_ for Robolectric. aapt v1 and Debian's
   framework (API 29) read only a copy of the library resources that is rewritten below.
3. Writes com/android/tools/test_config.properties, through which Robolectric finds them.

Usage: android.py <project dir> <target dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Qualifier folders for API levels past Debian's framework, whose resources it cannot link.
NEWER_API = re.compile(r"-v(3[0-9])$")


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as archive:
        for name in archive.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar_path = os.path.join(into, ".jar")
                with open(jar_path, "wb") as out:
                    out.write(archive.read(name))
                with zipfile.ZipFile(jar_path) as jar:
                    for entry in jar.namelist():
                        if entry.endswith((".class", ".kotlin_module")):
                            jar.extract(entry, into)
                os.remove(jar_path)


def rewrite_values(text, macros):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"<attr [^>]*name=\"android:[^>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]+\"", "", m.group(0)), text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def copy_resources(aar, into):
    """Copies an AAR's res folder, rewritten for aapt v1; returns its package or None."""
    with zipfile.ZipFile(aar) as archive:
        names = [n for n in archive.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return None
        manifest = archive.read("AndroidManifest.xml").decode()
        package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
        macros = {}
        for name in names:
            if name.startswith("res/values"):
                for key, value in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>",
                                             archive.read(name).decode()):
                    macros[key] = value.strip()
        for name in names:
            folder = name.split("/")[1]
            if NEWER_API.search(folder):
                continue
            data = archive.read(name)
            if name.endswith(".xml"):
                text = data.decode()
                if folder.startswith("values"):
                    text = rewrite_values(text, macros)
                else:
                    text = text.replace("=\"@id/", "=\"@+id/")
                    text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], text)
                # lStar came with API 31: the items keep the library's own lStar attribute.
                text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
                text = text.replace('<attr name="android:lStar"/>', "")
                data = text.encode()
            path = os.path.join(into, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(data)
        return package


def main(project, target):
    aars = sorted(glob.glob(os.path.join(target, "aar", "*.aar")))
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_copies = os.path.join(target, "aar-res")
    stamp = os.path.join(target, "aar-unpacked")
    if not os.path.exists(stamp) or any(os.path.getmtime(a) > os.path.getmtime(stamp) for a in aars):
        shutil.rmtree(res_copies, ignore_errors=True)
        for aar in aars:
            test_only = os.path.basename(aar).startswith("monitor-")
            os.makedirs(test_classes if test_only else classes, exist_ok=True)
            unpack_classes(aar, test_classes if test_only else classes)
        open(stamp, "w").close()
    packages, res_dirs = [], []
    for aar in aars:
        if os.path.basename(aar).startswith("monitor-"):
            continue
        copy = os.path.join(res_copies, os.path.basename(aar)[:-4])
        package = copy_resources(aar, copy)
        if package:
            packages.append(package)
            res_dirs += ["-S", os.path.join(copy, "res")]
    main_dir = os.path.join(project, "src", "main")
    manifest = os.path.join(main_dir, "AndroidManifest.xml")
    r_dir = os.path.join(target, "generated-sources", "r")
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", os.path.join(main_dir, "res")] + res_dirs + [
               "--extra-packages", ":".join(sorted(set(packages))),
               "-I", FRAMEWORK, "-J", r_dir, "-F", apk]
    subprocess.run(command, check=True)
    # The library code reads the dropped android:lStar index; it reads the library's lStar instead.
    for r_java in glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
        with open(r_java) as source:
            text = source.read()
        match = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if match and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(match.group(0), match.group(0) +
                                f"\n        public static int ColorStateListItem_android_lStar = {match.group(2)};")
            with open(r_java, "w") as out:
                out.write(text)
    config_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    assets = os.path.join(main_dir, "assets")
    with open(os.path.join(config_dir, "test_config.properties"), "w") as out:
        out.write(f"android_resource_apk={apk}\n")
        out.write(f"android_merged_manifest={manifest}\n")
        out.write(f"android_merged_assets={assets}\n")
        out.write("android_custom_package=com.galvovio.justnotes\n")


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])

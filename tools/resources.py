#!/usr/bin/env python3
"""The resource step of the build (run by Maven in generate-sources).

usage: resources.py <project dir> <build dir>   (run by tools/aars, before the app's dependencies are resolved)

1. Copies the res/ of every AAR unpacked under <build dir>/aars into <build dir>/aar-res, rewritten for
   Debian's aapt 1: `<id name=..>` becomes `<item type="id" name=..>`, an `android:` attr inside a
   declare-styleable loses its `format`, and `@id/` in a layout becomes `@+id/`.
2. Runs aapt against Debian's framework-res.apk (API 29) on the app's res/ and manifest and those copies:
   R for the app and for each library package goes to <build dir>/generated-sources/r (a file is only
   rewritten when it changed) and, compiled, into <build dir>/r.jar (remade only when an R changed), the
   resource apk to <build dir>/resources.ap_.
3. Writes com/android/tools/test_config.properties into <build dir>/test-classes, which points
   Robolectric at that apk and at the manifest.
"""
import filecmp, glob, os, re, shutil, subprocess, sys, tempfile, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

project, build = sys.argv[1], sys.argv[2]
aars, prepared = os.path.join(build, "aars"), os.path.join(build, "aar-res")
manifest = os.path.join(project, "src/main/AndroidManifest.xml")


def rewrite(kind, text):
    if kind.startswith("values"):
        text = re.sub(r"<id(\s)", r'<item type="id"\1', text).replace("</id>", "</item>")

        def styleable(block):
            return re.sub(r'(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"|'
                          r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)',
                          lambda m: m.group(1) if m.group(1) else m.group(2) + m.group(3), block.group(0))
        text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)
    elif kind.startswith("layout"):
        text = text.replace('"@id/', '"@+id/')
    return text


packages, res_dirs = [], []
for name in sorted(os.listdir(aars)):
    res = os.path.join(aars, name, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    with open(os.path.join(aars, name, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    out = os.path.join(prepared, name)
    if not os.path.isdir(out):
        for kind in os.listdir(res):
            os.makedirs(os.path.join(out, kind))
            for file in os.listdir(os.path.join(res, kind)):
                src, dst = os.path.join(res, kind, file), os.path.join(out, kind, file)
                if file.endswith(".xml"):
                    with open(src, encoding="utf-8") as f:
                        text = rewrite(kind, f.read())
                    with open(dst, "w", encoding="utf-8") as f:
                        f.write(text)
                else:
                    shutil.copyfile(src, dst)
    res_dirs.append(out)

r_out = os.path.join(build, "generated-sources/r")
r_jar = os.path.join(build, "r.jar")
changed = not os.path.exists(r_jar)
with tempfile.TemporaryDirectory() as tmp:
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-I", FRAMEWORK, "-J", tmp, "-F", os.path.join(build, "resources.ap_"),
               "--extra-packages", ":".join(packages), "-S", os.path.join(project, "src/main/res")]
    for res in res_dirs:
        command += ["-S", res]
    if os.path.isdir(os.path.join(project, "src/main/assets")):
        command += ["-A", os.path.join(project, "src/main/assets")]
    subprocess.run(command, check=True)
    for root, _, files in os.walk(tmp):
        for file in files:
            src = os.path.join(root, file)
            dst = os.path.join(r_out, os.path.relpath(src, tmp))
            if not os.path.exists(dst) or not filecmp.cmp(src, dst, shallow=False):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)
                changed = True

if changed:
    with tempfile.TemporaryDirectory() as classes:
        sources = glob.glob(os.path.join(r_out, "**", "R.java"), recursive=True)
        subprocess.run(["javac", "-nowarn", "--release", "17", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
        with zipfile.ZipFile(r_jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as jar:
            for root, _, files in os.walk(classes):
                for file in files:
                    jar.write(os.path.join(root, file), os.path.relpath(os.path.join(root, file), classes))
        os.replace(r_jar + ".tmp", r_jar)

config = os.path.join(build, "test-classes/com/android/tools/test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w", encoding="utf-8") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zalrivo.flyingapp\n"
            % (os.path.join(build, "resources.ap_"), manifest))

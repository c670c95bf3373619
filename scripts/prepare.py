"""Steps 1 and 2 of scripts/prepare.sh: AAR classes into target/classes; resources through aapt."""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import zipfile

import pins

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.norvilio.reg.spid35app"
# Packages whose R the first commit's files import or name (besides the app's own).
CODE_R_PACKAGES = """
resources res app.resources2 app.result4 theme style styles styleres cart uicomponent login
designsystem commonres common ordersres
com.norvilio.reg.spid35app.style com.norvilio.reg.spid35app.location
com.norvilio.reg.spid35app.fulllogin com.norvilio.reg.spid35app.checkout
com.norvilio.reg.spid35app.categories com.norvilio.reg.spid35app.account
com.norvilio.reg.spid35app.network com.google.android.gms.common app.resources.ids
""".split()


def aar_names():
    return sorted(os.path.basename(p)[:-4] for p in glob.glob(f"{T}/aars/*.aar"))


def extract_aars():
    for name in aar_names():
        out = f"{T}/aar/{name}"
        stamp = f"{out}/.done"
        if os.path.exists(stamp):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(f"{T}/aars/{name}.aar") as z:
            z.extractall(out)
        jars = [f"{out}/classes.jar"] + sorted(glob.glob(f"{out}/libs/*.jar"))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.is_dir():
                        continue
                    target_name = info.filename
                    if target_name.endswith(".kotlin_module"):
                        base = os.path.basename(jar)[:-4]
                        target_name = f"META-INF/{name}-{base}-{os.path.basename(target_name)}"
                    dest = os.path.join(f"{T}/classes", target_name)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with z.open(info) as src, open(dest, "wb") as dst:
                        shutil.copyfileobj(src, dst)
        open(stamp, "w").close()


ID_USE = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')
ID_DECL = re.compile(r'<item[^>]*type="id"[^>]*name="([^"]+)"|<item[^>]*name="([^"]+)"[^>]*type="id"')


def version_too_new(folder):
    m = re.search(r"-v(\d+)(?:$|-)", folder)
    return m is not None and int(m.group(1)) > 29


def rewrite_res(name):
    """Copies one library's res with the changes Debian's aapt (API 29) needs."""
    src = f"{T}/aar/{name}/res"
    out = f"{T}/aar-res/{name}"
    shutil.rmtree(out, ignore_errors=True)
    if not os.path.isdir(src):
        return None
    macros = {}
    files = {}
    for folder in sorted(os.listdir(src)):
        if version_too_new(folder):
            continue
        for fn in sorted(os.listdir(f"{src}/{folder}")):
            path = f"{folder}/{fn}"
            if fn.endswith(".xml"):
                text = open(f"{src}/{path}", encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
                files[path] = text
            else:
                files[path] = None
    used_ids, declared_ids = set(), set()
    for path, text in files.items():
        os.makedirs(f"{out}/{os.path.dirname(path)}", exist_ok=True)
        if text is None:
            shutil.copy(f"{src}/{path}", f"{out}/{path}")
            continue
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        # android:lStar is unknown at API 29: a local attr stands for it (see fix_lstar).
        text = text.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
        text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
        if path.startswith("values"):
            declared_ids.update(a or b for a, b in ID_DECL.findall(text))
        else:
            used_ids.update(ID_USE.findall(text))
        open(f"{out}/{path}", "w", encoding="utf-8").write(text)
    missing = sorted(used_ids - declared_ids)
    if missing:
        os.makedirs(f"{out}/values", exist_ok=True)
        with open(f"{out}/values/zz_declared_ids.xml", "w") as f:
            f.write("<resources>\n")
            for i in missing:
                f.write(f'  <item type="id" name="{i}"/>\n')
            f.write("</resources>\n")
    return out if os.path.isdir(out) else None


def manifest_package(name):
    path = f"{T}/aar/{name}/AndroidManifest.xml"
    if not os.path.exists(path):
        return None
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def tree_digest(paths):
    h = hashlib.sha1()
    for base in paths:
        if os.path.isfile(base):
            h.update(base.encode() + str(os.stat(base).st_mtime_ns).encode())
            continue
        for root, _, fns in sorted(os.walk(base)):
            for fn in sorted(fns):
                p = os.path.join(root, fn)
                h.update(p.encode() + str(os.stat(p).st_mtime_ns).encode())
    return h.hexdigest()


def link_resources():
    names = aar_names()
    inputs = ["src/main/res", "src/main/AndroidManifest.xml", "scripts/prepare.py", "scripts/pins.py"] + \
        [f"{T}/aars/{n}.aar" for n in names]
    digest = tree_digest([p for p in inputs if os.path.exists(p)])
    stamp = f"{T}/resources.stamp"
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(f"{T}/resources.ap_"):
        return
    lib_res, lib_packages = [], []
    for name in names:
        res = rewrite_res(name)
        pkg = manifest_package(name)
        rtxt = f"{T}/aar/{name}/R.txt"
        if res:
            lib_res.append(res)
        if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in lib_packages:
            lib_packages.append(pkg)
    extra = [p for p in lib_packages + CODE_R_PACKAGES if p != APP_PACKAGE]
    shutil.rmtree(f"{T}/app-res", ignore_errors=True)
    shutil.copytree("src/main/res", f"{T}/app-res")
    if os.path.isdir(f"{T}/app-res/navigation"):
        # Debian's aapt rejects res/navigation: the graphs go in as xml resources.
        os.makedirs(f"{T}/app-res/xml", exist_ok=True)
        for fn in os.listdir(f"{T}/app-res/navigation"):
            shutil.move(f"{T}/app-res/navigation/{fn}", f"{T}/app-res/xml/{fn}")
        os.rmdir(f"{T}/app-res/navigation")
    pins.write("src/main/java", f"{T}/app-res", lib_res)
    shutil.rmtree(f"{T}/r-gen", ignore_errors=True)
    os.makedirs(f"{T}/r-gen")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-S", f"{T}/app-res"]
    for r in lib_res:
        cmd += ["-S", r]
    cmd += ["-I", FRAMEWORK, "-J", f"{T}/r-gen", "-F", f"{T}/resources.ap_",
            "--extra-packages", ":".join(extra), "--output-text-symbols", T]
    subprocess.run(cmd, check=True)
    fix_lstar()
    add_navigation_class()
    sources = glob.glob(f"{T}/r-gen/**/*.java", recursive=True)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", f"{T}/classes", "-source", "17",
                    "-target", "17"] + sources, check=True)
    open(stamp, "w").write(digest)


def fix_lstar():
    """Adds R.styleable.ColorStateListItem_android_lStar (read by androidx.core) beside the
    local attr's index in every generated R that has the declare-styleable."""
    for path in glob.glob(f"{T}/r-gen/**/R.java", recursive=True):
        text = open(path, encoding="utf-8").read()
        m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        text = text.replace(m.group(0), m.group(0) +
                            f"\n        public static {m.group(1) or ''}int ColorStateListItem_android_lStar={m.group(2)};")
        open(path, "w", encoding="utf-8").write(text)


def add_navigation_class():
    """Gives each generated R a class navigation with the graphs (xml resources here) that the
    first commit's id classes name as navigation, so R.navigation.<graph> reads as written."""
    graphs = {name for (kind, name) in pins.pinned_numbers("src/main/java") if kind == "navigation"}
    for path in glob.glob(f"{T}/r-gen/**/R.java", recursive=True):
        text = open(path, encoding="utf-8").read()
        m = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
        if not m:
            continue
        fields = [f for f in re.findall(r"(public static (?:final )?int (\w+)\s*=\s*0x[0-9a-f]+;)", m.group(1))
                  if f[1] in graphs]
        if not fields:
            continue
        body = "\n".join("        " + f[0] for f in fields)
        text = text.replace(m.group(0), m.group(0) +
                            "\n    public static final class navigation {\n" + body + "\n    }")
        open(path, "w", encoding="utf-8").write(text)


LIB_FILES = f"{T}/lib-files.txt"


def class_files():
    found = set()
    for root, _, fns in os.walk(f"{T}/classes"):
        for fn in fns:
            found.add(os.path.join(root, fn))
    return found


def remove_app_classes():
    """Deletes what the last compile left in target/classes (every file that the libraries and the
    R classes did not put there), so a class whose source is now pending can't be compiled against."""
    if not os.path.exists(LIB_FILES):
        # No record of what the libraries put there: start target/classes afresh.
        shutil.rmtree(f"{T}/classes", ignore_errors=True)
        for stamp in glob.glob(f"{T}/aar/*/.done") + glob.glob(f"{T}/resources.stamp"):
            os.remove(stamp)
        os.makedirs(f"{T}/classes")
        return
    keep = set(open(LIB_FILES).read().splitlines())
    for path in class_files() - keep:
        os.remove(path)


if __name__ == "__main__":
    remove_app_classes()
    extract_aars()
    link_resources()
    open(LIB_FILES, "w").write("\n".join(sorted(class_files())))

"""Pins resources to the numbers that the first commit's id classes hold.

Every `public static int name = 21xxxxxxxx;` in src/main/java names a resource by its field name; the
type comes from the number's type byte. Each such resource that the app or a library defines is
pinned in public.xml; every such id is declared (ids need no content). Written into the copy of the
app's res that aapt links (target/app-res), so src/main/res holds no generated file.
"""
import glob
import os
import re
import sys

TYPES = {0x01: "anim", 0x02: "animator", 0x03: "array", 0x04: "attr", 0x05: "bool", 0x06: "color",
         0x07: "dimen", 0x08: "drawable", 0x09: "font", 0x0a: "id", 0x0b: "integer",
         0x0c: "interpolator", 0x0d: "layout", 0x0f: "menu", 0x10: "mipmap", 0x11: "navigation",
         0x12: "plurals", 0x13: "raw", 0x14: "string", 0x15: "style", 0x16: "transition",
         0x17: "xml"}
FIELD = re.compile(r"public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(21\d{8})\s*;")
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "array": "array", "string-array": "array", "integer-array": "array",
              "attr": "attr", "bool": "bool", "integer": "integer", "plurals": "plurals",
              "drawable": "drawable"}


def pinned_numbers(java_root):
    pins = {}
    for path in glob.glob(f"{java_root}/**/*.java", recursive=True):
        text = open(path, encoding="utf-8").read()
        for name, number in FIELD.findall(text):
            number = int(number)
            kind = TYPES.get((number >> 16) & 0xff)
            if kind is None:
                continue
            old = pins.get((kind, name))
            if old is not None and old != number:
                sys.exit(f"{kind}/{name} has two numbers: {old} and {number}")
            pins[(kind, name)] = number
    return pins


def defined_resources(res_dirs):
    """(type, R field name) -> name as written in the XML, for every resource the dirs define."""
    found = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            base = folder.split("-")[0]
            for fn in os.listdir(f"{res}/{folder}"):
                path = f"{res}/{folder}/{fn}"
                if base == "values":
                    if not fn.endswith(".xml"):
                        continue
                    text = open(path, encoding="utf-8").read()
                    for tag, name in re.findall(r"<([a-z-]+)\s[^>]*?name=\"([^\"]+)\"", text):
                        kind = VALUE_TAGS.get(tag)
                        if tag == "item":
                            continue
                        if kind and not name.startswith("android:"):
                            found[(kind, name.replace(".", "_"))] = name
                    for attrs in re.findall(r"<item\s([^>]*)>", text):
                        t = re.search(r'type="([^"]+)"', attrs)
                        n = re.search(r'name="([^"]+)"', attrs)
                        if t and n:
                            found[(t.group(1), n.group(1).replace(".", "_"))] = n.group(1)
                else:
                    name = fn.split(".")[0]
                    found[(base, name)] = name
    return found


def write(java_root, app_res_copy, lib_res_dirs):
    pins = pinned_numbers(java_root)
    defined = defined_resources([app_res_copy] + lib_res_dirs)
    by_number = {}
    for key, number in pins.items():
        if number in by_number:
            sys.exit(f"{number} names both {by_number[number]} and {key}")
        by_number[number] = key
    os.makedirs(f"{app_res_copy}/values", exist_ok=True)
    with open(f"{app_res_copy}/values/zz_pinned_ids.xml", "w") as f:
        f.write("<resources>\n")
        for (kind, name) in sorted(pins):
            if kind == "id":
                f.write(f'  <item type="id" name="{name}"/>\n')
        f.write("</resources>\n")
    with open(f"{app_res_copy}/values/public.xml", "w") as f:
        f.write("<resources>\n")
        for (kind, name), number in sorted(pins.items(), key=lambda kv: kv[1]):
            xml_name = name if kind == "id" else defined.get((kind, name))
            if kind == "navigation":
                # Debian's aapt knows no res/navigation: the graphs are xml resources, and their
                # type takes the navigation type's number (see prepare.py, add_navigation_class).
                xml_name, kind = defined.get(("xml", name)), "xml"
            # Debian's aapt gives attr the first type id ("First type is not attr!" otherwise), so
            # the attr numbers (type 0x04) cannot be pinned.
            if xml_name is None or kind == "attr":
                continue
            f.write(f'  <public type="{kind}" name="{xml_name}" id="0x{number:08x}"/>\n')
        f.write("</resources>\n")

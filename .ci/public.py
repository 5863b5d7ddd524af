#!/usr/bin/env python3
"""Writes res/values/public.xml (and ids.xml) so that aapt gives every resource under src/main/res
the number it has in src/main/java/me/g_cat/R.java, which stays the R the code compiles against.
Run from the project's root after adding or removing a resource."""
import os, re

RES = "src/main/res"
R = open("src/main/java/me/g_cat/R.java", encoding="utf-8").read()
ids = {}
for block in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", R, re.S):
    for name, value in re.findall(r"public static final int (\w+) = (\d+);", block.group(2)):
        ids[(block.group(1), name)] = int(value)

found, used_ids = set(), set()
for folder in sorted(os.listdir(RES)):
    kind = folder.split("-")[0]
    for f in sorted(os.listdir(os.path.join(RES, folder))):
        path = os.path.join(RES, folder, f)
        text = open(path, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
        used_ids.update(re.findall(r"@\+?id/(\w+)", text))
        if kind != "values":
            found.add((kind, f.split(".")[0]))
        elif f not in ("public.xml", "ids.xml"):
            for tag, name in re.findall(r"<(string|color|style|dimen|attr|array|string-array|integer-array|item type=\"id\")\s+name=\"([\w.]+)\"", text):
                found.add(({"string-array": "array", "integer-array": "array", 'item type="id"': "id"}.get(tag, tag), name.replace(".", "_")))
            for name in re.findall(r"<declare-styleable[^>]*>(.*?)</declare-styleable>", text, re.S):
                found.update(("attr", a) for a in re.findall(r"<attr name=\"(\w+)\"", name))

used_ids = sorted(i for i in used_ids if ("id", i) in ids)
with open(os.path.join(RES, "values", "ids.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines('    <item type="id" name="%s"/>\n' % i for i in used_ids)
    out.write("</resources>\n")
found.update(("id", i) for i in used_ids)

missing = sorted(k for k in found if k not in ids)
if missing:
    raise SystemExit("not in R.java: %s" % missing)
with open(os.path.join(RES, "values", "public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(found, key=lambda k: ids[k]):
        out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[(kind, name)]))
    out.write("</resources>\n")

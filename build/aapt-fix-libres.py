#!/usr/bin/env python3
"""Rewrites a copied AAR res/ folder into what Debian's aapt (v1, framework-res of API 29) reads:
<id name=..> as <item type="id">, <macro> values put in place of each @macro/ reference, no format on
redefined android: attributes, no folders and attributes newer than API 29 (android:lStar),
and ids that a layout names before it declares them declared where named."""
import os, re, shutil, sys
root = sys.argv[1]
for d in os.listdir(root):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    if '/values' in p:
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
            macros[name] = val.strip()
for p in files:
    s = open(p, encoding='utf-8').read()
    t = s
    if '/values' in p:
        t = re.sub(r'<id name=', '<item type="id" name=', t)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
    if '/layout' in p:
        t = t.replace('="@id/', '="@+id/')
    for _ in range(3):
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)

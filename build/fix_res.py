#!/usr/bin/env python3
"""Build step: rewrites a copy of a library's res folder into what Debian's aapt (API 29) reads:
AAPT2-only forms (<macro>, <id>) and attributes newer than API 29 are rewritten or dropped."""
import pathlib, re, sys

NEWER = r'(lStar|windowOptOutEdgeToEdgeEnforcement|windowSplashScreen\w*|windowLayoutInDisplayCutoutMode|fontProviderSystemFontFamily)'
root = pathlib.Path(sys.argv[1])
files = list(root.rglob('*.xml'))
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text(encoding='utf-8')):
        macros[name] = value.strip()
for f in files:
    text = original = f.read_text(encoding='utf-8')
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'\s+android:' + NEWER + r'="[^"]*"', '', text)
    text = re.sub(r'\s*<attr name="android:' + NEWER + r'"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:' + NEWER + r'"[^>]*>[^<]*</item>', '', text)
    if f.parent.name.split('-')[0] != 'values':
        text = text.replace('="@id/', '="@+id/')
    if text != original:
        f.write_text(text, encoding='utf-8')

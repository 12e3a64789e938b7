#!/usr/bin/env python3
"""Puts android:lStar back into the ColorStateListItem styleable of the generated R classes.
aapt-fix-libres.py drops it from the AAR res because Debian's framework-res.apk (API 29) lacks the attribute,
but androidx.core reads R.styleable.ColorStateListItem_android_lStar when it inflates a colour state list.
The runtime (Robolectric's SDK 35) knows the attribute, so its id goes into the array in sorted order."""
import os, re, sys
LSTAR = 0x01010647  # android.R.attr.lStar
for d, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        if f != 'R.java':
            continue
        p = os.path.join(d, f)
        s = open(p, encoding='utf-8').read()
        m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
        if not m or 'ColorStateListItem_lStar' not in s or 'ColorStateListItem_android_lStar' in s:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        s = s[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + s[m.end(2):]
        def shift(mm):
            i = int(mm.group(2))
            return mm.group(1) + str(i + 1 if i >= pos else i) + ';'
        s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);', shift, s)
        s = s.replace('        public static final int ColorStateListItem_alpha =',
                      '        public static final int ColorStateListItem_android_lStar = %d;\n' % pos
                      + '        public static final int ColorStateListItem_alpha =', 1)
        open(p, 'w', encoding='utf-8').write(s)

#!/usr/bin/env python3
"""Rewrites support-library class names to their androidx names in the class files given (the
SmartRefreshLayout 2.1.0 jars on Maven Central still name android.support.*). Only CONSTANT_Utf8
entries change, so class names and descriptors move together; a class file that names none is left alone."""
import struct, sys
MAP = [  # longest prefixes first
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/', 'androidx/core/widget/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/annotation/', 'androidx/annotation/'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def rewrite(path):
    data = open(path, 'rb').read()
    if b'android/support/' not in data:
        return
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            b = data[i + 3:i + 3 + length]  # modified UTF-8: the ASCII names are replaced as bytes
            for old, new in MAP:
                b = b.replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack('>H', len(b)) + b)
            i += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
            if tag in (5, 6):
                n += 1
        n += 1
    out.append(data[i:])
    open(path, 'wb').write(b''.join(out))

for p in sys.argv[1:]:
    rewrite(p)

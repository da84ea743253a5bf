# Points the support-library names in a library's class files at AndroidX's, as Android's build tools do for
# pre-AndroidX libraries (the expandablerecyclerview and Parse AARs). Rewrites the constant pool's UTF-8 entries.
import struct, sys, pathlib
MAP = [(b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
       (b'android/support/v4/app/NotificationCompat', b'androidx/core/app/NotificationCompat'),
       (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
       (b'android/support/annotation/', b'androidx/annotation/')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in MAP: text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text); i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZES[tag]]); i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)
for folder in sys.argv[1:]:
    for path in pathlib.Path(folder).rglob('*.class'):
        path.write_bytes(jetify(path.read_bytes()))

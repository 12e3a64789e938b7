/*
 * Message class that registers a shared default instance with its zzeh superclass when the class
 * loads and answers that superclass's requests through zzg.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoMessage2 extends zzeh implements zzfn
{
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private Object payload;
    private int bitField = 0;

    static {
        // DEFAULT_INSTANCE is assigned and registered in one step, so getDefaultInstance returns a
        // set value once the class is initialized.
        zzeh.zzV(ProtoMessage2.class, DEFAULT_INSTANCE = new ProtoMessage2());
    }

    public static ProtoMessage2 getDefaultInstance() {
        return ProtoMessage2.DEFAULT_INSTANCE;
    }

    @Override
    public final Object zzg(final int n, final Object o, final Object o2) {
        // Dispatches on n minus 1: 5 gives the shared default, 4 a new MessageBuilder, 3 a fresh
        // instance, 2 the result of zzS over the class array, 0 the byte 1, and any other value
        // null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return ProtoMessage2.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder(null);
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 2: {
                final Object[] array = { "", "", MessageDescriptor.class, FieldDescriptor2.class, EnumDescriptor.class };
                return zzeh.zzS(ProtoMessage2.DEFAULT_INSTANCE, "", array);
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}

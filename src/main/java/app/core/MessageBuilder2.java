/*
 * Builder for PayloadMessage on top of the protobuf-lite builder zzeb. The constructor ignores its
 * argument and starts from the value of PayloadMessage.b(). Each setter calls zzm() before
 * changing the message in zza and returns this for chaining.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class MessageBuilder2 extends zzeb implements zzfn {
    public MessageBuilder2(EmptyBase9 emptyBase9) {
        super(PayloadMessage.b());
    }

    public final MessageBuilder2 setPayload(zzdf payload) {
        zzm();
        PayloadMessage.d((PayloadMessage) this.zza, payload);
        return this;
    }

    public final MessageBuilder2 mergeFrom(SensorConfigListBuilder builder) {
        zzm();
        PayloadMessage.c((PayloadMessage) this.zza, (SensorConfigList) builder.zzj());
        return this;
    }
}

/*
 * Parcelable value holding an enabled flag and optional PRF result bytes; it converts to JSON and
 * is written to a Parcel under field ids 1 and 2, and FlagBytesCreator reads it back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrfExtensionOutput extends AbstractParcelable {
    public static final Parcelable.Creator<PrfExtensionOutput> CREATOR = new FlagBytesCreator();
    public final boolean enabled;
    public final byte[] prfResult;

    public PrfExtensionOutput(@NonNull boolean z, @Nullable byte[] bArr) {
        this.enabled = z;
        this.prfResult = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PrfExtensionOutput)) {
            return false;
        }
        PrfExtensionOutput prfExtensionOutput = (PrfExtensionOutput) obj;
        // The byte arrays compare by content, so equal bytes held in different arrays count as
        // equal.
        return this.enabled == prfExtensionOutput.enabled && Arrays.equals(this.prfResult, prfExtensionOutput.prfResult);
    }

    @Override
    public final int hashCode() {
        boolean z = this.enabled;
        return BundleUtils2.hashAll(Boolean.valueOf(z), this.prfResult);
    }

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("enabled", this.enabled);
            JSONObject jSONObject2 = new JSONObject();
            byte[] bArr = this.prfResult;
            if (bArr != null) {
                // The first 32 bytes go to "first", and Arrays.copyOfRange pads with zeros if
                // fewer exist. Only a 64-byte result also gets bytes 32–63 as "second". With no
                // result, "results" is an empty object.
                jSONObject2.put("first", Base64.encodeToString(Arrays.copyOfRange(bArr, 0, 32), 11));
                byte[] bArr2 = this.prfResult;
                if (bArr2.length == 64) {
                    jSONObject2.put("second", Base64.encodeToString(Arrays.copyOfRange(bArr2, 32, 64), 11));
                }
            }
            jSONObject.put("results", jSONObject2);
            return jSONObject;
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked, so callers need no catch.
            throw new RuntimeException("Error encoding AuthenticationExtensionsPrfOutputs to JSON object", e);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, this.enabled);
        ParcelWriter.writeByteArray(parcel, 2, this.prfResult, false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}

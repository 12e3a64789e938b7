/*
 * Holds the options for a FIDO2 assertion request and writes them into a Parcel as numbered fields
 * 2 to 10. The constructor requires a challenge and an rpId and parses the attestation type from
 * its name. equals and hashCode treat the challenge by content and the allow list as an unordered
 * set, so two options that differ only in allow-list order or duplicates are equal and have the
 * same hash.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.zzax;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class PublicKeyCredentialRequestOptions extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<PublicKeyCredentialRequestOptions> CREATOR = new SessionOptionsCreator();
    public final byte[] challenge;
    public final Double timeoutSeconds;
    public final String rpId;
    public final List allowList;
    public final Integer requestId;
    public final TokenBinding tokenBinding;
    public final Long creationTime;
    public final AttestationType attestationType;
    public final AuthenticationExtensions extensions;

    public PublicKeyCredentialRequestOptions(byte[] challenge, Double timeoutSeconds, String rpId,
                                             List allowList, Integer requestId,
                                             TokenBinding tokenBinding, String attestationTypeName,
                                             AuthenticationExtensions extensions, Long creationTime) {
        // Challenge and rpId are the only required values; every other field may be null.
        this.challenge = (byte[])Preconditions4.checkNotNull(challenge);
        this.timeoutSeconds = timeoutSeconds;
        this.rpId = (String)Preconditions4.checkNotNull(rpId);
        this.allowList = allowList;
        this.requestId = requestId;
        this.tokenBinding = tokenBinding;
        this.creationTime = creationTime;
        // A null name leaves attestationType null, and writeToParcel then writes a null string in
        // field 8.
        if (attestationTypeName != null) {
            try {
                this.attestationType = AttestationType.fromString(attestationTypeName);
            } catch (zzax e) {
                // A name that AttestationType cannot parse surfaces as an unchecked
                // IllegalArgumentException, with the zzax exception as its cause.
                throw new IllegalArgumentException(e);
            }
        } else {
            this.attestationType = null;
        }

        this.extensions = extensions;
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof PublicKeyCredentialRequestOptions)) {
            return false;
        }
        PublicKeyCredentialRequestOptions other = (PublicKeyCredentialRequestOptions)that;
        // Arrays.equals compares the challenge bytes, so two distinct arrays with the same content
        // match.
        if (Arrays.equals(this.challenge, other.challenge) &&
                BundleUtils2.objectsEqual(this.timeoutSeconds, other.timeoutSeconds) &&
                BundleUtils2.objectsEqual(this.rpId, other.rpId)) {
            List allowList = this.allowList;
            // Allow lists are compared as sets: both null, or each containing the other.
            if (allowList != null || other.allowList != null) {
                if (allowList == null) {
                    return false;
                }
                List otherAllowList = other.allowList;
                // For example, allow lists [a, b] and [b, a, a] pass this check because each
                // contains all elements of the other.
                if (otherAllowList == null ||
                        !allowList.containsAll(otherAllowList) ||
                        !other.allowList.containsAll(this.allowList)) {
                    return false;
                }
            }

            if (BundleUtils2.objectsEqual(this.requestId, other.requestId) &&
                    BundleUtils2.objectsEqual(this.tokenBinding, other.tokenBinding) &&
                    BundleUtils2.objectsEqual(this.attestationType, other.attestationType) &&
                    BundleUtils2.objectsEqual(this.extensions, other.extensions) &&
                    BundleUtils2.objectsEqual(this.creationTime, other.creationTime)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Wrapping the allow list in a HashSet keeps the hash consistent with the set-style equals
        // above; [a, b] and [b, a] hash the same. The challenge is hashed by content for the same
        // reason.
        return BundleUtils2.hashAll(Arrays.hashCode(this.challenge), this.timeoutSeconds, this.rpId, this.allowList == null ? null : new HashSet(this.allowList), this.requestId, this.tokenBinding, this.attestationType, this.extensions, this.creationTime);
    }

    public List getAllowList() {
        return this.allowList;
    }

    public AuthenticationExtensions getExtensions() {
        return this.extensions;
    }

    public byte[] getChallenge() {
        return this.challenge;
    }

    public Integer getRequestId() {
        return this.requestId;
    }

    public String getRpId() {
        return this.rpId;
    }

    public Double getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    public TokenBinding getTokenBinding() {
        return this.tokenBinding;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is passed to finishObjectHeader after the last field to close
        // the object.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeByteArray(parcel, 2, this.getChallenge(), false);
        ParcelWriter.writeDouble(parcel, 3, this.getTimeoutSeconds(), false);
        ParcelWriter.writeString(parcel, 4, this.getRpId(), false);
        ParcelWriter.writeList(parcel, 5, this.getAllowList(), false);
        ParcelWriter.writeInteger(parcel, 6, this.getRequestId(), false);
        ParcelWriter.writeParcelable(parcel, 7, this.getTokenBinding(), flags, false);
        // The attestation type is stored as its toString text, which matches the string form the
        // constructor takes.
        AttestationType attestationType = this.attestationType;
        String attestationTypeName;
        if (attestationType == null) {
            attestationTypeName = null;
        } else {
            attestationTypeName = attestationType.toString();
        }

        ParcelWriter.writeString(parcel, 8, attestationTypeName, false);
        ParcelWriter.writeParcelable(parcel, 9, this.getExtensions(), flags, false);
        ParcelWriter.writeLong(parcel, 10, this.creationTime, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }


}

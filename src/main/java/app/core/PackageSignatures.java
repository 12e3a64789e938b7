/*
 * Computes a SHA-1 digest of an installed package's signing certificate. getSignatureHash loads
 * the package info with its signatures through PackageManagerCompat and returns null unless
 * exactly one signature is present. getMessageDigest tries to obtain the named algorithm up to two
 * times and returns null if both attempts fail, which getSignatureHash also passes on as null.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageSignatures {
    public static byte[] getSignatureHash(Context context, String str) throws PackageManager.NameNotFoundException {
        PackageManagerCompat packageManagerCompatGetInstance = PackageManagerCompat.getInstance(context);
        PackageInfo packageInfo = packageManagerCompatGetInstance.getPackageInfo(str, 64);
        Signature[] signatureArr = packageInfo.signatures;
        // A missing signature array or more than one signer both give null rather than a hash of
        // only one certificate.
        if (signatureArr == null || signatureArr.length != 1) {
            return null;
        }
        MessageDigest messageDigest = getMessageDigest("SHA1");
        if (messageDigest != null) {
            return messageDigest.digest(packageInfo.signatures[0].toByteArray());
        }
        return null;
    }

    public static MessageDigest getMessageDigest(String str) {
        int i = 0;
        // The counter rises on a null instance or on NoSuchAlgorithmException alike, so there are
        // at most two attempts.
        while (i < 2) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(str);
                if (messageDigest != null) {
                    return messageDigest;
                }
                i++;
            } catch (NoSuchAlgorithmException unused) {
                i++;
            }
        }
        return null;
    }
}

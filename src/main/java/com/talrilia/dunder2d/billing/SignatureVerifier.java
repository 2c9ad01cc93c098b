/*
 * Checks that a signed string matches a base64 signature under a base64 public key, reporting
 * VerifyResult.VERIFIED or FAILED as an int. verify builds the key with KeyFactory and
 * X509EncodedKeySpec, and verifyWithKey runs java.security.Signature over the string's bytes, with
 * the algorithm names taken from the two AsciiBytes constants.
 */
package com.talrilia.dunder2d.billing;

import android.text.TextUtils;
import android.util.Base64;

import com.talrilia.dunder2d.math.AsciiBytes;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.X509EncodedKeySpec;

final class SignatureVerifier {
    private static final AsciiBytes keyAlgorithm = new AsciiBytes(82, 83, 65);
    private static final AsciiBytes signatureAlgorithm = new AsciiBytes(83, 72, 65, 49, 119, 105, 116,
            104, 82, 83, 65);

    /**
     * Any empty argument, any exception while decoding or building the key, and any exception from
     * verifyWithKey end in FAILED. That includes the RuntimeException wrapping
     * NoSuchAlgorithmException, since it is thrown inside this try.
     */
    static int verify(String publicKey, String signedData, String signature) {
        try {
            if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(signature))
                return verifyWithKey(KeyFactory.getInstance(keyAlgorithm.value)
                        .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, 0))), signedData, signature);
        } catch (Exception ignored) {
        }

        return VerifyResult.FAILED;
    }

    private static int verifyWithKey(PublicKey publicKey, String signedData, String signature) {
        byte[] decodedSignature;
        try {
            // A malformed base64 signature fails here, before the key is used.
            decodedSignature = Base64.decode(signature, 0);
        } catch (IllegalArgumentException e) {
            return VerifyResult.FAILED;
        }

        try {
            Signature verifier = Signature.getInstance(signatureAlgorithm.value);
            verifier.initVerify(publicKey);
            // getBytes uses the platform's default charset.
            verifier.update(signedData.getBytes());
            return !verifier.verify(decodedSignature) ? VerifyResult.FAILED : VerifyResult.VERIFIED;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            return VerifyResult.FAILED;
        }
    }

    /**
     * Plain int constants rather than an enum; callers compare the result against VERIFIED.
     */
    static final class VerifyResult {
        public static final int VERIFIED = 1;
        public static final int FAILED = 2;
    }
}

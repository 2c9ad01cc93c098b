/*
 * Splits an encrypted buffer into a leading header, used as the cipher's initialization vector,
 * and the remaining body, then decrypts the body with the given key bytes under the named key
 * algorithm and cipher transform. Any cipher failure is rethrown as an unchecked RuntimeException.
 */
package com.talrilia.dunder2d.interpolation;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.dunder2d.math.Offset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

enum AssetDecryptor {
    INSTANCE;

    private final Offset headerLayout = new Offset(0, 1, 2, 2, 4);
    private final AsciiBytes keyAlgorithm = new AsciiBytes('A', 'E', 'S');
    private final AsciiBytes cipherTransform = new AsciiBytes('A', 'E', 'S', '/', 'C', 'B', 'C', '/', 'P', 'K', 'C', 'S', '5', 'P', 'a', 'd', 'd', 'i', 'n', 'g');

    final byte[] decrypt(final byte[] bytes, final byte[] keyBytes) {
        final byte[] header = new byte[headerLayout.value];
        // A buffer shorter than the header fails here with an index exception, before any
        // decryption starts.
        System.arraycopy(bytes, 0, header, 0, header.length);

        final IvParameterSpec iv = new IvParameterSpec(header);
        final byte[] body = new byte[bytes.length - headerLayout.value];
        System.arraycopy(bytes, headerLayout.value, body, 0, body.length);

        final SecretKeySpec key = new SecretKeySpec(keyBytes, keyAlgorithm.text);
        try {
            final Cipher cipher = Cipher.getInstance(cipherTransform.text);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return cipher.doFinal(body);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }
}

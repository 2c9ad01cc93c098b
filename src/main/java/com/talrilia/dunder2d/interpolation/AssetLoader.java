/*
 * Loads a JSON asset stored encrypted among the Android assets. The file suffix is appended to the
 * path, the whole stream is read into memory, the hex key is turned into bytes, and AssetDecryptor
 * decrypts the data. The text is then parsed with a Gson that has a Color deserializer registered.
 * When an expected verificationId is given, it is checked against the parsed one, and I/O or
 * mismatch failures surface as RuntimeException.
 */
package com.talrilia.dunder2d.interpolation;

import android.content.Context;

import com.talrilia.dunder2d.auth.VerificationInfo;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.dunder2d.math.Offset;
import com.talrilia.dunder2d.z.ColorDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

public enum AssetLoader {
    INSTANCE;

    public <T extends VerificationInfo> T loadEncrypted(final Context c, final String path, final Class<T> type, final String verificationId) {
        try {
            final String filename = path + fileSuffix;

            final InputStream stream = c.getAssets().open(filename);
            final byte[] bytes = readAll(stream);

            final byte[] key = hexToBytes(keyHex.text);
            final byte[] decryptedBytes = AssetDecryptor.INSTANCE.decrypt(bytes, key);

            final String json = new String(decryptedBytes, charset.text);
            final VerificationInfo instance = gson.fromJson(json, type);

            // A null verificationId skips the check. Otherwise any mismatch fails with the parsed
            // id in the message, including a null id in the parsed JSON.
            if (verificationId != null && !verificationId.equals(instance.verificationId)) {
                throw new RuntimeException("Unexpected: " + instance.verificationId);
            }
            // gson.fromJson was given type, so this cast to T matches what was parsed.
            return (T) instance;

        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies the stream in chunks of headerSizes.value bytes until read returns -1, and closes the
     * stream in every case, ignoring close errors.
     */
    private byte[] readAll(final InputStream stream) {
        final byte[] buffer = new byte[headerSizes.value];

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int bytesRead;
            while ((bytesRead = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            return baos.toByteArray();

        } catch (final IOException e) {
            throw new RuntimeException(e);

        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (final IOException ignored) { }
            }
        }
    }

    /**
     * Produces keySizes.value bytes. Byte i comes from the hexWidth.value characters starting at
     * hexWidth.value * i, parsed in base radix.value, less byteOffset.value, and narrowed so that
     * only the low eight bits remain. A shorter string throws StringIndexOutOfBoundsException.
     */
    private byte[] hexToBytes(final String hexString) {
        final byte[] bytes = new byte[keySizes.value];
        for (int i = 0; i < bytes.length; i++) {

            final int index = hexWidth.value * i;
            final String substring = hexString.substring(index, index + hexWidth.value);

            final int fromBase = radix.value;
            final int decoded = Integer.parseInt(substring, fromBase) - byteOffset.value;

            final byte encoded = (byte) decoded;
            bytes[i] = encoded;
        }
        return bytes;
    }

    /**
     * Built once in the constructor and shared by every load through the single enum instance.
     */
    private final Gson gson;

    private final AsciiBytes fileSuffix = new AsciiBytes('.', 'd', 'a', 't');
    private final AsciiBytes charset = new AsciiBytes('U', 'T', 'F', '-', '8');
    private final AsciiBytes keyHex = new AsciiBytes('0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0');

    private final Offset headerSizes = new Offset(0, 2, 4, 4, 4, 4, 4, 4);
    private final Offset keySizes = new Offset(4, 4, 3);
    private final Offset radix = new Offset(0, 2, 4, 2);
    private final Offset hexWidth = new Offset(0, 1, 2);
    private final Offset byteOffset = new Offset(0, 8, 4, 2, 2);

    AssetLoader() {
        // registers ColorDeserializer for Color on the builder
        final GsonBuilder builder = new GsonBuilder();
        final ColorDeserializer deserializer = new ColorDeserializer();
        builder.registerTypeAdapter(Color.class, deserializer);
        gson = builder.create();
    }
}

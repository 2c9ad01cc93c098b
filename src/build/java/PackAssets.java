/*
 * Prepares the packed asset folder in two passes over sorted file walks: every plain asset is
 * copied to the same relative path under the output folder, then each JSON data file is encrypted
 * and written there under a ".dat" name. Each packed file's IV is taken from that name, so
 * unchanged input packs to identical bytes. The data pass runs second, so a ".dat" file replaces a
 * plain asset at the same relative path.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Build step, run before aapt: copies the plain assets into the packed asset folder and writes each
 * JSON data file as the ".dat" file that interpolation.AssetLoader reads (a 16-byte IV, then the
 * data under AES/CBC/PKCS5Padding with the key that AssetLoader derives from its key text: every
 * hex pair "00" less 128, i.e. sixteen 0x80 bytes).
 *
 * Usage: java PackAssets.java <plain assets dir> <json data dir> <output dir>
 */
public final class PackAssets {
    public static void main(final String[] args) throws Exception {
        final Path assets = Paths.get(args[0]);
        final Path data = Paths.get(args[1]);
        final Path out = Paths.get(args[2]);
        for (final Path file : files(assets)) {
            final Path target = out.resolve(assets.relativize(file).toString());
            Files.createDirectories(target.getParent());
            Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        final byte[] key = new byte[16];
        Arrays.fill(key, (byte) 0x80);
        for (final Path file : files(data)) {
            // Backslashes become slashes so the name, and with it the IV digest, is the same
            // whichever separator the build machine uses.
            final String relative = data.relativize(file).toString().replace('\\', '/');
            if (!relative.endsWith(".json")) continue;
            // For example "levels/one.json" becomes "levels/one.dat"; files without the suffix
            // were skipped just above.
            final String name = relative.substring(0, relative.length() - ".json".length()) + ".dat";
            final byte[] iv = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest(name.getBytes(StandardCharsets.UTF_8)), 16);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            final byte[] body = cipher.doFinal(Files.readAllBytes(file));
            // The output is the IV followed by the ciphertext; padding grows a 100-byte file to
            // 112 bytes, so 128 bytes are written.
            final byte[] packed = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, packed, iv.length, body.length);
            final Path target = out.resolve(name);
            Files.createDirectories(target.getParent());
            Files.write(target, packed);
        }
    }

    private static List<Path> files(final Path root) throws IOException {
        // A missing input folder packs nothing instead of failing.
        if (!Files.isDirectory(root)) return List.of();
        try (Stream<Path> walk = Files.walk(root)) {
            // Sorted so both passes always run in the same file order.
            return walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }
}

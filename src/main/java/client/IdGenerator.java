/*
 * Builds a shared set of client settings, seven detectors, a version config, a Random and a
 * session id derived from a fresh random UUID. INSTANCE holds this set and is created when the
 * class loads.
 */
package client;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

import internal.ClientSettings;
import internal.NativeDetector;
import internal.OverlayDetector;
import internal.RewardDetector;
import internal.VersionConfig;
import internal.WidgetDetector;

public final class IdGenerator {

    public static final IdGenerator INSTANCE = new IdGenerator();
    public final ClientSettings settings;
    public final DetectorSet detectors;
    public final String sessionId;
    public final VersionConfig config;
    public final Random random;

    public IdGenerator() {
        this.settings = new ClientSettings();
        this.detectors = new DetectorSet(
                new ViewDetector(),
                new ManagerDetector(),
                new LoaderDetector(),
                new NativeDetector(),
                new RewardDetector(),
                new OverlayDetector(),
                new WidgetDetector()
        );
        UUID randomUUID = UUID.randomUUID();
        // BigInteger.toByteArray gives the minimal two's-complement bytes of each half, so an
        // array can be shorter than 8 bytes; a half equal to 1 yields a single byte.
        byte[] byteArray = BigInteger.valueOf(randomUUID.getLeastSignificantBits()).toByteArray();
        byte[] byteArray2 = BigInteger.valueOf(randomUUID.getMostSignificantBits()).toByteArray();
        // Fallback id, kept only if MD5 is unavailable: the low half read as an unsigned number,
        // so a half of -1 becomes 255.
        String bigInteger = new BigInteger(1, byteArray).toString();
        // Derives the id from the first 8 bytes of an MD5 digest of the random UUID.
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(byteArray);
                instance.update(byteArray2);
                byte[] truncated = new byte[8];
                System.arraycopy(instance.digest(), 0, truncated, 0, 8);
                // Reading the 8 bytes with signum 1 keeps the id non-negative and at most 2^64 -
                // 1, so it has up to 20 decimal digits.
                bigInteger = new BigInteger(1, truncated).toString();
            } catch (NoSuchAlgorithmException unused) {
            }
        }
        this.sessionId = bigInteger;
        this.config = new VersionConfig(0, 230500000, true, false, false);
        this.random = new Random();
    }
}

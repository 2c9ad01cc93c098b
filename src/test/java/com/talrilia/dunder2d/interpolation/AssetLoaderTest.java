/*
 * Loads an encrypted theme asset through AssetLoader.INSTANCE and checks the verification id
 * stored in it against the id the caller expects. A matching id returns the parsed
 * VerificationInfo. A different id throws a RuntimeException whose message names the id the file
 * actually holds.
 */
package com.talrilia.dunder2d.interpolation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.talrilia.dunder2d.auth.VerificationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // themes/pink.dat is made by the build from src/main/data/themes/pink.json.
    @Test
    public void readsADataFileTheBuildEncrypted() {
        assertEquals("pink", AssetLoader.INSTANCE.loadEncrypted(context, "themes/pink", VerificationInfo.class, "pink").verificationId);
    }

    @Test
    public void refusesAFileWithAnotherVerificationId() {
        try {
            AssetLoader.INSTANCE.loadEncrypted(context, "themes/pink", VerificationInfo.class, "jungle");
            fail();
        } catch (RuntimeException e) {
            // The message carries the file's own id, pink, not the requested jungle.
            assertEquals("Unexpected: pink", e.getMessage());
        }
    }
}

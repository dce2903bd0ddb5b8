/*
 * Tests FenteNixOrderUtils.checkPayResult against a freshly generated RSA key pair. A
 * SHA256withRSA signature over the transaction JSON must verify, and the same signature over
 * altered JSON must not. Robolectric supplies android.util.Base64 on the JVM.
 */
package com.fentenix.alpha.sdk.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class FenteNixOrderUtilsTest {

    @Test
    public void acceptsOnlyTheSignedResult() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        String pub = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"transid\":\"T1\",\"appid\":\"APP\",\"result\":0}";
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        // The base64 signature can contain +, / and =, so it is URL-encoded to survive inside the
        // query-style string.
        String sign = URLEncoder.encode(Base64.encodeToString(signer.sign(), Base64.NO_WRAP), "UTF-8");

        assertTrue(FenteNixOrderUtils.checkPayResult(
                "transdata=" + URLEncoder.encode(data, "UTF-8") + "&sign=" + sign + "&signtype=RSA", pub));
        // Only the transid changes, from T1 to T2, so the mismatch has to be caught from the
        // content alone.
        String changed = data.replace("T1", "T2");
        assertFalse(FenteNixOrderUtils.checkPayResult(
                "transdata=" + URLEncoder.encode(changed, "UTF-8") + "&sign=" + sign + "&signtype=RSA", pub));
    }
}

/*
 * Plays the server side against EncryptedBody with a fresh RSA key pair. It unpacks the encrypted
 * request and recovers the session key with the private key. It then builds a signed reply and
 * feeds it back to decrypt. Finally it checks the CryptoException codes for a tampered digest, a
 * non-zero status byte, an empty response and an unusable public key.
 */
package com.fentenix.alpha.utils.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class EncryptedBodyTest {

    @Test
    public void roundTripAndErrorCodes() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        EncryptedBody body = new EncryptedBody(7, pair.getPublic().getEncoded());
        byte[] request = body.encrypt("order".getBytes("UTF-8"));

        // Server side: unwrap the session key and check the request.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
        // The request is read in this order: a zero byte, the int 7 given to the constructor, the
        // AES-encrypted body, then the RSA-encrypted session key.
        assertEquals(0, in.read());
        assertEquals(7, in.readInt());
        byte[] aes = StreamUtils.readBytes(in);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] key = rsa.doFinal(StreamUtils.readBytes(in));
        assertArrayEquals("order".getBytes("UTF-8"), CryptoUtils.aesDecrypt(key, aes));

        byte[] reply = "paid=0".getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        StreamUtils.writeBytes(CryptoUtils.aesEncrypt(key, reply), out);
        // The reply's check value is MD5 over the plain reply followed by the session key, so any
        // change to either shows up in decrypt.
        StreamUtils.writeBytes(CryptoUtils.md5(EncryptedBody.concat(reply, key)), out);
        byte[] response = out.toByteArray();
        assertArrayEquals(reply, body.decrypt(response));

        // Flipping the last bit corrupts the digest, which decrypt reports as 101.
        response[response.length - 1] ^= 1;
        assertCode(101, body, response);
        // A leading status byte of 3 comes back as code 3.
        assertCode(3, body, new byte[] {3});
        // An empty response gives -1.
        assertCode(-1, body, new byte[0]);
        try {
            // A two-byte public key cannot be used, so encrypt fails with code 100.
            new EncryptedBody(7, new byte[] {1, 2}).encrypt(reply);
            fail();
        } catch (CryptoException e) {
            assertEquals(100, e.getCode());
        }
    }

    private static void assertCode(int code, EncryptedBody body, byte[] response) {
        try {
            body.decrypt(response);
            fail();
        } catch (CryptoException e) {
            assertEquals(code, e.getCode());
        }
    }
}

/*
 * Wraps JCA primitives for building encrypted request bodies: an MD5 digest, RSA encryption with
 * an X.509-encoded public key, and AES in ECB mode with keys fitted to 16 bytes.
 */
package com.fentenix.alpha.utils.crypto;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
	public static byte[] md5(byte[] buf) throws NoSuchAlgorithmException{
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		return md5.digest(buf);
	}
	
	/**
	 * rsaPubKey must be a DER SubjectPublicKeyInfo; PKCS#1 v1.5 padding limits data to the modulus
	 * size minus 11 bytes, for example 245 bytes for a 2048-bit key.
	 */
	public static byte[] rsaEncrypt(byte[] rsaPubKey, byte[] data) throws Exception {
		X509EncodedKeySpec x509 = new X509EncodedKeySpec(rsaPubKey);
		KeyFactory kf = KeyFactory.getInstance("RSA");
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, kf.generatePublic(x509));
		return cipher.doFinal(data);
	}
	
	// 不足16字节的密钥以0补齐
	private static SecretKeySpec toAesKey(byte[] key){
		// A 5-byte key becomes those 5 bytes plus 11 zeros. A key longer than 16 bytes is cut to
		// its first 16 by the SecretKeySpec offset and length, so AES-128 is always used.
		if(key.length < 16){
			byte[] bytes = new byte[16];
			int i = 0;
			for(i = 0;i < key.length; ++i){
				bytes[i] = key[i];
			}
			for(i = key.length;i < 16;++i){
				bytes[i] = 0;
			}
			key = bytes;
		}
		return new SecretKeySpec(key, 0, 16, "AES");
	}
	
	public static byte[] aesEncrypt(byte[] key, byte[] data) throws Exception {
		// PKCS5 padding rounds output up to whole 16-byte blocks, so 20 bytes of input become 32,
		// and 16 bytes also become 32.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, toAesKey(key));
		return cipher.doFinal(data);
	}

	public static byte[] aesDecrypt(byte[] key, byte[] data) throws Exception {
		// Needs the same key bytes as encryption, fitted the same way by toAesKey.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, toAesKey(key));
		return cipher.doFinal(data);
	}
}

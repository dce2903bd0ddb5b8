/*
 * Builds and opens encrypted HTTP bodies with a session key made once in the constructor. encrypt
 * sends that key RSA-encrypted along with the AES-encrypted body and an MD5 signature. decrypt
 * expects a reply encrypted with the same key, so a response must be opened by the instance that
 * encrypted its request. Both directions sign with MD5 over the plaintext followed by the key.
 */
package com.fentenix.alpha.utils.crypto;

import com.fentenix.alpha.log.Logger;
import com.fentenix.alpha.utils.ByteConverter;
import com.fentenix.alpha.utils.SessionKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class EncryptedBody {
	int version;
	private HttpHeader header = new HttpHeader("X-FENTENIX-Shttp", "Y");
	byte[] rsaPublicKey;
	/**
	 * The session key, used for both encrypting requests and decrypting replies.
	 */
	byte[] key;
	
	public EncryptedBody(int version, byte[] rsaPublicKey){
		this.version = version;
		this.rsaPublicKey = rsaPublicKey;
		this.key = ByteConverter.toBytes(SessionKey.create());
	}
	
	/**
	 * When ba1 is null, ba2 itself is returned without a copy; otherwise ba1 is copied and
	 * extended, so the caller's array is left unchanged.
	 */
	static byte[] concat(byte[] ba1, byte[] ba2){
		if(ba1 != null){
			int len1 = ba1.length;
			ba1 = Arrays.copyOf(ba1, len1 + ba2.length);
			System.arraycopy(ba2, 0, ba1, len1, ba2.length);
		}else{
			ba1 = ba2;
		}
		
		return ba1;
	}
	
	public byte[] encrypt(byte[] plainBody) throws CryptoException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
		try {
			
			// Leading status byte 0x00, the same value decrypt requires at the start of a reply.
			baos.write(0x00);
			
			// 0:version
			StreamUtils.writeInt(version, baos);
			// 1:aes(plainBody)
			byte[] signature = CryptoUtils.md5(concat(plainBody, key));
			//加密
			StreamUtils.writeBytes(CryptoUtils.aesEncrypt(key, plainBody), baos);
			
			// 2:rsa(key)
			StreamUtils.writeBytes(CryptoUtils.rsaEncrypt(rsaPublicKey, key), baos);
			// 3:md5(plainBody + key)
			StreamUtils.writeBytes(signature, baos);
		} catch (Exception e) {
			// Any failure in the digest, AES or RSA step is wrapped with code 100, and the partly
			// written stream is dropped.
			throw new CryptoException(100, "加密请求数据时出错", e);
		}
		return baos.toByteArray();
	}

	public byte[] decrypt(byte[] body) {
		byte[] signature = null;
		byte[] aesBody = null;
		byte[] expected = null;
		ByteArrayInputStream bais = new ByteArrayInputStream(body);
		
		// An empty body makes read return -1, which fails this check and is thrown as the code.
		int authCode = bais.read();
		if(authCode != 0x00){
			Logger.warn("Exception @ SecurityCodeBody code: " + authCode);
			// Any non-zero first byte is passed on as the CryptoException code.
			throw new CryptoException(authCode);
		}else{
			// 1:aes(明文) 2:md5(明文 + key)
			try {
				// A reply holds only the AES body and then the signature, with no version or key
				// field.
				aesBody = StreamUtils.readBytes(bais);
				signature = StreamUtils.readBytes(bais);
			} catch (IOException e) {
				throw new CryptoException(101, "解析响应数据时出错(1)", e);
			}

			try {
				// 解密得到明文
				body = CryptoUtils.aesDecrypt(key, aesBody);
			} catch (Exception e) {
				throw new CryptoException(101, "解析响应数据时出错(2)", e);
			}
			
			try {		
				expected = CryptoUtils.md5(concat(body, key));
			} catch (Exception e) {
				throw new CryptoException(101, "解析响应数据时出错(3),做MD5签名失败", e);
			}
			
			//验签
			if(!Arrays.equals(signature, expected)){
				// The signature is checked after decryption, over the decrypted plaintext plus the
				// session key, the same way encrypt builds it.
				throw new CryptoException(101, "解析响应数据时出错(4),签名不一致");
			}
		}
		
		// body now holds the decrypted plaintext, not the input bytes.
		return body;
	}
}

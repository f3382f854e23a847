/*
 * Turns a hex string into plaintext. decryptHex parses the hex into bytes, derives a 128-bit key
 * by seeding a SecureRandom with the salt's bytes and letting a KeyGenerator draw from it, then
 * decrypts with a Cipher for the same algorithm. Decryption succeeds only if that seeded generator
 * reproduces the key the data was encrypted with.
 */
package com.app.engine;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts hex-encoded data with a key derived from a seeded SecureRandom.
 * 
 */
public class CryptoUtil {

	public static String decryptHex(String salt, String encrypted) {
		byte[] result = null;
		try {
			result = decrypt(generateKey(salt.getBytes()), hexToBytes(encrypted));
		}
		catch (Exception e) {}
		// Any failure is swallowed and yields "" instead of an exception, including a wrong salt,
		// malformed hex or a padding error. The plaintext bytes become text in the platform
		// default charset.
		return result != null ? new String(result) : "";
	}

	public static byte[] hexToBytes(String encrypted) {
		// Each byte takes two hex digits, so an odd trailing digit is ignored. For example, "0aff"
		// gives {10, -1}, since 0xff as a byte is -1. A non-hex digit throws
		// NumberFormatException.
		byte [] result = new byte[encrypted.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = Integer.valueOf(encrypted.substring(i * 2, i * 2 + 2), 16).byteValue();
		}
		return result;
	}
	
	protected static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator kgen = KeyGenerator.getInstance(KEY_ALGORITHM);
		SecureRandom sr = SecureRandom.getInstance(PRNG_ALGORITHM, PROVIDER_NAME);
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		return skey.getEncoded();
	}

	protected static byte[] decrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
		IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, KEY_ALGORITHM);
		// Given only an algorithm name, the provider's default mode and padding are used.
		Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}
	
	private static final String ALGORITHM_NAME_KEY = StringDecoder.decode("dadbdcdddedfdgdhdidjebecedeeefeg");
	private static final String KEY_ALGORITHM = StringDecoder.decode("ebeffd");
	private static final String PRNG_ALGORITHM = StringDecoder.decode("fdeiebdbfafceoeh");
	private static final String PROVIDER_NAME = StringDecoder.decode("edhchjhahegp");
}

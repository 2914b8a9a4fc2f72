/*
 * Checks the MD5 helper against fixed digests, the empty input included, and checks that the AES
 * cipher round-trips non-ASCII text only with the same key.
 */
package com.torvenix.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The hashing behind request signing and the cipher behind stored credentials. */
public class CryptoTest {

	@Test
	public void md5MatchesTheKnownDigest() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5Hex("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5Hex(""));
	}

	@Test
	public void aesRoundTripsAndNeedsTheSameKey() throws Exception {
		AesCipher cipher = new AesCipher("secret-key");
		String encrypted = cipher.encrypt("pässwörd123");
		// The ciphertext comes out entirely in upper case, and decrypting an empty string gives
		// null.
		assertEquals(encrypted.toUpperCase(), encrypted);
		assertNotEquals("pässwörd123", encrypted);
		assertEquals("pässwörd123", cipher.decrypt(encrypted));
		assertNotEquals("pässwörd123", new AesCipher("other-key").decrypt(encrypted));
		assertNull(cipher.decrypt(""));
	}
}

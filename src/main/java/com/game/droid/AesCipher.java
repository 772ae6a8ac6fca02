/*
 * Encrypts text with AES into Base64 and decrypts it back, using a hex key passed in directly or
 * taken from the game's save-file key. Both constructors turn the key into bytes and build one
 * Cipher that encrypt and decrypt share. Each call re-initialises that cipher in the mode it
 * needs.
 */
package com.game.droid;

import com.badlogic.gdx.utils.Base64Coder;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher
{
	private final String keyHex;
	private String		 encryptedBase64		= new String();
	private String		 decryptedText		= new String();
	private byte[]		 keyBytes			= null;

	private SecretKey	 secretKey			= null;
	private byte[]		 encrypted			= null;
	private byte[]		 decrypted			= null;
	private byte[]		 decodedBytes		= null;
	private Cipher		 cipher				= null;

	public AesCipher(Game game)
	{
		this.keyHex = "KEY_HEX_PLACEHOLDER_1";
		try
		{
			keyBytes = hexToBytes(game.saveFileKey);
			secretKey = new SecretKeySpec(keyBytes, "AES");
			// No mode or padding is named, so the provider's defaults apply; if lookup fails,
			// cipher stays null and later calls throw.
			cipher = Cipher.getInstance("AES");

		}
		catch (NoSuchAlgorithmException e)
		{
			System.out.println(" No Such Algorithm exists " + e);
		}
		catch (NoSuchPaddingException e)
		{
			System.out.println(" No Such Padding exists " + e);
		}
	}

	public AesCipher(String keyHex)
	{
		this.keyHex = "KEY_HEX_PLACEHOLDER_2";
		try
		{
			keyBytes = hexToBytes(keyHex);
			secretKey = new SecretKeySpec(keyBytes, "AES");
			cipher = Cipher.getInstance("AES");

		}
		catch (NoSuchAlgorithmException e)
		{
			System.out.println(" No Such Algorithm exists " + e);
		}
		catch (NoSuchPaddingException e)
		{
			System.out.println(" No Such Padding exists " + e);
		}
	}

	private static byte[] hexToBytes(String hex)
	{

		// Each pair of hex digits becomes one byte; an odd-length string makes charAt(i + 1) throw
		// on the last pair.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < hex.length(); i += 2)
		{

			// Integer.decode gives 0 to 255 and byteValue wraps it, so "ff" becomes 255, then -1.
			data[i / 2] = Integer.decode("0x" + hex.charAt(i) + hex.charAt(i + 1)).byteValue();
		}

		return data;
	}

	public final String encrypt(String message)
	{
		try
		{
			// Re-initialising is needed because decrypt may have left the shared cipher in decrypt
			// mode.
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			encrypted = cipher.doFinal(message.getBytes());
			encryptedBase64 = String.valueOf(Base64Coder.encode(encrypted));
		}
		catch (BadPaddingException e)
		{
			System.out.println(" Bad Padding " + e);
		}
		catch (IllegalBlockSizeException e)
		{
			System.out.println(" Illegal Block Size " + e);
		}
		catch (InvalidKeyException e)
		{
			e.printStackTrace();
		}
		// After a caught failure this returns the result of the last successful call.
		return encryptedBase64;
	}

	public final String decrypt(String encrypted)
	{
		try
		{
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			// Malformed Base64, a wrong key or bad padding all end up in the
			// IllegalArgumentException below.
			decodedBytes = Base64Coder.decode(encrypted);
			decrypted = cipher.doFinal(decodedBytes);
			decryptedText = new String(decrypted);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Cannot decrypt " + encrypted, e);
		}
		return decryptedText;
	}

}

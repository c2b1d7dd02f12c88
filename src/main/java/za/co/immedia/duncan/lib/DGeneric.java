package za.co.immedia.duncan.lib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * General helpers shared by the duncan lib
 */
public final class DGeneric
{
	private DGeneric() {}

	/**
	 * Lower-case hex md5 of the text, used as a cache file name; null gives null
	 */
	public static String md5(String text)
	{
		if(text == null)
			return null;
		try
		{
			StringBuilder hex = new StringBuilder();
			for(byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		}
		catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}

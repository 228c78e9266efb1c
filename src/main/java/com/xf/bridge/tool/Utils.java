/*
 * Helpers that hash a string to MD5 hex, read a stream fully into a byte array, and estimate
 * whether bytes are UTF-8 text.
 */
package com.xf.bridge.tool;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils
{

	/**
	 * 对给定内容进行MD5
	 *
	 * @param value
	 * @return
	 */
	public static String md5(String value) {
		// Null or empty input returns "" rather than a hash. Otherwise the result is 32 lowercase
		// hex characters, and getBytes uses the platform default charset.
		if (TextUtils.isEmpty(value)) {
			return "";
		}
		try {
			StringBuilder hexString = new StringBuilder();
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] byteArray = md.digest(value.getBytes());
			for (byte b : byteArray) {
				int i = b & 0xFF;
				String item = Integer.toHexString(i);
				if (item.length() == 1) {
					item = "0" + item;
				}
				hexString.append(item);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static byte[] InputStreamToByte(InputStream is) throws IOException
	{
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		// Copies one byte at a time until end of stream; the input stream is left open.
		while ((ch = is.read()) != -1)
		{
			bytestream.write(ch);
		}
		byte bytes[] = bytestream.toByteArray();
		bytestream.close();
		return bytes;
	}

	public static boolean isUTF8(byte[] rawtext)
	{
		int score = 0;
		int i, rawtextlen = 0;
		int goodbytes = 0, asciibytes = 0;

		rawtextlen = rawtext.length;

		for (i = 0; i < rawtextlen; ++i)
		{
			// Counts ASCII bytes, plus bytes in two-byte (lead 0xC0–0xDF) or three-byte (lead
			// 0xE0–0xEF) sequences whose continuations are 0x80–0xBF. The bytes are compared as
			// signed values, and any other byte counts toward neither total.
			if ((rawtext[i] & 0x7F) == rawtext[i])
			{
				++asciibytes;
				continue;
			}
			if (-64 <= rawtext[i] && rawtext[i] <= -33)
			{
				if (i + 1 < rawtextlen && -128 <= rawtext[i + 1] && rawtext[i + 1] <= -65)
				{
					goodbytes += 2;
					++i;
					continue;
				}
			}

			if (-32 <= rawtext[i] && rawtext[i] <= -17)
			{
				if (i + 2 < rawtextlen)
				{
					if (-128 <= rawtext[i + 1] && rawtext[i + 1] <= -65)
					{
						if (-128 <= rawtext[i + 2] && rawtext[i + 2] <= -65)
						{
							goodbytes += 3;
							i += 2;
							continue;
						}
					}
				}
			}

		}

		if (asciibytes == rawtextlen)
			return true;
		// The score is the percentage of non-ASCII bytes that sit in valid sequences. For example,
		// 96 good bytes out of 100 non-ASCII bytes scores 96, which passes because it is above 95
		// and 96 is above 30. Empty or all-ASCII input has already returned true.
		score = goodbytes * 100 / (rawtextlen - asciibytes);

		if (score > 98)
			return true;
		else if (score > 95 && goodbytes > 30)
			return true;
		else
			return false;
	}
}

/*
 * Reads a cached JSON response from local storage on a background loader, without touching the
 * network. The file name is DGeneric.md5 of the "URL" argument, the same key ObjectDownloader
 * writes under, and the contents are bound to the "CLASS" argument.
 */
package za.co.immedia.duncan.lib.rest;

import android.content.Context;
import android.os.Bundle;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

import za.co.immedia.duncan.lib.DGeneric;

/**
 * Loads and parses a json resource responsible as caching for the downloader
 *
 */
public class CacheLoader extends AsyncLoader<Object> 
{
	private String mUrl;
	private Class<?> mBindClass;

	public CacheLoader(Context context, Bundle args) 
	{
		super(context, args);
		mUrl = args.getString("URL");
		mBindClass = (Class<?>) args.getSerializable("CLASS");
	}

	@Override
	public Object loadInBackground() 
	{
		Object readVal = null;
		try
		{
			// A missing file gives null, and parse or I/O failures are printed and also leave
			// null, so callers cannot tell an absent cache from an unreadable one.
			readVal = JSONUtl.newInstance().readFile(getContext(), DGeneric.md5(mUrl), mBindClass);
		} 
		catch (JsonParseException e) { e.printStackTrace(); }
		catch (JsonMappingException e) { e.printStackTrace(); }
		catch (IOException e) { e.printStackTrace(); }
		return readVal;
	}
}

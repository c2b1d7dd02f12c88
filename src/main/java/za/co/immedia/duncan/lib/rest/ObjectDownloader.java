/*
 * Downloads JSON through the shared JSONUtl instance and binds it to a Class or TypeReference. On
 * success it writes the result to a cache file named by DGeneric.md5 of the URL, and getFromCache
 * and hasCachedData read that same key. Each request records its outcome in mErrorType as NONE,
 * CONNECTION or API. getErrorRes maps that outcome to a string resource, and displayErrorMessage
 * shows it as a toast and then resets it. The error state belongs to the instance and is read
 * after a call, so it reflects only the most recent request made through that instance.
 */
package za.co.immedia.duncan.lib.rest;

import android.content.Context;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.joda.time.DateTime;

import za.co.immedia.duncan.lib.DGeneric;
import za.co.immedia.duncan.lib.R;
import za.co.immedia.duncan.lib.rest.enums.ErrorTypes;
import za.co.immedia.duncan.lib.rest.enums.RequestType;

/**
 * Downloader class that downloads json objects from the web with the given parameters
 * 
 * Includes an offline cache for the downloaded data
 * 
 *
 */
public class ObjectDownloader 
{
	/**
	 * Outcome of the latest request. It is cleared by displayErrorMessage and at the start of each
	 * full get.
	 */
	private ErrorTypes mErrorType = ErrorTypes.NONE;
	private Context mContext;

	public ObjectDownloader(Context context) 
	{
		mContext = context;
	}

	/**
	 * Does not clear mErrorType before the request and never caches. On failure it returns null
	 * and sets CONNECTION or API.
	 */
	public <T> HashMap post(String url, T postData, ArrayList<BasicNameValuePair> headers) 
	{
		HashMap retVal = null;
		try
		{
			// postData is serialized to JSON by the mapper and sent as the body. The reply is read
			// as an untyped HashMap.
			retVal = JSONUtl.newInstance().parseUrl(url, RequestType.POST, headers, null, postData, HashMap.class);
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			// ConnectException, UnknownHostException and ProtocolException count as CONNECTION.
			// Any other IOException counts as API, including Jackson parse errors.
			mErrorType = e instanceof ConnectException || e instanceof UnknownHostException || e instanceof ProtocolException ? ErrorTypes.CONNECTION : ErrorTypes.API;
		}

		return retVal;
	}

	/**
	 * Returns Object because the target class is a wildcard. Caching is on.
	 */
	public Object get(String url, Class<?> bindClass)
	{
		return get(url, RequestType.GET, null, null, null, bindClass, true);
	}

	public <T> T getFromCache(String url, TypeReference<T> bindClass)
	{
		T readVal = null;
		try
		{
			// Reads the file that a successful cached get wrote for the same URL. Returns null
			// when the file is absent or unreadable.
			readVal = JSONUtl.newInstance().readFile(mContext, DGeneric.md5(url), bindClass);
		} 
		catch (IOException e) { e.printStackTrace(); }
		return readVal;
	}

	public <T> T getFromCache(String url, Class<T> bindClass)
	{
		T readVal = null;
		try
		{
			readVal = JSONUtl.newInstance().readFile(mContext, DGeneric.md5(url), bindClass);
		} 
		catch (IOException e) { e.printStackTrace(); }
		return readVal;
	}

	public Boolean hasCachedData(String url)
	{
		return JSONUtl.newInstance().hasFile(mContext, DGeneric.md5(url));
	}

	public Boolean hasCachedData(String url, DateTime maxLastModified)
	{
		// maxLastModified must be non-null. Its millis are the strict lower bound passed to
		// JSONUtl.hasFile.
		return JSONUtl.newInstance().hasFile(mContext, DGeneric.md5(url), maxLastModified.getMillis());
	}

	public <T> T get(String url, Class<T> bindClass, boolean allowCaching) 
	{
		return get(url, RequestType.GET, null, null, null, bindClass, allowCaching);
	}

	/**
	 * The shorter overloads pass null headers and turn caching on.
	 */
	public <T> T get(String url, RequestType requestType, ArrayList<BasicNameValuePair> params, String rawData, Class<T> bindClass)
	{
		return get(url, requestType, null, params, rawData, bindClass, true);
	}

	public <T> T get(String url, RequestType requestType, ArrayList<BasicNameValuePair> headers, ArrayList<BasicNameValuePair> params, String rawData, Class<T> bindClass)
	{
		return get(url, requestType, headers, params, rawData, bindClass, true);
	}

	public <T> T get(String url, RequestType requestType, ArrayList<BasicNameValuePair> headers, ArrayList<BasicNameValuePair> params, String rawData, TypeReference<T> bindClass, boolean allowCaching)
	{
		T jaxObj = null;
		// An error kept from an earlier request would stop this one's answer being cached.
		mErrorType = ErrorTypes.NONE;
		try 
		{
			jaxObj = JSONUtl.newInstance().parseUrl(url, requestType, headers, params, rawData, bindClass);
		} 
		catch (ConnectException e) 
		{
			e.printStackTrace();
			mErrorType = ErrorTypes.CONNECTION;
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
			mErrorType = ErrorTypes.CONNECTION;	
		}
		catch (ProtocolException e)
		{
			e.printStackTrace();
			mErrorType = ErrorTypes.CONNECTION;	
		}
		catch (IOException e)
		{
			e.printStackTrace();
			mErrorType = ErrorTypes.API;	
		}
		finally
		{
			// Runs in finally, but writes only after a clean, non-null result. A failed cache
			// write is printed and changes neither mErrorType nor the returned object.
			if(allowCaching && mErrorType == ErrorTypes.NONE && jaxObj != null)
			{
				try {
					// The key is the md5 of the URL as passed, before GET params are merged.
					// Requests that differ only in params therefore share one cache file.
					JSONUtl.newInstance().writeFile(mContext, DGeneric.md5(url), jaxObj);
				} 
				catch (JsonParseException e) { e.printStackTrace(); }
				catch (JsonMappingException e) { e.printStackTrace(); }
				catch (IOException e) { e.printStackTrace(); }
			}
		}
		return jaxObj;
	}

	/**
	 * Mirrors the TypeReference overload above for a plain Class target.
	 */
	public <T> T get(String url, RequestType requestType, ArrayList<BasicNameValuePair> headers, ArrayList<BasicNameValuePair> params, String rawData, Class<T> bindClass, boolean allowCaching) 
	{
		T jaxObj = null;
		// An error kept from an earlier request would stop this one's answer being cached.
		mErrorType = ErrorTypes.NONE;
		try 
		{
			jaxObj = JSONUtl.newInstance().parseUrl(url, requestType, headers, params, rawData, bindClass);
		} 
		catch (ConnectException e) 
		{
			e.printStackTrace();
			mErrorType = ErrorTypes.CONNECTION;
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
			mErrorType = ErrorTypes.CONNECTION;	
		}
		catch (ProtocolException e)
		{
			e.printStackTrace();
			mErrorType = ErrorTypes.CONNECTION;	
		}
		catch (IOException e)
		{
			e.printStackTrace();
			mErrorType = ErrorTypes.API;	
		}
		finally
		{
			if(allowCaching && mErrorType == ErrorTypes.NONE && jaxObj != null)
			{
				try {
					JSONUtl.newInstance().writeFile(mContext, DGeneric.md5(url), jaxObj);
				} 
				catch (JsonParseException e) { e.printStackTrace(); }
				catch (JsonMappingException e) { e.printStackTrace(); }
				catch (IOException e) { e.printStackTrace(); }
			}
		}
		return jaxObj;
	}

	public ErrorTypes getErrorType()
	{
		return mErrorType;
	}

	public int getErrorRes()
	{
		// -1 means no message: NONE, or any ErrorTypes value the switch does not handle.
		int errorRes = -1;
		switch (mErrorType)
		{
			case CONNECTION:
				errorRes = R.string.nodata;
				break;

			case API:
				errorRes = R.string.api_error;	
				break;
		}
		return errorRes;
	}

	public void displayErrorMessage()
	{
		int errorRes = getErrorRes();
		if(errorRes != -1)
			Toast.makeText(mContext, errorRes, Toast.LENGTH_SHORT).show();

		// Cleared after showing, so a later call with no new request shows nothing.
		mErrorType = ErrorTypes.NONE;
	}
}

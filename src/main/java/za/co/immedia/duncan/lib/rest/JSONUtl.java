/*
 * Wraps one Jackson ObjectMapper to parse JSON from strings, streams and URLs, and to keep JSON
 * files in a per-app cache directory. The mapper accepts single values where arrays are expected
 * and reads Joda dates. The main parseUrl overloads choose between a plain URL read and a
 * hand-built HttpURLConnection with a method, headers and a body. GET params are merged into the
 * query string and POST params are form-encoded. Every file method resolves names against
 * getParentDir, which prefers mounted external storage and creates the directory when needed.
 */
package za.co.immedia.duncan.lib.rest;

import android.content.Context;
import android.os.Environment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import za.co.immedia.duncan.lib.rest.enums.RequestType;

public class JSONUtl 
{
	/**
	 * Shared instance made by newInstance. Objects built with the public constructor get their own
	 * mapper without the Joda module, except what parseJSON registers.
	 */
	private static JSONUtl instance;
	private final String JSON_DIR = "json";
	private ObjectMapper mapper;
	
	public JSONUtl() 
	{
		// Lets a lone JSON value bind to a list or array target, e.g. {"id":1} read as a
		// one-element List.
		mapper = new ObjectMapper().enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
	}

	/**
	 * Despite the name, returns the same object on every call after the first. Only this path
	 * registers JodaModule when the instance is created.
	 */
	public static JSONUtl newInstance()
	{
		if(instance == null)
		{
			instance = new JSONUtl();
			instance.mapper.registerModule(new JodaModule());
		}
		return instance;
	}
	
	public <T> T parseJSON(String jsonToParse, Class<T> classResult) throws IOException
	{
		// Registers the Joda module on each call, so even constructor-made instances can read Joda
		// types here. The URL, stream and file methods do not do this.
		mapper.registerModule(new JodaModule());
		return mapper.readValue(jsonToParse, classResult);
	}
	
	public <T> T parseJSON(String jsonToParse, TypeReference<T> classResult) throws IOException
	{
		mapper.registerModule(new JodaModule());
		return mapper.readValue(jsonToParse, classResult);
	}
	
	public <T> T parseUrl(String url, Class<T> classResult) throws IOException
	{
		return mapper.readValue(new URL(url), classResult);
	}
	
	public <T> T parseUrl(String url, TypeReference<T> classResult) throws IOException
	{
		return mapper.readValue(new URL(url), classResult);
	}

	public <T> T parseInputStream(InputStream is, Class<T> classResult) throws IOException
	{
		return mapper.readValue(is, classResult);
	}
	
	public <T> T parseInputStream(InputStream is, TypeReference<T> classResult) throws IOException
	{
		return mapper.readValue(is, classResult);
	}
	
	/**
	 * Serializes the body object to a JSON string with the same mapper. A null rawData becomes the
	 * text "null", not a null body, so this path always opens a connection and writes a body.
	 */
	public <T,R> T parseUrl(String url, RequestType requestType, ArrayList<BasicNameValuePair> headers, ArrayList<BasicNameValuePair> params, R rawData, Class<T> classResult) throws IOException
	{
		return parseUrl(url, requestType, headers, params, mapper.writeValueAsString(rawData), classResult);
	}
	
	public <T> T parseUrl(String url, RequestType requestType, ArrayList<BasicNameValuePair> headers, ArrayList<BasicNameValuePair> params, String rawData, Class<T> classResult) throws IOException
	{
		// Params go into the query string only for GET. For POST they become the body below, and
		// for other request types they are not sent.
		if(params != null && requestType == RequestType.GET)
			url = addParamsIfNeeded(url, params);
		
		T o;
		// Only a request with no headers, no body and a method other than POST uses the plain
		// mapper.readValue(URL) read. Anything else opens the connection by hand.
		if(headers == null && requestType != RequestType.POST && rawData == null)
			o = parseUrl(url, classResult);
		else
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Only GET and POST set a method. Other types keep HttpURLConnection's default, which
			// is GET.
			setRequestType(requestType, conn);
			addHeadersIfNeeded(headers, conn);
			
			// A raw body takes precedence, so when both a raw body and POST params are given, the
			// params are not sent.
			if(rawData != null)
				writeDataToConnection(rawData, conn);
			else if(params != null && requestType == RequestType.POST)
			{
				StringBuilder sb = new StringBuilder();
				for (BasicNameValuePair param : params) 
					sb.append(String.format("%s=%s&", URLEncoder.encode(param.getName(), "UTF-8"), URLEncoder.encode(param.getValue(), "UTF-8")));

				// Drops the trailing '&' left by the loop, e.g. "a=1&b=2&" becomes "a=1&b=2". An
				// empty list sends an empty body.
				if(sb.length() > 0)
					sb.setLength(sb.length() - 1);

				writeDataToConnection(sb.toString(), conn);
			}
			o = parseInputStream(conn.getInputStream(), classResult);
		}
		return o;
	}
	
	/**
	 * Same flow as the Class overload, for generic targets that need a TypeReference, such as a
	 * List of some type.
	 */
	public <T> T parseUrl(String url, RequestType requestType, ArrayList<BasicNameValuePair> headers, ArrayList<BasicNameValuePair> params, String rawData, TypeReference<T> classResult) throws IOException
	{
		if(params != null && requestType == RequestType.GET)
			url = addParamsIfNeeded(url, params);
		
		T o;
		if(headers == null && requestType != RequestType.POST && rawData == null)
			o = parseUrl(url, classResult);
		else
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			setRequestType(requestType, conn);
			addHeadersIfNeeded(headers, conn);
			
			if(rawData != null)
				writeDataToConnection(rawData, conn);
			else if(params != null && requestType == RequestType.POST)
			{
				StringBuilder sb = new StringBuilder();
				for (BasicNameValuePair param : params) 
					sb.append(String.format("%s=%s&", URLEncoder.encode(param.getName(), "UTF-8"), URLEncoder.encode(param.getValue(), "UTF-8")));

				if(sb.length() > 0)
					sb.setLength(sb.length() - 1);

				writeDataToConnection(sb.toString(), conn);
			}
			o = parseInputStream(conn.getInputStream(), classResult);
		}
		return o;
	}
	
	
	private void writeDataToConnection(String rawData, HttpURLConnection conn) throws IOException
	{
		// Has to be set before getOutputStream is requested.
		conn.setDoOutput(true);
		// The writer uses the platform default charset, while form params are already URL-encoded
		// as UTF-8 above.
		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		try {
			wr.write(rawData);
			wr.flush();
		} finally {
			wr.close();
		}
	}
	
	private void addHeadersIfNeeded(ArrayList<BasicNameValuePair> headers, HttpURLConnection conn) 
	{
		if(headers != null)
		{
			for (BasicNameValuePair header : headers) 
				conn.addRequestProperty(header.getName(), header.getValue());
		}
	}
	
	private void setRequestType(RequestType requestType, HttpURLConnection conn) throws ProtocolException
	{
		switch (requestType) 
		{
			case GET:
				conn.setRequestMethod("GET");
				break;
	
			case POST:
				conn.setRequestMethod("POST");
				break;

			default:
				break;
		}
	}
	
	private String addParamsIfNeeded(String url, ArrayList<BasicNameValuePair> params)
	{
		List<NameValuePair> defaultParams = null;
		// The query's pairs are added to a copy, so the caller's list stays as it was passed.
		params = new ArrayList<BasicNameValuePair>(params);
		try 
		{
			// If the URL does not parse as a URI, defaultParams stays null, the URL is kept whole
			// and the params are appended after it.
			defaultParams = URLEncodedUtils.parse(new URI(url), "UTF-8");
			for (NameValuePair nameValuePair : defaultParams) 
				params.add(new BasicNameValuePair(nameValuePair.getName(), nameValuePair.getValue()));
		} 
		catch (URISyntaxException e) { e.printStackTrace(); }
		
		String paramString = URLEncodedUtils.format(params, "utf-8");
		if(defaultParams != null)
		{
			// Cuts at the last '?'. A URL without one is left as it is.
			int urlQueryPos = url.lastIndexOf("?");
			if (urlQueryPos != -1) 
			    url = url.substring(0, urlQueryPos);
		}
		// With no params and no query pairs, the URL comes back unchanged.
		return params.size() > 0 ? url + (url.contains("?") ? "&" : "?") + paramString : url;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	// File Handling
	//////////////////////////////////////////////////////////////////////////////////////
	public <T> T readFile(Context context, String filename, TypeReference<T> classResult) throws IOException
	{
		File parentDir = getParentDir(context);
		File cacheDirFile = new File(parentDir, filename);
		// A missing file gives null rather than an exception. A file that exists but does not
		// parse throws IOException.
		return !cacheDirFile.exists() ? null : mapper.readValue(cacheDirFile, classResult);
	}
	
	public <T> T readFile(Context context, String filename, Class<T> classResult) throws IOException
	{
		File parentDir = getParentDir(context);
		File cacheDirFile = new File(parentDir, filename);
		return !cacheDirFile.exists() ? null : mapper.readValue(cacheDirFile, classResult);
	}
	
	/**
	 * With a null context nothing is written and no error is raised. An existing file with the
	 * same name is replaced.
	 */
	public <T> void writeFile(Context context, String filename, T classObj) throws IOException
	{
		if(context != null)
		{
			if (null == classObj)
				throw new IllegalArgumentException("Cannot serialize a null object");

			File parentDir = getParentDir(context);
			File cacheDirFile = new File(parentDir, filename);
			mapper.writeValue(cacheDirFile, classObj);
		}
	}
	private File getParentDir(Context context)
	{
		File parentDir;
		// External storage is used whenever it is mounted, else the internal files dir. If the
		// mount state changes between a write and a later read, the read looks in the other
		// directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String basePath = "/Android/data/" + context.getPackageName() + File.separator + JSON_DIR + File.separator;
			parentDir = new File(Environment.getExternalStorageDirectory() + basePath);
		}
		else
		{
			String basePath = JSON_DIR + File.separator;
			parentDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + basePath);
		}

		// create this dir if it doesn't exist
		if (!parentDir.exists())
		{
			// Created on lookup when absent, so callers need no setup call before building files
			// under it.
			parentDir.mkdirs();
		}
		
		return parentDir;
	}

	public void clearContent(Context context) 
	{
		File parentDir = getParentDir(context);
		// Deletes each direct entry. File.delete does not remove a subdirectory that still has
		// content.
		String[] children = parentDir.list();
		for (String child : children) 
			new File(parentDir, child).delete();
	}

	public boolean hasFile(Context context, String filename) 
	{
		// -1 turns off the age check, so only existence counts.
		return hasFile(context, filename, -1);
	}

	/**
	 * Returns true if file exists and last modified date is after the given date.
	 */
	public boolean hasFile(Context context, String filename, long maxLastModified) 
	{
		// With maxLastModified >= 0 the file counts only if it was modified strictly later. For
		// example, a limit of 1000 and a file time of 1000 gives false, while 1001 gives true. A
		// time of 0, which File.lastModified returns when it cannot read one, also gives false.
		boolean result = true;
		File parentDir = getParentDir(context);
		File cacheDirFile = new File(parentDir, filename);
		if(cacheDirFile.exists())
		{
			if (maxLastModified >= 0)
			{
				long lastModified = cacheDirFile.lastModified();
				if (lastModified <= 0 || lastModified <= maxLastModified)
					result = false;
			}
		}
		else
			result = false;
		return result;
	}	
}

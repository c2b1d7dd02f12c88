/*
 * Fetches one JSON resource through ObjectDownloader on a background loader, with the URL, target
 * class and optional headers, request type, form params and raw body all read from the Bundle.
 * Each load allows caching, so a successful answer is also written to the local JSON cache. On
 * each delivery the downloader's recorded error is shown as a toast and cleared before the result
 * goes on to the loader's callbacks.
 */
package za.co.immedia.duncan.lib.rest;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import za.co.immedia.duncan.lib.rest.enums.RequestType;

/**
 * Class that extends AsyncLoader 
 * 
 * Takes in the passed in variables creates an downloader to request the data
 * 
 * Displays error message if needed after the data has been loaded
 * 
 *
 */
public class DownloadLoader extends AsyncLoader<Object>
{
	private Class<?> mBindClass;
	private ObjectDownloader mObjDownloader;

	private String mUrl;
	private ArrayList<BasicNameValuePair> mHeaders;
	private ArrayList<BasicNameValuePair> mParams;
	private String mParamsRaw;
	/**
	 * GET unless the Bundle has REQUEST_TYPE. Headers, params and raw body stay null when absent,
	 * and JSONUtl treats null as not supplied.
	 */
	private RequestType mRequestType = RequestType.GET;
	
	public DownloadLoader(Context context, Bundle args) 
	{
		super(context, args);
		init(args);
	}

	private void init(Bundle args) 
	{
		mUrl = args.getString("URL");
		mBindClass = (Class<?>) args.getSerializable("CLASS");
		
		if(args.containsKey("HEADERS"))
			mHeaders = (ArrayList<BasicNameValuePair>) args.getSerializable("HEADERS");
		
		if(args.containsKey("REQUEST_TYPE"))
			mRequestType = (RequestType) args.getSerializable("REQUEST_TYPE");
		
		if(args.containsKey("PARAMS"))
			mParams = (ArrayList<BasicNameValuePair>) args.getSerializable("PARAMS");
		
		if(args.containsKey("PARAM_RAW"))
			mParamsRaw = args.getString("PARAM_RAW");
		
		// Kept per loader because it holds the error type from the last load, which deliverResult
		// reads.
		mObjDownloader = new ObjectDownloader(getContext());
	}

	@Override
	public Object loadInBackground() 
	{
		return mObjDownloader.get(mUrl, mRequestType, mHeaders, mParams, mParamsRaw, mBindClass, true);
	}
	
	@Override
	public void deliverResult(Object data) 
	{
		// Shows a toast only for a CONNECTION or API error and then resets it to NONE, so a
		// redelivered result does not repeat the message.
		mObjDownloader.displayErrorMessage();
		super.deliverResult(data);
	}
}

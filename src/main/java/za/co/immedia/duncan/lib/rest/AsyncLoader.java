/*
 * Runs a background load for a loader and keeps two things: the Bundle passed to the constructor
 * and the last delivered result. When started again, it redelivers that result at once and reloads
 * only if the content changed or nothing is cached. Stopping cancels the load, and resetting drops
 * the cache.
 */
package za.co.immedia.duncan.lib.rest;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

/**
 * AsyncTaskLoader that keeps its arguments and its last result, delivering the result again
 * when it is restarted
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D>
{
	private final Bundle mArgs;
	private D mResult;

	public AsyncLoader(Context context, Bundle args)
	{
		super(context);
		mArgs = args;
	}

	public Bundle getArgs()
	{
		return mArgs;
	}

	@Override
	public void deliverResult(D data)
	{
		if(isReset())
			return;
		mResult = data;
		if(isStarted())
			super.deliverResult(data);
	}

	@Override
	protected void onStartLoading()
	{
		if(mResult != null)
			deliverResult(mResult);
		if(takeContentChanged() || mResult == null)
			forceLoad();
	}

	@Override
	protected void onStopLoading()
	{
		cancelLoad();
	}

	@Override
	protected void onReset()
	{
		onStopLoading();
		mResult = null;
	}
}

/*
 * Sets AppContext.soundReady once any SoundPool sample finishes loading, whatever its sample id or
 * load status.
 */
package app.controls;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
	public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status)
	{
		AppContext.soundReady = true;
	}
}

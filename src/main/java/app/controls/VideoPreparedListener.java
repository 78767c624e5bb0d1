/*
 * Once the VideoView's media is prepared, sets it to loop with zero volume and starts playback.
 */
package app.controls;

import android.media.MediaPlayer;
import android.widget.VideoView;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	public final VideoView videoView;

	public VideoPreparedListener(final VideoView videoView)
	{
		this.videoView = videoView;
	}

	public final void onPrepared(final MediaPlayer mediaPlayer)
	{
		Intrinsics.checkNotNullParameter(this.videoView, "$videoview");
		mediaPlayer.setLooping(true);
		// Both left and right volume are 0.0, so the video plays silently.
		mediaPlayer.setVolume(0.0f, 0.0f);
		this.videoView.start();
	}
}

/*
 * Stand-in for Android's download service, which does not download under Robolectric: a shadow of
 * DownloadManager (registered in robolectric.properties) that, for each request the app enqueues, fetches the
 * URL, writes the file at the request's file:// destination, marks the request successful or failed, and then
 * broadcasts ACTION_DOWNLOAD_COMPLETE with the download id, as the service does.
 */
package downloads;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

@Implements(DownloadManager.class)
public class StandInDownloadManager extends ShadowDownloadManager {
	@Implementation
	@Override
	protected long enqueue(DownloadManager.Request request) {
		long id = super.enqueue(request);
		ShadowRequest shadow = Shadow.extract(request);
		// The fetch runs on the caller's thread before enqueue returns, where Android returns at
		// once and downloads in the background, so pending and running statuses never appear.
		long size = fetch(shadow.getUri(), shadow.getDestination());
		shadow.setStatus(size >= 0 ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
		shadow.setTotalSize(Math.max(size, 0));
		shadow.setBytesSoFar(Math.max(size, 0));
		new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
		return id;
	}

	/** Copies the URL into the destination file; the number of bytes, or -1 when it fails. */
	private static long fetch(Uri source, Uri destination) {
		// A request with no destination fails here, whereas Android would save it in the download
		// cache.
		if (destination == null || destination.getPath() == null) {
			return -1;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(source.toString()).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return -1;
			}
			File file = new File(destination.getPath());
			file.getParentFile().mkdirs(); // the download service makes the destination's folders, as Android's does
			// Written beside the destination and moved there whole, so the app never reads a file half written.
			File part = new File(file.getPath() + ".part");
			long size = 0;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; size += n) {
					out.write(buffer, 0, n);
				}
			}
			return part.renameTo(file) ? size : -1;
		} catch (IOException e) {
			return -1;
		}
	}
}

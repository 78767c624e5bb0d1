package app.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

public class ReceiverFragment extends Fragment
{
	public FragmentActivity host;
	public final ArrayList receivers;

	public ReceiverFragment()
	{
		this.receivers = new ArrayList();
	}

	/**
	 * From SDK 33 the receiver is registered not exported, for the app's own broadcasts only. The
	 * receiver is recorded even when host is null. host is overwritten on each call, so onDestroyView
	 * unregisters every receiver through the last host given.
	 */
	public final void registerReceiver(final FragmentActivity host, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter)
	{
		final AudioManager audio = AppContext.audioManager;
		DebugLog.log("receiver");
		this.host = host;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			if (host != null)
			{
				host.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			}
		}
		else if (host != null)
		{
			host.registerReceiver(broadcastReceiver, intentFilter);
		}
		this.receivers.add(broadcastReceiver);
	}

	@Override
	public void onDestroyView()
	{
		// Each receiver is removed from the list whether or not a host exists to unregister it
		// from.
		final Iterator<BroadcastReceiver> iterator = (Iterator<BroadcastReceiver>)this.receivers.iterator();
		while (iterator.hasNext())
		{
			final BroadcastReceiver broadcastReceiver = iterator.next();
			final FragmentActivity host = this.host;
			if (host != null)
			{
				host.unregisterReceiver(broadcastReceiver);
			}
			iterator.remove();
		}
		super.onDestroyView();
	}
}

/*
 * Static holders: the BLE service receiver, which fragments replace, and a fixed "TYPE_EXTRA"
 * action intent.
 */
package app.controls;

import android.content.BroadcastReceiver;
import android.content.Intent;

public abstract class ServiceIntents
{
	public static BroadcastReceiver receiverServiceBLE;
	public static final Intent typeExtraIntent;

	static
	{
		typeExtraIntent = new Intent("TYPE_EXTRA");
	}
}

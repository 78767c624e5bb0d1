/*
 * What Android does for the app and Robolectric does not: binding to one of the app's services creates the
 * service (as the manifest declares it) and hands its binder to the caller. Used by the start command and the tests.
 */
package start;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
	private Host() {
	}

	/** Creates each service of the manifest and lets bindService connect to it; the created services, in manifest order. */
	@SuppressWarnings("unchecked")
	public static Service[] bindServices(Application application) throws Exception {
		ServiceInfo[] services = application.getPackageManager()
				.getPackageInfo(application.getPackageName(), PackageManager.GET_SERVICES).services;
		Service[] created = new Service[services.length];
		for (int i = 0; i < services.length; i++) {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(services[i].name);
			ServiceController<? extends Service> controller = Robolectric.buildService(type).create();
			created[i] = controller.get();
			shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, type),
					created[i].onBind(new Intent(application, type)));
		}
		return created;
	}
}

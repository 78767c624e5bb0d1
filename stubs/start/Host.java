/*
 * What Android does for the app and Robolectric does not: binding to one of the app's services creates the
 * service (as the manifest declares it) and hands its binder to the caller; and an app's process ends with its
 * timers, while Robolectric runs every test in one process, so the services of the test before are ended here
 * (their java.util.Timer fields cancelled) before new ones are created. Used by the start command and the tests.
 */
package start;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
	private static final List<Service> created = new ArrayList<>();

	private Host() {
	}

	/** Ends the services created before, as the end of their process would: their timers stop. */
	private static void endServices() throws IllegalAccessException {
		for (Service service : created) {
			for (Field field : service.getClass().getDeclaredFields()) {
				if (field.getType() == Timer.class) {
					field.setAccessible(true);
					Timer timer = (Timer) field.get(service);
					if (timer != null) {
						timer.cancel();
					}
				}
			}
		}
		created.clear();
	}

	/** Creates each service of the manifest and lets bindService connect to it; the created services, in manifest order. */
	@SuppressWarnings("unchecked")
	public static Service[] bindServices(Application application) throws Exception {
		endServices();
		ServiceInfo[] services = application.getPackageManager()
				.getPackageInfo(application.getPackageName(), PackageManager.GET_SERVICES).services;
		Service[] created = new Service[services.length];
		for (int i = 0; i < services.length; i++) {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(services[i].name);
			ServiceController<? extends Service> controller = Robolectric.buildService(type).create();
			created[i] = controller.get();
			Host.created.add(created[i]);
			shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, type),
					created[i].onBind(new Intent(application, type)));
		}
		return created;
	}
}

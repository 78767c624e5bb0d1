/*
 * Stand-in for the phone's vibrator as VibratorManager hands it out (API 31 and later): Robolectric's phone has
 * no vibrator ids, so VibratorManager.getVibrator(0) would give a vibrator that does nothing and records nothing.
 * This shadow (for tests that name it in @Config(shadows)) gives the phone one vibrator, id 0: the system vibrator,
 * whose Robolectric shadow records each vibration. Other ids go to the real method.
 */
package phone;

import android.os.Build;
import android.os.Vibrator;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "android.os.SystemVibratorManager", isInAndroidSdk = false, minSdk = Build.VERSION_CODES.S)
public class StandInVibratorManager {
	@RealObject
	private Object manager;

	@Implementation
	protected int[] getVibratorIds() {
		return new int[] {0};
	}

	@Implementation
	protected Vibrator getVibrator(int vibratorId) {
		if (vibratorId == 0) {
			return RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		}
		return Shadow.directlyOn(manager, "android.os.SystemVibratorManager", "getVibrator",
				ClassParameter.from(int.class, vibratorId));
	}
}

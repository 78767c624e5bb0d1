/*
 * Checks, under Robolectric, that the launcher's intent opens ActivityMain and that the recreated
 * screen has its drawer, navigation view, buttons and bird view shown, a single FragmentNomOiseau,
 * the expected version text, and the name container placed below the piloting-info anchor. It then
 * takes the activity through pause, stop and destroy and checks that its service connection was
 * unbound. AppSetup.phone runs first so the permissions, the enabled Bluetooth adapter and the
 * bound ServiceBLE exist before the activity starts.
 */
package com.zalrivo.flyingapp;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
	@Test
	public void startsOnTheMainScreen() throws Exception {
		AppSetup.phone();
		Intent launch = AppSetup.application().getPackageManager().getLaunchIntentForPackage(AppSetup.application().getPackageName());
		// The intent comes from the package manager, not built by hand, so this fails if the
		// package's launcher entry resolves to another activity.
		assertEquals(ActivityMain.class.getName(), launch.getComponent().getClassName());
		ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, launch).setup();
		// Recreated, as for the night mode it forces at launch or a turn of the phone.
		ActivityMain activity = controller.recreate().get();

		assertTrue(activity.findViewById(2131296354).getParent() instanceof DrawerLayout);
		assertNotNull((NavigationView) activity.findViewById(2131296718));
		assertTrue(((Button) activity.findViewById(2131296398)).isShown());
		for (int button : new int[] {2131296376, 2131296379, 2131296377, 2131296378, 2131296381, 2131296391}) {
			assertTrue(activity.findViewById(button).isShown());
		}
		View bird = activity.findViewById(2131296513);
		assertTrue(bird.isShown());
		// The bird's name is placed once all the same.
		assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentNomOiseau).count());
		assertEquals("3.0.6", ((TextView) activity.findViewById(2131296924)).getText().toString());
		// The name's container is placed below the piloting-info anchor.
		View name = activity.findViewById(R.id.id_fragment_greffe_nom_oiseau);
		assertEquals(R.id.contrainte_container_infos_pilotage, ((ConstraintLayout.LayoutParams) name.getLayoutParams()).topToBottom);

		// Leaving the app releases the screen's binding to the service.
		controller.pause().stop().destroy();
		// Robolectric records each connection passed to unbindService, so this holds only if
		// activity.serviceConnection is that same object.
		assertTrue(shadowOf(AppSetup.application()).getUnboundServiceConnections().contains(activity.serviceConnection));
	}
}

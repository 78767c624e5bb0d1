package com.zalrivo.flyingapp;

import android.widget.Button;

import bird.StandInBird;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {
	@Test
	public void connectsToTheOneBirdFound() throws Exception {
		ServiceBLE service = AppSetup.phone();
		server.StandInServer web = server.StandInServer.start();
		StandInBird bird = new StandInBird("A4:C1:38:00:00:10", StandInBird.Model.XFLY);
		bird.powerOn();
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
		AppSetup.run(8000);
		System.out.println("connected=" + bird.isConnected() + " code=" + service.birdModelCode + " button=" + ((Button) activity.findViewById(2131296398)).getText() + " commands=" + bird.commands().size() + " auth=" + bird.isAuthenticated());
		for (byte[] c : bird.commands()) { StringBuilder b = new StringBuilder(); for (byte x : c) b.append(String.format("%02X ", x)); System.out.println("cmd " + b); }
		assertTrue(bird.isConnected());
	}
}

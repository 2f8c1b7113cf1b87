/*
 * Checks that the manifest registers exactly one service in the app's package for the
 * com.google.firebase.INSTANCE_ID_EVENT action. It also checks that starting that service with the
 * event logs the current token under the tag Quick_Notification.
 */
package com.evdalia.thermofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TokenServiceTest {

	@Test
	@SuppressWarnings("unchecked")
	public void serviceStartedForANewTokenLogsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
		assertEquals(1, found.size());
		// The class is loaded by the name the manifest gives, so the test needs no compile-time
		// reference to it.
		Class<Service> service = (Class<Service>) Class.forName(found.get(0).serviceInfo.name);
		// startCommand calls onStartCommand with flags 0 and start id 1. The intent's action is
		// what makes FirebaseInstanceIdService call onTokenRefresh.
		Robolectric.buildService(service, event).create().startCommand(0, 1);
		// getInstance always returns the same instance with one token, so this is the same value
		// the service logged.
		String expected = "Refreshed token: " + FirebaseInstanceId.getInstance().getToken();
		assertTrue(ShadowLog.getLogsForTag("Quick_Notification").stream().anyMatch(log -> log.msg.equals(expected)));
	}
}

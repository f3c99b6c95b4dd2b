/*
 * Starts LogService via create and startCommand, then waits until Distance/log on external storage
 * holds exactly one file ending in .log.
 */
package com.rj36.distance.service;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.rj36.distance.AppTestSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TEST-mode LogService saves the log as a file under the game's Distance folder. */
@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

	@Test
	public void startedServiceWritesLogFile() {
		Robolectric.buildService(LogService.class).create().startCommand(0, 1);
		final File folder = new File(Environment.getExternalStorageDirectory(), "Distance/log");
		// list() gives null while the folder doesn't exist yet, hence the null check first.
		AppTestSupport.waitFor(() -> folder.list() != null && folder.list().length == 1);
		assertTrue(folder.list()[0].endsWith(".log"));
	}
}

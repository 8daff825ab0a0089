/*
 * Stand-in for the part of the platform test harness that starts the test programs: it runs the
 * main of each test program class named on the command line, in turn, as on a fresh platform.
 */
package platform;

import com.is2t.testsuite.support.CheckHelper;

import ej.lang.ResourceManager;

import java.util.List;

public class Launcher {
	public static void main(String[] args) throws Exception {
		for (String className : args) {
			run(className);
		}
	}

	/**
	 * Returns the labels of the checks that the program failed.
	 */
	public static List<String> run(String className) throws Exception {
		ResourceManager.setResourceManager(new ResourceManager());
		CheckHelper.reset();
		// The text that TestFileAccess.TestWriteBigFile writes, unless the command line gives one.
		if (System.getProperty("bigData") == null) {
			System.setProperty("bigData", "0123456789abcdefghijklmnopqrstuvwxyz".repeat(100));
		}
		Class.forName(className).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		return CheckHelper.reset();
	}
}

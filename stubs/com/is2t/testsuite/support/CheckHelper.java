/*
 * Stand-in for the platform test harness's support class, which can't be had here: it counts the
 * checks of the running test program and prints its verdict.
 */
package com.is2t.testsuite.support;

import java.util.ArrayList;
import java.util.List;

public class CheckHelper {
	private static int passed;
	private static int failed;
	// Labels of the failed checks since the last reset, kept for platform.Launcher.
	private static final List<String> failedLabels = new ArrayList<String>();

	/**
	 * The class only names the report; every check counts for the running program.
	 */
	public static synchronized void startCheck(Class c) {
		passed = 0;
		failed = 0;
	}

	public static synchronized void check(Class c, String label, boolean ok) {
		if (ok) {
			passed++;
		} else {
			failed++;
			failedLabels.add(label);
			System.out.println("FAILED " + label);
		}
	}

	public static void check(Class c, String label, int value1, int value2) {
		check(c, label, value1 == value2, String.valueOf(value1), String.valueOf(value2));
	}

	/**
	 * Callers pass actual and expected in either order, so the two values are only named first and
	 * second.
	 */
	public static void check(Class c, String label, String value1, String value2) {
		check(c, label, value1 == null ? value2 == null : value1.equals(value2), value1, value2);
	}

	private static void check(Class c, String label, boolean ok, String value1, String value2) {
		check(c, label, ok);
		if (!ok) {
			System.out.println("\t" + value1 + " / " + value2);
		}
	}

	public static synchronized void endCheck(Class c) {
		System.out.println(c.getSimpleName() + ": " + passed + " passed, " + failed + " failed");
	}

	/**
	 * Clears the counts and returns the labels failed since the previous reset.
	 */
	public static synchronized List<String> reset() {
		List<String> labels = new ArrayList<String>(failedLabels);
		failedLabels.clear();
		passed = 0;
		failed = 0;
		return labels;
	}
}

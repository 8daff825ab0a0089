package com.bravetor.fs.tests.helpers;

import com.bravetor.fs.tests.scenarios.tSuite;

import java.io.File;

/**
 * Empties the suite's own file system directory, tSuite.testDisk, and leaves it existing.
 */
public class FileSystemCleaner {
	public static void cleanFS() {
		File testDisk = new File(tSuite.testDisk);
		deleteContent(testDisk);
		testDisk.mkdirs();
	}

	private static void deleteContent(File dir) {
		File[] files = dir.listFiles();
		// null when the directory does not exist yet
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteContent(file);
			file.delete();
		}
	}
}

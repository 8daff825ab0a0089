/*
 * Checks File.getCanonicalFile against two references: the empty pathname against the canonical
 * working directory, and a relative path with '.' and '..' against a File built from its canonical
 * path. An IOException counts as a failed check and does not end the program.
 */
package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.IOException;

public class TestGetCanonicalFile {
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestGetCanonicalFile.class);

		test001();
		test002();

		CheckHelper.endCheck(TestGetCanonicalFile.class);
	}

	public static void test001() {
		try {
			File f = new File("");
			// Canonicalized as well, so a symbolic link or other alias in user.dir cannot make
			// equal directories compare unequal.
			File userDir = new File(System.getProperty("user.dir")).getCanonicalFile();
			CheckHelper.check(TestGetCanonicalFile.class, "The canonical file of the empty abstract pathname should be the canonical file of the 'user.dir'", userDir.equals(f.getCanonicalFile()));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalFile.class, "Should not raise for the empty abstract pathname", false);
		}
	}

	public static void test002() {
		// '.' drops out and 'bar/..' cancels, so both sides should name foo/file under the working
		// directory.
		String test = "foo/./bar/../file";
		try {
			File f = new File(test);
			// getCanonicalFile() must agree with wrapping the result of getCanonicalPath() in a new
			// File.
			File canonical = new File(f.getCanonicalPath());
			CheckHelper.check(TestGetCanonicalFile.class, "The canonical file of '" + test + "' should be the file of its canonical path", canonical.equals(f.getCanonicalFile()));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalFile.class, "Should not raise for " + test, false);
		}
	}
}

/*
 * Checks that canonical paths which climb above a file-system root stop at that root, using the
 * first entry of File.listRoots that exists. Each case goes through testCanonicalPath, which
 * compares getCanonicalPath's result with an expected string; the first IOException skips the
 * remaining cases and gives one failed check.
 */
package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.IOException;

public class TestGetCanonicalPath2 {
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestGetCanonicalPath2.class);

		File[] roots = File.listRoots();


		String testRoot = null;
		
		for (File root : roots) {
			if (root != null && root.exists()) {
				testRoot = root.getAbsolutePath();
				break;
			}
		}
		
		CheckHelper.check(TestGetCanonicalPath2.class, "No root found", testRoot != null);
		
		if (testRoot != null) {
			String sep = File.separator;
			// A separator is added only when missing, so that testRoot + "bar" forms a child path;
			// for "/" nothing is added.
			if (!testRoot.endsWith(sep)) {
				testRoot += sep;
			}
			try {
				testCanonicalPath(testRoot + ".." , testRoot);
				testCanonicalPath(testRoot + "." , testRoot);
				testCanonicalPath(testRoot + "foo" + sep + ".." + sep + ".." + sep + "bar" , testRoot + "bar");
				// Ten ".." segments from the working directory end at testRoot only if the working
				// directory lies on that root and no deeper than ten levels.
				testCanonicalPath(".." + sep + ".." + sep + ".." + sep + ".." + sep + ".." + sep + ".." + sep + ".." + sep + ".." + sep + ".." + sep + ".." + sep, testRoot);
				testCanonicalPath(testRoot + "foo" + sep + ".." + sep + "." + sep + ".." + sep + "bar" , testRoot + "bar");
			} catch (IOException e) {
				CheckHelper.check(TestGetCanonicalPath2.class, "IOException", false);
				e.printStackTrace();
			}
		}
		
		CheckHelper.endCheck(TestGetCanonicalPath2.class);
	}
	
	public static void testCanonicalPath(String path, String expectedCanonicalPath) throws IOException {
		File f = new File(path);
		String canonicalPath = f.getCanonicalPath();
		CheckHelper.check(TestGetCanonicalPath2.class, "CanonicalPath of " + path, canonicalPath, expectedCanonicalPath);
	}
}

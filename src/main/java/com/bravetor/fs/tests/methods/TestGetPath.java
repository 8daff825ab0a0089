/*
 * Calls FileSystemCleaner.cleanFS, then ends a TestGetPath check session without running any
 * checks.
 */
package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

public class TestGetPath {
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.endCheck(TestGetPath.class);
	}
}

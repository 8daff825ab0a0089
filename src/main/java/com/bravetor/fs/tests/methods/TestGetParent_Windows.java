/*
 * Checks, on a Windows file system, that a single name preceded by several separators has a
 * two-backslash parent, whatever the mix of '/' and '\'. main prints a notice that the test only
 * applies to such file systems before running the one test.
 */
package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;

public class TestGetParent_Windows {

	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		System.out.println("*** TestGetParent_Windows ***");
		System.out.println("This test can pass only if your platform has a WinNT file system." +
				" If your platform doesn't have a WinNT file system, you can safely exclude this test from the tests set.");

		CheckHelper.startCheck(TestGetParent_Windows.class);
		
		test001();
	
		CheckHelper.endCheck(TestGetParent_Windows.class);
	}
	
	/** 
	 * The parent of a single name that starts with several name-separators ('/' or '\') is expected to be "\\".
	 */
	public static void test001() {
		File f = new File("////A");
		// The Java literal "\\\\" holds two backslash characters, so a leading run of four '/' is
		// expected to reduce to a two-backslash prefix.
		CheckHelper.check(TestGetParent_Windows.class, "The parent of a simple path that starts with several name-separators should be '\\' (1)", "\\\\".equals(f.getParent()));		
		f = new File("\\\\\\B");
			CheckHelper.check(TestGetParent_Windows.class, "The parent of a simple path that starts with several name-separators should be '\\' (2)", "\\\\".equals(f.getParent()));
		f = new File(File.separator + File.separator + File.separator + "C");
		CheckHelper.check(TestGetParent_Windows.class, "The parent of a simple path that starts with several name-separators should be '\\' (3)", "\\\\".equals(f.getParent()));
		// '/' and '\' are mixed here, so both must count as the same separator for the expected
		// prefix to hold.
		f = new File("\\//\\////\\\\//D");
		CheckHelper.check(TestGetParent_Windows.class, "The parent of a simple path that starts with several name-separators should be '\\' (4)", "\\\\".equals(f.getParent()));
	}
}

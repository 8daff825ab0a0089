package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;

/*
 * Tests:
 * 
 * - getName(): 
 *  	- 1 create a File from a String that only contains separators - Done 
 */
public class TestGetName_Windows {

	private static final String EMPTY_STRING = "";

	/**
	 * Only meaningful with WinNT semantics, where "C:" is a drive prefix and not a name.
	 */
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		System.out.println("*** TestGetName_Windows ***");
		System.out.println("This test can pass only if your platform has a WinNT file system." +
				" If your platform doesn't have a WinNT file system, you can safely exclude this test from the tests set.");
		CheckHelper.startCheck(TestGetName_Windows.class);

		test001();

		CheckHelper.endCheck(TestGetName_Windows.class);
	}

	// The following methods test calls to the getName() methods that are instantiated from File 
	// objects instantiated from different empty pathname string.
	
	/**
	 * From "c:/" pathname string, getName() is expected to return the empty string because it only contains a separator.
	 */
	public static void test001() {
		// "C:/" is a drive root with no name after the separator, so getName() gives the empty
		// string.
		File f = new File("C:/");
		CheckHelper.check(TestGetName_Windows.class, "'C:' should result in the empty string", EMPTY_STRING.equals(f.getName()));
	}
}

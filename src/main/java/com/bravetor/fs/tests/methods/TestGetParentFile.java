/*
 * Checks that getParentFile returns a File equal to one built from the parent part of a relative
 * path, and null for a single name. test001 compares with a File built from the literal "folder".
 * test002 compares with a File built from getParent's own result, so the two methods must agree.
 */
package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;

public class TestGetParentFile {
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestGetParentFile.class);

		test001();
		test002();
		test003();

		CheckHelper.endCheck(TestGetParentFile.class);
	}

	public static void test001() {
		File f = new File("folder/file");
		File parent = new File("folder");
		CheckHelper.check(TestGetParentFile.class, "getParentFile() should return the abstract pathname of abstract pathname's parent, if the parent is not null", parent.equals(f.getParentFile()));
	}
	
	public static void test002() {
		File f = new File ("folder/file");
		// This relies on getParent being non-null here, since new File(null) throws
		// NullPointerException.
		File parent = new File(f.getParent());
		CheckHelper.check(TestGetParentFile.class, "getParentFile() should return the abstract pathname of abstract pathname's parent, if the parent is not null", parent.equals(f.getParentFile()));
	}
	
	public static void test003() {
		File f = new File ("file");
		CheckHelper.check(TestGetParentFile.class, "getParentFile() should return null if this pathname does not name a parent directory", f.getParentFile() == null);
	}

}

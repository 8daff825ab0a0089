/*
 * Checks getCanonicalPath on absolute drive-letter paths with backslash separators. Each "."
 * segment is expected to be dropped, and each ".." to remove the name before it. main prints a
 * notice first because these expected strings only hold where backslash is the separator and "C:"
 * names a drive. Every test compares the result with one exact string, and an IOException prints
 * its trace and becomes a failed check.
 */
package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.IOException;

public class TestGetCanonicalPath_Windows {
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		System.out.println("*** TestGetCanonicalPath_Windows ***");
		System.out.println("This test can pass only if your platform has a WinNT file system." +
				" If your platform doesn't have a WinNT file system, you can safely exclude this test from the tests set.");
		CheckHelper.startCheck(TestGetCanonicalPath_Windows.class);

		test001();
		test002();
		test003();
		test004();

		CheckHelper.endCheck(TestGetCanonicalPath_Windows.class);
	}

	public static void test001() {
		// With no "." or ".." segments, the path must come back unchanged.
		String pathnameString = "C:\\folder\\subfolder\\file";
		String expectedCanonical = "C:\\folder\\subfolder\\file";
		try {
			File f = new File(pathnameString);
			String canonical = f.getCanonicalPath();
			// String.equals is case-sensitive, so the result must match the expected drive letter
			// and names character for character.
			CheckHelper.check(TestGetCanonicalPath_Windows.class, "The canonical path of " + pathnameString +" should be " + expectedCanonical, canonical.equals(expectedCanonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath_Windows.class, "Get the canonical name of " + pathnameString +" should not raise an exception", false);
		}
	}
	
	public static void test002() {
		// The ".\" segment is removed: "C:\folder\.\file" becomes "C:\folder\file".
		String pathnameString = "C:\\folder\\.\\file";
		String expectedCanonical = "C:\\folder\\file";
		try {
			File f = new File(pathnameString);
			String canonical = f.getCanonicalPath();
			CheckHelper.check(TestGetCanonicalPath_Windows.class, "The canonical path of " + pathnameString +" should be " + expectedCanonical, canonical.equals(expectedCanonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath_Windows.class, "Get the canonical name of " + pathnameString +" should not raise an exception", false);
		}
	}
	
	public static void test003() {
		// ".." cancels "folder", so "C:\folder\..\subfolder\file" becomes "C:\subfolder\file".
		String pathnameString = "C:\\folder\\..\\subfolder\\file";
		String expectedCanonical = "C:\\subfolder\\file";
		try {
			File f = new File(pathnameString);
			String canonical = f.getCanonicalPath();
			CheckHelper.check(TestGetCanonicalPath_Windows.class, "The canonical path of " + pathnameString +" should be " + expectedCanonical, canonical.equals(expectedCanonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath_Windows.class, "Get the canonical name of " + pathnameString +" should not raise an exception", false);
		}
	}
	
	public static void test004() {
		// ".." cancels "subfolder", so "C:\folder\subfolder\..\file" becomes "C:\folder\file".
		String pathnameString = "C:\\folder\\subfolder\\..\\file";
		String expectedCanonical = "C:\\folder\\file";
		try {
			File f = new File(pathnameString);
			String canonical = f.getCanonicalPath();
			CheckHelper.check(TestGetCanonicalPath_Windows.class, "The canonical path of " + pathnameString +" should be " + expectedCanonical, canonical.equals(expectedCanonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath_Windows.class, "Get the canonical name of " + pathnameString +" should not raise an exception", false);
		}
	}

}

/*
 * Checks File.getCanonicalPath on relative paths built from "", ".", ".." and trailing separators,
 * comparing each result with the canonical form of the "user.dir" system property or one of its
 * ancestors. main runs test001 to test009 in order between CheckHelper.startCheck and endCheck,
 * after FileSystemCleaner.cleanFS. Each test reports one check, and a caught IOException prints
 * its stack trace and becomes a failed check. Tests that expect a parent or grandparent of
 * user.dir return without any check when that ancestor is null. test008 creates a "foo" directory
 * in the working directory and deletes it again in its finally block.
 */
package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.IOException;

public class TestGetCanonicalPath {
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestGetCanonicalPath.class);
		
		test001();
		test002();
		test003();
		test004();
		test005();
		test006();
		test007();
		test008();
		test009();
		
		CheckHelper.endCheck(TestGetCanonicalPath.class);
	}

	public static void test001() {
		try {
			File f = new File("");
			String canonical = f.getCanonicalPath();
			// user.dir is canonicalized too, so a property value that holds "." segments or links
			// still compares equal to the resolved result, since a relative pathname resolves
			// against user.dir.
			String userDir = new File(System.getProperty("user.dir")).getCanonicalPath();
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of the empty abstract pathname should be the canonical path of the 'user.dir'", userDir.equals(canonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise for the empty abstract pathname", false);
		}
	}
	
	public static void test002() {
		try {
			File f = new File(".");
			String canonical = f.getCanonicalPath();
			String userDir = new File(System.getProperty("user.dir")).getCanonicalPath();
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of '.' should be the canonical path of the 'user.dir'", userDir.equals(canonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise for '.", false);
		}
	}
	
	public static void test003() {
		try {
			// Every "." segment and any trailing separator must collapse away, so "./." and
			// "./././" both resolve to user.dir itself.
			File f = new File("./.");
			String canonical = f.getCanonicalPath();
			String userDir = new File(System.getProperty("user.dir")).getCanonicalPath();
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of './.' should be the canonical path of the 'user.dir'", userDir.equals(canonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise for './.", false);
		}
	}
	
	public static void test004() {
		try {
			File f = new File("./././");
			String canonical = f.getCanonicalPath();
			String userDir = new File(System.getProperty("user.dir")).getCanonicalPath();
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of './././' should be the canonical path of the 'user.dir'", userDir.equals(canonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise for './././", false);
		}
	}
	
	public static void test005() {
		try {
			File f = new File("..");
			String canonical = f.getCanonicalPath();
			// Canonicalizing before getParent takes the parent of the resolved directory: for a
			// user.dir of "/a/b/..", a raw getParent would give "/a/b", while the canonical "/a"
			// gives "/".
			String userDirParent = new File(System.getProperty("user.dir")).getCanonicalFile().getParent();
			if (userDirParent == null) {
				// In such case, 'user.dir' can be considered as a root and '..' can have for canonical representation
				// 'user.dir' itself or the parent of 'user.dir'. Both choices are correct.
				return;
			}
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of '..' should be the canonical path of the parent of 'user.dir'", userDirParent.equals(canonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise for '..", false);
		}
	}
	
	public static void test006() {
		try {
			// The doubled trailing separator must be ignored, so with user.dir "/home/u/work" the
			// expected result is "/home".
			File f = new File("../..//");
			String canonical = f.getCanonicalPath();
			// As in test005, "user.dir" is canonicalized before its parents are taken. A null at
			// either level skips the check.
			File userDirParentFile = new File(System.getProperty("user.dir")).getCanonicalFile().getParentFile();
			File userDirGrandParentFile = userDirParentFile == null ? null : userDirParentFile.getParentFile();
			String userDirGrandParent = userDirGrandParentFile == null ? null : userDirGrandParentFile.getCanonicalPath();
			if (userDirGrandParent == null) {
				// In such case, 'user.dir' can be considered as a root and '../..' can have for canonical
				// representation 'user.dir' itself, the parent of 'user.dir' or the grand-parent of 'user.dir'.
				// All choices are correct.
				return;
			}
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of '../..//' should be the canonical path of the grand-parent of 'user.dir'", userDirGrandParent.equals(canonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise for '../..//", false);
		}
	}
	
	public static void test007() {
		try {
			// The "." segments around the single ".." change nothing, so the expected value is the
			// parent of user.dir, as in test005.
			File f = new File("./.././");
			String canonical = f.getCanonicalPath();
			String userDirParent = new File(System.getProperty("user.dir")).getCanonicalFile().getParent();
			if (userDirParent == null) {
				return;
			}
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of './.././.' should be the canonical path of the parent of 'user.dir'", userDirParent.equals(canonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise for './.././", false);
		}
	}
	
	public static void test008() {
		// "foo" is created so the first segment names a real directory; "foo/.." then cancels out
		// and leaves one ".." above user.dir.
		File foo = new File("foo");
		foo.mkdir();
		try {
			File f = new File("foo/../../");
			String canonical = f.getCanonicalPath();
			String userDirParent = new File(System.getProperty("user.dir")).getCanonicalFile().getParent();
			if (userDirParent == null) {
				return;
			}
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of 'foo/../..//' should be the canonical path of the parent of 'user.dir'", userDirParent.equals(canonical));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise for 'foo/../..//", false);
		} finally {
			// This runs on the early return and after an IOException too, so "foo" is always
			// removed once the test ends.
			foo.delete();
		}
	}
	
	public static void test009() {
		// "...." is four dots, an ordinary name rather than a "." or ".." segment, so it is
		// expected to stay after "foo/bar".
		String test = "foo/bar/..../";
		try {
			File f = new File(test);
			String canonical = f.getCanonicalPath();
			// The platform separator is used because the canonical path comes back with
			// File.separator between names, e.g. "foo\bar" on Windows.
			CheckHelper.check(TestGetCanonicalPath.class, "The canonical path of '" + test + "' must not crash", canonical.contains("foo" + File.separator + "bar"));
		} catch (IOException e) {
			e.printStackTrace();
			CheckHelper.check(TestGetCanonicalPath.class, "Should not raise IOException for " + test, false);
		}
	}
}

package com.bravetor.fs.tests.constructors;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;

/**
 * Checks File(File, String) against the rules quoted in each test.
 */
public class TestFileString {

	/*
	 * <pre>
	 * Tested units:
	 * <ul>
	 * <li>{@link java.io.File#File(File, String)}</li>
	 * </ul>
	 * </pre>
	 */
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestFileString.class);
		test001();
		test002();
		test003();
		test004();
		test101();
		CheckHelper.endCheck(TestFileString.class);
	}
	
	/**
	 * Spec says
	 * If parent is null then the new File instance is created as if by invoking the single-argument File constructor on the given child pathname string.
	 * If child is null, a {@link NullPointerException} should be raised
	 */
	public static void test001() {
		try {
			File parent = new File("parent");
			// parent is non-null here, so only the null child can trigger the exception.
			new File(parent, null);
			CheckHelper.check(TestFileString.class, "If child is null, a {@link NullPointerException} should be raised", false);
		} catch (NullPointerException e) {
			// expected by spec
			CheckHelper.check(TestFileString.class, "(Normal to get here)", true);
		}
	}

	/**
	 * Spec says
	 * If parent is null then the new File instance is created as if by invoking the single-argument File constructor on the given child pathname string.
	 */
	public static void test002() {
		String child = "A/B/C/D";
		File one = new File((File)null, child); // Explicit cast to avoid ambiguity with File(String, String) constructor
		File two = new File(child);
		CheckHelper.check(TestFileString.class, "If parent is null, it should be equivalent to File(child)", one.equals(two));
	}
	
	/**
	 * Spec says
	 * If the parent pathname string is not empty then
	 * If the child pathname string is absolute then it is converted into a relative pathname in a system-dependent way. If parent is the empty abstract pathname then the new File instance is created by converting child into an abstract pathname
	 */
	public static void test003() {
		String childPath = "/A/B/C/D";
		File parent = new File("parent");
		File child = new File(parent, childPath);
		// getPath() uses the platform separator, so the expected value is built with
		// File.separator. The leading "/" of the child is dropped when joined, e.g.
		// "parent/A/B/C/D" on UNIX.
		String expected = "parent" + File.separator + "A" + File.separator + "B" + File.separator + "C" + File.separator + "D";
		CheckHelper.check(TestFileString.class, "If child is absolute, it should be converted to a relative pathname", expected.equals(child.getPath()));
	}

	/**
	 * Spec says
	 * If parent is the empty abstract pathname then the new File instance is created by converting child into an abstract pathname
	 */
	public static void test004() {
		File empty = new File("");
		File child = new File(empty, "test");
		// Output only; the parent of "/test" is printed but not checked.
		System.out.println(new File("/test").getParentFile());
		// Only checks that some parent exists, not its value.
		CheckHelper.check(TestFileString.class, "If parent is the empty abstract pathname, the result should have a parent", child.getParentFile() != null);
	}

	/**
	 * Spec says
	 * Otherwise parent and child are already abstract pathnames, and the resulting pathname is simply parent concatenated with child
	 */
	public static void test101() {
		// Both parent and child are 'correct'
		String parent = "A/B/C";
		String child = "D";
		String expected = "A" + File.separator + "B" + File.separator + "C" + File.separator + "D";
		File f = new File(new File(parent), child);
		CheckHelper.check(TestFileString.class, "If both parent and child are 'correct', an abstract path is created by combining the pathname strings", expected.equals(f.getPath()));
	}

}

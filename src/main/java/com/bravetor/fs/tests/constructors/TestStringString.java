package com.bravetor.fs.tests.constructors;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;

/**
 * Checks File(String, String) for null, absolute, empty and trailing-separator cases.
 */
public class TestStringString {

	/*
	 * <pre>
	 * Tested units:
	 * <ul>
	 * <li>{@link java.io.File#File(String, String)}</li>
	 * </ul>
	 * </pre>
	 */
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestStringString.class);
		test001();
		test002();
		test003();
		test004();
		test005();
		test101();
		test102();
		CheckHelper.endCheck(TestStringString.class);
	}
	
	/**
	 * Spec says
	 * If parent is null then the new File instance is created as if by invoking the single-argument File constructor on the given child pathname string.
	 * If the child is null, a {@link NullPointerException} should be raised
	 */
	public static void test001() {
		try {
			// The String literal as parent selects File(String, String), so the null child is the
			// only null argument.
			new File("parent", null);
			CheckHelper.check(TestStringString.class, "If child is null, a {@link NullPointerException} should be raised", false);
		} catch (NullPointerException e) {
			// expected by spec
			CheckHelper.check(TestStringString.class, "(Normal to get here)", true);
		}
	}

	/**
	 * Spec says
	 * If parent is null then the new File instance is created as if by invoking the single-argument File constructor on the given child pathname string.
	 */
	public static void test002() {
		String child = "A/B/C/D";
		// Both sides must produce equal abstract pathnames; equals compares pathnames, not files
		// on disk.
		File one = new File((String)null, child); // Explicit cast to avoid ambiguity with File(File, String) constructor
		File two = new File(child);
		CheckHelper.check(TestStringString.class, "If parent is null, it should be equivalent to File(child)", one.equals(two));
	}
	
	/**
	 * Spec says
	 * If the parent pathname string is not empty then
	 * If the child pathname string is absolute then it is converted into a relative pathname in a system-dependent way
	 */
	public static void test003() {
		// cannot check that the result is a relative pathname,
		// but we can check the absolute pathname
		String child = "/A/B/C/D";
		// The relative form of an absolute child is system-dependent, so absolute paths are
		// compared rather than getPath().
		File one = new File("parent", child);
		File two = new File("parent/A/B/C/D");
		CheckHelper.check(TestStringString.class, "If child is aboslute, it should be converted to a relative pathname", one.getAbsolutePath().equals(two.getAbsolutePath()));
	}

	/**
	 * Spec says
	 * If parent is null then the new File instance is created as if by invoking the single-argument File constructor on the given child pathname string,
	 * so an absolute child stays absolute
	 */
	public static void test004() {
		// roles reversed compared to test003
		// parent is null -> must not be relative
		String child = "/A/B/C/D";
		// With a null parent the child keeps its leading "/", so the result stays absolute.
		File one = new File((String)null, child);
		File two = new File("/A/B/C/D");
		CheckHelper.check(TestStringString.class, "If child is aboslute and parent is null, it should not be converted to a relative pathname", one.getAbsolutePath().equals(two.getAbsolutePath()));
	}
	
		
	/**
	 * Spec says
	 * If the parent is the empty string then the new File instance is created by converting child into an abstract pathname and resolving the result against a system-dependent default directory. On UNIX systems, the default directory is /
	 */
	public static void test005() {
		// parent is empty -> resolved against a system-dependent default directory
		// cannot check the goal directly, but at least compare
		String child = "A/B/C/D";
		// The expected value assumes the default directory is "/", as on UNIX, giving "/A/B/C/D".
		File one = new File("", child);
		File two = new File("/A/B/C/D");
		CheckHelper.check(TestStringString.class, "If parent is the empty string, the result should be resolved against a system-dependent default directory to be the parent of child.", one.getAbsolutePath().equals(two.getAbsolutePath()));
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
		File f = new File(parent, child);
		CheckHelper.check(TestStringString.class, "If both parent and child are 'correct', an abstract path is created by combining the pathname strings", expected.equals(f.getPath()));
	}
	
	/**
	 * Spec says
	 * Otherwise parent and child are already abstract pathnames, and the resulting pathname is simply parent concatenated with child
	 * Note: any name separator(s) found at the end of the parent pathname string is trimmed, so as not to affect the resulting pathname
	 */
	public static void test102() {
		// Both parent and child are 'correct'
		String parent = "A/B/C/";
		String child = "D";
		// The trailing "/" of the parent is trimmed, so the result is "A/B/C/D", not "A/B/C//D".
		String expected = "A" + File.separator + "B" + File.separator + "C" + File.separator + "D";
		File f = new File(parent, child);
		CheckHelper.check(TestStringString.class, "If parent ends with a name separator, this should not affect the resulting pathname", expected.equals(f.getPath()));
	}
}

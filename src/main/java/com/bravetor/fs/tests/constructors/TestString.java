package com.bravetor.fs.tests.constructors;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;

/**
 * Checks File(String) for null, empty and plain relative paths.
 */
public class TestString {

	/*
	 * <pre>
	 * Tested units:
	 * <ul>
	 * <li>{@link java.io.File#File(String)}</li>
	 * </ul>
	 * </pre>
	 */
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestString.class);
		test001();
		test002();
		test003();
		CheckHelper.endCheck(TestString.class);
	}

	/**
	 * Spec says
	 * The path string should be a Pathname String. null raises a {@link NullPointerException}
	 */
	public static void test001() {
		try {
			// The cast picks File(String) over the other single-argument constructor.
			new File((String) null);
			CheckHelper.check(TestString.class, "'null' should raise a {@link NullPointerException}", false);
		} catch (NullPointerException e) {
			// expected by spec
			CheckHelper.check(TestString.class, "(Normal to get here)", true);
		}
	}
	
	/**
	 * Spec says
	 * If the path string is empty, then the result is the empty abstract pathname
	 */
	public static void test002() {
		File f = new File("");
		CheckHelper.check(TestString.class, "An empty string should result in the empty abstract pathname", f.getPath().equals(""));
	}
	
	/**
	 * Simple test
	 */
	public static void test003() {
		File f = new File("A/B/C");
		// getPath() converts "/" to the platform separator, hence File.separator in the expected
		// value.
		String expectedPath = "A" + File.separator + "B" + File.separator + "C";
		CheckHelper.check(TestString.class, "", expectedPath.equals(f.getPath()));
	}

}

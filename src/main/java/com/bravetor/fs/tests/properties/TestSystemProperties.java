/*
 * Checks that the JVM exposes four standard system properties: file.separator, path.separator,
 * user.dir and java.io.tmpdir. main calls FileSystemCleaner.cleanFS first, then runs the four
 * tests between CheckHelper.startCheck and endCheck, and each test reports through
 * CheckHelper.check keyed by this class.
 */
package com.bravetor.fs.tests.properties;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

/**
 * Test the file.separator, path.separator, user.dir and java.io.tmpdir properties
 *
 */
public class TestSystemProperties {
	/**
	 * Main method
	 */
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestSystemProperties.class);
		test001();
		test002();
		test003();
		test004();
		CheckHelper.endCheck(TestSystemProperties.class);
	}

	/**
	 * test file.separator property
	 */
	public static void test001(){
		// file.separator
		String property_key = "file.separator";
		String property = System.getProperty(property_key);
		CheckHelper.check(TestSystemProperties.class, property_key+" should be set",  property!=null);
		// Length is counted in chars, so an empty string fails here while a single-character
		// separator such as "/" passes; path.separator below gets the same rule.
		CheckHelper.check(TestSystemProperties.class, property_key+" should at least one-byte long",  property.length()>=1);		
	}

	/**
	 * test path.separator property
	 */
	public static void test002(){
		// path.separator
		String property_key = "path.separator";
		String property = System.getProperty(property_key);
		CheckHelper.check(TestSystemProperties.class, property_key+" should be set",  property!=null);
		CheckHelper.check(TestSystemProperties.class, property_key+" should at least one-byte long",  property.length()>=1);
	}

	/**
	 * test user.dir property
	 */
	public static void test003(){
		// user.dir
		String property_key = "user.dir";
		String property = System.getProperty(property_key);
		// Only presence is checked for user.dir and java.io.tmpdir, so an empty value would still
		// pass.
		CheckHelper.check(TestSystemProperties.class, property_key+" should be set",  property!=null);
	}

	/**
	 * test java.io.tmpdir  property
	 */
	public static void test004(){
		// java.io.tmpdir
		String property_key = "java.io.tmpdir";
		String property = System.getProperty(property_key);
		CheckHelper.check(TestSystemProperties.class, property_key+" should be set",  property!=null);
	}
}

package com.bravetor.fs.tests.scenarios;

/**
 * Names the directory where the scenarios create their files, relative to the working directory.
 */
public class tSuite {
	public static final String testDisk = "testDisk";
}

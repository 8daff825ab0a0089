/*
 * Each case runs one program through Launcher.run in a fresh class loader. It compares the labels
 * returned with the expected list by List.equals, so order and repeats count: TestFilePermission
 * must fail its check exactly twice. An empty list means every check passes, and a program whose
 * main throws fails the case through the exception.
 */
package com.bravetor.fs.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import platform.Launcher;

/**
 * Runs each test program through the start class and checks which of its checks fail on OpenJDK.
 */
class SuiteVerdictsTest {
	/**
	 * Prefixed to each program name to form the binary name, for example
	 * com.bravetor.fs.tests.methods.TestGetName.
	 */
	private static final String P = "com.bravetor.fs.tests.";
	/**
	 * Shared because TestGetCanonicalPath_Windows and UtilTests must fail the same four
	 * drive-letter checks, in the same order.
	 */
	private static final List<String> CANONICAL_PATH_WINDOWS = List.of(
			"The canonical path of C:\\folder\\subfolder\\file should be C:\\folder\\subfolder\\file",
			"The canonical path of C:\\folder\\.\\file should be C:\\folder\\file",
			"The canonical path of C:\\folder\\..\\subfolder\\file should be C:\\subfolder\\file",
			"The canonical path of C:\\folder\\subfolder\\..\\file should be C:\\folder\\file");

	static Stream<Arguments> programs() {
		// The four labels differ only in the suffix (1) to (4), which follows the trailing space.
		String parentWindows = "The parent of a simple path that starts with several name-separators should be '\\' ";
		return Stream.of(
				// OpenJDK asks no read FilePermission in getCanonicalPath and getCanonicalFile.
				Arguments.of("TestFilePermission", List.of("checkPermissionCheck-CCN", "checkPermissionCheck-CCN")),
				Arguments.of("TestResources01", List.of()),
				Arguments.of("constructors.TestFileInputStream", List.of()),
				Arguments.of("constructors.TestFileString", List.of()),
				Arguments.of("constructors.TestString", List.of()),
				Arguments.of("constructors.TestStringString", List.of()),
				Arguments.of("methods.TestGetCanonicalPath", List.of()),
				// OpenJDK keeps ".." above the root.
				Arguments.of("methods.TestGetCanonicalPath2", List.of("CanonicalPath of /foo/../../bar", "CanonicalPath of /foo/.././../bar")),
				Arguments.of("methods.TestGetCanonicalPath_Windows", CANONICAL_PATH_WINDOWS),
				Arguments.of("methods.TestGetName", List.of()),
				Arguments.of("methods.TestGetName_Windows", List.of("'C:' should result in the empty string")),
				Arguments.of("methods.TestGetParent", List.of()),
				Arguments.of("methods.TestGetParentFile", List.of()),
				Arguments.of("methods.TestGetParent_Windows", List.of(parentWindows + "(1)", parentWindows + "(2)", parentWindows + "(3)", parentWindows + "(4)")),
				Arguments.of("methods.TestGetPath", List.of()),
				Arguments.of("properties.TestSystemProperties", List.of()),
				Arguments.of("scenarios.TestFileAccess", List.of()),
				Arguments.of("scenarios.TestFileOutputStream", List.of()),
				Arguments.of("scenarios.TestMultipleStreamOnSameFile", List.of()),
				Arguments.of("scenarios.TestMultipleThreadOnMultipleFile", List.of()),
				Arguments.of("UtilTests", CANONICAL_PATH_WINDOWS));
	}

	/**
	 * Shows the program name as the display name of each case.
	 */
	@ParameterizedTest(name = "{0}")
	@MethodSource("programs")
	void failsExactly(String program, List<String> failedChecks) throws Exception {
		// Launcher.run installs a new ResourceManager and clears CheckHelper before the program
		// runs, so no verdict leaks from one case into the next.
		assertEquals(failedChecks, Launcher.run(P + program));
	}
}

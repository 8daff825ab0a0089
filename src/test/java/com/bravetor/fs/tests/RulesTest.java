/*
 * Pins the behaviour of the helpers that the test programs rely on: the root, platform and content
 * checks of UtilTests, how RunnableIO handles exceptions, and the check MyResourceManager makes on
 * resources it never recorded. The file-based tests write into a fresh JUnit temporary directory.
 */
package com.bravetor.fs.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.is2t.testsuite.support.CheckHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules that the test programs rest on.
 */
class RulesTest {
	@TempDir
	File dir;

	/**
	 * Creates or truncates the file and writes the text as UTF-8, so with ASCII text the file size
	 * equals the string length.
	 */
	private File write(String name, String content) throws IOException {
		return Files.writeString(new File(dir, name).toPath(), content).toFile();
	}

	@Test
	void isRootMatchesOnlyRoots() {
		assertFalse(UtilTests.isRoot(null));
		assertTrue(UtilTests.isRoot(File.listRoots()[0]));
		assertFalse(UtilTests.isRoot(new File("A")));
	}

	@Test
	void onWindowsOnlyOnWindows() {
		assertEquals(System.getProperty("os.name").startsWith("Windows"), UtilTests.onWindows());
	}

	@Test
	void fileContainsComparesSizeAndEveryByte() throws IOException {
		File f = write("content", "toubidou");
		assertTrue(UtilTests.fileContains(f, "toubidou"));
		// Seven bytes against eight fails on size, while 'Toubidou' has the right size but a
		// different first byte.
		assertFalse(UtilTests.fileContains(f, "toubido"));
		assertFalse(UtilTests.fileContains(f, "Toubidou"));
	}

	@Test
	void fileIsEmptyOnlyWithoutContent() throws IOException {
		assertTrue(UtilTests.fileIsEmpty(write("empty", "")));
		assertFalse(UtilTests.fileIsEmpty(write("content", "a")));
	}

	@Test
	void runDropsIOExceptionButNotSecurityException() {
		// run must return normally here, because an IOException escaping it would fail the test.
		new RunnableIO(null) {
			@Override
			protected void runIO(File file) throws IOException {
				throw new IOException();
			}
		}.run();
		assertThrows(SecurityException.class, new RunnableIO(null) {
			@Override
			protected void runIO(File file) throws IOException {
				throw new SecurityException();
			}
		}::run);
	}

	@Test
	void reclaimingAnUnrecordedResourceFailsACheck() {
		// Drops labels left by earlier checks in the same JVM, so only the failure from this call
		// is counted.
		CheckHelper.reset();
		new MyResourceManager().resourceReclaimed(() -> {
		});
		assertEquals(List.of("resourceRemoved"), CheckHelper.reset());
	}
}

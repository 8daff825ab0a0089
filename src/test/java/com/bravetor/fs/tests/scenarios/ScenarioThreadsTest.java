/*
 * Starts the second and third writer and reader thread classes directly, joins them, then asserts
 * on the file or the answer they leave. The writers share one file, and the check sorts its
 * characters, so only which bytes arrived matters, not how the threads interleaved.
 */
package com.bravetor.fs.tests.scenarios;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scenario threads that no test program starts.
 */
class ScenarioThreadsTest {
	@TempDir
	File dir;

	private File write(String name, String content) throws IOException {
		return Files.writeString(new File(dir, name).toPath(), content).toFile();
	}

	@Test
	void writersStartedTogetherLeaveAllTheirData() throws Exception {
		File file = write("shared", "");
		Thread[] writers = { new FsWriteThread2(file, "ab", 3), new FsWriteThread2(file, "cd", 3),
				new FsWriteThread3(file, "ef", 3), new FsWriteThread3(file, "gh", 3) };
		for (Thread writer : writers) {
			writer.start();
		}
		for (Thread writer : writers) {
			writer.join();
		}
		// Four threads each writing two letters three times give 24 characters, with each letter
		// three times, whatever the order.
		char[] content = Files.readString(file.toPath()).toCharArray();
		Arrays.sort(content);
		assertArrayEquals("aaabbbcccdddeeefffggghhh".toCharArray(), content);
	}

	@Test
	void readersAnswerWhetherTheFileHoldsTheirText() throws Exception {
		File bonjour = write("bonjour", "Bonjour, je test la lecture en multi thread");
		File other = write("other", "Hello, this is not the text either reader looks for");
		// Each class runs with its own buffer size on both files, so a reader that answers true
		// regardless of content fails.
		assertTrue(read(new FsReadThread2(bonjour, new byte[6], 8)));
		assertFalse(read(new FsReadThread2(other, new byte[6], 8)));
		assertTrue(read(new FsReadThread3(bonjour, new byte[5], 9)));
		assertFalse(read(new FsReadThread3(other, new byte[5], 9)));
	}

	/**
	 * join before getReturn makes the result of the thread visible here. There is one overload per
	 * reader class, since the two share no shown type but Thread.
	 */
	private static boolean read(FsReadThread2 reader) throws InterruptedException {
		reader.start();
		reader.join();
		return reader.getReturn();
	}

	private static boolean read(FsReadThread3 reader) throws InterruptedException {
		reader.start();
		reader.join();
		return reader.getReturn();
	}
}

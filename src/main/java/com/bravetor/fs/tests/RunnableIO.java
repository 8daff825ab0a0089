/*
 * Adapts a file operation that may throw IOException to Runnable: run hands the stored file to
 * runIO and discards any IOException, so only unchecked exceptions reach the caller.
 */
package com.bravetor.fs.tests;

import java.io.File;
import java.io.IOException;

abstract class RunnableIO implements Runnable {
	private final File file;

	public RunnableIO(File file) {
		this.file = file;
	}

	@Override
	public void run() {
		try {
			runIO(file);
		} catch (IOException e) {
		}
	}

	protected abstract void runIO(File file) throws IOException;

	public File getFile() {
		return file;
	}
}

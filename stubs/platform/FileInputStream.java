/*
 * Stand-in for the platform's FileInputStream: the suite's own java.io.FileInputStream, mapped to
 * this class by the start class, reports itself to the installed ej.lang.ResourceManager.
 */
package platform;

import ej.lang.Resource;
import ej.lang.ResourceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileInputStream extends java.io.FileInputStream implements Resource {
	private boolean reclaimed;

	public FileInputStream(File file) throws FileNotFoundException {
		super(file);
		ResourceManager.getResourceManager().resourceCreated(this);
	}

	public FileInputStream(String name) throws FileNotFoundException {
		super(name);
		ResourceManager.getResourceManager().resourceCreated(this);
	}

	/**
	 * Reports the stream reclaimed once, however often it is closed.
	 */
	@Override
	public void close() throws IOException {
		super.close();
		synchronized (this) {
			if (reclaimed) {
				return;
			}
			reclaimed = true;
		}
		ResourceManager.getResourceManager().resourceReclaimed(this);
	}

	/**
	 * Closes the stream under a thread still using it, which then gets an IOException.
	 */
	@Override
	public void reclaim() {
		try {
			close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

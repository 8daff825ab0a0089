/*
 * Stand-in for the platform's FileOutputStream: the suite's own java.io.FileOutputStream, mapped to
 * this class by the start class, reports itself to the installed ej.lang.ResourceManager.
 */
package platform;

import ej.lang.Resource;
import ej.lang.ResourceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileOutputStream extends java.io.FileOutputStream implements Resource {
	private boolean reclaimed;

	public FileOutputStream(File file) throws FileNotFoundException {
		super(file);
		ResourceManager.getResourceManager().resourceCreated(this);
	}

	public FileOutputStream(File file, boolean append) throws FileNotFoundException {
		super(file, append);
		ResourceManager.getResourceManager().resourceCreated(this);
	}

	public FileOutputStream(String name) throws FileNotFoundException {
		super(name);
		ResourceManager.getResourceManager().resourceCreated(this);
	}

	public FileOutputStream(String name, boolean append) throws FileNotFoundException {
		super(name, append);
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

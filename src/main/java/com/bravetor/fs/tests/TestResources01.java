/*
 * Checks that file streams register with the global ResourceManager. Each case installs a fresh
 * MyResourceManager, opens a FileInputStream or FileOutputStream on a temp file and expects
 * exactly one recorded resource. It then either closes the stream or reclaims the resource through
 * the manager, and expects the list to be empty again. The reclaim cases also show the stream
 * stops working, using a thread that keeps using it until it gets an IOException. The installed
 * manager is shared state that every case replaces.
 */
package com.bravetor.fs.tests;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import ej.lang.ResourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestResources01 {
	/**
	 * Also read by MyResourceManager as the test identity for its removal checks.
	 */
	public static Class C = TestResources01.class;
	
	public static void main(String[] args) throws IOException {
		FileSystemCleaner.cleanFS();
		
		checkNoResourceLeak();
		checkFileInputStreamOPEN_CLOSE();
		checkFileInputStreamOPEN_RECLAIM();
		checkFileOutputStreamOPEN_CLOSE();
		checkFileOutputStreamOPEN_RECLAIM();
		
		CheckHelper.endCheck(C);
	}

	/**
	 * A worker thread calls available() in a loop on the open stream. The main thread waits a
	 * second, checks the worker is still going, reclaims the one recorded resource and then waits
	 * until the worker hits an IOException.
	 */
	private static void checkFileInputStreamOPEN_RECLAIM() {

		final MyResourceManager rm = new MyResourceManager();
		ResourceManager.setResourceManager(rm);
		
		File f = getExistingFile();
		
		final Object lock = new Object();
		// One-element array so the anonymous thread can set the flag; it is set under lock, which
		// the main thread waits on.
		final boolean[] result = new boolean[1];

		try {
			final FileInputStream fis = new FileInputStream(f);
			CheckHelper.check(C, "checkFileInputStreamOPEN_RECLAIM-ResourceOpen", rm.resourcesVect.size(), 1);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while (true) {
							fis.available();
						}
					} catch (IOException e) {
						synchronized (lock) {
							result[0] = true;
							lock.notify();
						}
					}
				}
			}).start();

			try{
				Thread.sleep(1000);
			}catch(InterruptedException e){
				throw new AssertionError(e);
			}
			
			// A flag still false shows the stream kept working for a full second before the
			// reclaim.
			CheckHelper.check(C, "checkFileInputStreamOPEN_RECLAIM-threadRunning", !result[0]);
			
			
			// Index 0 is the stream opened above, the only resource created since this manager was
			// installed.
			rm.resourcesVect.get(0).reclaim();

			synchronized (lock) {
				// The loop covers spurious wakeups and a notify that fired before wait began.
				while (!result[0]) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		} catch (IOException e1) {
			CheckHelper.check(C, "checkFileInputStreamOPEN_RECLAIM-IO", false);
		}
		// Expects resourceReclaimed to have removed the stream's entry.
		CheckHelper.check(C, "checkFileInputStreamOPEN_RECLAIM-ResourceClosed", rm.resourcesVect.size(), 0);
	}

	private static void checkFileOutputStreamOPEN_RECLAIM() {

		final MyResourceManager rm = new MyResourceManager();
		ResourceManager.setResourceManager(rm);
		
		File f = getExistingFile();
		
		final Object lock = new Object();
		final boolean[] result = new boolean[1];

		try {
			final FileOutputStream fos = new FileOutputStream(f);
			CheckHelper.check(C, "checkFileOutputStreamOPEN_RECLAIM-ResourceOpen", rm.resourcesVect.size(), 1);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while (true) {
							// Writes one byte every 100 ms until reclaiming makes write throw.
							fos.write(0);
							try{
								Thread.sleep(100);
							}catch(InterruptedException e){
								throw new AssertionError(e);
							}
						}
					} catch (IOException e) {
						synchronized (lock) {
							result[0] = true;
							lock.notify();
						}
					}
				}
			}).start();

			try{
				Thread.sleep(1000);
			}catch(InterruptedException e){
				throw new AssertionError(e);
			}
			
			CheckHelper.check(C, "checkFileOutputStreamOPEN_RECLAIM-threadRunning", !result[0]);
			
			
			rm.resourcesVect.get(0).reclaim();

			synchronized (lock) {
				while (!result[0]) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		} catch (IOException e1) {
			CheckHelper.check(C, "checkFileOutputStreamOPEN_RECLAIM-IO", false);
		}
		CheckHelper.check(C, "checkFileOutputStreamOPEN_RECLAIM-ResourceClosed", rm.resourcesVect.size(), 0);
		
	}

	private static void checkFileInputStreamOPEN_CLOSE() {

		MyResourceManager rm = new MyResourceManager();
		ResourceManager.setResourceManager(rm);
		
		File f = getExistingFile();
		
		try(FileInputStream fis = new FileInputStream(f)){
			// Inside the try the stream is open, so one resource is recorded; the check after the
			// block expects closing to have removed it.
			CheckHelper.check(C, "checkFileInputStreamOPEN_CLOSE-ResourceOpen", rm.resourcesVect.size(), 1);
		}catch (IOException e1) {
			CheckHelper.check(C, "checkFileInputStreamOPEN_CLOSE-IO", false);
		}
		CheckHelper.check(C, "checkFileInputStreamOPEN_CLOSE-ResourceClosed", rm.resourcesVect.size(), 0);
	}

	private static void checkFileOutputStreamOPEN_CLOSE() {

		MyResourceManager rm = new MyResourceManager();
		ResourceManager.setResourceManager(rm);
		
		File f = getExistingFile();
		
		try(FileOutputStream fos = new FileOutputStream(f)){
			CheckHelper.check(C, "checkFileOutputStreamOPEN_CLOSE-ResourceOpen", rm.resourcesVect.size(), 1);
		}catch (IOException e1) {
			CheckHelper.check(C, "checkFileOutputStreamOPEN_CLOSE-IO", false);
		}
		CheckHelper.check(C, "checkFileOutputStreamOPEN_CLOSE-ResourceClosed", rm.resourcesVect.size(), 0);
	}

	/**
	 * Creates an empty temp file ending in "test", or records a failed check under the same name
	 * TestFilePermission uses and returns null.
	 */
	private static File getExistingFile() {
		try {
			return File.createTempFile("test", "test");
		} catch (IOException e1) {
			CheckHelper.check(C, "checkPermissionChecks-tmpfile", false);
			return null;
		}
	}

	/**
	 * First entry of File.listRoots(); an empty array would throw ArrayIndexOutOfBoundsException.
	 */
	private static File getBasedir() {
		File[] files = File.listRoots();
		return files[0];
	}

	/**
	 * Saves the current manager and restores it at the end. Listing the first root must create no
	 * resource, while opening an output stream creates exactly one before it is closed. An
	 * IOException from creating the file propagates to main.
	 */
	private static void checkNoResourceLeak() throws IOException {

		ResourceManager defaultRm = ResourceManager.getResourceManager();
		MyResourceManager rm = new MyResourceManager();
		ResourceManager.setResourceManager(rm);
		
		File basedir = getBasedir();
		basedir.listFiles();
		
		CheckHelper.check(C,"NoResourceLeak-list",rm.resourcesVect.size(),0);
		
		File testfile = File.createTempFile("test", "test");		
		FileOutputStream fos = new FileOutputStream(testfile);
		
		CheckHelper.check(C, "ResourceOpen", rm.resourcesVect.size(), 1);
		fos.close();
		
		ResourceManager.setResourceManager(defaultRm);

	}
}

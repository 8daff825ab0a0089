/*
 * Exercises java.io.FilePermission in two ways. Directly, it checks action parsing, canonical
 * action strings, equals and implies. Indirectly, it runs single File and stream operations under
 * a temporary SecurityManager and checks which action each one asks for. Every indirect case wraps
 * one call in a RunnableIO and hands it to checkPermissionCheck with the expected action string.
 * That method installs the manager, runs the call, records whether the expected FilePermission was
 * requested, and removes the manager again. Target files are temp files whose names end in "test",
 * which is how the manager tells them from other paths.
 */
package com.bravetor.fs.tests;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.Permission;

public class TestFilePermission {
	/**
	 * Test identity passed to every CheckHelper call in this class.
	 */
	public final static Class C = TestFilePermission.class;
	
	public static void main(String[] args){
		FileSystemCleaner.cleanFS();

		CheckHelper.startCheck(C);
		
		// The direct FilePermission checks run first; the SecurityManager cases follow, and each
		// one resets the manager to null before returning.
		checkCanonicalActions();
		checkActionsKO();
		checkEquals();
		checkImplies();
		checkPermissionChecksRead();
		checkPermissionChecksWrite();
		checkPermissionChecksDelete();
		checkPermissionChecksExec();

		CheckHelper.endCheck(C);
	}

	/**
	 * Each case expects "write". Queries, attribute changes and output streams (by File or by
	 * path, with or without append) use an existing temp file. Creating a file or directory uses a
	 * freshly deleted temp path, so the call would really change the disk if the check did not
	 * come first.
	 */
	private static void checkPermissionChecksWrite() {
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.canWrite();
			}
		}, "write");


		checkPermissionCheck(new RunnableIO(getNonExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.createNewFile();
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getNonExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.mkdir();
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getNonExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.mkdirs();
			}
		}, "write");

		// Rename target is a fresh path that does not exist; both it and the source end in "test",
		// so the first write request on either one ends the call.
		final File f2 = getNonExistingFile();
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.renameTo(f2);
			}
		}, "write");

		// The runnable's file is unused: createTempFile builds its own name ending in ".test", and
		// the write request on that path is the expected one, while requests on paths not ending
		// in "test" are ignored.
		checkPermissionCheck(new RunnableIO(null) {
			@Override
			protected void runIO(File file) throws IOException {
				File.createTempFile("test", ".test");
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				// The value is irrelevant, because the call is stopped at the permission request.
				file.setLastModified(0);
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.setReadOnly();
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.setWritable(true);
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.setWritable(false, false);
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.setReadable(false);
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.setReadable(false, false);
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.setExecutable(false);
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.setExecutable(false, false);
			}
		}, "write");

		// Opening an output stream truncates an existing file unless append is true; the thrown
		// SecurityException stops the constructor at its write check, before the file is opened.
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				new FileOutputStream(file);
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				new FileOutputStream(file.getAbsolutePath());
			}
		}, "write");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				new FileOutputStream(file.getAbsolutePath(), true);
			}
		}, "write");
		
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				new FileOutputStream(file,true);
			}
		}, "write");

	}

	/**
	 * Deleting must request "delete" rather than "write".
	 */
	private static void checkPermissionChecksDelete() {
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.delete();
			}
		}, "delete");
	}

	/**
	 * canExecute must ask for "execute".
	 */
	private static void checkPermissionChecksExec() {
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.canExecute();
			}
		}, "execute");
	}

	/**
	 * Every case here only reads state (canonical paths, existence and type queries, listings,
	 * space figures and input streams), and each must request "read" on the temp file.
	 */
	private static void checkPermissionChecksRead() {
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				file.getCanonicalPath();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.getCanonicalFile();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.canRead();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.exists();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.isDirectory();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.isFile();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.isHidden();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.lastModified();
			}
		}, "read");

		// The target is a regular file, not a directory; only the permission request matters, not
		// what the listing would return.
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.list();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.list(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						return true;
					}
				});
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.listFiles();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.listFiles(new FileFilter() {
					@Override
					public boolean accept(File pathname) {
						return true;
					}
				});
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						return true;
					}
				});
			}
		}, "read");

		// Space queries on a file must also request "read" on that file's path.
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.getFreeSpace();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.getTotalSpace();
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			public void runIO(File file) throws IOException {
				file.getUsableSpace();
			}
		}, "read");
		
		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				new FileInputStream(file);
			}
		}, "read");

		checkPermissionCheck(new RunnableIO(getExistingFile()) {
			@Override
			protected void runIO(File file) throws IOException {
				new FileInputStream(file.getAbsolutePath());
			}
		}, "read");

	}

	/**
	 * Creates a new empty temp file whose name ends in "test". If creation fails, it records a
	 * failed check and returns null, so the following RunnableIO gets a null file.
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
	 * Returns a unique path that does not exist: it creates a temp file, deletes it and checks
	 * that the delete succeeded. If creation fails, it records a failed check and returns null.
	 */
	private static File getNonExistingFile() {
		File f;
		try {
			f = File.createTempFile("test", "test");
		} catch (IOException e1) {
			CheckHelper.check(C, "checkPermissionChecks-tmpfile", false);
			return null;
		}
		boolean result = f.delete();
		CheckHelper.check(C, "checkPermissionChecks-getNonExistingFileDelete", result);
		return f;
	}

	/**
	 * Passes when running the operation triggers a FilePermission request for a "test" path whose
	 * actions match the expected string. The handler throws SecurityException, which is caught
	 * here as success. Fails when the operation finishes or fails with IOException without such a
	 * request.
	 */
	private static void checkPermissionCheck(final RunnableIO runnable, final String actions) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
				// Only file permissions are handled. Anything else, including the permission asked
				// for by setSecurityManager(null) in the finally block, passes silently, which is
				// what lets the manager be removed again.
				if(perm instanceof FilePermission){
					// Read requests made on the way to a write, delete or execute operation are
					// let through, so only the expected kind ends the call; e.g. when "write" is
					// expected, a "read" request returns here.
					if(perm.getActions().equals("read") && !actions.equals("read")){
						return;
					}
					// Paths not ending in "test" are ignored; every target here ends in "test",
					// through the suffix "test" or ".test".
					if(!perm.getName().endsWith("test")){
						return;
					}
					// Records whether the requested actions equal the expected ones, then throws
					// to stop the operation at this point.
					CheckHelper.check(C, "checkPermissionCheck-FilePermissionActions", actions, perm.getActions());
					throw new SecurityException();
				}
			}
		});
		try{
			// RunnableIO.run swallows IOException, so an operation that fails with an I/O error
			// instead of a permission request falls through to the failure below.
			runnable.run();
		}catch(SecurityException e){
			CheckHelper.check(C, "checkPermissionCheck-SE", true);
			return;
		}finally{
			// Runs on success and on any other exception alike, so no later code runs with this
			// manager installed.
			System.setSecurityManager(null);
		}
		
		// Reached only when no SecurityException was thrown, meaning no matching file permission
		// was requested.
		CheckHelper.check(C, "checkPermissionCheck-CCN", false);
	}

	/**
	 * Equality ignores action order ("read,execute" equals "execute,read"); a different action or
	 * a different path makes them unequal.
	 */
	private static void checkEquals() {
		checkEqualsOK("/aaa", "read,execute", "/aaa", "read,execute");
		checkEqualsOK("/aaa", "read,execute", "/aaa", "execute,read");
		checkEqualsKO("/aaa", "read", "/aaa", "execute");
		checkEqualsKO("/aaa", "read", "/bbb", "read");
	}

	private static void checkEqualsOK(String path1, String actions1, String path2, String actions2) {
		FilePermission p1 = new FilePermission(path1, actions1);
		FilePermission p2 = new FilePermission(path2, actions2);

		CheckHelper.check(C, "checkEqualsOK", p1.equals(p2));
	}

	private static void checkEqualsKO(String path1, String actions1, String path2, String actions2) {
		FilePermission p1 = new FilePermission(path1, actions1);
		FilePermission p2 = new FilePermission(path2, actions2);

		CheckHelper.check(C, "checkEqualsKO", !p1.equals(p2));
	}

	private static void checkImpliesOK(String path1, String actions1, String path2, String actions2) {
		FilePermission p1 = new FilePermission(path1, actions1);
		FilePermission p2 = new FilePermission(path2, actions2);

		CheckHelper.check(C, "checkImpliesOK", p1.implies(p2));
	}

	private static void checkImpliesKO(String path1, String actions1, String path2, String actions2) {
		FilePermission p1 = new FilePermission(path1, actions1);
		FilePermission p2 = new FilePermission(path2, actions2);

		CheckHelper.check(C, "checkImpliesKO", !p1.implies(p2));
	}

	private static void checkImplies() {
		checkImpliesOK("/tmp", "read,write", "/tmp", "read");
		checkImpliesKO("/tmp", "read", "/tmp", "read,write");

		checkImpliesOK("/tmp/*", "read", "/tmp/foo", "read");
		checkImpliesKO("/tmp/foo", "read", "/tmp/*", "read");
	}

	/**
	 * Each string must be rejected with IllegalArgumentException: null, empty, stray or leading
	 * commas, and an unknown action name.
	 */
	private static void checkActionsKO() {
		checkActionsKO(null);
		checkActionsKO("");
		checkActionsKO("read,");
		checkActionsKO("wrote");
		checkActionsKO(",");
		checkActionsKO(",,read");
		checkActionsKO(",,read");
	}

	/**
	 * Passes when the constructor throws IllegalArgumentException. An accepted value records a
	 * failure whose name ends with the input ("null" for null). Any other exception is not caught
	 * and leaves main.
	 */
	private static void checkActionsKO(String actions) {

		try{
			new FilePermission("/aaa",actions);
		}catch(IllegalArgumentException e){
			CheckHelper.check(C, "checkActionsKO-IAE-"+actions, true);
			return;
		}
		
		CheckHelper.check(C, "checkActionsKO-CCN-"+actions, false);
	}

	/**
	 * getActions must return lower-case names in the fixed order read, write, execute, delete,
	 * readlink, with duplicates dropped; e.g. "readlink,DELETE" becomes "delete,readlink" and
	 * "write,read,write" becomes "read,write".
	 */
	private static void checkCanonicalActions() {
		checkActionsOK("read", "read");
		checkActionsOK("write", "write");
		checkActionsOK("execute", "execute");
		checkActionsOK("delete", "delete");
		checkActionsOK("readlink", "readlink");

		checkActionsOK("READ", "read");
		checkActionsOK("WRITE", "write");
		checkActionsOK("EXECUTE", "execute");
		checkActionsOK("DELETE", "delete");
		checkActionsOK("READLINK", "readlink");

		checkActionsOK("read,write", "read,write");
		checkActionsOK("write,read", "read,write");

		checkActionsOK("write,execute", "write,execute");
		checkActionsOK("execute,write", "write,execute");

		checkActionsOK("execute,delete", "execute,delete");
		checkActionsOK("delete,execute", "execute,delete");

		checkActionsOK("delete,readlink", "delete,readlink");
		checkActionsOK("readlink,delete", "delete,readlink");
		checkActionsOK("readlink,DELETE", "delete,readlink");

		checkActionsOK("read,write,read", "read,write");
		checkActionsOK("write,read,write", "read,write");
	}

	/**
	 * The path is fixed and only the action string varies; the check name carries the input so
	 * failures can be told apart.
	 */
	private static void checkActionsOK(String actions, String expectedCanonicalActions) {
		FilePermission p = new FilePermission("/aaa", actions);
		CheckHelper.check(C, "checkActionsOK-" + actions, p.getActions(), expectedCanonicalActions);
	}

}

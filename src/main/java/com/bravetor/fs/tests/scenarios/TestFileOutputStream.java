package com.bravetor.fs.tests.scenarios;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.UtilTests;
import com.bravetor.fs.tests.constructors.TestFileInputStream;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Checks {@link FileOutputStream} scenarios.
 */
public class TestFileOutputStream {

	/**
	 * These fields are null until initTests runs. ExistingFile is shared by all constructor tests,
	 * and each test rewrites it before relying on its content.
	 */
	private static File ExistingDir;
	private static File MissingDir;
	private static File ExistingFile;

	public static void main(String[] args) {
		// make sure the FS is clean.
		FileSystemCleaner.cleanFS();

		CheckHelper.startCheck(TestFileOutputStream.class);
		// initTests must run first, because every test reads the static File fields it sets. An
		// IOException thrown out of any test skips the remaining tests and cleanTests. It is
		// recorded only as a single failed check.
		try {
			initTests();
			testConstructorString();
			testConstructorFile();
			testConstructorStringBooleanAppend();
			testConstructorStringBooleanNotAppend();
			testConstructorFileBooleanAppend();
			testConstructorFileBooleanNotAppend();
			testWrite();
			testWriteInvalid();
			cleanTests();
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "IOException", false);
			e.printStackTrace();
		}

		CheckHelper.endCheck(TestFileOutputStream.class);
	}

	/**
	 * Initializes the tests
	 *
	 * @throws IOException
	 */
	private static void initTests() throws IOException {
		// The directory name carries the class name so it does not clash with the directories of
		// other test classes that run on the same file system.
		ExistingDir = new File("existing" + TestFileOutputStream.class.getSimpleName());
		ExistingDir.mkdirs();

		CheckHelper.check(TestFileOutputStream.class, "Existing dir must exist", ExistingDir.exists());

		// Leftover files from an earlier run are removed here. Otherwise the append-mode tests
		// would add to old content, and their "created file must be empty" and content checks
		// would see the extra bytes.
		for (File files : ExistingDir.listFiles()) {
			files.delete();
		}

		MissingDir = new File("missing" + TestFileOutputStream.class.getSimpleName());

		// Every "parent dir does not exist" case relies on this directory being absent. If it
		// exists, those opens succeed and their checks fail.
		CheckHelper.check(TestFileOutputStream.class, "Missing dir must not exist", !MissingDir.exists());

		// The temp file goes in the default temp directory, not in ExistingDir. That is why
		// cleanTests deletes it on its own and does not rely on the directory loop.
		ExistingFile = File.createTempFile(TestFileOutputStream.class.getSimpleName(), null);

		CheckHelper.check(TestFileOutputStream.class, "Existing file must exist", ExistingFile.exists());
	}

	/**
	 * Clean the tests
	 *
	 * @throws IOException
	 */
	private static void cleanTests() throws IOException {

		ExistingFile.delete();

		// The directory is emptied first because File.delete only removes an empty directory.
		for (File files : ExistingDir.listFiles()) {
			files.delete();
		}

		ExistingDir.delete();
	}

	public static void testConstructorString() throws IOException {
		// open with path String
		// if dir exists then create/overwrites the file
		try {
			// The path is built by hand with File.separator, because this constructor takes a
			// String.
			String filePath = ExistingDir.getAbsolutePath() + File.separator + "testString1";
			FileOutputStream fos = new FileOutputStream(filePath);
			// The stream is closed before the check, so the check reads what the constructor and
			// the writes left on disk.
			fos.close();

			// check file is created and empty
			CheckHelper.check(TestFileOutputStream.class, "testString Created file must be empty",
					UtilTests.fileIsEmpty(new File(filePath)));

			filePath = ExistingDir.getAbsolutePath() + File.separator + "testString2";
			fos = new FileOutputStream(filePath);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class, "testString File content is ok (1)",
					UtilTests.fileContains(new File(filePath), content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testString IOException(1)", false);
		}

		try {
			// The non-append open first writes a single ',' byte, so that the truncation check
			// that follows has something to remove.
			FileOutputStream fos = new FileOutputStream(ExistingFile.getAbsolutePath());
			// create a non-empty file
			fos.write(',');
			fos.close();

			// open an existing file and empty it
			fos = new FileOutputStream(ExistingFile.getAbsolutePath());
			// check empty file
			fos.close();
			CheckHelper.check(TestFileOutputStream.class,
					"testString Open existing file without append must empty the file",
					UtilTests.fileIsEmpty(ExistingFile));

			fos = new FileOutputStream(ExistingFile.getAbsolutePath());
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class, "testString File content is ok (2)",
					UtilTests.fileContains(ExistingFile, content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testString IOException(2)", false);
		}
		// if parent dir does not exists, an IOException is thrown
		String filePath = MissingDir.getAbsolutePath() + File.separator + "testString3";
		try {
			// The open is expected to throw. Reaching the next line records a failure, and the
			// exists check after the catch confirms that no file was left behind either way.
			new FileOutputStream(filePath);
			CheckHelper.check(TestFileOutputStream.class, "testString No IOException(3)", false);
		} catch (IOException e) {
			// expected
		}
		// check the file has not been created
		CheckHelper.check(TestFileOutputStream.class, "testString File should not have been created",
				!new File(filePath).exists());
	}

	public static void testConstructorFile() throws IOException {
		try {
			File file = new File(ExistingDir.getAbsolutePath(), "testFile1");
			// This repeats the path-String scenarios through the File constructor. Files are built
			// with the parent-and-child form, so no separator is joined by hand.
			FileOutputStream fos = new FileOutputStream(file);
			fos.close();

			// check file is created and empty
			CheckHelper.check(TestFileOutputStream.class, "testFile Created file must be empty",
					UtilTests.fileIsEmpty(file));

			file = new File(ExistingDir.getAbsolutePath(), "testFile2");
			fos = new FileOutputStream(file);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();

			// check file content
			CheckHelper.check(TestFileOutputStream.class, "testFile File content is ok (1)",
					UtilTests.fileContains(file, content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testFile IOException(1)", false);
		}
		// open an existing file and empty it
		try {
			FileOutputStream fos = new FileOutputStream(ExistingFile);
			// create a non-empty file
			fos.write(',');
			fos.close();

			fos = new FileOutputStream(ExistingFile);
			// check empty file
			fos.close();
			CheckHelper.check(TestFileOutputStream.class,
					"testFile Open existing file without append must empty the file",
					UtilTests.fileIsEmpty(ExistingFile));

			fos = new FileOutputStream(ExistingFile);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();

			// check file content
			CheckHelper.check(TestFileOutputStream.class, "testFile File content is ok (2)",
					UtilTests.fileContains(ExistingFile, content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testFile IOException(2)", false);
		}
		// if parent dir does not exists, an IOException is thrown
		File file = new File(MissingDir, "testFile3");
		try {
			// The open is expected to throw. Reaching the next line records a failure, and the
			// exists check after the catch confirms that no file was left behind either way.
			new FileOutputStream(file);
			CheckHelper.check(TestFileOutputStream.class, "testFile No IOException(3)", false);
		} catch (IOException e) {
			// expected
		}
		// check the file has not been created
		CheckHelper.check(TestFileOutputStream.class, "testFile File should not have been created", !file.exists());
	}

	public static void testConstructorStringBooleanAppend() throws IOException {
		// open with path String and append TRUE
		// if dir exists then create the file
		try {
			String filePath = ExistingDir.getAbsolutePath() + File.separator + "testConstructorStringBooleanAppend1";
			// Append mode on a path that does not exist yet must still create the file, empty.
			FileOutputStream fos = new FileOutputStream(filePath, true);
			fos.close();

			// check file is created and empty
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBoolean1 Created file must be empty",
					UtilTests.fileIsEmpty(new File(filePath)));

			filePath = ExistingDir.getAbsolutePath() + File.separator + "testConstructorStringBooleanAppend2";
			fos = new FileOutputStream(filePath, true);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBoolean1 File content is ok (1)",
					UtilTests.fileContains(new File(filePath), content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBoolean1 IOException(1)", false);
		}

		try {
			String content = "top";
			// The non-append open resets ExistingFile to exactly "top", whatever the earlier tests
			// left in it. That is what lets the final check expect "top" + "yopyep".
			FileOutputStream fos = new FileOutputStream(ExistingFile.getAbsolutePath());
			// create a non-empty file
			fos.write(content.getBytes());
			fos.close();

			// open an existing file in append mode should keep the file content
			fos = new FileOutputStream(ExistingFile.getAbsolutePath(), true);
			// check content is kept
			fos.close();
			// An append-mode open with no writes must leave the earlier "top" untouched.
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorStringBoolean1 Open existing file with append must keep file content",
					UtilTests.fileContains(ExistingFile, content));

			fos = new FileOutputStream(ExistingFile.getAbsolutePath(), true);
			// write content
			String appendedContent = "yopyep";
			fos.write(appendedContent.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBoolean1 File content is ok (2)",
					UtilTests.fileContains(ExistingFile, content + appendedContent));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBoolean1 IOException(2)", false);
		}
		// if parent dir does not exists, an IOException is thrown
		String filePath = MissingDir.getAbsolutePath() + File.separator + "testString3";
		try {
			new FileOutputStream(filePath, true);
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBoolean1 No IOException(3)", false);
		} catch (IOException e) {
			// expected
		}
		// check the file has not been created
		CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBoolean1 File should not have been created",
				!new File(filePath).exists());
	}

	public static void testConstructorStringBooleanNotAppend() throws IOException {
		// open with path String and append FALSE
		// if dir exists then create/overwrites the file
		try {
			String filePath = ExistingDir.getAbsolutePath() + File.separator + "testConstructorStringBooleanNotAppend1";
			// Passing false must behave like the one-argument constructor: the file is created if
			// absent and truncated if present.
			FileOutputStream fos = new FileOutputStream(filePath, false);
			fos.close();

			// check file is created and empty
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorStringBooleanNotAppend Created file must be empty",
					UtilTests.fileIsEmpty(new File(filePath)));

			filePath = ExistingDir.getAbsolutePath() + File.separator + "testConstructorStringBooleanNotAppend2";
			fos = new FileOutputStream(filePath, false);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorStringBooleanNotAppend File content is ok (1)",
					UtilTests.fileContains(new File(filePath), content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBooleanNotAppend IOException(1)",
					false);
		}

		try {
			FileOutputStream fos = new FileOutputStream(ExistingFile.getAbsolutePath());
			// create a non-empty file
			fos.write(',');
			fos.close();

			// open an existing file without append mode should empty the file
			fos = new FileOutputStream(ExistingFile.getAbsolutePath(), false);
			// check empty file
			fos.close();
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorStringBooleanNotAppend Open existing file without append must empty the file",
					UtilTests.fileIsEmpty(ExistingFile));

			fos = new FileOutputStream(ExistingFile.getAbsolutePath(), false);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorStringBooleanNotAppend File content is ok (2)",
					UtilTests.fileContains(ExistingFile, content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBooleanNotAppend IOException(2)",
					false);
		}
		// if parent dir does not exists, an IOException is thrown
		String filePath = MissingDir.getAbsolutePath() + File.separator + "testString3";
		try {
			new FileOutputStream(filePath, false);
			CheckHelper.check(TestFileOutputStream.class, "testConstructorStringBooleanNotAppend No IOException(3)",
					false);
		} catch (IOException e) {
			// expected
		}
		// check the file has not been created
		CheckHelper.check(TestFileOutputStream.class,
				"testConstructorStringBooleanNotAppend File should not have been created", !new File(filePath).exists());
	}

	public static void testConstructorFileBooleanAppend() throws IOException {
		// open with path File and append TRUE
		// if dir exists then create the file
		try {
			File file = new File(ExistingDir.getAbsolutePath(), "testConstructorFileBooleanAppend1");
			// Append mode on a File that does not exist yet must still create it, empty.
			FileOutputStream fos = new FileOutputStream(file, true);
			fos.close();

			// check file is created and empty
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanAppend Created file must be empty",
					UtilTests.fileIsEmpty(file));

			file = new File(ExistingDir.getAbsolutePath(), "testConstructorFileBooleanAppend2");
			fos = new FileOutputStream(file, true);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanAppend File content is ok (1)",
					UtilTests.fileContains(file, content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanAppend IOException(1)", false);
		}

		try {
			String content = "top";
			// The non-append open resets ExistingFile to exactly "top", whatever the earlier tests
			// left in it. That is what lets the final check expect "top" + "yopyep".
			FileOutputStream fos = new FileOutputStream(ExistingFile);
			// create a non-empty file
			fos.write(content.getBytes());
			fos.close();

			// open an existing file in append mode should keep the file content
			fos = new FileOutputStream(ExistingFile, true);
			// check content is kept
			fos.close();
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorFileBooleanAppend Open existing file with append must keep file content",
					UtilTests.fileContains(ExistingFile, content));

			fos = new FileOutputStream(ExistingFile, true);
			// write content
			String appendedContent = "yopyep";
			fos.write(appendedContent.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanAppend File content is ok (2)",
					UtilTests.fileContains(ExistingFile, content + appendedContent));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanAppend IOException(2)", false);
		}
		// if parent dir does not exists, an IOException is thrown
		File file = new File(MissingDir, "testFile3");
		try {
			new FileOutputStream(file, true);
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanAppend No IOException(3)", false);
		} catch (IOException e) {
			// expected
		}
		// check the file has not been created
		CheckHelper.check(TestFileOutputStream.class,
				"testConstructorFileBooleanAppend File should not have been created", !file.exists());
	}

	public static void testConstructorFileBooleanNotAppend() throws IOException {
		// open with path File and append FALSE
		// if dir exists then create/overwrites the file
		try {
			File file = new File(ExistingDir.getAbsolutePath(), "testConstructorFileNotAppend1");
			// Passing false must behave like the one-argument constructor: the file is created if
			// absent and truncated if present.
			FileOutputStream fos = new FileOutputStream(file, false);
			fos.close();

			// check file is created and empty
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorFileBooleanNotAppend Created file must be empty", UtilTests.fileIsEmpty(file));

			file = new File(ExistingDir.getAbsolutePath(), "testConstructorFileNotAppend2");
			fos = new FileOutputStream(file, false);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorFileBooleanNotAppend File content is ok (1)", UtilTests.fileContains(file, content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanNotAppend IOException(1)", false);
		}

		try {
			FileOutputStream fos = new FileOutputStream(ExistingFile);
			// create a non-empty file
			fos.write(',');
			fos.close();

			// open an existing file without append mode should empty the file
			fos = new FileOutputStream(ExistingFile, false);
			// check empty file
			fos.close();
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorFileBooleanNotAppend Open existing file without append must empty the file",
					UtilTests.fileIsEmpty(ExistingFile));

			fos = new FileOutputStream(ExistingFile, false);
			// write content
			String content = "yopyep";
			fos.write(content.getBytes());
			fos.close();
			// check file content
			CheckHelper.check(TestFileOutputStream.class,
					"testConstructorFileBooleanNotAppend File content is ok (2)", UtilTests.fileContains(ExistingFile, content));
		} catch (IOException e) {
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanNotAppend IOException(2)", false);
		}
		// if parent dir does not exists, an IOException is thrown
		File file = new File(MissingDir, "testFile3");
		try {
			new FileOutputStream(file, false);
			CheckHelper.check(TestFileOutputStream.class, "testConstructorFileBooleanNotAppend No IOException(3)",
					false);
		} catch (IOException e) {
			// expected
		}
		// check the file has not been created
		CheckHelper.check(TestFileOutputStream.class,
				"testConstructorFileBooleanNotAppend File should not have been created", !file.exists());
	}

	/**
	 * The temp file made here is written twice. First a non-append stream covers each write
	 * overload, then an append stream checks that the new bytes follow the old ones.
	 */
	public static void testWrite() throws IOException {
		// create the file
		File f = File.createTempFile(TestFileOutputStream.class.getSimpleName(), null);

		// write operations
		// constructor File
		FileOutputStream fos = new FileOutputStream(f);
		fos.write('a');
		byte[] data = "toubidou".getBytes();
		fos.write(data);
		// A zero-length array must add nothing and must not throw; the expected content below has
		// no gap for it.
		fos.write(new byte[0]);
		// This writes data[3..7], which is "bidou". With the 'a' before and the 'b' after, the
		// expected file content is "a" + "toubidou" + "bidou" + "b" = "atoubidoubidoub".
		fos.write(data, 3, 5);
		fos.write('b');
		fos.close();

		// check content
		CheckHelper.check(TestFileOutputStream.class, "testWrite Check file content fails(1)",
				UtilTests.fileContains(f, "atoubidoubidoub"));

		// constructor File append = true
		fos = new FileOutputStream(f, true);
		// The stream is opened in append mode, so "x" and "yahoo" go after the 15 bytes already
		// written. That gives "atoubidoubidoubxyahoo".
		fos.write('x');
		fos.write("yahoo".getBytes());
		fos.close();

		// check content
		CheckHelper.check(TestFileOutputStream.class, "testWrite Check file content fails(2)",
				UtilTests.fileContains(f, "atoubidoubidoubxyahoo"));
		f.delete();
	}

	public static void testWriteInvalid() throws IOException {
		// create the file, this file exists and is empty
		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);

		// Try-with-resources closes the stream before the delete below runs, even when one of the
		// checks throws.
		try (FileOutputStream fos = new FileOutputStream(file);) {

			// invalid parameters
			byte[] data = new byte[5];
			try {
				// invalid offset
				fos.write(data, 6, 1);
				CheckHelper.check(TestFileOutputStream.class, "Read(byte[], int, int) invalid offset (1) ", false);
			} catch (IndexOutOfBoundsException ioobe) {
				// expected behaviour
			}

			try {
				// negative length
				fos.write(data, 1, -1);
				CheckHelper.check(TestFileOutputStream.class, "Read(byte[], int, int) negative length (1) ", false);
			} catch (IndexOutOfBoundsException ioobe) {
				// expected behaviour
			}

			try {
				// invalid length
				fos.write(data, 1, 6);
				CheckHelper.check(TestFileOutputStream.class, "Read(byte[], int, int) invalid length (1) ", false);
			} catch (IndexOutOfBoundsException ioobe) {
				// expected behaviour
			}

			try {
				// overflow
				fos.write(data, 1, Integer.MAX_VALUE);
				CheckHelper.check(TestFileOutputStream.class, "Read(byte[], int, int) overflow (1) ", false);
			} catch (IndexOutOfBoundsException ioobe) {
				// expected behaviour
			}
		}
		// The delete runs only after the stream has been closed.
		file.delete();
	}
}

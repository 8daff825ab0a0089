/*
 * Checks that FileInputStream opening, byte reads, array reads and available() behave as the Java
 * API specifies on temporary files, recording each result through CheckHelper. main cleans the
 * file system, opens a check session, prepares two directories in static fields and then runs
 * every test in a fixed order inside one try block. Each test creates its own temporary file,
 * writes known bytes with FileOutputStream, reads them back and deletes the file. The checkRead
 * helpers compare a whole buffer after one read, so bytes the read must not touch have to be zero
 * in the expected array.
 */
package com.bravetor.fs.tests.constructors;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestFileInputStream {

	/**
	 * Relative directory that initTests creates and empties, so any name resolved inside it is a
	 * file that does not exist in an existing directory.
	 */
	private static File ExistingDir;
	/**
	 * Relative directory that is never created; initTests only checks that it is absent, so paths
	 * under it have a missing parent.
	 */
	private static File MissingDir;
	
	/**
	 * <pre>
	 * Tested units:
	 * <ul>
	 * <li>{@link java.io.FileInputStream#FileInputStream(String)}</li>
	 * <li>{@link java.io.FileInputStream#read()}</li>
	 * <li>{@link java.io.FileInputStream#read(byte[])}</li>
	 * <li>{@link java.io.FileInputStream#read(byte[], int, int)}</li>
	 * <li>{@link java.io.FileInputStream#available()}</li>
	 * </ul>
	 * </pre>
	 */
	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestFileInputStream.class);
		// Must run before the tests, which dereference ExistingDir and MissingDir.
		initTests();
		// An IOException from any test skips the remaining tests and is recorded as a failed check.
		try {
			testConstructorString();
			testConstructorFile();
			testAvailable();
			testReadEmptyFile();
			testReadByte();
			testReadArray();
			testReadArrayIntInt();
			testReadArrayIntIntInvalid();
		} catch (IOException e) {
			CheckHelper.check(TestFileInputStream.class, "IOException", false);
			e.printStackTrace();
		}
		CheckHelper.endCheck(TestFileInputStream.class);
	}

	private static void initTests() {
		// The name is relative, so the directory is resolved against the working directory.
		ExistingDir = new File("existing" + TestFileInputStream.class.getSimpleName());
		ExistingDir.mkdirs();
		CheckHelper.check(TestFileInputStream.class, "Existing dir must exist", ExistingDir.exists());
		// Emptying the directory makes sure the file names the constructor tests open inside it
		// are absent.
		for (File files : ExistingDir.listFiles()) {
			files.delete();
		}

		MissingDir = new File("missing" + TestFileInputStream.class.getSimpleName());
		CheckHelper.check(TestFileInputStream.class, "Missing dir must not exist", !MissingDir.exists());
	}
	
	/**
	 * Opening a missing file must throw an IOException whether its parent exists or not, while
	 * opening an existing file must succeed.
	 */
	public static void testConstructorString() throws IOException {
		try {
			new FileInputStream(ExistingDir.getAbsolutePath() + File.separator
					+ "testString1");
			// try to read a inexistant file in an existant directory
			CheckHelper.check(TestFileInputStream.class, "No IOException(1)", false);
		} catch (IOException e) {
			// Normal behavior
		}

		try {
			// constructor of a file doesn't read the file
			// stream to a FileInputStream must be done in order to throw
			// the potential exception
			new FileInputStream(MissingDir.getAbsolutePath() + File.separator
					+ "testString2");
			// try to read a inexistant file in an inexistant directory
			CheckHelper.check(TestFileInputStream.class, "No IOException(2)", false);
		} catch (IOException e) {
			// Normal behavior
		}

		// createTempFile creates a real empty file, so opening it must not throw.
		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);
		try {
			FileInputStream fis = new FileInputStream(file.getAbsolutePath());
			fis.close();
		} catch (IOException e) {
			CheckHelper.check(TestFileInputStream.class, "IOException(2)", false);
		}
		file.delete();
	}

	/**
	 * Same three cases as testConstructorString, using the File constructor instead of the String
	 * one.
	 */
	public static void testConstructorFile() throws IOException {
		try {
			new FileInputStream(new File(ExistingDir, "testConstructorFile1"));
			// try to read a inexistant file in an existant directory
			CheckHelper.check(TestFileInputStream.class, "No IOException(1)", false);
		} catch (IOException e) {
			// Normal behavior
		}

		try {
			// constructor of a file doesn't read the file
			// stream to a FileInputStream must be done in order to throw
			// the potential exception
			new FileInputStream(new File(MissingDir, "testConstructorFile2"));
			// try to read a inexistant file in an inexistant directory
			CheckHelper.check(TestFileInputStream.class, "No IOException(2)", false);
		} catch (IOException e) {
			// Normal behavior
		}

		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);
		try {
			FileInputStream fis = new FileInputStream(file);
			fis.close();
		} catch (IOException e) {
			CheckHelper.check(TestFileInputStream.class, "IOException(2)", false);
		}
		file.delete();
	}
	
	/**
	 * A read at end of file returns -1 only when at least one byte is asked for; a request of zero
	 * bytes returns 0 even at end of file.
	 */
	public static void testReadEmptyFile() throws IOException {
		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);
		try (FileInputStream fis = new FileInputStream(file)) {
			int res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read() on empty file must return -1", res, -1);

			res = fis.read(new byte[10]);
			CheckHelper.check(TestFileInputStream.class, "Read(byte[]) on empty file must return -1", res, -1);

			res = fis.read(new byte[0]);
			CheckHelper.check(TestFileInputStream.class, "Read(byte[]) on empty file with empty array must return 0", res, 0);

			res = fis.read(new byte[10], 0, 5);
			CheckHelper.check(TestFileInputStream.class, "Read(byte[],int,int) on empty file must return -1", res, -1);

			res = fis.read(new byte[10], 0, 0);
			CheckHelper.check(TestFileInputStream.class, "Read(byte[],int,int) on empty file with 0 length must return 0", res, 0);
		}
		file.delete();
	}
	
	public static void testReadByte() throws IOException {
		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);
		try (FileOutputStream fos = new FileOutputStream(file)) {
			// Seven bytes whose values cover the range ends, so the reads below show that read()
			// returns them unsigned.
			fos.write(new byte[] {(byte)255, (byte)156, 10, 20, 0, 127, 44});
		}

		try(FileInputStream fis = new FileInputStream(file)) {
			int res = fis.read();
			// (byte)255 is stored as -1 but read() yields 255, which keeps a data byte apart from
			// the -1 end-of-file value.
			CheckHelper.check(TestFileInputStream.class, "Read() 1", res, 255);
			res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read() 2", res, 156);
			res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read() 3", res, 10);
			res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read() 4", res, 20);
			res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read() 5", res, 0);
			res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read() 6", res, 127);
			res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read() 7", res, 44);

			// EOF, always return -1
			for (int i = 100; --i >= 0;) {
				res = fis.read();
				CheckHelper.check(TestFileInputStream.class, "Read() EOF " + i, res, -1);
			}
		}
		file.delete();
	}
	
	public static void testReadArray() throws IOException {
		// The file ends up 13 bytes long: all 7 of data1, all 4 of data2 and only the first 2 of
		// data3.
		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);
		byte[] data1 = {(byte)255, (byte)156, 10, 20, 0, 127, 44};
		byte[] data2 = {1, 2, 3, 4};
		byte[] data3 = {10, 20, 0, 0};
		
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(data1);
			fos.write(data2);
			fos.write(data3, 0, 2);
		}

		try(FileInputStream fis = new FileInputStream(file)) {
			checkRead(fis, data1, "Read(byte[]) 1");
			// An empty array asks for zero bytes, so the read must return 0 and must not consume
			// any data between the two real reads.
			checkRead(fis, new byte[0], "Read(byte[]) 2");
			checkRead(fis, data2, "Read(byte[]) 3");
			checkRead(fis, new byte[0], "Read(byte[]) 4");
			// Only 2 bytes remain, so the read into a 4-byte buffer returns 2, and the last two
			// buffer bytes stay 0, matching the zeros at the end of data3.
			checkRead(fis, data3, 2, "Read(byte[]) 5");
			
			// EOF, always return -1
			byte[] data = new byte[1];
			for (int i = 100; --i >= 0;) {
				int res = fis.read(data);
				CheckHelper.check(TestFileInputStream.class, "Read(byte[]) EOF " + i, res, -1);
			}
			// After end of file, a zero-length read still returns 0 rather than -1.
			checkRead(fis, new byte[0], "Read(byte[]) 6");
		}
		file.delete();
	}

	public static void testReadArrayIntInt() throws IOException {
		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);
		byte[] data1 = {(byte)255, (byte)156, 10, 20, 0, 127, 44};
		byte[] data2 = {1, 2, 3, 4};
		byte[] data3 = {20, 30};
		
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(data1);
			fos.write(data2);
			fos.write(data3);
		}

		try(FileInputStream fis = new FileInputStream(file)) {
			// Example: data1 is placed at indexes 12 to 18 of a 27-byte array, so the read must
			// fill those indexes only and leave the other 20 at zero.
			int offset = 12;
			int length = data1.length;
			byte[] dataTest = new byte[length + 20];
			System.arraycopy(data1, 0, dataTest, offset, length);

			checkRead(fis, dataTest, offset, length, "Read(byte[],int,int) 1");
			dataTest = new byte[length + 20];
			// length is 0, always return 0
			checkRead(fis, dataTest, offset, 0, "Read(byte[],int,int) 2");

			length = data2.length;
			dataTest = new byte[length + 20];
			System.arraycopy(data2, 0, dataTest, offset, length);

			checkRead(fis, dataTest, offset, length, "Read(byte[],int,int) 3");
			dataTest = new byte[length + 20];
			checkRead(fis, dataTest, offset, 0, "Read(byte[],int,int) 4");
			{
				// offset is not a multiple of 4

				byte[] expectedData3 = {10, 20, 30, 40};
				byte[] readData3     = {10, 0, 0, 40};
				// Only data3 is left, 2 bytes, so asking for 3 at offset 1 returns 2 and fills
				// indexes 1 and 2 with 20 and 30, while indexes 0 and 3 keep 10 and 40.
				int nbRead = fis.read(readData3, 1, 3);
				CheckHelper.check(TestFileInputStream.class, "Read(byte[], int, int) nbRead (5)", nbRead, 2);
				for (int i = 0; i < expectedData3.length; i++) {
					CheckHelper.check(TestFileInputStream.class, "Read(byte[], int, int) (5) invalid content " + i, readData3[i], expectedData3[i]);
				}
			}
			// EOF, always return -1
			byte[] data = new byte[10];
			for (int i = 100; --i >= 0;) {
				int res = fis.read(data, 5, 1);
				CheckHelper.check(TestFileInputStream.class, "Read(byte[], int, int) EOF " + i, res, -1);
			}

			// length still holds data2.length, 4, so the buffer has 24 bytes and the zero-length
			// read at offset 12 stays in bounds and must return 0 after end of file.
			dataTest = new byte[length + 20];
			checkRead(fis, dataTest, offset, 0, "Read(byte[],int,int) 6");
		}
		file.delete();
	}

	/**
	 * Each call breaks the rule that offset and length must be non-negative and offset plus length
	 * must not exceed the array length, so each must throw IndexOutOfBoundsException before any
	 * data is read.
	 */
	public static void testReadArrayIntIntInvalid() throws IOException {
		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);

		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write("toubidou".getBytes());
		}

		try(FileInputStream fis = new FileInputStream(file)) {
			byte[] data = new byte[5];

			try {
				// 6 plus 1 is past the 5-byte array even though 1 byte of data is available.
				fis.read(data, 6, 1);
				CheckHelper.check(TestFileInputStream.class, "Read(byte[], int, int) invalid offset (1) ", false);

			} catch (IndexOutOfBoundsException e) {
			}

			try {
				fis.read(data, 1, -1);
				CheckHelper.check(TestFileInputStream.class, "Read(byte[], int, int) negative length (1) ", false);

			} catch (IndexOutOfBoundsException e) {
			}
			
			try {
				fis.read(data, 1, 6);
				CheckHelper.check(TestFileInputStream.class, "Read(byte[], int, int) invalid length (1) ", false);

			} catch (IndexOutOfBoundsException e) {
			}

			try {
				// 1 plus Integer.MAX_VALUE overflows int, so the bounds check has to reject it
				// without relying on that sum.
				fis.read(data, 1, Integer.MAX_VALUE);
				CheckHelper.check(TestFileInputStream.class, "Read(byte[], int, int) overflow (1) ", false);

			} catch (IndexOutOfBoundsException e) {
			}

			try {
				// A zero length does not excuse an offset beyond the array length of 5; the check
				// still throws.
				fis.read(data, 100, 0);
				CheckHelper.check(TestFileInputStream.class, "Read(byte[], int, int) invalid offset but length is 0 (1) ", false);

			} catch (IndexOutOfBoundsException e) {
			}
		}
		file.delete();
	}

// utility methods ----------------------------------------------------------

	private static void checkRead(FileInputStream fis, byte[] data, String message) throws IOException {
		// Expects the read to fill the whole array, so the expected count equals data.length.
		checkRead(fis, data, data.length,  message);
	}

	/**
	 * Reads into a fresh array of data.length bytes and compares all of them, so when fewer bytes
	 * are expected the tail of data must be zero.
	 */
	private static void checkRead(FileInputStream fis, byte[] data, int expectedLength, String message) throws IOException {
		byte[] readData = new byte[data.length];
		final int res = fis.read(readData);
		CheckHelper.check(TestFileInputStream.class, message + ": check nb read", res, expectedLength);
		for (int i = 0; i < data.length; i++) {
			CheckHelper.check(TestFileInputStream.class, message + ": invalid content " + i, readData[i], data[i]);
		}
	}

	/**
	 * readData has the same size as data and starts zeroed, so every index outside offset to
	 * offset plus length must be 0 in data for the comparison to pass.
	 */
	private static void checkRead(FileInputStream fis, byte[] data, int offset, int length, String message) throws IOException {
		byte[] readData = new byte[data.length];
		final int res = fis.read(readData, offset, length);
		CheckHelper.check(TestFileInputStream.class, message + ": check nb read", res, length);
		for (int i = 0; i < data.length; i++) {
			CheckHelper.check(TestFileInputStream.class, message + ": invalid content " + i, readData[i], data[i]);
		}
	}

	/**
	 * Checks that available() reports the bytes left without consuming them: repeated calls return
	 * the same value, and the value drops only after a read.
	 */
	public static void testAvailable() throws IOException {
		File file = File.createTempFile(TestFileInputStream.class.getSimpleName(), null);
		try (FileInputStream fis = new FileInputStream(file)) {
			int available = fis.available();
			CheckHelper.check(TestFileInputStream.class, "Available for empty file must be 0 (1)", available, 0);
			int res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read empty file must return -1", res, -1);
			available = fis.available();
			CheckHelper.check(TestFileInputStream.class, "Available for empty file must be 0 (2)", available, 0);
		}

		// Opening a FileOutputStream on the existing file truncates it, so it then holds exactly
		// the 8 bytes of "toubidou".
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write("toubidou".getBytes());
		}

		try (FileInputStream fis = new FileInputStream(file)) {
			int available = fis.available();
			// All 8 bytes are still unread because nothing has been read yet.
			CheckHelper.check(TestFileInputStream.class, "Available (1)", available, 8);

			int res = fis.read();
			CheckHelper.check(TestFileInputStream.class, "Read correct byte", res, 't');

			available = fis.available();
			CheckHelper.check(TestFileInputStream.class, "Available (2)", available, 7);
			available = fis.available();
			CheckHelper.check(TestFileInputStream.class, "Available (3)", available, 7);

			// After one byte has been read, 7 remain, so a 7-byte read takes the rest and
			// available() drops to 0.
			res = fis.read(new byte[7]);
			CheckHelper.check(TestFileInputStream.class, "Read right number of bytes", res, 7);

			available = fis.available();
			CheckHelper.check(TestFileInputStream.class, "Available (4)", available, 0);
			available = fis.available();
			CheckHelper.check(TestFileInputStream.class, "Available (5)", available, 0);
		}
		file.delete();
	}
}

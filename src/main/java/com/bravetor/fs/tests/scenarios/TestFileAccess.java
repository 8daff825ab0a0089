/*
 * Runs file-access checks one after another. Each check is a static method that creates its own
 * distinctly named file under tSuite.testDisk, exercises FileInputStream, FileOutputStream or
 * File.createTempFile, deletes what it made and returns a boolean; main passes that boolean to
 * CheckHelper.check under the test's name. Several read checks allocate a buffer one byte larger
 * than the expected text and compare against a trailing "\0". This works because the last byte of
 * a new Java array starts at zero and is never written.
 */
package com.bravetor.fs.tests.scenarios;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Tests on file access.
 */

public class TestFileAccess{
	public static void main(String[] args) throws InterruptedException {
		FileSystemCleaner.cleanFS();
		System.out.println("**************************");
		System.out.println("* FS : test on file acess*");
		System.out.println("**************************");
		Class tS = TestFileAccess.class;
		CheckHelper.startCheck(tS);
		CheckHelper.check(tS, "TestFileInputStream", TestFileInputStream());
		CheckHelper.check(tS, "TestFileOutputStream", TestFileOutputStream());
		CheckHelper.check(tS, "TestWrite", TestWrite());
		CheckHelper.check(tS, "TestRead", TestRead());
		CheckHelper.check(tS, "TestReadOffset", TestReadOffset());
		CheckHelper.check(tS, "TestWriteAppend", TestWriteAppend());
		CheckHelper.check(tS, "TestWriteOverwritten", TestWriteOverwritten());
		CheckHelper.check(tS, "TestWriteBigFile", TestWriteBigFile());
		CheckHelper.check(tS, "TestTempFile", TestTempFile());
		System.out.println("");
		System.out.println("______________");
		CheckHelper.endCheck(tS);
	}

	// constructs FileInputStream on a newly created file
	public static boolean TestFileInputStream() {
		System.out.println("**TestFileInputStream");
		boolean res = true;
		File file1 = new File(tSuite.testDisk, "G2T1fil1.txt");
		try {
			// createNewFile returns false instead of failing when the file already exists, so the
			// stream is still opened on it.
			file1.createNewFile();
			FileInputStream fis1 = new FileInputStream(file1);
			fis1.close();
		} catch (IOException e) {
			res = false;
			e.printStackTrace();
		}
		// Placed outside the try so the file is removed whether or not the stream opened.
		file1.delete();
		return res;
	}

	// constructs FileOutputStream on a newly created file
	public static boolean TestFileOutputStream() {
		System.out.println("**TestFileOutputStream");
		boolean res = true;
		File file1 = new File(tSuite.testDisk, "G2T2fil1.txt");
		try {
			file1.createNewFile();
			FileOutputStream fos1 = new FileOutputStream(file1);
			fos1.close();
		} catch (IOException e) {
			res = false;
			e.printStackTrace();
		}
		file1.delete();
		return res;
	}

	// write in File System
	public static boolean TestWrite() {
		System.out.println("**TestWrite");
		// we declare the test String and the created file
		String s1 = "FatFs is a generic FAT file system module for small embedded systems.";
		File test4G2 = new File(tSuite.testDisk, "G2T4fil1.txt");
		boolean res = false;
		boolean comp = false;
		try {
			test4G2.createNewFile();
			// we test the write()operation: we write some integer
			byte[] byteTab = new byte[4];
			// Bytes 48 to 51 are the ASCII digits '0' to '3', and the 107 and 108 written below
			// are 'k' and 'l', which gives the "0123kl" suffix expected later.
			byteTab[0] = 48;
			byteTab[1] = 49;
			byteTab[2] = 50;
			byteTab[3] = 51;
			FileOutputStream fos1 = new FileOutputStream(test4G2, true);
			// The text is ASCII, so s1.length() equals its byte count and the whole string is
			// written.
			fos1.write(s1.getBytes(), 0, s1.length());
			fos1.write(byteTab);
			fos1.write(107);
			fos1.write(108);
			fos1.close();
			// We expect to find in the file the string s1 PLUS the 4 integer
			// describe in the byteTab tab PLUS the "kl"
			s1 = s1 + "0123kl";

			// Perform the physical data loading // to see if it works properly
			FileInputStream fis1 = new FileInputStream(test4G2); // we convert
			// the byte tab
			// read into a
			// string and
			// compare it
			// to s.
			byte[] data = new byte[s1.length() + 1];
			// Fills all but the last byte of a buffer one longer than the expected text, so the
			// untouched zero byte is why the comparison appends "\0".
			fis1.read(data, 0, data.length - 1);
			String s = new String(data);
			comp = s.equals(s1 + "\0");
			fis1.close();
			if (comp)
				res = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		test4G2.delete();
		return res;
	}

	// read in File System
	public static boolean TestRead() {
		System.out.println("**TestRead");
		String s1 = "coucou";
		File file123 = new File(tSuite.testDisk, "G2T5fil1.txt");
		boolean res = false;
		try {
			file123.createNewFile();
			FileOutputStream fos3 = new FileOutputStream(file123);
			fos3.write(s1.getBytes(), 0, s1.length());
			fos3.close();
			FileInputStream fis3 = new FileInputStream(file123);
			// The && chain stops at the first mismatch, and the final read must return -1, so the
			// file must hold exactly the six bytes of "coucou".
			if (fis3.read() == 'c' && fis3.read() == 'o' && fis3.read() == 'u'
					&& fis3.read() == 'c' && fis3.read() == 'o'
					&& fis3.read() == 'u' && fis3.read() == -1)
				res = true;
			fis3.close();
			file123.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	// read with an offset in argument
	public static boolean TestReadOffset() {
		System.out.println("**TestReadOffset");
		String s1 = "123456";
		byte[] data = s1.getBytes();
		File file1 = new File(tSuite.testDisk, "G2T6fil1.txt");
		boolean res = false;
		try {
			file1.createNewFile();
			FileOutputStream fos4 = new FileOutputStream(file1);
			fos4.write(data, 0, data.length);
			fos4.close();
			FileInputStream fis4 = new FileInputStream(file1);
			// Reads the file's first three bytes into positions 3 to 5 of the buffer that still
			// holds "123456", leaving "123" in positions 0 to 2 and giving "123123".
			fis4.read(data, 3, 3);
			String dataString = new String(data);
			if (dataString.equals("123123"))
				res = true;
			fis4.close();
			file1.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	// append data to an existing file
	public static boolean TestWriteAppend() {
		System.out.println("**TestWriteAppend");
		String s1 = "123456";
		String s2 = "abcde";
		File append = new File(tSuite.testDisk, "G2T7fil1.txt");
		boolean res = false;
		try {
			append.createNewFile();
			// With append set to false the file is truncated and holds exactly "123456" before the
			// append-mode stream below adds "abcde".
			FileOutputStream fos1 = new FileOutputStream(append, false);
			fos1.write(s1.getBytes());
			fos1.close();
			FileOutputStream fos2 = new FileOutputStream(append, true);
			fos2.write(s2.getBytes());
			fos2.close();
			FileInputStream fis1 = new FileInputStream(append);
			byte[] data = new byte[12];
			// The file holds 11 bytes and at most 11 are requested, so byte 11 of the 12-byte
			// buffer stays zero and matches the "\0" in "123456abcde\0".
			fis1.read(data, 0, 11);
			String dataString = new String(data);
			if (dataString.equals("123456abcde\0"))
				res = true;
			fis1.close();
			append.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	public static boolean TestWriteOverwritten() {
		System.out.println("**TestWriteOverwritten");
		File file = new File(tSuite.testDisk, "TestWriteOverwritten.txt");
		boolean res = false;
		try {
			file.createNewFile();
			FileOutputStream fos1 = new FileOutputStream(file, false);
			fos1.write("0123456789".getBytes());
			fos1.close();

			// A second non-append open truncates the ten digits, so the file should then hold only
			// "abc".
			FileOutputStream fos2 = new FileOutputStream(file, false);
			fos2.write("abc".getBytes());
			fos2.close();

			FileInputStream fis = new FileInputStream(file);
			byte[] data = new byte[12];
			fis.read(data, 0, 11);
			String dataString = new String(data);
			// Only 3 bytes can be read, so byte 3 stays zero; without truncation it would be '3'
			// and the prefix test would fail.
			if (dataString.startsWith("abc\0"))
				res = true;
			fis.close();
			file.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	public static boolean TestWriteBigFile() throws InterruptedException{
		System.out.println("**TestWriteBigFile");
		File file = new File(tSuite.testDisk, "bigFile.txt");
		boolean res = false;
		try {
			 
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file, false);
			// Requires the bigData system property; its char length is used below as the byte
			// count, which matches only when each char encodes to one byte.
			fos.write(System.getProperty("bigData").getBytes());
			fos.close();
		    FileInputStream fis = new FileInputStream(file);
		    byte[] data = new byte[System.getProperty("bigData").length()+1];
		    // Asks for one byte more than was written, so any extra byte in the file would fill
		    // the last slot and break the "\0" match below.
		    fis.read(data, 0, System.getProperty("bigData").length()+1);
		    String dataString = new String(data); 
		    if(dataString.startsWith(System.getProperty("bigData")+"\0"))
		    	res = true;
		    fis.close();
			file.delete();
		} catch (IOException e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	public static boolean TestTempFile() {
		System.out.println("**TestTempFile");
		// Reads the property named tmpdir; if it is null, new File(null, child) resolves
		// mauve-testdir against the current directory.
		String tmp = System.getProperty("tmpdir");
		File tmpDir = new File(tmp, "mauve-testdir");
		if (!tmpDir.exists() && !tmpDir.mkdirs()) {
			System.out.println("tmpDir creation failed");
			return false;
		}
		File tmpFile = null;
		// With a null prefix, should throw NullPointerException.
		boolean resPrefix = false;
		try {
			// File.createTempFile rejects a null prefix with NullPointerException, which is the
			// outcome this case counts as a pass; an IOException leaves resPrefix false.
			tmpFile = File.createTempFile(null, null, tmpDir);
			tmpFile.delete();
		} catch (NullPointerException e) {
			resPrefix = true;
		} catch (IOException e) {
		}

		// Legal prefix, null suffix. Suffix should be .tmp
		boolean resSuffix = false;
		try {
			// With a null suffix, File.createTempFile uses ".tmp", which the name check below
			// confirms.
			tmpFile = File.createTempFile("mauve-testfile", null, tmpDir);
			if (tmpFile != null) {
				resSuffix = tmpFile.getName().endsWith(".tmp");
				tmpFile.delete();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (NullPointerException e) {
			System.out.println("in null pointer exception");
		}

		// Legal prefix and non-null suffix.
		boolean resSufPre = false;
		try {
			final String prefix = "prefix";
			final String suffix = "suffix";

			// The generated name is the prefix, then generated characters, then the suffix, so
			// both the startsWith and endsWith checks must hold.
			tmpFile = File.createTempFile(prefix, suffix, tmpDir);
			if (tmpFile.exists()) {

				if (tmpFile.getName().startsWith(prefix)
						&& tmpFile.getName().endsWith(suffix)) {
					resSufPre = true;
					tmpFile.delete();
				}
			}
		} catch (IOException e) {
		}
		// Deleting a directory succeeds only when it is empty, so a temp file left over from a
		// failed case keeps mauve-testdir in place.
		tmpDir.delete();
		if (resPrefix && resSuffix && resSufPre)
			return true;
		else
			return false;
	}
}

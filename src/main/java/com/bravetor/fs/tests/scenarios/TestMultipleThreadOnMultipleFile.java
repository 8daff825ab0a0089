package com.bravetor.fs.tests.scenarios;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test different multiple Threads operations on files in a File System
 */
public class TestMultipleThreadOnMultipleFile {

	public static void main(String[] args) throws InterruptedException, IOException {

		//clean own file system directory before testing
		FileSystemCleaner.cleanFS();

		System.out.println("*************************************");
		System.out.println("* FS : Multithread on multiple file *");
		System.out.println("*************************************");

		Class tS = TestMultipleThreadOnMultipleFile.class;
		CheckHelper.startCheck(tS);

		CheckHelper.check(tS, "TestMultipleThreadWriteOnMultipleFile", TestMultipleThreadWriteOnMultipleFile());

		System.out.println("");
		System.out.println("______________");

		CheckHelper.endCheck(tS);
	}

	/**
	 * @return true if size of the 2 files are equal to what expected<br>
	 *         
	 */
	public static boolean TestMultipleThreadWriteOnMultipleFile() throws IOException {
		System.out.println("**TestMultipleThreadWriteOnMultipleFile");
		// Each thread gets its own file and stream, so writes never interleave within one file.
		File file_t1 = new File(tSuite.testDisk,"TestMultipleThreadWriteOnMultipleFile_T1.txt");
		File file_t2 = new File(tSuite.testDisk,"TestMultipleThreadWriteOnMultipleFile_T2.txt");
		if (file_t1.exists()){
			file_t1.delete();
		}
		if (file_t2.exists()){
			file_t2.delete();
		}

		// creation
		try {
			// Failures are only printed here. The length check below still reports the test as
			// failed.
			file_t1.createNewFile();
			file_t2.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// data to write
		String data1 = "abcdefghijklmnopqrstuvwxyz";
		String data2 = "zyxwvutsrqponmlkjihgfedcba";

		// new streams
		FileOutputStream fos_t1 = null;
		FileOutputStream fos_t2 = null;

		// initialize streams (open in append mode)
		try {
			// Append mode on files emptied above, so each file holds exactly what its thread
			// writes.
			fos_t1 = new FileOutputStream(file_t1, true);
			fos_t2 = new FileOutputStream(file_t2, true);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// The writer threads need both streams, so the test fails here.
			if (fos_t1 != null) {
				fos_t1.close();
			}
			return false;
		}

		// new threads
		FsWriteThread thread1 = new FsWriteThread(fos_t1,data1,10);
		FsWriteThread thread2 = new FsWriteThread(fos_t2,data2,10);

		// launch
		thread1.start();
		thread2.start();

		// wait 
		try {
			// Both threads must finish before the streams are closed and the lengths are read.
			thread1.join();
			thread2.join();
		} catch (Exception e){
			e.printStackTrace();
		}

		// main thread closes the streams the threads wrote to
		fos_t1.close();
		fos_t2.close();
		
		// check
		long length_f1 = file_t1.length();
		long length_f2 = file_t2.length();
		
		file_t1.delete();
		file_t2.delete();
		
		// Expects 26 * 10 = 260 bytes per file, which holds only if each thread writes its whole
		// string 10 times.
		if (length_f1 == data1.length() * 10 && length_f2 == data2.length() * 10 ){
			return true;
		} else {
			return false;
		}
		
	}
}

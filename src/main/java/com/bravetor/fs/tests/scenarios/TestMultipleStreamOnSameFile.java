/*
 * Exercises the file system with several input and output streams open on one file at once. The
 * checks cover four behaviours: bytes flushed by a writer become readable at a reader's current
 * position, each stream keeps its own position, a reopened reader starts at offset zero, and
 * append and truncate modes act as expected. main clears the test directory, then passes each
 * test's boolean result to CheckHelper.check between startCheck and endCheck, using the class as
 * the key. Every test works on its own file under tSuite.testDisk, and some print a short marker
 * naming the failing step.
 */
package com.bravetor.fs.tests.scenarios;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestMultipleStreamOnSameFile {

	public static void main(String[] args) throws InterruptedException {

		//clean own file system directory before testing
		FileSystemCleaner.cleanFS();

		System.out.println("******************************************");
		System.out.println("* FS : test multiple stream on same file *");
		System.out.println("******************************************");

		Class tS = TestMultipleStreamOnSameFile.class;
		CheckHelper.startCheck(tS);

		// The tests run in this fixed order, but each uses a distinct file name and deletes it on
		// its normal path, so none relies on files left by another.
		CheckHelper.check(tS, "TestOneStreamInAndOut", TestOneStreamInAndOut());
		CheckHelper.check(tS, "TestOneStreamOutAndSomeIn", TestOneStreamOutAndSomeIn());
		CheckHelper.check(tS, "TestOneStreamInAndOpenClose", TestOneStreamInAndOpenClose());
		CheckHelper.check(tS, "TestOneStreamInAndOpenCloseNotAppend", TestOneStreamInAndOpenCloseNotAppend());
		CheckHelper.check(tS, "TestMultipleStreamIn", TestMultipleStreamIn());
		CheckHelper.check(tS, "TestMultipleStreamOut", TestMultipleStreamOut());

		System.out.println("");
		System.out.println("______________");

		CheckHelper.endCheck(tS);		
	}

	/**
	 * @return true if data read is same than data writen<br>
	 *         
	 */
	public static boolean TestOneStreamInAndOut() {
		System.out.println("**TestOneStreamInAndOut");
		File file = new File(tSuite.testDisk,"TestOneStreamInAndOut.txt");

		// This eleven-byte buffer is reused for the first two reads. Only prefixes are compared
		// and byteReadden is checked separately, so leftover bytes beyond the read count do not
		// matter.
		byte[] dataRead = new byte[11];
		boolean res = true;
		int byteReadden = 0;

		try {
			// creation
			file.createNewFile();

			// init stream
			FileOutputStream fos1= new FileOutputStream(file);

			// write data
			fos1.write("0123456789".getBytes());
			// The flush puts the ten bytes in the file before the reader is opened, so the first
			// read can return 5.
			fos1.flush();

			// init 2nd stream
			FileInputStream fis1 = new FileInputStream(file);

			// read data
			byteReadden = fis1.read(dataRead, 0, 5);
			String dataS1 = new String(dataRead);
			if (byteReadden != 5 ||  !dataS1.startsWith("01234")) {
				System.out.println("a");
				res = false;
			}

			// write data
			fos1.write("abcdefgh".getBytes());
			fos1.flush();
			
			// read data
			byteReadden = fis1.read(dataRead, 0, 10);
			String dataS2 = new String(dataRead);
			// After the second write the file holds 18 bytes, "0123456789abcdefgh". The reader is
			// at offset 5, so reading 10 must return offsets 5 to 14, "56789abcde", which shows
			// that data appended after the reader opened is visible.
			if (byteReadden != 10 ||  !dataS2.startsWith("56789abcde")) {
				System.out.println("b");
				res = false;
			}
			
			// close stream
			fos1.close();
			
			// read data
			byte[] dataRead2 = new byte[11];
			// Closing the writer must not discard its flushed bytes. 18 minus the reader's offset
			// 15 leaves exactly 3 bytes, "fgh", so a 10-byte request must return a short count of
			// 3.
			byteReadden = fis1.read(dataRead2, 0, 10);
			String dataS3 = new String(dataRead2);
			if (byteReadden != 3 ||  !dataS3.startsWith("fgh")) {
				System.out.println("c : "+dataS3);
				res = false;
			}

			// close stream
			fis1.close();
		} catch (IOException e) {
			e.printStackTrace();
			res = false;
		}		

		//delete file
		file.delete();
		
		return res;
	}

	public static boolean TestOneStreamOutAndSomeIn() {
		System.out.println("**TestOneStreamOutAndSomeIn");
		File file = new File(tSuite.testDisk,"TestOneStreamOutAndSomeIn.txt");
		if (file.exists()){
			file.delete();
		}

		boolean res = true;
		byte[] dataRead = new byte[20];
		try {
			// creation
			file.createNewFile();

			// init output stream
			FileOutputStream fos = new FileOutputStream(file);
			
			// write data
			fos.write("abcdefghi".getBytes());
			fos.flush();
			
			// init input stream
			FileInputStream fis = new FileInputStream(file);
			
			// read data
			int byteReadden1 = 0;
			// The read asks for up to 19 bytes but only 9 exist, so a correct read returns a short
			// count of 9, and the next read at end of file must return -1.
			byteReadden1 = fis.read(dataRead, 0, 19);
			if (byteReadden1 != 9){
				res = false;
			}
			
			// read again
			int byteReadden2 = 0;
			byteReadden2 = fis.read(dataRead, 0, 19);
			if (byteReadden2 != -1){
				res = false;
			}

			// write data
			fos.write("jklmnop".getBytes());
			fos.flush();
			
			// read data
			int byteReadden3 = 0;
			// Hitting end of file once must not end the stream. After 7 more bytes are flushed, a
			// read with the full 20-byte buffer must return exactly those 7, then -1 again.
			byteReadden3 = fis.read(dataRead);
			if (byteReadden3 != 7) {
				res = false;
			}
			
			// read again
			int byteReadden4 = 0;
			byteReadden4 = fis.read(dataRead);
			if (byteReadden4 != -1) {
				res = false;
			}
			
			// close stream
			fis.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			res = false;
		}

		//delete file
		file.delete();
		
		return res;
	}

	/**
	 * @return  true if data read is same than data writen<br>
	 *  
	 */
	public static boolean TestOneStreamInAndOpenClose() {
		System.out.println("**TestOneStreamInAndOpenClose");
		
		// init
		File file = new File(tSuite.testDisk,"TestOneStreamInAndOpenClose.txt");

		// byteReadden is inspected only where end of file is expected. Elsewhere a short read
		// leaves zero bytes in the freshly allocated buffer, which then fails the startsWith
		// check.
		int byteReadden = 0;
		boolean res = true;

		try {
			// create file
			file.createNewFile();

			// init output stream
			FileOutputStream fos1 = new FileOutputStream(file);
			
			// init input stream
			FileInputStream fis1 = new FileInputStream(file);

			// write data
			byte[] dataWrite1 = "0123456789".getBytes();
			// Both streams were opened while the file was still empty, so the reader must see data
			// written after it was created.
			fos1.write(dataWrite1);
			fos1.flush();

			// read data
			byte[] dataRead1 = new byte[6];
			byteReadden = fis1.read(dataRead1, 0, 5);
			String dataS1 = new String(dataRead1);
			if (!dataS1.startsWith("01234")) {
				System.out.println("1");
				res = false;
			}

			// read data again
			byte[] dataRead2 = new byte[5];
			byteReadden = fis1.read(dataRead2, 0, 2);
			String dataS2 = new String(dataRead2);
			if (!dataS2.startsWith("56")) {
				System.out.println("2");
				res = false;
			}

			// read data again
			byte[] dataRead3 = new byte[6];
			// Only 3 of the 10 bytes remain past offset 7, so asking for 5 yields "789" followed
			// by zeros, and the next read must hit end of file.
			byteReadden = fis1.read(dataRead3, 0, 5);
			String dataS3 = new String(dataRead3);
			if (!dataS3.startsWith("789")) {
				System.out.println("3");
				res = false;
			}

			// read again
			byte[] dataRead4 = new byte[6];
			byteReadden = fis1.read(dataRead4, 0, 5);
			if (byteReadden != -1) {
				System.out.println("4");
				res = false;
			}

			// write data
			byte[] dataWrite2 = "abcdefghijk".getBytes();
			fos1.write(dataWrite2);
			fos1.flush();
			
			// read data
			byte[] dataRead5 = new byte[5];
			byteReadden = fis1.read(dataRead5, 0, 4);
			String dataS5 = new String(dataRead5);
			if (!dataS5.startsWith("abcd")) {
				System.out.println("5");
				res = false;
			}
			
			// read again
			byte[] dataRead6 = new byte[5];
			byteReadden = fis1.read(dataRead6, 0, 4);
			String dataS6 = new String(dataRead6);
			if (!dataS6.startsWith("efgh")) {
				System.out.println("6");
				res = false;
			}
			
			// write data
			byte[] dataWrite3 = ",;:!*-+?./gfyr".getBytes();
			fos1.write(dataWrite3);
			fos1.flush();

			// read data
			byte[] dataRead7 = new byte[6];
			// This read spans two writes. The reader sits at offset 18 after "efgh", so it takes
			// the last three bytes of the second write, "ijk", and the first two of the third,
			// ",;".
			byteReadden = fis1.read(dataRead7, 0, 5);
			String dataS7 = new String(dataRead7);
			if (!dataS7.startsWith("ijk,;")) {
				System.out.println("7");
				res = false;
			}

			// read again
			byte[] dataRead8 = new byte[6];
			byteReadden = fis1.read(dataRead8, 0, 5);
			String dataS8 = new String(dataRead8);
			if (!dataS8.startsWith(":!*-+")) {
				System.out.println("8");
				res = false;
			}

			// close stream
			fis1.close();
			
			// reopen stream
			FileInputStream fis2 = new FileInputStream(file);
			
			// read data
			byte[] dataReRead1 = new byte[6];
			// A new input stream starts at offset 0 no matter how far the closed one had read, so
			// its first 3 bytes are "012".
			byteReadden = fis2.read(dataReRead1,0,3);
			String dataSS1 = new String(dataReRead1);
			if (!dataSS1.startsWith("012")) {
				System.out.println("9");
				res = false;
			}

			// close output stream
			fos1.close();

			// reopen output stream
			FileOutputStream fos2 = new FileOutputStream(file, true);

			// read data
			byte[] dataReRead2 = new byte[6];
			// The output stream was reopened with append set, so the existing 35 bytes (10 + 11 +
			// 14) must survive, and fis2 continues from offset 3 with "345".
			byteReadden = fis2.read(dataReRead2,0,3);
			String dataSS2 = new String(dataReRead2);
			if (!dataSS2.startsWith("345")) {
				System.out.println("10");
				res = false;
			}

			// write data
			byte[] dataReWrite1 = "plokijuh".getBytes();
			fos2.write(dataReWrite1);
			fos2.flush();
			
			// read data
			int size = "6789abcdefghijk,;:!*-+?./gfyr".length()+"plokijuh".length();
			byte[] dataReRead3 = new byte[size];
			byteReadden = fis2.read(dataReRead3,0,size);
			String dataSS3 = new String(dataReRead3);
			if (!dataSS3.startsWith("6789abcdefghijk,;:!*-+?./gfyrplokijuh")) {
				System.out.println("11");
				res = false;
			}

			// write data
			byte[] dataReWrite2 = "paozieur".getBytes();
			fos2.write(dataReWrite2);
			fos2.flush();

			// read data
			byte[] dataReRead4 = new byte[8];
			// The append goes to the end of the file, which is where fis2 now stands after
			// consuming all 43 bytes, so the next 8 bytes are "paozieur" and the following read
			// must return -1.
			byteReadden = fis2.read(dataReRead4,0,8);
			String dataSS4 = new String(dataReRead4);
			if (!dataSS4.startsWith("paozieur")) {
				System.out.println("12");
				res = false;
			}

			// read data
			byte[] dataReRead5 = new byte[6];
			byteReadden = fis2.read(dataReRead5,0,5);
			if (byteReadden !=-1) {
				System.out.println("13");
				res = false;
			}
			
			// close streams
			fis2.close();
			fos2.close();

		} catch (IOException e) {
			e.printStackTrace();
			res = false;
		}

		//delete file
		file.delete();
		
		return res;
	}

	/**
	 * @return  true if data read is same than data writen<br>
	 *  
	 */
	public static boolean TestOneStreamInAndOpenCloseNotAppend() {
		System.out.println("**TestOneStreamInAndOpenCloseNotAppend");

		// init
		File file = new File(tSuite.testDisk,"TestOneStreamInAndOpenCloseNotAppend.txt");

		int byteReadden = 0;
		boolean res = true;

		try {
			// create file
			file.createNewFile();
			
			// init output stream
			FileOutputStream fos1 = new FileOutputStream(file);

			// init input stream
			FileInputStream fis1 = new FileInputStream(file);

			// write data
			byte[] dataWrite1 = "0123456789".getBytes();
			fos1.write(dataWrite1);
			fos1.flush();

			// read data
			byte[] dataRead1 = new byte[6];
			byteReadden = fis1.read(dataRead1, 0, 5);
			// Unlike the previous test, these strings cover only the bytes actually returned. A
			// short read therefore fails the prefix check by length rather than by zero padding.
			String dataS1 = new String(dataRead1,0,byteReadden);
			if (!dataS1.startsWith("01234")) {
				System.out.println("1");
				res = false;
			}
		
			// read data again
			byte[] dataRead2 = new byte[5];
			byteReadden = fis1.read(dataRead2, 0, 2);
			String dataS2 = new String(dataRead2,0,byteReadden);
			if (!dataS2.startsWith("56")) {
				System.out.println("2");
				res = false;
			}

			// read data again
			byte[] dataRead3 = new byte[6];
			byteReadden = fis1.read(dataRead3, 0, 5);
			String dataS3 = new String(dataRead3,0,byteReadden);
			if (!dataS3.startsWith("789")) {
				System.out.println("3");
				res = false;
			}

			// read again
			byte[] dataRead4 = new byte[6];
			byteReadden = fis1.read(dataRead4, 0, 5);
			if (byteReadden !=-1) {
				System.out.println("4");
				res = false;
			}

			// write data
			byte[] dataWrite2 = "abcdefghijk".getBytes();
			fos1.write(dataWrite2);
			fos1.flush();
			
			// read data
			byte[] dataRead5 = new byte[5];
			byteReadden = fis1.read(dataRead5, 0, 4);
			String dataS5 = new String(dataRead5,0,byteReadden);
			if (!dataS5.startsWith("abcd")) {
				System.out.println("5");
				res = false;
			}
			
			// read data
			byte[] dataRead6 = new byte[5];
			byteReadden = fis1.read(dataRead6, 0, 4);
			String dataS6 = new String(dataRead6,0,byteReadden);
			if (!dataS6.startsWith("efgh")) {
				System.out.println("6");
				res = false;
			}
			
			// write data
			byte[] dataWrite3 = ",;:!*-+?./\u00a7\u00b5".getBytes();
			// Only the first seven bytes of this write, ",;" and ":!*-+", are ever read. The two
			// non-ASCII characters, whose encoded length depends on the default charset, therefore
			// affect no check.
			fos1.write(dataWrite3);
			fos1.flush();

			// read data
			byte[] dataRead7 = new byte[6];
			byteReadden = fis1.read(dataRead7, 0, 5);
			String dataS7 = new String(dataRead7,0,byteReadden);
			if (!dataS7.startsWith("ijk,;")) {
				System.out.println("7");
				res = false;
			}

			// read data
			byte[] dataRead8 = new byte[6];
			byteReadden = fis1.read(dataRead8, 0, 5);
			String dataS8 = new String(dataRead8,0,byteReadden);
			if (!dataS8.startsWith(":!*-+")) {
				System.out.println("8");
				res = false;
			}

			// close stream
			fis1.close();
	
			// reopen stream
			FileInputStream fis2 = new FileInputStream(file);
	
			// read data
			byte[] dataReRead1 = new byte[6];
			byteReadden = fis2.read(dataReRead1,0,3);
			String dataSS1 = new String(dataReRead1,0,byteReadden);
			if (!dataSS1.startsWith("012")) {
				System.out.println("9");
				res = false;
			}
	
			// close output stream
			fos1.close();
	
			// reopen output stream
			FileOutputStream fos2 = new FileOutputStream(file, false);
			
			// read available data
			int available = fis2.available();
			if (available < 0){
				res = false;
			}

			// read data
			byte[] dataReRead2 = new byte[6];
			byteReadden = fis2.read(dataReRead2,0,3);
			// A count of 0 or -1 means the reader sees the truncated file, and the checks are
			// skipped. If it still returns old bytes, they must be the next ones from offset 3,
			// checked for as many bytes as were returned: "3", "34" or "345".
			if (byteReadden > 0){
				String dataSS2 = new String(dataReRead2,0,byteReadden);
			if (!dataSS2.startsWith("3")) {
				System.out.println("10");
				res = false;
			}
			if (byteReadden > 1 && !dataSS2.startsWith("34")){
				System.out.println("11");
				res = false;
			}
			if (byteReadden > 2 && !dataSS2.equals("345")){
				System.out.println("12");
				res = false;
			}
			}
			// close streams
			fis2.close();
			fos2.close();

		} catch (IOException e) {
			e.printStackTrace();
			res = false;
		}

		//delete file
		file.delete();
		
		return res;
	}

	public static boolean TestMultipleStreamIn() {
		System.out.println("**TestMultipleStreamIn");
		// res starts false, so only the final comparison can report success.
		boolean res = false;
		File file = new File(tSuite.testDisk,"TestMultipleStreamIn.txt");
		if (file.exists()){
			file.delete();
		}

		int read1;
		int read2;
		int read3;

		try {
			file.createNewFile();
			FileOutputStream fos= new FileOutputStream(file);
			fos.write("0123456789".getBytes());
			fos.close();

			FileInputStream fis1 = new FileInputStream(file);
			// Two readers are opened on the same already-closed file, and each starts at offset 0,
			// so both first reads return '0'.
			read1 = fis1.read();
			FileInputStream fis2 = new FileInputStream(file);
			read2 = fis2.read();
			fis1.close();
			// Closing fis1 must not move or invalidate fis2, whose next read must return '1', one
			// greater than '0' in ASCII.
			read3 = fis2.read();
			fis2.close();

			if (read1 == read2 && (read2+1) == read3){
				res = true;
			}
		} catch (IOException e) {
			return false;
		} catch (IndexOutOfBoundsException e) {
			return false;
		}

		//delete file
		file.delete();
		
		return res;
	}

	public static boolean TestMultipleStreamOut() {
		System.out.println("**TestMultipleStreamOut");

		boolean res = false;
		File file = new File(tSuite.testDisk,"TestMultipleStreamOut.txt"); 
		if (file.exists()){
			file.delete();
		}

		FileOutputStream fos1;
		FileOutputStream fos2;
		FileInputStream fis;

		try {
			// creation
			file.createNewFile();
			// init output stream
			fos1 = new FileOutputStream(file);
			// write(0) writes a single byte of value 0. The flush puts it in the file before the
			// second stream opens in append mode, so bytes 1 and 2 land after it.
			fos1.write(0);
			fos1.flush();
			// init another
			fos2 =  new FileOutputStream(file,true);
			fos2.write(1);
			// close first
			fos1.close();
			// continue write with second
			fos2.write(2);
			// close second
			fos2.close();
			// check
			fis = new FileInputStream(file);
			// The reads are chained with &&, so they stop at the first mismatch, and res becomes
			// true only for the exact sequence 0, 1, 2.
			if(fis.read() == 0 && fis.read() == 1 && fis.read() == 2)res = true;
			// close
			fis.close();
		} catch (IOException e) {
			res = false;
		} 

		//delete file
		file.delete();
		
		return res;
	}
}

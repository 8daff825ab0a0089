/*
 * Opens a file once and reads it sequentially in fixed-size chunks, turning each chunk into a
 * String that is then discarded; an I/O error is printed and ends the thread.
 */
package com.bravetor.fs.tests.scenarios;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FsReadThread  extends Thread {

    File file;
    int dataLength;
    int ite;

	public FsReadThread(File file, int dataLength, int ite){
		this.file = file;
		this.ite = ite;
		this.dataLength = dataLength;
	}
	
	@Override
	public void run() {
		try {
		    FileInputStream fis = new FileInputStream(file);
		    
		    byte[] data = new byte[this.dataLength];
		    // Each pass continues where the previous read stopped, so ite passes consume up to ite
		    // × dataLength bytes.
		    for (int i=0 ; i<ite ; i++){
		    	fis.read(data);
		    	new String(data);
		    }
		    fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

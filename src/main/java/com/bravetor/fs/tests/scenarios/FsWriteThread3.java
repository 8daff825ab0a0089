/*
 * Appends data to a file ite times, reopening an append-mode stream for each write and closing it
 * after a 10 ms pause.
 */
package com.bravetor.fs.tests.scenarios;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Open the file many times, write inside and close the file.
 *
 */
public class FsWriteThread3 extends Thread {

	File file;
	String data;
    int ite;

	public FsWriteThread3(File file, String data, int ite){
		this.file = file;
		this.data = data;
		this.ite = ite;
	}
	
	@Override
	public void run() {
		try {
		    for (int i=0 ; i<ite ; i++){
				FileOutputStream fos = new FileOutputStream(file,true);
			    fos.write(data.getBytes());
			    // No lock is taken, so while this stream sleeps, other writers on the same file
			    // can append and their chunks interleave with these; an interrupt is printed and
			    // the close still runs.
			    try {Thread.sleep(10);} catch (InterruptedException e) {e.printStackTrace();}
			    fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

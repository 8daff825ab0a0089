/*
 * Appends data ite times to a file through one append-mode stream that stays open for the whole
 * run.
 */
package com.bravetor.fs.tests.scenarios;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * write multiple times in the same file
 *
 */
public class FsWriteThread2 extends Thread {

	File file;
	String data;
    int ite;

	public FsWriteThread2(File file, String data, int ite){
		this.file = file;
		this.data = data;
		this.ite = ite;
	}
	
	@Override
	public void run() {
		try {
			// Locking the File object serializes threads that share this same File instance, so
			// each thread's ite copies land together; separate File objects for the same path do
			// not exclude each other.
			synchronized (file) {
				FileOutputStream fos = new FileOutputStream(file,true);
			    for (int i=0 ; i<ite ; i++){
				    fos.write(data.getBytes());
				}
			    fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

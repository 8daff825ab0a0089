package com.bravetor.fs.tests.scenarios;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes data ite times to a stream it is given; the caller closes the stream.
 */
public class FsWriteThread extends Thread {

	FileOutputStream fos;
	String data;
	int ite;

	public FsWriteThread(FileOutputStream fos, String data, int ite){
		this.fos = fos;
		this.data = data;
		this.ite = ite;
	}

	@Override
	public void run() {
		try {
			for (int i=0 ; i<ite ; i++){
				fos.write(data.getBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

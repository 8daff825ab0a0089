/*
 * Reopens a file ite times and reads one buffer from its start on each pass. It then sets res,
 * which callers read through getReturn after the thread ends, if the joined text starts with the
 * expected repeated prefix.
 */
package com.bravetor.fs.tests.scenarios;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FsReadThread2 extends Thread {

    File  file;
    byte[] data;
    int ite;
    boolean res=false;
	public FsReadThread2(File file, byte[] data, int ite){
		this.file = file;
		this.data = data;
		this.ite = ite;
	}
	
	@Override
	public void run() {
		try {
			String s = new String();
		    for (int i=0 ; i<ite ; i++){
				// A new stream on each pass restarts at byte zero, so a 6-byte buffer with ite of
				// 8 yields eight copies of the file's first six bytes.
				FileInputStream fis = new FileInputStream(file);
			    fis.read(data);
			    s=s+new String(data);
			    fis.close();
			}
		    if(s.startsWith("BonjouBonjouBonjouBonjouBonjouBonjouBonjouBonjou"))
		    {
		    	res=true;
		    }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean getReturn()
	{
		return res;
	}
}

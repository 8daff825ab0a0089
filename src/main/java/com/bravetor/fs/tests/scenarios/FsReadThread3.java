/*
 * Reads a file through one stream in ite successive buffer-sized chunks and joins them. It then
 * sets res, which callers read through getReturn after the thread ends, if the text begins with
 * the expected sentence.
 */
package com.bravetor.fs.tests.scenarios;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FsReadThread3 extends Thread {

    File  file;
    byte[] data;
    int ite;
    boolean res=false;
	public FsReadThread3(File file, byte[] data, int ite){
		this.file = file;
		this.data = data;
		this.ite = ite;
	}
	
	@Override
	public void run() {
		try {
			String s = new String();
			FileInputStream fis = new FileInputStream(file);
		    // The expected sentence has 43 characters, so with single-byte text ite × data.length
		    // must reach 43 for res to become true.
		    for (int i=0 ; i<ite ; i++){
			    fis.read(data);
			    s=s+new String(data);
			}
	    	fis.close();
		    if(s.startsWith("Bonjour, je test la lecture en multi thread"))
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

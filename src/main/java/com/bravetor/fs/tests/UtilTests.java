/*
 * Runs the canonical path and canonical file test mains, and gives other tests small file helpers:
 * whether a file is a file-system root, whether the platform is Windows, and whether a file holds
 * exactly a given string or nothing.
 */
package com.bravetor.fs.tests;

import com.bravetor.fs.tests.methods.TestGetCanonicalFile;
import com.bravetor.fs.tests.methods.TestGetCanonicalPath_Windows;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UtilTests {
	public static void main(String[] args){
		TestGetCanonicalPath_Windows.main(args);

		TestGetCanonicalFile.main(args);
	}

	/**
	 * Compares absolute paths, so a relative path that resolves to a root also counts; null input
	 * gives false and null roots are skipped.
	 */
	public static boolean isRoot(File file){
		if(file==null){
			return false;
		}
		String absolutePath = file.getAbsolutePath();
		File[] roots = File.listRoots();
		for(File root: roots){
			if(root!=null){
				if(root.getAbsolutePath().equals(absolutePath)){
					return true;
				}
			}
		}
		return false;
	}
	public static boolean onWindows(){
		// Windows is the only platform using a backslash as name separator
		return File.separator.equals("\\");
	}
	
	/**
	 * available() serves as the file size, and a single read must fill the buffer; e.g. "ab" needs
	 * exactly 2 bytes, compared from last to first, encoded with the default charset.
	 */
	public static boolean fileContains(File f, String data) throws IOException {
		try(FileInputStream fis = new FileInputStream(f)){
			byte[] expected = data.getBytes();
			if(fis.available()!=expected.length){
				return false;
			}
			byte[] content = new byte[expected.length];
			int nbRead = fis.read(content);
			if(nbRead!=expected.length){
				return false;
			}
			for(int i=expected.length;--i>=0;){
				if(content[i] != expected[i]){
					return false;
				}
			}
			return true;
		}
		
	}
	
	public static boolean fileIsEmpty(File f) throws IOException {
		try(FileInputStream fis = new FileInputStream(f)){
			return fis.available()==0;
		}
	}


}

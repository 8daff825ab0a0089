package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.UtilTests;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;

/*
 * Tests:
 * 
 * - getName(): 
 * 		- 0 create a File from an empty String "" - Done
 *  	- 1 create a File from a String that only contains separators - Done 
 *      - 2 create a File from a single name String - Done 
 *      - 3 create a File from several names String - Done
 */
public class TestGetName {

	/**
	 * getName() should return this whenever the path has no name after its last separator.
	 */
	private static final String EMPTY_STRING = "";

	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestGetName.class);
		test001();
		test002();
		test003();
		test004();
		test005();

		test101();
		test103();
		test104();
		
		CheckHelper.endCheck(TestGetName.class);
	}
	
	// The following methods test calls to the getName() methods that are instantiated from File 
	// objects instantiated from different empty pathname string.

	/**
	 * From the empty pathname string "", getName() is expected to return the empty String "".
	 */
	public static void test001() {
		File f = new File("");
		CheckHelper.check(TestGetName.class, "An empty pathname string should result in an empty string", EMPTY_STRING.equals(f.getName()));
	}
	
	/**
	 * From "/" pathname string, getName() is expected to return the empty string because it only contains a separator.
	 */
	public static void test002() {
		File f = new File("/");
		CheckHelper.check(TestGetName.class, "'/' as pathname string should result in the empty string", EMPTY_STRING.equals(f.getName()));
	}
	
	/**
	 * From "\\" pathname string, getName() is expected to return the empty string because it only contains a separator, except
	 * for UNIX system where \ is a name character.
	 */
	public static void test003() {
		File f = new File("\\");
		// On Windows '\' is a separator. Elsewhere it is a name character, so the whole path is
		// the name.
		if(UtilTests.onWindows()){
		CheckHelper.check(TestGetName.class, "'\\' as pathname string should result in the empty string", EMPTY_STRING.equals(f.getName()));
		} else {
			CheckHelper.check(TestGetName.class, "'\\' as pathname string should result in '\\'", "\\".equals(f.getName()));
		}
	}

	/**
	 * From File.separator pathname string, getName() is expected to return the empty String "" because it only contains
	 * the name separator..
	 */
	public static void test004() {
		File f = new File(File.separator);
		CheckHelper.check(TestGetName.class, "File.separator as pathname string should result in the empty string", EMPTY_STRING.equals(f.getName()));
	}
	
	/**
	 * From File.separator and '\\' pathname string mixed and repeated several times, getName() is expected 
	 * to return the empty String "" because it only contains the name separator.
	 */
	public static void test005() {
		// On Unix this is "//////\/\\/". After splitting on '/' and dropping the trailing
		// separator, the last name is two backslashes, written "\\\\" in Java. On Windows every
		// character is a separator.
		File f = new File(File.separator+"/////\\/\\\\"+File.separatorChar);
		if(UtilTests.onWindows()){
			CheckHelper.check(TestGetName.class, "Several name separator as pathname string should result in the empty string", EMPTY_STRING.equals(f.getName()));
		} else {
			CheckHelper.check(TestGetName.class, "Several name separator as pathname string should result in '\\\\'", "\\\\".equals(f.getName()));
		}
	}

	// The following methods test calls to the getName() methods that are instantiated from File 
	// objects instantiated from different name sequences in their pathname string.
	
	public static void test101() {
		File f = new File("name");
		CheckHelper.check(TestGetName.class, "If the sequence name contains a single name, this name should be returned", "name".equals(f.getName()));
	}
	
	/**
	 * This test is not run from main().
	 */
	public static void test102() {
		File f = new File("name/");
		CheckHelper.check(TestGetName.class, "If the sequence name contains a single name and terminates with a name separator, this name should be returned", "name".equals(f.getName()));
	}
	
	public static void test103() {
		// '/' is accepted as a separator on Windows as well, so the result is "C" on both
		// platforms.
		File f = new File("A/B/C");
		CheckHelper.check(TestGetName.class, "The last name of a not empty name sequence should be returned", "C".equals(f.getName()));
	}
	
	public static void test104() {
		// Normalization strips the trailing separator, so getName() still returns "C".
		File f = new File("A/B/C"+File.separator);
		CheckHelper.check(TestGetName.class, "The last name of a not empty name sequence should be returned, if even the sequence ends with a name separator", "C".equals(f.getName()));
	}
}

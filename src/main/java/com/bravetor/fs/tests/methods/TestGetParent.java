package com.bravetor.fs.tests.methods;

import com.is2t.testsuite.support.CheckHelper;
import com.bravetor.fs.tests.UtilTests;
import com.bravetor.fs.tests.helpers.FileSystemCleaner;

import java.io.File;

public class TestGetParent {

	public static void main(String[] args) {
		FileSystemCleaner.cleanFS();
		CheckHelper.startCheck(TestGetParent.class);
		
		test001();
		test002();
		test003();
		test004();
		test005();
		test006();
		test007();
		test008();
		test009();
		
		test101();
		
		test201();
		test202();
		test203();
		test204();
		
		test205();
		
		CheckHelper.endCheck(TestGetParent.class);
	}
	
	/**
	 * The parent of a root is expected to be null.
	 */
	public static void test001() {
		// Each root from listRoots() must have a null parent. An empty array runs no check.
		File[] roots = File.listRoots();
		for (int i = 0 ; i < roots.length ; i++) {
			CheckHelper.check(TestGetParent.class, "The parent of root " + i +" should be null", roots[i].getParent() == null);
		}
	}
	
	/**
	 * The parent of a path without '/' character is expected to be null.
	 */
	public static void test002() {
		File f = new File("A");
		CheckHelper.check(TestGetParent.class, "The parent of a simple path should be null", f.getParent() == null);		
	}
	
	/**
	 * The parent of a terminated path with '/' character is expected to be null.
	 */
	public static void test003() {
		// A trailing separator is stripped before the parent is computed. What remains is the
		// single name "A", which has no parent.
		File f = new File("A/");
		CheckHelper.check(TestGetParent.class, "The parent of a simple path that ends with a '/' should be null", f.getParent() == null);
	}
	
	/**
	 * The parent of a terminated path with '//' character is expected to be null.
	 */
	public static void test004() {
		File f = new File("A//");
		CheckHelper.check(TestGetParent.class, "The parent of a simple path that ends with '//' should be null", f.getParent() == null);
	}
	
	/**
	 * The parent of a terminated path with '\\' character is expected to be null.
	 */
	public static void test005() {
		// On Unix "A\" is one name containing a backslash, so the parent is null there too.
		File f = new File("A\\");
		CheckHelper.check(TestGetParent.class, "The parent of a simple path that ends with a '\\' should be null", f.getParent() == null);
	}
	
	/**
	 * The parent of a terminated path with '\\\\' character is expected to be null.
	 */
	public static void test006() {
		File f = new File("A\\\\");
		CheckHelper.check(TestGetParent.class, "The parent of a simple path that ends with '\\\\' should be null", f.getParent() == null);
	}
	
	/**
	 * The parent of a terminated path with File.separator character is expected to be null.
	 */
	public static void test007() {
		File f = new File("A" + File.separator);
		CheckHelper.check(TestGetParent.class, "The parent of a simple path that ends with the name-separator should be null", f.getParent() == null);
	}
	
	/**
	 * The parent of a terminated path with several File.separator character is expected to be null.
	 */
	public static void test008() {
		// Repeated separators collapse, so this is also just "A".
		File f = new File("A" + File.separator + File.separator + File.separator);
		CheckHelper.check(TestGetParent.class, "The parent of a simple path that ends with several name-separators should be null", f.getParent() == null);
	}
	
	/**
	 * The parent of the empty abstract pathname is expected to be null. (from the javadoc of getParentFile()).
	 */
	public static void test009() {
		File f = new File("");
		CheckHelper.check(TestGetParent.class, "The parent of the empty abstract pathname should be null", f.getParent() == null);
	}

	/** 
	 * The parent of a single absolute path must be the separator string (that depends on the platform).
	 * - if the pathname string has '/' as an initial character, then the parent is "/";
	 * - if the pathname string has '\' as an initial character, then the parent is "\" (only on Windows).
	 */
	public static void test101() {
		// '/' is a separator on every platform, and the parent is returned using File.separator.
		File f = new File("/A");
		CheckHelper.check(TestGetParent.class, "The parent of a simple path that starts with a name-separator should be the name-separator (1)", File.separator.equals(f.getParent()));		
		// On Unix "\B" is one relative name and has no parent.
		f = new File("\\B");
		if(UtilTests.onWindows()){
			CheckHelper.check(TestGetParent.class, "The parent of a simple path that starts with a name-separator should be the name-separator (2win)", File.separator.equals(f.getParent()));
		} else {
			CheckHelper.check(TestGetParent.class, "The parent of a simple path that starts with a name-separator should be null (2unix)", f.getParent() == null);
		}
		f = new File(File.separator + "C");
		CheckHelper.check(TestGetParent.class, "The parent of a simple path that starts with a name-separator should be the name-separator (3)", File.separator.equals(f.getParent()));
	}
	
	/**
	 * The parent of a 2-names path is the first name.
	 */
	public static void test201() {
		File f = new File("A/B");
		String parentPath = "A";
		CheckHelper.check(TestGetParent.class, "The parent of 'A/B' should be 'A'", parentPath.equals(f.getParent()));
	}

	/**
	 * If the path ends with a name separator, this separator is not taken into account.
	 */
	public static void test202() {
		String parentPath = "A";
		File f1 = new File("A/B/");
		CheckHelper.check(TestGetParent.class, "An ending name-separator has no effect (1)", parentPath.equals(f1.getParent()));
		// Either way the parent is "A". On Unix "B\" is a name under "A", and on Windows the
		// trailing '\' is stripped.
		File f2 = new File("A/B\\");
		CheckHelper.check(TestGetParent.class, "An ending name-separator has no effect (2)", parentPath.equals(f2.getParent()));
		File f3 = new File("A/B" + File.separator);
		CheckHelper.check(TestGetParent.class, "An ending name-separator has no effect (3)", parentPath.equals(f3.getParent()));
	}
	
	/**
	 * If the path ends with several name separators, they are not taken into account.
	 */
	public static void test203() {
		String parentPath = "A";
		File f1 = new File("A/B///");
		CheckHelper.check(TestGetParent.class, "Several ending name-separator have no effect (1)", parentPath.equals(f1.getParent()));
		File f2 = new File("A/B\\\\");
		CheckHelper.check(TestGetParent.class, "Several ending name-separator have no effect (2)", parentPath.equals(f2.getParent()));
		// On Unix this is "A/B//\/", normalized to "A/B/\". The last name is "\", so the parent is
		// "A/B". On Windows all trailing separators are stripped.
		File f3 = new File("A/B" + File.separator + File.separator +"\\/");
		if(UtilTests.onWindows()){
		CheckHelper.check(TestGetParent.class, "Several ending name-separator have no effect (3win)", parentPath.equals(f3.getParent()));
		} else {
			CheckHelper.check(TestGetParent.class, "Several ending name-separator (3linux)", "A/B".equals(f3.getParent()));
		}
	}
	
	/**
	 * The parent of a 3-names path is the first and second names, joined with File.separator.
	 */
	public static void test204() {
		File f = new File("A/B/C");
		// getParent() rejoins the names with File.separator, giving "A\B" on Windows and "A/B"
		// elsewhere.
		String parentPath = "A" + File.separator + "B";
		CheckHelper.check(TestGetParent.class, "The parent of 'A/B/C' should be 'A + File.separator + B'", parentPath.equals(f.getParent()));
	}
	
	/**
	 * The parent of root[0]/A is expected to be root[0].
	 */
	public static void test205() {
		// The test needs at least one root, and it needs a non-null parent for the equals call
		// below.
		File root0 = File.listRoots()[0];
		// Because this joins the root and "A", the parent must be equal to the root itself under
		// File.equals.
		File f = new File(root0, "A");
		File parent = f.getParentFile();
		System.out.println("parent = " + parent);
		CheckHelper.check(TestGetParent.class, "The parent of 'root[0]/A' should be 'root[0]'", parent.equals(root0));
		
	}
}

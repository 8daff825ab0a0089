/*
 * Stand-in for the part of the platform test harness that starts the test programs: it runs the
 * main of each test program class named on the command line, in turn, as on a fresh platform.
 */
package platform;

import com.is2t.testsuite.support.CheckHelper;

import ej.lang.ResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

public class Launcher {
	public static void main(String[] args) throws Exception {
		for (String className : args) {
			run(className);
		}
	}

	/**
	 * Returns the labels of the checks that the program failed.
	 */
	public static List<String> run(String className) throws Exception {
		ResourceManager.setResourceManager(new ResourceManager());
		CheckHelper.reset();
		// The text that TestFileAccess.TestWriteBigFile writes, unless the command line gives one.
		if (System.getProperty("bigData") == null) {
			System.setProperty("bigData", "0123456789abcdefghijklmnopqrstuvwxyz".repeat(100));
		}
		Class.forName(className, true, new SuiteLoader()).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		return CheckHelper.reset();
	}

	/**
	 * Loads the suite's classes anew, with their java.io.FileInputStream and FileOutputStream
	 * mapped to the platform's streams, which report to the ResourceManager. Every other class,
	 * the JDK's own streams included, comes from the parent.
	 */
	private static class SuiteLoader extends ClassLoader {
		private static final SimpleRemapper STREAMS = new SimpleRemapper(Map.of(
				"java/io/FileInputStream", "platform/FileInputStream",
				"java/io/FileOutputStream", "platform/FileOutputStream"));

		SuiteLoader() {
			super(Launcher.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith("com.bravetor.")) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null) {
					try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						if (in == null) {
							throw new ClassNotFoundException(name);
						}
						ClassWriter writer = new ClassWriter(0);
						new ClassReader(in).accept(new ClassRemapper(writer, STREAMS), 0);
						byte[] bytes = writer.toByteArray();
						c = defineClass(name, bytes, 0, bytes.length);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
				return c;
			}
		}
	}
}

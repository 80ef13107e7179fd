/*
 * Tests PropFile through what it prints and the files it writes, with a TemporaryFolder rule
 * creating and removing files per test. The helper out redirects System.out to capture what a call
 * prints, and ser serializes an object to a new temp file, so readP gets valid, missing and
 * wrong-type input.
 */
package jkl.utils.lib;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String out(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b));
		try {
			r.run();
		} finally {
			// Restoring the old stream in finally keeps later output on the console even if the
			// runnable throws.
			System.setOut(old);
		}
		return b.toString();
	}

	private File ser(Object o) throws IOException {
		File f = tmp.newFile();
		try (ObjectOutputStream s = new ObjectOutputStream(new FileOutputStream(f))) {
			s.writeObject(o);
		}
		return f;
	}

	@Test
	public void mainSerializesProperties() throws Exception {
		String text = "version=2.1\nbuild=7\nname=jkl\n";
		File in = tmp.newFile("in.properties");
		Files.writeString(in.toPath(), text);
		File ser = new File(tmp.getRoot(), "out.ser");
		String s = out(() -> PropFile.main(new String[] { in.getPath(), ser.getPath() }));
		assertTrue(s, s.contains("build -- 7"));
		Properties p = new Properties();
		// The expected Properties is parsed from the same text, so equality compares keys and
		// values, not file layout.
		p.load(new StringReader(text));
		try (ObjectInputStream o = new ObjectInputStream(new FileInputStream(ser))) {
			assertEquals(p, o.readObject());
		}
	}

	@Test
	public void readPPrintsPropertiesOrNull() throws Exception {
		Properties p = new Properties();
		p.setProperty("version", "1.0");
		String f = ser(p).getPath();
		assertTrue(out(() -> PropFile.readP(f)).contains("Props aus ser. File {version=1.0}"));
		String missing = tmp.getRoot() + "/none.ser";
		assertTrue(out(() -> PropFile.readP(missing)).contains("Props aus ser. File null"));
		// An ArrayList deserializes but is not a Properties, and the test expects the same null
		// message as for a missing file.
		String list = ser(new ArrayList<String>()).getPath();
		assertTrue(out(() -> PropFile.readP(list)).contains("Props aus ser. File null"));
	}

	@Test
	public void urlFileCopierCopiesBytes() throws Exception {
		File src = tmp.newFile();
		// Zero and -1 are included so that any text or sign handling in the copy would change the
		// bytes.
		Files.write(src.toPath(), new byte[] { 1, 2, 3, 0, -1 });
		File dst = new File(tmp.getRoot(), "copy");
		File f = PropFile.URLFileCopier(src.toURI().toURL(), dst.getPath());
		assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(f.toPath()));
	}
}

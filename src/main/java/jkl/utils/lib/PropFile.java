/*
 * Converts a text properties file into a Java-serialized Properties object and reads such objects
 * back. main loads the file named by the static Fin into the shared properties, prints each key
 * and value, then passes it to Prop2File, which writes to the static Fout. readP deserializes a
 * file and prints the result. URLFileCopier separately copies a URL's content to a local file.
 */
package jkl.utils.lib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Properties;

public class PropFile {
	private static String Fin = "Version.properties";
	private static String Fout = "version.ser";
	private static String Fv = "jkl/" + Fout;

	static URL url = null;

	static URL url2 = null;

	private static Properties properties = new Properties();

	/**
	 * Streams the URL body into filePath, replacing any existing file, and returns that File.
	 */
	public static File URLFileCopier(URL url, String filePath) throws Exception {
		int size;
		byte[] buffer = new byte[1024];

		URLConnection con = url.openConnection();
		BufferedInputStream in = new BufferedInputStream(con.getInputStream());

		File f = new File(filePath);
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f));

		// read returns -1 at end of stream and may fill less than the buffer, so only size bytes
		// are written; 2500 bytes arrive as 1024, 1024 and 452.
		while ((size = in.read(buffer)) != -1) {
			out.write(buffer, 0, size);
		}
		in.close();
		out.close();
		System.out.println(new StringBuilder("URL:File ").append(url)
				.append(" copyed to Local:File ").append(filePath).toString());
		return f;
	}

	public static void main(String[] args) {

		// Arguments must be applied before Prop2File runs, because it reads Fout at call time.
		if (args.length > 0) {
			Fin = args[0];
		}
		if (args.length > 1) {
			Fout = args[1];
		}
		System.out.println(new StringBuilder("Fiele input: ").append(Fin)
				.toString());
		System.out.println(new StringBuilder("Fiele output: ").append(Fout)
				.toString());
		try {
			BufferedInputStream stream = new BufferedInputStream(new FileInputStream(Fin));
			// On a read error the trace is printed and the program goes on, so whatever was loaded
			// is still listed and serialized.
			properties.load(stream);

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// -- List properties in Consol
		Enumeration e = properties.propertyNames();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			System.out.println(new StringBuilder(key).append(
					" -- ").append(properties.getProperty(key)).toString());

		}

		// Serialize the loaded properties to Fout
		Prop2File(properties);

	} // END MAIN

	// Read serialized Props
	public static void readP(String f) {
		Properties pv = null;

		InputStream fis = null;

		System.out.println(new StringBuilder("Fiele input: ").append(f)
				.toString());
		try {
			fis = new FileInputStream(f);
			ObjectInputStream o = new ObjectInputStream(fis);
			// The trailing !* rejects every class not listed, so readObject throws for any other
			// class in the stream.
			o.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"java.util.Properties;java.util.Hashtable;java.util.Map$Entry;java.lang.String;!*"));
			// When reading fails, pv stays null and "null" is printed below.
			pv = (Properties) o.readObject();

		} catch (IOException e) {
			System.err.println(e);
		} catch (ClassNotFoundException e) {
			System.err.println(e);
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		// Properties aus File ausgeben
		System.out.println(new StringBuilder("Props aus ser. File ").append(pv)
				.toString());

	} // -- END readP

	// Properties 2 File
	public static void Prop2File(Properties p) {
		OutputStream fos = null;
		try {
			fos = new FileOutputStream(Fout);
			ObjectOutputStream o = new ObjectOutputStream(fos);
			o.writeObject(p);

		} catch (IOException e) {
			System.err.println(e);
		} finally {
			try {
				fos.close();
			} catch (Exception e3) {
				e3.printStackTrace();
			}
		}

	}

}

// Stand-in for libGDX's FileHandle (2011 API): an internal path read from the class path, or a
// real file that can be read and written.
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
	private final String path;
	/** Null for an internal file. */
	private final File file;

	public FileHandle(String path, File file) {
		this.path = path;
		this.file = file;
	}

	/** The file of that name in this one's folder, of the same kind. */
	public FileHandle sibling(String name) {
		String folder = path.substring(0, path.lastIndexOf('/') + 1);
		return new FileHandle(folder + name, file == null ? null : new File(file.getParentFile(), name));
	}

	public InputStream read() {
		try {
			if (file != null) return new FileInputStream(file);
			InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path);
			if (in == null) throw new IOException("not on the class path");
			return in;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read " + path, e);
		}
	}

	public OutputStream write(boolean append) {
		if (file == null) throw new RuntimeException("Can't write the internal file " + path);
		try {
			file.getAbsoluteFile().getParentFile().mkdirs();
			return new FileOutputStream(file, append);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't write " + path, e);
		}
	}

	@Override
	public String toString() {
		return path;
	}
}

// Stand-in for libGDX's Files (2011 API): internal files come from the class path, external ones
// lie under the root that the backend gives (the user's home, or Android's external storage).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class Files {
	private final File externalRoot;

	public Files(File externalRoot) {
		this.externalRoot = externalRoot;
	}

	public FileHandle internal(String path) {
		return new FileHandle(path, null);
	}

	public FileHandle external(String path) {
		return new FileHandle(path, new File(externalRoot, path));
	}
}

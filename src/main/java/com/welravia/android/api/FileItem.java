package com.welravia.android.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上传文件参数
 */
public class FileItem {

	private File file;

	public FileItem(File file) {
		this.file = file;
	}

	public String getFileName() {
		return this.file.getName();
	}

	/**
	 * Reads the whole file.
	 */
	public byte[] getContent() throws IOException {
		// The whole file is held in memory. The stream is closed even when reading fails.
		InputStream in = new FileInputStream(this.file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}

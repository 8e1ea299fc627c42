/*
 * Closes streams, readers and writers without throwing, reads a UTF-8 stream into a string, and
 * copies one stream into another. Close failures are logged through Logger and otherwise ignored.
 */
package com.valrevan.ebao.util;

import com.valrevan.ebao.util.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * 
 * 输入输出流工具类
 * 
 * 
 */
public class IoUtil {
	private static final String TAG = "StreamUtil";

	public static void closeQuietly(InputStream is) {
		closeQuietly(is, null);
	}

	public static void closeQuietly(OutputStream os) {
		closeQuietly(null, os);
	}

	/**
	 * The output is closed before the input, and each close has its own try, so a failure on one
	 * still lets the other close; null arguments are skipped.
	 */
	public static void closeQuietly(InputStream is, OutputStream os) {
		try {
			if (os != null) {
				os.close();
			}
		} catch (Exception ex) {
			Logger.error(TAG, ex);
		}

		try {
			if (is != null) {
				is.close();
			}
		} catch (Exception ex) {
			Logger.error(TAG, ex);
		}
	}

	public static void closeQuietly(Reader reader) {
		closeQuietly(reader, null);
	}

	public static void closeQuietly(Writer writer) {
		closeQuietly(null, writer);
	}

	/**
	 * Here the reader is closed before the writer, each in its own try.
	 */
	public static void closeQuietly(Reader reader, Writer writer) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (Exception ex) {
			Logger.error(TAG, ex);
		}

		try {
			if (writer != null) {
				writer.close();
			}
		} catch (Exception ex) {
			Logger.error(TAG, ex);
		}
	}

	public static String readString(InputStream inputStream) throws IOException {
		StringBuilder sb = new StringBuilder();
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, "utf-8");
			BufferedReader in = new BufferedReader(inputStreamReader);

			String inputLine;

			// readLine drops line endings, so lines are joined with nothing between them; e.g.
			// "a\nb" reads as "ab".
			while ((inputLine = in.readLine()) != null) {
				sb.append(inputLine);
			}
		} finally {
			// Closing the reader also closes the wrapped input stream.
			inputStreamReader.close();
		}
		return sb.toString();
	}

	/**
	 * 
	 * Method: copy 输入流往输出流复制数据
	 * 
	 * @param out
	 * @param in
	 * @throws IOException
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		// Reads up to 80 KB per call until read returns -1; out is flushed, but neither stream is
		// closed.
		byte[] buffer = new byte[80 * 1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		out.flush();
	}

	/**
	 * Method: copyBuffered 缓存方式 输入流往输出流复制数据
	 * 
	 * @param out
	 * @param in
	 * @throws IOException
	 *             void
	 */
	public static void copyBuffered(InputStream in, OutputStream out)
			throws IOException {

		InputStream inputStream = new BufferedInputStream(in, 8 * 1024);
		OutputStream outputStream = new BufferedOutputStream(out, 8 * 1024);

		// copy flushes outputStream, which pushes its buffer into out; the caller still owns in
		// and out and must close them.
		copy(inputStream, outputStream);
	}

}

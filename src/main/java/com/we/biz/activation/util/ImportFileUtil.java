/*
 * Import helpers: take the uploaded part named file from a request, then split its UTF-8 text into
 * trimmed, non-blank lines.
 */
package com.we.biz.activation.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

public class ImportFileUtil {
	/**
	 * Gives null when the request is not multipart, has no part named file, or that part is empty,
	 * so callers test one value.
	 */
	public static MultipartFile transition(HttpServletRequest request) {
		MultipartFile file = request instanceof MultipartHttpServletRequest multipart ? multipart.getFile("file") : null;
		return file == null || file.isEmpty() ? null : file;
	}

	/**
	 * Bytes of "A1\n\n A2 \n" yield [A1, A2]; String.lines splits on \n, \r or \r\n.
	 */
	public static ArrayList<String> readFile(MultipartFile file) throws IOException {
		return new String(file.getBytes(), StandardCharsets.UTF_8).lines().map(String::trim).filter(line -> !line.isEmpty()).collect(Collectors.toCollection(ArrayList::new));
	}
}

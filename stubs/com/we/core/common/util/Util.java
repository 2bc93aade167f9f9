// Stand-in for the maker's library com.we.core.
package com.we.core.common.util;

import org.springframework.util.ObjectUtils;

public class Util {
	public static boolean isEmpty(Object value) {
		return ObjectUtils.isEmpty(value);
	}
}

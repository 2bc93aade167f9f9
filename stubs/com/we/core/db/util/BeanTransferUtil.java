// Stand-in for the maker's library com.we.core.
package com.we.core.db.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class BeanTransferUtil {
	public static <T> List<T> toList(List<?> sources, Class<T> type) {
		List<T> targets = new ArrayList<>();
		for (Object source : sources) {
			T target = BeanUtils.instantiateClass(type);
			BeanUtils.copyProperties(source, target);
			targets.add(target);
		}
		return targets;
	}
}

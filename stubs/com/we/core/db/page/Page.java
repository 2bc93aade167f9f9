// Stand-in for the maker's library com.we.core.
package com.we.core.db.page;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Page<T> {
	private int pageNumber = 1;
	private int pageSize = 10;
	private List<T> list;

	public int getOffset() {
		return (pageNumber - 1) * pageSize;
	}
}

// Stand-in for the maker's library com.we.core.
package com.we.core.web.annotation;

public @interface NotValid {
}

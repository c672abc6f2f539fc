/*
 * Mapper contract that runs a query object Q and returns rows R.
 */
package framework.base;

import java.util.List;

public interface ListQueryMapper<R,Q> {

    List<R> listQuery(Q query);

}

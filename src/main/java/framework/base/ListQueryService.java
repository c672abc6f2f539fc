/*
 * Runs list queries with a query object Q that return rows R, using the mapper from getMapper().
 * Each method casts that mapper to ListQueryMapper, so the cast fails at runtime if the mapper
 * does not implement it.
 */
package framework.base;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import tk.mybatis.mapper.common.Mapper;

public interface ListQueryService<R,Q> {


    Mapper getMapper();

    default List<R> listQuery(Q query){
        ListQueryMapper<R, Q> mapper = (ListQueryMapper<R, Q>)getMapper();
        return mapper.listQuery(query);
    }

    default PageInfo<R> listQuery(Q query, int pageIndex, int pageSize) {
        // The true flag has PageHelper also run a total count, which PageInfo.of exposes with the
        // page.
        PageHelper.startPage(pageIndex, pageSize, true);
        ListQueryMapper<R, Q> mapper = (ListQueryMapper<R, Q>) getMapper();
        List<R> list = mapper.listQuery(query);
        return PageInfo.of(list);
    }

    /*
        查询第一条数据
     */
    default R listQueryOne(Q query) {
        PageHelper.startPage(1, 1, false);
        ListQueryMapper<R, Q> mapper = (ListQueryMapper<R, Q>) getMapper();
        List<R> list = mapper.listQuery(query);
        // An empty result gives null instead of an exception.
        return list.size() == 0 ? null : list.get(0);
    }

}

/*
 * Default CRUD and paging operations over an entity T keyed by K, each delegating to the mapper
 * returned by getMapper(). Paged variants call PageHelper.startPage just before the mapper query,
 * so the page limit applies to that next query, and PageInfo wraps the list that comes back.
 */
package framework.base;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.function.Function;

public interface BaseService<T,K> {

    BaseMapper<T, K> getMapper();


    default PageInfo<T> list(T t, Integer pageIndex, Integer pageSize){
        PageHelper.startPage(pageIndex,pageSize);
        List<T> list=getMapper().list(t);
        return new PageInfo<>(list);
    }

    default T first(T t){
        // Page 1 with size 1 and no count query, so the one() lookup that follows is limited to a
        // single row.
        PageHelper.startPage(1,1,false);
        return one(t);
    }

    default T one(T t){
        return getMapper().one(t);
    }

    default Integer count(T t){
        return getMapper().count(t);
    }

    default List<T> load(T t){
        return getMapper().load(t);
    }

    default PageInfo<T> load(T t, Integer pageIndex, Integer pageSize){
        PageHelper.startPage(pageIndex,pageSize);
        List<T> list=getMapper().load(t);
        return new PageInfo<>(list);
    }


    default Integer add(T model){
        return getMapper().add(model);
    }

    default Integer update(T model){
        return getMapper().update(model);
    }

    /**
     * Selects the matching rows, takes each key through finder and deletes them by id one at a
     * time, summing the affected counts; no match returns 0.
     */
    default Integer delete(T t,Function<T,K> finder){
        int result=0;
        List<T> list = getMapper().select(t);
        for (T item:list ) {
            K k=finder.apply(item);
            result+=this.deleteById(k);
        }
        return result;
    }

    default Integer deleteById(K id) {
        return getMapper().deleteById(id);
    }

    default T loadById(K id) {
        return getMapper().loadById(id);
    }

    default List<T> loadByIds(List<K> ids) {
        return getMapper().loadByIds(ids);
    }

    default Integer deleteByIds(List<K> ids){
        int rows = 0;
        // A null list deletes nothing and returns 0.
        if(ids==null){
            return rows;
        }
        for (K id:ids) {
            rows=rows+deleteById(id);
        }
        return rows;
    }
}

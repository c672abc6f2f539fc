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
        PageHelper.startPage(1,1,false);
        T result=one(t);
        return result;
    }

    default T one(T t){
        T result=getMapper().one(t);
        return result;
    }

    default Integer count(T t){
        Integer result=getMapper().count(t);
        return result;
    }

    default List<T> load(T t){
        List<T> list=getMapper().load(t);
        return list;
    }

    default PageInfo<T> load(T t, Integer pageIndex, Integer pageSize){
        PageHelper.startPage(pageIndex,pageSize);
        List<T> list=getMapper().load(t);
        return new PageInfo<>(list);
    }


    default Integer add(T model){
        Integer result=getMapper().add(model);
        return result;
    }

    default Integer update(T model){
        Integer result=getMapper().update(model);
        return result;
    }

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
        Integer result=getMapper().deleteById(id);
        return result;
    }

    default T loadById(K id) {
        T result=getMapper().loadById(id);
        return result;
    }

    default List<T> loadByIds(List<K> ids) {
        List<T> result=getMapper().loadByIds(ids);
        return result;
    }

    default Integer deleteByIds(List<K> ids){
        int rows = 0;
        if(ids==null){
            return rows;
        }
        for (K id:ids) {
            rows=rows+deleteById(id);
        }
        return rows;
    }
}

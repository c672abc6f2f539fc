/*
 * Extends the tk.mybatis generic Mapper for entity T with example-based queries, counts, writes,
 * and lookups or deletes keyed by K.
 */
package framework.base;

import java.util.List;

import tk.mybatis.mapper.common.Mapper;

/**
 * 基础Mapper，由宿主应用为其实体映射各语句
 */
public interface BaseMapper<T, K> extends Mapper<T> {

    List<T> list(T t);

    T one(T t);

    Integer count(T t);

    List<T> load(T t);

    Integer add(T model);

    Integer update(T model);

    Integer deleteById(K id);

    T loadById(K id);

    List<T> loadByIds(List<K> ids);
}

/*
 * Serves DataConvertBase lookups from a Map keyed by name; a missing key or a null value makes
 * each getter return its default.
 */
package framework.datatype;

import java.util.Map;

/**
 * 数据转换工具
 */
public class MapGetter extends DataConvertBase {

    private final Map map;

    public MapGetter(Map map) {
        this.map = map;
    }

    @Override
    public Object loadDataValue(String name){
        return getMap().get(name);
    }

    public Map getMap() {
        return map;
    }
}

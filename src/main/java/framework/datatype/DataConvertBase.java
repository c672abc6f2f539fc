/*
 * Typed getters built over one abstract lookup, loadDataValue. Each getAsX fetches the raw value
 * by name and returns the default when that value is null. A value that already has the target
 * type is returned as is; any other value is parsed from its toString(). The one-argument forms
 * pass a null default, so an absent name yields null rather than an exception.
 */
package framework.datatype;

/**
 * 数据转换工具
 */
public abstract class DataConvertBase {

    /**
     * Must return null for an absent name, because null is the only case in which a getter falls
     * back to its default.
     */
    public abstract Object loadDataValue(String name);

    public String getAsString(String name){
        return getAsString(name, null);
    }

    public String getAsString(String name, String defaultValue){
        Object v = loadDataValue(name);
        if(v == null){
            return defaultValue;
        }
        if(v instanceof String){
            return (String) v;
        }else{
            return v.toString();
        }
    }

    public Byte getAsByte(String name){
        return getAsByte(name, null);
    }

    public Byte getAsByte(String name, Byte defaultValue){
        Object v = loadDataValue(name);
        if(v == null){
            return defaultValue;
        }
        if(v instanceof Byte){
            return ((Byte) v);
        }else{
            // Values of other types are parsed from text: an Integer 5 becomes Byte 5, but "abc"
            // or 300 throws NumberFormatException.
            return Byte.parseByte(v.toString());
        }
    }

    public Short getAsShort(String name){
        return getAsShort(name, null);
    }

    public Short getAsShort(String name, Short defaultValue){
        Object v = loadDataValue(name);
        if(v == null){
            return defaultValue;
        }
        if(v instanceof Short){
            return ((Short) v);
        }else{
            return Short.parseShort(v.toString());
        }
    }

    public Integer getAsInt(String name){
        return getAsInt(name, null);
    }

    public Integer getAsInt(String name, Integer defaultValue){
        Object v = loadDataValue(name);
        if(v == null){
            return defaultValue;
        }
        if(v instanceof Integer){
            return ((Integer) v);
        }else{
            // A Long 7 parses fine, but a Double 7.0 becomes "7.0", which parseInt rejects with
            // NumberFormatException.
            return Integer.parseInt(v.toString());
        }
    }

    public Long getAsLong(String name){
        return getAsLong(name, null);
    }

    public Long getAsLong(String name, Long defaultValue){
        Object v = loadDataValue(name);
        if(v == null){
            return defaultValue;
        }
        if(v instanceof Long){
            return ((Long) v);
        }else{
            return Long.parseLong(v.toString());
        }
    }

    public Double getAsDouble(String name){
        return getAsDouble(name, null);
    }

    public Double getAsDouble(String name, Double defaultValue){
        Object v = loadDataValue(name);
        if(v == null){
            return defaultValue;
        }
        if(v instanceof Double){
            return ((Double) v);
        }else{
            // Any numeric type converts through its decimal text, so an Integer 3 becomes 3.0.
            return Double.parseDouble(v.toString());
        }
    }

    public Float getAsFloat(String name){
        return getAsFloat(name, null);
    }

    public Float getAsFloat(String name, Float defaultValue){
        Object v = loadDataValue(name);
        if(v == null){
            return defaultValue;
        }
        if(v instanceof Float){
            return ((Float) v);
        }else{
            return Float.parseFloat(v.toString());
        }
    }

    public Boolean getAsBoolean(String name){
        return getAsBoolean(name, null);
    }

    public Boolean getAsBoolean(String name, Boolean defaultValue){
        Object v = loadDataValue(name);
        if(v == null){
            return defaultValue;
        }
        if(v instanceof Boolean){
            return ((Boolean) v);
        }else {
            // Only the exact strings "1" and "yes" map to true here. Everything else goes through
            // Boolean.parseBoolean, which accepts "true" in any case and returns false for
            // anything else, including "0" and "YES", without throwing.
            String s = v.toString();
            if(s.equals("1")){
                return true;
            }
            if(s.equals("yes")){
                return true;
            }
            return Boolean.parseBoolean(s);
        }
    }
}

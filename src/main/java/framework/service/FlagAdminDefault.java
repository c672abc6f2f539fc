/*
 * Keeps flags as string values in a Spring Cache, keyed by group name plus flag name in upper
 * case. Overloads without a name use the fixed name DEFAULT, and overloads without a value use
 * "1". So setFlag() followed by hasFlag() returns true until remove() evicts that entry.
 */
package framework.service;

import org.springframework.cache.Cache;

public class FlagAdminDefault implements FlagAdmin {

    public static final String DEFAULT_VALUE = "1";

    private final Cache cache;
    private final String groupName;
    private final String defaultName = "DEFAULT";

    public FlagAdminDefault(Cache cache, String groupName) {
        this.cache = cache;
        this.groupName = groupName;
    }

    /**
     * Concatenates with no separator before upper-casing, so group "app" with name "Mode" gives
     * "APPMODE", and names differing only in case share one entry.
     */
    protected String buildKey(String name) {
        return (getGroupName() + name).toUpperCase();
    }

    @Override
    public void setFlag() {
        setFlag(getDefaultName(), DEFAULT_VALUE);
    }

    @Override
    public void setFlag(String name) {
        setFlag(name, DEFAULT_VALUE);
    }

    @Override
    public void setFlag(String name, String value) {
        String key = buildKey(name);
        getCache().put(key, value);
    }

    @Override
    public void remove() {
        remove(getDefaultName());
    }

    @Override
    public void remove(String name) {
        String key = buildKey(name);
        getCache().evict(key);
    }

    @Override
    public boolean hasFlag() {
        return hasFlag(getDefaultName(), DEFAULT_VALUE);
    }

    @Override
    public boolean hasFlag(String value) {
        return hasFlag(getDefaultName(), value);
    }

    /**
     * True only when the stored object equals the given value; a null value, a missing key or a
     * null stored object each give false. String.equals never matches a stored non-string.
     */
    @Override
    public boolean hasFlag(String name, String value) {
        if (value == null) {
            return false;
        }
        String key = buildKey(name);
        Cache.ValueWrapper valueWrapper = getCache().get(key);
        if (valueWrapper == null) {
            return false;
        }
        Object currentObject = valueWrapper.get();
        if (currentObject == null) {
            return false;
        }
        return value.equals(currentObject);
    }

    public Cache getCache() {
        return cache;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDefaultName() {
        return defaultName;
    }
}

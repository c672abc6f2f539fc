/*
 * Declares operations to set, remove and test string-valued flags, with overloads that omit the
 * name or the value.
 */
package framework.service;

public interface FlagAdmin {

    void setFlag();

    void setFlag(String name);

    void setFlag(String name, String value);

    void remove();

    void remove(String name);

    boolean hasFlag();

    boolean hasFlag(String value);

    boolean hasFlag(String name, String value);
}

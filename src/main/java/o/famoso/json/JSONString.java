/*
 * Declares toJSONString, which implementing types use to return their own text.
 */
package o.famoso.json;

public interface JSONString {
    String toJSONString();
}

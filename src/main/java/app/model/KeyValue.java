/*
 * Plain pair of a string key and a string value, held in public fields.
 */
package app.model;

public class KeyValue {
    public String key;
    public String value;
}

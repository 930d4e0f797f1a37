/*
 * Plain holder of a label and its value, both strings, held in public fields.
 */
package app.model;

public class Option {
    public String label;
    public String value;
}

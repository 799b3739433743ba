/*
 * A mutable holder for one public String field, null until assigned.
 */
package billing;

public final class TextHolder {

    public String text;
}

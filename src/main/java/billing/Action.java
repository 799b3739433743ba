/*
 * Declares a callback with one parameterless run method that returns nothing.
 */
package billing;

public interface Action {

    void run();
}

/*
 * Empty class with no members; declares nothing any code calls.
 */
package com.gartevia.reddit;

public class DataBindingTriggerClass {
}

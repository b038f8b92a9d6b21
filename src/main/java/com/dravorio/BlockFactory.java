/*
 * Declares an empty class with no fields or methods.
 */
package com.dravorio;

public class BlockFactory {
}

/*
 * Empty public class with no fields, methods or constructors.
 */
package com.velrania.hotshops.util;

public class Holder {
}

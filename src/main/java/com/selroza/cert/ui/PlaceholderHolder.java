/*
 * Empty public class with no members or behaviour.
 */
package com.selroza.cert.ui;

public class PlaceholderHolder {
}

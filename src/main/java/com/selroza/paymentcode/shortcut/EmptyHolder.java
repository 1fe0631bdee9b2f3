/*
 * An empty package-private class that declares no members.
 */
package com.selroza.paymentcode.shortcut;

class EmptyHolder {

}

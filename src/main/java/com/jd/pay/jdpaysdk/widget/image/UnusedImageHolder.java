/*
 * Declares an empty package-private class with no members.
 */
package com.jd.pay.jdpaysdk.widget.image;

class UnusedImageHolder {
}

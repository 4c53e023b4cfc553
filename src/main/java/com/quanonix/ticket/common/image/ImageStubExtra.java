/*
 * Empty package-private class that declares no fields or methods.
 */
package com.quanonix.ticket.common.image;

class ImageStubExtra {

}

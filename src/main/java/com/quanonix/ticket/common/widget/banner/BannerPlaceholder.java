/*
 * Empty package-private class with no members.
 */
package com.quanonix.ticket.common.widget.banner;

class BannerPlaceholder {
}

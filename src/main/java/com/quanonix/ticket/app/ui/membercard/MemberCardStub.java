package com.quanonix.ticket.app.ui.membercard;

/**
 * Empty package-private class with no members or behavior.
 */
class MemberCardStub
{
}

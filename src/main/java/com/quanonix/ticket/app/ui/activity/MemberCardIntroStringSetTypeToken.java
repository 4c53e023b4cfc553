/*
 * Gson type token that carries the generic type HashSet<String>, so JSON can be read into a set of
 * strings.
 */
package com.quanonix.ticket.app.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class MemberCardIntroStringSetTypeToken extends TypeToken<HashSet<String>> {

  final MemberCardIntroActivity activity;

  MemberCardIntroStringSetTypeToken(MemberCardIntroActivity activity) {
    this.activity = activity;
  }
}

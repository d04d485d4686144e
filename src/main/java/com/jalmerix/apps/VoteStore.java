/*
 * Keeps one string vote per item id in a private SharedPreferences file named "MyVotes", so votes
 * outlast the process. getVote returns null for an id with no stored string vote.
 */
package com.jalmerix.apps;

import android.content.Context;
import android.content.SharedPreferences;

public class VoteStore {
  private SharedPreferences prefs;

  public VoteStore(Context ctx) {
    prefs = ctx.getSharedPreferences("MyVotes", Context.MODE_PRIVATE);
  }

  public String getVote(String itemId) {
    String vote = null;
    try {
      // A key stored with a non-string value throws ClassCastException, which is swallowed, so the
      // caller gets null just as for a missing key.
      vote = prefs.getString(itemId, null);
    }
    catch (ClassCastException cc) {
    }
    return vote;
  }

  public void saveVote(String itemId, String vote) {
    // Only the empty id is skipped.
    if ("".equals(itemId))
      return;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(itemId, vote);
    // commit writes synchronously and returns a success flag, which is not checked here.
    editor.commit();
  }
}

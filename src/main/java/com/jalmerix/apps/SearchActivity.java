/*
 * Search screen built on the inherited item flipper. setup finds the results view, fits its list
 * with a ViewAnimator empty view, and restores the last results and previousIndex. onClickSearch
 * reads the query, clears the list and either starts a SearchTask, which fills the list and picks
 * the empty-view state, or shows the offline state. It then switches to the results view. Opening
 * an item remembers the flipper child it came from in previousIndex; back, Another and Previous
 * all rely on it, and onSaveInstanceState keeps it with the results.
 */
package com.jalmerix.apps;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewAnimator;

import app.lib.core.imageloader.NetworkUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SearchActivity extends BaseItemActivity {
  private static final String TAG = SearchActivity.class.getSimpleName();
  /**
   * Flipper child shown before an item was opened. Back returns to it, and Another and Previous
   * read their list from it. It is saved and restored with the activity state.
   */
  private int previousIndex;
  private int resultsIndex;
  private View resultsView;
  /**
   * This same list object backs the results adapter and is what onSaveInstanceState stores.
   */
  private List /* <Map> */results;

  


  // hides the soft keyboard
  private void hideKeyboard() {
    // Uses resultsView's window token, so it relies on setup having assigned resultsView.
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(resultsView.getWindowToken(), 0);
  }

  protected View findEmptyView(final View listView) {
    // Searches only among the list's siblings under its direct parent, not the whole activity.
    // setup and onClickSearch cast the result to ViewAnimator, so an override must return one.
    return ((View) listView.getParent()).findViewById(android.R.id.empty);
  }

  @Override
  protected void setup(Bundle savedInstanceState,ListConfig config) {
    super.setup(savedInstanceState,config);
    resultsView = findViewById(ViewIds.vwResults);
    // indexOfChild gives -1 when resultsView is not a direct child of flipper.
    resultsIndex = flipper.indexOfChild(resultsView);
    ListView lstResult = (ListView) resultsView.findViewById(ViewIds.lstItem);
    ViewAnimator vwAnim = (ViewAnimator) findEmptyView(lstResult);
    lstResult.setEmptyView(vwAnim);

    lstResult.setOnItemClickListener(this);
    results = null;

    // Only a saved value that is a List is taken. A missing key or another type leaves results
    // null, and a fresh list is made below.
    if (savedInstanceState != null
      && savedInstanceState.containsKey("resultsList")){
        Serializable serlist = savedInstanceState.getSerializable("resultsList");
        if (serlist instanceof List)
        results = ((List)serlist);
      }
    if (results == null)
      results = new ArrayList();

    // Starts on the nodata child, so an empty list shows that state until a search switches it.
    vwAnim.setDisplayedChild(vwAnim.indexOfChild(vwAnim.findViewById(ViewIds.nodata)));
    
    lstResult.setAdapter(new ItemAdapter(this, LayoutIds.listed_item, results));
    // On a fresh start, previousIndex keeps the field default of 0.
    if (savedInstanceState !=null)
    previousIndex = savedInstanceState.getInt("previousIndex");
  }

  @Override
  protected void onListItemSelected(ListView listView, View selView, int position, long id) {
    Object objItem = listView.getItemAtPosition(position);
    if (objItem instanceof Map) {
      Map item = (Map) objItem;
      currentPosition = position;
      showItem(item);
      // Recorded before the switch, so back returns to whichever child was on screen when the row
      // was picked.
      previousIndex = flipper.getDisplayedChild();
      flipper.setDisplayedChild(itemIndex);
    }
  }

  public void onClickAnother(View view) {
    // Reads the adapter from the list inside the child at previousIndex, so stepping stays within
    // the list the item came from.
    ListView lstResult = (ListView) flipper.getChildAt(previousIndex).findViewById(ViewIds.lstItem);
    ItemAdapter adapter = (ItemAdapter) lstResult.getAdapter();

    // Wraps forward: with 3 items, position 2 becomes 3 and then 0.
    if (++currentPosition >= adapter.getCount())
            currentPosition = 0;

    Map item = (Map) adapter.getItem(currentPosition);
    showItem(item);
  }

  @Override
  public void onClickBack(View view) {
    // from the item view, return to the list it was opened from
    if (flipper.getCurrentView().getId() == ViewIds.vwItem) {
      // The animations returned before the switch are handed back to setTransitions after it.
      Animation[] animations = swapAnimations();
      flipper.setDisplayedChild(previousIndex);
      setTransitions(animations);
    }
    else {
      // Hides the keyboard before handing off to the inherited back handling.
      hideKeyboard();
      super.onClickBack(view);
    }
  }

  public void onClickPrevious(View view) {
    ListView lstResult = (ListView) flipper.getChildAt(previousIndex).findViewById(ViewIds.lstItem);
    ItemAdapter adapter = (ItemAdapter) lstResult.getAdapter();

    // Does not wrap below the first item; it taps back instead and leaves currentPosition at -1.
    if (--currentPosition < 0) {
      View vwBack = findViewById(ViewIds.btnBack);
      vwBack.performClick();
      return;
    }
    else {
      Map item = (Map) adapter.getItem(currentPosition);
      showItem(item);
    }
  }

  public void onClickSearch(View view) {
    hideKeyboard();
    View vwParent = (View) view.getParent();
    // The query box is found by tag among the clicked button's siblings, so this handler serves
    // both the results view and any other view holding a button and a tagged EditText.
    EditText edtSearch = (EditText) vwParent.findViewWithTag(getString(StringIds.tagQuery));

    String search = edtSearch.getText().toString();
    // An empty query returns after the keyboard is hidden and leaves the previous results
    // untouched.
    if (search.length() == 0)
      return;
    ListView lstResult = (ListView)resultsView.findViewById(ViewIds.lstItem);
    ViewAnimator vwAnim = (ViewAnimator) lstResult.getEmptyView();

    // clear results from previous search
    ItemAdapter adapter = (ItemAdapter) lstResult.getAdapter();
    adapter.clear();
    adapter.notifyDataSetChanged();

    if (NetworkUtil.isOnline(this)) {
      vwAnim.setDisplayedChild(vwAnim.indexOfChild(vwAnim.findViewById(ViewIds.loading)));
      // Only a task in the RUNNING state is cancelled. A cancelled AsyncTask gets onCancelled
      // instead of onPostExecute, so its results do not land in the cleared list.
      if (loadTask != null
              && loadTask.getStatus() == AsyncTask.Status.RUNNING)
        loadTask.cancel(true);
      loadTask = new SearchTask(this, lstResult);
      String qs;
      try {
        // Encodes the query as a form value, for example "red wine" becomes "red+wine". If UTF-8
        // is reported unsupported, the raw text is sent instead.
        qs = URLEncoder.encode(search, "utf-8");
        Log.d(TAG, "qs "+qs);
      } catch (UnsupportedEncodingException e) {
        qs = search;
        Log.d(TAG,"UnsupportedEncodingException "+qs);
      }
      // The query is appended directly, so getSearchUrl must end where the query value begins.
      loadTask.execute(endpoints.getSearchUrl() + qs);
    }
    else {
      vwAnim.setDisplayedChild(vwAnim.indexOfChild(vwAnim.findViewById(ViewIds.offline)));
    }
    // When the search started elsewhere, the query is copied into the results view's own tagged
    // box and the flipper moves there. From the results view itself, nothing moves.
    if (flipper.getCurrentView().getId() != ViewIds.vwResults) {
      edtSearch = (EditText)resultsView.findViewWithTag(getString(StringIds.tagQuery));
      edtSearch.setText(search);
      flipper.setDisplayedChild(resultsIndex);
    }
    
  }
  @Override
  protected void onSaveInstanceState(Bundle outState) {
	  super.onSaveInstanceState(outState);
	  // An empty list stores no key, so setup builds a new list on restore.
	  if (!results.isEmpty())
		  outState.putSerializable("resultsList",(Serializable)results);
	  outState.putInt("previousIndex", previousIndex);
     
  }
}

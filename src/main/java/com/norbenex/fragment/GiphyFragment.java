/*
 * Shows a four-column grid of animated GIFs loaded page by page from a web API, with a category
 * spinner, a search box and infinite scrolling. Every load goes through makeAppropriateRequest,
 * which may reset the paging state and then calls FetchGif. FetchGif parses the JSON on OkHttp's
 * worker thread and hands the items to the UI thread, where they are appended to mGifItemsList,
 * the same list the adapter displays. Paging state is shared through mPreviousItemsTotal (the
 * offset), isLoadingItems (blocks scroll-triggered loads) and mClearAndLoadNew (start over). The
 * spinner's first selection triggers the initial load; start-up itself fetches nothing.
 */
package com.norbenex.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.adapter.CustomGridLayoutManager;
import com.norbenex.adapter.GifphyAdapter;
import com.norbenex.databinding.FragmentGiphyBinding;
import com.norbenex.model.GifItem;
import com.norbenex.support.DialogUtils;
import com.norbenex.support.ItemOffsetDecoration;
import com.norbenex.utils.LogUtils;
import com.norbenex.utils.StringUtils;
import com.norbenex.utils.Utils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiphyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    /**
     * Page size: sent with every request and added to the offset each time a scroll-triggered page
     * is requested.
     */
    private static final int GIF_FETCH_LIMIT = 25;
    /**
     * Cap on items held: a page is requested only while size + 25 <= 50, so 0 items fetches, 25
     * items fetches, and at 50 paging stops.
     */
    private static final int MAX_GIF_ITEMS = 50;
    /**
     * Index of the last visible item from which the back-to-top label is shown; below 25 it is
     * hidden.
     */
    private static final int BACK_TO_TOP_THRESHOLD = 25;
    /**
     * A new page is requested once the last visible item is within 5 positions of the end: with 25
     * items, lastVisible 20 triggers (25 <= 25) but 19 does not (25 <= 24 fails).
     */
    private static final int GIF_INFINITE_SCROLL_THRESHOLD = 5;
    View view;
    FragmentGiphyBinding binding;
    RecyclerView mGifsRecyclerView;
    /**
     * Starts true so scrolling cannot request a page before the first one arrives; set true before
     * each fetch and cleared only in FetchGif's success runnable.
     */
    private boolean isLoadingItems = true;
    private int mTotalItems;
    /**
     * Search term for the next request; an empty value makes makeAppropriateRequest load the base
     * feed even when isSearching is true.
     */
    private String mCurrentSearchQuery;
    private boolean isSearching;
    /**
     * Offset sent with each request: reset to 0 on a fresh load and increased by GIF_FETCH_LIMIT
     * for each scroll-triggered page.
     */
    private int mPreviousItemsTotal = 0;
    /**
     * When set, the next makeAppropriateRequest empties the list and the offset first; the success
     * runnable in FetchGif clears it again.
     */
    private boolean mClearAndLoadNew = false;
    private GifphyAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed only on the UI thread, cleared in
     * makeAppropriateRequest and appended to in FetchGif's runnable.
     */
    private List<GifItem> mGifItemsList = new ArrayList<>();
    private CustomGridLayoutManager mGridLayoutManager;
    RecyclerView.LayoutManager layoutManager;
    private RecyclerView.OnScrollListener mScrollListener;

    private List<GifItem> currentGifsRequest;
    String path = "";


    public static GiphyFragment newInstance(){
        return new GiphyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for all later view access, and view is kept so the soft keyboard can
        // be hidden against it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_giphy, container, false);
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        path = Utils.getInstance(getActivity()).Create_video_dir();

        if (binding.backToTopText != null) {
            binding.backToTopText.setOnClickListener(this);
        }

        binding.searchGifsEditText.setOnEditorActionListener(this);

        // The grid is looked up through the activity, so the fragment's layout must already be
        // attached when this runs.
        mGifsRecyclerView = getActivity().findViewById(R.id.gifs_recycler_view);

        // GridLayoutManager extends LinearLayoutManager, which is what lets the scroll listener
        // below read item counts and positions.
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 4);
        mGifsRecyclerView.setLayoutManager(layoutManager);
        mGifsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        mGifsRecyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));

        // The adapter wraps mGifItemsList itself, so new GIFs appear by appending to that list and
        // calling notifyDataSetChanged.
        adapter = new GifphyAdapter(getContext(), mGifItemsList);
        mGifsRecyclerView.setAdapter(adapter);

        binding.searchGifsEditText.addTextChangedListener(this);

        // Offline at start-up: the error layout replaces search, logo and categories; a later
        // successful response shows them again in FetchGif's runnable.
        if (Utils.getInstance(getActivity()).isOnline()) {
            LogUtils.i(" size " + mGifItemsList.size());
            // The categories' first selection (position 0) loads the feed.
        } else {
            binding.networkErrorLayout.setVisibility(View.VISIBLE);
            binding.searchGifsEditText.setVisibility(View.GONE);
            binding.giphyLogo.setVisibility(View.GONE);
            binding.giphyCategories.setVisibility(View.GONE);
        }

        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry loads the base feed at the current offset, and only when online with
                // nothing loaded yet.
                if (Utils.getInstance(getActivity()).isOnline()) {
                    if (mGifItemsList.size() == 0) {
                        FetchGif("", 0);
                    }
                }
            }
        });

        // Replaces the listener set on this label earlier, so a tap scrolls the grid back to the
        // first item.
        binding.backToTopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGifsRecyclerView.scrollToPosition(0);
            }
        });

        mGifsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                    // Number of items the adapter holds, compared with the last visible position
                    // to decide on the next page.
                    mTotalItems = linearLayoutManager.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    LogUtils.i(lastVisibleItem + " onScrolled " + BACK_TO_TOP_THRESHOLD);
                    if (binding.backToTopText != null) {
                        if (lastVisibleItem < BACK_TO_TOP_THRESHOLD) {
                            binding.backToTopText.setVisibility(View.GONE);
                        } else {
                            binding.backToTopText.setVisibility(View.VISIBLE);
                        }
                    }
                    // The offset advances one page before makeAppropriateRequest applies the
                    // MAX_GIF_ITEMS cap; from offset 0 with 25 items shown, the next request asks
                    // for offset 25.
                    if ((!isLoadingItems && mTotalItems <= (lastVisibleItem + GIF_INFINITE_SCROLL_THRESHOLD))) {
                        mPreviousItemsTotal = mPreviousItemsTotal + GIF_FETCH_LIMIT;
                        mClearAndLoadNew = false;
                        makeAppropriateRequest(true);
                    }
                }
            }
        });

        // Spinner entries come from the giphy_categories array resource; setting the listener lets
        // the initial selection start the first load.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.giphy_categories, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.giphyCategories.setAdapter(adapter);
        binding.giphyCategories.setOnItemSelectedListener(this);

        // Closing the search box restores the powered-by bar and returns the spinner to position
        // 0; if it was elsewhere, the selection callback reloads the base feed.
        binding.clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.lyPoweredBy.setVisibility(View.VISIBLE);
                binding.frameLySearch.setVisibility(View.GONE);
                binding.giphyCategories.setSelection(0);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentGifsRequest != null) {
        }
    }

    /**
     * Requests only for infinite scroll, after a caller set mClearAndLoadNew (each caller here
     * does one of these), or when currentGifsRequest is non-null. A non-empty query while
     * searching goes to the search URL; anything else clears isSearching, hides the keyboard and
     * loads the base feed.
     */
    private void makeAppropriateRequest(boolean isInfiniteScroll) {

        if (isInfiniteScroll || mClearAndLoadNew || currentGifsRequest != null) {

            // Clearing before the size check means a fresh load always passes it (0 + 25 <= 50).
            if (mClearAndLoadNew) {
                mPreviousItemsTotal = 0;
                mGifItemsList.clear();
                binding.gifsRecyclerView.scrollToPosition(0);
            }
            if (mGifItemsList.size() + GIF_FETCH_LIMIT <= MAX_GIF_ITEMS) {
                isLoadingItems = true;
                if (isSearching && !StringUtils.isNullOrEmpty(mCurrentSearchQuery)) {
                    FetchGif(mCurrentSearchQuery, 1);
                } else {
                    isSearching = false;
                    Utils.hideSoftKeyboard(getActivity(), view);
                    FetchGif("", 0);
                }
            }

        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The keyboard's search action starts a fresh search for the typed text; other actions return
     * false and stay with the system. Empty text falls back to the base feed in
     * makeAppropriateRequest.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mCurrentSearchQuery = textView.getText().toString();
            isSearching = true;
            mClearAndLoadNew = true;
            makeAppropriateRequest(false);
            handled = true;
        }
        return handled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The clear icon is shown only while the search box holds text.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (StringUtils.isNullOrEmpty(charSequence.toString())) {
            binding.clearImage.setVisibility(View.GONE);
        } else {
            binding.clearImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // i == 0 loads the base feed; any other value uses the search url built from the query
    public void FetchGif(String search, int i) {
        // The progress dialog appears only when the list is empty, on a first or fresh load;
        // scroll-triggered pages load without it.
        if(mGifItemsList.size()==0)
            DialogUtils.showDialog(DialogUtils.DialogType.PROGRESS_DIALOG, getActivity(), getString(R.string.please_wait_text));

        // The call is enqueued below, so this method returns before any data arrives and the
        // callbacks run on OkHttp's worker thread.
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = null;

        if (i == 0) {
            formBody = new FormEncodingBuilder()
                    .add("limit", "" + GIF_FETCH_LIMIT)
                    .add("offset", "" + mPreviousItemsTotal)
                    .build();
        } else {
            formBody = new FormEncodingBuilder()
                    .build();
        }

        // Both URLs come from string resources formatted with the page size and offset, and the
        // search URL also with the query; i picks which one is used.
        String mTrend_url = getString(R.string.url_trending, search, GIF_FETCH_LIMIT, mPreviousItemsTotal);
        String base_url = getString(R.string.url_base, GIF_FETCH_LIMIT, mPreviousItemsTotal);
        if (i != 0) {
            base_url = mTrend_url;
        }
        Request request = new Request.Builder()
                .url(base_url)
                .post(formBody)
                .get()
                .build();

        LogUtils.i(base_url + " search " + search + " l " + GIF_FETCH_LIMIT + " o " + mPreviousItemsTotal);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // as in onResponse, a fragment detached meanwhile gets no UI update
                if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error layout is shown only while the device still reports being
                        // online; the progress dialog is dismissed either way.
                        if (Utils.getInstance(getActivity()).isOnline()) {
                            binding.networkErrorLayout.setVisibility(View.VISIBLE);
                            binding.searchGifsEditText.setVisibility(View.GONE);
                        }
                        DialogUtils.dismissDialog(getActivity(), DialogUtils.DialogType.PROGRESS_DIALOG);
                    }
                });

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read whatever the status; an unsuccessful response parses nothing
                // and only dismisses the dialog.
                String result = response.body().string().trim();
                if (response.isSuccessful()) {
                    final List<GifItem> items = new ArrayList<>();
                    if (result != null) {
                        try {
                            // Expected shape: a top-level object whose data array holds entries
                            // with images.original (url, mp4, frames) and images.fixed_height
                            // (url, width, height).
                            String data = new JSONObject(result)
                                    .getString("data");

                            JSONArray gifs = new JSONArray(data);
                            for (int n = 0; n < gifs.length(); n++) {
                                JSONObject images = gifs.getJSONObject(n).getJSONObject("images");

                                JSONObject original = images.getJSONObject("original");

                                JSONObject fixed_height = images.getJSONObject("fixed_height");
                                String gif_url = original.getString("url");
                                String preview_url = fixed_height.getString("url");
                                int frame = original.getInt("frames");
                                int height = fixed_height.getInt("height");
                                int width = fixed_height.getInt("width");
                                LogUtils.i(frame + " gif_url " + preview_url);

                                String mp4 = original.getString("mp4");
                                // Items are collected on the worker thread. The adapter's list
                                // takes them only in the UI runnable below.
                                items.add(new GifItem(gif_url, mp4, preview_url, height, width, frame));

                            }

                        } catch (JSONException e) {
                            // A missing key stops the loop at that entry; items parsed before it
                            // are still posted to the list.
                            e.printStackTrace();
                        }
                        // The UI update happens only while the fragment is attached; otherwise the
                        // parsed items are dropped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (binding.networkErrorLayout.getVisibility() != View.GONE) {
                                        binding.networkErrorLayout.setVisibility(View.GONE);
                                        binding.searchGifsEditText.setVisibility(View.VISIBLE);
                                    }
                                    binding.giphyLogo.setVisibility(View.VISIBLE);
                                    binding.searchGifsEditText.setVisibility(View.VISIBLE);
                                    if (isSearching) {
                                        Utils.hideSoftKeyboard(getActivity(), view);
                                    }
                                    // Clearing the flag here allows scroll-triggered paging again
                                    // once the new page is in the list.
                                    isLoadingItems = false;
                                    binding.giphyCategories.setVisibility(View.VISIBLE);
                                    binding.networkErrorLayout.setVisibility(View.GONE);
                                    // For a fresh load the list was already emptied in
                                    // makeAppropriateRequest, so this leaves only the new page.
                                    mGifItemsList.addAll(items);
                                    if (mClearAndLoadNew) {
                                        mClearAndLoadNew = false;
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });

                        }

                    } else {
                        LogUtils.i(" size else ");
                    }
                }
                // Dismissed after every response, successful or not.
                DialogUtils.dismissDialog(getActivity(), DialogUtils.DialogType.PROGRESS_DIALOG);
            }

        });
    }

    /**
     * Positions 0 to 3 start a fresh load: 0 with an empty query, so makeAppropriateRequest
     * switches to the base feed, and 1 to 3 with the lowercased category label as the search term.
     * Position 4 only reveals the search box; any other position does nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int pos = adapterView.getSelectedItemPosition();

        String selected_category = adapterView.getSelectedItem().toString().toLowerCase();
        LogUtils.i("onItemSelected pos " + pos + " i " + i + " selected_category " + selected_category);
        switch (pos) {
            case 0:
                mCurrentSearchQuery = "";
                isSearching = true;
                mClearAndLoadNew = true;
                makeAppropriateRequest(false);
                binding.frameLySearch.setVisibility(View.GONE);
                binding.lyPoweredBy.setVisibility(View.VISIBLE);

                LogUtils.i("onItemSelected pos " + pos + " i " + i);
                break;
            case 1:
                mCurrentSearchQuery = selected_category;
                isSearching = true;
                mClearAndLoadNew = true;
                makeAppropriateRequest(false);
                binding.frameLySearch.setVisibility(View.GONE);
                binding.lyPoweredBy.setVisibility(View.VISIBLE);

                LogUtils.i("onItemSelected pos " + pos + " i " + i);
                break;
            case 2:
                mCurrentSearchQuery = selected_category;
                isSearching = true;
                mClearAndLoadNew = true;
                makeAppropriateRequest(false);
                binding.frameLySearch.setVisibility(View.GONE);
                binding.lyPoweredBy.setVisibility(View.VISIBLE);

                LogUtils.i("onItemSelected pos " + pos + " i " + i);
                break;
            case 3:
                mCurrentSearchQuery = selected_category;
                isSearching = true;
                mClearAndLoadNew = true;
                makeAppropriateRequest(false);
                binding.frameLySearch.setVisibility(View.GONE);
                binding.lyPoweredBy.setVisibility(View.VISIBLE);

                LogUtils.i("onItemSelected pos " + pos + " i " + i);
                break;
            case 4:
                LogUtils.i("onItemSelected pos " + pos + " i " + i);

                // Shows the search frame and its clear icon instead of the powered-by bar; nothing
                // is requested until the keyboard's search action.
                binding.frameLySearch.setVisibility(View.VISIBLE);
                binding.lyPoweredBy.setVisibility(View.GONE);
                binding.clearImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

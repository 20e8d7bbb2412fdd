/*
 * Searches online songs. Typing feeds debounced suggestion loads, and a picked or submitted query
 * starts a search whose results fill a second list. The searchResults observer shows a skeleton
 * while loading, the result rows on success and an error message otherwise. A null row at the end
 * of the results stands for a running load of the next page; the scroll listener adds one only
 * when none is present, and the next state removes it. Each result plays its song or opens an
 * options sheet whose listener reaches the screen through SearchActivityDelegate.
 */
package com.fenvaria.play.uimodule.uisuggestion

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.ResourceState
import app.di.AppUtils
import app.di.AppUtils.toSong
import app.main.core.data.music.search.SearchEngine
import app.music.notification.model.Song
import app.music.player.gone
import app.music.player.hideIf
import app.music.player.hideKeyboard
import app.music.player.setOnClickWithoutAds
import app.music.player.textChanges
import app.player.core.data.local.model.LocalSongItem
import app.player.core.data.suggestion.model.SearchSuggestion
import app.player.core.ui.base.player.BasePlayerActivity
import app.song.options.SongOptionsDialog
import app.ui.binding.ActivitySearchBinding
import app.ui.search.actions.SearchSongActionListener
import app.ui.search.adapter.SearchSuggestionAdapter
import app.ui.search.adapter.SongSearchResultAdapter
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.fenvaria.play.R
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Online search: suggestions while typing (earlier searches and the catalog's), results with load
 * more, and each result's play and options.
 */
class SearchActivity : BasePlayerActivity<ActivitySearchBinding>() {

    private val mViewModel: SearchViewModel by viewModel()
    private val suggestionAdapter by lazy { SearchSuggestionAdapter() }
    private val resultAdapter by lazy { SongSearchResultAdapter() }
    /**
     * Set in setupViews; the searchResults observer uses it, so observation must not deliver
     * before that.
     */
    private lateinit var skeletonScreen: RecyclerViewSkeletonScreen

    override fun getViewModel(): SearchViewModel = mViewModel
    override fun getBackgroundImage(): AppCompatImageView = binding.ivBackground
    override fun getBackgroundForeground(): AppCompatImageView = binding.ivBackgroundForeground
    override fun getPlayerContainer(): FrameLayout = binding.framePlayer
    override fun getLayoutId(): Int = R.layout.activity_search
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySearchBinding =
        ActivitySearchBinding.inflate(layoutInflater)

    fun downloadSong(song: Song) = downloadSongWithReward(song)

    override fun setupViews() {
        super.setupViews()
        binding.rcvSuggestion.layoutManager = LinearLayoutManager(this)
        binding.rcvSuggestion.adapter = suggestionAdapter
        binding.rcvSearchResult.layoutManager = LinearLayoutManager(this)
        // The skeleton is built over resultAdapter and then hidden straight away, so the real
        // adapter ends up on the list with no placeholder showing.
        skeletonScreen = RecyclerViewSkeletonScreen.Builder(binding.rcvSearchResult)
            .adapter(resultAdapter).load(R.layout.item_skeleton_search).show()
        skeletonScreen.hide()
    }

    override fun observeViewModel() {
        // Null data empties the suggestion list.
        mViewModel.suggestions.observe(this) { suggestionAdapter.replaceItems(it.data ?: emptyList<SearchSuggestion>()) }
        mViewModel.searchResults.observe(this) {
            // Each state first hides the message; only showMessage brings it back.
            binding.tvMessage.gone()
            when (it.status) {
                ResourceState.STATE_LOADING -> {
                    // A new search drops the old rows, null loading row included, while the
                    // skeleton stands in.
                    resultAdapter.clearItems()
                    skeletonScreen.show()
                }
                ResourceState.STATE_SUCCESS -> {
                    skeletonScreen.hide()
                    // The loading row goes before the rows are replaced.
                    resultAdapter.removeLoadingItem()
                    resultAdapter.replaceItems(it.data ?: emptyList<LocalSongItem>())
                    // A successful search with no rows shows the no-result message.
                    if (resultAdapter.itemCount == 0) showMessage(getString(R.string.search_no_result))
                }
                else -> {
                    // Every status other than loading and success lands here.
                    skeletonScreen.hide()
                    resultAdapter.removeLoadingItem()
                    showMessage(getString(R.string.error_load_online))
                }
            }
        }
    }

    override fun setupListeners() {
        // The text as it stands (history only while blank), then each pause in typing.
        binding.edtSearch.textChanges().debounce(300).onEach {
            // Null text is sent as an empty string.
            mViewModel.loadSuggestions(it?.toString().orEmpty())
        }.launchIn(lifecycleScope)
        // The suggestions hide whenever the field loses focus and show again when it regains it.
        binding.edtSearch.setOnFocusChangeListener { _, hasFocus -> binding.rcvSuggestion.hideIf(!hasFocus) }
        // Returns true only for the keyboard's search action, which it consumes and runs; other
        // actions go on to the default handling.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(binding.edtSearch.text.toString()) }
        }
        binding.edtSearch.requestFocus()
        binding.ivClear.setOnClickWithoutAds {
            binding.edtSearch.setText("")
            binding.edtSearch.requestFocus()
        }
        binding.ivBack.setOnClickWithoutAds { finish() }
        // Tapping a suggestion fills the field and searches it at once.
        suggestionAdapter.onItemClickListener = { _, item ->
            val text = (item as SearchSuggestion).text
            binding.edtSearch.setText(text)
            search(text)
        }
        // The arrow copies the suggestion into the box, to go on typing.
        suggestionAdapter.clickListener = { _, item ->
            binding.edtSearch.setText(item.text)
            binding.edtSearch.setSelection(item.text.length)
        }
        // Converts the LocalSongItem row to a Song before playing it.
        resultAdapter.onItemClickListener = { _, item -> playSong((item as LocalSongItem).toSong()) }
        resultAdapter.onItemChildClickListener = { _, _, item ->
            SongOptionsDialog.newInstance((item as LocalSongItem).toSong(), "FROM_SEARCH_ONLINE").apply {
                listener = SearchSongActionListener(this, SearchActivityDelegate(this@SearchActivity))
                show(supportFragmentManager, "Option")
            }
        }
        binding.rcvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Fires only when scrolling down and the list cannot scroll further, no page load is
            // running, and the engine says more pages exist.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the end of the list, the next page once (the loading row marks it running).
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !resultAdapter.items.contains(null) &&
                    (mViewModel.searchEngine.value as SearchEngine).hasMore
                ) {
                    // The null row both shows loading and blocks another request until the next
                    // state removes it; with 20 rows it lands at index 20, which the notify below
                    // uses.
                    resultAdapter.items.add(null)
                    resultAdapter.notifyItemInserted(resultAdapter.itemCount - 1)
                    mViewModel.loadMore()
                }
            }
        })
    }

    /** Searches query unless it is blank; the suggestions close. */
    private fun search(query: String) {
        // Clearing focus also hides the suggestions through the focus listener; gone hides them
        // regardless.
        binding.edtSearch.hideKeyboard()
        binding.edtSearch.clearFocus()
        binding.rcvSuggestion.gone()
        if (query.isNotBlank()) {
            // The query is trimmed, so "  rain  " searches "rain"; a blank query only closes the
            // suggestions.
            mViewModel.applySuggestionToSearch(query.trim())
        }
    }

    /**
     * Sets the text before making the message visible.
     */
    private fun showMessage(message: String) {
        binding.tvMessage.text = message
        AppUtils.show(binding.tvMessage)
    }
}

package app.gartania;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.async.ProgressTask;
import app.dao.CachedDao;
import app.cysanor.CysaNorFragment;
import app.labels.Labeler;
import app.taldavo.DtoListAdapter;
import app.taldavo.SelectionListener;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * Dialog List for {@link PersistentDTO}s.<br/>
 */
public class DtoListDialog<P extends PersistentDTO, D extends CachedDao<P,?>> extends DialogFragment implements View.OnClickListener {

    /**
     * Paged, searchable list of DTOs loaded through the cached DAO. The chosen item or items are
     * reported to the SelectionListener together with a container id.
     */
    private static final String TAG = DtoListDialog.class
            .getSimpleName();
    private D dao;
    private List<DTOFilter> filters;
    private Class<P> dtoClass;
    private List<Object> extraParams;
    private ProgressTask loadTask;

    protected ListView dtoListView;
    private boolean multiSelect;
    private Button cancelButton;
    private Button selectButton;
    private EditText searchText;
    private CheckBox endWildCardBox;
    private CheckBox startWildCardBox;
    private boolean endWildCard;
    private boolean startWildCard;
    private TextView currentPageText;
    private TextView totalItemText;
    private TextView pageItemText;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;

    private String fieldName;
    protected DtoListAdapter<P> adapter;
    protected View anchorView;
    private Labeler itemListener;
    /**
     * Zero based. It is shown as currentPage + 1 and passed as is to dao.selectList.
     */
    private Long currentPage;
    private Long pageCount;
    private Long totalItems;
    /**
     * This holds the smaller of totalItems and CachedDao.getCacheTimeout(). It
     * is the value shown in pageItemText.
     */
    private Long pageItemCount;
    private ImageButton prevPageButton;
    private ImageButton nextPageButton;
    private Context context;
    protected SelectionListener selectionHandler;
    /**
     * When false, onViewCreated does not load, and the first loadData() call is left to the
     * subclass or caller.
     */
    protected boolean loadOnViewCreated = true;
    private LinearLayout buttonLayout;
    private boolean showButtons;
    private LinearLayout searchLayout;
    private TextView searchByText;
    private ImageButton searchButton;
    private boolean showSearch;
    private String searchLabel;
    /**
     * Set only by showInContainer. It is reset to null by n2, and it takes priority over the
     * anchor view id in getContainerId().
     */
    protected Integer containerId;


    /**
     * Constructor
     *
     * @param context The android context
     * @param dtoClass The DTO class
     * @param anchorView The anchor view
     * @param dao The cached  DAO
     * @param fieldName The field/column that is displayed in the list
     * @param selectionHandler The {@link SelectionListener}, that will trigger the action after the selection has been made
     */
    public DtoListDialog(Context context, Class<P> dtoClass, View anchorView, D dao, String fieldName, SelectionListener selectionHandler) {
        // Single select, no Labeler, buttons shown, search label defaults to fieldName, search
        // shown.
        this(context, dtoClass, anchorView, dao, fieldName, false, selectionHandler, null, true, null, true);
    }


    /**
     * Builds the filters from the search text and the added filters
     */
    private List<DTOFilter> buildFilters() {
        // Returns null, not an empty list, when there is no search text and no added filters.
        List<DTOFilter> list = null;
        if(searchText.getText().toString() != null && !searchText.getText().toString().isEmpty()){
            list = new ArrayList<>();
            // The text filter matches on the displayed field, so search and display always use the
            // same column.
            DTOFilter textFilter = new DTOFilter(DTOFilter.LIKE_FILTER, fieldName, dtoClass);
            textFilter.setParamOne(searchText.getText().toString());
            // With both wildcards on, "AB" becomes "%AB%". With only the end wildcard it becomes
            // "AB%".
            if(isStartWildCard()){
                textFilter.setParamOne("%" + textFilter.getParamOne());
            }
            if(isEndWildCard()){
                textFilter.setParamOne(textFilter.getParamOne() + "%");
            }
            list.add(textFilter);
        }
        // Added filters come after the text filter and are combined with it in one list.
        if(filters != null && filters.size()>0){
            if(list == null){
                list = new ArrayList<>();
            }
            list.addAll(filters);
        }
        return list;
    }

    /**
     * Refresh the list
     */
    private void refresh(){
        loadData();
    }

    private void onStartWildCardChanged(final CompoundButton CompoundButton, final boolean checked){
        startWildCard = checked;
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // Hides the keyboard whenever the search field loses focus. The search button relies on
        // this through clearFocus().
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void onEndWildCardChanged(final CompoundButton CompoundButton, final boolean checked){
        endWildCard = checked;
    }
    /**
     * Go to another page
     */
    private void changePage(final int increment){
        try {
            // The increment is applied first and then clamped. Below zero resets to page 0, and
            // above pageCount resets to pageCount - 1.
            currentPage = currentPage + increment;
            boolean change = true;
            boolean notNegative = false;
            if(currentPage < 0){
                currentPage = 0L;
            }
            else {
                notNegative = true;
            }
            // The next button is enabled only while currentPage + 1 < pageCount, so this branch is
            // not reached by clicks.
            if(currentPage >= pageCount){
                currentPage = Math.max(pageCount -1, 0L);
                change = notNegative;
            }
            if(change){
                loadData();
            }
        }
        catch(final Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Update page info
     */
    private void updatePageInfo(){
        try {
            // Shown one based. For example, currentPage 0 and pageCount 3 display "1/3". Without
            // counts it displays "0/0".
            currentPageText.setText((currentPage != null ? currentPage + 1 : 0) + "/" + (pageCount != null ? pageCount : 0));//current page is zero based
            totalItemText.setText(totalItems.toString());
            pageItemText.setText(pageItemCount.toString());
            // Both buttons start disabled and are re-enabled below only where a neighbouring page
            // exists. A failed or empty count therefore leaves both greyed out.
            nextPageButton.setClickable(false);
            nextPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);//disable
            prevPageButton.setClickable(false);
            prevPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);//disable
            if((currentPage != null && pageCount != null)) {
                if(currentPage+1 < pageCount) {
                    nextPageButton.setClickable(true);
                    nextPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);//enable
                }
                // Equivalent to currentPage > 0.
                if(currentPage+1 > 1) {
                    prevPageButton.setClickable(true);
                    prevPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);//enable
                }
            }
        }
        catch(final Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title bar. The search label and the buttons provide all the chrome.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

    }

    @Override
    public Context getContext() {
        // The context given to the constructor, not the host's, is what this fragment reports.
        return context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View dialogView = inflater.inflate(R.layout.dialog_dto_list_item_selector,
                container, false);

        return dialogView;
    }

    /**
     * Constructor without Item Listener
     * @param context The android context
     * @param dtoClass The DTO class
     * @param anchorView The anchor view
     * @param dao The cached  DAO
     * @param fieldName The field/column that is displayed in the list
     * @param selectionHandler The {@link SelectionListener}, that will trigger the action after the selection has been made
     * @param searchLabel The label that represents the search criteria
     */
    public DtoListDialog(Context context, Class<P> dtoClass, View anchorView, D dao, String fieldName, SelectionListener selectionHandler, String searchLabel) {
        // Same defaults as the shortest constructor, but with an explicit search label.
        this(context, dtoClass, anchorView, dao, fieldName, false, selectionHandler, null, true, searchLabel, true);
    }

    /**
     * Constructor without Item Listener
     * @param context The android context
     * @param dtoClass The DTO class
     * @param anchorView The anchor view
     * @param dao The cached  DAO
     * @param fieldName The field/column that is displayed in the list
     * @param selectionHandler The {@link SelectionListener}, that will trigger the action after the selection has been made
     * @param showButtons A boolean parameter indicating if the Select and Cancel Buttons should be displayed or not
     */
    public DtoListDialog(Context context, Class<P> dtoClass, View anchorView, D dao, String fieldName, SelectionListener selectionHandler, boolean showButtons) {
        this(context, dtoClass, anchorView, dao, fieldName, false, selectionHandler, null, showButtons, null, true);
    }

    /**
     * Constructor
     * @param context The android context
     * @param dtoClass The DTO class
     * @param anchorView The anchor view
     * @param dao The cached  DAO
     * @param fieldName The field/column that is displayed in the list
     * @param itemListener The item listener
     * @param selectionHandler The {@link SelectionListener}, that will trigger the action after the selection has been made
     */
    public DtoListDialog(Context context, Class<P> dtoClass, View anchorView, D dao, String fieldName, SelectionListener selectionHandler, Labeler itemListener) {
        this(context, dtoClass, anchorView, dao, fieldName, false, selectionHandler, itemListener, true, null, true);
    }


    /**
     * Constructor
     * @param context The android context
     * @param dtoClass The DTO class
     * @param anchorView The anchor view
     * @param dao The cached  DAO
     * @param fieldName The field/column that is displayed in the list
     * @param itemListener The item listener
     * @param selectionHandler The {@link SelectionListener}, that will trigger the action after the selection has been made
     * @param showSearch If Set to true, search controls are displayed
     */
    public DtoListDialog(Context context, Class<P> dtoClass, View anchorView, D dao, String fieldName, SelectionListener selectionHandler, Labeler itemListener, boolean showSearch) {
        // The only short form that can hide the search controls.
        this(context, dtoClass, anchorView, dao, fieldName, false, selectionHandler, itemListener, true, null, showSearch);
    }

    /**
     * Constructor
     * @param context The android context
     * @param dtoClass The DTO class
     * @param anchorView The anchor view
     * @param dao The cached  DAO
     * @param fieldName The field/column that is displayed in the list
     * @param itemListener The item listener
     * @param selectionHandler The {@link SelectionListener}, that will trigger the action after the selection has been made
     * @param searchLabel The label that represents the search criteria
     */
    public DtoListDialog(Context context, Class<P> dtoClass, View anchorView, D dao, String fieldName, SelectionListener selectionHandler, Labeler itemListener, String searchLabel) {
        this(context, dtoClass, anchorView, dao, fieldName, false, selectionHandler, itemListener, true, searchLabel, true);
    }

    /**
     * Constructor
     * @param context The android context
     * @param dtoClass The DTO class
     * @param anchorView  The anchor view
     * @param dao The cached  DAO
     * @param fieldName The field/column that is displayed in the list
     * @param multiSelect A boolean indicating if the list is multi-select or single-Select
     * @param selectionHandler The {@link SelectionListener} that will be notified when the selection has been made
     * @param itemListener The item listener
     * @param showButtons A boolean parameter indicating if the Select and Cancel Buttons should be displayed or not
     * @param searchLabel The label that represents the search criteria
     * @param showSearch If Set to true, search controls are displayed
     */
    public DtoListDialog(Context context, Class<P> dtoClass, View anchorView, D dao, String fieldName, boolean multiSelect, SelectionListener selectionHandler, Labeler itemListener, boolean showButtons, String searchLabel, boolean showSearch){
        super();

        this.context = context;
        this.dtoClass = dtoClass;
        this.anchorView = anchorView;
        this.dao = dao;
        // Both wildcards default to on, so a plain search is a "contains" match.
        this.endWildCard = true;
        this.startWildCard = true;
        this.fieldName = fieldName;
        this.multiSelect = multiSelect;
        this.itemListener = itemListener;
        this.selectionHandler = selectionHandler;
        this.showButtons = showButtons;
        this.showSearch = showSearch;
        this.searchLabel = searchLabel;
        // With no label, the search caption falls back to the raw field name.
        if(searchLabel == null || searchLabel.isEmpty()){
            this.searchLabel = fieldName;
        }

    }

    /**
     * Add a {@link DTOFilter}
     * @param filter A {@link DTOFilter}
     */
    public void addFilter(DTOFilter filter){
        if(filters == null){
            filters = new ArrayList<>();
        }
        // Duplicates are dropped according to DTOFilter.equals, so adding the same filter twice
        // filters once.
        if(filters.contains(filter) == false){
            filters.add(filter);
        }
    }

    /**
     * Clears all filter
     */
    public void clearFilters(){
        if(filters != null){
            filters.clear();
            // Set to null rather than left empty, matching the null check in buildFilters.
            filters = null;
        }
    }

    public int getContainerId() {
        try {
            // Priority is the explicit container, then the anchor view id, then -1 when neither
            // exists.
            return containerId != null ? containerId : (anchorView != null ? anchorView.getId() : -1);
        }catch(Exception e){
            return -1;
        }
    }

    public boolean isEndWildCard() {
        return endWildCard;
    }

    public boolean isStartWildCard() {
        return startWildCard;
    }

    /**
     * Refresh the list
     */
    protected void loadData(){
        try {
            // A running load is cancelled so that only the newest request fills the adapter.
            if (loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }

            loadTask = new ProgressTask(getActivity(), progressBar, true) {

                List<P> loadedItems;

                @Override
                protected void doInBackground() {
                    // Filters are rebuilt on every load from the current search text and checkbox
                    // state.
                    List<DTOFilter> filters = buildFilters();

                    // The extra parameters are passed to the DAO only when there is at least one.
                    // Otherwise the overloads without them are used.
                    if(extraParams != null && extraParams.size()>0) {
                        pageCount = dao.countItems(filters, extraParams.toArray());
                        totalItems = dao.count(null, null, filters, extraParams.toArray());
                        // The current page is read when the task runs, so changePage must update
                        // it before calling loadData.
                        loadedItems = dao.selectList(currentPage, fieldName, null, null, filters, extraParams.toArray());
                    }
                    else {
                        pageCount = dao.countItems(filters);
                        totalItems = dao.count(null, null, filters);
                        loadedItems = dao.selectList(currentPage, fieldName, null, null, filters);
                    }
                }

                @Override
                protected void onFinished() {
                    try {
                        // The adapter and views are touched only while the host lifecycle is
                        // ready, and always on the UI thread.
                        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
                            getActivity().runOnUiThread(() -> {
                                adapter.clear();
                                if(loadedItems != null) {
                                    adapter.addAll(loadedItems);
                                    // A single result is preselected, so the Select button can
                                    // confirm it without a tap.
                                    if(loadedItems.size() == 1){
                                        adapter.setSelectedItem(loadedItems.get(0));
                                    }
                                }
                                adapter.notifyDataSetChanged();

                                updatePageInfo();

                                // Stops the pull-to-refresh spinner, whether the load came from a
                                // swipe or not.
                                refreshLayout.setRefreshing(false);
                            });
                        }
                    }
                    catch (final Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    finally {
                        // Runs even if the UI update throws, so the task is always finished.
                        super.onFinished();
                    }
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();

                    // Records the current time under the CysaNorFragment class key after every
                    // successful load.
                    AppHolder.getInstance().putLongValueForClass(CysaNorFragment.class, System.currentTimeMillis());

                    pageItemCount = CachedDao.getCacheTimeout();
                    // For example, with totalItems 40 and a timeout of 25, the value shown is 25.
                    // With totalItems 10, it is 10.
                    if(totalItems < CachedDao.getCacheTimeout()){
                        pageItemCount = totalItems;
                    }
                }
            };


            loadTask.execute();
        }
        catch(final Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Remove a {@link DTOFilter} from the local filter list
     * @param filter The {@link DTOFilter} to remove
     */
    public void removeFilter(DTOFilter filter){
        if(filters != null && filters.contains(filter) == true){
            filters.remove(filter);
        }
    }

    public void setEndWildCard(boolean endWildCard) {
        this.endWildCard = endWildCard;
    }

    public void setStartWildCard(boolean startWildCard) {
        this.startWildCard = startWildCard;
    }

    @Override
    public void onResume() {
        super.onResume();

        final Window window = getDialog().getWindow();
        final Point size = new Point();

        final Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // Full screen width and 98% of the height. On a 1080x1920 display this gives 1080x1881.
        window.setLayout((int)(size.x * 1), (int)(size.y * .98));
        window.setGravity(Gravity.CENTER);

        // Any earlier search text is cleared, but the page and the filters are kept.
        if(searchText != null) {
            searchText.setText(null);
        }

        // The checkboxes follow the fields, so setStartWildCard/setEndWildCard take effect here.
        startWildCardBox.setChecked(startWildCard);
        endWildCardBox.setChecked(endWildCard);

        if(showButtons == false){
            selectButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            // Hiding the buttons alone would leave the row's space. A zero height collapses it.
            ViewGroup.LayoutParams layoutParams = buttonLayout.getLayoutParams();
            layoutParams.height = 0;
            buttonLayout.setLayoutParams(layoutParams);
        }

        if(showSearch == false){
            searchByText.setVisibility(View.GONE);
            startWildCardBox.setVisibility(View.GONE);
            endWildCardBox.setVisibility(View.GONE);
            searchText.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            // Collapsed the same way as the button row.
            ViewGroup.LayoutParams layoutParams = searchLayout.getLayoutParams();
            layoutParams.height = 0;
            searchLayout.setLayoutParams(layoutParams);
        }

    }

    public void showInContainer(final FragmentManager manager, final String tag, final Integer containerId){
        this.containerId = containerId;

        // Calls the parent directly, because this class's n2 would clear the containerId just set.
        super.showNow(manager, tag);
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            refreshLayout =
                    (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh);
            refreshLayout.setOnRefreshListener(() -> refresh());

            progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.INVISIBLE);

            searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);

            searchByText = (TextView)view.findViewById(R.id.search_by);
            searchByText.setText(context.getString(R.string.search_by) + ": " + searchLabel);

            startWildCardBox = (CheckBox)view.findViewById(R.id.check_start_wild_card);
            startWildCardBox.setOnCheckedChangeListener((CompoundButton, checked) -> onStartWildCardChanged(CompoundButton, checked));

            searchText = (EditText)view.findViewById(R.id.search_text);
            searchText.setOnFocusChangeListener((v, hasFocus)-> onSearchFocusChanged(v, hasFocus));

            endWildCardBox = (CheckBox)view.findViewById(R.id.check_end_wild_card);
            endWildCardBox.setOnCheckedChangeListener((CompoundButton, checked) -> onEndWildCardChanged(CompoundButton, checked));

            buttonLayout = (LinearLayout) view.findViewById(R.id.button_layout);

            searchButton = (ImageButton)view.findViewById(R.id.button_search);
            searchButton.setOnClickListener(this);

            selectButton = (Button) view.findViewById(R.id.button_select);
            selectButton.setOnClickListener(this);

            this.cancelButton = (Button) view.findViewById(R.id.button_cancel);
            this.cancelButton.setOnClickListener(this);

            dtoListView = (ListView) view
                    .findViewById(R.id.dto_list);

            // The selection mode is fixed when the view is created from the constructor flag.
            // onClick branches on the adapter's mode.
            final int selectMode = this.multiSelect ? ListView.CHOICE_MODE_MULTIPLE
                    : ListView.CHOICE_MODE_SINGLE;

            adapter = new DtoListAdapter<P>(
                    context, dtoListView, selectMode, itemListener);

            dtoListView.setAdapter(adapter);

            currentPageText = (TextView)view.findViewById(R.id.txv_current_page);
            // Every new view starts on the first page with zeroed counters, before any load.
            currentPage = 0L;
            currentPageText.setText(currentPage.toString());

            pageItemText = (TextView)view.findViewById(R.id.txv_page_item);
            pageItemCount = 0L;
            pageItemText.setText(pageItemCount.toString());

            totalItemText = (TextView)view.findViewById(R.id.txv_total_item);
            totalItems = 0L;
            totalItemText.setText(totalItems.toString());

            prevPageButton = ((ImageButton)view.findViewById(R.id.ibt_prev_page));
            prevPageButton.setOnClickListener(this);
            nextPageButton = ((ImageButton)view.findViewById(R.id.ibt_next_page));
            nextPageButton.setOnClickListener(this);

            // The adapter and all views are bound above before loading, because onFinished uses
            // them.
            if(loadOnViewCreated) {
                loadData();
            }
        }
        catch(final Exception e){
           Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void showNow(FragmentManager transaction, String tag) {
        // A plain show drops any container id left by an earlier showInContainer.
        containerId = null;
        super.showNow(transaction, tag);
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {
                case R.id.button_select:
                    // In multi-select, an empty selection is reported as cleared instead of as an
                    // empty list.
                    if (adapter.getSelectionMode() == ListView.CHOICE_MODE_MULTIPLE) {

                        if(adapter.getSelectedItems() != null) {
                            if (adapter.getSelectedItems().size() > 0) {
                                // The raw cast is needed because the listener takes
                                // List<PersistentDTO> and the adapter holds List<P>.
                                selectionHandler.onSelectionChanged(dtoListView, anchorView, (List<PersistentDTO>) (List) adapter.getSelectedItems(), getContainerId());
                            } else {
                                selectionHandler.onSelectionCleared(dtoListView, anchorView, containerId != null ? containerId : anchorView.getId());
                            }
                        }
                    }
                    else if(adapter.getSelectionMode() == ListView.CHOICE_MODE_SINGLE){
                        // With no selection in single mode, onSelectionCleared is called, so the
                        // handler hears back on every Select.
                        if(adapter.getSelectedItem() != null) {
                            selectionHandler.onItemSelected2(dtoListView, anchorView, adapter.getSelectedItem(), adapter.getSelectedPosition(), getContainerId());
                        }
                        else{
                            selectionHandler.onSelectionCleared(dtoListView, anchorView, getContainerId());
                        }
                    }

                    dtoListView.setItemChecked(-1, true);
                    dismiss();
                    break;
                case R.id.button_cancel:
                    dtoListView.setItemChecked(-1, true);
                    dismiss();
                    break;
                case R.id.button_search:
                    // Clearing focus hides the keyboard before reloading. The current page is
                    // reset to the first one.
                    searchText.clearFocus();
                    currentPage = 0L;
                    loadData();
                    break;
                case R.id.ibt_prev_page:
                    this.changePage(-1);
                    break;
                case R.id.ibt_next_page:
                    this.changePage(1);
                    break;
            }

        }
        catch(final Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }
}

/*
 * Shows the current user's published session documents in a paged list, with year, month and
 * document type filters, and lets the user download each document, mark it viewed and sign it.
 * Every load goes through loadPage, which runs a ProgressTask that builds DTOFilter criteria from
 * the current user and the spinner selections. The task then asks PublishSessionDocumentDao for
 * the page count, the total and the documents at pageIndex, rebuilds the filter choices from those
 * documents, and passes everything to the UI thread through showLoadedData and applyDocuments.
 * Filter changes restart at page zero, and the paging buttons move pageIndex through changePage.
 * loadPage and onPause cancel the load held in loadTask, and onResume starts a load when none is
 * held. Downloads go through a DocumentDownloader made on demand; its DownloadCallback calls drive
 * a progress dialog and open the finished file in an external viewer.
 */
package app.publish;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.taldavo.DtoSpinnerAdapter;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.doc.DocTypeDTO;
import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import app.dao.CachedDao;
import app.async.ProgressTask;
import app.gartania.ProgressDialogFragment;
import m4.PublishSessionDocumentDao;
import app.download.DocumentDownloader;
import app.adapter.DocumentListAdapter2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.callback.DownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is its own listener for the three spinners, the list, the paging and clear buttons,
 * and the downloader callbacks, so each handler switches on a view id to tell its sources apart.
 */
public class PublishConsoleFragment extends Fragment implements Spinner.OnItemSelectedListener, ListView.OnItemClickListener,
        View.OnClickListener, DownloadCallback<PublishSessionDocumentDTO> {

    private static final String TAG = PublishConsoleFragment.class.getSimpleName();

    /**
     * A pull gesture starts loadPage, and applyDocuments turns the refresh indicator off once the
     * results are shown.
     */
    private SwipeRefreshLayout refreshLayout;
    private Spinner yearSpinner;
    private ArrayAdapter<String> yearAdapter;
    /**
     * Each Initialized flag makes its spinner skip one onItemSelected event, so the selection
     * reported while the spinner is being set up does not start a load beside the one from
     * onViewCreated.
     */
    private boolean yearInitialized = false;
    /**
     * Backing list of yearAdapter. showLoadedData clears and refills this same list object, so
     * reassigning the field would leave the adapter showing a list that no longer changes.
     */
    private List<String> years = new ArrayList<>();
    private Spinner monthSpinner;    
    private ArrayAdapter<String> monthAdapter;
    private boolean monthInitialized = false;
    /**
     * Backing list of monthAdapter, holding month names from the monthEntries array in calendar
     * order after a blank first entry.
     */
    private List<String> months = new ArrayList<>();
    private Spinner docTypeSpinner;
    private DtoSpinnerAdapter<DocTypeDTO> docTypeAdapter;
    private boolean docTypeInitialized = false;
    /**
     * Backing list of docTypeAdapter; the first entry is a DocTypeDTO with an empty acronym that
     * stands for no type filter.
     */
    private List<DocTypeDTO> docTypes = new ArrayList<>();
    private ListView listView;
    private TextView currentPageText;
    private TextView pageItemText;
    private TextView totalItemText;
    private ImageButton nextPageButton;
    private ImageButton prevPageButton;
    private ImageButton clearFilterButton;
    /**
     * Zero-based index of the page shown, passed unchanged to selectList; the UI shows it plus
     * one.
     */
    private Long pageIndex;
    /**
     * Set by each load from countItems and compared against pageIndex by changePage and
     * updatePagingUi; it stays null until the first load runs.
     */
    private Long pageCount;
    private Long pageItemCount;
    private Long totalItems;
    /**
     * Kept between downloads so onDownloadProgress and the dismiss calls reach the dialog that
     * onDownloadStart showed.
     */
    private ProgressDialogFragment progressDialog;

    private DocumentListAdapter2<PublishSessionDocumentDTO> documentAdapter;

    private ProgressBar progressBar;

    /**
     * The load in flight. Its onFinished compares itself with this field, so a load replaced by a
     * newer one drops its results.
     */
    private ProgressTask loadTask;

    private View adContainer;
    private AdView adView;
    
    /**
     * Use getPublishApi instead of reading this field directly, because that method replaces a
     * missing or closed instance.
     */
    private DocumentDownloader publishApi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try{
            // The counters start at zero because updatePagingUi calls toString() on totalItems and
            // pageItemCount without a null check.
            pageIndex = Long.valueOf(0L);
            pageItemCount = Long.valueOf(0L);
            totalItems = Long.valueOf(0L);
            
        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }   
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A new view gets new spinners, and each will report an initial selection again, so the
        // flags are cleared to skip those events once more.
        yearInitialized = false;
        monthInitialized = false;
        docTypeInitialized = false;

        View view = inflater.inflate(R.layout.fragment_publish_console, container, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try{
            // Releases the banner that onViewCreated created for this view.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try{
            if (loadTask != null){
                // Clearing the field as well lets onResume see that a reload is needed, and makes
                // the cancelled task's onFinished fail its loadTask == this check.
                loadTask.cancel();
                loadTask = null;
            }

        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load cancelled by onPause is started again.
        if (loadTask == null) {
            // On first display onViewCreated has already started a load before onResume runs, so
            // loadTask is set and no second load starts here.
            loadPage();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh);

            refreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            PublishConsoleFragment.this.onRefresh();
                        }
                    }
            );

            yearSpinner = (Spinner) view.findViewById(R.id.year_filter);
            // Each adapter wraps the field list itself, so the in-place refills in showLoadedData
            // reach the spinner once notifyDataSetChanged runs.
            yearAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_search_item, years);
            yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            yearSpinner.setAdapter(yearAdapter);
            yearSpinner.setOnItemSelectedListener(this);

            monthSpinner = (Spinner) view.findViewById(R.id.month_filter);
            monthAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_search_item, months);
            monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            monthSpinner.setAdapter(monthAdapter);
            monthSpinner.setOnItemSelectedListener(this);

            docTypeSpinner = (Spinner) view.findViewById(R.id.doctype_filter);
            // The blank DocTypeDTO placed first in docTypes by each load is the no-filter choice
            // shown in this spinner.
            docTypeAdapter = new DtoSpinnerAdapter<DocTypeDTO>(getActivity(), docTypes, true);
            docTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            docTypeSpinner.setAdapter(docTypeAdapter);
            docTypeSpinner.setOnItemSelectedListener(this);

            listView = (ListView) view.findViewById(R.id.publish_console_list);
            documentAdapter = new DocumentListAdapter2<>(getActivity(), listView, this);
            listView.setAdapter(documentAdapter);

            // The progress bar is looked up in the activity's layout rather than in this
            // fragment's view, and every ProgressTask here shares it.
            progressBar = (ProgressBar) getActivity().findViewById(R.id.main_progress_bar);

            currentPageText = (TextView)view.findViewById(R.id.txv_current_page);
            pageItemText    = (TextView)view.findViewById(R.id.txv_page_item);
            totalItemText   = (TextView)view.findViewById(R.id.txv_total_item);
            prevPageButton  = (ImageButton)view.findViewById(R.id.ibt_prev_page);
            prevPageButton.setOnClickListener(this);
            nextPageButton  = (ImageButton)view.findViewById(R.id.ibt_next_page);
            nextPageButton.setOnClickListener(this);
            clearFilterButton  = (ImageButton)view.findViewById(R.id.clear_filter);
            clearFilterButton.setOnClickListener(this);
            // Before any load pageIndex is 0 and pageCount is null, so the pager reads "1/0" and
            // both paging buttons start disabled.
            updatePagingUi();

            adContainer = (View)view.findViewById(R.id.admob_pubcns_view);
            // The banner is built and requested before the first load starts.
            adView = new AdView(getActivity());
            loadBannerAd();

            // First load; the spinners are still empty, so it runs with only the user filter.
            loadPage();

        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void onRefresh(){

        try{
            // Reloads the current page with the current filters; pageIndex is left unchanged.
            loadPage();

        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A null list leaves the document list empty. The filter adapters are notified here as well,
     * because showLoadedData has just refilled their backing lists.
     */
    private void applyDocuments(List documents) {
        documentAdapter.clear();
        if (documents != null) {
            documentAdapter.addAll(documents);
        }
        documentAdapter.notifyDataSetChanged();
        yearAdapter.notifyDataSetChanged();
        monthAdapter.notifyDataSetChanged();
        docTypeAdapter.notifyDataSetChanged();
        updatePagingUi();
        refreshLayout.setRefreshing(false);
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

        try{
            // The first selection event of each filter only marks it as initialized
            switch (parentView.getId()){
                case R.id.year_filter:
                    if (yearInitialized){
                        // The old page index may lie past the end of the newly filtered results,
                        // so any real filter change restarts at the first page.
                        pageIndex = 0L;
                        loadPage();

                    }else{
                        yearInitialized = true;
                    }
                    break;

                case R.id.month_filter:
                    if (monthInitialized){
                        pageIndex = 0L;
                        loadPage();

                    }else{
                        monthInitialized = true;
                    }
                    break;

                case R.id.doctype_filter:
                    if (docTypeInitialized){
                        pageIndex = 0L;
                        loadPage();

                    }else{
                        docTypeInitialized = true;
                    }
                    break;
            }
        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()){
                case R.id.ibt_next_page:
                    changePage(1);
                    break;

                case R.id.ibt_prev_page:
                    changePage(-1);
                    break;

                case R.id.clear_filter:
                    // Position 0 in each spinner is the blank no-filter entry. Each selection that
                    // actually changes goes through onItemSelected and reloads from page zero, so
                    // up to three loads may start, each cancelling the one before.
                    yearSpinner.setSelection(0);
                    monthSpinner.setSelection(0);
                    docTypeSpinner.setSelection(0);
                    break;
            }
        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void changePage(int direction) {

        try {
            // Worked cases: with pageCount 3 and pageIndex 1, +1 gives 2 and loads page 2. With
            // pageIndex 2, +1 gives 3, which is brought back to 2 and page 2 is reloaded. With
            // pageCount 0 and pageIndex 0, -1 gives -1, which is clamped to 0; since 0 >= 0, valid
            // becomes false and nothing loads.
            pageIndex += direction;
            boolean valid = true;
            boolean notNegative = false;

            if(pageIndex < 0) {
                pageIndex = 0L;

            }else{
                notNegative = true;
            }
            
            if(pageIndex >= pageCount) {
                // Math.max keeps the index at 0 when pageCount is 0 rather than letting it become
                // -1.
                pageIndex = Math.max(pageCount - 1, 0L);
                valid = notNegative;
            }
            
            if(valid) {
                loadPage();
            }
            
        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void loadPage() {

        try {
            // Cancelling and replacing the previous task makes this call the only one whose
            // onFinished passes the loadTask == this check.
            if(loadTask != null){
                loadTask.cancel();
                loadTask = null;
            }

            loadTask = new ProgressTask(getActivity(), progressBar, false) {

                List<PublishSessionDocumentDTO> documents;

                @Override
                protected void doInBackground() throws Exception {

                    // The filters are read from the spinners when the task runs, not when loadPage
                    // is called, so a selection made meanwhile is included.
                    Integer year = null;
                    if (yearSpinner.getSelectedItem() != null){
                        if (!yearSpinner.getSelectedItem().toString().isEmpty()){
                            // The year entry is parsed from its text; the blank first entry leaves
                            // year null and no year filter is added.
                            year = new Integer(yearSpinner.getSelectedItem().toString());
                        }
                    }

                    Integer month = null;
                    if (monthSpinner.getSelectedItem() != null){
                        if (!monthSpinner.getSelectedItem().toString().isEmpty()){
                            String[] monthNames = getActivity().getResources().getStringArray(R.array.monthEntries);

                            // The month is found by matching the selected text against the
                            // monthEntries array and converted to a 1-based number: a match at
                            // index 2 gives month 3. The loop stops at the first match.
                            for (int i=0; month == null && i<monthNames.length; i++) {
                                if (monthNames[i].equals(monthSpinner.getSelectedItem().toString())) {
                                    month = Integer.valueOf(i+1);
                                }
                            }
                        }
                    }

                    Long docTypeOid = null;
                    if (docTypeSpinner.getSelectedItem() != null){
                        // The cast holds because docTypeAdapter only holds DocTypeDTO items; when
                        // the selected entry's oid is null, no type filter is added.
                        docTypeOid = ((DocTypeDTO)docTypeSpinner.getSelectedItem()).getOid();
                    }

                    List<DTOFilter> filterList = new ArrayList<DTOFilter>();

                    // The current-user filter is always first and always present; the year, month
                    // and type filters are appended only when set.
                    DTOFilter staffAsociatedFilter = new DTOFilter("userOid", AppHolder.getInstance().getCurrentUser(), PublishSessionDocumentDTO.class);
                    filterList.add(staffAsociatedFilter);

                    DTOFilter yearFilter = null;
                    if (year != null){
                        yearFilter = new DTOFilter(DTOFilter.EQ_FILTER, "d.refYear", PublishSessionDocumentDTO.class);
                        yearFilter.setParamOne(year);
                        filterList.add(yearFilter);
                    }

                    DTOFilter monthFilter = null;
                    if (month != null){
                        monthFilter = new DTOFilter(DTOFilter.EQ_FILTER, "d.refMonth", PublishSessionDocumentDTO.class);
                        monthFilter.setParamOne(month);
                        filterList.add(monthFilter);
                    }

                    DTOFilter docTypeFilter = null;
                    if (docTypeOid != null){
                        docTypeFilter = new DTOFilter(DTOFilter.EQ_FILTER, "d.docTypeOid", PublishSessionDocumentDTO.class);
                        docTypeFilter.setParamOne(docTypeOid);
                        filterList.add(docTypeFilter);
                    }

                    // All three queries use the same filter list, so pageCount, totalItems and the
                    // page of documents agree with one another.
                    pageCount = PublishSessionDocumentDao.getInstance().countItems(filterList);
                    totalItems = PublishSessionDocumentDao.getInstance().count(null, null, filterList);

                    documents = PublishSessionDocumentDao.getInstance().selectList(pageIndex, null, null, null, filterList);
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();

                    // Records the time of the last successful load under this fragment's class.
                    AppHolder.getInstance().putLongValueForClass(PublishConsoleFragment.class, System.currentTimeMillis());
                    // pageItemCount ends up as the smaller of the cache timeout and totalItems. For
                    // example, a timeout of 50 with 12 items gives 12.
                    pageItemCount = CachedDao.getCacheTimeout();

                    if (totalItems < CachedDao.getCacheTimeout()){
                        pageItemCount = totalItems;
                    }
                }

                @Override
                protected void onFinished() {  
                    
                    try{
                        // The filter lists and the view are rebuilt only by the latest load, and
                        // only when isLifecycleReady passes. Otherwise the loaded results are dropped.
                        if(loadTask == this && AppHolder.getInstance().isLifecycleReady(getActivity())){

                            // The filter choices come only from the documents of the loaded page
                            // and are rebuilt on every load, here on the worker thread into lists
                            // of their own, which showLoadedData copies into the adapters' lists.
                            List<String> years = new ArrayList<>();
                            // With documents loaded, months gets twelve blank slots, one per
                            // calendar month, so names can be put in their month's slot and come
                            // out in calendar order.
                            List<String> months = new ArrayList<>();
                            for (int m=0; documents != null && m<12; m++){
                                months.add("");
                            }
                            List<DocTypeDTO> docTypes = new ArrayList<>();

                            if (documents != null){
                                Iterator<PublishSessionDocumentDTO> docs = documents.iterator();
                                while (docs != null && docs.hasNext()){
                                    try{
                                        PublishSessionDocumentDTO doc = docs.next();

                                        // Each document adds its year, month and type once. If any
                                        // step throws, for example on a missing refYear, the error
                                        // is logged and the rest of that document is skipped.
                                        if (!years.contains(doc.getDocumentDTO().getRefYear().toString())){
                                            years.add(doc.getDocumentDTO().getRefYear().toString());
                                        }

                                        // refMonth is 1-based and the array is 0-based: refMonth 4
                                        // reads index 3, and that name goes into slot 3.
                                        String m = getActivity().getResources().getStringArray(R.array.monthEntries)[doc.getDocumentDTO().getRefMonth().intValue()-1];
                                        if (!months.contains(m)){
                                            months.set(doc.getDocumentDTO().getRefMonth().intValue()-1, m);
                                        }

                                        if (!docTypes.contains(doc.getDocumentDTO().getDocTypeDTO())){
                                            docTypes.add(doc.getDocumentDTO().getDocTypeDTO());
                                        }

                                    }catch(Exception e){

                                        Log.e(TAG, e.getMessage(), e);
                                    }
                                }

                                // Years are compared as strings in reverse, so values of equal
                                // length sort newest first: "2021", "2019", "2020" become "2021",
                                // "2020", "2019".
                                Collections.sort(years, (s1, s2) -> {
                                    int val = 0;

                                    try{
                                        val = s2.compareTo(s1);

                                    }catch(Exception e){

                                        Log.e(TAG, e.getMessage(), e);
                                    }

                                    return val;
                                });

                                // Removes the slots of months with no document. If documents fall
                                // only in months 2 and 11, slots 1 and 10 are filled and the list
                                // becomes those two names in order.
                                Iterator<String> ms = months.iterator();
                                while (ms.hasNext()){
                                    String m = ms.next();
                                    if (m.isEmpty()){
                                        ms.remove();
                                    }
                                }

                                // Types are sorted by acronym; a comparison that throws is logged
                                // and counted as equal.
                                Collections.sort(docTypes, (d1, d2) -> {
                                    int val = 0;

                                    try{
                                        val = d1.getAcronym().compareTo(d2.getAcronym());

                                    }catch(Exception e){

                                        Log.e(TAG, e.getMessage(), e);
                                    }

                                    return val;
                                });
                            }

                            // Each list gets a blank first entry, the no-filter choice. This
                            // happens even when documents is null, so the spinners always keep
                            // that entry.
                            years.add(0, "");
                            months.add(0, "");
                            DocTypeDTO sdt = new DocTypeDTO();
                            sdt.setAcronym("");
                            docTypes.add(0, sdt);

                            // The lists built here are handed over whole, and only the UI thread
                            // puts them into the adapter lists.
                            showLoadedData(documents, years, months, docTypes);
                        }

                    }catch(Exception e){

                        Log.e(TAG, e.getMessage(), e);

                    }finally{
                        super.onFinished();
                    }
                }

                @Override
                protected void onPreExecute() {                
                    super.onPreExecute();
                }
            };
            loadTask.execute();

        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void showLoadedData(List<PublishSessionDocumentDTO> loadedDocuments, List<String> loadedYears, List<String> loadedMonths, List<DocTypeDTO> loadedDocTypes) {
  
        try{
            // Adapter and view changes, the filter lists included, are posted to the UI thread.
            getActivity().runOnUiThread(() -> {
                // Refilled in place rather than reassigned, because the spinner adapters hold
                // these exact list objects.
                years.clear();
                years.addAll(loadedYears);
                months.clear();
                months.addAll(loadedMonths);
                docTypes.clear();
                docTypes.addAll(loadedDocTypes);
                // applyDocuments also notifies the three filter adapters of the lists just
                // refilled.
                applyDocuments(loadedDocuments);
            });

        }catch(Exception e){
            
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void updatePagingUi(){

        try {
            // Shows the page as one-based over the count, with null shown as 0: pageIndex 0 and
            // pageCount 3 give "1/3".
            currentPageText.setText(((pageIndex != null)?(pageIndex.longValue() + 1):0) + "/" + ((pageCount != null)?pageCount.longValue():0));

            totalItemText.setText(totalItems.toString());
            pageItemText.setText(pageItemCount.toString());

            // Both buttons are first disabled and tinted light, then enabled and tinted black only
            // where a move is possible.
            nextPageButton.setClickable(false);
            nextPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);

            prevPageButton.setClickable(false);
            prevPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);

            if (pageIndex != null && pageCount != null) {
                // Next is enabled only when a page follows: pageIndex 1 with pageCount 3 enables
                // it, and pageIndex 2 does not.
                if (pageIndex + 1 < pageCount){
                    nextPageButton.setClickable(true);
                    nextPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }

                // Previous is enabled only when pageIndex is above 0.
                if (pageIndex + 1 > 1){
                    prevPageButton.setClickable(true);
                    prevPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        
        try{
            // Dispatches on the id of the view passed to the listener, so the download, view and
            // sign actions are told apart by that view's id rather than by the row.
            switch (view.getId()){
                case R.id.download_doc:
                    // The result comes back through the DownloadCallback methods of this fragment.
                    getPublishApi().download(documentAdapter.getItem(position), this);
                    break;

                case R.id.view_doc:
                    // A document that already has a view date is not marked again.
                    if (documentAdapter.getItem(position).getUserViewDate() == null){
                            new ProgressTask(getActivity(), progressBar, false) {
                                boolean success = false;
                            

                                @Override
                                protected void doInBackground() throws Exception {

                                    // The document is marked only when findUserDocument returns an
                                    // entry with a null oid. Otherwise success stays false and
                                    // onFinished shows the error toast.
                                    if (getPublishApi().findUserDocument(documentAdapter.getItem(position)).getOid() == null) {
                                        success = getPublishApi().markViewed(documentAdapter.getItem(position).getOid());
                                    }
                                }
                            
                                @Override
                                protected void onFinished() {
                                    
                                    try{
                                        if(AppHolder.getInstance().isLifecycleReady(getActivity())){

                                            if (success) {
                                                // The view date is checked again before setting it
                                                // locally, then set on the UI thread so the row
                                                // updates without a reload.
                                                if (documentAdapter.getItem(position).getUserViewDate() == null){
                                                    getActivity().runOnUiThread(() -> {
                                                        documentAdapter.getItem(position).setUserViewDate(new Date());
                                                        documentAdapter.notifyDataSetChanged();
                                                    });
                                                }
                                            }else{
                                                MainActivity.showErrorToast(getActivity(), getString(R.string.oldest_action_required));
                                            }
                                        }
                            
                                    }catch(Exception e){
                            
                                        Log.e(TAG, e.getMessage(), e); 
                            
                                    }finally{
                                        super.onFinished();
                                    }
                                }
                            
                                @Override
                                protected void onError(Exception el) {
                                    
                                    super.onError(el);
                                    // A failed call counts as not marked, so onFinished shows the
                                    // error toast.
                                    success = false;
                                }
                            }.execute();
                    }                
                    break;
                
                case R.id.sign_doc:
                    // Signing is offered only for unsigned documents, and only after a download
                    // date has been recorded; otherwise the user is told to download first.
                    if (documentAdapter.getItem(position).getUserSignDate() == null){
                        if (documentAdapter.getItem(position).getUserDownloadDate() != null){
                                new ProgressTask(getActivity(), progressBar, false) {
                                    boolean success = false;
                                
                            
                                    @Override
                                    protected void doInBackground() throws Exception {

                                        if (getPublishApi().findUserDocument(documentAdapter.getItem(position)).getOid() == null) {
                                            // As with viewing, the document is marked signed only
                                            // when findUserDocument returns an entry with a null
                                            // oid.
                                            success = getPublishApi().markSigned(documentAdapter.getItem(position).getOid());
                                        }
                                    }
                                
                                    @Override
                                    protected void onFinished() {
                                        
                                        try{
                                            if(AppHolder.getInstance().isLifecycleReady(getActivity())){
                            
                                                if (success) {
                                                    if (documentAdapter.getItem(position).getUserSignDate() == null){
                                                        getActivity().runOnUiThread(() -> {
                                                            documentAdapter.getItem(position).setUserSignDate(new Date());
                                                            documentAdapter.notifyDataSetChanged();
                                                        });
                                                    }
                                                }else{
                                                    MainActivity.showErrorToast(getActivity(), getString(R.string.oldest_action_required));
                                                }
                                            }
                                
                                        }catch(Exception e){
                                
                                            Log.e(TAG, e.getMessage(), e); 
                                
                                        }finally{
                                            super.onFinished();
                                        }
                                    }
                                
                                    @Override
                                    protected void onError(Exception el) {
                                        
                                        super.onError(el);
                                        success = false;
                                    }
                                }.execute();

                        }else{
                            MainActivity.showErrorToast(getActivity(), getString(R.string.download_before_sign));
                        }
                    }
                    break;
            }

        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);

        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

    @Override
    public void onDownloadStart(PublishSessionDocumentDTO source) {
        
        try{
            // The session description names the download in the toast and in the progress dialog.
            String downloadName = source.getPublishSessionSourceDTO().getPublishSessionDTO().getDescription();
            getActivity().runOnUiThread(() -> {
                showDownloading(downloadName);
            });
            // A new dialog is created for each download unless one is still showing.
            if (progressDialog == null || !progressDialog.isAdded()){
                progressDialog = new ProgressDialogFragment(getActivity(), getString(R.string.downloading), downloadName, null);
            }
            // The dialog cannot be dismissed by the user; onDownloadComplete and onDownloadError
            // close it.
            progressDialog.setCancelable(false);
            progressDialog.show(getChildFragmentManager(), "ProcessProgressDialog");
        
        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onDownloadProgress(PublishSessionDocumentDTO source, Long downloaded, Long total) {
        
        try{
            final String downloadName = source.getPublishSessionSourceDTO().getPublishSessionDTO().getDescription();
            // Byte counts are shown in whole kilobytes: 5,242,880 bytes gives 5120. A failing
            // total or dialog update is logged without touching the outer handler.
            final int mDownloaded = (int)(((float)downloaded) / 1024);

            try{
                final int mTotal = (int)(((float)total) / 1024);               
                progressDialog.updateProgress(mDownloaded, mTotal);

            }catch(Exception e){
                                
                Log.e(TAG, e.getMessage(), e);
            }
        
        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onDownloadComplete(PublishSessionDocumentDTO source, File result, long documentId) {
        
        try{
            String downloadName = source.getPublishSessionSourceDTO().getPublishSessionDTO().getDescription();    
            // showDownloadComplete sets the local download date, which unlocks signing for this
            // row without a reload.
            getActivity().runOnUiThread(() -> {
                showDownloadComplete(source, downloadName);
            });
            // Opening the file runs after the UI update is posted and does not wait for it.
            openFile(result);
        
        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);

        }finally{

            // The dialog is closed in finally, so it goes away whether or not opening the file
            // failed.
            if (progressDialog.isAdded()){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDownloadError(PublishSessionDocumentDTO source, int errorCode, String errorMessage) {
        
        try{
            String downloadName = source.getPublishSessionSourceDTO().getPublishSessionDTO().getDescription();
            MainActivity.showErrorToast(getActivity(), getString(R.string.downloaderror) + " " + downloadName + " " + errorCode + " " + errorMessage);
            // Error code -1 also shows a dialog naming the document's reference month and year.
            if (errorCode == -1) {
                showOverdueDialog(source);
            }

        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
            
        }finally{

            if (progressDialog.isAdded()){
                progressDialog.dismiss();
            }
        }
    }
    
    public void openFile(File docFile){

        try{            
            // The extension found from the file name is used to look up a MIME type; a null
            // extension leaves the type null.
            String ext = getFileExtension(docFile.getName());
            String mime = null;
            if (ext != null) {
                mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }

            Intent openIntent = null;
            Intent docIntent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // The authority is the package name plus ".provider", and the FileProvider
                // declared in the manifest must use that same authority.
                Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", docFile);

                openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setDataAndType(contentUri, mime);
                openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {

                docIntent.setDataAndType(Uri.fromFile(docFile), mime);

                openIntent = Intent.createChooser(docIntent, "Open File");
                // The chooser intent gets FLAG_ACTIVITY_NEW_TASK so it starts as a task of its
                // own.
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            
            getActivity().startActivity(openIntent);

        }catch ( ActivityNotFoundException e) {

            // When no app can open the file, the user gets both a toast and a dialog naming the
            // file.
            MainActivity.showErrorToast(getActivity(), getString(R.string.no_application_found) + ": " + docFile.getName() + " ");
            AlertDialog.Builder ald_1 = new AlertDialog.Builder(getContext());
            AlertDialog alertNoApp = ald_1.create();
            alertNoApp.setTitle(getString(R.string.no_app_for_file));
            alertNoApp.setMessage(getString(R.string.no_app_for_file_msg) + " " + docFile.getName());
            alertNoApp.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface ii, int ij) {
                                            dismissFileDialog(ii, ij);
                                        }
                                    });
            alertNoApp.show();
        }
    }

    private String getFileExtension(String fileName) {

        String ext = null;
        try{
            // Cuts any query part and takes the text after the last dot, stopping at "%" or "/",
            // then lowercases it: "Report.PDF?v=2" gives "pdf". A name with no dot gives "", and a
            // null name is logged and gives null.
            if (fileName.indexOf("?") > -1) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }

            if (fileName.lastIndexOf(".") == -1) {
                ext = "";
            } else {
                ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                if (ext.indexOf("%") > -1) {
                    ext = ext.substring(0, ext.indexOf("%"));
                }
                if (ext.indexOf("/") > -1) {
                    ext = ext.substring(0, ext.indexOf("/"));
                }
                ext = ext.toLowerCase();
            }

        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }

        return ext;
    }

    private static void dismissFileDialog(DialogInterface dialog, int id) {

        // Closes the no-app dialog opened by openFile.
        dialog.dismiss();
    }

    private static void dismissAlert(DialogInterface dialog, int id) {

        // Closes the dialog shown by showOverdueDialog.
        dialog.dismiss();
    }

    private void showOverdueDialog(PublishSessionDocumentDTO source) {

        try{
            AlertDialog.Builder ald = new AlertDialog.Builder(getContext());
            AlertDialog alertUpToDate = ald.create();
            alertUpToDate.setTitle(getString(R.string.oldest_action_required));
            // The month name comes from the 1-based refMonth, used as a 0-based index into
            // monthEntries as in the load.
            alertUpToDate.setMessage(getString(R.string.oldest_action_required_msg) + " " + 
                                                 getActivity().getResources().getStringArray(R.array.monthEntries)[source.getDocumentDTO().getRefMonth().intValue() - 1] + 
                                                 " " + source.getDocumentDTO().getRefYear());
            alertUpToDate.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface i, int j) {
                                            dismissAlert(i, j);
                                        }
                                    });
            alertUpToDate.show();

        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }
    }

    private DocumentDownloader getPublishApi() throws Exception{
        
        // A missing or closed downloader is replaced, so callers always get an open instance.
        if (publishApi == null || publishApi.isClosed()){
            publishApi = new DocumentDownloader();            
        }

        return publishApi;
    }

    private void showDownloading(String name){

        Toast.makeText(getActivity(), getString(R.string.downloading) + " " + name, Toast.LENGTH_SHORT).show();
    }

    private void showDownloadComplete(PublishSessionDocumentDTO source, String name) {

        // Only a first download is recorded; an existing date is kept.
        if (source.getUserDownloadDate() == null) {

            // Sets the date on the item the adapter holds at the source's position, so the list
            // shows the change after notifyDataSetChanged.
            documentAdapter.getItem(documentAdapter.getPosition(source)).setUserDownloadDate(new Date());
            documentAdapter.notifyDataSetChanged();
        }

        Toast.makeText(getActivity(), getString(R.string.downloacomplete) + " " + name, Toast.LENGTH_SHORT).show();
    }

    private void loadBannerAd() {

        try{
            // The size and ad unit are set before the view is added and the ad is requested.
            adView.setAdSize(AdSize.BANNER);

            adView.setAdUnitId(getString(R.string.banner_ad_pubcns_id));

            RelativeLayout.LayoutParams adParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The banner is centred at the bottom of the container, which is cast to
            // RelativeLayout and must be one in the layout.
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout) adContainer).addView(adView, adParams);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }catch(Exception e){

            Log.e(TAG, e.getMessage(), e);
        }
    }
 }

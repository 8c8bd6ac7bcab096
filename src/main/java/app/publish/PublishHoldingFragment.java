/*
 * Shows a paged, filterable list of publish-session documents for the current user's holding and
 * lets the user download and open them. Loading goes through loadDocuments, where a ProgressTask
 * reads the year, month and document-type spinners and builds DTO filters. It then queries the DAO
 * for the page count, the total and the current page. Its onFinished derives fresh spinner options
 * from the loaded documents, and postResults hands everything to the UI thread, where showResults
 * refreshes the list, spinners and paging labels. Paging buttons, filter changes, swipe-to-refresh
 * and onResume all feed back into loadDocuments, and row download clicks go to a
 * DocumentDownloader whose callbacks drive a progress dialog, toasts and finally openFile.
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

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.DocumentListAdapter2;
import app.async.ProgressTask;
import app.callback.DownloadCallback;
import app.dao.CachedDao;
import app.download.DocumentDownloader;
import m4.PublishSessionDocumentHoldingDao;
import app.taldavo.DtoSpinnerAdapter;
import app.gartania.ProgressDialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.DescriptedDTO;
import com.garsavan.db.dto.doc.DocTypeDTO;
import com.garsavan.db.dto.hrvo.PublishSessionDocumentHoldingDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is its own listener for spinners, list rows, buttons and download callbacks, so
 * each handler below switches on the view or parent id to tell the sources apart.
 */
public class PublishHoldingFragment extends Fragment implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnClickListener, DownloadCallback<PublishSessionDocumentHoldingDTO> {

    // Logcat tag
    private static final String TAG = PublishHoldingFragment.class.getSimpleName();

    // functional Components
    private View adContainer;
    /**
     * Created in onViewCreated and destroyed in onDestroyView; it is null until the view exists.
     */
    private AdView adView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The one load in flight: loadDocuments cancels any previous task before replacing it, and
     * onPause clears it so that onResume can tell a reload is needed.
     */
    private ProgressTask loadTask;
    private Spinner yearSpinner;
    private ArrayAdapter<String> yearAdapter;
    /**
     * Each of the three flags swallows the first onItemSelected call for its spinner, which
     * arrives once the adapter is attached, so only later selections reset the page and reload;
     * onCreateView clears all three for each new view.
     */
    private boolean yearSelected = false;
    /**
     * Like monthItems and docTypeItems, this list is handed to its spinner adapter in
     * onViewCreated and is afterwards refilled in place by postResults, never replaced.
     */
    private List<String> yearItems = new ArrayList<String>();
    private Spinner monthSpinner;
    private ArrayAdapter<String> monthAdapter;
    private boolean monthSelected = false;
    private List<String> monthItems = new ArrayList<String>();
    private Spinner docTypeSpinner;
    private DtoSpinnerAdapter<DocTypeDTO> docTypeAdapter;
    private boolean docTypeSelected = false;
    private List<DocTypeDTO> docTypeItems = new ArrayList<DocTypeDTO>();
    private ListView documentList;
    private DocumentListAdapter2<PublishSessionDocumentHoldingDTO> documentAdapter;
    private ProgressDialogFragment progressDialog;
    private TextView currentPageText;
    private TextView pageItemText;
    private TextView totalItemText;
    private ProgressBar progressBar;
    private ImageButton prevPageButton;
    private ImageButton nextPageButton;
    private ImageButton clearFilterButton;
    /**
     * Zero-based page index passed straight to selectList; the page label shows it plus one.
     */
    private Long currentPage;
    /**
     * Filled from countItems on each load and used as the number of pages, both for clamping in
     * changePage and for enabling the next button; it stays null until the first load finishes.
     */
    private Long pageCount;
    private Long totalItems;
    /**
     * Value shown in the page-item label; onSuccess sets it after each load.
     */
    private Long pageItemCount;
    /**
     * Created lazily by getDownloader and reused until it reports itself closed.
     */
    private DocumentDownloader downloader;

    /**
     * Ham onRefresh
     */
    private void onRefresh() {
        // reload the current page
        loadDocuments();
    }

    /**
     * Khoi tao gia tri mac dinh du lieu
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts start at zero so updatePageInfo can print them before any load; pageCount stays
        // null and is shown as 0.
        try {
            // in the beginning, allocate the first page of document
            currentPage = 0L;
            pageItemCount = 0L;
            totalItems = 0L;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Ham onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view means new spinners that fire their initial selection again, so the
        // swallow-first-selection flags are reset here.
        yearSelected = false;
        monthSelected = false;
        docTypeSelected = false;
        return inflater.inflate(R.layout.fragment_publish_holding_console, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // adView is only created in onViewCreated, so it can still be null if that method
            // threw before reaching it.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Ham mo file
     * @param file - tep FileSystem da download ve
     */
    public void openFile(File file) {
        try {
            // The extension decides the MIME type; when getFileExtension fails it returns null and
            // the intent carries no type.
            String fileType = getFileExtension(file.getName());
            String fileTypeMime = null;
            if (fileType != null) {
                fileTypeMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);

                Intent openIntent = new Intent(android.content.Intent.ACTION_VIEW);
                openIntent.setDataAndType(uri, fileTypeMime);
                openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent = openIntent;
            } else {
                intent.setDataAndType(Uri.fromFile(file), fileTypeMime);
                intent = Intent.createChooser(intent, "Open File");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Request code 1972 is matched again in onActivityResult.
            startActivityForResult(intent, 1972);
        } catch (ActivityNotFoundException e) {
            // When no app handles the file, the user gets both an error toast and a dialog naming
            // the file, closed by its single OK button.
            MainActivity.showErrorToast(getActivity(), getString(R.string.no_application_found) + ": " +file.getName() + " ");
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.setTitle(getString(R.string.no_app_for_file));
            alertDialog.setMessage(getString(R.string.no_app_for_file_msg) + " " +file.getName());
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (di, i) -> dismissFileAlert(di, i));
            alertDialog.show();
        }
    }

    /**
     * Ham dismissFileAlert
     * @param dialogInterface dialogInterface
     * @param i i
     */
    private static void dismissFileAlert(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the open-file request that came back with data are shown, with the
        // MESSAGE extra displayed as an error toast.
        if (requestCode == 1972 && data != null) {
            MainActivity.showErrorToast(getActivity(), data.getStringExtra("MESSAGE"));
        }
    }

    /**
     * Ham onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Cancelling and nulling the field here is what lets onResume detect that the load
            // must be restarted.
            if (loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Ham onResume
     */
    @Override
    public void onResume() {
        // On first display onViewCreated has already started a load, so loadTask is non-null and
        // no second load begins.
        super.onResume();
        // A load cancelled by onPause is started again.
        if (loadTask == null) {
            loadDocuments();
        }
    }

    /**
     * Ham onViewCreated
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Setup refresh listener which triggers new data loading
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh);
            // refreshes the data
            refreshLayout.setOnRefreshListener(() -> {
                onRefresh();
            }
            );


            // spinner loc du lieu
            // year
            yearSpinner = (Spinner) view.findViewById(R.id.year_filter);
            // The spinner adapters wrap the field lists directly, so refilling those lists and
            // calling notifyDataSetChanged updates the choices.
            yearAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_search_item, yearItems);
            yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            yearSpinner.setAdapter(yearAdapter);
            yearSpinner.setOnItemSelectedListener(this);
            // month
            monthSpinner = (Spinner) view.findViewById(R.id.month_filter);
            monthAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_search_item, monthItems);
            monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            monthSpinner.setAdapter(monthAdapter);
            monthSpinner.setOnItemSelectedListener(this);
            // docType
            docTypeSpinner = (Spinner) view.findViewById(R.id.doctype_filter);
            docTypeAdapter = new DtoSpinnerAdapter<DocTypeDTO>(getActivity(), docTypeItems, true);
            docTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            docTypeSpinner.setAdapter(docTypeAdapter);
            docTypeSpinner.setOnItemSelectedListener(this);

            // the list
            documentList = (ListView) view.findViewById(R.id.publish_console_list);
            // The fragment is handed to the list adapter; no OnItemClickListener is set on
            // documentList itself in this method.
            documentAdapter = new DocumentListAdapter2<>(getActivity(), documentList, this);
            documentList.setAdapter(documentAdapter);


            // The progress bar belongs to the activity layout, not to this fragment's view, and is
            // passed to each ProgressTask.
            progressBar = (ProgressBar)getActivity().findViewById(R.id.main_progress_bar);

            currentPageText = (TextView)view.findViewById(R.id.txv_current_page);
            pageItemText = (TextView)view.findViewById(R.id.txv_page_item);
            totalItemText = (TextView)view.findViewById(R.id.txv_total_item);

            prevPageButton = (ImageButton)view.findViewById(R.id.ibt_prev_page);
            prevPageButton.setOnClickListener(this);
            nextPageButton = (ImageButton)view.findViewById(R.id.ibt_next_page);
            nextPageButton.setOnClickListener(this);

            // the clear filter button
            clearFilterButton = (ImageButton)view.findViewById(R.id.clear_filter);
            clearFilterButton.setOnClickListener(this);

            // Fills the paging labels and greys out both page buttons before any data arrives;
            // pageCount is still null, so the label reads 1/0.
            updatePageInfo();

            // Admob banner
            adContainer = view.findViewById(R.id.admob_pubcns_view);
            // The ad view is built in code and placed into its container by loadAd.
            adView = new AdView(getActivity());
            loadAd();

            // load data into the list
            loadDocuments();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Ham onClick
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        try {
            // Clear-filter moves each spinner to its blank first entry; each resulting selection
            // change goes through onItemSelected and reloads from page 0.
            switch (view.getId()) {
                case R.id.ibt_prev_page:
                    // Page moves go through changePage, which clamps the index and may skip the
                    // reload.
                    changePage(-1);
                    break;
                case R.id.ibt_next_page:
                    changePage(1);
                    break;
                case R.id.clear_filter:
                    yearSpinner.setSelection(0);
                    monthSpinner.setSelection(0);
                    docTypeSpinner.setSelection(0);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Ham onItemClick
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        try {
            // Only clicks whose view id is download_doc start a download, with this fragment
            // receiving the download callbacks.
            switch (view.getId()) {
                case R.id.download_doc:
                    getDownloader().download(documentAdapter.getItem(position), this);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private DocumentDownloader getDownloader() throws Exception {
        // A closed downloader is replaced instead of reused, so each download starts on an open
        // instance.
        if (downloader == null ||
                            downloader.isClosed()) {
            downloader = new DocumentDownloader();
        }
        return downloader;
    }

    /**
     * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
        try {
            // All three spinners share this handler; after the first swallowed call, any selection
            // resets to page 0 because the newly filtered result may have fewer pages than the
            // current index.
            switch (parent.getId()) {
                case R.id.year_filter:
                    if (yearSelected) {
                        currentPage = 0L;
                        loadDocuments();
                    } else {
                        yearSelected = true;
                    }
                    break;
                case R.id.month_filter:
                    if (monthSelected) {
                        currentPage = 0L;
                        loadDocuments();
                    } else {
                        monthSelected = true;
                    }
                    break;
                case R.id.doctype_filter:
                    if (docTypeSelected) {
                        currentPage = 0L;
                        loadDocuments();
                    } else {
                        docTypeSelected = true;
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    // load the current page of documents with the selected filters
    private void loadDocuments() {
        try {

            // Any earlier task is cancelled before the new one is built, so the field only ever
            // refers to the latest load.
            if (loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }
            // The anonymous task keeps the loaded page in its documents field, written in
            // doInBackground and read in onFinished.
            loadTask = new ProgressTask(getActivity(), progressBar, false) {
                List<PublishSessionDocumentHoldingDTO> documents;
                @Override
                protected void doInBackground() throws Exception {
                    // Logic thuc hien
                    Integer searchedYear = null;
                    // A blank year entry means no year filter; any other entry is parsed as an
                    // integer, so "2023" becomes 2023.
                    if (yearSpinner.getSelectedItem() != null && !yearSpinner.getSelectedItem().toString().isEmpty()) {
                        searchedYear = new Integer(yearSpinner.getSelectedItem().toString());
                    }
                    Integer searchedMonth = null;
                    // The month spinner shows names, so the name is looked up in monthEntries and
                    // its index plus one becomes the month number; the entry at index 2 gives 3.
                    // The loop stops at the first match, and a name not found leaves the month
                    // unfiltered.
                    if (monthSpinner.getSelectedItem() != null && !monthSpinner.getSelectedItem().toString().isEmpty()) {
                        String[] months = getActivity().getResources().getStringArray(R.array.monthEntries);
                        for (int i = 0; searchedMonth == null && i < months.length; i ++) {
                            if (months[i].equals(monthSpinner.getSelectedItem().toString())) {
                                searchedMonth = i+1;
                            }
                        }
                    }
                    Long searchedDocType = null;
                    // The selected doc-type DTO supplies its oid; the blank entry at index 0 is a
                    // new DocTypeDTO carrying only an empty acronym.
                    if (docTypeSpinner.getSelectedItem() != null) {
                        searchedDocType = ((DocTypeDTO)docTypeSpinner.getSelectedItem()).getOid();
                    }

                    List<DTOFilter> filters = new ArrayList<DTOFilter>();
                    // filter for the DTO
                    filters.add(new DTOFilter("holdingOid", AppHolder.getInstance().getCurrentUser().getDefaultCompanyDTO().getHoldingDTO(), PublishSessionDocumentHoldingDTO.class));
                    if (searchedYear != null) {
                        // The year, month and doc-type filters are each added only when a value
                        // was chosen, as EQ_FILTER filters on the named columns.
                        DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "d.refYear", PublishSessionDocumentHoldingDTO.class);
                        filter.setParamOne(searchedYear);
                        filters.add(filter);
                    }
                    if (searchedMonth != null) {
                        DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "d.refMonth", PublishSessionDocumentHoldingDTO.class);
                        filter.setParamOne(searchedMonth);
                        filters.add(filter);
                    }
                    if (searchedDocType != null) {
                        DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "d.docTypeOid", PublishSessionDocumentHoldingDTO.class);
                        filter.setParamOne(searchedDocType);
                        filters.add(filter);
                    }
                    // Three DAO calls share the same filter list: countItems for the page count,
                    // count for the total, and selectList for page currentPage.
                    pageCount = PublishSessionDocumentHoldingDao.getInstance().countItems(filters);

                    // total number of records
                    totalItems = PublishSessionDocumentHoldingDao.getInstance().count(null, null, filters);

                    // load the current page
                    documents = PublishSessionDocumentHoldingDao.getInstance().selectList(currentPage, null, null, null, filters);
                }

                // Orders doc types by acronym; if either lookup throws, the error is logged and
                // the pair counts as equal.
                private static int compareAcronyms(DocTypeDTO docType1, DocTypeDTO docType2) {
                    int result = 0;
                    try {
                        return docType1.getAcronym().compareTo(docType2.getAcronym());
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    return result;
                }

                // The arguments are reversed, so years sort newest first as strings: "2021",
                // "2023" become "2023", "2021". A failure is logged and treated as equal.
                private static int compareStrings(String str1, String str2) {
                    int result = 0;
                    try {
                        return str2.compareTo(str1);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    return result;
                }

                @Override
                protected void onFinished() {
                    try {
                        // Results are applied only when AppHolder reports the activity ready.
                        // Otherwise the lists stay untouched, and super.onFinished still runs
                        // in the finally block.
                        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
                            // The lists are built here on the worker thread as lists of their
                            // own. postResults copies them on the UI thread into the lists that
                            // the spinner adapters built in onViewCreated hold.
                            List<String> yearItems = new ArrayList<>();
                            List<String> monthItems = new ArrayList<>();
                            // When documents were loaded, months are first laid out as twelve blanks so each month can be
                            // written into slot refMonth-1. This keeps calendar order whatever
                            // order the documents come in, and the blanks are removed afterwards.
                            // For example, months 11 and 2 end up as February, then November.
                            for (int m = 0; documents != null && m < 12; m ++) {
                                monthItems.add("");
                            }
                            // Years, months and doc types are all drawn only from the documents of
                            // the loaded page, so values not on this page are not offered as
                            // choices.
                            List<DocTypeDTO> docTypeItems = new ArrayList<>();
                            if (documents != null) {
                                Iterator<PublishSessionDocumentHoldingDTO> iterator = documents.iterator();
                                while (iterator != null && iterator.hasNext()) {
                                    try {
                                        PublishSessionDocumentHoldingDTO next = iterator.next();
                                        // Each year string is added once; contains keeps
                                        // duplicates out.
                                        if (!yearItems.contains(next.getDocumentDTO().getRefYear().toString())) {
                                            yearItems.add(next.getDocumentDTO().getRefYear().toString());
                                        }

                                        // The month name is the monthEntries entry at refMonth-1;
                                        // an out-of-range refMonth throws, and the catch below
                                        // skips the rest of that document, whose year may already
                                        // be recorded.
                                        String month = getActivity().getResources().getStringArray(R.array.monthEntries)[next.getDocumentDTO().getRefMonth().intValue()-1];
                                        if (!monthItems.contains(month)) {
                                            monthItems.set(next.getDocumentDTO().getRefMonth().intValue()-1, month);
                                        }

                                        // Doc types are deduplicated with contains, so what counts
                                        // as a duplicate is decided by DocTypeDTO.equals.
                                        if (!docTypeItems.contains(next.getDocumentDTO().getDocTypeDTO())) {
                                            docTypeItems.add(next.getDocumentDTO().getDocTypeDTO());
                                        }
                                    } catch (Exception e) {
                                        Log.e(TAG, e.getMessage(), e);
                                    }
                                }

                                Collections.sort(yearItems, (str1, str2) -> compareStrings(str1, str2));
                                // Removes the blank slots left for months that had no document.
                                Iterator<String> monthIterator = monthItems.iterator();
                                while (monthIterator.hasNext()) {
                                    String next = monthIterator.next();
                                    if (next.isEmpty()) {
                                        monthIterator.remove();
                                    }
                                }

                                Collections.sort(docTypeItems, (docType1, docType2) -> compareAcronyms(docType1, docType2));
                            }

                            // Each list gets a blank first entry, which doInBackground reads as no
                            // filter and which clear-filter selects. This also runs when no
                            // documents were loaded, leaving the blank as the only entry.
                            yearItems.add(0, "");
                            monthItems.add(0, "");
                            DescriptedDTO blankDoc = new DocTypeDTO();
                            blankDoc.setAcronym("");
                            docTypeItems.add(0, (DocTypeDTO) blankDoc);

                            postResults(documents, yearItems, monthItems, docTypeItems);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    } finally {
                        super.onFinished();
                    }
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();
                    // Stores the time of this successful load in AppHolder under this fragment's
                    // class.
                    AppHolder.getInstance().putLongValueForClass(PublishHoldingFragment.class, System.currentTimeMillis());
                    // With a getCacheTimeout() of 20 and 7 total items, the label shows 7; with 50
                    // items it shows 20.
                    pageItemCount = CachedDao.getCacheTimeout();
                    if (totalItems < CachedDao.getCacheTimeout()) {
                        pageItemCount = totalItems;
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


    private void postResults(List<PublishSessionDocumentHoldingDTO> documents, List<String> yearItems2, List<String> monthItems2, List<DocTypeDTO> docTypeItems2) {
        try {
            // Results, the filter lists included, are pushed to the views on the UI thread.
            getActivity().runOnUiThread(() -> {
                // Clearing and refilling keeps the adapters' list references valid; assigning new
                // lists to the fields would leave the adapters on the old ones.
                yearItems.clear();
                yearItems.addAll(yearItems2);
                monthItems.clear();
                monthItems.addAll(monthItems2);
                docTypeItems.clear();
                docTypeItems.addAll(docTypeItems2);
                showResults(documents);
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Ham showResults
     * @param results - tep ket qua
     */
    private void showResults(List results) {
        // The list is replaced, not appended to, so each load shows exactly one page; a null
        // result leaves it empty.
        documentAdapter.clear();
        if (results != null) {
            documentAdapter.addAll(results);
        }
        documentAdapter.notifyDataSetChanged();
        // postResults has just refilled the spinner lists, so their adapters only need a change
        // notification.
        yearAdapter.notifyDataSetChanged();
        monthAdapter.notifyDataSetChanged();
        docTypeAdapter.notifyDataSetChanged();

        // Runs after the lists change, so labels and button states match the page just loaded.
        updatePageInfo();
        // Ends the swipe-refresh indicator whether the load came from a pull or from code.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Ham changePage
     * @param offset - so trang dich chuyen
     */
    private void changePage(int offset) {
        try {
            // With pageCount 3, moving forward from page 2 gives 3, which is clamped back to 2 and
            // still reloaded; moving back from page 0 gives -1, clamped to 0 and, since 0 < 3,
            // reloaded too.
            currentPage += offset;
            boolean update = true;
            boolean notNegative = false;
            if (currentPage < 0) {
                currentPage = 0L;
            } else {
                notNegative = true;
            }
            // past the last page: reload only if the page was not also clamped at zero
            if (currentPage >= pageCount) {
                // With pageCount 0 (no results), a step back ends at 0 with update false, so
                // nothing reloads; a step forward also ends at 0 but does reload.
                currentPage = Math.max(pageCount-1, 0L);
                update = notNegative;
            }

            if (update) {
                // refresh the results
                loadDocuments();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void updatePageInfo() {
        try {
            // With currentPage 1 and pageCount 4 the label reads "2/4", and both the next and
            // previous buttons are enabled.
            currentPageText.setText((currentPage != null ? currentPage + 1 : 0) + "/" + (pageCount != null ? pageCount : 0));
            totalItemText.setText(totalItems.toString());
            pageItemText.setText(pageItemCount.toString());

            // Both buttons start disabled and tinted light, and each is re-enabled in black only
            // when a page exists in its direction.
            nextPageButton.setClickable(false);
            nextPageButton.setColorFilter(ContextCompat.getColor(requireActivity(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            prevPageButton.setClickable(false);
            prevPageButton.setColorFilter(ContextCompat.getColor(requireActivity(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);

            if (currentPage != null && pageCount != null) {
                if (currentPage + 1 < pageCount) {
                    nextPageButton.setClickable(true);
                    nextPageButton.setColorFilter(ContextCompat.getColor(requireActivity(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }

                if (currentPage + 1 > 1) {
                    prevPageButton.setClickable(true);
                    prevPageButton.setColorFilter(ContextCompat.getColor(requireActivity(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Ham getFileExtension
     * @param fullName - ten day du
     * @return - ds duoi
     */
    private String getFileExtension(String fullName) {
        // "Report.PDF?x=1" gives "pdf", "a.tar%20x" gives "tar", and "notes" with no dot gives "";
        // a thrown exception gives null.
        String ext = null;
        try {
            // The query part is dropped first, so a dot after '?' is not taken for the extension.
            if (fullName.indexOf("?") > -1) {
                fullName = fullName.substring(0, fullName.indexOf("?"));
            }
            if (fullName.lastIndexOf(".") == -1) {
                return "";
            } else {
                ext = fullName.substring(fullName.lastIndexOf(".") + 1);
                if (ext.indexOf("%") > -1) {
                    ext = ext.substring(0, ext.indexOf("%"));
                }
                if (ext.indexOf("/") > -1) {
                    ext = ext.substring(0, ext.indexOf("/"));
                }
                ext = ext.toLowerCase();

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ext = null;
        }
        return ext;
    }

    /**
     * Used as the OK handler of the action-required dialog.
     */
    private static void dismissAlert(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Load the banner ad into its container
     */
    private void loadAd() {
        try {
            // Size and unit id are set before the view is attached to its container and the
            // request is made.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner_ad_pubholcns_id));

            // Add the banner at the bottom center of the container
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout) adContainer).addView(adView, adParams);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onDownloadStart(PublishSessionDocumentHoldingDTO downloadable) {
        try {
            // The name shown in the toast and the dialog comes from the publish session's
            // description.
            final String documentName = downloadable.getPublishSessionSourceDTO().getPublishSessionDTO().getDescription();

            // The toast goes through runOnUiThread, so this callback may arrive on a thread other
            // than the UI thread.
            getActivity().runOnUiThread(() -> showDownloading(documentName));

            // A new progress dialog is created for each download unless one is still showing.
            if (progressDialog == null || !progressDialog.isAdded()) {
                progressDialog = new ProgressDialogFragment(getActivity(), getString(R.string.downloading), documentName, null);
            }

            progressDialog.setIndeterminate(false);
            // The dialog is attached through the child fragment manager; onDownloadComplete and
            // onDownloadError dismiss it only while it is still added.
            progressDialog.show(getChildFragmentManager(), "ProcessProgressDialog");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onDownloadProgress(PublishSessionDocumentHoldingDTO downloadable, Long read, Long length) {
        try {
            downloadable.getPublishSessionSourceDTO().getPublishSessionDTO().getDescription();
            try {
                // Byte counts are shown in KiB, truncated: 5120 read of 20480 becomes 5 of 20.
                // Errors here are logged and swallowed.
                progressDialog.updateProgress((int)((float)read/(float)1024), (int)((float)length/(float)1024));
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onDownloadComplete(PublishSessionDocumentHoldingDTO downloadable, File file, long fileSize) {
        try {
            final String documentName = downloadable.getPublishSessionSourceDTO().getPublishSessionDTO().getDescription();

            // The completion toast is posted first, then openFile hands the file to a viewer app.
            getActivity().runOnUiThread(() -> showDownloadComplete(documentName));
            openFile(file);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            // Dismissal sits in finally, so the dialog closes even if opening the file throws.
            if (progressDialog.isAdded()) {
                progressDialog.dismiss();
            }

        }
    }

    private void showActionRequiredDialog(PublishSessionDocumentHoldingDTO downloadable) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.setTitle(getString(R.string.oldest_action_required));
            // The message ends with the monthEntries name at refMonth-1 and the year, so refMonth
            // 3 and refYear 2023 give the third entry followed by 2023.
            alertDialog.setMessage(getString(R.string.oldest_action_required_msg) + " " + getActivity().getResources().getStringArray(R.array.monthEntries)[downloadable.getDocumentDTO().getRefMonth().intValue() - 1] + " " + downloadable.getDocumentDTO().getRefYear());
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (di, i) -> dismissAlert(di, i));
            alertDialog.show();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onDownloadError(PublishSessionDocumentHoldingDTO downloadable, int type, String message) {
        try {
            final String documentName = downloadable.getPublishSessionSourceDTO().getPublishSessionDTO().getDescription();
            MainActivity.showErrorToast(getActivity(), getString(R.string.downloaderror) + " " + documentName + " " + type + " " + message);
            // Every error gets the toast with type and message appended; only type -1 also opens
            // the action-required dialog.
            if (type == -1) {
                showActionRequiredDialog(downloadable);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (progressDialog.isAdded()) {
                progressDialog.dismiss();
            }
        }
    }

    private void showDownloading(String documentName) {
        // Shown from onDownloadStart through runOnUiThread.
        Toast.makeText(getActivity(), getString(R.string.downloading) + " " + documentName, Toast.LENGTH_SHORT).show();
    }

    private void showDownloadComplete(String documentName) {
        Toast.makeText(getActivity(), getString(R.string.downloacomplete) + " " + documentName, Toast.LENGTH_SHORT).show();
    }

}

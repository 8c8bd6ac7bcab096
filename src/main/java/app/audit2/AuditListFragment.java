/*
 * Lists audits one page at a time under optional company, day, audit form and audit code filters,
 * and lets the user step through pages and days and add, edit or remove an audit. Every filter
 * change resets the page to zero and calls loadAudits. loadAudits gets its filters from
 * buildFilters, fetches the counts and the page in a ProgressTask, and posts the results back to
 * the UI thread. Filters, selection and scroll position live in fields that are carried across
 * pause and rotation by onPause and onSaveInstanceState. Opening an audit hands its data to
 * AuditDetailFragment through values stored in AppHolder under getAuditKey.
 */
package app.audit2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.async.ProgressTask;
import androidx.core.content.ContextCompat;
import app.dao.CachedDao;
import app.gesture.OnSwipeTouchListener;
import app.dao.qst.AnswerDao;
import app.fetcher.qst.AuditDTOFetcher;
import questionnaire.AuditFormDao;
import app.dao.qst.AuditStaffDao;
import app.taldavo.DtoSpinnerAdapter;
import app.taldavo.SelectionListener;
import app.gartania.DtoListDialog;
import app.ui.adapter.AuditListAdapter;
import util.DateUtils;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditFormDTO;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.garsavan.db.serialization.UTCDate;
import com.torratia.j_imsmobile.application.AppHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for the clear and paging buttons and as the spinner listener for the
 * company filter. It is also the SelectionListener for both the audit list adapter and the audit
 * form picker, and tells them apart by view id.
 */
public class AuditListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, SelectionListener
{
    /**
     * Log tag used by every catch block, and also the tag under which the audit form picker dialog
     * is shown.
     */
    private static final String TAG = AuditListFragment.class.getSimpleName();

    /**
     * The audit highlighted in the list. A null value disables edit and remove in
     * updateButtonStates, and this is the item removeAudit deletes.
     */
    private AuditDTO selectedAudit;
    /**
     * Current audit form filter; null means no form filter is applied.
     */
    private AuditFormDTO selectedAuditForm;
    /**
     * Current company filter. A company whose oid is null adds no company filter in buildFilters.
     */
    private CompanyDTO selectedCompany;

    private TextView currentPageView;
    private TextView pageItemView;
    private TextView totalItemsView;
    private TextView dayFilterView;
    private TextView auditFormFilterView;
    private TextView auditCodeFilterView;

    private ImageButton prevPageButton;
    private ImageButton nextPageButton;
    private ImageButton clearFilterButton;
    private ImageButton addButton;
    private ImageButton editButton;
    private ImageButton removeButton;

    private Spinner companySpinner;
    private ListView auditListView;

    private DtoSpinnerAdapter<CompanyDTO> companyAdapter;
    private AuditListAdapter auditAdapter;

    private ProgressTask listLoadTask;
    private ProgressTask detailLoadTask;
    private ProgressTask removeTask;

    /**
     * Zero-based index of the page to fetch; updatePagingViews shows it one higher.
     */
    private Long currentPage;
    /**
     * Number of pages as reported by countItems. It stays null until the first load has run its
     * background step.
     */
    private Long pageCount;
    /**
     * Shown as the item count of the page. onSuccess sets it to the smaller of totalItems and
     * CachedDao.getCacheTimeout().
     */
    private Long pageItemCount;
    private Long totalItems;

    /**
     * Day used for the refDate filter, set to midnight when first created; null means every day is
     * listed.
     */
    private Calendar dayFilter;
    private SimpleDateFormat dateFormat;
    /**
     * Saved scroll state of the list. The next load restores it, or jumps to the top when it is
     * null, so page and filter changes clear it first.
     */
    private Parcelable listState;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;

    /**
     * Read once in onCreate from the current user's permissions; they decide whether add and
     * remove can ever be enabled.
     */
    private boolean canAddItem;
    private boolean canDeleteItem;

    /**
     * Gets this fragment as its listener; the form filter view's id lets onItemSelected2 and
     * onSelectionCleared recognise its events.
     */
    private DtoListDialog<AuditFormDTO, AuditFormDao> auditFormPicker;

    /**
     * Drives the automatic refresh. It is built anew in each onResume and cancelled in onPause.
     */
    private Timer refreshTimer;

    /**
     * Reads permissions and the stored audit, then restores filters and scroll state from the
     * saved bundle or, on a first start, sets the day filter to today. Any exception is only
     * logged, leaving the fields as far as they got.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            canAddItem = AppHolder.getInstance().getCurrentUser().hasPermission("ADD_ITEM", "QSTAUDITAPP", "AUDIT");
            canDeleteItem = AppHolder.getInstance().getCurrentUser().hasPermission("DELETE_ITEM", "QSTAUDITAPP", "AUDIT");
            // openAuditDetail stores the audit it opens under this key. applyResults keeps it
            // selected only if the loaded page contains it.
            selectedAudit = (AuditDTO) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditDTO");

            if (savedInstanceState != null)
            {
                selectedCompany = (CompanyDTO) savedInstanceState.getSerializable("selectedCompanyDTO");
                dayFilter = (Calendar) savedInstanceState.getSerializable("dayCalendarFilter");
                selectedAuditForm = (AuditFormDTO) savedInstanceState.getSerializable("selectedAuditFormDTO");
                listState = savedInstanceState.getParcelable("listViewInstanceState");
            }
            else
            {
                // A first start filters on today. After rotation the saved day is used instead,
                // including null for no day filter.
                dayFilter = Calendar.getInstance();
                dayFilter.setTime(DateUtils.truncateToDay(new Date()));
            }

            // The pattern comes from a string resource and formats every text shown in
            // dayFilterView.
            dateFormat = new SimpleDateFormat(getActivity().getString(com.torratia.j_imsmobile.R.string.def_format_dateshortyear));
            currentPage = 0L;
            pageItemCount = 0L;
            totalItems = 0L;
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }
    }

    /**
     * Inflates the layout and attaches a swipe listener to the root view that steps the day
     * filter. Swiping does nothing while the day filter is cleared.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(com.torratia.j_imsmobile.R.layout.fragment_audit, container, false);

        try
        {
            view.setOnTouchListener(new OnSwipeTouchListener(getActivity())
            {
                @Override
                public void onSwipeLeft()
                {
                    try
                    {
                        if (dayFilter != null)
                        {
                            // Swiping left moves forward one day. Calendar.add rolls over month
                            // and year ends, so the last day of a month becomes the first day of
                            // the next.
                            dayFilter.add(Calendar.DATE, 1);
                            dayFilterView.setText(dateFormat.format(dayFilter.getTime()));
                            // A new day starts at the top of the first page, so the old scroll
                            // state and page index are dropped before reloading.
                            listState = null;
                            currentPage = 0L;
                            loadAudits();
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(AuditListFragment.TAG, e.getMessage(), e);
                    }
                }

                @Override
                public void onSwipeRight()
                {
                    try
                    {
                        if (dayFilter != null)
                        {
                            // Swiping right moves back one day, with the same reset of scroll
                            // state and page.
                            dayFilter.add(Calendar.DATE, -1);
                            dayFilterView.setText(dateFormat.format(dayFilter.getTime()));
                            listState = null;
                            currentPage = 0L;
                            loadAudits();
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(AuditListFragment.TAG, e.getMessage(), e);
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

        return view;
    }

    /**
     * Binds every view, fills the company spinner and shows the filter values restored in
     * onCreate. The paging counters are zeroed here and shown only until the first load updates
     * them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        try
        {
            refreshLayout = (SwipeRefreshLayout) view.findViewById(com.torratia.j_imsmobile.R.id.srl_pull_to_refresh);
            // Pull-to-refresh reloads with the current filters, page and scroll state;
            // applyResults stops the spinner.
            refreshLayout.setOnRefreshListener(() -> {
                AuditListFragment.this.refreshAudits();
            });

            // The progress bar belongs to the activity layout rather than this fragment's, and
            // every ProgressTask started here shares it.
            progressBar = (ProgressBar) getActivity().findViewById(com.torratia.j_imsmobile.R.id.main_progress_bar);

            companySpinner = (Spinner) view.findViewById(com.torratia.j_imsmobile.R.id.spn_company_filter);
            List<CompanyDTO> allCompanyLst = new ArrayList<>(AppHolder.getInstance().getCurrentUser().getCompanyDTOList());
            // An empty CompanyDTO is put first as the all-companies entry. The list is copied
            // first, so the user's own company list gets no extra element.
            allCompanyLst.add(0, new CompanyDTO());
            companyAdapter = new DtoSpinnerAdapter<>(getActivity(), allCompanyLst, true);
            companySpinner.setAdapter(companyAdapter);

            // Without a saved company, the logged-in company is preselected.
            if (selectedCompany == null)
            {
                selectedCompany = AppHolder.getInstance().getCurrentUser().getLoggedInCompanyDTO();
            }

            // If the spinner reports this position to the listener later, onItemSelected finds it
            // equal to selectedCompany and skips a reload.
            companySpinner.setSelection(companyAdapter.getPosition(selectedCompany));
            companySpinner.setOnItemSelectedListener(this);

            dayFilterView = (TextView) view.findViewById(com.torratia.j_imsmobile.R.id.txv_day_filter);
            dayFilterView.setOnClickListener(v -> {
                AuditListFragment.this.showDatePicker(v);
            });

            // A long press clears the day filter and reloads. Returning true consumes the press,
            // so no click follows it.
            dayFilterView.setOnLongClickListener(v -> {
                return AuditListFragment.this.clearDayFilter(v);
            });

            dayFilterView.setText("");
            if (dayFilter != null)
            {
                dayFilterView.setText(dateFormat.format(dayFilter.getTime()));
            }

            auditFormFilterView = (TextView) view.findViewById(com.torratia.j_imsmobile.R.id.txv_audit_form_filter);
            if (selectedAuditForm != null)
            {
                auditFormFilterView.setText(selectedAuditForm.getAcronym());
            }

            auditFormFilterView.setOnClickListener(v -> {
                AuditListFragment.this.showAuditFormPicker(v);
            });

            // The picker is built once per view, bound to the form filter view and to the acronym
            // field.
            auditFormPicker = new DtoListDialog<>(getActivity(), AuditFormDTO.class, auditFormFilterView, AuditFormDao.getInstance(), "acronym", this, getActivity().getString(com.torratia.j_imsmobile.R.string.acronym));

            auditCodeFilterView = (TextView) view.findViewById(com.torratia.j_imsmobile.R.id.txv_audit_code_filter);
            auditCodeFilterView.setOnClickListener(v -> {
                AuditListFragment.this.showAuditCodeDialog(v);
            });

            // This key must match the one written in onSaveInstanceState exactly. It is present
            // only when a non-empty code was saved.
            if (savedInstanceState != null && savedInstanceState.getString("txAauditCodeFilter") != null)
            {
                auditCodeFilterView.setText(savedInstanceState.getString("txAauditCodeFilter"));
            }

            clearFilterButton = (ImageButton) view.findViewById(com.torratia.j_imsmobile.R.id.ibt_clear_filter);
            clearFilterButton.setOnClickListener(this);
            auditListView = (ListView) view.findViewById(com.torratia.j_imsmobile.R.id.lsv_audit);
            auditAdapter = new AuditListAdapter(getActivity(), auditListView);
            auditListView.setAdapter(auditAdapter);
            auditAdapter.addListener(this);
            addButton = (ImageButton) view.findViewById(com.torratia.j_imsmobile.R.id.ibt_add_audit);
            addButton.setOnClickListener(v -> {
                AuditListFragment.this.onAddClicked(v);
            });

            editButton = (ImageButton) view.findViewById(com.torratia.j_imsmobile.R.id.ibt_edit_audit);
            editButton.setOnClickListener(v -> {
                AuditListFragment.this.onEditClicked(v);
            });

            removeButton = (ImageButton) view.findViewById(com.torratia.j_imsmobile.R.id.ibt_remove_audit);
            removeButton.setOnClickListener(v -> {
                AuditListFragment.this.showRemoveDialog(v);
            });

            // Runs before any load, so edit and remove start enabled only when onCreate read a
            // stored audit.
            updateButtonStates();
            currentPageView = (TextView) view.findViewById(com.torratia.j_imsmobile.R.id.txv_current_page);
            // The real counts arrive when onResume runs loadAudits and applyResults calls
            // updatePagingViews.
            currentPage = 0L;
            currentPageView.setText(currentPage.toString());
            pageItemView = (TextView) view.findViewById(com.torratia.j_imsmobile.R.id.txv_page_item);
            pageItemCount = 0L;
            pageItemView.setText(pageItemCount.toString());
            totalItemsView = (TextView) view.findViewById(com.torratia.j_imsmobile.R.id.txv_total_item);
            totalItems = 0L;
            totalItemsView.setText(totalItems.toString());
            prevPageButton = (ImageButton) view.findViewById(com.torratia.j_imsmobile.R.id.ibt_prev_page);
            prevPageButton.setOnClickListener(this);
            nextPageButton = (ImageButton) view.findViewById(com.torratia.j_imsmobile.R.id.ibt_next_page);
            nextPageButton.setOnClickListener(this);
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Writes the filters and the list scroll state under the keys that onCreate and onViewCreated
     * read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putSerializable("selectedCompanyDTO", selectedCompany);
        outState.putSerializable("dayCalendarFilter", dayFilter);
        outState.putSerializable("selectedAuditFormDTO", selectedAuditForm);
        // The audit code is saved only when non-empty. onViewCreated restores it only when the key is
        // present.
        if (auditCodeFilterView != null && auditCodeFilterView.getText().toString() != null && !auditCodeFilterView.getText().toString().isEmpty())
        {
            outState.putString("txAauditCodeFilter", auditCodeFilterView.getText().toString());
        }

        // auditListView is null when the view was never created, and the scroll state is skipped
        // then.
        if (auditListView != null)
        {
            outState.putParcelable("listViewInstanceState", auditListView.onSaveInstanceState());
        }

    }

    /**
     * Reloads the list each time the fragment becomes visible. When getVersionCode() is positive,
     * it also starts a timer that repeats the load every that many seconds.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            loadAudits();

            if (AppHolder.getInstance().getVersionCode() > 0)
            {
                // Wait only for what is left of the interval since the last successful load
                long delayMs = 0L;
                if (AppHolder.getInstance().getLongValueForClass(AuditListFragment.class) > 0L)
                {
                    // Example: with a value of 60 and a last load 20000 ms ago, 60000 minus 20000
                    // gives a first delay of 40000 ms. A load older than 60 seconds makes the
                    // result negative, so the first tick comes at once.
                    long remainingMs = AppHolder.getInstance().getVersionCode() * 1000 - (System.currentTimeMillis() - AppHolder.getInstance().getLongValueForClass(AuditListFragment.class));
                    if (remainingMs > 0L)
                    {
                        delayMs = remainingMs;
                    }
                }

                // A Timer cannot be scheduled again after cancel(), which onPause calls, so each pass
                // here builds a new one.
                refreshTimer = new Timer();
                refreshTimer.scheduleAtFixedRate(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // Only the list of the current day is refreshed automatically
                        if (AuditListFragment.this.dayFilter != null && DateUtils.truncateToDay(AuditListFragment.this.dayFilter.getTime()).equals(DateUtils.truncateToDay(new Date())))
                        {
                            // This runs on the timer's own thread, so the load is started on the
                            // UI thread, where the filters and the task field are handled.
                            androidx.fragment.app.FragmentActivity activity = AuditListFragment.this.getActivity();
                            if (activity != null)
                            {
                                activity.runOnUiThread(AuditListFragment.this::loadAudits);
                            }
                        }
                    }
                }, delayMs, AppHolder.getInstance().getVersionCode() * 1000);
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Saves the scroll position, cancels each of the three tasks and drops its reference, then
     * stops the timer.
     */
    @Override
    public void onPause()
    {
        try
        {
            super.onPause();
            // Kept for the load started by the next onResume, which restores it in applyResults.
            listState = auditListView.onSaveInstanceState();
            if (listLoadTask != null)
            {
                listLoadTask.cancel();
                listLoadTask = null;
            }

            if (detailLoadTask != null)
            {
                detailLoadTask.cancel();
                detailLoadTask = null;
            }

            if (removeTask != null)
            {
                removeTask.cancel();
                removeTask = null;
            }

            if (refreshTimer != null)
            {
                // The timer is cancelled here, and onResume creates a fresh one.
                refreshTimer.purge();
                refreshTimer.cancel();
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Turns the filter fields into equality filters on AuditDTO, in the order company, day, form,
     * code. It reads auditCodeFilterView, so the view must already exist when it is called.
     */
    public List<DTOFilter> buildFilters()
    {
        List<DTOFilter> filterLst = new ArrayList<>();
        DTOFilter filter;
        if (selectedCompany != null && selectedCompany.getOid() != null)
        {
            filter = new DTOFilter(DTOFilter.EQ_FILTER, "companyOid", AuditDTO.class);
            filter.setParamOne(selectedCompany.getOid());
            filterLst.add(filter);
        }

        if (dayFilter != null)
        {
            filter = new DTOFilter(DTOFilter.EQ_FILTER, "refDate", AuditDTO.class);
            // The day is sent as a UTCDate built from the Calendar and compared for equality with
            // refDate.
            filter.setParamOne(new UTCDate(dayFilter));
            filterLst.add(filter);
        }

        if (selectedAuditForm != null)
        {
            filter = new DTOFilter(DTOFilter.EQ_FILTER, "auditFormOid", AuditDTO.class);
            filter.setParamOne(selectedAuditForm.getOid());
            filterLst.add(filter);
        }

        Long auditCode = null;
        if (auditCodeFilterView.getText() != null && !auditCodeFilterView.getText().toString().isEmpty())
        {
            // The audit code is the oid written in hexadecimal
            try
            {
                // Example: "1F" parses to 31 and "ff" to 255, since radix 16 accepts either case.
                auditCode = Long.parseLong(auditCodeFilterView.getText().toString(), 16);
            }
            catch (NumberFormatException e)
            {
                // Text that is not hexadecimal becomes -1, so an oid filter is still added rather
                // than the code being ignored.
                auditCode = -1L;
            }

            if (auditCode != null)
            {
                filter = new DTOFilter(DTOFilter.EQ_FILTER, "oid", AuditDTO.class);
                filter.setParamOne(auditCode);
                filterLst.add(filter);
            }
        }

        // Callers pass the result straight to the fetcher, so the absence of filters arrives as
        // null rather than as an empty list.
        return filterLst.size() == 0 ? null : filterLst;
    }

    /**
     * Keeps the current page and scroll state, unlike the filter handlers, which reset both.
     */
    private void refreshAudits()
    {
        loadAudits();
    }

    /**
     * Applies the day chosen in the picker. The month is zero-based as in Calendar, so it is set
     * unchanged. A cleared filter first gets a fresh Calendar at today's midnight, so the time of
     * day stays at midnight.
     */
    private void onDatePicked(DatePicker view, int year, int month, int day)
    {
        if (dayFilter == null)
        {
            dayFilter = Calendar.getInstance();
            dayFilter.setTime(DateUtils.truncateToDay(new Date()));
        }

        dayFilter.set(Calendar.YEAR, year);
        dayFilter.set(Calendar.MONTH, month);
        dayFilter.set(Calendar.DAY_OF_MONTH, day);
        dayFilterView.setText(dateFormat.format(dayFilter.getTime()));
        listState = null;
        currentPage = 0L;
        loadAudits();
    }

    /**
     * Reloads only when the spinner picks a company different from selectedCompany. A repeated
     * report of the current choice, such as after setSelection, is ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        try
        {
            if (adapterView.getId() == com.torratia.j_imsmobile.R.id.spn_company_filter && (this.selectedCompany == null || !this.selectedCompany.equals(this.companySpinner.getItemAtPosition(position))))
            {
                listState = null;
                currentPage = 0L;
                selectedCompany = (CompanyDTO) companySpinner.getItemAtPosition(position);
                loadAudits();
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Starts the delete and closes the dialog at once; the outcome arrives later through
     * removeTask.
     */
    private void onRemoveConfirmed(DialogInterface dlg, int btn)
    {
        removeAudit();
        dlg.dismiss();
    }

    /**
     * Asks for confirmation before removing selectedAudit; -2 and -1 are the dialog's negative and
     * positive button slots.
     */
    private void showRemoveDialog(View v)
    {
        AlertDialog builder = (new AlertDialog.Builder(this.getContext())).create();
        builder.setTitle(this.getString(com.torratia.j_imsmobile.R.string.remove_audit_title));
        builder.setMessage(this.getString(com.torratia.j_imsmobile.R.string.remove_audit_msg));
        builder.setButton(-2, this.getString(com.torratia.j_imsmobile.R.string.cancel), (dlg, btn) -> {
            AuditListFragment.dismissDialog(dlg, btn);
        });
        builder.setButton(-1, this.getString(com.torratia.j_imsmobile.R.string.confirm), (dlg, btn) -> {
            AuditListFragment.this.onRemoveConfirmed(dlg, btn);
        });
        builder.show();
    }

    private static void dismissDialog(DialogInterface dlg, int btn)
    {
        dlg.dismiss();
    }

    /**
     * Opens the picker on the filter day, or on today when the day filter is cleared.
     */
    private void showDatePicker(View v)
    {
        DatePickerDialog dialer = new DatePickerDialog(this.getActivity(), (view, year, month, day) -> {
            AuditListFragment.this.onDatePicked(view, year, month, day);
        }, this.dayFilter == null ? Calendar.getInstance().get(Calendar.YEAR) : this.dayFilter.get(Calendar.YEAR), this.dayFilter == null ? Calendar.getInstance().get(Calendar.MONTH) : this.dayFilter.get(Calendar.MONTH), this.dayFilter == null ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : this.dayFilter.get(Calendar.DAY_OF_MONTH));
        dialer.show();
    }

    /**
     * Drops the day filter so all days are listed. Unlike the other filter changes, it leaves
     * listState as it was.
     */
    private boolean clearDayFilter(View v)
    {
        dayFilter = null;
        dayFilterView.setText("");
        currentPage = 0L;
        loadAudits();
        return true;
    }

    /**
     * Shows the form picker only while AppHolder reports the activity ready; otherwise the tap
     * does nothing.
     */
    private void showAuditFormPicker(View v)
    {
        if (AppHolder.getInstance().isLifecycleReady(getActivity()))
        {
            auditFormPicker.show(this.getChildFragmentManager(), AuditListFragment.TAG);
        }

    }

    /**
     * Reloads only when the entered text differs from the code shown, so an unchanged entry keeps
     * the page and scroll state. The code is stored upper-cased.
     */
    private void onAuditCodeEntered(EditText input, DialogInterface dlg, int btn)
    {
        if (!input.getText().toString().equals(this.auditCodeFilterView.getText().toString()))
        {
            listState = null;
            currentPage = 0L;
            auditCodeFilterView.setText(input.getText().toString().toUpperCase());
            loadAudits();
        }

    }

    /**
     * Only a positive button is offered; closing the dialog any other way keeps the current code.
     * Typed letters are capitalised by the input type.
     */
    private void showAuditCodeDialog(View v)
    {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.getActivity());
        builder.setTitle(this.getString(com.torratia.j_imsmobile.R.string.audit_code));
        final EditText input = new EditText(this.getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        builder.setView(input);
        builder.setPositiveButton(this.getString(com.torratia.j_imsmobile.R.string.select), (dlg, i) -> {
            AuditListFragment.this.onAuditCodeEntered(input, dlg, i);
        });
        builder.show();
    }

    /**
     * Both add and edit go to openAuditDetail. The action string decides whether a new audit is
     * built or the selected one is loaded with its staff and answers.
     */
    private void onAddClicked(View v)
    {
        openAuditDetail("ADD_ITEM_ACTION");
    }

    private void onEditClicked(View v)
    {
        openAuditDetail("EDIT_ITEM_ACTION");
    }

    private static void dismissErrorDialog(DialogInterface dlg, int btn)
    {
        dlg.dismiss();
    }

    /**
     * Moves the zero-based page by value and clamps it to the range 0 to pageCount - 1 before
     * reloading. Example with pageCount 3: from page 2, +1 gives 3, which is clamped back to 2 and
     * reloaded; from page 0, -1 gives 0 and also reloads. The reload is skipped only when both
     * clamps apply, as with pageCount 0 and -1.
     */
    private void changePage(int value)
    {
        try
        {
            currentPage += (long) value;
            boolean notNegative = false;
            boolean doLoad = true;
            if (currentPage < 0L)
            {
                currentPage = 0L;
            }
            else
            {
                notNegative = true;
            }

            if (currentPage >= pageCount)
            {
                currentPage = Math.max(pageCount - 1L, 0L);
                doLoad = notNegative;
            }

            if (doLoad)
            {
                listState = null;
                loadAudits();
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Cancels any list load still running and starts a new ProgressTask. The task counts pages and
     * items and fetches the current page, newest refDate first, using the filters from
     * buildFilters. Only the latest load is referenced in listLoadTask.
     */
    private void loadAudits()
    {
        try
        {
            if (listLoadTask != null)
            {
                listLoadTask.cancel();
                listLoadTask = null;
            }

            listLoadTask = new ProgressTask(getActivity(), progressBar, false)
            {
                List<AuditDTO> audits;

                @Override
                protected void doInBackground() throws Exception
                {
                    List<DTOFilter> filterLst = AuditListFragment.this.buildFilters();
                    // countItems gives the number of pages and count gives the number of items,
                    // both under the same filters as the page itself.
                    pageCount = AuditDTOFetcher.getInstance().countItems(filterLst);
                    totalItems = AuditDTOFetcher.getInstance().count(null, null, filterLst);
                    audits = AuditDTOFetcher.getInstance().selectList(currentPage, "refDate desc", null, null, filterLst);
                }

                // Replaces the adapter content and keeps the previous selection only when the new
                // page contains it. It then syncs selectedAudit with the adapter, refreshes the
                // paging views and buttons, and restores or resets the scroll.
                private void applyResults()
                {
                    auditAdapter.clear();
                    if (audits != null)
                    {
                        auditAdapter.addAll(audits);
                        if (audits.contains(selectedAudit))
                        {
                            auditAdapter.setSelectedItem(selectedAudit);
                        }
                    }

                    // Reading the selection back from the adapter means selectedAudit holds
                    // whatever the adapter keeps selected after the refill, which may differ from
                    // the old value.
                    selectedAudit = (AuditDTO) auditAdapter.getSelectedItem();
                    auditAdapter.notifyDataSetChanged();
                    updatePagingViews();
                    updateButtonStates();
                    refreshLayout.setRefreshing(false);
                    // The scroll state is applied after the new rows are added, so the saved
                    // position refers to the rows now shown.
                    if (listState != null)
                    {
                        auditListView.onRestoreInstanceState(listState);
                    }
                    else
                    {
                        auditListView.setSelectionFromTop(0, 0);
                    }

                }

                @Override
                protected void onFinished()
                {
                    try
                    {
                        // Results are not applied when the activity is no longer ready, but
                        // super.onFinished still runs in the finally block.
                        if (AppHolder.getInstance().isLifecycleReady(AuditListFragment.this.getActivity()))
                        {
                            AuditListFragment.this.getActivity().runOnUiThread(this::applyResults);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(AuditListFragment.TAG, e.getMessage(), e);
                    }
                    finally
                    {
                        super.onFinished();
                    }

                }

                @Override
                protected void onSuccess()
                {
                    super.onSuccess();
                    // onResume reads this timestamp to work out the first timer delay. It is written
                    // only on success, so a failed load does not push back the next automatic
                    // refresh.
                    AppHolder.getInstance().putLongValueForClass(AuditListFragment.class, System.currentTimeMillis());
                    // Example: with 7 total items and a larger getCacheTimeout() value, the page
                    // item count is 7; otherwise it is capped at that value.
                    pageItemCount = CachedDao.getCacheTimeout();
                    if (totalItems < CachedDao.getCacheTimeout())
                    {
                        pageItemCount = totalItems;
                    }

                }
            };
            listLoadTask.execute();
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Deletes selectedAudit through the fetcher in a ProgressTask. On the UI thread it then either
     * drops the audit from the adapter and clears the selection, or shows the service error
     * dialog.
     */
    private void removeAudit()
    {
        try
        {
            if (removeTask != null)
            {
                removeTask.cancel();
                removeTask = null;
            }

            removeTask = new ProgressTask(getActivity(), progressBar, true)
            {
                private boolean removed = false;

                @Override
                protected void doInBackground() throws Exception
                {
                    // With no selection, removed stays false and the error dialog is shown.
                    if (selectedAudit != null)
                    {
                        removed = AuditDTOFetcher.getInstance().deleteEntity(selectedAudit);
                    }

                }

                private void applyResult()
                {
                    if (removed)
                    {
                        auditAdapter.remove(selectedAudit);
                        auditAdapter.notifyDataSetChanged();
                        selectedAudit = null;
                        updateButtonStates();
                        Toast.makeText(AuditListFragment.this.getActivity(), com.torratia.j_imsmobile.R.string.audit_removed, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        showServiceError();
                    }

                }

                @Override
                protected void onFinished()
                {
                    try
                    {
                        if (AppHolder.getInstance().isLifecycleReady(AuditListFragment.this.getActivity()))
                        {
                            AuditListFragment.this.getActivity().runOnUiThread(this::applyResult);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(AuditListFragment.TAG, e.getMessage(), e);
                    }
                    finally
                    {
                        super.onFinished();
                    }

                }

                @Override
                protected void onError(Exception e)
                {
                    super.onError(e);
                    // Any exception counts as not removed, so applyResult shows the error dialog.
                    removed = false;
                }
            };
            removeTask.execute();
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Reports a failed service call; -3 is the dialog's neutral button slot.
     */
    private void showServiceError()
    {
        AlertDialog builder = (new AlertDialog.Builder(this.getContext())).create();
        builder.setTitle(this.getString(com.torratia.j_imsmobile.R.string.rest_service_error_title));
        builder.setMessage(this.getString(com.torratia.j_imsmobile.R.string.rest_service_error_msg));
        builder.setButton(-3, "OK", (dlg, btn) -> {
            AuditListFragment.dismissErrorDialog(dlg, btn);
        });
        builder.show();
    }

    /**
     * Prepares the audit, its staff and its answers in a ProgressTask and stores them in AppHolder
     * under getAuditKey. It then replaces this fragment with AuditDetailFragment and puts the step
     * on the back stack.
     */
    private void openAuditDetail(String action)
    {
        try
        {
            if (detailLoadTask != null)
            {
                detailLoadTask.cancel();
                detailLoadTask = null;
            }

            detailLoadTask = new ProgressTask(getActivity(), progressBar, true)
            {
                AuditDTO audit = null;
                List<AuditStaffDTO> staffList = null;
                List<AuditAnswerDTO> answerList = null;

                @Override
                protected void doInBackground() throws Exception
                {
                    // The list of answers to delete is reset to empty on each opening, for add and
                    // edit alike.
                    AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOToDeleteList", new ArrayList<>());
                    if ("ADD_ITEM_ACTION".equals(action))
                    {
                        // A new audit takes the current user as user and as auditor, the selected
                        // or logged-in company, and the filter day or today's midnight as refDate.
                        audit = new AuditDTO();
                        audit.setUserDTO(AppHolder.getInstance().getCurrentUser());
                        if (AuditListFragment.this.selectedCompany != null)
                        {
                            audit.setCompanyDTO(AuditListFragment.this.selectedCompany);
                        }
                        else
                        {
                            audit.setCompanyDTO(AppHolder.getInstance().getCurrentUser().getLoggedInCompanyDTO());
                        }

                        if (AuditListFragment.this.dayFilter != null)
                        {
                            audit.setRefDate(AuditListFragment.this.dayFilter.getTime());
                        }
                        else
                        {
                            audit.setRefDate(DateUtils.truncateToDay(new Date()));
                        }

                        audit.setAuditorDTO(AppHolder.getInstance().getCurrentUser());
                        // An empty AuditDTO is stored first; launchDetail replaces it with the new
                        // audit before the detail screen opens.
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditDTO", new AuditDTO());
                        staffList = new ArrayList<>();
                        answerList = new ArrayList<>();
                    }
                    else if ("EDIT_ITEM_ACTION".equals(action))
                    {
                        // Edit works on selectedAudit, which updateButtonStates requires before it
                        // enables the edit button.
                        audit = AuditListFragment.this.selectedAudit;
                        DTOFilter staffFilter = new DTOFilter(DTOFilter.EQ_FILTER, "auditOid", AuditStaffDTO.class);
                        staffFilter.setParamOne(AuditListFragment.this.selectedAudit.getOid());
                        List<DTOFilter> filters = new ArrayList<>();
                        filters.add(staffFilter);
                        // Staff and answers are each looked up by the audit's oid, each with its
                        // own single-filter list.
                        staffList = AuditStaffDao.getInstance().selectList(-1L, null, null, null, filters);
                        DTOFilter answerFilter = new DTOFilter(DTOFilter.EQ_FILTER, "auditOid", AuditAnswerDTO.class);
                        answerFilter.setParamOne(AuditListFragment.this.selectedAudit.getOid());
                        filters = new ArrayList<>();
                        filters.add(answerFilter);
                        answerList = AnswerDao.getInstance().selectList(-1L, null, null, null, filters);
                    }

                }

                // The AppHolder values are written just before the transaction, so the detail
                // screen sees the lists of this run. The action travels in the arguments under
                // DETAIL_ACTION.
                private void launchDetail(String action)
                {
                    if (AppHolder.getInstance().isLifecycleReady(AuditListFragment.this.getActivity()))
                    {
                        AuditDetailFragment auditDetail = new AuditDetailFragment();
                        Bundle args = new Bundle();
                        args.putString("DETAIL_ACTION", action);
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditDTO", audit);
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditStaffDTOList", staffList);
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOList", answerList);
                        auditDetail.setArguments(args);
                        // addToBackStack lets Back return to this list, which resumes and reloads
                        // in onResume.
                        AuditListFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(com.torratia.j_imsmobile.R.id.fragment_container, auditDetail).addToBackStack((String) null).commit();
                    }

                }

                @Override
                protected void onFinished()
                {
                    try
                    {
                        if (AppHolder.getInstance().isLifecycleReady(AuditListFragment.this.getActivity()))
                        {
                            AuditListFragment.this.getActivity().runOnUiThread(() -> {
                                this.launchDetail(action);
                            });
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(AuditListFragment.TAG, e.getMessage(), e);
                    }
                    finally
                    {
                        super.onFinished();
                    }

                }

                @Override
                protected void onError(Exception e)
                {
                    super.onError(e);
                }
            };
            detailLoadTask.execute();
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Shows the page as a one-based position over the page count and enables each arrow only when
     * a page exists in that direction. Example: currentPage 1 and pageCount 3 show 2/3 with both
     * arrows active; currentPage 0 and pageCount 1 show 1/1 with both greyed out.
     */
    private void updatePagingViews()
    {
        try
        {
            currentPageView.setText((currentPage != null ? currentPage + 1L : 0L) + "/" + (pageCount != null ? pageCount : 0L));
            totalItemsView.setText(totalItems.toString());
            pageItemView.setText(pageItemCount.toString());
            // Both arrows start disabled and grey, and the checks below turn them on as the counts
            // allow.
            nextPageButton.setClickable(false);
            nextPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            prevPageButton.setClickable(false);
            prevPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            if (currentPage != null && pageCount != null)
            {
                if (currentPage + 1L < pageCount)
                {
                    nextPageButton.setClickable(true);
                    nextPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }

                if (currentPage + 1L > 1L)
                {
                    prevPageButton.setClickable(true);
                    prevPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Add depends only on canAddItem, edit needs a selection, and remove needs both a selection
     * and canDeleteItem. On any exception all three are disabled and greyed.
     */
    private void updateButtonStates()
    {
        try
        {
            if (canAddItem)
            {
                addButton.setEnabled(true);
                addButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
            }
            else
            {
                addButton.setEnabled(false);
                addButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            }

            if (selectedAudit != null)
            {
                editButton.setEnabled(true);
                editButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                if (canDeleteItem)
                {
                    removeButton.setEnabled(true);
                    removeButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }
                else
                {
                    removeButton.setEnabled(false);
                    removeButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                }
            }
            else
            {
                editButton.setEnabled(false);
                editButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                removeButton.setEnabled(false);
                removeButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
            addButton.setEnabled(false);
            addButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            editButton.setEnabled(false);
            editButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            removeButton.setEnabled(false);
            removeButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Losing the spinner selection leaves the company filter unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }

    /**
     * Only a clear on the audit form filter while a form is set resets paging and reloads; other
     * clears are ignored.
     */
    @Override
    public void onSelectionCleared(AdapterView parent, View view, int viewId)
    {
        boolean doLoad = false;

        try
        {
            if (viewId == com.torratia.j_imsmobile.R.id.txv_audit_form_filter && this.selectedAuditForm != null)
            {
                listState = null;
                currentPage = 0L;
                selectedAuditForm = null;
                this.auditFormFilterView.setText("");
                doLoad = true;
            }

            if (doLoad)
            {
                loadAudits();
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Multi-selection changes are ignored.
     */
    @Override
    public void onSelectionChanged(AdapterView parent, View view, List selectedLst, int viewId)
    {
    }

    /**
     * Handles picks from the audit list, which change only the selection and the buttons, and from
     * the form picker, which reloads when the form changes.
     */
    @Override
    public void onItemSelected2(AdapterView parent, View view, PersistentDTO selection, int position, int viewId)
    {
        boolean doLoad = false;

        try
        {
            if (viewId == com.torratia.j_imsmobile.R.id.lsv_audit)
            {
                selectedAudit = (AuditDTO) selection;
                updateButtonStates();
            }
            else if (viewId == com.torratia.j_imsmobile.R.id.txv_audit_form_filter && (selection != null && !selection.equals(selectedAuditForm) || ((selection != null) ^ (selectedAuditForm != null))))
            {
                // Reached when a non-null pick differs from the current form, or when exactly one
                // of the two is null; the XOR covers a null pick clearing a set form. Picking the
                // same form again skips the reload.
                listState = null;
                currentPage = 0L;
                selectedAuditForm = (AuditFormDTO) selection;
                auditFormFilterView.setText(selectedAuditForm != null ? selectedAuditForm.getAcronym() : "");
                doLoad = true;
            }

            if (doLoad)
            {
                loadAudits();
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * Clear resets the day, form and code filters but keeps the company filter; the paging arrows
     * go through changePage.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            int id = v.getId();
            if (id == com.torratia.j_imsmobile.R.id.ibt_clear_filter)
            {
                this.dayFilter = null;
                this.dayFilterView.setText("");
                this.selectedAuditForm = null;
                this.auditFormFilterView.setText("");
                this.auditCodeFilterView.setText("");
                listState = null;
                currentPage = 0L;
                loadAudits();
            }
            else if (id == com.torratia.j_imsmobile.R.id.ibt_next_page)
            {
                changePage(1);
            }
            else if (id == com.torratia.j_imsmobile.R.id.ibt_prev_page)
            {
                changePage(-1);
            }
        }
        catch (Exception e)
        {
            Log.e(AuditListFragment.TAG, e.getMessage(), e);
        }

    }

    /**
     * The same key is used for the values shared with the detail screen and for the selection read
     * in onCreate.
     */
    public static String getAuditKey()
    {
        return "QSTAUDITAPP.AUDIT";
    }
}
